/*
 * Drives the converter screen under Robolectric through taps, key presses, searches and synthetic
 * touches, and checks the rows it shows as text. Each test starts the app through TestApp, acts on
 * the resulting CurrencyConverterActivity, then reads rows as code, name and amount strings.
 * Several tests start the app a second time within the test to check what was saved: the keypad
 * expression, the favourites, the purchase state and the row order.
 */
package com.fenrato.currency

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.fenrato.currency.Datas.InAppPurchase
import com.fenrato.currency.Views.CurrencyConverterActivity
import com.fenrato.currency.Views.Shopping_activity
import com.revenuecat.purchases.Purchases
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConverterTest {
    /**
     * The default favourites with EUR as origin at amount 1, each amount being a rate relative to
     * EUR: from the USD-based rates seen in the drag test, USD is 1/0.86 ≈ 1.163 and JPY
     * 155.2/0.86 ≈ 180.465; the last row opens the full list.
     */
    private val favourites = listOf("EUR Euro 1", "USD US Dollar 1.163", "GBP British Pound 0.872", "JPY Japanese Yen 180.465", "More currencies")

    private fun click(activity: CurrencyConverterActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        TestApp.idle()
    }

    private fun search(activity: CurrencyConverterActivity, text: String): List<String> {
        activity.findViewById<EditText>(R.id.searchEditText).setText(text)
        return TestApp.rows(activity)
    }

    /** Taps a row the way the list hands the tap on. */
    private fun tapRow(activity: CurrencyConverterActivity, position: Int) {
        val list = activity.findViewById<ListView>(R.id.currencyList)
        val row = list.adapter.getView(position, null, list)
        // A row that sets its own listener would not reach the list's item click handler, so only
        // the other rows go through performItemClick.
        if (row.hasOnClickListeners()) row.performClick() else list.performItemClick(row, position, position.toLong())
        TestApp.idle()
    }

    /** Unfavourites the first row; the star closes the list without reordering it, so a non-favourite leads. */
    private fun unfavouriteTheFirstAndCloseWithTheStar(activity: CurrencyConverterActivity) {
        click(activity, R.id.buttonStar)
        tapRow(activity, 0)
        click(activity, R.id.buttonStar)
    }

    /**
     * Keeps the text after the last space: the amount, or "currencies" for the last row.
     */
    private fun amounts(activity: CurrencyConverterActivity) = TestApp.rows(activity).map { it.substringAfterLast(' ') }

    /**
     * Rates come back on another thread and land in currency.dat; deleting the file shows that a
     * refresh writes it again.
     */
    @Test
    fun ratesAreDownloadedCachedAndDownloadedAgainOnRefresh() {
        val converter = TestApp.start()
        assertTrue(TestApp.waitForToast().startsWith("Rates updated: "))
        val cache = File(converter.filesDir, "currency.dat")
        assertTrue(cache.readText().contains("\"JPY\": 155.2"))
        cache.delete()
        ShadowToast.reset()
        converter.onRefresh()
        // The download runs on its own thread, so nothing has come back when onRefresh returns.
        assertNull(ShadowToast.getTextOfLatestToast())
        TestApp.waitForToast()
        assertTrue(cache.exists())
    }

    @Test
    fun aFailedDownloadOrNoConnectionUsesTheCachedRates() {
        TestApp.start()
        // Pointing the splash at a rates address that does not exist makes the download fail, and
        // the rows fall back to the rates cached by the first start.
        val failed = TestApp.converter(TestApp.splash(TestApp.ratesUrl.replace("currencyV4", "missing")))
        assertEquals("Error while downloading currency rates", TestApp.waitForToast())
        assertEquals(favourites, TestApp.rows(failed))

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network reports no connection; the rows still show the cached favourites.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = TestApp.converter(TestApp.splash())
        assertEquals("No internet connection :(", TestApp.waitForToast())
        assertEquals(favourites, TestApp.rows(offline))
    }

    /**
     * Search results while the favourites view is open: a locked currency such as AFN shows no
     * amount after its name.
     */
    @Test
    fun lockedCurrenciesShowNoAmountAndTryyTakesTheTryRate() {
        val converter = TestApp.start()
        click(converter, R.id.buttonStar)
        assertEquals(listOf("TRYY Turkish Lira 49.651"), search(converter, "turkish"))
        assertEquals(listOf("AFN Afghan Afghani "), search(converter, "afn"))
    }

    @Test
    fun keypadEvaluatesEveryRowAndKeepsTheExpressionAcrossRestarts() {
        val converter = TestApp.start()
        // The keys type 8/4-1+2*1.5, which evaluates to 2-1+3 = 4 for EUR; the other rows scale
        // it, for example USD 4 × 1.163 ≈ 4.651 and JPY 4 × 180.465 = 721.86.
        for (key in listOf(R.id.buttonClear, R.id.button8, R.id.buttonDivide, R.id.button4, R.id.buttonMinus, R.id.button1,
                R.id.buttonPlus, R.id.button2, R.id.buttonMultiple, R.id.button1, R.id.buttonDot, R.id.button5)) click(converter, key)
        assertEquals(listOf("4", "4.651", "3.488", "721.86", "currencies"), amounts(converter))
        // Removing 5, the dot and 1 leaves 8/4-1+2*, an unfinished expression, and every amount
        // becomes 0.
        repeat(3) { click(converter, R.id.buttonRemove) }
        assertEquals(listOf("0", "0", "0", "0", "currencies"), amounts(converter))

        val restarted = TestApp.start()
        val list = restarted.findViewById<ListView>(R.id.currencyList)
        // The unfinished expression itself survives a restart, shown on the origin row.
        assertEquals("8/4-1+2*", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.calculatorTxt).text)
        assertEquals(listOf("0", "0", "0", "0", "currencies"), amounts(restarted))
    }

    @Test
    fun theDotKeyEntersTheLocalesDecimalSeparator() {
        val locale = Locale.getDefault()
        // French formatting uses a comma as decimal separator, so the dot key is labelled with a
        // comma and 1.5 shows as 1,5; the finally block restores the default locale for later
        // tests.
        Locale.setDefault(Locale.FRANCE)
        try {
            val converter = TestApp.start()
            assertEquals(",", converter.findViewById<TextView>(R.id.buttonDot).text)
            for (key in listOf(R.id.buttonClear, R.id.button1, R.id.buttonDot, R.id.button5)) click(converter, key)
            assertEquals("1,5", amounts(converter)[0])
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun tappingARowMakesItTheOriginAndTheKeypadHidesAndShows() {
        val converter = TestApp.start()
        val keypad = converter.findViewById<View>(R.id.keyboardLL)
        click(converter, R.id.buttonKeyword)
        assertEquals(View.GONE, keypad.visibility)
        click(converter, R.id.button2)
        // Tapping USD makes it the origin with its amount reset to 1 despite the typed 2, and
        // shows the keypad again; EUR becomes 1/1.163 ≈ 0.86 and GBP 0.872/1.163 ≈ 0.75.
        tapRow(converter, 1)
        assertEquals(listOf("0.86", "1", "0.75", "155.2", "currencies"), amounts(converter))
        assertEquals(View.VISIBLE, keypad.visibility)

        // Beside the last row's two keys
        val x = keypad.width - 1f
        val y = keypad.height - 1f
        // Names starting with pool- are the ones java.util.concurrent.Executors gives its default
        // threads; the press and release must leave their count unchanged.
        fun threads() = Thread.getAllStackTraces().keys.count { it.name.startsWith("pool-") }
        val threads = threads()
        // Pressing the corner hides the keypad and releasing shows it again.
        keypad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        assertEquals(View.GONE, keypad.visibility)
        keypad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(View.VISIBLE, keypad.visibility)
        assertEquals(threads, threads())

        // EUR is no longer a favourite and the star closes the list unordered: USD is the first row.
        unfavouriteTheFirstAndCloseWithTheStar(converter)
        tapRow(converter, 0)
        val list = converter.findViewById<ListView>(R.id.currencyList)
        // The origin row shows its expression, reset to 1, and the row below it shows none.
        assertEquals(listOf("1", ""), (0..1).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.calculatorTxt).text.toString() })
    }

    @Test
    fun onboardingSearchAndFavouritesThenDoneMovesThemFirst() {
        val converter = TestApp.start()
        assertEquals("Welcome", TestApp.dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        TestApp.clickDialog(android.content.DialogInterface.BUTTON_POSITIVE)
        assertEquals(View.VISIBLE, converter.findViewById<View>(R.id.searchEditText).visibility)
        // Search matches by name and by code; a text that matches nothing leaves all 190
        // currencies listed.
        assertEquals(listOf("CHF Swiss Franc 0.93"), search(converter, "swiss"))
        assertEquals(listOf("CHF Swiss Franc 0.93"), search(converter, "chf"))
        assertEquals(190, search(converter, "no such currency").size)
        search(converter, "swiss")
        // Tapping the single result marks CHF as favourite; Done then places it after the existing
        // favourites and before the last row.
        tapRow(converter, 0)
        click(converter, R.id.buttonDone)
        assertEquals("Great", TestApp.dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(View.GONE, converter.findViewById<View>(R.id.searchEditText).visibility)
        assertEquals(favourites.dropLast(1) + listOf("CHF Swiss Franc 0.93", "More currencies"), TestApp.rows(converter))
    }

    @Test
    fun theStarAndTheMoreRowOpenTheListWhereALockedCurrencyOpensTheStore() {
        val converter = TestApp.start()
        click(converter, R.id.buttonStar)
        assertEquals(View.VISIBLE, converter.findViewById<View>(R.id.searchEditText).visibility)
        click(converter, R.id.buttonDone)
        assertEquals(View.GONE, converter.findViewById<View>(R.id.searchEditText).visibility)
        // Row 4 is the last row, which opens the full list as the star does.
        tapRow(converter, 4)
        assertEquals(View.VISIBLE, converter.findViewById<View>(R.id.searchEditText).visibility)
        search(converter, "afn")
        tapRow(converter, 0)
        TestApp.open(converter, Shopping_activity::class.java)
    }

    @Test
    fun theSavedOrderComesBackWithThePurchaseStateAppliedAgain() {
        val converter = TestApp.start()
        click(converter, R.id.buttonStar)
        search(converter, "swiss")
        tapRow(converter, 0)
        click(converter, R.id.buttonDone)
        // Marks the currency pack owned, so the restarted converter gives AFN an amount.
        Purchases.sharedInstance.markOwnedForTest(InAppPurchase.CURRENCY)

        val restarted = TestApp.start()
        assertEquals(favourites.dropLast(1) + listOf("CHF Swiss Franc 0.93", "More currencies"), TestApp.rows(restarted))
        click(restarted, R.id.buttonStar)
        assertEquals(listOf("AFN Afghan Afghani 77.326"), search(restarted, "afn"))

        // A currency missing from the saved order is added to it once.
        restarted.listCurrencyOrdered!!.removeAt(restarted.listCurrencyOrdered!!.lastIndex)
        restarted.reorderCurrency()
        // 190 distinct names: the dropped currency came back and no other was doubled.
        val names = TestApp.start().listCurrencyOrdered!!.map { it.name }
        assertEquals(190, names.size)
        assertEquals(190, names.toSet().size)
    }

    @Test
    fun draggingARowMovesItAndSavesTheOrder() {
        val converter = TestApp.start()
        val list = converter.findViewById<ListView>(R.id.currencyList)
        fun touch(action: Int, row: Int) {
            val child = list.getChildAt(row)
            // Touches at x = 10, halfway down the given row as currently laid out.
            list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, child.top + child.height / 2f, 0))
        }
        fun dragFirstRowOntoSecond() {
            touch(MotionEvent.ACTION_DOWN, 0)
            // A second of looper time lets the long press fire, which picks the row up in
            // DynamicListView.
            ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
            touch(MotionEvent.ACTION_MOVE, 1)
            TestApp.idle()
            touch(MotionEvent.ACTION_UP, 1)
        }
        dragFirstRowOntoSecond()
        // The origin stays on the first row.
        val order = listOf("USD US Dollar 1", "EUR Euro 0.86", "GBP British Pound 0.75", "JPY Japanese Yen 155.2", "More currencies")
        assertEquals(order, TestApp.rows(converter))
        // A fresh start shows the same order, so releasing the row saved it.
        assertEquals(order, TestApp.rows(TestApp.start()))

        // USD is no longer a favourite and the star closes the list unordered: EUR is the first row.
        unfavouriteTheFirstAndCloseWithTheStar(converter)
        // Hides the keypad before dragging again.
        click(converter, R.id.buttonKeyword)
        dragFirstRowOntoSecond()
        // With USD gone the favourites are EUR, GBP and JPY; dragging EUR onto the second row
        // swaps it with GBP.
        assertEquals(listOf("GBP", "EUR", "JPY", "More"), TestApp.rows(converter).map { it.substringBefore(' ') })
    }
}
