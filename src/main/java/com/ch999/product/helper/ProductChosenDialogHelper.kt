/*
 * Drives the detail page's bottom sheet for picking and buying a SKU. show() inflates the binding,
 * wires every button and opens the dialog, then calls update(). update() fills price, stock and
 * delivery, rebuilds the trade-in chips, reloads staff data, and fires separate spec and SKU
 * requests, each of which redraws the chips. Several fields are shared with the chip adapters
 * through the public methods: the current ppid, entity, count, spec and skus, the trade-in flags
 * hasSelection and valueSelected, and the staff filter tags. show() must run before anything that
 * touches binding or staffAdapter. Buying hands off to Listener and closes the dialog.
 */
package com.ch999.product.helper

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.jiujibase.view.widget.AutoFlowLayout
import com.ch999.product.R
import com.ch999.product.adapter.ProDetailStockForStaffAdapter
import com.ch999.product.data.ProDetailCostPrice
import com.ch999.product.data.ProDetailStaffModeBean
import com.ch999.product.data.ProDetailStockIng
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProDetailWholeStock
import com.ch999.product.data.DepositRemindBean
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProductCheckQualifyResult
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.DialogProductDetailChosenBinding
import com.ch999.product.databinding.ItemProductSpecBinding
import com.ch999.product.databinding.ItemTipsBinding
import com.ch999.product.detail.staffmode.model.data.ProductLostTagData
import com.ch999.product.detail.staffmode.model.repository.HomeSearchProductRepository
import com.ch999.product.model.ProductDetailModel
import com.scorpio.baselib.http.callback.LoadingHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * The chosen dialog of the detail page: the spec groups of the product (SkuFlowAdapter), the way to
 * buy it (TradeInOptionAdapter), delivery, the count, and the buttons that put the chosen SKU into
 * the cart, buy it at once or pay its deposit. A staff sees the cost price and the stock of each
 * spec per store (ProDetailStockForStaffAdapter) and registers a lost sale.
 */
class ProductChosenDialogHelper(val context: Context, private val listener: Listener) {

    /**
     * The page implements this. The helper calls onDeal from deal() and onSpecChanged only when a
     * picked chip's ppid differs from the one shown.
     */
    interface Listener {
        /** Puts count of ppid into the cart, or buys it at once (direct); selectRecover is the trade-in choice. */
        fun onDeal(ppid: String, count: Int, direct: Boolean, selectRecover: Boolean?)

        /** Another SKU is picked: the page shows its detail. */
        fun onSpecChanged(ppid: String)
    }

    /**
     * Inflates the dialog binding, the spec rows and the trade-in chip bindings.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /** Chips are the plain spec values of the answer; a colour state is not asked for. */
    val isColorMode = false
    /**
     * storeId and cityId go as strings into the SKU request; cityId also goes into the staff stock
     * request. Both stay 0 unless the caller sets them.
     */
    var cityId = 0
    var storeId = 0
    private val model = ProductDetailModel()
    private val lostSales = HomeSearchProductRepository()
    private var dialog: Dialog? = null
    /**
     * Set only in show(). update() and every view method throw if they run before show().
     */
    private lateinit var binding: DialogProductDetailChosenBinding
    private var ppid = ""
    private var count = 1
    private var entity = DetailNoCacheEntity()
    /**
     * Empty until the SKU answer comes, so a spec answer that arrives first draws its chips
     * against no SKUs.
     */
    private var skus: List<ProductSkusBean> = emptyList()
    private var spec: ProductSpecEntity? = null
    /**
     * Both flags are reset to false by showTradeInOptions(). deal() sends valueSelected only for a
     * direct buy after hasSelection has been set true.
     */
    private var hasSelection = false
    private var valueSelected = false
    /**
     * Empty until the staff-mode answer gives an area. Cost, stock, transfer and lost-sale calls
     * all send it.
     */
    private var staffArea = ""
    /**
     * Holds each tapped tag once. An empty list means the stock list is unfiltered.
     */
    private val filterTags = mutableListOf<String>()
    private lateinit var staffAdapter: ProDetailStockForStaffAdapter

    /**
     * False both before the first show() and after dismiss().
     */
    val isShowing: Boolean get() = dialog?.isShowing == true

    fun show(ppid: String, count: Int, entity: DetailNoCacheEntity, marketPrice: String?) {
        // Each show() builds fresh views, so the views of an earlier showing are no longer
        // updated.
        binding = DialogProductDetailChosenBinding.inflate(layoutInflater)
        this.count = count
        binding.btnClose.setOnClickListener { dismiss() }
        // Reduce stops at 1; add has no upper bound here.
        binding.countReduce.setOnClickListener { if (this.count > 1) setCount(this.count - 1) }
        binding.countAdd.setOnClickListener { setCount(this.count + 1) }
        binding.dealAddCart.setOnClickListener { deal(false) }
        binding.deal.setOnClickListener {
            val cityStock = this.entity.cityStock
            // Reads the field at tap time, so it follows the latest update() rather than show()'s
            // argument.
            if (cityStock != null && cityStock.isDeposit) payDeposit(cityStock) else deal(true)
        }
        // The adapter calls back to load whole stock and transfers; a tag tap adds the tag and
        // re-filters.
        staffAdapter = ProDetailStockForStaffAdapter(::loadWholeStock, ::loadTransfers) { tag ->
            if (tag !in filterTags) filterTags.add(tag)
            filterStaffStock()
        }
        binding.staffModeBinding.rvStaffStock.adapter = staffAdapter
        binding.staffModeBinding.tvFilterTags.setOnClickListener {
            filterTags.clear()
            filterStaffStock()
        }
        binding.staffModeBinding.tvLostRegister.setOnClickListener { registerLostSale() }
        // The address opener gets whether the user is logged in.
        binding.deliveryStoreLayout.setOnClickListener { ReceiveAddressOpener(this).invoke(ImagePicker.isLogin(context)) }
        binding.tvPriceBefore.paintFlags = binding.tvPriceBefore.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A null market price leaves the struck-through text empty.
        binding.tvPriceBefore.text = marketPrice?.let { "¥$it" }
        dialog = Dialog(context).apply {
            setContentView(binding.root)
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            show()
        }
        // Runs last because update() writes to the views and the requests it fires need the dialog
        // already built.
        update(ppid, entity)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /** Shows the detail of ppid and asks for its spec groups and the stock of their SKUs. */
    fun update(ppid: String, entity: DetailNoCacheEntity) {
        // Stored first, because the callbacks, showSpec() and deal() all read these fields rather
        // than the arguments.
        this.ppid = ppid
        this.entity = entity
        binding.tvCurrentPrice.text = "¥" + entity.price.orEmpty()
        binding.tvPpid.text = "商品编号：$ppid"
        binding.stock.text = entity.cityStock?.stockPosition.orEmpty()
        val cityStock = entity.cityStock
        // Missing parts are skipped. For example, province "A", a null city and county "C" give "A
        // C".
        binding.deliveryStoreAddress.text = listOfNotNull(cityStock?.provinceName, cityStock?.cityName, cityStock?.countyName).joinToString(" ")
        binding.deliveryStoreDescribe.text = cityStock?.statusText.orEmpty()
        val shop = entity.shopStock?.shopList?.firstOrNull()
        binding.deliveryStoreName.text = shop?.name.orEmpty()
        binding.deliveryStoreNameDistance.text = shop?.distance.orEmpty()
        binding.tvStoreOpenState.text = shop?.stockText.orEmpty()
        // A deposit sale hides add-to-cart and relabels the buy button, whose click then goes to
        // payDeposit().
        val deposit = cityStock != null && cityStock.isDeposit
        binding.dealAddCart.visibility = if (deposit) View.GONE else View.VISIBLE
        binding.deal.text = context.getString(if (deposit) R.string.product_chosen_pay_deposit else R.string.product_detail_buy_now)
        // Trade-in chips come from the new entity and clear any earlier trade-in choice.
        showTradeInOptions()
        // Re-applies the kept count so the label and the choice line match the new SKU.
        setCount(count)
        loadStaffMode()
        // The spec and SKU requests run in parallel and either may finish first. Each calls
        // showSpec(), so the chips are rebuilt once per answer.
        model.fetchChangeSpec(context, ppid, null, null, object : ObjectCallback<ProductSpecEntity>(context, LoadingHandler()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                spec = response as ProductSpecEntity
                showSpec()
            }

            override fun onError(call: Call, e: Exception, id: Int) = toast(e.message)
        })
        model.fetchSkus(context, ppid, storeId.toString(), cityId.toString(), object : ObjectCallback<List<ProductSkusBean?>>(context, LoadingHandler()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                @Suppress("UNCHECKED_CAST")
                skus = (response as List<ProductSkusBean?>).filterNotNull()
                showSpec()
            }

            override fun onError(call: Call, e: Exception, id: Int) = toast(e.message)
        })
    }

    /**
     * Rebuilds every group from scratch, so a second answer replaces the first rather than adding
     * rows.
     */
    private fun showSpec() {
        binding.skuLayout.removeAllViews()
        for (group in spec?.sku.orEmpty()) {
            val list = group.list.orEmpty()
            val specBinding = ItemProductSpecBinding.inflate(layoutInflater, binding.skuLayout, true)
            specBinding.tvSpecTitle.text = group.title
            // One placeholder view per chip, handed to the group's adapter together with this
            // helper.
            val views = Array<View>(list.size) { View(context) }
            specBinding.afl.setAdapter(SkuFlowAdapter(list, this, skus, entity, specBinding, views, group.title.orEmpty()))
        }
        updateChoiceDesc()
    }

    /**
     * Cost price and stock are asked for only after the staff answer gives the area they need. A
     * non-staff answer or an error hides the whole staff section.
     */
    private fun loadStaffMode() {
        val staff = binding.staffModeBinding
        model.fetchStaffMode(context, ppid, "", "", object : CacheResultCallback<ProDetailStaffModeBean>(context) {
            override fun onSucc(response: ProDetailStaffModeBean, extra: String?, extraMsg: String?, id: Int) {
                staff.root.visibility = if (response.isStaff) View.VISIBLE else View.GONE
                if (!response.isStaff) return
                staffArea = response.areaId.orEmpty()
                staff.tvStaffArea.text = response.areaName
                model.fetchCostPrice(context, ppid, staffArea, object : CacheResultCallback<ProDetailCostPrice>(context) {
                    override fun onSucc(response: ProDetailCostPrice, extra: String?, extraMsg: String?, id: Int) {
                        staff.tvCostPrice.text = "成本价¥" + response.costPrice.orEmpty()
                    }

                    override fun onError(call: Call, e: Exception, id: Int) = toast(e.message)
                })
                model.fetchStaffStock(context, ppid, staffArea, cityId, object : CacheResultCallback<List<ProDetailStockStore>>(context) {
                    override fun onSucc(response: List<ProDetailStockStore>, extra: String?, extraMsg: String?, id: Int) {
                        // New stores drop any earlier tag filter, so the list starts unfiltered.
                        staffAdapter.setStores(ppid, response)
                        filterTags.clear()
                        filterStaffStock()
                    }

                    override fun onError(call: Call, e: Exception, id: Int) = toast(e.message)
                })
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                staff.root.visibility = View.GONE
            }
        })
    }

    /**
     * A lost sale (客户流失) of this product: the server's tags, one chosen and registered for the
     * staff's store; registering without a choice gets the server's refusal.
     */
    private fun registerLostSale(scope: CoroutineScope = (context as LifecycleOwner).lifecycleScope) = scope.launch {
        // A failed tag request shows its message and ends the coroutine before any dialog opens.
        val tags = lostSales.getLostTagListData().getOrElse { return@launch toast(it.message) }.tags
        var chosen: ProductLostTagData? = null
        AlertDialog.Builder(context).setTitle(R.string.product_lost_register)
            .setSingleChoiceItems(tags.map { it.name }.toTypedArray(), -1) { _, which -> chosen = tags[which] }
            .setPositiveButton(R.string.product_promotion_confirm) { _, _ ->
                scope.launch {
                    // ppid and staffArea are read when confirm is tapped, so they are the values
                    // current at that moment.
                    lostSales.addLostRegister(mapOf("ppid" to ppid, "areaId" to staffArea, "tagId" to chosen?.id))
                        .onSuccess { toast(context.getString(R.string.product_lost_registered)) }.onFailure { toast(it.message) }
                }
            }.show()
    }

    /** The specs with every tag tapped; a tap on the tag line shows all of them again. */
    private fun filterStaffStock() {
        // The adapter gets a snapshot of the tags, not the live list.
        staffAdapter.filterByTags(filterTags.toList())
        binding.staffModeBinding.tvFilterTags.visibility = if (filterTags.isEmpty()) View.GONE else View.VISIBLE
        // The text is refreshed even while the line is hidden; a tap on it clears every tag.
        binding.staffModeBinding.tvFilterTags.text = "筛选：" + filterTags.joinToString(" ") + " ✕"
    }

    private fun loadWholeStock(ppid: String) {
        model.fetchWholeStock(context, ppid, staffArea, object : CacheResultCallback<ProDetailWholeStock>(context) {
            override fun onSucc(response: ProDetailWholeStock, extra: String?, extraMsg: String?, id: Int) {
                // The ppid is paired with the answer so the adapter can tell which row the whole
                // stock belongs to.
                staffAdapter.onWholeStockLoaded(BaseObserverData.obtainSuccData(Pair(ppid, response)))
            }

            override fun onError(call: Call, e: Exception, id: Int) = toast(e.message)
        })
    }

    /** The transfers in transit to a store: the staff's own when targetAreaId is empty. */
    private fun loadTransfers(store: ProDetailStockStore, targetAreaId: String) {
        // The first area is always the staff's own. An empty target falls back to that same area.
        model.fetchTransferDetails(context, store.ppid.orEmpty(), staffArea, targetAreaId.ifEmpty { staffArea },
            object : CacheResultCallback<MutableList<ProDetailStockIng>>(context) {
                override fun onSucc(response: MutableList<ProDetailStockIng>, extra: String?, extraMsg: String?, id: Int) {
                    // The row is changed in place and expanded, then the adapter is told to redraw
                    // it.
                    store.ing = response
                    store.isIngExpand = true
                    staffAdapter.onStockUpdated(BaseObserverData.obtainSuccData(store))
                }

                override fun onError(call: Call, e: Exception, id: Int) = toast(e.message)
            })
    }

    private fun showTradeInOptions() {
        // With no trade-in options the container is hidden and stays empty.
        val options = entity.tradeIn?.tradeInOption?.selectRecover.orEmpty()
        val container = binding.skuLayoutTrainOption
        container.removeAllViews()
        hasSelection = false
        container.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
        if (options.isEmpty()) return
        TextView(context).apply {
            setText(R.string.product_chosen_trade_in)
            setTextColor(ContextCompat.getColor(context, R.color.font_dark))
            container.addView(this)
        }
        val layout = AutoFlowLayout<DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean>(context)
        container.addView(layout)
        // One chip binding per option, reused each time the adapter is rebuilt.
        val bindings = Array(options.size) { ItemTipsBinding.inflate(layoutInflater) }
        layout.setOnItemClickListener { position, _ ->
            options.forEachIndexed { i, option -> option.isSelected = i == position }
            layout.setAdapter(TradeInOptionAdapter(options, this, layout, container, bindings))
            updateChoiceDesc()
        }
        layout.setAdapter(TradeInOptionAdapter(options, this, layout, container, bindings))
    }

    private fun setCount(value: Int) {
        count = value
        binding.count.text = value.toString()
        updateChoiceDesc()
    }

    private fun updateChoiceDesc() {
        // For example, chosen values "Black" and "128G", trade-in label "X" and count 2 give
        // "已选：Black，128G，X ×2". With no values at all, the count is left out.
        val values = spec?.sku.orEmpty().mapNotNull { group -> group.list?.firstOrNull { it.selected }?.value }.toMutableList()
        entity.tradeIn?.tradeInOption?.selectRecover?.firstOrNull { it.isSelected }?.label?.let { values.add(it) }
        val desc = if (values.isEmpty()) "" else values.joinToString("，") + " ×$count"
        ChoiceDescUpdater(binding.tvChoiceDsc).invoke("已选：$desc")
    }

    private fun deal(direct: Boolean) {
        // selectRecover is null for add-to-cart, or when no trade-in choice was reported.
        listener.onDeal(ppid, count, direct, if (direct && hasSelection) valueSelected else null)
        dismiss()
    }

    /** A deposit is paid only when the server finds the user qualified for it. */
    private fun payDeposit(cityStock: DetailNoCacheEntity.CityStockBean) {
        model.checkDepositQualify(context, cityStock.depositInfo.id, ppid, object : CacheResultCallback<ProductCheckQualifyResult>(context) {
            override fun onSucc(response: ProductCheckQualifyResult, extra: String?, extraMsg: String?, id: Int) {
                // An unqualified user sees the server's message, and the callback still runs with
                // false.
                if (!response.isQualified) toast(response.message)
                CityStockDepositCallback(this@ProductChosenDialogHelper, cityStock, ppid, ::dismiss, null).invoke(response.isQualified)
            }

            override fun onError(call: Call, e: Exception, id: Int) = toast(e.message)
        })
    }

    /** Shows what the deposit costs and what it takes off; agreeing books the deposit of ppid. */
    fun showDepositDialog(depositInfo: DetailNoCacheEntity.CityStockBean.DepositInfo, ppid: String, onDone: () -> Unit) {
        // Cancel only closes this alert. Confirm books the remind and runs onDone after the server
        // accepts.
        AlertDialog.Builder(context)
            .setTitle(depositInfo.title)
            .setMessage("订金¥${depositInfo.money}，可抵¥${depositInfo.total}")
            .setNegativeButton("取消", null)
            .setPositiveButton(R.string.product_chosen_pay_deposit) { _, _ ->
                model.addDepositRemind(context, ppid, object : ObjectCallback<DepositRemindBean>(context, LoadingHandler()) {
                    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                        toast((response as DepositRemindBean).message)
                        onDone()
                    }

                    override fun onError(call: Call, e: Exception, id: Int) = toast(e.message)
                })
            }
            .show()
    }

    /** Selects the chip at index of a colour group. */
    fun selectSku(list: List<ProductSpecEntity.SkuBean.ListBeanX>, index: Int, view: View, views: Array<View>, title: String, isBackOrder: Boolean) {
        // Marks the views and beans so exactly one chip is selected, then reports the chip's ppid.
        views.forEachIndexed { i, v -> setItemSelected(v, i == index) }
        list.forEachIndexed { i, bean -> bean.selected = i == index }
        updateSelectedSpec(list[index].ppid.toString(), true, list[index].diy)
    }

    /** A colour without stock here: its first SKU is shown, if the server knows one. */
    fun selectColorSku(list: List<ProductSpecEntity.SkuBean.ListBeanX>, skus: List<ProductSkusBean>, bean: ProductSpecEntity.SkuBean.ListBeanX) {
        // Without a SKU of that ppid, only a back-order toast shows. Otherwise the bean is
        // selected with no views to repaint.
        if (skus.none { it.ppid == bean.ppid }) toast(context.getString(R.string.product_chosen_back_order)) else selectSku(list, list.indexOf(bean), View(context), emptyArray(), "", true)
    }

    /** A chip with a long name shows it whole or cut, its arrow turned to match. */
    fun updateSpecIcons(title: TextView, arrow: ImageView) {
        // The toggle works off maxLines: a fully open title goes back to one line with a down
        // arrow, and a one-line title opens fully with an up arrow.
        val expanded = title.maxLines == Int.MAX_VALUE
        title.maxLines = if (expanded) 1 else Int.MAX_VALUE
        arrow.setImageResource(if (expanded) R.mipmap.icon_arrow_down_gray else R.mipmap.icon_arrow_up_gray)
    }

    fun setItemSelected(view: View, selected: Boolean) {
        view.isSelected = selected
        // Only a chip whose layout has tv_item_title gets the background and colour change.
        view.findViewById<TextView>(R.id.tv_item_title)?.apply {
            setBackgroundResource(if (selected) R.drawable.product_spec_selected else R.drawable.product_spec_normal)
            setTextColor(ContextCompat.getColor(context, if (selected) R.color.es_red1 else R.color.font_dark))
        }
    }

    fun updateSelectedSpec(ppid: String, refresh: Boolean, diy: String?) {
        // The choice line is always refreshed. The page is told only when refresh is set and the
        // ppid differs from the shown one, which keeps a tap on the current SKU from reloading it.
        updateChoiceDesc()
        if (refresh && ppid != this.ppid) listener.onSpecChanged(ppid)
    }

    /** The text beside a chip and the line under it: the deposit tag while the product sells by deposit. */
    fun buildTips(value: String, entity: DetailNoCacheEntity): Pair<String?, String?> {
        val cityStock = entity.cityStock
        // The first element is always null. The second is the first deposit tag, or null when the
        // product is not sold by deposit or has no tags.
        return Pair(null, if (cityStock != null && cityStock.isDeposit) cityStock.depositTags?.firstOrNull() else null)
    }

    /** A chip keeps the width its mixed-size text needs. */
    fun applyFlowLayout(binding: ItemTipsBinding, selected: Boolean, layout: AutoFlowLayout<*>, width: Int = 0) {
        binding.itemLayout.isSelected = selected
        if (width > 0) {
            // Padding is added to the measured text width. For example, width 100 with 12 on each
            // side gives a minWidth of 124, while width 0 leaves minWidth unchanged.
            binding.tvItemTitle.minWidth = width + binding.tvItemTitle.paddingLeft + binding.tvItemTitle.paddingRight
        }
    }

    fun setHasSelection(hasSelection: Boolean) {
        // hasSelection and valueSelected together decide what deal() sends as selectRecover.
        this.hasSelection = hasSelection
    }

    fun setValueSelected(valueSelected: Boolean) {
        this.valueSelected = valueSelected
    }

    private fun toast(text: String?) {
        // Null or empty messages, such as an exception without one, show nothing.
        if (!text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
