package com.fenrato.currency

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenrato.currency.Datas.Constant
import com.fenrato.currency.Views.CurrencyConverterActivity
import com.fenrato.currency.Views.Splash.Splash_Activity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import ratesserver.RatesServer

/** Runs the app as its host does: from the launcher, with the rates setting on the rates stand-in. */
object TestApp {
    val ratesUrl: String by lazy { RatesServer.start() }

    fun splash(url: String = ratesUrl): Splash_Activity {
        Constant.ratesUrl = url
        return Robolectric.buildActivity(Splash_Activity::class.java).setup().get()
    }

    /** Starts the app, agrees to the consent dialog when it asks, and waits for the rates. */
    fun start(): CurrencyConverterActivity {
        val splash = splash()
        if (!splash.isFinishing) clickDialog(DialogInterface.BUTTON_POSITIVE)
        return converter(splash)
    }

    /** Opens the converter that the splash started and waits for the download thread's toast. */
    fun converter(splash: Activity): CurrencyConverterActivity {
        ShadowToast.reset()
        return open(splash, CurrencyConverterActivity::class.java).also { waitForToast() }
    }

    fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertTrue("${type.simpleName} started", intent.component!!.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun clickDialog(button: Int) {
        dialog().getButton(button).performClick()
        idle()
    }

    /** Runs what is due on the main looper, layout passes included. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun waitForToast(): String {
        repeat(500) {
            idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no toast")
    }

    /** Each row shown: code, full name and amount. */
    fun rows(activity: Activity): List<String> {
        val list = activity.findViewById<ListView>(R.id.currencyList)
        return (0 until list.adapter.count).map { position ->
            val row = list.adapter.getView(position, null, list)
            listOf(R.id.shortNameCurrencyTxt, R.id.fullNameCurrencyTxt, R.id.resultNumber)
                .map { row.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }
                .joinToString(" ") { it.text }
        }
    }
}
