/*
 * Builds a bottom-sheet list dialog over the given items. The content gets the bottom-sheet
 * layout, a title, a cancel button and a row adapter whose clicks pass the item and its position
 * on to the caller.
 */
package com.ch999.lib.view.dialog

import android.app.Activity
import com.ch999.lib.view.dialog.bottomsheet.BottomSheetListContent
import com.ch999.lib.view.dialog.bottomsheet.ListItem
import com.ch999.lib.view.dialog.bottomsheet.ListItemRecyclerViewParams
import com.ch999.lib.view.dialog.common.CommonDialog
import com.ch999.lib.view.dialog.common.R

/** Bottom-sheet list pickers. */
interface ListDialogFactory {
    /** A picker over [items] with a cancel button; a title shows the search box to filter them. */
    fun <T : ListItem> createListDialog(
        activity: Activity,
        items: List<T>,
        title: CharSequence?,
        onPick: (T, Int) -> Unit
    ): CommonDialog {
        val content = BottomSheetListContent(items).apply {
            setContentLayoutId(R.layout.dialog_pririlix_bottom_sheet)
            setTitle(title)
            // Only null is checked, so an empty title still shows the search box.
            setShowSearchView(title != null)
            setCancelText("取消")
            setRecyclerViewParams(ListItemRecyclerViewParams<T>().apply {
                setOnItemClickListener { item, position -> onPick(item, position) }
            })
        }
        // The dialog comes back unshown; the caller must show it.
        return CommonDialog(activity, content)
    }
}
