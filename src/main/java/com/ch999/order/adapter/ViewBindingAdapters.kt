/*
 * Data binding adapters for layout XML: android:imageUrl loads a URL into an ImageView through
 * loadImage, and android:singleClick attaches a listener through
 * ImagePicker.setOnSingleClickListener.
 */
package com.ch999.order.adapter

import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.ch999.jiujibase.util.ImagePicker
import com.scorpio.mylib.utils.loadImage

object ViewBindingAdapters {
    @BindingAdapter(value = ["android:imageUrl"])
    @JvmStatic
    fun setImageUrl(view: ImageView, imageUrl: String) {
        loadImage(imageUrl, view)
    }

    @BindingAdapter(value = ["android:singleClick"], requireAll = true)
    @JvmStatic
    fun setSingleClick(view: View, value: View.OnClickListener) {
        ImagePicker.setOnSingleClickListener(view, value)
    }

}
