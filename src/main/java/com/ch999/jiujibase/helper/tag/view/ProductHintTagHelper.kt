/*
 * Declares the contract for loading timeliness tags into a product list adapter, together with two
 * shared helpers. One helper merges loaded hint tags with plain tag names into one list. The other
 * gives a tag view white text and a green gradient background.
 */
package com.ch999.jiujibase.helper.tag.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.ch999.jiujibase.data.HintTag
import com.ch999.lib.view.textview.TextViewHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ch999.lib.view.drawable.DrawableHelper

interface ProductHintTagHelper<T> {

    fun loadTimelinessTags(list: List<T>?, adapter: BaseQuickAdapter<T, *>)

    companion object {

        const val TAG_TIMELINESS = 18

        // Loaded tags come first in their given order, then one new tag per name. Null inputs add
        // nothing. For example, one loaded tag plus names "A" and "B" yields three tags, the last
        // two with type 2.
        fun buildHintTags(
            loadedHintTags: List<HintTag>?,
            tagNames: List<String>?,
            defaultTagType: Int = 2
        ): List<HintTag> {
            val resultTags = mutableListOf<HintTag>()
            loadedHintTags?.let { resultTags.addAll(it) }
            tagNames?.forEach { tagName ->
                resultTags.add(
                    HintTag().apply {
                        text = tagName
                        type = defaultTagType
                    }
                )
            }
            return resultTags
        }

        // backgroundView defaults to textView, so the gradient sits behind the text itself. Pass
        // another view to paint a container instead. With a null textView, only the background is
        // set.
        fun applyTagStyle(
            textView: TextView?,
            cornerRadius: Float,
            backgroundView: View? = textView
        ) {
            textView?.apply {
                setTextColor(Color.WHITE)
                TextViewHelper.applyStyle(this)
            }
            // Left-to-right gradient between two greens, rounded by cornerRadius.
            backgroundView?.background = DrawableHelper.createGradientDrawable(
                cornerRadius,
                GradientDrawable.Orientation.LEFT_RIGHT,
                Color.parseColor("#02BB33"),
                Color.parseColor("#05B964")
            )
        }
    }
}
