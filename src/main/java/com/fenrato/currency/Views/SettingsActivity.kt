/*
 * Shows the settings screen. onCreate inflates the view binding, styles the labels and wires the
 * back button. onStart then attaches click handlers that hand off to other apps or app-level code:
 * a review flow on the application object, an email chooser, a share chooser, a browser view of
 * the privacy policy, and the splash screen's consent dialog. The binding is created once in
 * onCreate and read through a non-null accessor, so every handler depends on onCreate having run
 * first. Leaving through back reports RESULT_CANCELED to the caller.
 */
package com.fenrato.currency.Views

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.fenrato.currency.Datas.Constant
import com.fenrato.currency.Datas.Tools
import com.fenrato.currency.MyApp
import com.fenrato.currency.Views.Splash.Splash_Activity
import com.fenrato.currency.databinding.ActivitySettingsBinding

import es.dmoral.toasty.Toasty

class SettingsActivity : AppCompatActivity() {

    /**
     * Holds the inflated layout; it stays null until onCreate sets it, and the binding getter
     * below throws if read before then.
     */
    private var _binding: ActivitySettingsBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureUI()
        // The ad-consent row is forced visible each time the screen is created, whatever
        // visibility the layout declares.
        binding.consentAdsLL.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // The caller gets RESULT_CANCELED with an empty Intent, whether back is pressed on the
        // device or through backBtn.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
        super.onBackPressed()
    }

    /**
     * Applies the regular font and a fixed color to each label: the title at size 20, the section
     * header at 18 and every button at 10 in gray. It then routes the on-screen back button to
     * onBackPressed.
     */
    fun configureUI() {
        Tools.setFont(this, binding.titleTV, Constant.fontRegular, 20f)
        binding.titleTV.setTextColor(Constant.lightGrayColor)
        Tools.setFont(this, binding.generalTV, Constant.fontRegular, 18f)
        binding.generalTV.setTextColor(Constant.grayColor)
        Tools.setFont(this, binding.sendEmailBtn, Constant.fontRegular, 10f)
        binding.sendEmailBtn.setTextColor(Constant.grayColor)
        Tools.setFont(this, binding.rateBtn, Constant.fontRegular, 10f)
        binding.rateBtn.setTextColor(Constant.grayColor)
        Tools.setFont(this, binding.sendToFriendBtn, Constant.fontRegular, 10f)
        binding.sendToFriendBtn.setTextColor(Constant.grayColor)
        Tools.setFont(this, binding.consentAdsBtn, Constant.fontRegular, 10f)
        binding.consentAdsBtn.setTextColor(Constant.grayColor)
        Tools.setFont(this, binding.privacyBtn, Constant.fontRegular, 10f)
        binding.privacyBtn.setTextColor(Constant.grayColor)

        binding.backBtn.setOnClickListener{
            onBackPressed()
        }

    }

    override fun onStart() {
        super.onStart()

        // Handlers are set in onStart, so they are assigned again each time the activity comes
        // back to the foreground; each assignment replaces the previous listener on that view.
        binding.rateBtn.setOnClickListener{
            // The cast assumes the app's Application class is MyApp and throws otherwise.
            val app = application as MyApp
            app.initReviewManager(this)
        }

        binding.sendEmailBtn.setOnClickListener{
            sendMail()
        }

        binding.sendToFriendBtn.setOnClickListener{
            shareWithFriend()
        }

        binding.consentAdsBtn.setOnClickListener{
            changeAdsConsent()
        }

        binding.privacyBtn.setOnClickListener{
            goToPrivacyPolicies()
        }
    }

    private fun shareWithFriend() {
        // Builds a plain-text send intent with a subject and the store link, and wraps it in a
        // chooser so the user picks the target app each time.
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type="text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Check this out!!")
            putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.fenrato.currency")
        }
        startActivity(Intent.createChooser(shareIntent, "Share App"))
    }

    private fun goToPrivacyPolicies() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.iubenda.com/privacy-policy/27946206")))
    }

    private fun changeAdsConsent() {
        Splash_Activity.displayConsent(this, false,true)
    }

    private fun sendMail() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Currency Converter")
        val osVer: String = Build.VERSION.RELEASE
        // For example, SDK 33 with release "13" gives "Android: 33 (13)". The body starts with
        // blank lines so the user can type above the version details.
        val osVersion = "Android: " + Build.VERSION.SDK_INT + " (" + osVer + ")"
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\nApp Version: 2.1.9(129) \nOs Version: " + osVersion)
        try {
            startActivity(Intent.createChooser(intent, "Send feedback"))
        } catch (ex: ActivityNotFoundException) {
            runOnUiThread(Runnable {
                Toasty.info(this, Tools.getLocalizedString(this, "There are no email clients installed.")).show()
            })
        }
    }

    companion object {
        private const val TAG = "SettingsActivity"

        /**
         * Builds the explicit Intent that opens this screen, so callers do not need to name the
         * class themselves.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
