package com.ch999.lib.view.dialog.bottomsheet

/** What a bottom-sheet list dialog shows: its data, search and filter, list params and height. */
interface BottomSheetListConfig<T> {
    fun getWindowHeightPercent(): Float?

    fun setWindowHeightPercent(windowHeightPercent: Float?)

    fun getRecyclerViewParams(): RecyclerViewParams<T>?

    fun setRecyclerViewParams(recyclerViewParams: RecyclerViewParams<T>?)

    fun isShowSearchView(): Boolean

    fun getData(): List<T>

    fun getFilter(): ((item: T, text: String?) -> Boolean)?
}
