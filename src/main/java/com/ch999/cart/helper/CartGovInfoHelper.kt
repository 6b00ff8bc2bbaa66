/*
 * Shows government-subsidy pricing in the cart total area, using the subsidy info inside
 * CartArrivalData's discount detail. The tips view's visibility is always set first. The method
 * then returns early when there is no subsidy, so the price and offers views keep whatever other
 * code last put in them. With a subsidy, it writes the on-hand price, the tip text, and a
 * struck-through original price followed by the discount amount.
 */
package com.ch999.cart.helper

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.cart.R
import com.ch999.cart.model.CartArrivalData

class CartGovInfoHelper {
    fun update(view: View?, data: CartArrivalData?) {
        val cartTotalPrice = view?.findViewById<TextView?>(R.id.cart_total_price)
        val cartTotalOffers = view?.findViewById<TextView?>(R.id.cart_total_offers)
        view?.findViewById<TextView?>(R.id.tvGovTips)?.apply {
            val govInfo = data?.discountDetail?.govInfo
            // The tip shows only when data exists, haveGov is exactly true and the tips text is
            // non-empty; a null or false haveGov hides it.
            visibility = if (data != null && govInfo?.haveGov == true && !govInfo.tips.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        val govInfo = data?.discountDetail?.govInfo
        val allowGov = data != null && govInfo?.haveGov == true
        // Returning here skips every view update below, including the tips text.
        if (!allowGov) {
            return
        }
        // These !! assertions follow the allowGov check: haveGov == true can only hold when data,
        // discountDetail and govInfo are all non-null.
        val info = data!!.discountDetail!!.govInfo!!
        cartTotalPrice?.run {
            visibility = View.VISIBLE
            SpanUtils.with(this)
                    .append("¥").setFontSize(12, true).setBold().setForegroundColor(ColorUtils.getColor(R.color.colorPrimary))
                    .append(info.onHandPrice ?: "").setFontSize(16, true).setBold().setForegroundColor(ColorUtils.getColor(R.color.colorPrimary))
                    .create()
        }
        view?.findViewById<TextView?>(R.id.tvGovTips)?.apply {
            text = info.tips ?: ""
        }


        cartTotalOffers?.apply {
            // Only visibility depends on discountPrice; the span text is still rebuilt when the
            // line is hidden.
            visibility = if (!info.discountPrice.isNullOrEmpty()) View.VISIBLE else View.GONE
            SpanUtils.with(this)
                    .append("¥${info.originPrice}").setStrikethrough().setForegroundColor(ColorUtils.getColor(R.color.color_999))
                    .append("  优惠减：").append("¥${info.discountPrice}").setBold().setForegroundColor(ColorUtils.getColor(R.color.color_999))
                    .create()
        }
    }
}
