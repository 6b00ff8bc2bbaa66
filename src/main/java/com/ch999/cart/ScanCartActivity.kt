/*
 * Runs a scan-to-buy cart for one staff member: it lists the scanned basket, lets the user tick
 * items and opens order confirmation with the ticked ids. onCreate registers on the Otto bus,
 * builds the views, reads the staff id from the intent and requests the cart. The cart observer
 * rebuilds the list and the totals from each response. A bus event carrying a product id adds that
 * product through the view model, and the add-cart observer keeps the returned cart key and
 * reloads the list. Tick state lives in itemCheckedMap, keyed by basket id, so it carries over
 * from one reload to the next.
 */
package com.ch999.cart

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ColorUtils
import com.ch999.cart.adapter.ScanCartListAdapter
import com.ch999.cart.databinding.ActivityScanCartBinding
import com.ch999.cart.model.ScanCartListBean
import com.ch999.cart.viewmodel.ScanCartViewModel
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.databinding.EmptyProductLayoutCenterBinding
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.util.setDarkAlphaRange
import com.ch999.jiujibase.view.PririlixBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.scorpio.mylib.utils.IntentUtils
import com.squareup.otto.Subscribe
import router.RoutePath

@RoutePath("scanCart")
class ScanCartActivity : PririlixBaseActivity() {

    private lateinit var mBinding: ActivityScanCartBinding
    private val viewModel: ScanCartViewModel by viewModels()
    private var mStaffId = ""
    /**
     * Empty until the first successful add returns a cartKey; from then on every list request and
     * add sends that key.
     */
    private var mCartKey = ""
    /**
     * Holds the tick state per basket id across reloads, so an item the user unticked stays
     * unticked after the list is fetched again.
     */
    private var itemCheckedMap: MutableMap<Int, Boolean> = LinkedHashMap()
    private var cartList: List<ScanCartListBean.Basket> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityScanCartBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Paired with the unregister in onDestroy, so onPostEvent gets events for the whole life
        // of the activity.
        BusProvider.getInstance().register(this)

        ImmersionBar.with(this).statusBarView(R.id.fake_status_bar).statusBarDarkFont(!isDarkMode()).init()
        initViews()
        readStaffId()
        observeLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onPostEvent(postEvent: BusEvent) {
        // Action 10103 adds the product id in content under the current cart key and staff id,
        // 10104 closes the screen, and any other action is ignored.
        when (postEvent.action) {
            10103 -> {
                val pid = postEvent.content
                viewModel.addToCart(context, pid, mCartKey, mStaffId)
            }
            10104 -> finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key-down of Back is consumed and turned into the exit dialog; every other
            // key and action goes to super.
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                showExitDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun readStaffId() {
        mStaffId = intent.getStringExtra("staffId") ?: ""
        // The staff id has to be set before this first request, because the request sends it.
        loadCartList()
    }

    override fun loadCartList() {
        viewModel.requestCartList(context, mCartKey, mStaffId)
    }

    override fun initViews() {
        mBinding.bgTop.setDarkAlphaRange()
        mBinding.ivBack.setOnClickListener {
            showExitDialog()
        }

        mBinding.btnScan.setOnClickListener {
            openScanner()
        }

        mBinding.tvSettle.setOnClickListener {
            goToConfirmOrder()
        }
    }

    private fun observeLiveData() {
        viewModel.getScanCartLiveData().observe(this) { response ->
            if (response.isSucc) {
                response.data?.run {
                    IntentUtils.loadImage(staffInfo.headImage, mBinding.ivAvatar)
                    mBinding.tvStaffName.text = staffInfo.userName

                    // The scan button and the bottom bar show only when the basket has items; when
                    // it is empty, the empty view's button offers scanning instead.
                    val isAction = !basketList.isNullOrEmpty()
                    mBinding.btnScan.visibility = if (isAction) View.VISIBLE else View.GONE
                    mBinding.layoutBottom.visibility = if (isAction) View.VISIBLE else View.GONE

                    // A new adapter is built and attached on every successful cart response.
                    mBinding.rvCart.apply {
                        // 勾选状态变化时记录并刷新合计
                        val adapter = ScanCartListAdapter { basket ->
                            itemCheckedMap[basket.id] = basket.checked
                            updateSummary()
                        }
                        adapter.setEmptyView(EmptyProductLayoutCenterBinding.inflate(layoutInflater).apply {
                            tvEmpty.text = "暂无商品，点击下方按钮去扫码加购吧～"
                            btnEmpty.visibility = View.VISIBLE
                            btnEmpty.text = "扫码加购"
                            btnEmpty.setOnClickListener {
                                openScanner()
                            }
                        }.root)
                        // Ids already in the map keep their stored state, and new ids start
                        // ticked. For example, with map {5=false} and items 5 and 7, item 5 stays
                        // unticked and 7 is added as ticked.
                        basketList.forEach {
                            if (itemCheckedMap.containsKey(it.id)) {
                                it.checked = itemCheckedMap[it.id] == true
                            } else {
                                itemCheckedMap[it.id] = true
                                it.checked = true
                            }
                        }
                        // cartList must be set before updateSummary, because the totals are read
                        // from it.
                        cartList = basketList
                        updateSummary()
                        adapter.setList(cartList)
                        setAdapter(adapter)
                    }

                }
            } else {
                showToast(response.msg)
            }
        }

        viewModel.getAddCartLiveData().observe(this) { response ->
            if (response.isSucc) {
                response.data?.let {
                    // The list is reloaded after every successful add, even when data is null and
                    // the key stays unchanged.
                    mCartKey = it.cartKey
                }
                loadCartList()
            } else {
                showToast(response.msg)
            }
        }
    }

    private fun goToConfirmOrder() {
        val intent = Intent(context, CartConfirmOrderActivity::class.java)
        intent.putExtra("type", "autonomic")
        val selectedIds = StringBuilder()
        // Ticked ids 3 and 8 give "3,8". With nothing ticked the extra is an empty string and the
        // screen still opens.
        cartList.filter { it.checked }.forEach {
            selectedIds.appendId(it.id)
        }
        intent.putExtra("id", selectedIds.toString())
        startActivity(intent)
    }

    /**
     * Puts a comma before the second and each later id, so the result never starts with a comma.
     */
    private fun StringBuilder.appendId(id: Int) {
        if (isEmpty()) {
            append(id)
        } else {
            append(",")
            append(id)
        }
    }

    private fun updateSummary() {
        // Adds price times count over the ticked items only. Items at 9.9×2 and 5×1 give 24.8, and
        // the count total below gives 3.
        val totalPrice = cartList.filter { it.checked }
            .fold(0f) { acc, item -> acc + item.price * item.count }
        val priceCount = cartList.filter { it.checked }
            .fold(0) { acc, item -> acc + item.count }
        // In "合计：¥" the ¥ sits at index 3, so the span colours and sizes the text from ¥ through
        // the end of the amount.
        val startLength = 3 // 从 ¥ 符号处开始着色
        val textPrice = "合计：¥${ImagePicker.formatPrice(totalPrice.toString())}"
        mBinding.tvTotalPrice.text = DialogUtil.colorSizeSpan(
            textPrice,
            ColorUtils.getColor(R.color.es_red1),
            16, startLength, textPrice.length
        )
        mBinding.tvSettle.text = "结算(${priceCount})"
    }

    private fun openScanner() {
        Router.Builder().path("ZXingScan")
            .extras(Bundle().apply {
                putInt("scanType", 1)
            })
            .from(context)
            .go()
    }

    private fun showExitDialog() {
        // Both the Back key and the back icon end up here: "继续加购" only dismisses the dialog, while
        // "退出" finishes the activity.
        ToastUtil.showConfirmDialog(context, "温馨提示", "退出扫码购将清空已加购的商品，您确定退出吗？", "继续加购", "退出", false,
            { dialog, _ ->
                dialog?.dismiss()
            }, { _, _ ->
                finish()
            })
    }

    private fun showToast(info: String) {
        ToastUtil.showToast(context, info)
    }
}
