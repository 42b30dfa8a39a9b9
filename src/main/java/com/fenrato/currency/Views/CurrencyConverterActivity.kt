/*
 * Runs a currency converter screen: keypad presses build an arithmetic expression, exp4j evaluates
 * it into origineNumber, and each change refreshes the list adapter. calculCurrency converts an
 * amount between two currencies through the shared currencyRates map. That map is filled from JSON
 * with a "rates" object. The JSON is downloaded on a background thread when a network is up and
 * cached in a private file, or read back from that file otherwise. The user's currency order,
 * favorites and availability flags are kept as Gson JSON in the activity's preferences, and at
 * startup they are reconciled with the full list and the in-app purchase state. A favorites mode,
 * toggled by the star and Done buttons, hides the keypad and shows a search field that filters a
 * second list; Done moves the favorites to the front.
 */
package com.fenrato.currency.Views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.appindexing.Action
import com.google.android.gms.appindexing.AppIndex
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.fenrato.currency.Datas.Constant
import com.fenrato.currency.Datas.CurrencyData
import com.fenrato.currency.Datas.InAppPurchase
import com.fenrato.currency.MyApp
import com.fenrato.currency.R
import com.fenrato.currency.SquareButton
import com.fenrato.currency.SquareImageButton
import com.fenrato.currency.Views.Custom.DynamicListView
import com.fenrato.currency.Views.Splash.Splash_Activity
import com.orhanobut.hawk.Hawk
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import net.objecthunter.exp4j.ExpressionBuilder
import org.json.JSONException
import org.json.JSONObject

class CurrencyConverterActivity : Activity(), SwipeRefreshLayout.OnRefreshListener {
    ///////////////////////////////////////
    //////////// Variables ///////////////
    ///////////////////////////////////////

    private var currencyRates: MutableMap<String, Double>? = null
    /**
     * True while the favorites/search view is shown. While it is set, list item clicks do not
     * select a currency, and the star button leaves the view instead of opening it.
     */
    internal var searching = false
    var listCurrencyOrdered: MutableList<CurrencyData>? = null
        set(listCurrencyOrdered) {
            field = listCurrencyOrdered
        }
    /**
     * Filtered list for the search field. When it is null, getListCurrencyOrderedSearch rebuilds
     * it from listCurrencyOrdered, and reorderCurrency resets it to null for that purpose.
     */
    private var listCurrencyOrderedSearch: MutableList<CurrencyData>? = null
    /**
     * Full default list, built in onCreate by appending the normal currencies, then the in-app
     * currencies, then the crypto currencies. The saved order is checked against it.
     */
    private var listCurrency: MutableList<CurrencyData>? = null
    /**
     * Value of the evaluated expression, or 0.0 when the expression cannot be evaluated.
     */
    private var origineNumber: Double? = null
    /**
     * Expression text as typed, using the locale decimal separator. It is persisted under
     * CURRENCY_CHIFFRE after every keypress.
     */
    private var origineCalculator: String? = null
    /**
     * Keyboard height recorded by hideKeyboard. It stays 0 until the keypad has been hidden once,
     * and showKeyboard does nothing while it is 0.
     */
    private var varKeyboard: Int = 0

    ///////////////////////////////////////
    ///// Variables & Constants //////////
    ///////////////////////////////////////

    private var settingsLL: LinearLayout? = null

    var currencyList: DynamicListView? = null
    private var keyboardLL: LinearLayout? = null
    private var buttonFavorites: SquareImageButton? = null
    private var buttonHideShowKeyboard: ImageButton? = null
    private var buttonShop: SquareImageButton? = null
    private var buttonClear: SquareImageButton? = null
    private var buttonRemove: SquareImageButton? = null
    private var buttonDivide: SquareImageButton? = null
    private var buttonMultiple: SquareImageButton? = null
    private var buttonMinus: SquareImageButton? = null
    private var buttonPlus: SquareImageButton? = null
    private var button1: SquareButton? = null
    private var button2: SquareButton? = null
    private var button3: SquareButton? = null
    private var button4: SquareButton? = null
    private var button5: SquareButton? = null
    private var button6: SquareButton? = null
    private var button7: SquareButton? = null
    private var button8: SquareButton? = null
    private var button9: SquareButton? = null
    private var button0: SquareButton? = null
    private var buttonDot: SquareButton? = null
    private var searchEditText: EditText? = null
    private var bDone: TextView? = null
    private var settingsBtn: ImageView? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mServiceConn: ServiceConnection? = null
    private var inApp: InAppPurchase? = null
    private var adView: AdView? = null
    private var client: GoogleApiClient? = null
    /**
     * Set on the first session so that the onboarding dialogs lead into the favorites view.
     * dismissFavoritesView clears it after its follow-up dialog.
     */
    private var showOnBoarding: Boolean = false

    /**
     * onPause sets this to true and the request-1 result sets it to false. onRestart only sends
     * the user to the splash screen while it is true.
     */
    private var showAd: Boolean = true

    ///////////////////////////////////////
    /////////// Accessors /////////////////
    ///////////////////////////////////////
    fun getOrigineNumber(): Double? {
        return origineNumber
    }

    fun setOrigineNumber(origineNumber: Double?) {
        this.origineNumber = origineNumber
    }

    fun getOrigineCalculator(): String? {
        return origineCalculator
    }

    fun setOrigineCalculator(origineCalculator: String?) {
        this.origineCalculator = origineCalculator
    }

    fun getSearching(): Boolean {
        return searching
    }

    fun getMServiceConn(): ServiceConnection? {
        return mServiceConn
    }

    fun setMServiceConn(mServiceConn: ServiceConnection?) {
        this.mServiceConn = mServiceConn
    }

    fun getInApp(): InAppPurchase? {
        return inApp
    }

    fun setInApp(inApp: InAppPurchase?) {
        this.inApp = inApp
    }

    fun getShowOnBoarding(): Boolean {
        return showOnBoarding
    }

    fun setShowOnBoarding(showOnBoarding: Boolean) {
        this.showOnBoarding = showOnBoarding
    }

    /**
     * Builds the list on first use by passing each entry of listCurrencyOrdered to the
     * CurrencyData constructor. listCurrencyOrdered must already be set. Later calls return the
     * same list until something resets the field to null.
     */
    fun getListCurrencyOrderedSearch(): List<CurrencyData> {
        if (listCurrencyOrderedSearch == null) {
            listCurrencyOrderedSearch = ArrayList()
            for (data in listCurrencyOrdered!!) {
                listCurrencyOrderedSearch!!.add(CurrencyData(data))
            }
        }
        return listCurrencyOrderedSearch!!
    }

    ///////////////////////////////////////
    /////////// ACTIVITY LIFECYCLE ////////
    ///////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, because window features must be requested before content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.main)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The purchase helper keeps a reference to this activity.
        inApp = InAppPurchase()
        inApp!!.activity = this

        /////////////////////////////////
        ///////ADD ADMOB IN Main Layout//
        ////////////////////////////////
        showAd = false
        // showAd is set to false first, so the first onRestart after creation does not redirect
        // unless onPause has run since.
        addAdMob()
        val sharedPreferences = getPreferences(Context.MODE_PRIVATE)
        client = GoogleApiClient.Builder(this).addApi(AppIndex.API).build()

        Hawk.init(this).build()
        // Session count stored by the splash screen, defaulting to 0. A count of 1 triggers
        // onboarding at the end of this callback.
        val sessionNumber = Hawk.get(Splash_Activity.K_NUMBER_SESSION, 0)
        // All list, view and calculator setup runs inside this callback. Views are unwired and
        // listCurrencyOrdered is null until it runs.
        CurrencyData.initList {
            listCurrency = ArrayList()
            listCurrency!!.addAll(CurrencyData.normalCurrencies)
            listCurrency!!.addAll(CurrencyData.inAppCurrencies)
            listCurrency!!.addAll(CurrencyData.cryptoCurrencies)

            // With no saved order, the default order is the full list, and it is saved right away.
            // Otherwise the saved order is loaded and reconciled.
            if (sharedPreferences.getString("listCurrencyOrdered", "") == null || sharedPreferences.getString("listCurrencyOrdered", "")!! == "") {
                listCurrencyOrdered = ArrayList()
                for (data in listCurrency!!){
                    listCurrencyOrdered!!.add(data)
                }
                saveUserCurrencyOrdered()
            } else {
                getUserCurrencyOrdered {
                    // The saved order is reconciled against the full list. When it is shorter,
                    // each currency missing from it is inserted at its index in the full list,
                    // which shifts the rest down. When it is longer, it is emptied and
                    // refilled in default order, so the user's ordering is lost. When the sizes
                    // are equal, the saved order is kept as is.
                    if (listCurrencyOrdered!!.size < listCurrency!!.size) {
                        for (i in 0 until listCurrency!!.size) {
                            if (listCurrencyOrdered!!.none { it.name.equals(listCurrency!![i].name, ignoreCase = true) }) {
                                listCurrencyOrdered!!.add(i, listCurrency!![i])
                                saveUserCurrencyOrdered()
                            }
                        }
                    } else {
                        if (listCurrencyOrdered!!.size > listCurrency!!.size) {
                            listCurrencyOrdered!!.removeAll(listCurrencyOrdered!!)

                            for (i in 0 until listCurrency!!.size) {
                                listCurrencyOrdered!!.add(i, listCurrency!![i])
                            }
                            saveUserCurrencyOrdered()
                        }
                    }
                }
            }

            // Starts at 1 so that each currency shows one unit's conversion. The saved expression
            // may replace this further down.
            origineCalculator = "1"
            origineNumber = 1.0
            ////////////////////////////////
            /////////// Settings Setting ...
            ///////////////////////////////
            settingsLL = findViewById<View>(R.id.settingsLL) as LinearLayout
            settingsLL!!.setBackgroundColor(Constant.grayColor)

            currencyList = findViewById<View>(R.id.currencyList) as DynamicListView
            // The row's tag carries its CurrencyData. Clicks are ignored while searching or when
            // the entry is unavailable. The "more currencies" entry opens the favorites view. Any
            // other entry resets the expression to "1" and becomes the selected index in
            // listCurrencyOrdered. That index is applied in a post so that it lands after
            // clearFocus has been processed.
            currencyList!!.setOnItemClickListener { parent, view, position, id ->
                val data = view.tag as CurrencyData
                val adapter = parent.adapter as CurrencyTableAdapter
                if (!searching && data.available) {
                    if (data.name == getString(R.string.moreCurrency)) {
                        showFavoritesView()
                    } else {
                        val newPosition = listCurrencyOrdered!!.indexOf(data)
                        origineCalculator = "1"
                        origineNumber = 1.0
                        /////////////////////////////////
                        currencyList!!.clearFocus()
                        currencyList!!.post {
                            adapter.selectedItem = newPosition
                            adapter.notifyDataSetChanged()
                        }
                        ////////////////////////////////
                        showKeyboard()
                    }
                }
            }
            currencyList!!.choiceMode = ListView.CHOICE_MODE_SINGLE

            // Created before either rate source runs, because both of them write into it.
            currencyRates = ConcurrentHashMap()

            // When online, the download runs on its own thread and handles its own fallback to the
            // cached file. When offline, the cache is parsed synchronously here.
            if (checkInternetConnection()) {
                Log.d(TAG, "currency online")
                Thread { getCurrencyOnline() }.start()
            } else {
                Log.d(TAG, "currency offline")

                getCurrencyDataFromData(readFromFile())
            }

            configureView()

            // The dot key shows the locale separator, for example "," in many European locales.
            // enterCharacter turns commas into dots before evaluation.
            val decimalSep = DecimalFormatSymbols().decimalSeparator


            if (buttonDot != null) {
                buttonDot!!.text = decimalSep.toString()
            }

            // Touching the keypad container hides the keypad on press and shows it on release.
            // Returning true consumes every touch, so it does not reach the views below.
            findViewById<View>(R.id.keyboardLL)
                    .setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            hideKeyboard()
                        } else if (event.action == MotionEvent.ACTION_UP) {
                            showKeyboard()
                        }
                        true
                    }

            swipeRefreshLayout = findViewById(R.id.swiperefresh)
            // Pull-to-refresh calls onRefresh on this activity.
            swipeRefreshLayout!!.setOnRefreshListener(this@CurrencyConverterActivity)

            ////////////////////////////////////
            //////// Calculator //////////////
            ///////////////////////////////////
            currencyList!!.requestFocusFromTouch()
            currencyList!!.setSelection(0)
            if (sharedPreferences.getString("CURRENCY_CHIFFRE", "") == null) {
                sharedPreferences.edit().putString("CURRENCY_CHIFFRE", "1")
                origineCalculator = "1"
            } else {
                // Restores the expression the user had last typed, defaulting to "1".
                origineCalculator = sharedPreferences.getString("CURRENCY_CHIFFRE", "1")
            }
            /////////////////////////////////////
            currencyList!!.setCurrencyList(listCurrencyOrdered)
            currencyList!!.adapter = CurrencyTableAdapter(this,
                    listCurrencyOrdered!!, currencyList!!)
            // An empty character leaves the text unchanged. It only evaluates the restored
            // expression and refreshes the list.
            enterCharacter("")
            ////////// Show Guided Popup
            if (sessionNumber != null && sessionNumber == 1) {
                showOnBoarding = true
                showOnBoardingPopup()
            }
        }
    }

    fun getCurrencyOnline() {
        try {
            // onCreate and onRefresh run this on its own thread, so the network call is off the UI
            // thread.
            val connection = URL(Constant.ratesUrl).openConnection()
            val bufferedReader = BufferedReader(InputStreamReader(connection.getInputStream()))


            var inputLine: String?
            val s = StringBuffer()
            do {
                inputLine = bufferedReader.readLine() ?: break
                s.append(inputLine)
            } while (true)
            bufferedReader.close()
            val data = s.toString()
            // The raw response is cached before parsing, so the offline path and the error path
            // can parse the same text later.
            writeToFile(data)
            getCurrencyDataFromData(data)

            // Toasts and adapter refreshes must run on the UI thread. enterCharacter("") here
            // re-evaluates the current expression so that the new rates are shown.
            runOnUiThread {
                Toast.makeText(this, getString(R.string.TauxMAJ) + Date(), Toast.LENGTH_SHORT).show()
                enterCharacter("")
            }
            // Still null when onCreate's download finishes before the views are wired.
            swipeRefreshLayout?.post { swipeRefreshLayout!!.isRefreshing = false }
        } catch (e: Exception) {
            // Any failure, whether network, stream or parsing, ends here. The spinner is stopped
            // and the last cached rates are loaded instead.
            Log.e("App", "Exception", e)
            runOnUiThread {
                Toast.makeText(this, "Error while downloading currency rates", Toast.LENGTH_SHORT).show()
            }
            swipeRefreshLayout?.post({
                swipeRefreshLayout!!.isRefreshing = false
            })
            getCurrencyDataFromData(readFromFile())
        }

    }

    /**
     * First-session welcome dialog. Its Ok button opens the favorites view, and dismissing that
     * view later shows the second onboarding dialog.
     */
    fun showOnBoardingPopup() {
        val builder = AlertDialog.Builder(this)

        // Set the alert dialog title
        builder.setTitle(getString(R.string.welcome))

        // Display a message on alert dialog
        builder.setMessage(getString(R.string.select_your_currencies))

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("Ok") { dialog, which ->
            // Do something when user press the positive button
            showFavoritesView()
        }

        // Initialize the AlertDialog using builder object
        val dialog = builder.create()
        // Finally, display the alert dialog popup
        dialog.show()

    }

    /////////////////////////////////////////////////////////////////////////////
    ////// CALCULATOR  ///////////////
    ////////////////////////////////////////////////////////////////////////////

    // All rates share one base currency: the number is converted to the base, then to the target.
    fun calculCurrency(fromCurrency: CurrencyData, toCurrency: CurrencyData, origineNumber: Double?): Double {
        if (origineNumber == null) {
            return 0.0
        }

        var toCurrencyName = toCurrency.name
        var fromCurrencyName = fromCurrency.name


        if (toCurrencyName.equals("TRYY", ignoreCase = true)) {
            toCurrencyName = "TRY"
        }
        if (fromCurrencyName.equals("TRYY", ignoreCase = true)) {
            fromCurrencyName = "TRY"
        }

        val toCurrencyRates = currencyRates!![toCurrencyName]
        val fromCurrencyRates = currencyRates!![fromCurrencyName]

        return if (fromCurrencyRates != null && toCurrencyRates != null) {
            val convert = origineNumber * (1 / fromCurrencyRates) //conversion to the base currency
            convert * toCurrencyRates
        } else {
            0.0
        }
    }

    /**
     * "delete" drops the last character, if any. "clear" empties the text. Any other string is
     * appended, and "" changes nothing. The text is saved, commas are turned into dots, and the
     * result is evaluated. For example, "1,5*2" becomes "1.5*2" and gives 3.0. Text that fails to
     * build or evaluate, including empty text, gives 0.0. The list adapter must already be set.
     */
    private fun enterCharacter(character: String) {
        val sharedPreferences = getPreferences(Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        if (character.equals("delete", ignoreCase = true)) {
            if (origineCalculator!!.length > 0) {
                origineCalculator = origineCalculator!!.substring(0,
                        origineCalculator!!.length - 1)
            }

        } else if (character.equals("clear", ignoreCase = true)) {
            origineCalculator = ""
        } else {
            origineCalculator = origineCalculator + character
        }
        editor.putString("CURRENCY_CHIFFRE", origineCalculator)
        editor.apply()

        // The keypad inserts the locale separator, but exp4j only accepts "." as the decimal
        // point.
        val filtered = origineCalculator!!.replace(",".toRegex(), ".")

        try {
            origineNumber = ExpressionBuilder(filtered).build().evaluate()
        } catch (exc: Exception) {
            // incomplete or invalid expression
            origineNumber = 0.0
            exc.printStackTrace()
        }

        val adapter = currencyList!!.adapter as CurrencyTableAdapter
        adapter.notifyDataSetChanged()

    }

    /////////////////////////////////////////////////////////////////////////////
    ////// LIST  ///////////////
    ////////////////////////////////////////////////////////////////////////////


    fun showFavoritesView() {
        searching = true
        settingsLL!!.visibility = View.VISIBLE
        bDone!!.visibility = View.VISIBLE
        searchEditText!!.visibility = View.VISIBLE
        val adapter = currencyList!!.adapter as CurrencyTableAdapter
        adapter.notifyDataSetChanged()
        hideKeyboard()
    }

    /**
     * Leaves favorites mode and brings the keypad back. During onboarding it also shows the
     * follow-up dialog once.
     */
    private fun dismissFavoritesView() {
        searching = false
        val adapter = currencyList!!.adapter as CurrencyTableAdapter
        adapter.notifyDataSetChanged()
        if (showOnBoarding) {
            // Initialize a new instance of alert dialog builder object
            val builder = AlertDialog.Builder(this)

            // Set the alert dialog title
            builder.setTitle(getString(R.string.great))

            // Display a message on alert dialog
            builder.setMessage(getString(R.string.customize_list))

            // Set a positive button and its click listener on alert dialog
            builder.setPositiveButton("Ok") { dialog, which ->
                // Do something when user press the positive button
            }

            // Initialize the AlertDialog using builder object
            val dialog = builder.create()
            // Finally, display the alert dialog popup
            dialog.show()
            showOnBoarding = false
        }

        showKeyboard()
    }

    /////////////////////////////////////////////////////////////////////////////
    ////// Animation //////
    ////////////////////////////////////////////////////////////////////////////
    private fun hideKeyboard() {
        // The height is taken while the keypad is still visible, before GONE sets it to zero. It
        // is kept for showKeyboard.
        varKeyboard = keyboardLL!!.height
        keyboardLL!!.visibility = View.GONE

    }

    /**
     * Does nothing until hideKeyboard has recorded a non-zero height. The delay leaves time for
     * the keypad to be laid out before the list checks whether the selected row is still in view.
     */
    fun showKeyboard() {
        if (varKeyboard == 0) return // Not Loaded yet. can't show the keyboard yet.
        keyboardLL!!.visibility = View.VISIBLE

        // The scroll check runs once on the UI thread, 500 ms after the keyboard becomes visible.
        currencyList!!.postDelayed({ showSelectedPosition() }, 500)
    }

    /**
     * Serializes the whole ordered list with Gson under "listCurrencyOrdered". commit writes
     * synchronously, so the saved order is on disk when this returns.
     */
    private fun saveUserCurrencyOrdered() {
        val sharedPreferences = getPreferences(Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()


        val gson = Gson()
        val json = gson.toJson(listCurrencyOrdered)

        editor.putString("listCurrencyOrdered", json)
        editor.commit()
    }

    /**
     * Gson reads the saved list untyped, so each entry arrives as a LinkedTreeMap.
     * listCurrencyOrdered is replaced by an empty list at once and filled only inside the purchase
     * callbacks. Callers must wait for completion before they use it.
     */
    private fun getUserCurrencyOrdered(completion: ((Boolean) -> Unit)? = null){
        val sharedPreferences = getPreferences(Context.MODE_PRIVATE)

        val gson = Gson()
        val json: String? = sharedPreferences.getString("listCurrencyOrdered", "")
        val tempList = gson.fromJson(json, ArrayList::class.java)
        val inAppCurrencies = CurrencyData.inAppCurrencies
        val cryptoCurrencies = CurrencyData.cryptoCurrencies

        listCurrencyOrdered = ArrayList()
        InAppPurchase.productAvailable("com.oworld.currency") { purchased ->
            tempList.forEach {
                val map = it as LinkedTreeMap<String, Any>
                var available = AtomicReference(true)
                if(map.containsKey("available")) available.set(map["available"] as Boolean)
                inAppCurrencies.forEach {
                    if(it.name.equals(map["name"] as String?, ignoreCase = true)){
                        available.set(purchased)
                    }
                }
                listCurrencyOrdered!!.add(CurrencyData(map["name"] as String, map["favorites"] as Boolean, available.get()))
            }

            // The crypto currencies count as present when the entry at index 1 of the crypto list
            // appears in the saved list. This needs at least two crypto currencies.
            var data = cryptoCurrencies[1]

            var cryptoCurrencyAvailable = AtomicReference(false)

            InAppPurchase.productAvailable("com.oworld.cryptocurrency"){ cryptoPurchased ->
                listCurrencyOrdered!!.forEach {
                    if(it.name.equals(data.name, ignoreCase = true)) cryptoCurrencyAvailable.set(true)
                    if(cryptoPurchased) it.available = true
                }

                // Older saved lists without the crypto currencies get all of them appended at the
                // end, and the result is saved.
                if(!cryptoCurrencyAvailable.get()) {
                    listCurrencyOrdered!!.addAll(cryptoCurrencies)
                    saveUserCurrencyOrdered()
                }
                completion?.invoke(true)
            }
        }
    }

    // Moves a favorite that follows a non-favorite up one place and starts over, until the favorites lead the list.
    fun reorderCurrency() {
        trouver@ while (true) {
            // previousIsFavorite holds whether the previous element is a favorite. A favorite is
            // moved up only when it follows a non-favorite. For example, [A, B*, C*] becomes
            // [B*, A, C*], then [B*, C*, A]. Favorites keep their relative order.
            var previousIsFavorite = false
            for (data in listCurrencyOrdered!!) {
                if (!previousIsFavorite && data.favorites) {
                    val i = listCurrencyOrdered!!.indexOf(data)
                    if (i != 0) {
                        // After a remove and add, the current iteration is abandoned through
                        // continue@trouver. The for-loop's iterator is therefore never used after
                        // the list has changed.
                        listCurrencyOrdered!!.remove(data)
                        listCurrencyOrdered!!.add(i - 1, data)
                        continue@trouver
                    }
                }
                previousIsFavorite = data.favorites
            }
            // This point is reached only after a full pass in which no favorite follows a
            // non-favorite.
            saveUserCurrencyOrdered()
            listCurrencyOrderedSearch = null
            return
        }
    }

    /**
     * Scrolls the list only when the selected row is outside the visible range.
     */
    private fun showSelectedPosition() {
        val adapter = currencyList!!.adapter as CurrencyTableAdapter
        // The selected row's position is the count of favorites before the selected entry in
        // listCurrencyOrdered.
        val selectedRow = listCurrencyOrdered!!.take(adapter.selectedItem.coerceAtLeast(0)).count { it.favorites }
        if (currencyList!!.firstVisiblePosition > selectedRow || currencyList!!.lastVisiblePosition < selectedRow) {
            currencyList!!.smoothScrollToPosition(selectedRow)

        }
        currencyList!!.forceLayout()
    }

    ///////////////////////////////////////
    //////// Shopping ////////////
    //////////////////////////////////////
    fun startShoppingActivity() {
        val intent = Intent(this, Shopping_activity::class.java)
        startActivity(intent)
    }

    ///////////////////////////////////////
    /////// Buttons handle ///////
    //////////////////////////////////////
    private fun configureView() {
        buttonShop = findViewById<View>(R.id.buttonStore) as SquareImageButton
        buttonShop!!.isEnabled = true
        buttonShop!!.setOnClickListener {
           startShoppingActivity()
        }

        settingsLL!!.visibility = View.GONE
        bDone = findViewById<View>(R.id.buttonDone) as TextView
        bDone!!.visibility = View.GONE
        bDone!!.setOnClickListener {
            // Clearing the text first runs the search watcher with an empty query. reorderCurrency
            // then discards that search list and saves the new order before the view is dismissed.
            searchEditText!!.setText("")
            reorderCurrency()
            bDone!!.visibility = View.GONE
            searchEditText!!.visibility = View.GONE
            settingsLL!!.visibility = View.GONE
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
            val mainInterface = findViewById<View>(R.id.mainInterface) as LinearLayout
            mainInterface.forceLayout()
            dismissFavoritesView()
        }
        searchEditText = findViewById<View>(R.id.searchEditText) as EditText
        searchEditText!!.visibility = View.GONE
        searchEditText!!.setHint(R.string.search)
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // An entry matches when its localized name, taken from the string resource named after
            // the currency, contains the query, or when its code contains the query. Both checks
            // ignore case through lowercase(). An empty query matches every entry. When nothing
            // matches, the full ordered list is shown instead of an empty one.
            override fun afterTextChanged(s: Editable) {
                if (listCurrencyOrderedSearch == null) {
                    listCurrencyOrderedSearch = ArrayList(200)
                }
                listCurrencyOrderedSearch!!.clear()
                for (data in listCurrencyOrdered!!) {
                    if (getString(resources.getIdentifier(data.name, "string", packageName), "string", packageName)
                                    .lowercase(Locale.getDefault())
                                    .indexOf(searchEditText!!.text.toString()
                                            .lowercase(Locale.getDefault()),
                                            0, ignoreCase = false) != -1)
                        listCurrencyOrderedSearch!!.add(data)
                    else if (data.name.lowercase(Locale.getDefault()).indexOf(
                                    searchEditText!!.text.toString()
                                            .lowercase(Locale.getDefault())) != -1)
                        listCurrencyOrderedSearch!!.add(data)
                }
                if (listCurrencyOrderedSearch!!.size == 0) {
                    for (data in listCurrencyOrdered!!) {
                        listCurrencyOrderedSearch!!.add(CurrencyData(data))
                    }
                }

                val adapter = currencyList!!.adapter as CurrencyTableAdapter
                adapter.notifyDataSetChanged()
            }
        })
        buttonHideShowKeyboard = findViewById<View>(R.id.buttonKeyword) as ImageButton
        buttonHideShowKeyboard!!.setOnClickListener { hideKeyboard() }
        buttonFavorites = findViewById<View>(R.id.buttonStar) as SquareImageButton
        // The star toggles favorites mode based on the searching flag.
        buttonFavorites!!.setOnClickListener {
            if (searching) {
                dismissFavoritesView()
            } else {
                showFavoritesView()
            }

        }
        // Every digit key and the dot key get the same font, size and color, and each one appends
        // its character to the expression.
        button1 = findViewById<View>(R.id.button1) as SquareButton
        button1!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button1!!.textSize = 24f
        button1!!.setTextColor(Color.parseColor("#6E899E"))
        button1!!.setOnClickListener { enterCharacter("1") }
        button2 = findViewById<View>(R.id.button2) as SquareButton
        button2!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button2!!.textSize = 24f
        button2!!.setTextColor(Color.parseColor("#6E899E"))
        button2!!.setOnClickListener { enterCharacter("2") }
        button3 = findViewById<View>(R.id.button3) as SquareButton
        button3!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button3!!.textSize = 24f
        button3!!.setTextColor(Color.parseColor("#6E899E"))
        button3!!.setOnClickListener { enterCharacter("3") }
        button4 = findViewById<View>(R.id.button4) as SquareButton
        button4!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button4!!.textSize = 24f
        button4!!.setTextColor(Color.parseColor("#6E899E"))
        button4!!.setOnClickListener { enterCharacter("4") }
        button5 = findViewById<View>(R.id.button5) as SquareButton
        button5!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button5!!.textSize = 24f
        button5!!.setTextColor(Color.parseColor("#6E899E"))
        button5!!.setOnClickListener { enterCharacter("5") }
        button6 = findViewById<View>(R.id.button6) as SquareButton
        button6!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button6!!.textSize = 24f
        button6!!.setTextColor(Color.parseColor("#6E899E"))
        button6!!.setOnClickListener { enterCharacter("6") }
        button7 = findViewById<View>(R.id.button7) as SquareButton
        button7!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button7!!.textSize = 24f
        button7!!.setTextColor(Color.parseColor("#6E899E"))
        button7!!.setOnClickListener { enterCharacter("7") }
        button8 = findViewById<View>(R.id.button8) as SquareButton
        button8!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button8!!.textSize = 24f
        button8!!.setTextColor(Color.parseColor("#6E899E"))
        button8!!.setOnClickListener { enterCharacter("8") }
        button9 = findViewById<View>(R.id.button9) as SquareButton
        button9!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button9!!.textSize = 24f
        button9!!.setTextColor(Color.parseColor("#6E899E"))
        button9!!.setOnClickListener { enterCharacter("9") }
        button0 = findViewById<View>(R.id.button0) as SquareButton
        button0!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        button0!!.textSize = 24f
        button0!!.setTextColor(Color.parseColor("#6E899E"))
        button0!!.setOnClickListener { enterCharacter("0") }
        buttonDot = findViewById<View>(R.id.buttonDot) as SquareButton
        buttonDot!!.typeface = Typeface
                .createFromAsset(this.assets, Constant.fontMedium)
        buttonDot!!.textSize = 24f
        buttonDot!!.setTextColor(Color.parseColor("#6E899E"))
        buttonDot!!.setOnClickListener {
            // The separator is read again on each press, so it follows the locale at the time of
            // the press.
            enterCharacter(DecimalFormatSymbols().decimalSeparator.toString())
        }

        // These keys append the operator symbols that exp4j parses.
        buttonPlus = findViewById<View>(R.id.buttonPlus) as SquareImageButton
        buttonPlus!!.setOnClickListener { enterCharacter("+") }
        buttonMinus = findViewById<View>(R.id.buttonMinus) as SquareImageButton
        buttonMinus!!.setOnClickListener { enterCharacter("-") }
        buttonMultiple = findViewById<View>(R.id.buttonMultiple) as SquareImageButton
        buttonMultiple!!.setOnClickListener { enterCharacter("*") }
        buttonDivide = findViewById<View>(R.id.buttonDivide) as SquareImageButton
        buttonDivide!!.setOnClickListener { enterCharacter("/") }
        buttonRemove = findViewById<View>(R.id.buttonRemove) as SquareImageButton
        // "delete" and "clear" are special words that enterCharacter handles instead of appending
        // them.
        buttonRemove!!.setOnClickListener { enterCharacter("delete") }
        buttonClear = findViewById<View>(R.id.buttonClear) as SquareImageButton
        buttonClear!!.setOnClickListener { enterCharacter("clear") }

        keyboardLL = findViewById<View>(R.id.keyboardLL) as LinearLayout
        // The list is refreshed when the keypad's layout animation ends.
        keyboardLL!!.setLayoutAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val adapter = currencyList!!.adapter as CurrencyTableAdapter
                adapter.notifyDataSetChanged()
            }
        })


        /////// Setting BTN //////////////
        settingsBtn = findViewById<View>(R.id.settingsBtn) as ImageView
        settingsBtn!!.setOnClickListener {
            val intent = SettingsActivity.newIntent(this)
            // Request code 1 is the one that onActivityResult handles when the user returns from
            // settings.
            startActivityForResult(intent, 1)
        }

    }

    /**
     * When online, the background download stops the spinner itself when it finishes or fails.
     * When offline, the spinner is stopped here at once.
     */
    override fun onRefresh() {
        if (checkInternetConnection()) {
            Thread { getCurrencyOnline() }.start()
        } else {
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        showAd = true
    }

    override fun onRestart() {
        super.onRestart()

        val activity = this

        // When the app comes back after onPause and the no-ads product is not owned, this activity
        // is replaced by the splash screen.
        InAppPurchase.productAvailable("com.oworld.currency_no_ads") {
            if (showAd) {
                if (!it) {
                    // Create an Intent to start the second activity
                    val intent =  Intent(activity, Splash_Activity::class.java)
                    // Start the new activity
                    activity.startActivity(intent)
                    // Finish the first activity
                    finish()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        Hawk.init(this).build()
        val sessionNumber = Hawk.get(Splash_Activity.K_NUMBER_SESSION, 0)
        // The review flow is started only on the third and fifth sessions.
        if((sessionNumber != null && sessionNumber == 3) || (sessionNumber != null && sessionNumber == 5)) {
            val myApp: MyApp = application as MyApp
            myApp.initReviewManager(this)
        }
        // It connects the client and starts the app-index view action. onStop ends the same action
        // and disconnects, so the two calls must stay paired.
        client!!.connect()
        val viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "CurrencyConverter Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.fenrato.currency/http/host/path")
        )
        AppIndex.AppIndexApi.start(client!!, viewAction)
    }

    override fun onStop() {
        super.onStop()

        val viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "CurrencyConverter Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.fenrato.currency/http/host/path")
        )
        // The action is built the same way as in onStart, so the end call matches the start.
        AppIndex.AppIndexApi.end(client!!, viewAction)

        client!!.disconnect()
    }

    ///////////////////////////////////////
    //////////// AdMob /////////////
    ///////////////////////////////////////
    private fun addAdMob() {
        InAppPurchase.productAvailable("com.oworld.currency_no_ads") {
            if (!it) {
                // Initialize the Google Mobile Ads SDK.
                MobileAds.initialize(applicationContext)

                adView = AdView(this)
                adView!!.setAdSize(AdSize.BANNER)
                adView!!.adUnitId = Constant.bannerID
                (findViewById<View>(R.id.ad) as LinearLayout).addView(adView)
                val adRequest = AdRequest.Builder().build()
                adView!!.loadAd(adRequest)
            }
        }
    }

    ///////////////////////////////////////
    //////// Check Connection ////////////
    //////////////////////////////////////
    private fun checkInternetConnection(): Boolean {
        // Get Connectivity Manager
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Details about the currently active default data network
        if (cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isAvailable
                && cm.activeNetworkInfo!!.isConnected) {
            return true
        }
        Toast.makeText(this, "No internet connection :(", Toast.LENGTH_SHORT)
                .show()
        return false
    }

    /**
     * Handles the return from settings, which used request code 1. When the result is OK and the
     * no-ads product is owned, every entry is marked available and saved. The list is then
     * reloaded from preferences, and only after that is it redrawn and the ad container hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                showAd = false
                if (resultCode == Activity.RESULT_OK) {
                    InAppPurchase.productAvailable("com.oworld.currency_no_ads") {
                        if (it) {
                            listCurrencyOrdered!!.forEach {
                                it.available = true
                            }
                            saveUserCurrencyOrdered()
                            getUserCurrencyOrdered {
                                val adapter = currencyList!!.adapter as CurrencyTableAdapter
                                adapter.notifyDataSetChanged()
                                (findViewById<View>(R.id.ad) as LinearLayout).visibility = View.GONE
                                adView = null
                            }
                        }
                    }
                }
            }
        }
    }

    ///////////////////////////////////////
    /////////////// FILE //////////////////
    ///////////////////////////////////////

    private fun writeToFile(data: String) {
        try {
            val outputStreamWriter = OutputStreamWriter(openFileOutput("currency.dat", Context.MODE_PRIVATE))
            outputStreamWriter.write(data)
            outputStreamWriter.close()
        } catch (e: IOException) {
            Log.e("Exception", "File write failed: " + e.toString())
        }

    }

    /**
     * Returns the cached response with its lines joined, or "" when the file is missing or cannot
     * be read.
     */
    private fun readFromFile(): String {

        var ret = ""

        try {
            val inputStream = openFileInput("currency.dat")

            if (inputStream != null) {
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString: String?
                val stringBuilder = StringBuilder()

                do {
                    receiveString = bufferedReader.readLine()
                    if (receiveString != null) {
                        stringBuilder.append(receiveString)
                    } else break
                } while (true)

                inputStream.close()
                ret = stringBuilder.toString()
            }
        } catch (e: FileNotFoundException) {
            Log.e("login activity", "File not found: $e")
        } catch (e: IOException) {
            Log.e("login activity", "Can not read file: $e")
        }

        return ret
    }

    companion object {
        const val DEBUG_TAG = "CurrencyConvDEBUG"
        private const val TAG = "CurrencyConvActivity"
        private const val PREF_NAME = "OWORLD_CURRENCY_CONV"
        private const val FLURRY_KEY = "YOUR_FLURRY_KEY"
    }

    /**
     * Copies each name and number from the "rates" object into currencyRates, replacing existing
     * values. Names missing from the new data keep their old rates. Text that is not valid JSON,
     * such as the "" returned for a missing cache, is logged and leaves the map as it was, unless
     * the failure happens partway through the loop.
     */
    fun getCurrencyDataFromData(jsonData: String) {
        try {
            val jObject = JSONObject(jsonData)
            val jRates = jObject.getJSONObject("rates")
            val rateNames = jRates.names()
            val namesLength = rateNames.length()
            for (i in 0 until namesLength) {
                val rateName = rateNames.getString(i)
                val rateValue = jRates.getDouble(rateName)
                currencyRates!![rateName] = rateValue
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
