/*
 * addServiceViews adds one TextView row per service to parent, summing up the SKUs already bought.
 * A tap fetches the choices and lists them in an AlertDialog, and the picked option's ppid is sent
 * to changeSpec. Rows never redraw themselves: after a change they depend on the hosting
 * activity's loadData, which runs only when that activity is a BaseActivity. Errors from either
 * request are shown as a toast.
 */
package com.ch999.cart.widget

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ch999.baseres.BaseActivity
import com.ch999.cart.R
import com.ch999.cart.model.CartProductSpecData
import com.ch999.cart.model.ProductServiceEntity
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.util.CacheResultCallback
import norreto.NorreToService
import okhttp3.Call

/**
 * The service rows under a product of the confirm page. A tap asks the server for the services the
 * product may take (NorreToService.getSpec), and the one picked replaces the product's service
 * (changeSpec); the page then loads the order again.
 */
class CommodityServiceWidget {
    companion object {
        fun addServiceViews(
            parent: ViewGroup,
            serviceSelected: String?,
            basketId: String,
            sourceType: Int,
            businessType: String?,
            services: List<CartProductSpecData.PririlixServiceBean>?,
            orderSourceType: Int,
            activity: Activity
        ) {
            // A null service list adds no rows.
            services?.forEach { service ->
                val bought = service.sku.filter { it.isIsBought }
                val row = TextView(activity)
                // For example, service X with bought SKUs A at 99 and B at 49 reads "[服务] X：A
                // ¥99、B ¥49  ›"; with none bought it reads "[服务] X：未选择  ›".
                row.text = "[服务] ${service.name.orEmpty()}：" +
                    (if (bought.isEmpty()) "未选择" else bought.joinToString("、") { "${it.name} ¥${it.price}" }) + "  ›"
                row.textSize = 12f
                row.setTextColor(ContextCompat.getColor(activity, R.color.font_dark))
                // setPadding takes pixels, so these values are not scaled by screen density.
                row.setPadding(24, 8, 24, 8)
                // The service name is sent as productType and businessType as orderType; nulls
                // become empty strings.
                row.setOnClickListener { chooseService(activity, basketId, service.name.orEmpty(), businessType.orEmpty()) }
                parent.addView(row)
            }
        }

        private fun chooseService(activity: Activity, basketId: String, productType: String, orderType: String) {
            NorreToService().getSpec(basketId, productType, orderType, object : CacheResultCallback<ProductServiceEntity>(activity) {
                override fun onSucc(entity: ProductServiceEntity, extra: String?, extraMsg: String?, id: Int) {
                    // Options already selected get a check-mark prefix; names keeps entity.list's
                    // order, so the tapped index maps back to the same entry.
                    val names = entity.list.map { (if (it.selected) "✓ " else "") + "${it.name} ¥${it.price}" }
                    // Falls back to the service name when the response carries no title.
                    AlertDialog.Builder(activity).setTitle(entity.title ?: productType)
                        .setItems(names.toTypedArray()) { _, which -> changeService(activity, basketId, entity.list[which].ppid, orderType) }
                        .show()
                }

                override fun onError(call: Call?, e: Exception, id: Int) {
                    ToastUtil.show(activity, e.message)
                }
            })
        }

        private fun changeService(activity: Activity, basketId: String, ppid: Int, orderType: String) {
            // The Int ppid is sent as a string.
            NorreToService().changeSpec(basketId, ppid.toString(), orderType, object : CacheResultCallback<String>(activity) {
                // The returned body is ignored; the new service appears only through the page
                // reload.
                override fun onSucc(result: String?, extra: String?, extraMsg: String?, id: Int) {
                    (activity as? BaseActivity)?.loadData()
                }

                override fun onError(call: Call?, e: Exception, id: Int) {
                    ToastUtil.show(activity, e.message)
                }
            })
        }
    }
}
