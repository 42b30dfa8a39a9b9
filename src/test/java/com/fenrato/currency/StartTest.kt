package com.fenrato.currency

import android.content.DialogInterface
import com.fenrato.currency.Views.CurrencyConverterActivity
import com.fenrato.currency.Views.Splash.Splash_Activity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startCountsTheSessionAsksConsentOnceAndOpensTheConverter() {
        val converter = TestApp.start()
        assertEquals(1, Hawk.get<Int>(Splash_Activity.K_NUMBER_SESSION))
        assertEquals(true, Hawk.get<Boolean>(Splash_Activity.K_ADS_CONSENT))
        assertEquals(listOf("EUR Euro 1", "USD US Dollar 1.163", "GBP British Pound 0.872", "JPY Japanese Yen 180.465", "More currencies"),
            TestApp.rows(converter))
    }
}
