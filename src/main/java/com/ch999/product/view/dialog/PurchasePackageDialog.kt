/*
 * A bottom sheet that lists recommended product packages, each with its goods rows, a total price
 * and a buy button. bindPackages rebuilds the package container from a list, records each
 * package's goodsPPidList in buyPPidMap, fills goods rows through addGoodsViews, then shows the
 * dialog and reports a popup event. A buy click looks up that package's ppid list and hands it,
 * with the package id and 1-based position, to the listener from setOnBuyClickListener before
 * closing the dialog. Exposure checks run on show and on every scroll and stop on dismiss.
 */
package com.ch999.product.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.commonUI.BottomDialog
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.exposure.ExposureHelper
import com.ch999.jiujibase.exposure.bindExposureData
import com.ch999.jiujibase.util.GoodsHelper
import com.ch999.jiujibase.util.PririlixTools
import com.ch999.jiujibase.util.LabelSpan
import com.ch999.jiujibase.util.ViewUtils
import com.ch999.jiujibase.view.DrawableTextView
import com.ch999.jiujibase.view.RoundedCornerDrawable
import com.ch999.lib.statistics.Statistics2
import com.ch999.product.R
import com.ch999.product.databinding.DialogPurchasePackageBinding
import com.ch999.product.databinding.ItemPurchasePackageBinding
import com.ch999.product.databinding.ItemPurchaseProductBinding
import com.scorpio.mylib.utils.ImageLoader
import helper.DialogHelper

class PurchasePackageDialog(val context: Context) : BottomDialog(context) {

    /**
     * Though lazy, this is inflated during construction, because the exposureHelper initializer
     * reads its scrollView.
     */
    private val purchasePackageVB by lazy { DialogPurchasePackageBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Receives the package's ppid list, the package id as a string, and the package's 1-based
     * position in the bound list.
     */
    private var onBuyClickListener: ((List<String>, String, Int) -> Unit)? = null

    /**
     * Cleared and refilled on each bindPackages call; only packages that have goods get an entry,
     * and buy clicks read it at click time.
     */
    private var buyPPidMap: MutableMap<ProductPackageBean, List<String>> = mutableMapOf()

    private val exposureHelper = ExposureHelper(purchasePackageVB.scrollView, null, null)

    init {
        // Sheet background: the first two radii get 15dp and the last two 0.
        val drawable = RoundedCornerDrawable().apply {
            setColor(Color.WHITE)
            SizeUtils.dp2px(15f).apply {
                setRadii(
                    this, this, 0, 0
                )
            }
        }
        purchasePackageVB.root.apply {
            background = drawable
        }
        // Height is the screen width, capped by screen height minus 244dp; on a 2340px-tall screen
        // at density 3 the cap is 2340 - 732 = 1608px.
        height = ScreenUtils.getScreenWidth()
        maxHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(244f)
        setCustomView(purchasePackageVB.root)
        // Size, content view and peek height are all assigned before setupDialog runs.
        peekHeight = 0
        setupDialog()

        // The title's drawable works as the close button.
        purchasePackageVB.titleView.setOnDrawableClickListener(object :
            DrawableTextView.OnDrawableClickListener {
            override fun onDrawableClick() {
                DialogHelper.closeDialog(dialog)
            }
        })

        // Rechecking on every scroll lets items that scroll into view be counted as exposed.
        purchasePackageVB.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            exposureHelper.checkExposure()
        })

        dialog.setOnDismissListener {
            exposureHelper.stopExposure()
        }

        dialog.setOnShowListener {
            exposureHelper.checkExposure()
        }

    }

    /**
     * Inflates and attaches one product row per goods entry; a null list adds nothing. All rows
     * share the single image background drawable.
     */
    private fun addGoodsViews(
        ppid: String?,
        groupId: Int,
        groupIndex: Int,
        goodsList: List<ProductNewPackageBean.GoodsBean>?,
        purchaseProductLayout: LinearLayout
    ) {
        val drawable = RoundedCornerDrawable().apply {
            setColor(ColorUtils.getColor(R.color.es_gr9))
            setCornerRadius(SizeUtils.dp2px(4f).toFloat())
        }
        goodsList?.forEach { bean ->
            ItemPurchaseProductBinding.inflate(LayoutInflater.from(context), purchaseProductLayout, true).apply {
                ImageLoader.load(bean.picUrl, picView)
                nameView.text = bean.name
                // A missing reduction becomes an empty string before it reaches the price
                // formatters.
                val reducedPrice = bean.reducedPrice ?: ""
                val originalPrice = formatOriginalPrice(reducedPrice, bean.originalPrice.toString())
                // Builds a two-line price: "¥" at 13sp and the discounted price at 16sp, both bold
                // red, then a grey 11sp struck-through original price only when there is a
                // reduction. With original 100 and reduction 20, the first line is formatted from
                // 80 and the second from 100.
                SpanUtils.with(priceView)
                    .append("¥").setFontSize(13, true).setForegroundColor(ColorUtils.getColor(R.color.es_red1)).setBold()
                    .append(formatDiscountPrice(reducedPrice, bean.originalPrice.toString()))
                    .setForegroundColor(ColorUtils.getColor(R.color.es_red1)).setBold().setFontSize(16, true).append("\n" +
                        if(originalPrice.isEmpty()) {
                            ""
                        } else {
                            "¥$originalPrice"
                        }
                    ).setFontSize(11, true).setForegroundColor(ColorUtils.getColor(R.color.es_9c)).setStrikethrough().create()
                picView.background = drawable

                root.setOnClickListener {

                    // Clicking the goods of the product already shown under ppid does nothing; any
                    // other goods is added through GoodsHelper and reported with its package index
                    // and id.
                    if (ppid != bean.ppid.toString()) {
                        GoodsHelper.addPackageGoods(context, bean.ppid.toString(), false)
                        Statistics2.reportEvent(
                            "productRecommendPackageClickGoods", ppid, "推荐套餐弹窗-套餐商品点击",
                            params = mutableMapOf(
                                Pair("ppid", bean.ppid),
                                Pair("index", groupIndex),
                                Pair("id", groupId)
                            ))
                    }

                }
            }
        }


    }

    // Price after the reduction; the original price when there is no reduction.
    private fun formatDiscountPrice(
        reducedPrice: String,
        originalPrice: String
    ): CharSequence {
        // When the reduction parses above zero, the shown price is original minus reduction,
        // formatted again.
        return if (PririlixTools.parsePrice(reducedPrice) > 0) {
            PririlixTools.formatPrice(
                (PririlixTools.parsePrice(originalPrice) - PririlixTools.parsePrice(
                    reducedPrice
                )).toString()
            )
        } else {
            PririlixTools.formatPrice(originalPrice)
        }
    }

    // Original price to show struck through, empty when there is no reduction.
    private fun formatOriginalPrice(
        reducedPrice: String,
        originalPrice: String
    ): CharSequence = if (PririlixTools.parsePrice(reducedPrice) > 0) {
        PririlixTools.formatPrice(
            originalPrice
        )
    } else {
        ""
    }

    fun setOnBuyClickListener(onClickListener: (List<String>, String, Int) -> Unit) {
        this.onBuyClickListener = onClickListener
    }

    /**
     * Each call replaces the previous content and then shows the dialog, so it can be called
     * repeatedly with new data.
     */
    fun bindPackages(packList: MutableList<ProductPackageBean>, ppid: String?) {

        // The exposure key is set before the items carrying exposure data are created.
        exposureHelper.setExposureKey(ppid)

        this.purchasePackageVB.packageContainer.removeAllViews()

        buyPPidMap.clear()

        // The position counts every package, including skipped ones, so for [A with no goods, B] B
        // is reported as position 2.
        packList.forEachIndexed { index, packageBean ->
            val turntoIndex = index + 1
            // Packages with a null or empty goodsList get no view and no map entry.
            if (!packageBean.goodsList.isNullOrEmpty()) {
                val buyPPids = packageBean.goodsPPidList
                buyPPidMap[packageBean] = buyPPids
                ItemPurchasePackageBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), purchasePackageVB.packageContainer, true
                ).apply {
                    // Exposure data is the package id and its 1-based position, joined by a comma.
                    root.bindExposureData("商详推荐套餐弹窗购买按钮曝光",ppid, "${packageBean.idCompact},$turntoIndex")
                    // Summary line: goods count, the discounted total in bold red 18sp, and a
                    // saved-amount suffix only when reducedPrice is non-empty and parses above
                    // zero.
                    SpanUtils.with(totalPriceView)
                        .append("共 ${packageBean.goodsList?.size} 件，总价")
                        .append("¥" + formatDiscountPrice(packageBean.reducedPrice, packageBean.originalPrice))
                        .setBold()
                        .setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                        .setFontSize(18, true)
                        .append(
                            if (packageBean.reducedPrice.isNullOrEmpty() ||
                                PririlixTools.parsePrice(packageBean.reducedPrice) <= 0
                            ) {
                                ""
                            } else
                                "，已省${PririlixTools.formatPrice(packageBean.reducedPrice)}元"
                        ).create()

                    val id = packageBean.idCompact
                    addGoodsViews(ppid, id, turntoIndex, packageBean.goodsList, purchaseProductLayout)

                    // Debounced to avoid repeated buy callbacks from quick taps.
                    ViewUtils.setDebounceClick(buyButton) {
                        onBuyClickListener?.run {
                            val buyPPid = this@PurchasePackageDialog.buyPPidMap[packageBean]
                            // A missing map entry returns before the dialog is closed, so the
                            // sheet stays open; a null listener skips straight to closing.
                            buyPPid ?: return@setDebounceClick
                            invoke(buyPPid, packageBean.idCompact.toString(), index + 1)
                        }
                        DialogHelper.closeDialog(dialog)
                    }

                    val name = packageBean.name
                    if (!name.isNullOrEmpty()) {
                        // The name is followed by the tag, if any, drawn as a red-text label span
                        // with a gradient background.
                        SpanUtils.with(nameView).append(packageBean.name + " ").run {
                            if (packageBean.tag.isNullOrEmpty()) {
                                this
                            } else {
                                append(packageBean.tag).apply {
                                    setSpans(
                                        LabelSpan(Utils.getApp(), 11f, 4f, 5.5f, 3f, Color.WHITE, 0f, 4f).apply {
                                            setGradient(
                                                ColorUtils.string2Int("#0FFF6404"),
                                                ColorUtils.string2Int("#0ff21c1c")
                                            )
                                            setTextColor(
                                                ColorUtils.getColor(R.color.es_red1)
                                            )
                                        }
                                    )
                                }
                            }
                        }.create()
                    }

                    // The divider is hidden only for the last index of packList, so if that
                    // package was skipped, the last visible package keeps its divider.
                    divider.visibility = if (index == packList.lastIndex) View.GONE else View.VISIBLE
                }
            }
        }

        // The dialog is shown only after every package view is built, and the popup event is
        // reported once per bind.
        DialogHelper.showDialog(dialog)
        Statistics2.reportEvent("Product_RecommendPackagePopup", ppid, "推荐套餐弹窗曝光")

    }
}
