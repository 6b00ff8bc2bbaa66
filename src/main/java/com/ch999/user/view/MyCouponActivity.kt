/*
 * Shows the user's coupons and reloads them after each successful action. The adapter's get tap
 * exchanges the coupon when isMyExchangeCoupon is set and claims it otherwise. The cancel tap
 * cancels an exchange, and the share tap opens the share sheet. Every reload hands the answer's
 * list and a code to the adapter's findPositionByCode, which is the only place the answer reaches
 * the adapter. The code is the route's code on start, the claimed coupon's code after a claim, and
 * the answer's couponMa after an exchange. After a cancel no code is passed.
 */
package com.ch999.user.view

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.MDToolbar
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.model.ExchangeMemberCoupon
import com.ch999.jiujibase.request.CouponApi
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.jiujibase.view.PririlixBaseActivity
import com.ch999.user.R
import com.ch999.user.adapter.MyCouponItemAdapter
import com.ch999.user.model.MyCouponListBean
import com.scorpio.baselib.http.HttpRequest
import com.scorpio.baselib.http.callback.LoadingHandler
import config.ApiConfig
import okhttp3.Call
import router.Route

/**
 * My coupons: the list of MyCouponItemAdapter; claiming, exchanging for points and cancelling an
 * exchange go to the server, and the list comes again with the coupon concerned in view.
 */
@Route(value = ["https://m.shop.example/member/coupon"], stringParams = ["code"])
class MyCouponActivity : PririlixBaseActivity() {
    private val adapter = MyCouponItemAdapter()
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupon)
        initView()
        initData()
    }

    override fun initView() {
        val toolbar = findViewById<MDToolbar>(R.id.toolbar)
        toolbar.setMainTitle("我的优惠码")
        toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onLeftClick() = finish()
            override fun onRightClick() {}
        })
        list = findViewById(R.id.rv_my_coupon)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // One tap handler serves two requests; the coupon's isMyExchangeCoupon flag chooses which
        // one is sent.
        adapter.onGetCoupon = { if (it.isMyExchangeCoupon) exchange(it) else receive(it) }
        adapter.onCancelExchange = { cancelExchange(it) }
        adapter.onShareCoupon = { share(it) }
    }

    /**
     * The route's code may be absent; load then gets null and no scroll follows.
     */
    override fun initData() = load(intent.getStringExtra("code"))

    /** Loads the list and scrolls to the coupon of [code] when it is there. */
    private fun load(code: String?) {
        HttpRequest().get().url(ApiConfig.getApiUrl() + "youhuima/myCouponList/v1").tag(this).build()
            .execute(object : ObjectCallback<MyCouponListBean>(this, LoadingHandler()) {
                override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                    val position = adapter.findPositionByCode((response as MyCouponListBean).list, code)
                    // A negative position, for example when there is no code or no match, leaves
                    // the list where it is.
                    if (position >= 0) list.scrollToPosition(position)
                }

                override fun onError(call: Call?, e: Exception, id: Int) = showMessage(e.message)
            })
    }

    private fun receive(bean: MyCouponListBean.ListBean) {
        // A null code is sent as an empty string. On success the list reloads and scrolls to the
        // same coupon.
        HttpRequest().post().url(ApiConfig.getApiUrl() + "youhuima/receiveCoupon/v1").param("code", bean.code.orEmpty())
            .tag(this).build().execute(answer { load(bean.code) })
    }

    private fun exchange(bean: MyCouponListBean.ListBean) {
        CouponApi().exchangeCoupon(this, bean.confId, "myCoupon", object : ObjectCallback<ExchangeMemberCoupon>(this, LoadingHandler()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                showMessage("兑换成功")
                // The scroll target is the coupon named by the answer's couponMa, not the code of
                // the tapped row.
                load((response as ExchangeMemberCoupon).couponMa)
            }

            override fun onError(call: Call?, e: Exception, id: Int) = showMessage(e.message)
        })
    }

    private fun cancelExchange(coupon: MyCouponListBean.ListBean.IntegralCoupon) {
        // Cancelling works on the integral coupon's ruleCode, sent as empty when null. The reload
        // passes no code, so no scroll follows.
        HttpRequest().post().url(ApiConfig.getApiUrl() + "youhuima/cancelExchange/v1").param("ruleCode", coupon.ruleCode.orEmpty())
            .tag(this).build().execute(answer { load(null) })
    }

    /** Sends the coupon's page to a friend through the system's share sheet. */
    private fun share(bean: MyCouponListBean.ListBean) {
        val text = "送你一张${bean.price}元优惠券（${bean.limitPrice}）：${bean.couponDetailUrl.orEmpty()}"
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "送好友"))
    }

    /** A request whose answer is a message: shown, then [then] runs. */
    private fun answer(then: () -> Unit) = object : ObjectCallback<String>(this, LoadingHandler()) {
        override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            // The server's answer is shown as text before the follow-up runs, and the follow-up
            // runs only on success.
            showMessage(response.toString())
            then()
        }

        override fun onError(call: Call?, e: Exception, id: Int) = showMessage(e.message)
    }

    private fun showMessage(message: String?) {
        // A null or empty message, such as an exception without a message, shows no toast.
        if (!message.isNullOrEmpty()) ToastUtil.show(this, message)
    }
}
