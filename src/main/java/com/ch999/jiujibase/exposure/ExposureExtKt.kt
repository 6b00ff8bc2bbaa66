package com.ch999.jiujibase.exposure

import android.graphics.Rect
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.jiujibase.exposure.model.bean.ExposureData
import com.ch999.lib.statistics.Statistics2
import kotlin.math.roundToInt

// 获取曝光日志Tag
internal val Any.logTag: String
    get() = this::class.simpleName ?: "ExposureRecyclerView"


/**
 * 计算View的曝光占比(0~100)
 */
fun View?.calculateExposurePercent(
    maybeCoveredViewList: List<View>?,
    exposureValidAreaPercent: Int? = null
): Int {
    var percent = 0
    // Null, non-visible, fully clipped or zero-size views all give 0.
    if (this == null || this.visibility != View.VISIBLE) return percent
    
    // 获取 View 可视部分的范围
    val visibleRect = Rect()
    if (!this.getGlobalVisibleRect(visibleRect)) return percent
    
    val area = this.width * this.height
    if (area == 0) return percent
    
    var otherMaxArea = 0
    
    // 如果 maybeCoveredViewList 不为 null，计算最大遮挡面积
    maybeCoveredViewList?.let { list ->
        // 遍历其他 View 计算重叠面积
        val visiblePartViews = list.filter { it.visibility == View.VISIBLE }
        
        for (otherView in visiblePartViews) {
            val otherRect = Rect()
            // 遮挡 View 可以是部分可视，也需要获取其可视范围
            otherView.getGlobalVisibleRect(otherRect)
            
            // Covering views that do not intersect the visible rect add no overlap.
            if (Rect.intersects(visibleRect, otherRect)) {
                // 将遮挡范围裁剪到可视范围内
                if (otherRect.left < visibleRect.left) otherRect.left = visibleRect.left
                if (otherRect.top < visibleRect.top) otherRect.top = visibleRect.top
                if (otherRect.right > visibleRect.right) otherRect.right = visibleRect.right
                if (otherRect.bottom > visibleRect.bottom) otherRect.bottom = visibleRect.bottom
                
                // 计算重叠部分的面积
                val otherArea = (otherRect.right - otherRect.left) * (otherRect.bottom - otherRect.top)
                // Only the single largest overlap is subtracted; overlaps from several covering
                // views are not summed.
                if (otherMaxArea < otherArea) otherMaxArea = otherArea
            }
        }
    }
    
    // 最终可见面积 = View 的可视面积 - 最大遮挡面积 (Float 运算)
    val finalExposureArea = (visibleRect.width() * visibleRect.height() - otherMaxArea).toFloat()
    // Example: 1000x500 view, visible 1000x300, largest overlap 50000, gives (300000-50000)/500000
    // = 50.
    percent = ((1.0f * finalExposureArea / area) * 100).roundToInt()
    
    // 处理阈值提升逻辑 (Float 运算)
    val threshold = exposureValidAreaPercent ?: return percent
    if (percent >= threshold) return percent
    
    // Only views taller than 80% of ScreenUtils.getScreenHeight() get this: such a view can never show threshold
    // percent of itself, so a visible area of at least threshold percent of e()*g() counts as
    // reaching the threshold.
    if (this.height > ScreenUtils.getScreenHeight() * 0.8f) {
        val minExposureLimit = (ScreenUtils.getScreenHeight() * ScreenUtils.getScreenWidth()) * threshold / 100f
        if (finalExposureArea >= minExposureLimit) {
            percent = threshold
        }
    }

    return percent
}

// 是否开启曝光: the statistics config's switch, set at the app's start
fun isExposureEnabled(): Boolean {
    return Statistics2.isExposureEnable
}

/**
 * 绑定曝光数据到 View
 * 方便列表或 Adapter 使用
 */
fun View?.bindExposureData(
    exposureName: String,
    contentId: String? = null,
    extraId: String? = null,
) {
    if (this == null) return

    val data = ExposureData(
        exposureName,
        contentId,
        extraId,
    )
    var bindData: ExposureData? = null
    // Invalid data clears the tag to null instead of leaving an older value.
    if (data.isValid()) bindData = data

    // This replaces any existing tag on the view.
    this.tag = bindData
}
