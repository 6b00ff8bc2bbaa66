/*
 * Applies an image size string such as "750,300" to a ConstraintLayout child as the dimension
 * ratio "750:300".
 */
package com.ch999.home.holder.base

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

object DimensionRatioHelper {

    /**
     * 模块图片尺寸规范
     * @param view           需要规整的view
     * @param imageSizeStr   图片尺寸参数
     */
    fun applyDimensionRatio(view: View?, imageSizeStr: String?) {
        if (view == null) return
        if (imageSizeStr == null) return
        val layoutParams = view.layoutParams
        if (layoutParams !is ConstraintLayout.LayoutParams) {
            return
        }
        val imageRatio = imageSizeStr.split(",")
        // Only the first two comma fields are used. With fewer than two, the view is left
        // untouched.
        if (imageRatio.size < 2) return

        val ratioString =  "${imageRatio[0]}:${imageRatio[1]}"
        // The params are reassigned only when the ratio changes, so an unchanged ratio triggers no
        // relayout.
        if (layoutParams.dimensionRatio != ratioString){
            layoutParams.dimensionRatio = ratioString
            view.layoutParams = layoutParams
        }

    }
}
