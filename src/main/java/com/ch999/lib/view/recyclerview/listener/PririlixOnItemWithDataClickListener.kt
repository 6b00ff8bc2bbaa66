package com.ch999.lib.view.recyclerview.listener

/** A click on a list row, with the row's item and its position in the data. */
fun interface PririlixOnItemWithDataClickListener<T> {
    fun bind(item: T, position: Int)
}
