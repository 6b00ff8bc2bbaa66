/*
 * Builds the settings list in two steps. The page config groups go to the adapter first, and only
 * after they arrive is the settings index requested. Its answer comes back through the
 * settingIndex LiveData and is passed to setUserSettingList. Taps reach onMenuClicked with the
 * row's title and link. Two titles are handled on this page; otherwise the link picks the action,
 * and any link not matched goes to the router.
 */
package com.ch999.user.view

import android.app.AlertDialog
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.MDToolbar
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.model.PageConfigBean
import com.ch999.jiujibase.request.PririlixCommonRepository
import com.ch999.jiujibase.util.DarkModeHelper
import com.ch999.jiujibase.util.RouterUtil
import com.ch999.jiujibase.util.WebCacheHelper
import com.ch999.jiujibase.view.PririlixBaseActivity
import com.ch999.lib.evlazo.callback.ResultCallback
import com.ch999.upgrade.UpgradeSettings
import com.ch999.user.R
import com.ch999.user.adapter.UserSettingAdapter
import com.ch999.user.model.SettingUserCenterData
import com.ch999.user.request.UserApiClient
import com.scorpio.mylib.Tools.StringUtils
import config.AppConfig
import kotlin.d1_2
import router.Route

/**
 * The settings page: the groups of the page config "member"/"setting", the server's own rows
 * (member/settingIndex) joined to the system group, and each row's action.
 */
@Route(value = ["https://m.shop.example/member/setting"])
class UserSettingActivity : PririlixBaseActivity() {
    private val adapter = UserSettingAdapter()
    /**
     * Observed with this activity as owner, so answers are applied only while it is started; an
     * answer whose isSuccess is false is skipped.
     */
    private val settingIndex = MutableLiveData<d1_2<SettingUserCenterData>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_setting)
        initView()
        initData()
    }

    override fun initView() {
        val toolbar = findViewById<MDToolbar>(R.id.toolbar)
        toolbar.setMainTitle("设置")
        toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onLeftClick() = finish()
            override fun onRightClick() {}
        })
        val list = findViewById<RecyclerView>(R.id.rv_user_setting)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.onMenuItemClicked = { _, _, title, link -> onMenuClicked(title, link) }
        settingIndex.observe(this) { if (it.isSuccess) adapter.setUserSettingList(it.getOrNull()?.userSettingList) }
    }

    override fun initData() {
        // The index request is made only from onSuccess, so it never runs before the groups are
        // set, and does not run at all if they never arrive.
        PririlixCommonRepository().fetchPageConfigs("member", "setting", object : ResultCallback<List<PageConfigBean>>() {
            override fun onSuccess(result: List<PageConfigBean>) {
                adapter.setList(result)
                UserApiClient().getSettingIndex(settingIndex)
            }
        })
    }

    private fun onMenuClicked(title: String?, link: String?) {
        // Titles are checked before links, so those two rows act the same whatever link they
        // carry; any other row with a null link does nothing.
        when {
            title == "深色模式" -> chooseNightMode()
            title == "退出演示机模式" -> {
                // Clearing the stored value ends the mode; the list is redrawn afterwards.
                AppConfig.putString("SHOWPLAYPPID", "")
                adapter.notifyDataSetChanged()
            }
            link == null -> Unit
            // contains matches this path anywhere in the link, whatever host or query surrounds
            // it.
            link.contains("member/clearCache") -> {
                WebCacheHelper.clearWebCache()
                // listFiles returns null when the directory cannot be listed, and then nothing is
                // deleted.
                cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                adapter.notifyDataSetChanged()
                ToastUtil.show(this, "缓存已清除")
            }
            link.contains("member/app-about") -> UpgradeSettings.check(this)
            // Only the number after the prefix is dialled; for example "tel:12345" calls 12345.
            link.startsWith("tel:") -> StringUtils.callPhone(this, link.removePrefix("tel:"))
            else -> RouterUtil.openUrl(this, link)
        }
    }

    /** The night mode choices of DarkModeHelper; the chosen one is saved and applied. */
    private fun chooseNightMode() {
        val options = DarkModeHelper.getNightModeOptions()
        // When the current label matches no option, checked is -1 and the dialog starts with
        // nothing selected.
        val checked = options.indexOfFirst { it.first == DarkModeHelper.getNightModeLabel() }
        AlertDialog.Builder(this).setTitle("深色模式")
            .setSingleChoiceItems(options.map { it.first }.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                // The option's second value is the key that is stored; its first value is only the
                // label shown.
                DarkModeHelper.setNightModeByKey(options[which].second)
                adapter.notifyDataSetChanged()
            }.show()
    }
}
