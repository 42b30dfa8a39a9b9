/*
 * Shows an in-app purchase store with three offers: an extra-currency pack, a cryptocurrency pack
 * and one offer that covers both. onCreate fills each offer's list with one card per currency. It
 * then runs checkInApp to hide offers, asks InAppPurchase for prices, and binds each offer row to
 * buyProduct with its product id. The three setPrice methods update the price labels and keep the
 * existing text when given null. checkInApp hides every offer when productAvailable reports true
 * for the combined id, and only the matching offer for a single-pack id.
 */
package com.fenrato.currency.Views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.fenrato.currency.Datas.CurrencyData
import com.fenrato.currency.Datas.InAppPurchase
import com.fenrato.currency.MyApp
import com.fenrato.currency.R

import java.util.ArrayList
import java.util.Locale

class Shopping_activity : Activity() {
    /**
     * Created in onCreate and given this activity before any purchase call; the click handlers
     * dereference it with !! and depend on that order.
     */
    var inApp: InAppPurchase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.shopping_view)

        val activity:Activity = this
        inApp = InAppPurchase()
        inApp!!.activity = activity
        val allInAppLL = findViewById<LinearLayout>(R.id.allInAppLL)
        val currencyInAppLL = findViewById<LinearLayout>(R.id.currencyInAppLL)
        val cryptoInAppLL = findViewById<LinearLayout>(R.id.cryptoInAppLL)
        val rateLL = findViewById<LinearLayout>(R.id.rateLL)
        val backBtn = findViewById<ImageView>(R.id.backBtn)

        val priceListMoreCurrency = CurrencyData.inAppCurrencies
        // The combined list is the extra currencies followed by the cryptocurrencies, so the
        // unlock-all offer shows every card from both packs in that order.
        val priceListAllCurrency = ArrayList<CurrencyData>()
        priceListAllCurrency.addAll(priceListMoreCurrency)
        addMoneyCardFor(priceListMoreCurrency, findViewById<LinearLayout>(R.id.listContentMoreCurrency))

        val priceListCryptoCurrency = CurrencyData.cryptoCurrencies
        priceListAllCurrency.addAll(priceListCryptoCurrency)
        addMoneyCardFor(priceListCryptoCurrency, findViewById<LinearLayout>(R.id.listContentCryptoCurrency))

        addMoneyCardFor(priceListAllCurrency, findViewById<LinearLayout>(R.id.listContentUnlockApp))

        // Runs after all three lists are filled, because it can hide those lists as well as the
        // offer rows.
        checkInApp()
        inApp!!.getPrices(activity)

        allInAppLL.setOnClickListener {
            inApp!!.buyProduct(activity,"com.oworld.currency_no_ads")
        }

        currencyInAppLL.setOnClickListener {
            inApp!!.buyProduct(activity,"com.oworld.currency")
        }

        cryptoInAppLL.setOnClickListener {
            inApp!!.buyProduct(activity,"com.oworld.cryptocurrency")
        }

        rateLL.setOnClickListener {
            val app = application as MyApp
            app.initReviewManager(this)
        }

        backBtn.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Runs one productAvailable check per product id. Each callback hides a title, buy row and
     * card list only when it receives true. No branch ever sets a view back to visible, so the
     * order in which callbacks arrive does not change the final state.
     */
    fun checkInApp(){
        val allInAppLL = findViewById<LinearLayout>(R.id.allInAppLL)
        val currencyInAppLL = findViewById<LinearLayout>(R.id.currencyInAppLL)
        val cryptoInAppLL = findViewById<LinearLayout>(R.id.cryptoInAppLL)
        val packCurrency = findViewById<LinearLayout>(R.id.listContentMoreCurrency)
        val packCryptoCurrency = findViewById<LinearLayout>(R.id.listContentCryptoCurrency)
        val packAll = findViewById<LinearLayout>(R.id.listContentUnlockApp)
        InAppPurchase.productAvailable("com.oworld.currency_no_ads") {
            if (it) {
                val titreAllInApp = findViewById<LinearLayout>(R.id.titreAllInAppLL)
                val titreMoreCurrencyInApp = findViewById<LinearLayout>(R.id.titreCurrencyInAppLL)
                val titreCryptoCurrencyInApp = findViewById<LinearLayout>(R.id.titreCryptoCurrencyInAppLL)
                titreAllInApp.setVisibility(View.GONE)
                allInAppLL.setVisibility(View.GONE)
                titreMoreCurrencyInApp.setVisibility(View.GONE)
                packAll.setVisibility(View.GONE)
                currencyInAppLL.setVisibility(View.GONE)
                titreCryptoCurrencyInApp.setVisibility(View.GONE)
                cryptoInAppLL.setVisibility(View.GONE)
                packAll.setVisibility(View.GONE)
                packCryptoCurrency.setVisibility(View.GONE)
                packCurrency.setVisibility(View.GONE)
            }
        }
        InAppPurchase.productAvailable("com.oworld.currency") {
            if(it){
                val titreMoreCurrencyInApp = findViewById<LinearLayout>(R.id.titreCurrencyInAppLL)
                titreMoreCurrencyInApp.setVisibility(View.GONE)
                currencyInAppLL.setVisibility(View.GONE)
                packCurrency.setVisibility(View.GONE)
            }
        }

        InAppPurchase.productAvailable("com.oworld.cryptocurrency") {
            if(it) {
                val titreCryptoCurrencyInApp = findViewById<LinearLayout>(R.id.titreCryptoCurrencyInAppLL)
                titreCryptoCurrencyInApp.setVisibility(View.GONE)
                cryptoInAppLL.setVisibility(View.GONE)
                packCryptoCurrency.setVisibility(View.GONE)
            }
        }

    }

    /**
     * Each setter writes only to its own price label. A null argument leaves the label's current
     * text unchanged.
     */
    fun setPriceCurrencyPack(priceCurrencyPackStr: String?) {
        val priceView = findViewById<TextView>(R.id.priceCurrencyInApp)
        if (priceCurrencyPackStr != null) {
            priceView.text = priceCurrencyPackStr
        }
    }

    fun setPriceCryptoCurrencyPack(priceCurrencyPackStr: String?) {
        val priceView = findViewById<TextView>(R.id.priceCryptoCurrencyInApp)
        if (priceCurrencyPackStr != null) {
            priceView.text = priceCurrencyPackStr
        }
    }

    fun setPriceAllPack(priceAllPackStr: String?) {
        val priceView = findViewById<TextView>(R.id.priceAllInApp)
        if (priceAllPackStr != null) {
            priceView.text = priceAllPackStr
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onBackPressed() {
        // Unlike the settings screen, leaving here reports RESULT_OK with an empty Intent.
        setResult(Activity.RESULT_OK, Intent())
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Appends "?id=" and this app's package name to url and opens it with ACTION_VIEW. The flags
     * keep the target out of history and let it open as a separate document task.
     */
    private fun rateIntentForUrl(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, packageName)))
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        return intent
    }

    /**
     * Upper-cases using the device's default locale, so the result can differ by locale; under
     * Turkish rules, for example, "i" becomes a dotted capital I.
     */
    fun toUpperCase(tv: TextView) {
        val str: String = tv.text.toString().uppercase(Locale.getDefault())
        tv.text = str
    }

    /**
     * Appends one inflated card per currency to ll, in list order; calling it twice on the same
     * container adds duplicate cards.
     */
    fun addMoneyCardFor(listCategory: List<CurrencyData>, ll: LinearLayout) {
        for (m in listCategory) {
            // Inflated with a null parent, so the root layout params from the XML are not applied
            // and addView uses the container's defaults.
            val layout = LayoutInflater.from(this).inflate(R.layout.currency_item_shopping, null) as LinearLayout
            val textView: TextView = layout.findViewById(R.id.currency_name_shopping)
            val iconView: ImageView = layout.findViewById(R.id.currency_icon_shopping)

            // The icon is a drawable named after the lower-cased currency name; for example, USD
            // looks for "usd". getIdentifier returns 0 when none exists, and the icon then keeps
            // its layout default.
            val resourceId: Int = resources.getIdentifier(m.name.lowercase(Locale.getDefault()), "drawable", packageName)
            if (resourceId != 0) {
                iconView.setImageDrawable(getDrawable(resourceId))
            } else if (resourceId != 0) {
                iconView.setImageDrawable(ResourcesCompat.getDrawable(this.resources, resourceId, null))
            }
            // The label is a string resource whose name matches the currency name exactly, without
            // lower-casing; when none exists, the raw name is shown.
            val resourceIdText = resources.getIdentifier(m.name, "string", packageName)
            if(resourceIdText != 0){
                textView.text = getString(resourceIdText)
            }else{
                textView.text = m.name
            }
            ll.addView(layout)
        }
    }

    companion object {
        private const val PLUS_ONE_REQUEST_CODE = 0
    }
}
