package com.fenrato.currency.Views.Custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.BaseAdapter
import android.widget.ListView
import com.fenrato.currency.Datas.CurrencyData
import com.fenrato.currency.Views.CurrencyConverterActivity
import java.util.Collections

/**
 * The converter's list. A long press picks a row up; dragging it over another row swaps the two
 * entries in the currency list, and releasing it has the activity reorder and save the list. Rows
 * are not dragged while the favourites view is open.
 */
class DynamicListView : ListView {

    private var currencyList: MutableList<CurrencyData>? = null
    private var mobilePosition = INVALID_POSITION

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setOnItemLongClickListener { _, _, position, _ ->
            // The last row is "more currencies", which has no entry to move.
            if (activity().getSearching() || position >= adapter.count - 1) return@setOnItemLongClickListener false
            mobilePosition = position
            // Keeps pull-to-refresh from taking the drag.
            parent.requestDisallowInterceptTouchEvent(true)
            true
        }
    }

    fun setCurrencyList(currencyList: MutableList<CurrencyData>?) {
        this.currencyList = currencyList
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mobilePosition == INVALID_POSITION) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val position = pointToPosition(event.x.toInt(), event.y.toInt())
                if (position != INVALID_POSITION && position != mobilePosition && position < adapter.count - 1) {
                    Collections.swap(currencyList!!, entry(mobilePosition), entry(position))
                    mobilePosition = position
                    (adapter as BaseAdapter).notifyDataSetChanged()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mobilePosition = INVALID_POSITION
                activity().reorderCurrency()
            }
        }
        return true
    }

    // The index in the currency list of the entry that a row shows.
    private fun entry(position: Int) = currencyList!!.indexOf(getChildAt(position - firstVisiblePosition).tag)

    private fun activity() = context as CurrencyConverterActivity
}
