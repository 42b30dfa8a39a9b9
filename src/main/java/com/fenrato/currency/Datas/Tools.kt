package com.fenrato.currency.Datas

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.fenrato.currency.MyApp

object Tools {

    fun setFont(context: Context, textView: TextView, fontPath: String, size: Float) {
        textView.typeface = Typeface.createFromAsset(context.assets, fontPath)
        textView.textSize = size
    }

    // The string resource named by the text, or else the text itself.
    fun getLocalizedString(context: Context, text: String): String {
        val id = context.resources.getIdentifier(text, "string", context.packageName)
        return if (id != 0) context.getString(id) else text
    }

    // Launches the review flow that MyApp.initReviewManager requested.
    fun rateApp(activity: Activity) {
        val app = activity.application as MyApp
        app.reviewManager!!.launchReviewFlow(activity, app.reviewInfo!!)
    }
}
