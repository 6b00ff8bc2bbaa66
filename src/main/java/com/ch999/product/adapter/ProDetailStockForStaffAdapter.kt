/*
 * Shows one row per store with its price, stock state, spec tags, stock in transit and other
 * stocks, for a staff view of product detail stock. setStores measures the widest price and stock
 * text so every row uses one column width, keeps the full list and shows it; filterByTags narrows
 * the shown rows by tag. convert binds each row and routes clicks to the three constructor
 * callbacks. Results of those requests come back through onStockUpdated and onWholeStockLoaded,
 * which change the store objects and rebind the affected row. Column widths, selectedPpid and
 * filterTags are shared by every bind.
 */
package com.ch999.product.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.util.LabelSpan
import com.ch999.jiujibase.view.RoundedCornerDrawable
import com.ch999.lib.view.emptyview.PririlixEmptyView
import com.ch999.product.R
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProDetailWholeStock
import com.ch999.product.databinding.ItemProDetailForStaffStockBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Tools.LogUtil

/**
 * The callbacks start the loads: whole stock by ppid, in-transit stock for a store plus a string
 * (empty when the row's own toggle asks), and adding a filter tag.
 */
class ProDetailStockForStaffAdapter(
    private val getWholeStock: (String) -> Unit,
    private val getStockIng: (ProDetailStockStore, String) -> Unit,
    private val onAddTag: (String) -> Unit
) :
    BaseQuickAdapter<ProDetailStockStore, BaseViewHolder>(
        R.layout.item_pro_detail_for_staff_stock,
        arrayListOf()
) {
    /**
     * Pixel sizes are converted from dp once; arrowSize also sets the last row's bottom margin.
     */
    private val strokeWidth = SizeUtils.dp2px(1f)
    private val cornerRadius = SizeUtils.dp2px(8f)
    private val arrowSize = SizeUtils.dp2px(14f)
    /**
     * Colors are resolved lazily, on first use during binding, because they read the adapter's
     * context.
     */
    private val colorRed by lazy { ContextCompat.getColor(context, R.color.es_red1) }
    private val colorDark by lazy { ContextCompat.getColor(context, com.ch999.product.R.color.font_dark) }
    private val colorBlue by lazy { Color.parseColor("#1890FF") }
    /**
     * Row column widths stay WRAP_CONTENT until setStores measures them, and convert applies them
     * to every row.
     */
    private var stockWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    private var priceWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * The row whose ppid equals this gets a red border.
     */
    private var selectedPpid: String? = null
    /**
     * The unfiltered list is kept so filterByTags can narrow it or restore it.
     */
    private var stockList: List<ProDetailStockStore> = ArrayList()

    /**
     * Tags in this list are drawn in the dark color instead of blue.
     */
    private val filterTags = mutableListOf<String>()

    fun setStores(ppid: String?, list: List<ProDetailStockStore>) {
        this.selectedPpid = ppid
        // Widths reset to 0 so coerceAtLeast keeps the running maximum, e.g. price widths 40, 55
        // and 48 end at 55.
        priceWidth = 0
        stockWidth = 0
        filterTags.clear()
        for (store in list) {
            priceWidth =
                DialogUtil.measureTextWidthInSp(
                    context,
                    store.priceText,
                    12f,
                    true
                ).coerceAtLeast(
                    priceWidth
                )
            // Stock text is measured with the same isMobile and isGbProduct flags that
            // setStockState gets in convert.
            stockWidth =
                DialogUtil.measureTextWidthInSp(
                    context,
                    store.getStockText(store.isMobile, store.isGbProduct),
                    12f,
                    true
                ).coerceAtLeast(stockWidth)
        }
        // An empty list, or text that measures 0, falls back to WRAP_CONTENT instead of a
        // zero-width column.
        if (priceWidth <= 0) {
            priceWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (stockWidth <= 0) {
            stockWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        LogUtil.debug("measureTextWidthInSp ${priceWidth} ${stockWidth}")
        this.stockList = list
        // The empty view is created only on the first call and reused after that.
        if (!hasEmptyView()) {
            setEmptyView(PririlixEmptyView(context).apply {
                setDescTxtSize(14f)
                setDescTxtColor(ContextCompat.getColor(context, R.color.color_999))
                setImgSize(AlertDialogUtil.dip2px(context, 140f))
                setImgDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.img_common_empty
                    )
                )
                setDescTxt("暂无数据")
            })
        }
        setList(list)
    }

    /**
     * A store is kept only if its specifications contain every tag, e.g. tags [A, B] keep specs
     * [A, B, C] and drop [A].
     */
    fun filterByTags(tags: List<String>) {
        filterTags.clear()
        // No tags restores the full list, with no tag highlighted.
        if (tags.isEmpty()) {
            setList(this.stockList)
            return
        }
        filterTags.addAll(tags)
        val newList = mutableListOf<ProDetailStockStore>()
        for (store in stockList) {
            // Stores with null or empty specifications are dropped whenever at least one tag is
            // given.
            if (!store.specifications.isNullOrEmpty()) {
                var contains = true
                for (tag in tags) {
                    if (store.specifications?.contains(tag) != true) {
                        contains = false
                    }
                }
                if (contains) {
                    newList.add(store)
                }
            }
        }
        setList(newList)
    }

    private fun updateOtherStockExpand(
        binding: ItemProDetailForStaffStockBinding,
        store: ProDetailStockStore
    ) {
        // The label is "collapse" when expanded; otherwise it offers more same-city stores when
        // storeCount > 0, or warehouse/total stock when there are none.
        binding.expand.text = if (store.isOtherStockExpand) "收起" else if (store.storeCount > 0) "更多同城门店" else "大仓/总量"
        // With same-city stores, show only when there are more than two; otherwise show until the whole stock came back empty
        binding.expand.isVisible = if (store.storeCount > 0) {
            (store.stockList?.size ?: 0) > 2
        } else {
            !store.isWholeStockRequested || !store.stockList.isNullOrEmpty()
        }
        // The arrow points up while expanded and down while collapsed.
        if (store.isOtherStockExpand) {
            binding.expand.setEndDrawable(
                ContextCompat.getDrawable(context, R.mipmap.icon_arrow_up_gray),
                arrowSize
            )
        } else {
            binding.expand.setEndDrawable(
                ContextCompat.getDrawable(context, R.mipmap.icon_arrow_down_gray),
                arrowSize
            )
        }
    }

    private fun updateIngList(
        binding: ItemProDetailForStaffStockBinding,
        store: ProDetailStockStore
    ) {
        // The in-transit list gets a white background when the store has stock and a grey one when
        // it has none.
        binding.rvStockIng.setBackgroundResource(if (store.inStockCount > 0) R.drawable.corner_bg_white4 else R.drawable.bg_ebebeb_corners4)
        if (store.isIngExpand) {
            binding.rvStockIng.visibility = View.VISIBLE
            // A new adapter is built on each expand, so it always shows the current ing data.
            binding.rvStockIng.adapter = ProDetailStockIngAdapter(store.isMobile, store.ing)
        } else {
            binding.rvStockIng.visibility = View.GONE
        }
    }

    /**
     * A failed result is ignored. The row is found by equality with result.data, so that object
     * must equal an item in the list, or nothing is redrawn.
     */
    fun onStockUpdated(result: BaseObserverData<ProDetailStockStore>) {
        if (!result.isSucc) {
            return
        }
        val position = data.indexOf(result.data)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * Only the first store whose ppid matches is updated, and the loop stops there.
     */
    fun onWholeStockLoaded(result: BaseObserverData<Pair<String, ProDetailWholeStock>>) {
        if (!result.isSucc) {
            return
        }
        data.forEachIndexed { index, store ->
            if (store.ppid == result.data.first) {
                // Once marked as requested, the expand button hides if the returned stockList is
                // empty.
                store.isWholeStockRequested = true
                store.purchaseEstimateText = result.data.second.purchaseEstimateText
                store.stockList = result.data.second.stockList?.toMutableList()
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ProDetailStockStore) {
        val binding = ItemProDetailForStaffStockBinding.bind(holder.itemView)
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last row gets a bottom margin, of arrowSize.
        params.bottomMargin =
            if (holder.adapterPosition >= itemCount - 1) arrowSize else 0
        // A new drawable is made on each bind, so the selection border and fill always follow the
        // current item.
        binding.root.background = RoundedCornerDrawable().apply {
            cornerRadius = this@ProDetailStockForStaffAdapter.cornerRadius.toFloat()
            if (selectedPpid == item.ppid) {
                setBorder(strokeWidth, colorRed)
            }
            // In-stock rows get a gradient fill; rows with no stock get a flat fill and the
            // no-stock mask.
            if (item.inStockCount > 0) {
                setGradientColors(intArrayOf(Color.parseColor("#0FFF6404"), Color.parseColor("#0FF21C1C")))
                binding.noStockMask.visibility = View.GONE
            } else {
                setColor(ContextCompat.getColor(context, R.color.c_bg_f7f8fa_day_night))
                binding.noStockMask.visibility = View.VISIBLE
            }
        }
        // The name text is cleared as well as hidden so old spans from a reused view are not kept.
        if (item.noSpecification) {
            binding.tvProName.visibility = View.GONE
            binding.tvProName.text = ""
        } else {
            binding.tvProName.visibility = View.VISIBLE
            SpanUtils.with(binding.tvProName).apply {
                if (item.isOutOfStock) {
                    append("缺货").setSpans(LabelSpan(context, 10f, 2f, 4f, 2f, 0, 0f, 4f).apply {
                        setBgColor(Color.parseColor("#80000000"))
                        setTextColor(Color.WHITE)
                    })
                }
                // Each spec tag becomes an underlined clickable span, followed by a zero-width
                // space and a space before the next tag.
                item.specifications?.forEach { tag ->
                    val isFiltered = filterTags.contains(tag)
                    append(tag)
                        .setUnderline()
                        .setClickSpan(if (isFiltered) colorDark else colorBlue, !isFiltered) {
                            onTagClick(tag, this@ProDetailStockForStaffAdapter, it)
                        }
                        .append("\u200b")
                        .append(" ")
                }
                create()
            }
        }
        // Shared widths line up price and stock columns across all rows.
        binding.tvPrice.layoutParams.width = priceWidth
        binding.tvPrice.text = item.priceText
        binding.tvStockState.layoutParams.width = stockWidth
        binding.tvTips.text = item.purchaseEstimateText ?: ""
        binding.tvTips.visibility =
            if (item.purchaseEstimateText.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.setStockState(
            textView = binding.tvStockState,
            isMobile = item.isMobile,
            isGbProduct = item.isGbProduct
        ) {
            // Tapping the stock state toggles the in-transit list for this item.
            onIngExpandClick(item, this, binding, it)
        }
        // If ing is still empty when the row is rebound, the expanded flag is reset, so a request
        // that returned nothing leaves the list closed.
        if (item.ing.isNullOrEmpty()) {
            item.isIngExpand = false
        }
        updateIngList(binding, item)
        // Clicking an entry in the other-stock list requests in-transit stock for this store,
        // passing the clicked string.
        val adapterOtherStock = ProDetailStockOtherForStaffAdapter(
            item.isMobile,
            item.isGbProduct,
            item.otherStockWithExpandState
        ) {
            getStockIng(item, it)
        }
        binding.rvOtherStock.adapter = adapterOtherStock
        updateOtherStockExpand(binding, item)
        binding.expand.setOnClickListener {
            onOtherStockClick(item, this, binding, adapterOtherStock, it)
        }
    }

    /**
     * The handlers live in the companion and get the adapter as a parameter to reach its private
     * members.
     */
    companion object {
        private fun onTagClick(tag: String, adapter: ProDetailStockForStaffAdapter, view: View) {
            // Blank tags are ignored.
            if (tag.isNotBlank()) {
                adapter.onAddTag(tag)
            }
        }

        private fun onIngExpandClick(
            item: ProDetailStockStore,
            adapter: ProDetailStockForStaffAdapter,
            binding: ItemProDetailForStaffStockBinding,
            view: View
        ) {
            // The flag is toggled first. Expanding with no data starts a fetch, and the list
            // appears when onStockUpdated rebinds the row; other cases redraw at once.
            item.isIngExpand = !item.isIngExpand
            if (item.isIngExpand && item.ing.isNullOrEmpty()) {
                adapter.getStockIng(item, "")
            } else {
                adapter.updateIngList(binding, item)
            }
        }

        private fun onOtherStockClick(
            item: ProDetailStockStore,
            adapter: ProDetailStockForStaffAdapter,
            binding: ItemProDetailForStaffStockBinding,
            adapterOtherStock: ProDetailStockOtherForStaffAdapter,
            view: View
        ) {
            // The label and arrow are updated right away, before any data arrives.
            item.isOtherStockExpand = !item.isOtherStockExpand
            adapter.updateOtherStockExpand(binding, item)
            // With no same-city stores, expanding fetches whole stock, which is shown through
            // onWholeStockLoaded. Collapsing reloads the list from otherStockWithExpandState.
            if (item.storeCount <= 0) {
                if (item.isOtherStockExpand) {
                    adapter.getWholeStock(item.ppid ?: return)
                } else {
                    adapterOtherStock.setNewInstance(item.otherStockWithExpandState)
                }
            } else {
                // With same-city stores, nothing is fetched: the list reloads from
                // otherStockWithExpandState after the flag changes.
                adapterOtherStock.setNewInstance(item.otherStockWithExpandState)
            }
        }
    }
}
