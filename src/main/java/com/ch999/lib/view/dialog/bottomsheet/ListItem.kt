package com.ch999.lib.view.dialog.bottomsheet

import com.ch999.lib.view.dialog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A row of a menu or list dialog. */
interface ListItem {
    val text: CharSequence

    fun onClick()
}

/** A text row that runs [onClick] when picked. */
class TextListItem(override val text: CharSequence, private val onClick: () -> Unit) : ListItem {
    override fun onClick() = onClick.invoke()

    override fun toString(): String = text.toString()
}

/** Rows of [ListItem]s showing their text. */
class ListItemRecyclerViewParams<T : ListItem> : BaseRecyclerViewParams<T>() {
    override fun createAdapter(): BaseQuickAdapter<T, *> =
        object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_pririlix_list_text) {
            override fun convert(holder: BaseViewHolder, item: T) {
                holder.setText(R.id.tv_list_item, item.text)
            }
        }
}
