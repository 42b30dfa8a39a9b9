/*
 * Checks the launch path: the splash counts sessions, asks for ads consent only while none is
 * stored, and hands over to the converter. When the converter comes back to the foreground it
 * sends the user through the splash again, except after a result from settings.
 */
package com.fenrato.currency

import android.app.Activity
import android.content.Intent
import android.view.View
import com.fenrato.currency.Views.CurrencyConverterActivity
import com.fenrato.currency.Views.Splash.Splash_Activity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startCountsTheSessionAsksConsentOnceAndOpensTheConverter() {
        val converter = TestApp.start()
        assertEquals(1, Hawk.get<Int>(Splash_Activity.K_NUMBER_SESSION))
        assertEquals(true, Hawk.get<Boolean>(Splash_Activity.K_ADS_CONSENT))
        assertEquals(listOf("EUR Euro 1", "USD US Dollar 1.163", "GBP British Pound 0.872", "JPY Japanese Yen 180.465", "More currencies"),
            TestApp.rows(converter))

        // The answer is stored: the next start goes straight on.
        val splash = TestApp.splash()
        // With consent stored, displayConsent skips the dialog, so the splash finishes while still
        // in onCreate.
        assertTrue(splash.isFinishing)
        assertEquals(2, Hawk.get<Int>(Splash_Activity.K_NUMBER_SESSION))
        TestApp.converter(splash)
    }

    @Test
    fun comingBackGoesThroughTheSplashAgainExceptFromSettings() {
        TestApp.start()
        val controller = Robolectric.buildActivity(CurrencyConverterActivity::class.java).setup()
        val converter = controller.get()
        converter.findViewById<View>(R.id.settingsBtn).performClick()
        // The settings result is delivered between stop and restart, and the resume that follows
        // starts nothing.
        val settings = shadowOf(converter).nextStartedActivityForResult
        shadowOf(converter).clearNextStartedActivities()
        controller.pause().stop()
        shadowOf(converter).receiveResult(settings.intent, Activity.RESULT_CANCELED, Intent())
        controller.restart().resume()
        assertNull(shadowOf(converter).nextStartedActivity)
        assertFalse(converter.isFinishing)

        // A plain stop and restart with no result starts the splash and finishes the converter.
        controller.pause().stop().restart().resume()
        TestApp.open(converter, Splash_Activity::class.java)
        assertTrue(converter.isFinishing)
    }
}
