package com.ch999.lib.view.dialog.uiconfigurable

import androidx.recyclerview.widget.RecyclerView

/** The views of a dialog that its params fill. */
interface ViewProvider {
    val recyclerView: RecyclerView?
}
