/*
 * Opens the store from the converter's store button and checks the packs it lists, their prices,
 * what buying does to the store and the converter, the ad banner and the rate row. Ownership is
 * set through markOwnedForTest on Purchases, and the converter is started again to see its effect.
 */
package com.fenrato.currency

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.fenrato.currency.Datas.InAppPurchase
import com.fenrato.currency.Views.CurrencyConverterActivity
import com.fenrato.currency.Views.Shopping_activity
import com.google.android.gms.ads.AdView
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private fun store(converter: CurrencyConverterActivity): Shopping_activity {
        converter.findViewById<View>(R.id.buttonStore).performClick()
        return TestApp.open(converter, Shopping_activity::class.java)
    }

    /**
     * Reads the names on the cards under the given pack container, one per child view.
     */
    private fun cards(store: Activity, id: Int): List<String> {
        val list = store.findViewById<LinearLayout>(id)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.currency_name_shopping).text.toString() }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visible(activity: Activity, vararg ids: Int) = ids.map { activity.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun theStoreListsEachPacksCurrenciesByNameWithTheCataloguePrices() {
        val store = store(TestApp.start())
        val currencies = cards(store, R.id.listContentMoreCurrency)
        val crypto = cards(store, R.id.listContentCryptoCurrency)
        assertEquals(107, currencies.size)
        assertEquals("Afghan Afghani", currencies[0])
        assertEquals(listOf("Bitcoin", "BitShares"), crypto.take(2))
        // The unlock-all pack lists the currency pack's cards followed by the crypto pack's.
        assertEquals(currencies + crypto, cards(store, R.id.listContentUnlockApp))
        // Prices are the formatted strings from the product lookup, in the order currency, crypto,
        // unlock-all.
        assertEquals(listOf("1,99 €", "0,99 €", "3,49 €"),
            listOf(text(store, R.id.priceCurrencyInApp), text(store, R.id.priceCryptoCurrencyInApp), text(store, R.id.priceAllInApp)))
    }

    @Test
    fun aBoughtPackIsHiddenInTheStoreAndUnlockedInTheConverter() {
        val store = store(TestApp.start())
        // The tap starts a purchase, but it stays unpaid, so the pack's views stay visible and
        // productAvailable reports false.
        store.findViewById<View>(R.id.currencyInAppLL).performClick()
        // Unpaid: nothing is unlocked.
        assertEquals(listOf(true, true, true), visible(store, R.id.currencyInAppLL, R.id.titreCurrencyInAppLL, R.id.listContentMoreCurrency))
        var owned: Boolean? = null
        InAppPurchase.productAvailable(InAppPurchase.CURRENCY) { owned = it }
        assertEquals(false, owned)

        Purchases.sharedInstance.markOwnedForTest(InAppPurchase.CURRENCY)
        // The store hides the bought pack's header, title and list as soon as ownership changes,
        // while the other two packs stay.
        assertEquals(listOf(false, false, false), visible(store, R.id.currencyInAppLL, R.id.titreCurrencyInAppLL, R.id.listContentMoreCurrency))
        assertEquals(listOf(true, true), visible(store, R.id.cryptoInAppLL, R.id.allInAppLL))
        store.onBackPressed()
        // Leaving the store sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(store).resultCode)
        assertTrue(store.isFinishing)

        val converter = TestApp.start()
        converter.findViewById<View>(R.id.buttonStar).performClick()
        converter.findViewById<TextView>(R.id.searchEditText).text = "afn"
        // The restarted converter now gives AFN an amount, and tapping it opens no store.
        assertEquals(listOf("AFN Afghan Afghani 77.326"), TestApp.rows(converter))
        val list = converter.findViewById<ListView>(R.id.currencyList)
        list.adapter.getView(0, null, list).performClick()
        assertNull(shadowOf(converter).nextStartedActivity)
    }

    @Test
    fun theBannerShowsUntilTheUnlockAllPackIsOwned() {
        val converter = TestApp.start()
        assertTrue(converter.findViewById<LinearLayout>(R.id.ad).getChildAt(0) is AdView)

        // The unlock-all pack removes the banner on the next start and, since productAvailable
        // treats it as covering every pack, the store hides all three.
        Purchases.sharedInstance.markOwnedForTest(InAppPurchase.NO_ADS)
        val unlocked = TestApp.start()
        assertEquals(0, unlocked.findViewById<LinearLayout>(R.id.ad).childCount)
        assertEquals(listOf(false, false, false), visible(store(unlocked), R.id.allInAppLL, R.id.currencyInAppLL, R.id.cryptoInAppLL))
    }

    @Test
    fun theRateRowLaunchesTheReviewFlow() {
        val store = store(TestApp.start())
        store.findViewById<View>(R.id.rateLL).performClick()
        // The rate row starts the review flow on the store activity itself.
        assertSame(store, (store.application as MyApp).reviewManager!!.launchedOn)
    }
}
