/*
 * Shows a floor of recommended accessories in a horizontal ViewPager fed by
 * RecommendFittingsPageAdapter, with a page indicator and a "more" button. The constructor sets
 * side margins and a page listener that asks the floor callback to refresh everything. bindFloor
 * hides the floor when the list is empty. Otherwise it sizes the pager from the item count,
 * installs a new adapter and sends item taps to callback.onPpidClick.
 */
package com.ch999.product.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.jiujibase.model.BuriedParameterValue
import com.ch999.lib.statistics.Statistics2
import com.ch999.product.adapter.RecommendFittingsPageAdapter
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.ItemProductRecommandFittingsBinding
import com.ch999.product.helper.ProDetailFloorHelper
import com.scorpio.mylib.Tools.StringUtils

/**
 * 推荐配件
 */
class ProDetailRecommendAccessoriesHolder(
    parent: ViewGroup,
    private val callback: ProDetailFloorHelper.Callback,
) :
    ProDetailBaseHolder<ItemProductRecommandFittingsBinding>(
        ItemProductRecommandFittingsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {

    init {
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                // The same 10dp value is used for both the start and end margins.
                val padding: Int = AlertDialogUtil.dpToPx(parent.context, 10f)
                marginStart = padding
                marginEnd = padding
            }
        binding.vpFittings.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                callback.onRefreshAll()
            }

            // This runs at each scroll-state transition, so one swipe can request several
            // refreshes on top of onPageSelected; onPageScrolled is left empty so offset updates
            // do not trigger one.
            override fun onPageScrollStateChanged(state: Int) {
                callback.onRefreshAll()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

        })


    }

    override fun bindFloor(item: ProDetailFloorBean) {
        val module = item.data as ProCityDetailEntity.RecommendBean
        if (module.list.isNullOrEmpty()) {
            applyVisibility(View.GONE)
            return
        }
        applyVisibility(View.VISIBLE)
        // Assumes six items per page and keeps every page alive: 7 items gives ceil(7/6.0)=2 and
        // 13 gives 3.
        binding.vpFittings.offscreenPageLimit =
            Math.ceil((module.list.size / 6.0f).toDouble()).toInt()
        binding.vpFittings.adapter = RecommendFittingsPageAdapter(
            binding.root.context,
            module.list, item.ppid
        ) { bean: ProCityDetailEntity.RecommendBean.ListBeanX ->
            callback.onPpidClick(bean.ppid, "")
        }
        binding.indicator.setViewPager(binding.vpFittings)
        // With more than three items the pager is 98% of the screen width tall, otherwise 49%; on
        // a 1080px-wide screen that is 1058px or 529px.
        val radio = if (module.list.size > 3) 0.98 else 0.49
        binding.vpFittings.layoutParams.height =
            (binding.root.context.resources.displayMetrics.widthPixels * radio).toInt()
        // The indicator appears only when there are more than six items, matching the divisor used
        // for the page limit.
        binding.indicator.visibility = if (module.list.size > 6) View.VISIBLE else View.GONE
        binding.moreView.setOnClickListener { v: View? ->
            Statistics2.reportLaunchEvent(
                "moreRecommendAccessory",
                item.ppid,
                "推荐配件查看更多"
            )
            // The statistics event is reported on every click, but navigation happens only when
            // link is non-empty.
            if (!StringUtils.isEmpty(module.link)) {
                BuriedParameterValue.openProductDetail(binding.root.context, module.link)
            }
        }
    }
}
