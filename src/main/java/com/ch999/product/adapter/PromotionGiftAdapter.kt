/*
 * Shows the gift options of one promotion as rows, each listing its gifts with an image, a
 * description and a checkbox, and records the user's picks in a map shared with the caller. Picks
 * live in mSelectedGift under promotionMapKey as ppid to ppid-string entries. convert reads that
 * map to restore checked boxes, and each checkbox listener writes to it through addSelectedGift
 * and removeSelectedGift. The promotion's type sets the rule: 0 means every gift is given and the
 * boxes are hidden, while a positive type caps how many gifts may be chosen. Every checkbox bound
 * so far is kept by ppid, so the single-choice case can clear the others.
 */
package com.ch999.product.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.util.RouterUtil
import com.ch999.jiujibase.util.UserUtil
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.databinding.ItemProductDetailPromotionDialogGiftItemLayoutBinding
import com.ch999.product.databinding.ItemProductPromotionPackageGiftGoodsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageUtil
import java.util.HashMap
import route.RoutePaths

/**
 * mSelectedGift is changed in place, so the caller sees the selections without any callback.
 */
class PromotionGiftAdapter(
    private val promotionMapKey: String,
    private val promotionsBean: ProCityDetailEntity.PromotionsBean,
    private val mSelectedGift: MutableMap<String, MutableMap<Int, String>>
) : BaseQuickAdapter<ProCityDetailEntity.PromotionsBean.Option, BaseViewHolder>(R.layout.item_product_detail_promotion_dialog_gift_item_layout, promotionsBean.options) {

    /**
     * Every gift's checkbox, keyed by ppid; a row bound again replaces its gifts' boxes.
     */
    private val checkBoxList = SparseArray<CheckBox>()

    override fun convert(holder: BaseViewHolder, item: ProCityDetailEntity.PromotionsBean.Option) {
        val binding = ItemProductDetailPromotionDialogGiftItemLayoutBinding.bind(holder.itemView)

        // 是否屏蔽
        val options = if(promotionsBean.showFilterMemberLevel() &&
            !PromotionDialogListAdapter.isMemberLevelMatched(context, item.memberLevel)) arrayListOf() else item.list

        // A recycled row still holds the gift views of its previous option, so they are cleared
        // before this option's gifts are added.
        binding.llGiftList.removeAllViews()
        options.forEach { li ->
            val giftBinding = ItemProductPromotionPackageGiftGoodsBinding.inflate(
                LayoutInflater.from(context)
            )
            ImageUtil.loadImage(
                li.imagePath,
                giftBinding.ivGift,
                R.mipmap.default_log
            )

            giftBinding.ivGift.setOnClickListener { _ ->
                Router.Builder().url(li.link).context(context).go()
            }

            // Tapping the description opens the same gift link as the image.
            giftBinding.tvGiftDesc.setOnClickListener {
                giftBinding.ivGift.performClick()
            }

            giftBinding.tvGiftDesc.text = item.description

            binding.llGiftList.addView(giftBinding.root)

            setCheckBoxVisibility(
                promotionsBean.type,
                giftBinding.stageCheckbox
            )

            // A ppid counts as chosen when it appears under this promotion's key. The box is set
            // before its listener is attached below, so restoring it does not run the selection
            // logic again.
            val hadChecked = mSelectedGift[promotionMapKey]
                ?.containsKey(li.ppid) == true
            if (hadChecked) {
                giftBinding.stageCheckbox.isChecked = true
                giftBinding.giftCard.setStrokeColors(
                    ColorUtils.getColor(R.color.color_f21c1c)
                )
            }

            // Only with a positive type does tapping the whole card toggle the box, and that
            // toggle runs the listener below.
            if (promotionsBean.type > 0) {
                giftBinding.root.setOnClickListener {
                    giftBinding.stageCheckbox.isChecked =
                        !giftBinding.stageCheckbox.isChecked
                }
            }

            giftBinding.stageCheckbox
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // 会员等级不满足时不能勾选
                        if (promotionsBean.promotionType == 15 && !PromotionDialogListAdapter.isMemberLevelMatched(context, item.memberLevel)) {
                            // Clearing the box re-enters this listener unchecked. With a positive
                            // type, that removes the ppid, which was not yet stored, and resets
                            // the stroke.
                            giftBinding.stageCheckbox.isChecked = false
                            if(!UserUtil.isLogin(context)) {
                                RouterUtil.openUrl(context, RoutePaths.LOGIN)
                            }else{
                                ToastUtil.showTips(context, item.tips)
                            }
                            return@setOnCheckedChangeListener
                        }
                        when {
                            promotionsBean.type == 0 -> { // 买即赠
                                addSelectedGift(promotionMapKey, li.ppid)
                            }
                            // 最大等于多少件
                            (mSelectedGift[promotionMapKey]?.size ?: 0) < promotionsBean.type -> {
                                // With type 2 and one gift stored, 1 < 2, so the gift is added.
                                // The count covers every option row under this key, not just this
                                // row.
                                addSelectedGift(promotionMapKey, li.ppid)
                            }
                            else -> {
                                // Over the limit for multi-choice: the clicked box is rolled back.
                                if (promotionsBean.type != 1) {
                                    ToastUtil.showToast(
                                        context,
                                        "只能选择${promotionsBean.type}件赠品哦"
                                    )

                                    // For example, with type 3 and three gifts stored, a fourth is
                                    // refused. Unchecking re-enters the listener, whose remove
                                    // finds no stored ppid.
                                    buttonView.isChecked = false
                                    return@setOnCheckedChangeListener
                                }

                                // 单选的场景直接去掉其他的勾选
                                for (i in 0 until checkBoxList.size()) {
                                    val obj = checkBoxList.valueAt(i)
                                    if (obj !== giftBinding.stageCheckbox) {
                                        if (obj.isChecked) {
                                            // Each uncheck fires that box's own listener, which
                                            // removes its ppid. After the add below, the map holds
                                            // only this gift.
                                            obj.isChecked = false
                                        }
                                    }
                                }

                                addSelectedGift(promotionMapKey, li.ppid)
                            }
                        }
                        giftBinding.giftCard.setStrokeColors(
                            ColorUtils.getColor(R.color.color_f21c1c)
                        )
                    } else {
                        if (promotionsBean.type == 0) {
                            // Buy-and-get gifts cannot be deselected: the ppid is stored again and
                            // the box is re-checked, which re-enters the checked branch.
                            addSelectedGift(promotionMapKey, li.ppid)
                            ToastUtil.showToast(context, "买即赠赠品不能取消")
                            giftBinding.stageCheckbox.isChecked = true
                            return@setOnCheckedChangeListener
                        }

                        removeSelectedGift(promotionMapKey, li.ppid)
                        giftBinding.giftCard.setStrokeColors(
                            ColorUtils.getColor(R.color.es_w)
                        )
                    }
                }

            // A later gift with the same ppid replaces this entry.
            checkBoxList.put(li.ppid, giftBinding.stageCheckbox)
        }
    }

    private fun setCheckBoxVisibility(type: Int, checkBox: CheckBox) {
        // With type 0 every gift is given, so no choice is offered.
        if (type == GIFT_CLASS_ALL) {
            checkBox.visibility = View.GONE
        }else {
            checkBox.visibility = View.VISIBLE
        }
    }

    private fun addSelectedGift(key: String, ppid: Int) {
        // Reuses this key's inner map or starts a new one, then writes it back, so the first pick
        // under a key creates the entry.
        var map: MutableMap<Int, String> = if (mSelectedGift.containsKey(key)) {
            mSelectedGift[key]!!
        } else {
            HashMap()
        }
        map[ppid] = ppid.toString()
        mSelectedGift[key] = map
    }

    private fun removeSelectedGift(key: String, ppid: Int) {
        // A missing key or ppid is ignored. An emptied inner map stays under its key.
        if (mSelectedGift.containsKey(key)) {
            val map = mSelectedGift[key]!!
            if (map.containsKey(ppid)) {
                map.remove(ppid)
                mSelectedGift[key] = map
            }
        }
    }

    companion object {
        /**
         * These are values of promotionsBean.type: 1 is the single-choice case that clears the
         * other boxes, and 0 hides the checkboxes.
         */
        private const val GIFT_CLASS_SINGLE = 1
        private const val GIFT_CLASS_ALL = 0
    }
}
