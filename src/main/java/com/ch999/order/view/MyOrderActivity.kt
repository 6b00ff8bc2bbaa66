/*
 * Shows the user's order list. load fetches the list, stamps each order with the fetch time, fills
 * the adapter and switches the loading layout between content, empty and error. The activity is
 * also the adapter's listener: row clicks open the order detail, and button clicks go through
 * runOrderAction with load as the reload after a server action. The list is also fetched again on
 * every restart and whenever the adapter reports a timeout.
 */
package com.ch999.order.view

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.MDToolbar
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.order.R
import com.ch999.order.adapter.NewOrderListAdapter
import com.ch999.order.helper.openOrderDetail
import com.ch999.order.helper.runOrderAction
import com.ch999.order.model.bean.NewMyOrderData
import com.example.ricky.loadinglayout.LoadingLayout
import config.BaseUrl
import router.Route

/** "My orders": the user's orders from the server, as rows of [NewOrderListAdapter]. */
@Route("myOrder")
class MyOrderActivity : AppCompatActivity(), NewOrderListAdapter.OrderActionListener {
    lateinit var adapter: NewOrderListAdapter
        private set
    private lateinit var loadingLayout: LoadingLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        val toolbar = findViewById<MDToolbar>(R.id.toolbar)
        toolbar.setMainTitle(getString(R.string.order_my_orders))
        toolbar.setRightVisibility(View.GONE)
        toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onBackClick() = finish()
        })
        loadingLayout = findViewById(R.id.loading_layout)
        // Retry on the error layer runs the same load.
        loadingLayout.setOnLoadingRepeatListener { load() }
        adapter = NewOrderListAdapter(this)
        adapter.setOnItemClickListener(this)
        val list = findViewById<RecyclerView>(R.id.rv_orders)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                // Tells the adapter whether the list is moving: true while dragging or settling,
                // false only when idle.
                adapter.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
        load()
    }

    override fun onRestart() {
        super.onRestart()
        // Refetches each time the activity comes back from the stopped state, so order states
        // changed on other screens show up.
        load()
    }

    fun load() {
        // The full-screen loading state appears only when there are no rows yet. With rows
        // present, the old list stays visible while the request runs.
        if (adapter.data.isEmpty()) loadingLayout.showLoading()
        EvlaZo.get(NewMyOrderData::class.java, BaseUrl.baseUrl() + "order/list/v1").enqueue({ page ->
            val now = SystemClock.elapsedRealtime()
            // One elapsedRealtime stamp is shared by the whole page, so every row counts down from
            // the same moment. Elapsed realtime does not move when the user changes the wall
            // clock.
            page.list.forEach { it.localRequestedTime = now }
            adapter.setList(page.list)
            // An empty page shows the empty layer instead of an empty list.
            loadingLayout.setDisplayViewLayer(if (page.list.isEmpty()) LoadingLayout.LAYER_EMPTY else LoadingLayout.LAYER_CONTENT)
        }, { error ->
            loadingLayout.setDisplayViewLayer(LoadingLayout.LAYER_ERROR)
            adapter.onFail(error.message.orEmpty())
        })
    }

    override fun onItemClick(position: Int, view: View?, isYouPin: String?) {
        openOrderDetail(this, adapter.getItem(position).id.toString())
    }

    override fun onButtonClick(orderPosition: Int, buttonPosition: Int) {
        val order = adapter.getItem(orderPosition)
        // A null business becomes an empty order type. No distribution callback is passed, so a
        // delivery-change button opens the order detail instead.
        runOrderAction(this, order.id.toString(), order.business.orEmpty(), order.buttons[buttonPosition], ::load)
    }

    /**
     * When the adapter reports a timeout, the whole list is fetched again so the server's current
     * state replaces the rows.
     */
    override fun onTimeout() = load()
}
