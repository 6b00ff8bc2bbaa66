/*
 * Fires four requests through HomePopupModel. Each callback turns a non-empty answer into a
 * DialogBean with a level and adds it to pool, then counts pending down. The answer that brings
 * pending to zero, success or error, picks the bean with the lowest level and shows it as an
 * AlertDialog, unless the activity is finishing. Each load shows at most one popup.
 */
package com.ch999.home

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ch999.app.UI.R
import com.ch999.home.holder.base.DimensionRatioHelper
import com.ch999.home.model.HomePopupModel
import com.ch999.home.model.bean.HomePopupWindowPool
import com.ch999.home.model.bean.IndexWaitEvaluation
import com.ch999.home.model.bean.NewComperEntity
import com.ch999.jiujibase.model.DialogBean
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.lib.common.extension.openUrl
import imageloader.ImageLoader
import okhttp3.Call

/**
 * The home page's popups: asks for the notice, the review reminder, the new-customer tips and the
 * index popup, then shows the one of the highest priority (lowest level) as a dialog.
 */
class HomePopupLoader(private val activity: Activity) {
    private val model = HomePopupModel()
    private val pool = mutableListOf<HomePopupWindowPool>()
    /**
     * Unanswered requests. load sets this to 4, matching its four requests, and each callback
     * lowers it exactly once.
     */
    private var pending = 0
    /**
     * The last dialog shown by this loader; null until a popup appears.
     */
    var shown: AlertDialog? = null
        private set

    fun load() {
        // Set before any request starts, so an early answer still counts down from 4.
        pending = 4
        model.loadIndexConfirm(activity, answer { notice: String ->
            if (notice.isNotEmpty()) add(HomePopupWindowPool.LEVEL_NOTICE, DialogBean().apply { title = "公告"; message = notice })
        })
        model.loadWaitEvaluation(activity, answer { it: IndexWaitEvaluation ->
            if (!it.productName.isNullOrEmpty()) add(HomePopupWindowPool.LEVEL_EVALUATE, DialogBean().apply {
                title = it.title ?: "评价一下"; message = it.productName; image = it.productImage; link = it.link; confirm = "去评价"
            })
        })
        model.loadNewComerTips(activity, answer { it: NewComperEntity ->
            if (!it.title.isNullOrEmpty()) add(HomePopupWindowPool.LEVEL_NEW_COMER, DialogBean().apply {
                title = it.title; message = it.content; image = it.image; imageSize = it.imageSize; link = it.link
            })
        })
        // the operations popup comes after the ranked ones
        model.loadIndexPopup(activity, answer { it: DialogBean ->
            if (!it.title.isNullOrEmpty() || !it.image.isNullOrEmpty()) add(HomePopupWindowPool.LEVEL_STORE_COUPON + 1, it)
        })
    }

    private fun add(level: Int, bean: DialogBean) = pool.add(HomePopupWindowPool(level, bean))

    /**
     * Turns a typed handler into a CacheResultCallback. A null response skips the handler and an
     * error skips it too, but both still call done, so the count always reaches zero.
     */
    private inline fun <reified T> answer(crossinline onData: (T) -> Unit) = object : CacheResultCallback<T>(activity) {
        override fun onSucc(response: T, extra: String?, extraMsg: String?, id: Int) {
            response?.let(onData)
            done()
        }

        override fun onError(call: Call?, e: Exception?, id: Int) = done()
    }

    private fun done() {
        // With four requests, the first three answers return at counts 3, 2 and 1, and only the
        // fourth goes on. An empty pool returns at the next line.
        if (--pending > 0 || activity.isFinishing) return
        // minByOrNull keeps the first of equal levels, so a tie goes to whichever answer arrived
        // first.
        val bean = pool.minByOrNull { it.level }?.getData<DialogBean>() ?: return
        show(bean)
    }

    private fun show(bean: DialogBean) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_home_popup, null)
        val image = view.findViewById<ImageView>(R.id.home_popup_image)
        // Without an image URL the image view is hidden instead of loaded.
        if (bean.image.isNullOrEmpty()) image.visibility = View.GONE else ImageLoader.load(image, bean.image)
        DimensionRatioHelper.applyDimensionRatio(image, bean.imageSize)
        view.findViewById<TextView>(R.id.home_popup_title).text = bean.title
        view.findViewById<TextView>(R.id.home_popup_message).text = bean.message
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        view.findViewById<TextView>(R.id.home_popup_confirm).apply {
            // A fixed default label is used when the bean has no confirm text.
            text = bean.confirm ?: "知道了"
            setOnClickListener {
                dialog.dismiss()
                // Dismisses first, then opens the link only if it is non-empty.
                bean.link?.takeIf { it.isNotEmpty() }?.let { openUrl(activity, it) }
            }
        }
        dialog.show()
        shown = dialog
    }
}
