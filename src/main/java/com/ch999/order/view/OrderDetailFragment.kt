/*
 * Shows one order's detail for the id in the fragment's arguments. On every resume, loadData fires
 * two independent requests: one for the detail and one for the logistics logs. The detail fills
 * the info binding, the product list, the staff list and the button bar, while the logs feed the
 * collapsible timeline. Tapping a staff member loads that person's reward records into one
 * long-lived adapter. Buttons go through runOrderAction, with loadData as the reload and the
 * distribution helper for a delivery change; the helper reads the order type from the most
 * recently loaded order.
 */
package com.ch999.order.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.MDToolbar
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.order.R
import com.ch999.order.adapter.StaffRewardRecordAdapter
import com.ch999.order.adapter.StaffSelectAdapter
import com.ch999.order.adapter.WuliuLogsAdapter
import com.ch999.order.databinding.ItemOrderDetailInfoBinding
import com.ch999.order.helper.OrderDistributionChangeHelper
import com.ch999.order.helper.runOrderAction
import com.ch999.order.model.bean.NewOrderData
import com.ch999.order.model.bean.OrderDynamicsEntity
import com.ch999.order.model.bean.RewardData
import com.ch999.order.view.dialog.OrderProductStateDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import config.BaseUrl
import imageloader.ImageLoader

/**
 * An order's detail (extra "orderId"): the info block of [ItemOrderDetailInfoBinding], the
 * logistics timeline, the staff who served it with their reward records, and its buttons.
 */
class OrderDetailFragment : BaseFragment() {
    /**
     * Lazy, so the arguments are read on first use rather than at construction. A missing id
     * becomes an empty string.
     */
    private val orderId by lazy { requireArguments().getString("orderId").orEmpty() }
    var order: NewOrderData? = null
        private set
    private lateinit var distributionChangeHelper: OrderDistributionChangeHelper
    lateinit var info: ItemOrderDetailInfoBinding
        private set
    private lateinit var root: View
    private val rewardAdapter = StaffRewardRecordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is passed as a lambda rather than a value, so it reads the order loaded last.
        // Before the first load it is empty.
        distributionChangeHelper = OrderDistributionChangeHelper(this, orderId) { order?.type.orEmpty() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_order_detail, container, false)
        // The info block is inflated into its container and attached there, so info.root becomes a
        // child of fl_detail_info.
        info = ItemOrderDetailInfoBinding.inflate(inflater, root.findViewById(R.id.fl_detail_info), true)
        val toolbar = root.findViewById<MDToolbar>(R.id.toolbar)
        toolbar.setMainTitle(getString(R.string.order_detail))
        toolbar.setRightVisibility(View.GONE)
        toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onBackClick() = requireActivity().finish()
        })
        info.layoutLogistics.setOnClickListener {
            val logs = root.findViewById<View>(R.id.rv_logs)
            // A tap toggles both the log list and its title, based on the list's current
            // visibility, so the title always follows the list.
            val shown = if (logs.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            logs.visibility = shown
            root.findViewById<View>(R.id.tv_logs_title).visibility = shown
        }
        root.findViewById<RecyclerView>(R.id.rv_logs).layoutManager = LinearLayoutManager(context)
        root.findViewById<RecyclerView>(R.id.rv_staff).layoutManager = LinearLayoutManager(context)
        root.findViewById<RecyclerView>(R.id.rv_rewards).apply {
            layoutManager = LinearLayoutManager(context)
            // The reward adapter is attached once here and later only has its list replaced, so
            // reward loads never create a new adapter.
            adapter = rewardAdapter
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Both requests repeat on each resume, so coming back to this screen shows the order's new
        // state.
        loadData()
    }

    override fun loadData() {
        // A result is shown only while isAdapterReady holds. A failure opens a message dialog with
        // the error text.
        EvlaZo.get(NewOrderData::class.java, BaseUrl.baseUrl() + "order/detail/v1").addParam("orderId", orderId)
            .enqueue({ if (isAdapterReady) show(it) }, { AlertDialogUtil.showMessageDialog(context, "温馨提示", it.message, "知道了", false, null) })
        EvlaZo.get(OrderDynamicsEntity::class.java, BaseUrl.baseUrl() + "order/dynamics/v1").addParam("orderId", orderId)
            .enqueue({ dynamics ->
                if (isAdapterReady) {
                    // The logs of all nodes are flattened into one list in node order, each node
                    // keeping its own order. Each load installs a new adapter, while a failed
                    // request leaves the previous timeline untouched.
                    root.findViewById<RecyclerView>(R.id.rv_logs).adapter = WuliuLogsAdapter(dynamics.dynamicsNodes.flatMap { it.logs })
                }
            }, {})
    }

    private fun show(data: NewOrderData) {
        // Stored first, so the distribution helper's type lambda sees this order before any of its
        // buttons can be tapped.
        order = data
        info.tvOrderState.text = data.statusText
        info.tvSubid.text = "订单号：${data.id}"
        info.tvTimeSubmit.text = "下单时间：${data.subDate}"
        info.namePhoneTv.text = "${data.consignee} ${data.phone}"
        info.tvAddr.text = data.address
        info.tvDistributionType.text = "配送方式：${data.distributionType}"
        info.tvPayType.text = "支付方式：${data.payType}"
        info.tvTotalMoney.text = "商品总额：¥${data.totalPrice}"
        info.tvExpressMoney.text = "运费：¥${data.expressFee}"
        info.tvDiscount2Title.text = "活动优惠(${data.economizeLabel})："
        // Each saving row appears only for a positive amount. For example, "0.00" parses to 0.0
        // and is hidden, "12.50" shows as "-¥12.50", and text that cannot be parsed is hidden.
        showSaving(info.rlDiscount2Money, info.tvDiscount2Money, data.economize)
        showSaving(info.rlDiscountMoney, info.tvDiscountMoney, data.couponDiscount)
        showSaving(info.rlIntegralDiscount, info.tvIntegralDiscount, data.integralDiscount)
        showSaving(info.rlBalanceDiscount, info.tvBalanceDiscount, data.balanceDiscount)
        info.tvPaidMoney.text = "已付款：¥${data.paid}"
        info.tvMoney.text = "待付款：¥${data.unpaid}"
        info.llRemark.visibility = if (data.remark.isEmpty()) View.GONE else View.VISIBLE
        info.tvRemark.text = "备注：${data.remark}"
        // With no latest log the logistics block is hidden, which also puts the timeline toggle
        // out of reach.
        info.layoutLogistics.visibility = if (data.latestLog == null) View.GONE else View.VISIBLE
        info.tvLogisticsStatus.text = data.latestLog?.message
        info.tvLogisticsTime.text = data.latestLog?.dateTime
        info.rvProductList.adapter = object : BaseQuickAdapter<NewOrderData.ProductListBean, BaseViewHolder>(
            R.layout.item_order_product, data.products.toMutableList()
        ) {
            init {
                // Tapping a product opens a dialog showing that product's stock state.
                setOnItemClickListener { _, _, position -> OrderProductStateDialog(context).showProduct(getItem(position)) }
            }

            override fun convert(holder: BaseViewHolder, item: NewOrderData.ProductListBean) {
                ImageLoader.loadImage(holder.getView(R.id.iv_product), item.image, R.mipmap.default_log)
                holder.setText(R.id.tv_name, item.name).setText(R.id.tv_spec, item.specifications)
                    .setText(R.id.tv_price, "¥${item.price}\n×${item.count}")
            }
        }
        val staffList = root.findViewById<RecyclerView>(R.id.rv_staff)
        // Every load builds a new staff adapter. A tap stores the selection on it and loads
        // rewards for that staff member's id, so the records shown belong to the staff member
        // tapped last.
        staffList.adapter = StaffSelectAdapter(-1, data.serviceStaffs.toMutableList()) { position ->
            (staffList.adapter as StaffSelectAdapter).selectedIndex = position
            loadRewards(data.serviceStaffs[position].ch999Id)
        }
        showButtons(data)
    }

    /** A saving's row, with its amount taken off; hidden when the order saved nothing there. */
    private fun showSaving(row: View, money: TextView, amount: String) {
        row.visibility = if ((amount.toDoubleOrNull() ?: 0.0) > 0) View.VISIBLE else View.GONE
        money.text = "-¥$amount"
    }

    private fun loadRewards(ch999Id: Int) {
        // The TypeToken carries the full List<RewardData> type, which a class literal cannot
        // express because of generic erasure. Failures are ignored, and results are shown only
        // while isAdapterReady holds.
        EvlaZo.get<List<RewardData>>(BaseUrl.baseUrl() + "order/staffRewards/v1", object : TypeToken<List<RewardData>>() {}.type)
            .addParam("ch999Id", ch999Id)
            .enqueue({ if (isAdapterReady) rewardAdapter.setList(it) }, {})
    }

    private fun showButtons(data: NewOrderData) {
        val bar = root.findViewById<LinearLayout>(R.id.ll_buttons)
        // Each load rebuilds the bar, so the previous load's buttons are removed first.
        bar.removeAllViews()
        // each button takes a quarter of the bar (less with more buttons), so all show whole at 360dp
        bar.weightSum = maxOf(4f, data.buttons.size.toFloat())
        for (button in data.buttons) {
            val view = TextView(context)
            view.text = button.text
            view.gravity = Gravity.CENTER
            view.setTextColor(DialogUtil.parseColor(button.fontColor))
            view.background = DialogUtil.createRoundRectDrawable(AlertDialogUtil.dip2px(context, 16f), 0xFFFFFFFF.toInt()).apply {
                // The border uses boardColor and falls back to the font colour when boardColor is
                // null.
                setStroke(2, DialogUtil.parseColor(button.boardColor ?: button.fontColor))
            }
            // Zero width with weight 1 splits the bar by weightSum. With two buttons each takes a
            // quarter and half stays empty; with six buttons each takes a sixth.
            val params = LinearLayout.LayoutParams(0, AlertDialogUtil.dip2px(context, 32f), 1f)
            params.leftMargin = AlertDialogUtil.dip2px(context, 8f)
            view.setOnClickListener {
                // The trailing lambda is the delivery-change action, so on this screen that button
                // launches the helper instead of reopening the detail.
                runOrderAction(requireActivity(), orderId, data.type, button, ::loadData) {
                    distributionChangeHelper.launchDistributionChange()
                }
            }
            bar.addView(view, params)
        }
    }
}
