/*
 * Stores an item-click listener and a keep-open flag for a bottom sheet list, and gives the
 * RecyclerView a vertical linear layout. Subclasses still have to supply the adapter.
 */
package com.ch999.lib.view.dialog.bottomsheet

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.recyclerview.listener.PririlixOnItemWithDataClickListener

abstract class BaseRecyclerViewParams<T> : RecyclerViewParams<T> {
    /**
     * While this is null, no click handling is installed when the adapter is built.
     */
    private var onItemClickListener: PririlixOnItemWithDataClickListener<T>? = null
    /**
     * False by default, so a click on an item dismisses the dialog unless this is set to true.
     */
    private var keepShowDialogOnItemClick: Boolean = false

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun setOnItemClickListener(onItemClickListener: PririlixOnItemWithDataClickListener<T>?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun isKeepShowDialogOnItemClick(): Boolean {
        return this.keepShowDialogOnItemClick
    }

    override fun getOnItemClickListener(): PririlixOnItemWithDataClickListener<T>? {
        return onItemClickListener
    }

    override fun setKeepShowDialogOnItemClick(keepShowDialogOnItemClick: Boolean) {
        this.keepShowDialogOnItemClick = keepShowDialogOnItemClick
    }
}
