/*
 * Two fields, windowDisplay and scrollOffset, hold the bubble's state. Each setter stores its
 * value and then calls refresh, which works out visibility from those fields, the adapter's
 * product count and the callback's hasMore. A click on the bubble builds a new dialog every time,
 * with the reasons read from resources and a local chosen index. Commit passes the chosen reason
 * to send; a successful send clears windowDisplay, so the bubble stays hidden until
 * setWindowDisplay(true) is called again.
 */
package com.ch999.product.helper

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.product.R
import com.ch999.product.adapter.SearchListAdapter
import com.ch999.product.adapter.showChosen
import com.ch999.product.databinding.DialogSearchFeedbackBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.baselib.http.HttpRequest
import config.ApiConfig
import okhttp3.Call

/**
 * The search list's feedback bubble and dialog. The bubble shows when the server asks for it
 * (feedbackWindowsDisplay) and the user has scrolled a screen down or reached the last page; it
 * opens the dialog, where one reason is picked and sent to the server with the list's address
 * and keywords.
 */
class SearchFeedbackHelper(
    private val activity: Activity,
    private val adapter: SearchListAdapter,
    private val bubble: TextView,
    private val callback: FeedbackCallback
) {
    /**
     * These are read at the moment they are needed: hasMore on each refresh, and the url and
     * keywords only when a reason is sent, so they match the list at that time.
     */
    interface FeedbackCallback {
        fun getFeedbackUrl(): String
        fun getKeywords(): ArrayList<String>
        fun hasMore(): Boolean
    }

    /**
     * This is false until setWindowDisplay is called, and it is set back to false after a
     * successful send.
     */
    private var windowDisplay = false
    /**
     * This is the latest scroll distance the owner passed in, compared in pixels with the screen
     * height.
     */
    private var scrollOffset = 0

    init {
        bubble.setOnClickListener { showDialog() }
    }

    fun setWindowDisplay(display: Boolean) {
        windowDisplay = display
        refresh()
    }

    fun updateScrollOffset(offset: Int) {
        scrollOffset = offset
        refresh()
    }

    /** Shows or hides the bubble for the current state (also after a sign-in). */
    fun refresh() {
        // On a screen 2400 pixels high, an offset of 2500 counts as scrolled enough and 2400 does
        // not. Without any scroll, the bubble still shows once hasMore is false.
        val scrolledEnough = scrollOffset > activity.resources.displayMetrics.heightPixels
        // An empty list never shows the bubble, however far it is scrolled, and the bubble's
        // parent view is the one shown or hidden.
        val show = windowDisplay && adapter.productCount > 0 && (scrolledEnough || !callback.hasMore())
        (bubble.parent as View).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showDialog() {
        val binding = DialogSearchFeedbackBinding.inflate(LayoutInflater.from(activity))
        val reasons = activity.resources.getStringArray(R.array.search_feedback_reasons).toMutableList()
        // A value of -1 means no reason is picked; the row click handlers and the commit button
        // share this captured variable.
        var chosen = -1
        binding.rvReason.layoutManager = LinearLayoutManager(activity)
        binding.rvReason.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_filter_chip, reasons) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.getView<TextView>(R.id.tv_chip).showChosen(item, holder.bindingAdapterPosition == chosen)
                holder.itemView.setOnClickListener {
                    // notifyDataSetChanged rebinds every row, so the old choice loses its chosen
                    // look and the new one gains it.
                    chosen = holder.bindingAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }
        val feedbackDialog = Dialog(activity)
        feedbackDialog.setContentView(binding.root)
        binding.btnClose.setOnClickListener { feedbackDialog.dismiss() }
        binding.viewBg.setOnClickListener { feedbackDialog.dismiss() }
        binding.btnCommit.setOnClickListener {
            // With nothing picked, a toast asks for a reason and the dialog stays open.
            if (chosen < 0) {
                ToastUtil.showToast(activity, "请选择反馈原因")
                return@setOnClickListener
            }
            send(reasons[chosen], feedbackDialog)
        }
        feedbackDialog.show()
    }

    private fun send(reason: String, feedbackDialog: Dialog) {
        // The keywords go as one comma-joined string: ["phone", "case"] becomes "phone,case", and
        // an empty list sends an empty string.
        HttpRequest().post().url(ApiConfig.getApiUrl() + "products/searchFeedback/v1")
            .param("url", callback.getFeedbackUrl())
            .param("keywords", callback.getKeywords().joinToString(","))
            .param("reason", reason)
            .tag(activity).build()
            .execute(object : CacheResultCallback<String>(activity) {
                override fun onSucc(response: String, extra: String?, extraMsg: String?, id: Int) {
                    feedbackDialog.dismiss()
                    // Clearing windowDisplay before refresh hides the bubble after feedback; the
                    // toast then shows the server's answer text.
                    windowDisplay = false
                    refresh()
                    ToastUtil.showToast(activity, response)
                }

                // On failure the dialog stays open with its choice kept, so the user can commit
                // again.
                override fun onError(call: Call, e: Exception, id: Int) {
                    ToastUtil.showToast(activity, e.message)
                }
            })
    }
}
