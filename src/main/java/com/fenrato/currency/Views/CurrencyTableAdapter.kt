/*
 * Binds currency rows for a DynamicListView whose context must be a CurrencyConverterActivity;
 * every list, search flag and calculator value is read from that activity on each call. Outside
 * search, the rows are the favorite entries of listCurrencyOrdered followed by one extra row
 * titled by R.string.moreCurrency. During search, the rows are the activity's search list. Each
 * ordinary row shows a flag, its names and an amount converted from the entry at selectedItem
 * through the activity's calculCurrency. Tap handlers are attached only to rows bound during
 * search. They toggle favorites while search is still on; otherwise they open the favorites view
 * or pick a new origin currency, and unavailable entries start the shopping activity.
 */
package com.fenrato.currency.Views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.fenrato.currency.Datas.Constant
import com.fenrato.currency.Datas.CurrencyData
import com.fenrato.currency.R
import com.fenrato.currency.Views.Custom.DynamicListView

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale

// The rows read CurrencyData through these accessors.
private fun CurrencyData.getName() = name
private fun CurrencyData.getFavorites() = favorites
/**
 * Writes the property on the object itself, so the change is seen by every list that holds that
 * same instance.
 */
private fun CurrencyData.setFavorites(favorites: Boolean) { this.favorites = favorites }
private fun CurrencyData.getAvailable() = available

/**
 * Casting mContext to CurrencyConverterActivity is required by nearly every method, so any other
 * Context throws ClassCastException on the first getCount or getView.
 */
class CurrencyTableAdapter(mContext: Context, arrayList: MutableList<CurrencyData>, listView: DynamicListView) : BaseAdapter() {
    var mContext: Context = mContext
    var listView : DynamicListView= listView
    /**
     * Returned by getItemId for positions outside mDataSource.
     */
    var INVALID_ID = -1
    var mInflator: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var mDataSource: MutableList<CurrencyData> = arrayList
    /**
     * Index into listCurrencyOrdered of the origin currency whose amount is converted on every
     * row; -1 turns off conversion and blanks the amounts.
     */
    var selectedItem: Int = 0

    /**
     * Must give the same count as the list that getView rebuilds, or positions would index past
     * it. For example, with 3 favorites out of 10 currencies, the count is 4 and position 3 is the
     * extra row.
     */
    override fun getCount(): Int {
        if ((mContext as CurrencyConverterActivity).searching) {
            return (mContext as CurrencyConverterActivity).getListCurrencyOrderedSearch().size
        } else {
            val listTemp: MutableList<CurrencyData> = ArrayList()
            for (currencyData in (mContext as CurrencyConverterActivity).listCurrencyOrdered!!) {
                if (currencyData.getFavorites()==true)
                { listTemp.add((currencyData)) }
            }
            // One extra row for the "more currencies" entry
            return listTemp.size + 1
        }
    }

    /**
     * Indexes mDataSource, not the favorites or search list that getView shows.
     */
    override fun getItem(position: Int): Any {
        return mDataSource[position]
    }

    /**
     * Ids are plain positions checked against mDataSource size. For example, with a size of 10,
     * position 12 gives -1 and position 4 gives 4.
     */
    override fun getItemId(position: Int): Long {
        return (if (position < 0 || position >= mDataSource.size) {
            INVALID_ID
        } else  {
            position
        }).toLong()
    }
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }
    /**
     * Ids are positions, so they move when rows move, which is why they are not reported as
     * stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Rebuilds the visible list on every call, the same way getCount counts it, then binds the row
     * at position into a new or reused view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView : View
        val listTemp: List<CurrencyData> = if ((mContext as CurrencyConverterActivity).searching) {
            (mContext as CurrencyConverterActivity).getListCurrencyOrderedSearch()

        } else {
            // Favorites followed by the "more currencies" row
            val resultList = mutableListOf<CurrencyData>()
            for (currencyData in (mContext as CurrencyConverterActivity).listCurrencyOrdered!!)
            { if (currencyData.getFavorites()==true) {resultList.add((currencyData))} }
            // The extra row is recognized later only by its name matching R.string.moreCurrency.
            resultList.add(CurrencyData(mContext.getString(R.string.moreCurrency),true,true))
            resultList
        }

        val dataCurrency = listTemp.get(position)
        if (convertView == null) {
            rowView = mInflator.inflate(R.layout.currency_row, parent, false)
        } else {
            rowView = convertView
        }


        val fullNameTxt = rowView.findViewById<View>(R.id.fullNameCurrencyTxt) as TextView
        val resultNumberTxt = rowView.findViewById<View>(R.id.resultNumber) as TextView
        val shortNameTxt = rowView.findViewById<View>(R.id.shortNameCurrencyTxt) as TextView
        shortNameTxt.text = dataCurrency.getName()

        var flagImage = rowView.findViewById<View>(R.id.flagCurrency) as ImageView
        var favoritesImage = rowView.findViewById<View>(R.id.favoritesBtn) as ImageButton
        var calculationCurrency = rowView.findViewById<View>(R.id.calculatorTxt) as TextView

        // The tap handlers read the tag at tap time, so a reused view always acts on the entry it
        // was last bound to.
        rowView.tag = dataCurrency
        // The extra row hides every field except resultNumberTxt, which carries its centered
        // title, and returns before the flag, amount and listener setup below.
        if (dataCurrency.getName()==mContext.getString(R.string.moreCurrency)) {

            fullNameTxt.visibility = View.GONE

            shortNameTxt.visibility = View.GONE
            var shortNameCurrencyTxt = rowView.findViewById<View>(R.id.numberCurrencyTxt) as TextView

            shortNameCurrencyTxt.visibility = View.GONE

            flagImage.visibility = View.GONE
            favoritesImage.visibility=View.GONE
            calculationCurrency.visibility = View.GONE
            resultNumberTxt.text = dataCurrency.getName()
            resultNumberTxt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            resultNumberTxt.setGravity(Gravity.CENTER_HORIZONTAL)
            rowView.setBackgroundColor(Color.parseColor("#EBF2F5"))
            resultNumberTxt.setTypeface(Typeface.createFromAsset(mContext.assets, Constant.fontLight))
            resultNumberTxt.setTextSize(16f)
            return rowView
        } else {
            // A reused view may come from the extra row, so each font, alignment, size and
            // visibility is set back here.
            resultNumberTxt.setTypeface(Typeface.createFromAsset(mContext.assets, Constant.fontMedium))
            resultNumberTxt.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
            resultNumberTxt.setGravity(Gravity.TOP or Gravity.START)
            resultNumberTxt.setTextSize(18f)
            fullNameTxt.setTypeface(Typeface.createFromAsset(mContext.assets, "Font/Ubuntu/Ubuntu.otf"))
            shortNameTxt.setTypeface(Typeface.createFromAsset(mContext.assets, "Font/Ubuntu/Ubuntu.otf"))
            fullNameTxt.visibility = View.VISIBLE

            shortNameTxt.visibility = View.VISIBLE
            var shortNameCurrencyTxt = rowView.findViewById<View>(R.id.numberCurrencyTxt) as TextView

            shortNameCurrencyTxt.visibility = View.VISIBLE

            flagImage.visibility = View.VISIBLE
            favoritesImage.visibility=View.VISIBLE
            calculationCurrency.visibility = View.VISIBLE

      // Looks up a drawable named after the lowercased currency name, e.g. "USD" gives "usd". When
      // no drawable has that name, getIdentifier returns 0 and the image is left as it was.
      var flagResId =    mContext.getResources().getIdentifier(dataCurrency.getName()!!.lowercase(Locale.ROOT), "drawable", mContext.getPackageName())

        if(flagResId!=0)
        {
            flagImage.setImageDrawable(mContext.getDrawable(flagResId))
        }
        else
        {

            if(flagResId!=0) flagImage.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(),flagResId,null))
        }



        shortNameTxt.text = dataCurrency.getName()
        // Only the row of the selected entry in listCurrencyOrdered shows the calculator input, on
        // a white background.
        if ((mContext as CurrencyConverterActivity).listCurrencyOrdered!!.getOrNull(selectedItem)?.name == dataCurrency.getName()) {

            // Only the selected row shows the activity's calculator text.
            calculationCurrency.text =   (mContext as CurrencyConverterActivity).getOrigineCalculator()

            rowView.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            calculationCurrency.text = ""
            rowView.setBackgroundColor(Color.parseColor("#EBF2F5"))
        }
        // The full name comes from a string resource named exactly like the currency, e.g. "EUR".
        var fullNameId = mContext.resources.getIdentifier(dataCurrency.getName(), "string", mContext.packageName)
        fullNameTxt.text = mContext.getString(fullNameId)
        // The short label comes from a resource named with "Short" appended, e.g. "EURShort"; when
        // none exists, the currency name itself is used.
        var shortNameId = mContext.resources.getIdentifier(dataCurrency.getName() +"Short", "string", mContext.packageName)
        var currencyNameShort = if(shortNameId!=0) mContext.getString(shortNameId) else dataCurrency.getName()

        if(selectedItem!=-1 && (mContext as CurrencyConverterActivity).listCurrencyOrdered != null) {
            // The origin is indexed into listCurrencyOrdered; the destination is the row's own
            // currency, also in a filtered search list.
            var currencyDataOrigine = ((mContext as CurrencyConverterActivity).listCurrencyOrdered!!)[selectedItem]
            var currencyDataDestination = dataCurrency

            // Right after a new origin is picked, the origin number is 1.0, so each row shows one
            // unit of the origin in its own currency.
            var price = (mContext as CurrencyConverterActivity).calculCurrency(currencyDataOrigine,currencyDataDestination,(mContext as CurrencyConverterActivity).getOrigineNumber())
       // Groups thousands and keeps at most three decimals, so 1234.5678 is shown as "1,234.568".
       var decimalFormat = DecimalFormat("###,###,###,###.###")
            if(dataCurrency.getAvailable()) resultNumberTxt.text=decimalFormat.format(price) else resultNumberTxt.text=""
            shortNameCurrencyTxt.text = currencyNameShort

        } else {
            resultNumberTxt.text = ""
            shortNameCurrencyTxt.text = ""
        }
        }
        // The favorite star and both tap handlers exist only on rows bound while searching.
        if ((mContext as CurrencyConverterActivity).searching) {
            // Unavailable entries show a shop icon instead of a favorite state.
            if(!dataCurrency.getAvailable())
            {
                favoritesImage.setImageDrawable(mContext.getDrawable(R.drawable.shopsymbolline))
            }
            else
            {
              if(dataCurrency.getFavorites()==true)
                favoritesImage.setImageDrawable(mContext.getDrawable(R.drawable.favoriteson))
                else
                 favoritesImage.setImageDrawable(mContext.getDrawable(R.drawable.favoritesoff))
            }
            // Gives the button the row's solid color as its background.
            favoritesImage.setBackgroundColor(rowView.getSolidColor())
            favoritesImage.visibility= View.VISIBLE


            // The search flag is checked again at tap time, because the state may have changed
            // since this row was bound.
            rowView.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View) {
                        var dataCurrency = rowView.tag as CurrencyData
                        if(dataCurrency.getAvailable()) {

                              if ((mContext as CurrencyConverterActivity).searching) {

                                  // Toggles the tagged entry, then copies its new state to every
                                  // entry in listCurrencyOrdered whose name matches ignoring case.
                                  // This keeps the favorites list used outside search in step with
                                  // the search list.
                                  dataCurrency.setFavorites(!dataCurrency.getFavorites())
                                   for (currencyData in ((mContext as CurrencyConverterActivity).listCurrencyOrdered!!)) {
                                       if (currencyData.getName()!!.equals(dataCurrency.getName(), true)) {
                                           currencyData.setFavorites(dataCurrency.getFavorites())
                                       }

                                   }

                                  // Refresh the list on the UI thread
                                  listView.post { notifyDataSetChanged() }

                                    return
                                }
                            // The extra row opens the favorites view instead of becoming the
                            // origin.
                            if (dataCurrency.getName() == (mContext as CurrencyConverterActivity).getString(R.string.moreCurrency)) {
                                  (mContext as CurrencyConverterActivity).showFavoritesView()
                                  return
                              }
                            // indexOf uses CurrencyData equality; if the entry is not in
                            // listCurrencyOrdered, the index is -1 and conversion is switched off.
                            var index = (mContext as CurrencyConverterActivity).listCurrencyOrdered!!.indexOf(dataCurrency)


                            (mContext as CurrencyConverterActivity).setOrigineCalculator("1")
                            (mContext as CurrencyConverterActivity).setOrigineNumber(1.0)

                            (mContext as CurrencyConverterActivity).currencyList!!.clearFocus()
                            (mContext as CurrencyConverterActivity).currencyList!!.post(object : Runnable {

                                // selectedItem changes only inside this posted runnable, so the
                                // rebinding runs on a later pass of the list's queue, after the
                                // calculator is reset to 1 and focus is cleared.
                                public override fun run() {
                                    selectedItem = index
                                    notifyDataSetChanged()

                                }
                            })

                            (mContext as CurrencyConverterActivity).showKeyboard()

                        }
                        else
                        {
                            (mContext as CurrencyConverterActivity).startShoppingActivity()
                        }



                    }
                })

            // Repeats the row's tap logic branch for branch, so tapping the star and tapping the
            // row do the same thing.
            favoritesImage.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View) {

                    var dataCurrency = rowView.tag as CurrencyData
                    if(dataCurrency.getAvailable()) {

                        if ((mContext as CurrencyConverterActivity).searching) {

                            // Same favorite toggle and case-insensitive copy into
                            // listCurrencyOrdered as in the row handler.
                            dataCurrency.setFavorites(!dataCurrency.getFavorites())
                            for (currencyData in ((mContext as CurrencyConverterActivity).listCurrencyOrdered!!)) {
                                if (currencyData.getName()!!.equals(dataCurrency.getName(), true)) {
                                    currencyData.setFavorites(dataCurrency.getFavorites())
                                }

                            }
                            listView.post {
                               notifyDataSetChanged() }

                            return
                        }
                        else
                        {if (dataCurrency.getName()==(mContext as CurrencyConverterActivity).getString(R.string.moreCurrency)) {
                            (mContext as CurrencyConverterActivity).showFavoritesView()
                            return
                        }

                            // Same origin selection as the row handler: reset the calculator to 1,
                            // clear focus, then apply the index in a posted runnable.
                            var index = (mContext as CurrencyConverterActivity).listCurrencyOrdered!!.indexOf(dataCurrency)


                            (mContext as CurrencyConverterActivity).setOrigineCalculator("1")
                            (mContext as CurrencyConverterActivity).setOrigineNumber(1.0)

                            (mContext as CurrencyConverterActivity).currencyList!!.clearFocus()
                            (mContext as CurrencyConverterActivity).currencyList!!.post(object : Runnable {

                                public override fun run() {
                                    selectedItem = index
                                    notifyDataSetChanged()

                                }
                            })

                            (mContext as CurrencyConverterActivity).showKeyboard()

                        }}
                    else
                    {
                        (mContext as CurrencyConverterActivity).startShoppingActivity()
                    }
                }
            })}
            else
            {

                // Outside search, there is no star, and any handlers from a search binding are
                // removed.
                favoritesImage.visibility= View.GONE
                // A row recycled from the search keeps no handler, so the list gets its taps and long presses.
                rowView.setOnClickListener(null)
                // setOnClickListener marks the view clickable even when given null, so clickable
                // is reset afterwards; without this, the row would still take the taps meant for
                // the list.
                rowView.isClickable = false
            }

        // The extra row returned earlier; every other row is returned here, with its listeners
        // either set for search or cleared.
        return rowView
    }
}
