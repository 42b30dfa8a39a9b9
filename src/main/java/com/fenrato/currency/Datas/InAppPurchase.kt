/*
 * Looks up, buys and checks ownership of three packs through the shared RevenueCat Purchases
 * instance, whose calls answer through callbacks. The store screen calls getPrices to fill its
 * price labels and buyProduct to start a purchase, then rechecks ownership itself through
 * checkInApp; productAvailable answers for a single pack.
 */
package com.fenrato.currency.Datas

import android.app.Activity
import com.fenrato.currency.Views.Shopping_activity
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.purchaseWith

/**
 * The three packs sold through RevenueCat, which MyApp configures.
 */
class InAppPurchase {

    var activity: Activity? = null

    // Hands each pack's price to the store screen.
    fun getPrices(activity: Activity) {
        // The cast throws unless the caller is the store screen.
        val shop = activity as Shopping_activity
        Purchases.sharedInstance.getProductsWith(listOf(CURRENCY, CRYPTO_CURRENCY, NO_ADS)) { products ->
            for (product in products) {
                // Ids outside the three packs fall through the when, and a pack the lookup does
                // not return keeps its label unchanged.
                when (product.id) {
                    CURRENCY -> shop.setPriceCurrencyPack(product.price.formatted)
                    CRYPTO_CURRENCY -> shop.setPriceCryptoCurrencyPack(product.price.formatted)
                    NO_ADS -> shop.setPriceAllPack(product.price.formatted)
                }
            }
        }
    }

    // Once billing reports the product owned, the store hides what is now owned.
    fun buyProduct(activity: Activity, productId: String) {
        Purchases.sharedInstance.getProductsWith(listOf(productId)) { products ->
            for (product in products) {
                // Each returned product starts its own purchase; the transaction and customer info
                // passed back are ignored.
                Purchases.sharedInstance.purchaseWith(PurchaseParams.Builder(activity, product).build()) { _, _ ->
                    (activity as Shopping_activity).checkInApp()
                }
            }
        }
    }

    companion object {
        const val CURRENCY = "com.oworld.currency"
        const val CRYPTO_CURRENCY = "com.oworld.cryptocurrency"
        const val NO_ADS = "com.oworld.currency_no_ads"

        // The unlock-all pack holds every other pack too.
        fun productAvailable(productId: String, completion: (Boolean) -> Unit) {
            Purchases.sharedInstance.getCustomerInfoWith { customerInfo ->
                val owned = customerInfo.allPurchasedProductIds
                // For example, CRYPTO_CURRENCY counts as available when only NO_ADS was bought.
                completion(productId in owned || NO_ADS in owned)
            }
        }
    }
}
