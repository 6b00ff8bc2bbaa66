/*
 * Handles a boolean result for a city-stock deposit. True opens the helper's deposit dialog, and
 * only when that dialog's callback fires is the chosen dialog closed and tab index 3 selected.
 * False just closes the chosen dialog.
 */
package com.ch999.product.helper

import com.ch999.product.data.DetailNoCacheEntity
import product.detail.view.ProductDetailView

/**
 * 城市小仓库：定金信息回调
 */
class CityStockDepositCallback(
    private val helper: ProductChosenDialogHelper,
    private val cityStock: DetailNoCacheEntity.CityStockBean,
    private val ppid: String?,
    private val closeChosenDialog: () -> Unit,
    private val interactionListener: ProductDetailView?
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            // A null ppid is passed on as an empty string.
            helper.showDepositDialog(cityStock.depositInfo, ppid ?: "") {
                closeChosenDialog.invoke()
                interactionListener?.onTabSelected(3)
            }
        } else {
            closeChosenDialog.invoke()
        }
    }
}
