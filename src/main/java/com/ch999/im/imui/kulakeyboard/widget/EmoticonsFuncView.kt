/*
 * Shows emoticons as a seven-column grid. setAdapter picks the adapter's first set, and
 * setCurrentPageSet clears the grid and adds one TextView per item on the set's first page,
 * showing each item's toString. A tap passes the item to the adapter's onEmoticonClick. After
 * filling, the listener hears that the set changed and that page 0 is selected, so it must be
 * registered first to get these calls.
 */
package com.ch999.im.imui.kulakeyboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import com.ch999.im.imui.kulakeyboard.adapter.PageSetAdapter
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity

/**
 * Shows the first page of the current emoticon set as a grid; a tap hands the emoticon to the adapter.
 */
class EmoticonsFuncView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs) {
    interface OnEmoticonsPageListener {
        fun onPageSetChanged(pageSetEntity: PageSetEntity<out PageEntity<*>>?)

        fun onPageChanged(oldIndex: Int, newIndex: Int, pageSetEntity: PageSetEntity<out PageEntity<*>>?)

        fun onPageSelected(position: Int, pageSetEntity: PageSetEntity<*>?)
    }

    private var listener: OnEmoticonsPageListener? = null
    private var adapter: PageSetAdapter? = null
    var currentPageSet: PageSetEntity<*>? = null
        private set

    init {
        // Seven columns, so 20 items fill two full rows and put 6 in the third.
        columnCount = 7
    }

    fun setOnIndicatorListener(listener: OnEmoticonsPageListener) {
        this.listener = listener
    }

    fun setAdapter(adapter: PageSetAdapter?) {
        this.adapter = adapter
        setCurrentPageSet(adapter?.getPageSetEntityList()?.firstOrNull())
    }

    fun setCurrentPageSet(pageSetEntity: PageSetEntity<*>?) {
        removeAllViews()
        // A null set empties the grid and returns before assigning, so currentPageSet keeps the
        // earlier set and no listener is called.
        currentPageSet = pageSetEntity ?: return
        pageSetEntity.pages.firstOrNull()?.items?.forEach { item ->
            addView(TextView(context).apply {
                text = item.toString()
                textSize = 22f
                gravity = Gravity.CENTER
                setPadding(12, 12, 12, 12)
                // The adapter field is read at tap time, so a later setAdapter changes where taps
                // go.
                setOnClickListener { adapter?.onEmoticonClick?.invoke(item) }
            })
        }
        listener?.onPageSetChanged(pageSetEntity)
        // Always index 0, since only the first page is laid out.
        listener?.onPageSelected(0, pageSetEntity)
    }
}
