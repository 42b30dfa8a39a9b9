// Stand-in for RevenueCat's Purchases SDK (billing, not rebuilt here). It answers unpaid: a
// purchase stays pending and no product is owned until a test calls markOwnedForTest. Its product
// catalogue (ids and prices) is catalogue.properties beside this file. Callbacks run at once, as
// the SDK's do on the main thread when it holds the customer's purchases.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Properties

class Purchases private constructor() {
    internal val owned = mutableSetOf<String>()
    internal val pending = mutableMapOf<String, (StoreTransaction, CustomerInfo) -> Unit>()
    internal val catalogue = Properties().apply {
        Purchases::class.java.getResourceAsStream("catalogue.properties")!!.use { load(it) }
    }

    /** For tests only: the customer now owns the product, and a pending purchase of it completes. */
    fun markOwnedForTest(productId: String) {
        owned += productId
        pending.remove(productId)?.invoke(StoreTransaction(listOf(productId)), CustomerInfo(owned.toSet()))
    }

    companion object {
        @JvmStatic
        var debugLogsEnabled = false

        @JvmStatic
        lateinit var sharedInstance: Purchases
            private set

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases()
            return sharedInstance
        }
    }
}

class PurchasesConfiguration private constructor(context: Context, apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchaseParams private constructor(activity: Activity, val storeProduct: StoreProduct) {
    class Builder(private val activity: Activity, private val storeProduct: StoreProduct) {
        fun build() = PurchaseParams(activity, storeProduct)
    }
}

class CustomerInfo(val allPurchasedProductIds: Set<String>)

class PurchasesError(val message: String)

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = onSuccess(CustomerInfo(owned.toSet()))

fun Purchases.getProductsWith(
    productIds: List<String>,
    onError: (PurchasesError) -> Unit = {},
    onGetStoreProducts: (List<StoreProduct>) -> Unit,
) = onGetStoreProducts(productIds.filter { catalogue.containsKey(it) }
    .map { StoreProduct(it, Price(catalogue.getProperty(it))) })

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
) {
    pending[purchaseParams.storeProduct.id] = onSuccess
}
