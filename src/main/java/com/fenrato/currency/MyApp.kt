/*
 * Sets up process-wide services: MultiDex is installed in attachBaseContext before onCreate, and
 * onCreate then starts Hawk storage and configures RevenueCat Purchases. On request, it asks
 * Play's review manager for a ReviewInfo. When that succeeds it stores the result and calls
 * Tools.rateApp.
 */
package com.fenrato.currency

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.fenrato.currency.Datas.Tools
import com.orhanobut.hawk.Hawk
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

class MyApp : Application() {

    var reviewManager : ReviewManager? = null
    private set

    var reviewInfo : ReviewInfo? = null
    private set

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        Hawk.init(this)
        Purchases.debugLogsEnabled = true
        Purchases.configure(PurchasesConfiguration.Builder(this, "REVENUECAT_API_KEY").build())
    }

    fun initReviewManager(activity: Activity) {
        reviewManager = ReviewManagerFactory.create(activity)
        // The manager was assigned on the line above, so the !! cannot meet null here.
        val request = reviewManager!!.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if(task.isSuccessful) {
                reviewInfo = task.result
                Tools.rateApp(activity)
            }
            else {
                // Clearing reviewInfo on failure means a later failed request does not leave the
                // info from an earlier success in place.
                reviewInfo = null
            }
        }.addOnFailureListener {
            print(it.localizedMessage)
        }
    }
}
