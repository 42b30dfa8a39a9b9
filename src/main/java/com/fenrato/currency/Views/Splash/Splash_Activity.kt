package com.fenrato.currency.Views.Splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.fenrato.currency.R
import com.fenrato.currency.Views.CurrencyConverterActivity
import com.fenrato.currency.databinding.SplashBinding
import com.orhanobut.hawk.Hawk

/**
 * Launcher: counts the session, asks the ads consent when none is stored, then opens the converter.
 */
class Splash_Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(SplashBinding.inflate(layoutInflater).root)

        Hawk.init(this).build()
        // The first run is session 1.
        Hawk.put(K_NUMBER_SESSION, Hawk.get(K_NUMBER_SESSION, 0) + 1)
        displayConsent(this, true, false)
    }

    companion object {
        const val K_NUMBER_SESSION = "K_NUMBER_SESSION"
        const val K_ADS_CONSENT = "K_ADS_CONSENT"

        /**
         * Asks whether ads may be personalised and stores the answer. Unless askAgain is set, a stored
         * answer is kept without asking. With openConverter the converter follows and this activity
         * finishes.
         */
        fun displayConsent(activity: Activity, openConverter: Boolean, askAgain: Boolean) {
            if (!askAgain && Hawk.contains(K_ADS_CONSENT)) {
                next(activity, openConverter)
                return
            }
            AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_yes) { _, _ ->
                    Hawk.put(K_ADS_CONSENT, true)
                    next(activity, openConverter)
                }
                .setNegativeButton(R.string.consent_no) { _, _ ->
                    Hawk.put(K_ADS_CONSENT, false)
                    next(activity, openConverter)
                }
                .show()
        }

        private fun next(activity: Activity, openConverter: Boolean) {
            if (openConverter) {
                activity.startActivity(Intent(activity, CurrencyConverterActivity::class.java))
                activity.finish()
            }
        }
    }
}
