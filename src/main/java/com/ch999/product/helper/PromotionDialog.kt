package com.ch999.product.helper

/** The promotion dialog of the detail page; the page opens it through its Callback. */
class PromotionDialog {
    interface Callback {
        fun showPromotionDialogByChosen(chosen: Int, activityId: String?)
    }
}
