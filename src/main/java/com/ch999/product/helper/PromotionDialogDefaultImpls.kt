/*
 * Supplies defaults for chosen and activityId, then forwards both to showPromotionDialogByChosen
 * on the callback.
 */
package com.ch999.product.helper

internal inline fun PromotionDialog.Callback.showPromotionDialogByChosen(
    chosen: Int = 2333,
    activityId: String? = null,
) = showPromotionDialogByChosen(chosen, activityId)
