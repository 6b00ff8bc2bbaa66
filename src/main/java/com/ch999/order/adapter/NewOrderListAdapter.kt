/*
 * Binds each order to an item view showing its number, a status image, status text or a live
 * countdown, a pay summary, a foldable product list, a shop link, action buttons and service
 * staff. Every click is forwarded to the OrderActionListener set through setOnItemClickListener,
 * along with the order's adapter position. Countdown timers live in timeMap, keyed by each item's
 * countdown container, so a recycled view cancels its old timer before it is rebound. All timers
 * are cancelled when the RecyclerView leaves the window or the adapter detaches, and a full rebind
 * on reattach starts them again. The ResponseContract callbacks only show a message dialog.
 */
package com.ch999.order.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Html
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.ResponseContract
import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.commonUI.MyListView
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.view.TextImageView
import com.ch999.order.R
import com.ch999.order.databinding.ItemMyorderEvaluateBinding
import com.ch999.order.databinding.LayoutOrderMoreActionBinding
import com.ch999.order.model.bean.NewMyOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cpiz.android.bubbleview.BubblePopupWindow
import com.cpiz.android.bubbleview.BubbleStyle
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.LogUtil
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.utils.ImageUtil

/**
 * 订单列表
 */
class NewOrderListAdapter(
    private val mContext: Context
) : BaseQuickAdapter<NewMyOrderData.OrderDataBean, BaseViewHolder>(
    R.layout.item_myorder_evaluate,
    null
), ResponseContract.Callback {
    /**
     * Receives all item, button and timeout events; while it is null, item clicks are not wired at
     * bind time and button taps do nothing.
     */
    private var onItemClickListener: OrderActionListener? = null
    /**
     * Set from outside; while true, running timers keep counting but onTick skips updating the
     * countdown text.
     */
    var isScrolling: Boolean = false
    /**
     * Holds the most recently shown "more" popup so that picking one of its actions can dismiss
     * it.
     */
    private var bubbleWindow: BubblePopupWindow? = null
    /**
     * Keyed by the countdown container view, not by the order, because a recycled item view must
     * stop its previous order's timer before showing another.
     */
    private val timeMap = mutableMapOf<LinearLayout,CountDownTimer>()
    /**
     * Records that cancelAllTimers actually stopped at least one timer, so a reattach only forces
     * a rebind when countdowns need restarting.
     */
    private var timersCancelled = false
    private val listAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Without the flag, every reattach would rebind the whole list even when no countdown
            // was ever running.
            if (timersCancelled) {
                timersCancelled = false
                notifyDataSetChanged()
            }
        }

        // Stops ticking timers that would otherwise keep updating views no longer on screen.
        override fun onViewDetachedFromWindow(v: View) {
            cancelAllTimers()
        }
    }

    private fun cancelAllTimers() {
        // An empty map leaves the flag as it was, so a detach with no running timers does not
        // trigger a later rebind.
        if (timeMap.isNotEmpty()) timersCancelled = true
        timeMap.values.forEach { it.cancel() }
        timeMap.clear()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registered on the RecyclerView itself, so window attach and detach of the whole list
        // drives timer cancellation and rebinding.
        recyclerView.addOnAttachStateChangeListener(listAttachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The listener is removed before cancelling, so this adapter no longer reacts to that
        // RecyclerView's window changes after it detaches.
        recyclerView.removeOnAttachStateChangeListener(listAttachListener)
        cancelAllTimers()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Callback interface for the hosting screen; onTimeout carries no order, so the host must work
     * out for itself what changed.
     */
    interface OrderActionListener {


        /**
         * This adapter always passes an empty string for isYouPin.
         */
        fun onItemClick(position: Int, view: View?, isYouPin: String?)

        /**
         * buttonPosition is the index into that order's buttons list, whether the button was shown
         * inline or in the "more" popup.
         */
        fun onButtonClick(orderPosition: Int, buttonPosition: Int)
        fun onTimeout()
    }

    fun setOnItemClickListener(listener: OrderActionListener?) {
        this.onItemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, dataBean: NewMyOrderData.OrderDataBean) {

        val binding = ItemMyorderEvaluateBinding.bind(holder.itemView)
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Only the very first item gets a 10dp top gap, and only when the list has no header.
        params.topMargin =if(hasHeaderLayout()||holder.absoluteAdapterPosition>0) 0 else AlertDialogUtil.dip2px(context,10f)
        // The click is wired only if a listener exists at bind time; a listener set later takes
        // effect after the next rebind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener { v: View ->
                onItemViewClick(dataBean, v)
            }
        }
        //订单中商品适配器
        val productAdapter = ProductAdapter(mContext, dataBean)
        // A non-empty textField replaces the default order-number label in front of the id.
        binding.tvOrderNo.text = "${if(StringUtils.isEmpty(dataBean.textField)) "订单号: " else dataBean.textField}${dataBean.id}"
        // Cancels whatever timer this recycled view was running, before any of the three status
        // branches below runs.
        timeMap[binding.llCountdown]?.cancel()
        // Precedence is a status image first, then a countdown if there is a positive timeout,
        // then plain status text.
        if(!StringUtils.isEmpty(dataBean.status.image)){
            binding.tvStatus.visibility = View.GONE
            binding.llCountdown.visibility = View.GONE
            ImageUtil.loadImage(dataBean.status.image,binding.ivStatus)
            binding.ivStatus.visibility = View.VISIBLE
        }else if(dataBean.orderTimeOut!=null&&dataBean.orderTimeOut.timeout>0){
            binding.tvStatus.visibility = View.GONE
            binding.ivStatus.visibility = View.GONE
            binding.llCountdown.visibility = View.VISIBLE
            binding.tvTimeoutTip.text = dataBean.orderTimeOut.tip1
            // Milliseconds since the data was fetched, subtracted so the countdown reflects real
            // time. For example, a 900 s timeout with 120000 ms elapsed starts at 780000 ms. If
            // the result is zero or less, the timer finishes at once and reports a timeout.
            val timeout = (SystemClock.elapsedRealtime() - dataBean.localRequestedTime) // 两次访问时的时间差
            // Ticks every 100 ms.
            val timer = object:CountDownTimer(dataBean.orderTimeOut.timeout*1000-timeout,100){
                override fun onTick(p0: Long) {
                    if(!isScrolling) {
                        val time = ImagePicker.formatTime(p0)
                        // The formatted time is split on colons. When it yields a fourth field,
                        // that field is shown as days ahead of the first three; it needs at least
                        // three fields.
                        val timeArr = time.split(":")
                        val str = "${timeArr[0]}:${timeArr[1]}:${timeArr[2]}"
                        if (timeArr.size >= 4)
                            binding.tvCountdown.setText("${dataBean.orderTimeOut.tip2}${timeArr[3]}天$str")
                        else
                            binding.tvCountdown.setText("${dataBean.orderTimeOut.tip2}$str")
                    }
                }
                override fun onFinish() {
                    LogUtil.log("onFinish ${dataBean.id}")
                    // Fires for whichever order's timer ends first, and again for each later one.
                    onItemClickListener?.onTimeout()
                }
            }.start()
            // Registering the timer lets a later rebind of this view, or a detach, cancel it.
            timeMap[binding.llCountdown] = timer
        }else{
            binding.tvStatus.visibility = View.VISIBLE
            binding.ivStatus.visibility = View.GONE
            binding.llCountdown.visibility = View.GONE
            binding.tvStatus.setTextColor(
                DialogUtil.parseColor(dataBean.status.fontColor)
            )
            binding.tvStatus.text = dataBean.status.text
        }
        // Repair reservations show only the product count, with no payment row.
        if(dataBean.business=="repairReservation"){
            binding.llPayInfo.visibility = View.GONE
            binding.tvProductCount.visibility = View.VISIBLE
            binding.tvProductCount.text = "共${dataBean.productCount}件商品"
        }else {
            binding.llPayInfo.visibility = View.VISIBLE
            binding.tvProductCount.visibility = View.GONE
            // The count is shown in grey, and a trailing comma is added only when pay text will
            // follow.
            binding.tvProductTotal.text = Html.fromHtml("共<font color=\"#666666\">${dataBean.productCount}</font>件商品${if (StringUtils.isEmpty(dataBean.payText)) "" else "，"}")
            // An empty amount or a zero amount hides the pay line entirely.
            if (dataBean.pay.isNullOrEmpty()||ImagePicker.isZeroAmount(dataBean.pay)) {
                binding.tvPay.visibility = View.GONE
            } else {
                binding.tvPay.visibility = View.VISIBLE
                // A full-width yen sign is normalised to ¥ so the contains check and span offsets
                // below match.
                val payStr = "${dataBean.payText}：${dataBean.pay.replace("￥","¥")}"
                // With a two-character payText and pay "12.00" prefixed by the yen sign, payStr
                // has the label, a colon at index 2 and ¥ at index 3. The colour span covers index
                // 3 onward, and the 18dp size span below covers index 4 onward, so only the digits
                // are enlarged.
                binding.tvPay.text = DialogUtil.buildColorSpan(
                    payStr, ColorUtils.getColor(R.color.es_r),
                    dataBean.payText.length + 1, payStr.length
                ).also {
                    if (payStr.contains("¥")) {
                        it.setSpan(
                            AbsoluteSizeSpan(18, true),
                            dataBean.payText.length + 2,
                            payStr.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
        }
        if (dataBean.products != null) {
            binding.mlvEvaluate.adapter = productAdapter
            productAdapter.notifyDataSetChanged()
            // The order position is captured now, at bind time, and passed on when a product row
            // is tapped.
            bindListClick(binding.mlvEvaluate,getItemPosition(dataBean))
        }
        // The fold control appears only for more than three products, and its label follows
        // isUnfold stored on the bean, so it survives rebinding.
        if (dataBean.products.size > 3) {
            binding.ivUnfold.visibility = View.VISIBLE
            //判断是否为展开状态
            if (!dataBean.isUnfold) {
                binding.ivUnfold.text = "展开全部"
                binding.ivUnfold.setCompoundDrawables(
                    DialogUtil.getSizedDrawable(
                        mContext, R.mipmap.ic_new_arrow_down, 14
                    ), null, null, null
                )
            } else {
                binding.ivUnfold.text = "收起"
                binding.ivUnfold.setCompoundDrawables(
                    DialogUtil.getSizedDrawable(
                        mContext, R.mipmap.ic_new_arrow_up, 14
                    ), null, null, null
                )
            }
        } else {
            binding.ivUnfold.visibility = View.GONE
        }

        // The position is looked up when the click happens rather than captured at bind time.
        binding.llUnfold.setOnClickListener { view: View? ->
            //展开/收起
            toggleUnfold(
                binding.ivUnfold, dataBean, getItemPosition(dataBean),productAdapter,
            )
        }
        // Without a shop name, the app name is shown and the click listener is cleared, so a
        // recycled view does not keep opening the previous order's shop.
        if ((dataBean.shop != null) && !StringUtils.isEmpty(dataBean.shop.name)) {
            var shopBean = dataBean.shop
            binding.tvShopName.text = shopBean.name
            binding.ivShopArrow.visibility = View.VISIBLE
            binding.llShop.setOnClickListener { view: View? ->
                onShopClick(shopBean)
            }
        } else {
            binding.tvShopName.text = mContext.getString(R.string.app_name)
            binding.ivShopArrow.visibility = View.GONE
            binding.llShop.setOnClickListener(null)
        }
        if ( dataBean.buttons.size > 0) {
            binding.llHandleButton.visibility = View.VISIBLE
        } else {
            binding.llHandleButton.visibility = View.GONE
        }
        // Rebuilds the action buttons on every bind because the container may still hold another
        // order's buttons.
        addButtons(
            binding.llHandleButton, dataBean, getItemPosition(dataBean),binding.layoutLookMore
        )
        binding.tvSubDate.text = dataBean.subDate
        binding.layoutLookMore.setOnClickListener { v: View? ->
            showMoreButtons(
                binding.layoutLookMore, dataBean, getItemPosition(dataBean)
            )
        }
        // A new staff adapter is created on every bind, tagged with the order id.
        if (dataBean.serviceStaffs.isEmpty()) {
            binding.rvServiceStaff.visibility = View.GONE
        } else {
            binding.rvServiceStaff.visibility = View.VISIBLE
            binding.rvServiceStaff.adapter = OrderServiceStaffAdapter(dataBean.id.toString(), dataBean.serviceStaffs)

        }
    }


    /**
     * Clears the row, then adds at most three buttons. With five buttons, initK is 2, so indices
     * 2, 3 and 4 appear inline, "more" is shown, and indices 0 and 1 go to the popup. With three
     * or fewer buttons, all are shown and "more" is hidden.
     */
    private fun addButtons(
        layout: LinearLayout,
        dataBean: NewMyOrderData.OrderDataBean,
        position: Int,
        btn:LinearLayout
    ) {
        layout.removeAllViews()
        val bList = dataBean.buttons
        if (bList != null && bList.size > 0) {
            var length = 3
            val initK:Int
            if (bList.size <= length) {
                length = bList.size
                btn.visibility = View.GONE
                initK = 0
            } else {
                // 只显示最后三个按钮，其余放入"更多"
                length = bList.size
                initK = length - 3
                btn.visibility = View.VISIBLE
            }
            for (k in initK until length) {
                val btnView = TextView(mContext)
                val layoutParams = LinearLayout.LayoutParams(AlertDialogUtil.dip2px(mContext,70f),AlertDialogUtil.dip2px(mContext,28f))
                layoutParams.setMargins(AlertDialogUtil.dip2px(mContext,8f), 0, 0, 0)
                btnView.layoutParams = layoutParams
                btnView.gravity = Gravity.CENTER
                btnView.setTextColor(
                    DialogUtil.parseColor(
                        bList[k].fontColor
                    )
                )
                btnView.textSize = 12f
                val bg = GradientDrawable()
                bg.cornerRadius = AlertDialogUtil.dip2px(mContext,14f).toFloat()
                // When no border colour is given, the border uses the text colour.
                val color = if(bList[k].boardColor.isNullOrEmpty()) bList[k].fontColor else bList[k].boardColor
                bg.setStroke(AlertDialogUtil.dip2px(mContext,0.5f), DialogUtil.parseColor(color))
                bg.setColor(mContext.resources.getColor(R.color.es_w))
                btnView.background = bg
                btnView.text = bList[k].text
                // Keeps the original list index, so the listener receives the button's true
                // position in buttons.
                val indexK = k
                btnView.setOnClickListener { v: View ->
                    onButtonClick(
                        position, indexK,v
                    )
                }
                layout.addView(btnView)
            }
        } else {
            btn.visibility = View.GONE
        }
    }

    /**
     * Disables the tapped button for 500 ms to absorb double taps; without a listener, the tap is
     * ignored.
     */
    private fun onButtonClick(
        orderPosition: Int, buttonPosition: Int, v: View
    ) {
        if (onItemClickListener != null) {
            v.isEnabled = false
            v.postDelayed({ v.isEnabled = true }, 500)
            onItemClickListener!!.onButtonClick(orderPosition, buttonPosition)
        }
    }

    private fun onItemViewClick(
        dataBean: NewMyOrderData.OrderDataBean, v: View) {
        v.isEnabled = false
        v.postDelayed({ v.isEnabled = true }, 500)
        getItemPosition(dataBean)
        onItemClickListener!!.onItemClick(getItemPosition(dataBean),v,"")
    }

    private fun onShopClick(
        shopBean: NewMyOrderData.OrderDataBean.ShopBean
    ) {
        // An empty link makes the shop row do nothing.
        if (!StringUtils.isEmpty(shopBean.link)) {
            Router.Builder()
                .setUrl(shopBean.link)
                .setContext(mContext).go()
        }
    }

    // 显示更多按钮
    private fun showMoreButtons(
        lookMore: LinearLayout,
        dataBean: NewMyOrderData.OrderDataBean,
        position: Int
    ) {
        //使用viewbinding创建popWindow的视图
        val binding = LayoutOrderMoreActionBinding.inflate(LayoutInflater.from(context))
        //创建Popwindow
        bubbleWindow = BubblePopupWindow(binding.root,binding.bubbleLayout)
        // The popup closes on any touch, inside or outside it.
        bubbleWindow!!.setCancelOnTouch(true)
        bubbleWindow!!.setCancelOnTouchOutside(true)
        bubbleWindow!!.showArrowTo(lookMore, BubbleStyle.ArrowDirection.Down)
        val padding = AlertDialogUtil.dip2px(mContext,16f)
        val divide = AlertDialogUtil.dip2px(mContext,.5f)
        val height = AlertDialogUtil.dip2px(mContext,30F)
        // Lists the buttons from index 0 up to size minus 3, exactly the ones addButtons left off
        // the row. Each one keeps its original index k, and rows after the first are separated by
        // a 0.5dp top margin.
        if (dataBean.buttons != null && dataBean.buttons.size > 3) {
            for (k in 0 until (dataBean.buttons.size - 3)) {
                val btnView = TextView(mContext)
                btnView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                btnView.setTextColor(mContext.resources.getColor(R.color.es_b))
                btnView.setText(dataBean.buttons[k].text)
                btnView.setPadding(padding,0,padding,0)
                btnView.gravity = Gravity.CENTER
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                if(k > 0) layoutParams.topMargin = divide
                binding.llActions.addView(btnView,layoutParams)
                btnView.setOnClickListener { v: View -> onMoreButtonClick(position, k, v) }
            }
        }
    }

    private fun onMoreButtonClick(
        orderPosition: Int,
        buttonPosition: Int,
        v: View
    ) {
        // The popup is closed before the action is forwarded; unlike inline buttons, there is no
        // 500 ms lockout.
        bubbleWindow?.dismiss()
        if (onItemClickListener != null) {
            onItemClickListener!!.onButtonClick(orderPosition, buttonPosition)
        }
    }

    /**
     * Any tapped product row reports the order position, not the row's own position, so the whole
     * order opens.
     */
    private fun bindListClick(mList: MyListView, index: Int) {
        mList.setOnItemClickListener { parent, view, position, id ->
            onListItemClick(index, mList,parent, view, position, id)
        }
    }

    private fun onListItemClick(
        index: Int,
        mList: MyListView,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if (onItemClickListener != null) {
            mList.isEnabled = (false)
            // The nested list is locked for 500 ms to stop repeated taps.
            mList.postDelayed({ mList.setEnabled(true) }, 500)
            onItemClickListener!!.onItemClick(index, view, "")
        }
    }

    private fun toggleUnfold(
        view: TextImageView,
        dataBean: NewMyOrderData.OrderDataBean,
        index: Int,
        productAdapter: ProductAdapter
    ) {
        // The adapter's current count decides the direction. If it shows exactly three, it expands
        // to all products, for example setShowCount(5) for five products; any other count
        // collapses back to three. isUnfold is updated so the next bind shows the matching label.
        if (productAdapter.count == 3) {
            dataBean.isUnfold = true
            productAdapter.setShowCount(dataBean.products.size)
            view.setCompoundDrawables(
                DialogUtil.getSizedDrawable(
                    mContext,
                    R.mipmap.ic_new_arrow_up,
                    14
                ), null, null, null
            )
            view.text = "收起"
        } else {
            dataBean.isUnfold = false
            productAdapter.setShowCount(3)
            view.setCompoundDrawables(
                DialogUtil.getSizedDrawable(
                    mContext,
                    R.mipmap.ic_new_arrow_down,
                    14
                ), null, null, null
            )
            view.text = "展开全部"
        }
    }

    /**
     * Shows the message from o.toString() in a single-button dialog; isCache and pageNo are
     * ignored.
     */
    override fun showWarning(o: Any, isCache: Boolean, pageNo: Int) {
        AlertDialogUtil.showMessageDialog(mContext, "温馨提示", o.toString(), "确认", false
        ) { dialog: DialogInterface, which: Int -> onConfirmClick(dialog, which) }
    }

    private fun onConfirmClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
    }

    /**
     * Shows the error text in a single-button dialog that only closes itself.
     */
    override fun onFail(error: String) {
        AlertDialogUtil.showMessageDialog(mContext,"温馨提示",error,"知道了",false
        ) { dialog: DialogInterface, which: Int -> onKnowClick(dialog, which) }
    }

    private fun onKnowClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }
}
