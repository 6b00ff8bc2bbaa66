package com.ch999.lib.view.dialog

import android.app.Activity
import com.ch999.lib.common.extension.showSafely
import com.ch999.lib.view.dialog.bottomsheet.ListItem
import com.ch999.lib.view.dialog.common.CommonDialog

/** Menus of options, shown as a bottom-sheet list whose rows run their item's action. */
interface OptionDialogFactory : ListDialogFactory {
    fun createMenuDialog(activity: Activity, items: Array<ListItem>): CommonDialog =
        createListDialog(activity, items.toList(), null) { item, _ -> item.onClick() }
            .also { it.showSafely() }
}
