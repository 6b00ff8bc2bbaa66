package com.ch999.product.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.PromotionCouponBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The promotions of the promotion dialog: each shows its title and its gift options
 * (PromotionGiftAdapter), whose choices go into selectedGift under the promotion's id, and the
 * coupons of a coupon promotion, each received by a tap.
 */
class PromotionDialogListAdapter(
    promotions: List<ProCityDetailEntity.PromotionsBean>,
    private val selectedGift: MutableMap<String, MutableMap<Int, String>>,
    private val coupons: Map<String, List<PromotionCouponBean.CouponListEntity>> = emptyMap(),
    private val onReceive: (PromotionCouponBean.CouponListEntity) -> Unit = {},
) : BaseQuickAdapter<ProCityDetailEntity.PromotionsBean, BaseViewHolder>(R.layout.item_product_promotion_dialog, promotions.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ProCityDetailEntity.PromotionsBean) {
        holder.getView<TextView>(R.id.tv_promotion_title).text = item.title
        holder.getView<RecyclerView>(R.id.rv_gifts).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PromotionGiftAdapter(item.id.orEmpty(), item, selectedGift)
        }
        val couponViews = holder.getView<LinearLayout>(R.id.ll_coupons)
        couponViews.removeAllViews()
        coupons[item.id].orEmpty().forEach { coupon ->
            couponViews.addView(TextView(context).apply {
                text = context.getString(if (coupon.isUserReceive) R.string.product_coupon_received else R.string.product_coupon_receive,
                    ImagePicker.formatPrice(coupon.price), coupon.name)
                setPadding(0, 12, 0, 12)
                setOnClickListener { onReceive(coupon) }
            })
        }
    }

    companion object {
        /** An option without a member level is for everyone; one with a level, for signed-in members. */
        @JvmStatic
        fun isMemberLevelMatched(context: Context, memberLevel: String?): Boolean =
            memberLevel.isNullOrEmpty() || ImagePicker.isLogin(context)
    }
}
