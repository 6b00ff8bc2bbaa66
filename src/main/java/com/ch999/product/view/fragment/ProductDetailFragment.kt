/*
 * Shows one product's detail as a list of floors and sends the page's cart, buy, favourite and
 * stock-notice actions to the view model. onViewCreated reads the ppid, prepares the floors and
 * the bar, then asks loadDetail for three answers. Each answer reaches a LiveData observer. Its
 * handler writes into the matching floor beans through show and apply, then refreshFloors hands
 * the list to the adapter. The handlers and buy calls share staticEntity, noCacheEntity, count,
 * selectedGift and coupons, so an answer that arrives later reads what earlier ones stored.
 * Picking another SKU stops exposures, swaps ppid and loads again.
 */
package com.ch999.product.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.cart.CartConfirmOrderActivity
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.exposure.ExposureHelper
import com.ch999.product.R
import com.ch999.product.adapter.ProductDetailAdapter
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProChosen
import com.ch999.product.data.ProDelivery
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailFloorType
import com.ch999.product.data.ProDetailName
import com.ch999.product.data.ProDetailPriceBean
import com.ch999.product.data.ProDetailPromotions
import com.ch999.product.data.ProSaleModel
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.helper.ProDetailFloorHelper
import com.ch999.product.helper.ProductChosenDialogHelper
import com.ch999.product.helper.PromotionDialog
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.scorpio.baselib.http.callback.LoadingHandler
import com.scorpio.mylib.Routers.Router

/**
 * The product-detail page of a ppid: loads the static, uncached and city parts of the detail and
 * lays them out as the floors of ProDetailFloorHelper; its bar puts the product into the cart,
 * buys it at once (the confirm-order page), keeps it as a favourite, or opens the arrival notice of a product out of stock.
 */
class ProductDetailFragment : Fragment(), ProDetailFloorHelper.Callback, ProductDetailAdapter.HolderCallback,
    ProductChosenDialogHelper.Listener {

    /**
     * Created on first use and scoped to this fragment, so the view model and its LiveData outlive
     * a configuration change of the page.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ProductDetailFragmentViewModel::class.java) }
    /**
     * The helper calls back into this fragment for loadData, requestDetail and the click hooks.
     * The beans from its getDisplayFloors are changed in place by show and apply, so each change
     * is seen by the next setFloors.
     */
    private val floorHelper = ProDetailFloorHelper(this)
    private lateinit var adapter: ProductDetailAdapter
    /**
     * One handler is passed to every request this page makes.
     */
    private val loading = LoadingHandler()
    /**
     * Empty until onViewCreated reads the argument. onSpecChanged replaces it, and refreshFloors
     * stamps it on every floor.
     */
    private var ppid: String = ""
    /**
     * The quantity shown in the chosen row and sent with every buy. It starts at 1 and changes
     * only in onDeal.
     */
    private var count = 1
    /**
     * Kept so each answer's handler can read the other answer. showNoCache takes the market price
     * and name from here, and showStatic takes the first store from noCacheEntity. Either may
     * still be null when the other arrives.
     */
    private var staticEntity: DetailStaticEntity? = null
    private var noCacheEntity: DetailNoCacheEntity? = null
    /**
     * Kept so a new uncached answer can update the dialog while it is showing.
     */
    private var chosenDialog: ProductChosenDialogHelper? = null
    /**
     * The last city answer's promotions, handed to the promotion dialog; empty until showCity
     * runs.
     */
    private var promotions: List<ProCityDetailEntity.PromotionsBean> = emptyList()
    /** The gifts chosen in the promotion dialog: promotion id to the chosen ppids. */
    private val selectedGift = mutableMapOf<String, MutableMap<Int, String>>()
    /** The coupons of the coupon promotions (types 7 and 13), by promotion id. */
    private val coupons = mutableMapOf<String, List<PromotionCouponBean.CouponListEntity>>()
    /**
     * Kept so the coupon-list and coupon-receive answers can refresh the dialog that is open.
     */
    private var promotionDialog: PromotionDialog? = null
    /** The floors' exposures: checked once the floors are laid out and as the list scrolls, stopped when the page stops. */
    private lateinit var exposureHelper: ExposureHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_detail, container, false)

    /**
     * The floors are reset and the package floor is hidden before observe and loadData run, so the
     * first answers land in prepared floors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument leaves ppid empty, and the detail is still requested with it.
        ppid = arguments?.getString(KEY_PPID).orEmpty()
        adapter = ProductDetailAdapter(floorHelper, this)
        view.findViewById<RecyclerView>(R.id.rv_product_detail).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProductDetailFragment.adapter
            // Built here because it watches this RecyclerView. The scroll listener, onStart and
            // refreshFloors all rely on it being set.
            exposureHelper = ExposureHelper(this, null, null)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Each scroll step checks again which floors are in view.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = exposureHelper.checkExposure()
            })
        }
        view.findViewById<View>(R.id.btn_collect).setOnClickListener { onFavoriteClick() }
        view.findViewById<View>(R.id.btn_add_cart).setOnClickListener {
            // The out-of-stock state is read at click time. City stock status 3 opens the arrival
            // notice. Otherwise count goes into the cart (direct false) with the chosen gifts.
            if (isOutOfStock()) openArrivalNotice()
            else viewModel.buy(requireContext(), ppid, count, gift(), false, loading)
        }
        view.findViewById<View>(R.id.btn_buy_now).setOnClickListener { onBuyNowClick() }
        floorHelper.resetFloors()
        // the package floor keeps the packages of its first bind, so it shows once they are known
        show(ProDetailFloorType.FLOOR_RECOMMEND_PKG, null, false)
        observe()
        // loadData ignores these flags and always loads ppid for CITY_ID.
        loadData(needWaitDialog = false, needSetStoreId = false, firstLoad = true)
    }

    /**
     * Each observer forwards a success to its handler. A BaseObserverData failure shows its msg
     * through ifSucc, and a Result failure is toasted where handled. The coupon list ignores a
     * failure but still refreshes the dialog.
     */
    private fun observe() {
        viewModel.detailStaticData.observe(viewLifecycleOwner) { result -> result.ifSucc { showStatic(it) } }
        viewModel.detailNoCacheLiveData().observe(viewLifecycleOwner) { result -> result.ifSucc { showNoCache(it) } }
        viewModel.cityDetailData.observe(viewLifecycleOwner) { result -> result.ifSucc { showCity(it) } }
        // One stream serves both cart and buy now. A success with type 2, the type buy passes for
        // a direct purchase, opens the confirm-order page with the returned basket ids. A cart
        // success or any failure only toasts.
        viewModel.stringObserverData().observe(viewLifecycleOwner) { result ->
            if (result.isSucc && result.type == 2) openConfirmOrder(result.data)
            else toast(if (result.isSucc) "加入购物车成功" else result.msg)
        }
        // Each promotion's coupon list replaces the earlier one under its id.
        viewModel.promotionCouponData.observe(viewLifecycleOwner) { result ->
            result.onSuccess { list -> list.forEach { coupons[it.promotionId.orEmpty()] = it.couponList.orEmpty() } }
            promotionDialog?.refresh()
        }
        // After a receive, whether it succeeded or not, the open dialog is refreshed.
        viewModel.couponReceiveLiveData().observe(viewLifecycleOwner) { result ->
            result.onSuccess { toast(getString(R.string.product_coupon_receive_ok)) }.onFailure { toast(it.message) }
            promotionDialog?.refresh()
        }
        // second is the collect state after the request: true toasts added, false toasts removed.
        viewModel.booleanPairLiveData().observe(viewLifecycleOwner) { result ->
            result.onSuccess { toast(if (it.second) "收藏成功" else "已取消收藏") }.onFailure { toast(it.message) }
        }
    }

    /**
     * On failure msg is toasted instead of calling block. An empty msg shows nothing, since toast
     * skips it.
     */
    private fun <T> BaseObserverData<T>.ifSucc(block: (T) -> Unit) {
        if (isSucc) block(data) else toast(msg)
    }

    /**
     * Looks only among the displayed floors. It returns null when the helper does not display that
     * type, and callers then skip it.
     */
    private fun floor(type: ProDetailFloorType): ProDetailFloorBean? =
        floorHelper.getDisplayFloors().find { it.itemType == type.value }

    /**
     * A null data or null visible leaves that part of the floor as it was, so one call can change
     * only one of them. An undisplayed type is ignored. Nothing redraws until refreshFloors.
     */
    private fun show(type: ProDetailFloorType, data: Any?, visible: Boolean?) {
        val floor = floor(type) ?: return
        data?.let { floor.data = it }
        visible?.let { floor.isVisible = it }
    }

    /**
     * Same rule as show, for maps keyed by the raw item type from the helper. For example, an
     * entry (null, false) hides a floor and keeps its data.
     */
    private fun apply(map: Map<Int, Pair<Any?, Boolean?>>) {
        for ((type, pair) in map) {
            val floor = floorHelper.getDisplayFloors().find { it.itemType == type } ?: continue
            pair.first?.let { floor.data = it }
            pair.second?.let { floor.isVisible = it }
        }
    }

    /**
     * Runs after each answer. It stamps the current ppid on every floor, hands the list to the
     * adapter and keys exposures by ppid. Exposure is checked after the next layout, when the new
     * floors have positions.
     */
    private fun refreshFloors() {
        floorHelper.getDisplayFloors().forEach { it.ppid = ppid }
        adapter.setFloors(floorHelper.getDisplayFloors())
        exposureHelper.setExposureKey(ppid)
        view?.findViewById<View>(R.id.rv_product_detail)?.doOnNextLayout { exposureHelper.checkExposure() }
    }

    override fun onStart() {
        super.onStart()
        // Checks again when the page becomes visible, since onStop stopped the exposures.
        exposureHelper.checkExposure()
    }

    override fun onStop() {
        super.onStop()
        exposureHelper.stopExposure()
    }

    /**
     * The first store comes from the uncached answer if that arrived first. Until then the helper
     * gets shop == null as true.
     */
    private fun showStatic(entity: DetailStaticEntity) {
        staticEntity = entity
        show(ProDetailFloorType.FLOOR_PRO_NAME, ProDetailName(entity.textPpid), true)
        val shop = noCacheEntity?.shopStock?.shopList?.firstOrNull()
        apply(floorHelper.getStaticFloorVisibility(false, false, shop == null, shop, entity))
        refreshFloors()
    }

    private fun showNoCache(entity: DetailNoCacheEntity) {
        noCacheEntity = entity
        // The price row joins both answers. The current price comes from this answer, and the
        // market price comes from the static one, which stays null if it has not come yet.
        show(ProDetailFloorType.FLOOR_PRICE, ProDetailPriceBean().apply {
            noCacheEntity = entity
            priceText = entity.price.orEmpty()
            currentPrice = entity.price
            marketPrice = staticEntity?.price
            discountAfterPrice = entity.discountAfterPrice
        }, true)
        (floor(ProDetailFloorType.FLOOR_DELIVERY)?.data as? ProDelivery)?.cityStock = entity.cityStock
        val shop = entity.shopStock?.shopList?.firstOrNull()
        // With no first store, the store floor is hidden.
        show(ProDetailFloorType.FLOOR_STORE, shop, shop != null)
        // The trade-in floor shows only when it has a link.
        show(ProDetailFloorType.FLOOR_ACTIVITY, entity.tradeIn, !entity.tradeIn?.link.isNullOrEmpty())
        val saleModel = ProSaleModel(entity.saleModel)
        show(ProDetailFloorType.FLOOR_SEC_HAND, saleModel, saleModel.dataList.isNotEmpty())
        // Name and quantity: a name "Phone" with count 2 reads "Phone ×2".
        show(ProDetailFloorType.FLOOR_CHOSEN, ProChosen("${staticEntity?.textPpid.orEmpty()} ×$count"), true)
        // Relabels the cart button to match what its click will do.
        view?.findViewById<TextView>(R.id.btn_add_cart)?.setText(
            if (isOutOfStock()) R.string.product_detail_arrival_remind else R.string.product_detail_add_cart
        )
        apply(floorHelper.getNoCacheFloorVisibility(entity))
        refreshFloors()
        // Only a dialog that is showing gets the new answer.
        chosenDialog?.takeIf { it.isShowing }?.update(ppid, entity)
    }

    /** Buy now: the confirm-order page of the bought rows (the basket ids buy/direct answers), as the cart's checkout opens it. */
    private fun openConfirmOrder(basketIds: String?) {
        startActivity(Intent(requireContext(), CartConfirmOrderActivity::class.java)
            .putExtra("type", "direct").putExtra("id", basketIds).putExtra("iszh", false))
    }

    /** City stock status 3: none in stock, so the bar offers an arrival reminder. */
    private fun isOutOfStock() = noCacheEntity?.cityStock?.status == STATUS_NO_STOCK

    /** The arrival notice form (type 1) of the product shown. */
    private fun openArrivalNotice() {
        // The notice page reads these keys. price stays null until the uncached answer has come,
        // and sku is left empty.
        val extras = Bundle().apply {
            putString("type", "1")
            putString("ppid", ppid)
            putString("price", noCacheEntity?.price)
            putString("name", staticEntity?.textPpid.orEmpty())
            putString("sku", "")
        }
        Router.Builder().setUrl("productSaleNotify").setBundle(extras).setContext(requireContext()).navigate()
    }

    /**
     * For example, promotions of types 7, 2 and 13 with ids a, b and c ask coupons for "a,c". With
     * no type 7 or 13, the string is empty and no request goes out.
     */
    private fun showCity(entity: ProCityDetailEntity) {
        promotions = entity.promotions.orEmpty()
        promotions.filter { it.promotionType == 7 || it.promotionType == 13 }.joinToString(",") { it.id.orEmpty() }
            .takeIf { it.isNotEmpty() }?.let { viewModel.fetchPromotionCoupons(requireContext(), it) }
        val tags = ProDetailPromotions(entity.promotions, null)
        show(ProDetailFloorType.FLOOR_PROMOTION_TAGS, tags, !tags.isDataEmpty())
        // The package floor hidden in onViewCreated gets its packages here and shows only when
        // there are some.
        show(ProDetailFloorType.FLOOR_RECOMMEND_PKG, entity.packages, !entity.packages.isNullOrEmpty())
        apply(floorHelper.getCityFloorVisibility(false, entity))
        refreshFloors()
    }

    private fun toast(text: String?) {
        // Null or empty text shows nothing.
        if (!text.isNullOrEmpty()) Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun loadData(needWaitDialog: Boolean, needSetStoreId: Boolean, firstLoad: Boolean) {
        viewModel.loadDetail(requireContext(), ppid, CITY_ID, null, loading)
    }

    /**
     * Every detail request from the floors reloads all three parts.
     */
    override fun requestDetail(needHeadData: Boolean, needShowDialog: Boolean, isNotNeedRealTimeQuery: Boolean) {
        loadData()
    }

    override fun onPpidClick(ppid: Int, from: String) {
        // Opens another product's page by appending the ppid to ROUTE.
        Router.Builder().setUrl(ROUTE + ppid).setContext(requireContext()).navigate()
    }

    /** The buy button of a recommended package puts each of its products into the cart. */
    override fun onPkgGoodsSelected(goodsPpids: List<String>, selectGroupId: String, index: Int) {
        // Sends one cart request per product, each with count 1 and no gifts, so each answer
        // toasts on its own.
        goodsPpids.forEach { viewModel.buy(requireContext(), it, 1, null, false, loading) }
    }

    /** The chosen-spec row opens the chosen dialog for the ppid shown. */
    override fun onChosenClick() {
        // Without the uncached answer the dialog cannot open, and the click does nothing.
        val entity = noCacheEntity ?: return
        chosenDialog = ProductChosenDialogHelper(requireContext(), this).apply {
            cityId = CITY_ID
            show(ppid, count, entity, staticEntity?.price)
        }
    }

    /**
     * The dialog's quantity becomes the page's count before buying, so later buys use it. direct
     * chooses buy now or cart, and selectRecover reaches only the direct buy.
     */
    override fun onDeal(ppid: String, count: Int, direct: Boolean, selectRecover: Boolean?) {
        this.count = count
        show(ProDetailFloorType.FLOOR_CHOSEN, ProChosen("${staticEntity?.textPpid.orEmpty()} ×$count"), true)
        refreshFloors()
        viewModel.buy(requireContext(), ppid, count, gift(), direct, loading, selectRecover)
    }

    /** A SKU picked in the chosen dialog: the page shows its detail. */
    override fun onSpecChanged(ppid: String) {
        // Exposures stop before the swap so none are counted for the old ppid. refreshFloors
        // resumes under the new key once answers come.
        exposureHelper.stopExposure()
        this.ppid = ppid
        loadData()
    }

    /** The promotion-tag row opens the promotions, where the gifts to come with the buy are chosen. */
    override fun showPromotionDialogByChosen(chosen: Int, activityId: String?) {
        // The dialog gets selectedGift and coupons. gift() reads selectedGift at each buy, and a
        // received coupon is sent through receiveCoupon.
        promotionDialog = PromotionDialog(requireContext(), promotions, selectedGift, coupons) {
            viewModel.receiveCoupon(requireContext(), it, loading)
        }.apply { show() }
    }

    /**
     * Flattens every promotion's chosen ppids. For example, {p1: {0: 101, 1: 102}, p2: {0: 205}}
     * gives "101,102,205", and no gifts gives null.
     */
    private fun gift(): String? = selectedGift.values.flatMap { it.values }.joinToString(",").ifEmpty { null }

    override fun onFavoriteClick() {
        // The answer arrives through booleanPairLiveData.
        viewModel.collect(requireContext(), ppid, loading)
    }

    override fun onBuyNowClick() {
        // Same as the cart path but direct, so a success comes back as type 2 and opens the
        // confirm-order page.
        viewModel.buy(requireContext(), ppid, count, gift(), true, loading)
    }

    companion object {
        const val KEY_PPID = "ppid"
        const val ROUTE = "https://m.shop.example/product/"
        /** The city the detail is asked for until the app knows the user's city. */
        const val CITY_ID = 530100
        private const val STATUS_NO_STOCK = 3

        /**
         * onViewCreated reads the ppid back from KEY_PPID.
         */
        fun newInstance(ppid: String) = ProductDetailFragment().apply {
            arguments = Bundle().apply { putString(KEY_PPID, ppid) }
        }
    }
}
