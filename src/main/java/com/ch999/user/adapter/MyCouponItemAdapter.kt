/*
 * Binds coupon list items to a card layout, picking each view's visibility, text, colors and
 * button behavior from the item's flags (isMyExchangeCoupon, isUserReceive, isMyRecommend,
 * btnType) and its youHuiMaColorV1 color set. Each color goes through parseColor with a hard-coded
 * default. User actions leave the adapter through three callback properties the owner sets, and
 * confirmation dialogs guard the exchange and cancel-exchange paths. findPositionByCode prepares a
 * list, submits it with setList and returns the index of a coupon code so the caller can locate
 * that item.
 */
package com.ch999.user.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import com.ch999.commonUI.BottomDialog
import com.ch999.commonUI.ToastUtil
import com.ch999.commonUI.dpToPx
import com.ch999.jiujibase.util.CartSuspensionDefaultImpls
import com.ch999.jiujibase.util.JumpUtil
import com.ch999.jiujibase.util.applyDarkModeAlpha
import com.ch999.jiujibase.util.gradient
import com.ch999.jiujibase.util.parseColor
import com.ch999.jiujibase.util.parsePrice
import com.ch999.jiujibase.util.withAlpha
import com.ch999.user.R
import com.ch999.user.databinding.DialogCancelExchangeCouponBinding
import com.ch999.user.databinding.ItemMyCouponBinding
import com.ch999.user.model.MyCouponListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.utils.ImageLoader
import kotlin.math.roundToInt

class MyCouponItemAdapter : BaseQuickAdapter<MyCouponListBean.ListBean, BaseViewHolder>(R.layout.item_my_coupon, null) {

    /**
     * Called from the action button only when no earlier click branch matches, and from the
     * positive button of the exchange confirmation dialog; while null, those taps do nothing.
     */
    var onGetCoupon: ((MyCouponListBean.ListBean) -> Unit)? = null
    /**
     * Receives the item's integralCoupon only after the user taps confirm in the cancel-exchange
     * dialog, never directly from a list tap.
     */
    var onCancelExchange: ((MyCouponListBean.ListBean.IntegralCoupon) -> Unit)? = null
    /**
     * Invoked for every tap on an item with btnType 1, whatever its receive or exchange state.
     */
    var onShareCoupon: ((MyCouponListBean.ListBean) -> Unit)? = null

    // ── 颜色常量 ──────────────────────────────────────────────────────────────
    private val colorPinkBg    = "#FFE5E5".toColorInt()  // 分割线 / 左侧渐变起始默认色
    private val colorLightRed  = "#F99999".toColorInt()  // 面值文字默认色
    private val colorRed       = "#F21C1C".toColorInt()  // 标签默认色 / 按钮渐变终点
    private val colorOrange    = "#FF6404".toColorInt()  // 按钮渐变起点（非送好友态）
    private val colorPeach     = "#FFD0A0".toColorInt()  // 送好友按钮渐变终点
    private val colorCream     = "#FFF2D7".toColorInt()  // 送好友按钮渐变起点
    private val colorBrown     = "#4E2A0E".toColorInt()  // 送好友按钮文字



    /** 弹出取消兑换弹框 */
    @SuppressLint("SetTextI18n")
    private fun showIntegralDialog(coupon: MyCouponListBean.ListBean.IntegralCoupon) {
        // The dialog view is inflated fresh on each call, so its listeners always capture the
        // coupon passed in.
        val binding = DialogCancelExchangeCouponBinding.inflate(LayoutInflater.from(context))
        binding.tvIntegral.text = "${coupon.integral}积分"
        // The width is 80% of the screen width, rounded; for example 1080 px gives 864 px.
        // showBottomDialog may return null, so every later use goes through a safe call.
        val dialog: BottomDialog? = ToastUtil.showBottomDialog(
            context,
            binding.root,
            0,
            (CartSuspensionDefaultImpls.getScreenWidth(context).toFloat() * 0.8f).roundToInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.tvCancel.setOnClickListener { dialog?.dismiss() }
        binding.tvConfirm.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            dialog?.dismiss()
            onCancelExchange?.invoke(coupon)
        }
        dialog?.show()
    }

    /** 积分兑换确认弹框 */
    private fun showUseConfirmDialog(bean: MyCouponListBean.ListBean) {
        // A non-empty existCardText replaces the generated prompt entirely; otherwise the message
        // is built from point, limitPrice and price.
        val message = if (bean.existCardText.isNullOrEmpty()) {
            "确定使用${bean.point}积分兑换满${bean.limitPrice}减${bean.price}元优惠券吗？"
        } else {
            bean.existCardText
        }
        // Only the positive "确定" button has a handler, and it forwards the bean to onGetCoupon.
        // Cancelling just closes the dialog.
        ToastUtil.showConfirmDialog(
            context,
            "温馨提示",
            message,
            "确定",
            "取消",
            false,
            { _, _ -> onGetCoupon?.invoke(bean) },
            null
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MyCouponListBean.ListBean) {
        // Views are recycled between items, so every visibility, text, color and listener is set
        // on every call; a branch that skipped a reset would show state left by a previous item.
        val binding = ItemMyCouponBinding.bind(holder.itemView)

        // ── 左上角标签 ──────────────────────────────────────────────────────
        // 兑换券不展示，其他显示 largeCategoryName
        if (item.isMyExchangeCoupon) {
            binding.tvLargeCategory.visibility = View.GONE
        } else {
            if (!item.largeCategoryName.isNullOrEmpty()) {
                binding.tvLargeCategory.visibility = View.VISIBLE
                binding.tvLargeCategory.text = item.largeCategoryName
            } else {
                binding.tvLargeCategory.visibility = View.GONE
            }
        }

        // ── 面值 ────────────────────────────────────────────────────────────
        // 价格大于 0 时显示单位并使用 26 字号，否则隐藏单位并使用 22 字号
        val isHighAmount = parsePrice(item.price) > 0f
        // For example, a price of "0" parses to 0, which hides the unit and uses 22 sp. Any
        // positive value shows the unit at 26 sp.
        binding.tvPriceUnit.visibility = if (isHighAmount) View.VISIBLE else View.GONE
        binding.tvCouponPrice.textSize = if (isHighAmount) 26f else 22f
        binding.tvCouponPrice.text = item.price
        binding.tvCouponUseDesc.visibility = if (item.limitPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvCouponUseDesc.text = item.limitPrice

        // ── middle 标签（subLabel）──────────────────────────────────────────
        // 兑换券显示 item.type.name，其他优惠券显示 item.categoryName
        // 空字符串时隐藏（gone）
        binding.rbCouponTag.text = if (item.isMyExchangeCoupon) item.type.name else item.categoryName
        // This reads back the text just assigned, so a null name and an empty name both hide the
        // tag.
        binding.rbCouponTag.visibility = if (binding.rbCouponTag.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        // ── 有效期 ──────────────────────────────────────────────────────────
        // validTime 为空且 limit.size > 1 时，用 limit 最后一项替代
        var useTime = false // 标识是否使用了 limit 的最后一项
        // For example, with validTime empty and limit = [a, b, c], tvValidTime shows c and tvLimit
        // shows "a，b". With only one limit entry, validTime is used even if empty and the entry
        // stays in tvLimit.
        var ff = if (item.validTime.isNullOrEmpty() && item.limit.size > 1) {
            useTime = true
            item.limit.last()
        }else{
            item.validTime
        }
        binding.tvValidTime.text = ff
        val array = if(useTime){
            // subList drops the entry already shown as the valid time, so it does not appear
            // twice.
            item.limit.subList(0, item.limit.size - 1)
        }else{
            item.limit
        }
        binding.tvLimit.text = array?.joinToString("，")

        // ── 左上角标签 label ────────────────────────────────────────────────
        if (StringUtils.isEmpty(item.labelV1)) {
            binding.ivLabel.visibility = View.GONE
        } else {
            binding.ivLabel.visibility = View.VISIBLE
            ImageLoader.load(item.labelV1, binding.ivLabel)
        }

        // ── imageUrlV2 图片 ──────────────────────────────────────────────────
        if (StringUtils.isEmpty(item.imageUrlV2)) {
            binding.ivImageLabel.visibility = View.GONE
        } else {
            binding.ivImageLabel.visibility = View.VISIBLE
            ImageLoader.load(item.imageUrlV2, binding.ivImageLabel)
        }

        // ── 面值颜色：buttonTextColor ────────────────────────────────────────
        val marketPriceColor = item.youHuiMaColorV1.buttonTextColor.parseColor(colorLightRed)
        binding.tvPriceUnit.setTextColor(marketPriceColor)
        binding.tvCouponPrice.setTextColor(marketPriceColor)
        binding.tvCouponUseDesc.setTextColor(marketPriceColor)

        // ── 左上角标签背景：labelColor ──────────────────────────────────────
        binding.tvLargeCategory.setBackgroundColor(item.youHuiMaColorV1.labelColor.parseColor(colorRed))

        // ── middle 标签：subLabelColor ───────────────────────────────────────
        // subLabelColor 加 10% 透明度作为背景
        val labelColor = item.youHuiMaColorV1.subLabelColor.parseColor(colorRed)
        binding.rbCouponTag.setBackgroundColor(labelColor.withAlpha(0.1f))
        binding.rbCouponTag.setTextColor(labelColor)
        //推荐语 优惠券
        if (item.myRecommendTitle.isNullOrEmpty()){
            binding.tvRecommendTitle.visibility = View.GONE
        }else{
            binding.tvRecommendTitle.visibility = View.VISIBLE
            binding.tvRecommendTitle.text = item.myRecommendTitle
        }



        // ── 按钮文字 & 样式 ──────────────────────────────────────────────────
        // 送好友（btnType=1）：奶油色底 + 深棕字，点击触发分享
        // 其他：渐变橙红 + 白字
        if (item.btnType == 1) {
            binding.btnAction.setGradient(intArrayOf(colorCream, colorPeach))
            binding.btnAction.setTextColor(colorBrown)
            // btnText is read only in this branch; the other branch always uses fixed labels.
            binding.btnAction.text = if (item.btnText.isNullOrEmpty()) "送好友" else item.btnText
        } else {
            binding.btnAction.setGradient(intArrayOf(colorOrange, colorRed))
            binding.btnAction.setTextColor(Color.WHITE)
            // For unreceived items the recommend check comes first; received items and any
            // remaining cases get "去使用".
            binding.btnAction.text = when {
                !item.isUserReceive && item.isMyRecommend -> "领取"
                !item.isUserReceive && item.isMyExchangeCoupon -> "${item.point}积分兑换"
                else -> "去使用"
            }
        }

        // ── 取消兑换按钮：ruleCode 非空时显示 ───────────────────────────────
        binding.cancelExchange.visibility = if (item.integralCoupon?.ruleCode.isNullOrEmpty()) View.GONE else View.VISIBLE

        // ── 分割线颜色：borderLineColor ──────────────────────────────────────
        binding.dividerView.applyDarkModeAlpha()// 虚线分割线
        binding.dividerView.setBgColor(item.youHuiMaColorV1.borderLineColor.parseColor(colorPinkBg))


        // ── 左侧渐变背景：cardUpColor → cardDownColor ───────────────────────
        val cardDownColor = item.youHuiMaColorV1.cardDownColor.parseColor(Color.WHITE)

        // cardDownColor is both the gradient's end color and the card background below, so the
        // left strip fades into the card.
        val cardUpColor = item.youHuiMaColorV1.cardUpColor.parseColor(colorPinkBg)

        // 动态设置渐变 背景色
        val gradient = gradient(
            0,
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(cardUpColor, cardDownColor)
        )
        binding.bgLeft.setBackground(gradient)

        // 兑换券不显示左侧背景
        binding.bgLeft.visibility = if (item.isMyExchangeCoupon)  View.INVISIBLE else View.VISIBLE

        // 标签隐藏时调整布局的上边距和底部约束
        val layoutParams = binding.layoutCouponInfo.layoutParams as ConstraintLayout.LayoutParams
        // This depends on rbCouponTag's visibility set earlier in this call, so it must stay after
        // that assignment. When the tag is hidden, the info block drops 22 dp from the top and is
        // freed from the parent bottom. When the tag is shown, it has no top margin and is pinned
        // to the bottom.
        if (binding.rbCouponTag.visibility == View.GONE){
            layoutParams.topMargin =  context.dpToPx(22f)
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }else{
            layoutParams.topMargin = 0
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // 卡片背景色：cardDownColor
        binding.cardCoupon.setCardBackgroundColor(cardDownColor)

        // 动态设置最后一个 条目距离底部间距
        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last position gets the 20 dp bottom gap; for example, with 5 items, position 4
        // gets it and 0–3 get 0. Reassigning lp applies the change.
        lp.bottomMargin = if (holder.absoluteAdapterPosition >= itemCount - 1) context.dpToPx(20f) else 0
        binding.root.layoutParams = lp

        // ── 点击事件 ────────────────────────────────────────────────────────
        binding.cancelExchange.setOnClickListener {
            // The button is shown only when ruleCode is non-empty, and a null integralCoupon makes
            // the tap do nothing.
            val coupon = item.integralCoupon ?: return@setOnClickListener
            showIntegralDialog(coupon)
        }

        // Received coupons open limitUrl. Everything left, such as an unreceived recommended
        // coupon, goes to onGetCoupon.
        binding.btnAction.setOnClickListener {
            // Branch order matters here. btnType 1 always shares, even for exchange or received
            // coupons, and an exchange coupon not yet received asks for confirmation before the
            // received check is reached.
            when{
                // 送好友：弹出分享
                item.btnType == 1 -> onShareCoupon?.invoke(item)
                // 兑换券：弹出兑换确认框
                !item.isUserReceive && item.isMyExchangeCoupon -> showUseConfirmDialog(item)
                // 已领取：跳转使用链接
                item.isUserReceive -> JumpUtil.openUrl(context, item.limitUrl)
                // 未领取：领取
                else ->onGetCoupon?.invoke(item)
            }
        }

        // A card tap opens couponDetailUrl whatever the button state.
        binding.cardCoupon.setOnClickListener {
            // 跳转优惠券详情
            item.couponDetailUrl.let { JumpUtil.openUrl(context, it) }
        }
    }

    /**
     * This rewrites myRecommendTitle in place: the first bean with myCouponType 0 gets "可用优惠券",
     * later ones with myCouponType 0 get "", and others are untouched. Titles are set even when
     * code is empty, because the early return only skips matching. With duplicate codes the last
     * index wins. The result is -1 for a null list, an empty code or no match. For example, types
     * [1,0,0] with code matching index 2 give titles at indexes 1 and 2 and return 2.
     */
    fun findPositionByCode(list: List<MyCouponListBean.ListBean>?, code: String?): Int {
        var position = -1
        list?.let {
            var recommendTitle = false
            it.forEachIndexed { index, bean ->
                if (bean.myCouponType == 0) {
                    if (!recommendTitle) {
                        recommendTitle = true
                        bean.myRecommendTitle = "可用优惠券"
                    } else {
                        bean.myRecommendTitle = ""
                    }
                }
                if (code.isNullOrEmpty()) {
                    return@forEachIndexed
                }
                if (bean.code == code) {
                    position = index
                }
            }
        }
        // The list is submitted after the titles are set, so convert shows the title only on the
        // first item with myCouponType 0.
        setList(list)
        return position
    }

}
