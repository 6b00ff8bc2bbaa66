/*
 * Renders each top-level settings group as a titled section that holds its own nested list of menu
 * entries. For every group, convert builds a child list from the group's children, and for the
 * group titled "系统设置" it splices in extra entries. Those extras come from the list stored by
 * setUserSettingList, plus dark-mode, demo-machine and permission entries that depend on runtime
 * conditions. setUserSettingList only stores the list and rebinds that one row, so the new entries
 * appear on the next convert. Taps on child entries that are not switches are forwarded through
 * onMenuItemClicked.
 */
package com.ch999.user.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ch999.jiujibase.model.PageConfigBean
import com.ch999.jiujibase.util.DarkModeHelper
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.lib.common.extension.ColorUtils
import com.ch999.lib.common.extension.DimensionUtils
import com.ch999.lib.view.recyclerview.adapter.PririlixViewBindingAdapter
import com.ch999.user.R
import com.ch999.user.databinding.ItemUserSettingParentBinding
import com.ch999.user.model.UserSettingData
import config.ConfigUtil

class UserSettingAdapter : PririlixViewBindingAdapter<ItemUserSettingParentBinding, PageConfigBean>() {

    /**
     * Source of the server-provided extra entries for "系统设置". It is read on every convert, so a
     * null or empty list simply adds none of them.
     */
    private var userSettingList: List<UserSettingData>? = null

    /**
     * Receives the child adapter, the child's position, and that child's title and link.
     */
    var onMenuItemClicked: ((BaseQuickAdapter<*, *>, position: Int, title: String?, link: String?) -> Unit)? = null

    override fun convert(binding: ItemUserSettingParentBinding, item: PageConfigBean) {
        // Index in data, without header rows, used for the first-row gradient and the last-row
        // margin. indexOf returns the first equal item.
        val position = data.indexOf(item)
        if (position == 0) {
            // Only the first group's title gets a top-to-bottom gradient from the card colour to
            // the page background. The else branch resets recycled rows to transparent.
            binding.tvUserSettingParentTitle.background = DialogUtil.createGradientDrawable(
                0,
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ColorUtils.getColor(context, R.color.c_ffffff_day_night_new),
                    ColorUtils.getColor(context, R.color.c_bg_f7f8fa_day_night)
                )
            )
        } else {
            binding.tvUserSettingParentTitle.setBackgroundColor(Color.TRANSPARENT)
        }
        binding.tvUserSettingParentTitle.text = item.title ?: ""
        // A null or empty title hides the header entirely.
        binding.tvUserSettingParentTitle.visibility = if (item.title?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // Keeps only children flagged isAndroidApp and copies them into a fresh mutable list, so
        // extras can be inserted without changing item.children.
        val childList = item.children?.filter { it.isAndroidApp }?.toMutableList() ?: mutableListOf()
        if (item.title == "系统设置") {
            val extraMenus = mutableListOf<PageConfigBean>()
            userSettingList?.takeIf { it.isNotEmpty() }?.forEach { setting ->
                extraMenus.add(
                    PageConfigBean(setting.title).apply {
                        link = setting.link
                        action = setting.action
                        image = setting.image
                    }
                )
            }
            // Both checks must pass. The description carries the current night-mode label, which
            // the child adapter shows for this title.
            if (ImagePicker.isDarkModeEntryEnabled() && DarkModeHelper.canForceDark()) {
                extraMenus.add(
                    PageConfigBean("深色模式", R.mipmap.ic_setting_dark_mode).apply {
                        description = DarkModeHelper.getNightModeLabel()
                    }
                )
            }
            // The demo-machine pair appears only when the SHOWPLAYPPID config value is non-empty.
            if (!TextUtils.isEmpty(ConfigUtil.getString("SHOWPLAYPPID", ""))) {
                extraMenus.add(PageConfigBean("演示机盘点", R.mipmap.ic_setting_demo_inventory))
                extraMenus.add(PageConfigBean("退出演示机模式", R.mipmap.ic_setting_demo_exit))
            }
            // The permission entry is added to this group unconditionally.
            extraMenus.add(PageConfigBean("系统权限管理", R.mipmap.ic_setting_permission).apply {
                link = "app/native/permissionPage"
            })

            // 找到清除缓存的位置，将额外菜单插入到它后面
            var insertIndex = -1
            for (i in childList.indices) {
                val link = childList[i].link
                if (link != null && link.contains("member/clearCache")) {
                    insertIndex = i
                    break
                }
            }

            // Example: children [A, clearCache, B] give insertIndex 1, producing [A, clearCache,
            // extras…, B]. With no clearCache link, the extras go at the end.
            if (insertIndex >= 0) {
                childList.addAll(insertIndex + 1, extraMenus)
            } else {
                childList.addAll(extraMenus)
            }
        }
        // A new layout manager and child adapter are built on every bind, so the nested list
        // always reflects the freshly built childList.
        binding.rvUserSettingChild.layoutManager = LinearLayoutManager(context)
        val adapter = UserSettingChildAdapter(childList)
        binding.rvUserSettingChild.adapter = adapter
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Only the last group gets the 16dp bottom gap. With 3 groups, position 2 gets 16dp
            // and positions 0 and 1 get 0.
            it.bottomMargin =
                if (position + 1 < data.size) 0 else DimensionUtils.dpToPx(16)
            // A group with no children collapses to zero height, hiding its title as well.
            it.height = if (childList.isNotEmpty()) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                0
            }
        }
        // 设置 item 点击回调，转发事件
        adapter.setOnItemClickListener { adapter, _, position ->
            if (childList[position].action != 1) {
                onMenuItemClicked?.invoke(adapter, position, childList[position].title, childList[position].link)
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemUserSettingParentBinding {
        return ItemUserSettingParentBinding.inflate(inflater, parent, false)
    }

    /**
     * 设置系统设置菜单的数据
     */
    fun setUserSettingList(userSettingListData: List<UserSettingData>?) {
        userSettingList = userSettingListData
        // data indices exclude header rows, while notifyItemChanged takes adapter positions, hence
        // the added headerLayoutCount.
        val position = data.indexOfFirst { it.title == "系统设置" }
        if (position >= 0) {
            // 存在的话就刷新该 item
            notifyItemChanged(position + headerLayoutCount)
        }
    }
}
