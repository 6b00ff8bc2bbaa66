/*
 * An edit text that exposes its current text as a string and forwards each text change to a
 * callback with the change's start and length.
 */
package com.ch999.lib.view.searchview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A search box that reports each change of its text. */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /**
     * Null when the edit text has no text object.
     */
    val inputTxt: String?
        get() = text?.toString()

    /**
     * Each call adds another watcher, and earlier ones stay. The callback gets start and count,
     * the number of characters just inserted; before is dropped. For example, typing "c" after
     * "ab" gives start 2 and count 1.
     */
    fun setInputChange(onChange: (text: CharSequence?, start: Int, count: Int) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                onChange(s, start, count)

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }
}
