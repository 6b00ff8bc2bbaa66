/*
 * Binds one settings entry: its icon and title, then either a toggle switch (action 1) or an arrow
 * with an optional right-hand description. Switch rows pick which WebCacheHelper flag to read and
 * write by matching substrings in the link. Descriptions are shown only for the dark-mode entry,
 * the about entry (app version) and tel: links. A red dot marks the about entry when
 * UpgradeSettings reports an upgrade.
 */
package com.ch999.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.ch999.jiujibase.model.PageConfigBean
import com.ch999.jiujibase.util.DarkModeHelper
import com.ch999.jiujibase.util.WebCacheHelper
import com.ch999.lib.common.extension.ColorUtils
import com.ch999.lib.view.recyclerview.adapter.PririlixViewBindingAdapter
import com.ch999.upgrade.UpgradeSettings
import com.ch999.user.R
import com.ch999.user.databinding.ItemUserSettingChildBinding
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.utils.ImageLoader

class UserSettingChildAdapter(data: MutableList<PageConfigBean>) : PririlixViewBindingAdapter<ItemUserSettingChildBinding, PageConfigBean>(data) {

    override fun convert(binding: ItemUserSettingChildBinding, item: PageConfigBean) {
        // A non-empty image URL is loaded with the default icon as placeholder. Otherwise the
        // resource icon is used, with iconResId 0 falling back to the default.
        if (!item.image.isNullOrEmpty())
            ImageLoader.loadImage(
                item.image,
                binding.ivUserSettingChildIcon,
                R.mipmap.ic_setting_default
            )
        else
            ImageLoader.loadResImage(
                binding.ivUserSettingChildIcon,
                if (item.iconResId == 0) R.mipmap.ic_setting_default else item.iconResId
            )
        // Tint is applied after either load path, so remote and local icons follow the dark-mode
        // styling alike.
        DarkModeHelper.tintImageDefault(binding.ivUserSettingChildIcon)
        binding.tvUserSettingChildTitle.text = item.title
        binding.tvUserSettingChildTitle.setTextColor(
            ColorUtils.getColor(
                context,
                R.color.c_333333_day_night
            )
        )
        if (item.action == 1) { // 开关菜单
            binding.tvUserSettingChildDesc.visibility = View.GONE
            binding.ivUserSettingChildArrow.visibility = View.GONE
            binding.switchUserSettingChild.visibility = View.VISIBLE
            // Clearing the listener before setting isChecked stops a recycled view's old listener
            // from firing on the programmatic change and writing another row's flag.
            binding.switchUserSettingChild.setOnCheckedChangeListener(null)
            // A switch row whose link matches neither case gets no listener, so toggling it
            // changes no setting.
            when {
                item.link?.contains("member/web-nocache") == true -> {
                    binding.switchUserSettingChild.isChecked = WebCacheHelper.isWebNoCache()
                    binding.switchUserSettingChild.setOnCheckedChangeListener { button, isChecked ->
                        onWebNoCacheChanged(button, isChecked)
                    }
                }

                item.link?.contains("member/nginx-nocache") == true -> {
                    binding.switchUserSettingChild.isChecked = WebCacheHelper.isFrontEndNoCache()
                    binding.switchUserSettingChild.setOnCheckedChangeListener { button, isChecked ->
                        onNginxNoCacheChanged(button, isChecked)
                    }
                }
            }
        } else { // 常规点击菜单
            binding.switchUserSettingChild.visibility = View.GONE
            binding.ivUserSettingChildArrow.visibility = View.VISIBLE
            // Colour is reset on every bind because the tel: branch turns it red and views are
            // recycled.
            binding.tvUserSettingChildDesc.setTextColor(ColorUtils.getColor(context, R.color.font_sub))
            if ("深色模式" == item.title) {
                binding.tvUserSettingChildDesc.visibility = View.VISIBLE
                binding.tvUserSettingChildDesc.text = item.description
            } else if (item.link?.contains("member/app-about") == true) {
                binding.tvUserSettingChildDesc.visibility = View.VISIBLE
                // Shows "Android V" followed by the installed version name.
                binding.tvUserSettingChildDesc.text = "Android V" + StringUtils.getVersionName(context)
            } else if (item.link?.startsWith("tel:") == true) {
                binding.tvUserSettingChildDesc.visibility = View.VISIBLE
                binding.tvUserSettingChildDesc.setTextColor(ColorUtils.getColor(context, R.color.es_red1))
                // Strips the scheme for display, so "tel:123" shows as "123".
                binding.tvUserSettingChildDesc.text = item.link!!.replace("tel:", "")
            } else {
                binding.tvUserSettingChildDesc.visibility = View.GONE
            }
        }
        // Evaluated for every row so recycled views lose the dot. It appears only on the about
        // entry, and only while an upgrade is available.
        binding.viewRedDot.visibility = if (UpgradeSettings.isUpgradeAvailable() && item.link?.contains("member/app-about") == true) View.VISIBLE else View.GONE
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemUserSettingChildBinding {
        return ItemUserSettingChildBinding.inflate(inflater, parent, false)
    }

    /**
     * Persists the web no-cache flag directly; the button argument is not used.
     */
    private fun onWebNoCacheChanged(button: CompoundButton, isChecked: Boolean) {
        WebCacheHelper.setWebNoCache(isChecked)
    }

    /**
     * Persists the front-end no-cache flag directly; the button argument is not used.
     */
    private fun onNginxNoCacheChanged(button: CompoundButton, isChecked: Boolean) {
        WebCacheHelper.setFrontEndNoCache(isChecked)
    }
}
