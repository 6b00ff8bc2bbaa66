/*
 * Shows a choice page before changing the login password or unbinding WeChat, picked by the int
 * extra "select" (0 means password, any other value means unbind). onCreate inflates the binding,
 * runs initToolbar and then initView, and only then registers with the Otto bus. onDestroy
 * unregisters it again. Each of the two option rows routes to "updatepwd" or "accountUnbind" with
 * a bundle built from the intent extras, and a bus event with action 10091 closes the page.
 */
package com.ch999.user.view

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.ch999.View.MDToolbar
import com.ch999.jiujibase.aacBase.BaseAACActivity
import com.ch999.user.R
import com.ch999.user.databinding.ActivitySelectUpdatePwdBinding
import com.ch999.user.viewmodel.SelectUpdatePwdViewModel
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import router.Route

/**
 * 功能：修改密码或者解绑微信前的选择页面
 **/
@Route(value = ["selectUpdatePwd"], intParams = ["select", "flag"], stringParams = ["openid", "unionid", "nickName"])
class SelectUpdatePwdActivity : BaseAACActivity<SelectUpdatePwdViewModel>() {

    private var _binding: ActivitySelectUpdatePwdBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so the init methods must run after
     * inflation. Nothing sets it back to null.
     */
    private val dataBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySelectUpdatePwdBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        initToolbar()
        initView()
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onPostEvent(postEvent: BusEvent) {
        // Only action 10091 is handled; any other BusEvent reaching this subscriber is ignored.
        when(postEvent.action){
            10091 -> finish()
        }
    }

    override fun getViewModelClass(): Class<SelectUpdatePwdViewModel> {
        return SelectUpdatePwdViewModel::class.java
    }

    override fun initToolbar() {
        // This title is always replaced in initView, which runs after initToolbar and picks the
        // title from "select".
        dataBinding.toolbar.setMainTitle(StringUtils.getString(R.string.change_login_pwd))
        dataBinding.toolbar.rightTitleView
            .visibility = View.GONE
        dataBinding.toolbar.menuClickListener = object :MDToolbar.OnMenuClickListener{
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }

        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Missing extras default to password mode (select 0) and flag 1; flag is only forwarded by
        // the second option.
        val select = intent.getIntExtra("select", 0)
        val flag = intent.getIntExtra("flag", 1)
        dataBinding.toolbar.setMainTitle(
            if (select == 0) StringUtils.getString(R.string.change_login_pwd) else StringUtils.getString(
                R.string.weChat_un_bind
            )
        )
        dataBinding.tvTitle.text =
            if (select == 0) StringUtils.getString(R.string.change_login_pwd) else StringUtils.getString(R.string.weChat_un_bind)
        // In password mode the first option sends a fixed flag 3. In unbind mode it sends type 3
        // plus openid, unionid and nickName, each replaced by an empty string when the extra is
        // absent.
        dataBinding.layoutFirstOption.setOnClickListener {
            val bundle = Bundle()
            if (select == 0) {
                //修改密码
                bundle.putInt("flag", 3)
                Router.Builder().setBundle(bundle).setPath("updatepwd").setContext(context).navigate()
            } else {
                //解绑微信
                bundle.putInt("type", 3)
                bundle.putString("openid", intent.getStringExtra("openid") ?: "")
                bundle.putString("unionid", intent.getStringExtra("unionid") ?: "")
                bundle.putString("nickName", intent.getStringExtra("nickName") ?: "")
                Router.Builder().setBundle(bundle).setPath("accountUnbind").setContext(context).navigate()
            }
        }
        dataBinding.layoutSecondOption.setOnClickListener {
            val bundle = Bundle()
            // Both modes forward the incoming flag. For example, select=1 and flag=2 opens
            // "accountUnbind" with flag 2, type 1 and the three account strings.
            bundle.putInt("flag", flag)
            if (select == 0) {
                //修改密码
                Router.Builder().setBundle(bundle).setPath("updatepwd").setContext(context).navigate()
            } else {
                //解绑微信
                bundle.putInt("type", 1)
                bundle.putString("openid", intent.getStringExtra("openid") ?: "")
                bundle.putString("unionid", intent.getStringExtra("unionid") ?: "")
                bundle.putString("nickName", intent.getStringExtra("nickName") ?: "")
                Router.Builder().setBundle(bundle).setPath("accountUnbind").setContext(context).navigate()
            }
        }
    }

}
