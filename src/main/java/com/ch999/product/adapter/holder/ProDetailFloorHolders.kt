/*
 * Defines view holders for product detail floors that share ProDetailBaseHolder. Most extend
 * PlainFloorHolder, whose every bind hides the row, so those floors take no room whatever their
 * data. The review, chosen-spec, name and promotion holders cast the floor's data to their own
 * type on each bind, so a floor with other data throws a cast error. Titles and click handlers
 * that do not depend on the data are set once in init. Handlers that use the data are set again at
 * each bind.
 */
package com.ch999.product.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.product.adapter.ProductDetailAdapter
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.customize.CustomWebView
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProChosen
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailName
import com.ch999.product.data.ProDetailPromotions
import com.ch999.product.databinding.ItemProductDetailFloorBinding
import com.ch999.product.databinding.ItemProductDetailProductNameBinding
import com.ch999.product.databinding.ItemProductDetailPromotionBinding
import com.ch999.product.helper.ProDetailFloorHelper
import com.ch999.product.helper.offerTag
import com.ch999.product.helper.showProductName
import com.scorpio.mylib.Routers.Router

/*
 * The detail floors that ProDetailFloorHelper.createHolder names beside the floors written in their
 * own files: each is a plain floor row that takes no room; the product
 * name, promotion tags, chosen-spec and review floors show their data.
 */

private fun floorBinding(parent: ViewGroup) =
    ItemProductDetailFloorBinding.inflate(LayoutInflater.from(parent.context), parent, false)

/** A floor with nothing of its own to show: it takes no room. */
open class PlainFloorHolder(parent: ViewGroup) : ProDetailBaseHolder<ItemProductDetailFloorBinding>(floorBinding(parent)) {
    // Hidden through applyVisibility with View.GONE at every bind, whatever the floor holds.
    override fun bindFloor(item: ProDetailFloorBean) = applyVisibility(View.GONE)
}

/**
 * Like every holder below that extends PlainFloorHolder, it only takes its constructor arguments
 * and is hidden at every bind.
 */
class ProDetailMainImgHolder(parent: ViewGroup) : PlainFloorHolder(parent)

class ProDetailSpecsHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailMainImgBottomCouponAdHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailMainImgBottomAdHolder(parent: ViewGroup) : PlainFloorHolder(parent)

class ProDetailSellPointHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailRankHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailKindlyReminderHolder(parent: ViewGroup) : PlainFloorHolder(parent)

class ProDetailDownPaymentHolder(parent: ViewGroup) : PlainFloorHolder(parent)

class ProDetailBriefParamsHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailProductActionsHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailInstallmentHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailWarrantyHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

/** The reviews floor: count and good rate; a tap opens all reviews of the product. */
class ProDetailCommentAndAlbumHolder(
    parent: ViewGroup,
    private val callback: ProDetailFloorHelper.Callback,
) : ProDetailBaseHolder<ItemProductDetailFloorBinding>(floorBinding(parent)) {
    init {
        // Set once at creation, because every bind of this holder shows the same title.
        binding.tvFloorTitle.text = "评价"
    }

    override fun bindFloor(item: ProDetailFloorBean) {
        // The floor's data must be a CommentBean; other data throws a cast error here.
        val comment = item.data as DetailStaticEntity.CommentBean
        // A null good rate shows as "--"; for example, count 12 with no rate reads "12条评价  好评率--".
        binding.tvFloorContent.text = "${comment.count}条评价  好评率${comment.goodRate ?: "--"}"
        // Replaced at each bind, so a reused holder opens the reviews of the ppid it now shows.
        binding.root.setOnClickListener {
            // The route is built from the bound comment's ppid and navigated with the clicked
            // view's context.
            Router.Builder().setUrl("https://m.shop.example/product/comment/${comment.ppid}").setContext(it.context).navigate()
        }
    }
}

class ProDetailAskEveryoneHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailParamsDetailHolder(parent: ViewGroup, private val holderCallback: ProductDetailAdapter.HolderCallback) : PlainFloorHolder(parent)

class ProDetailImgTxtHolder(parent: ViewGroup, private val webView: CustomWebView?, private val holderCallback: ProductDetailAdapter.HolderCallback, private val callback: ProDetailFloorHelper.Callback) : PlainFloorHolder(parent)

class ProDetailAfterServiceHolder(parent: ViewGroup, private val webView: CustomWebView?, private val holderCallback: ProductDetailAdapter.HolderCallback) : PlainFloorHolder(parent)

class ProDetailTradeInExplainHolder(parent: ViewGroup) : PlainFloorHolder(parent)

class ProDetailMaintainStationHolder(parent: ViewGroup) : PlainFloorHolder(parent)

class ProDetailWaterfallHeaderHolder(parent: ViewGroup) : PlainFloorHolder(parent)

class ProDetailWaterFallHolder(parent: ViewGroup, private val callback: ProDetailFloorHelper.Callback, private val holderCallback: ProductDetailAdapter.HolderCallback) : PlainFloorHolder(parent)

class ProDetailSkeletonHolder(parent: ViewGroup) : PlainFloorHolder(parent)

class ProDetailProNameHolder(parent: ViewGroup) : ProDetailBaseHolder<ItemProductDetailProductNameBinding>(
    ItemProductDetailProductNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    override fun bindFloor(item: ProDetailFloorBean) {
        // The data must be a ProDetailName; its name and tag image go to showProductName on the
        // binding.
        val data = item.data as ProDetailName
        binding.showProductName(data.name, data.tagImg)
    }
}

class ProDetailPromotionTagsHolder(
    parent: ViewGroup,
    private val callback: ProDetailFloorHelper.Callback,
) : ProDetailBaseHolder<ItemProductDetailPromotionBinding>(
    ItemProductDetailPromotionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    init {
        // Set once, because the callback is fixed for the holder's life and the arguments do not
        // depend on the bound floor.
        binding.root.setOnClickListener { callback.showPromotionDialogByChosen(2333, null) }
    }

    override fun bindFloor(item: ProDetailFloorBean) {
        val data = item.data as ProDetailPromotions
        // Passes the promotions, the point exchange coupon and the floor's own ppid to the
        // offerTag extension.
        binding.offerTag(data.promotions, data.pointExchangeCoupon, item.ppid)
    }
}

class ProDetailChosenHolder(
    parent: ViewGroup,
    private val callback: ProDetailFloorHelper.Callback,
) : ProDetailBaseHolder<ItemProductDetailFloorBinding>(floorBinding(parent)) {
    init {
        binding.tvFloorTitle.text = "已选"
        // The tap goes to the callback without any floor data, so it is set once at creation.
        binding.root.setOnClickListener { callback.onChosenClick() }
    }

    override fun bindFloor(item: ProDetailFloorBean) {
        // The data must be a ProChosen; only its text is shown, under the fixed title set at
        // creation.
        binding.tvFloorContent.text = (item.data as ProChosen).text
    }
}
