package com.ch999.product.helper

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.product.adapter.PromotionDialogListAdapter
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.PromotionCouponBean

/**
 * The promotion dialog of the detail page; the page opens it through its Callback. The gifts
 * chosen stay in selectedGift (promotion id to the chosen ppids), which the page's buying sends; a
 * coupon promotion lists its coupons (promotion id to coupons), a tap receives one.
 */
class PromotionDialog(
    private val context: Context,
    private val promotions: List<ProCityDetailEntity.PromotionsBean>,
    private val selectedGift: MutableMap<String, MutableMap<Int, String>>,
    private val coupons: Map<String, List<PromotionCouponBean.CouponListEntity>> = emptyMap(),
    private val onReceive: (PromotionCouponBean.CouponListEntity) -> Unit = {},
) {
    private var adapter: PromotionDialogListAdapter? = null

    interface Callback {
        fun showPromotionDialogByChosen(chosen: Int, activityId: String?)
    }

    fun show(): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_product_promotion, null)
        val dialog = Dialog(context)
        view.findViewById<RecyclerView>(R.id.rv_promotions).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PromotionDialogListAdapter(promotions, selectedGift, coupons, onReceive).also { this@PromotionDialog.adapter = it }
        }
        view.findViewById<android.view.View>(R.id.btn_confirm).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        return dialog
    }

    /** Shows the coupons again, after one is received or the list has come. */
    fun refresh() {
        adapter?.notifyDataSetChanged()
    }
}
