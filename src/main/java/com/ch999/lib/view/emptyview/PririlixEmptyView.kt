package com.ch999.lib.view.emptyview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** What an empty list shows. */
class PririlixEmptyView(context: Context) : AppCompatTextView(context) {
    init {
        text = "暂无数据"
        gravity = Gravity.CENTER_HORIZONTAL
        setTextColor(Color.GRAY)
    }
}
