/*
 * Extension functions that remove every item decoration from a RecyclerView.
 */
package app.recycler.util

import androidx.recyclerview.widget.RecyclerView

/**
 * 移除RV所有itemDecoration
 */
fun RecyclerView.removeAllItemDecorations() {
    // Index 0 is removed because the count shrinks after each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

/**
 * 清除所有itemDecoration
 */
fun RecyclerView.clearItemDecorations() {
    removeAllItemDecorations()
}
