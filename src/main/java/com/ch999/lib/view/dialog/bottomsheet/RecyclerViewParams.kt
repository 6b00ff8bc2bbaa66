/*
 * Contract for a bottom sheet list: how its RecyclerView is laid out and filled, who receives item
 * clicks, and whether a click keeps the dialog open.
 */
package com.ch999.lib.view.dialog.bottomsheet

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.recyclerview.listener.PririlixOnItemWithDataClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

interface RecyclerViewParams<T> {
    fun createLayoutManager(context: Context): RecyclerView.LayoutManager

    fun setOnItemClickListener(onItemClickListener: PririlixOnItemWithDataClickListener<T>?)

    /**
     * BottomSheetListContent calls this during setup and then fills the returned adapter with the
     * data itself.
     */
    fun createAdapter(): BaseQuickAdapter<T, *>

    fun isKeepShowDialogOnItemClick(): Boolean

    fun getOnItemClickListener(): PririlixOnItemWithDataClickListener<T>?

    fun setKeepShowDialogOnItemClick(keepShowDialogOnItemClick: Boolean)
}
