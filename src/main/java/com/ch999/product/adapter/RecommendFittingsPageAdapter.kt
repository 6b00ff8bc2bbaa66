/*
 * Builds each ViewPager page in code as a three-column GridLayout of cells holding an image, a
 * name of up to two lines and a price, and returns the page view itself as the page's key object.
 * A page exists only between instantiateItem, which adds it to the container, and destroyItem,
 * which removes it.
 */
package com.ch999.product.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.scorpio.mylib.utils.ImageLoader

/** The recommended accessories, six to a page (three columns, two rows); a tap opens one. */
class RecommendFittingsPageAdapter(
    private val context: Context,
    private val list: List<ProCityDetailEntity.RecommendBean.ListBeanX>,
    private val ppid: String?,
    private val onClick: (ProCityDetailEntity.RecommendBean.ListBeanX) -> Unit,
) : PagerAdapter() {

    /**
     * Ceiling division: 13 items give (13 + 5) / 6 = 3 pages, and an empty list gives 0.
     */
    override fun getCount(): Int = (list.size + PAGE_SIZE - 1) / PAGE_SIZE

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = GridLayout(context).apply { columnCount = 3 }
        // The container is 0 wide before its first layout, so the screen width is used then: a
        // 1080-pixel screen gives 360-pixel cells.
        val cellWidth = container.width.takeIf { it > 0 }?.div(3) ?: context.resources.displayMetrics.widthPixels / 3
        // Page 2 of 13 items drops the first 12 and keeps the last one.
        list.drop(position * PAGE_SIZE).take(PAGE_SIZE).forEach { bean ->
            page.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = GridLayout.LayoutParams().apply { width = cellWidth }
                addView(ImageView(context).apply {
                    ImageLoader.loadImage(bean.imagePath, this, R.mipmap.default_log)
                }, LinearLayout.LayoutParams(cellWidth * 2 / 3, cellWidth * 2 / 3))
                addView(TextView(context).apply {
                    text = bean.name
                    maxLines = 2
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(context, R.color.font_dark))
                })
                addView(TextView(context).apply {
                    // A null price becomes an empty string in the price format.
                    text = context.getString(R.string.product_detail_price_flag, bean.price ?: "")
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(context, R.color.es_red1))
                })
                setOnClickListener { onClick(bean) }
            })
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private companion object {
        const val PAGE_SIZE = 6
    }
}
