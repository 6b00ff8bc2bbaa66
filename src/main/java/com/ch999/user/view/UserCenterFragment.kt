/*
 * Switches the tab between the sign-in entry and the user block on every resume, by whether
 * BaseInfo holds a user id. When signed in, it starts six presenter loads at once. The presenter
 * answers through the UserCenterView callbacks, each of which fills one part of the layout. show
 * fills single text views, and rows fills the link, order and recommendation lists. The fail,
 * message, error and text callbacks all end in a toast. Because the loads repeat on every resume,
 * each list is cleared before it is filled again.
 */
package com.ch999.user.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.model.UserCenterRecommendBean
import com.ch999.order.helper.openOrderDetail
import com.ch999.user.R
import com.ch999.user.model.NewUserCenterData
import com.ch999.user.model.UserBlackListBean
import com.ch999.user.model.UserCenterMedalData
import com.ch999.user.model.UserTokenCode
import com.ch999.user.presenter.UserCenterPresenter
import com.ch999.user.request.UserCallbacks
import com.scorpio.mylib.Routers.Router
import route.RoutePaths
import com.scorpio.mylib.utils.ImageLoader

/**
 * The "我的" tab: the signed-in user's centre from [UserCenterPresenter] (user, medals, member code,
 * blacklist notice, the index answer's entries, recent orders, recommendations); signed out, the
 * sign-in entry.
 */
class UserCenterFragment : Fragment(R.layout.fragment_user_center), UserCallbacks.UserCenterView, UserCallbacks.TextCallback {
    /**
     * Created on first use in onResume; the fragment is passed both as the centre view and as the
     * text callback.
     */
    private val presenter by lazy { UserCenterPresenter(this, this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tv_login).setOnClickListener { open(RoutePaths.LOGIN) }
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val signedIn = BaseInfo.getInstance(context).info.userId.isNotEmpty()
        requireView().findViewById<View>(R.id.tv_login).isVisible = !signedIn
        requireView().findViewById<View>(R.id.ll_user).isVisible = signedIn
        // Signed out, no loads run; the user block is only hidden, and any earlier content in it
        // is kept.
        if (!signedIn) return
        presenter.loadUserCenter(context)
        presenter.loadMedals(context)
        presenter.loadUserToken(context)
        presenter.loadIndexOrders(context)
        presenter.loadRecommendations(context, 0)
        presenter.loadBlackList(context)
    }

    private fun open(link: String?) = Router.Builder().setUrl(link).setContext(activity).go()

    private fun show(id: Int, text: String?) {
        // Without a view, for example when an answer arrives after the view is destroyed, the
        // answer is dropped.
        val view = view?.findViewById<TextView>(id) ?: return
        view.text = text
        // Null or empty text hides the view; for example, a blacklist answer without a notice
        // hides tv_black.
        view.isVisible = !text.isNullOrEmpty()
    }

    /** Fills a list of the page with text rows, each opening what it names. */
    private fun rows(id: Int, rows: List<Pair<String, () -> Unit>>) {
        val list = view?.findViewById<LinearLayout>(id) ?: return
        // Clearing first keeps repeated loads from stacking rows.
        list.removeAllViews()
        for ((title, action) in rows) {
            list.addView(TextView(list.context).apply {
                text = title
                textSize = 15f
                setPadding(0, 24, 0, 24)
                setOnClickListener { action() }
            })
        }
    }

    override fun onUserCenterLoaded(data: NewUserCenterData, isCache: Boolean) {
        show(R.id.tv_name, data.nickName)
        // For example, level "V2" with 300 points reads "V2  300积分"; a null level name leaves only
        // the points.
        show(R.id.tv_level, "${data.levelName.orEmpty()}  ${data.points}积分")
        view?.findViewById<ImageView>(R.id.iv_avatar)?.let { ImageLoader.loadImage(data.headImg, it, R.mipmap.ic_default_avator) }
        // Null links give no rows, and a link without a title gives a row with empty text.
        rows(R.id.ll_links, data.links.orEmpty().map { it.title.orEmpty() to { open(it.link) } })
    }

    override fun onMedalLoaded(medals: UserCenterMedalData) = show(R.id.tv_medal, "勋章 ${medals.count}枚")

    override fun onTokenCodeLoaded(code: UserTokenCode) = show(R.id.tv_code, "会员码 ${code.code.orEmpty()}")

    /**
     * Null orders clear the list. Each row opens the order detail for its orderId, or for an empty
     * id when that is null.
     */
    override fun onIndexOrdersLoaded(orders: List<NewUserCenterData.IndexOrderInfoBean>?) =
        rows(R.id.ll_orders, orders.orEmpty().map { "${it.title.orEmpty()}  ${it.status.orEmpty()}" to { openOrderDetail(requireContext(), it.orderId.orEmpty()) } })

    override fun onRecommendLoaded(recommend: UserCenterRecommendBean?) =
        rows(R.id.ll_recommend, recommend?.list.orEmpty().map { "${it.name.orEmpty()}  ${it.price.orEmpty()}" to { open(it.link) } })

    override fun onBlackListLoaded(blackList: UserBlackListBean?) = show(R.id.tv_black, blackList?.notice)

    /**
     * fail, error, message and text all end in the same toast.
     */
    override fun onFail(message: String?) = ToastUtil.show(context, message)

    override fun onMessage(msg: String?) = ToastUtil.show(context, msg)

    override fun onError(error: Throwable) = onFail(error.message)

    override fun onText(text: String?) = onMessage(text)

    override fun onSucc(data: Any?) {}

    override fun onBooleanResult(data: Boolean?) {}

    override fun onComplete2() {}
}
