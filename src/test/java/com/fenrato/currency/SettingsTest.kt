/*
 * Opens the settings screen from a started converter and checks each button by the intent, toast,
 * dialog or stored value that follows it. The click helper returns the next activity the screen
 * started, so each test reads it straight after the tap. The last test starts the app five times
 * to check in which sessions the converter itself starts a review.
 */
package com.fenrato.currency

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenrato.currency.Datas.Constant
import com.fenrato.currency.Views.SettingsActivity
import com.fenrato.currency.Views.Splash.Splash_Activity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun settings(): SettingsActivity {
        val converter = TestApp.start()
        converter.findViewById<View>(R.id.settingsBtn).performClick()
        return TestApp.open(converter, SettingsActivity::class.java)
    }

    private fun click(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        TestApp.idle()
        // Null when the tap started no activity.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun settingsOpenWithTheirFontsAndColoursAndBackCancels() {
        val settings = settings()
        val title = settings.findViewById<TextView>(R.id.titleTV)
        assertEquals(20f, title.textSize)
        assertEquals(Constant.lightGrayColor, title.currentTextColor)
        assertNotNull(title.typeface)
        assertEquals(Constant.grayColor, settings.findViewById<TextView>(R.id.privacyBtn).currentTextColor)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.consentAdsLL).visibility)
        click(settings, R.id.backBtn)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).resultCode)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun rateLaunchesTheReviewFlow() {
        val settings = settings()
        click(settings, R.id.rateBtn)
        assertSame(settings, (settings.application as MyApp).reviewManager!!.launchedOn)
    }

    @Test
    fun feedbackOpensTheEmailChooserOrToastsWithoutAnEmailApp() {
        val settings = settings()
        val chooser = click(settings, R.id.sendEmailBtn)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the mail intent as its EXTRA_INTENT extra.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        // With activity checking on, Robolectric throws ActivityNotFoundException when no app
        // resolves an intent, and the screen shows a toast instead.
        shadowOf(settings.application).checkActivities(true)
        click(settings, R.id.sendEmailBtn)
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareOpensTheChooserWithTheStoreLink() {
        val chooser = click(settings(), R.id.sendToFriendBtn)!!
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.fenrato.currency", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun adsConsentAsksAgainAndStoresTheAnswer() {
        val settings = settings()
        // The answer stored at the first start does not stop the dialog from appearing again here.
        click(settings, R.id.consentAdsBtn)
        TestApp.clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(false, Hawk.get<Boolean>(Splash_Activity.K_ADS_CONSENT))
        // Answering here leaves settings open, unlike at the splash, where displayConsent opens
        // the converter and finishes.
        assertFalse(settings.isFinishing)
    }

    @Test
    fun privacyOpensThePolicy() {
        val view = click(settings(), R.id.privacyBtn)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://www.iubenda.com/privacy-policy/27946206", view.dataString)
    }

    @Test
    fun theConverterStartsTheReviewFlowInSessionsThreeAndFive() {
        // Each start adds a session, so the list covers sessions 1 to 5; a review counts only if
        // it was launched on that start's converter.
        val launched = (1..5).map {
            val converter = TestApp.start()
            (converter.application as MyApp).reviewManager?.launchedOn === converter
        }
        assertEquals(listOf(false, false, true, false, true), launched)
    }
}
