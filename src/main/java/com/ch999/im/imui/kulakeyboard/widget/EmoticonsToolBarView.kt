/*
 * A row of text buttons, one added per addToolItem call in call order, each tagged with its set's
 * uuid. A tap reports that set to the listener, and setToolBtnSelect paints the button whose tag
 * matches in light grey and every other button transparent.
 */
package com.ch999.im.imui.kulakeyboard.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity

/**
 * One button per emoticon set; the selected set's button is highlighted.
 */
class EmoticonsToolBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    interface OnToolBarItemClickListener {
        fun onToolBarItemClick(pageSetEntity: PageSetEntity<out PageEntity<*>>?)
    }

    private var listener: OnToolBarItemClickListener? = null

    fun setOnToolBarItemClickListener(listener: OnToolBarItemClickListener) {
        this.listener = listener
    }

    fun addToolItem(pageSetEntity: PageSetEntity<*>) {
        addView(TextView(context).apply {
            // setToolBtnSelect matches buttons by this tag. uuid is random per set instance, so
            // the match is by instance, not by name.
            tag = pageSetEntity.uuid
            text = pageSetEntity.name
            setPadding(24, 12, 24, 12)
            setOnClickListener { listener?.onToolBarItemClick(pageSetEntity) }
        })
    }

    fun setToolBtnSelect(uuid: String) {
        for (i in 0 until childCount) {
            val button = getChildAt(i)
            // Kotlin == on the tag compares strings by value. A uuid that matches no button leaves
            // every button transparent.
            button.setBackgroundColor(if (button.tag == uuid) Color.LTGRAY else Color.TRANSPARENT)
        }
    }
}
