/*
 * Flags each list entry as the first or the last of its list.
 */
package com.ch999.lib.view.dialog.bottomsheet

/**
 * 为数据项添加首尾属性，标记是第一个还是最后一个item
 */
interface BottomSheetItem {
    var isFirst: Boolean

    var isLast: Boolean

    companion object {
        /**
         * A null list is ignored. A one-item list gets both flags set to true.
         */
        fun updatePositions(list: List<BottomSheetItem>?) {
            list?.forEachIndexed { index, item ->
                item.isFirst = index == 0
                item.isLast = index == list.lastIndex
            }
        }
    }
}
