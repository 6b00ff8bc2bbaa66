/*
 * Renders one purchase-option card. bindData paints a rounded gradient background and shows the
 * tag and a price line with its number part resized. On click it reports a statistics event chosen
 * by proType, then routes to the bean's url. The constructor inflates the child layout into this
 * view, so bindData's findViewById lookups work only after construction. bindData also sets
 * weighted LinearLayout params so sibling cards share a row's width.
 */
package com.ch999.product.customize

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.view.RoundedCornerDrawable
import com.ch999.lib.statistics.Statistics2
import com.ch999.product.R
import com.ch999.product.data.DetailStaticEntity
import com.scorpio.mylib.Routers.Router

class ProductDetailSubHandLayout @JvmOverloads constructor(
    context: Context?,
) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_sub_hand_layout, this, true)
    }

    /**
     * Picks the event by proType: 1, 2 and 4 each report a named click with the url as the only
     * parameter, and any other type, such as 3, reports nothing.
     */
    private fun trackProClick(data: DetailStaticEntity.ProTagBean, screenName: String?) {
        val params = mutableMapOf<String, String>()
        params["url"] = data.url
        when (data.proType) {
            1 -> {
                Statistics2.reportLaunchEvent(
                    "Product_OneHandClick", screenName, "一手优品点击", false, params
                )
            }

            2 -> {
                Statistics2.reportLaunchEvent(
                    "Product_SecondHandClick", screenName, "二手良品点击", false, params
                )
            }

            4 -> {
                Statistics2.reportLaunchEvent(
                    "productIntegralExchangeClick",
                    screenName,
                    "积分兑换点击",
                    false,
                    params
                )
            }
        }
    }

    fun bindData(data: DetailStaticEntity.ProTagBean, screenName: String?) {
        val drawable = RoundedCornerDrawable().apply {
            setGradientColors(
                intArrayOf(
                    ColorUtils.string2Int("#0FFF6404"),
                    ColorUtils.string2Int("#0FF21C1C"),
                    Color.TRANSPARENT
                )
            )
            cornerRadius = SizeUtils.dp2px(3f).toFloat()
        }
        background = drawable

        val tvName = findViewById<TextView>(R.id.tv_name)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvName.text = data.tag
        val tempPrice = StringUtils.getString(
            R.string.product_detail_price_flag, ImagePicker.formatPrice("${data.price}")
        )

        // A non-empty priceText is shown as is; otherwise the formatted price gets a per-day
        // suffix for proType 3 and a plain suffix for every other type.
        val content = if (data.priceText.isNullOrEmpty()) {
            if (data.proType == 3) {
                "${tempPrice}/日 起"
            } else {
                "${tempPrice}起"
            }
        } else {
            data.priceText
        }

        val spannableString = SpannableString(content)
        // The span starts just after the first ¥; with no ¥, indexOf gives -1, so the span starts
        // at 0.
        val startIndex = content.indexOf("¥") + 1
        // The span ends at the first '.', else '/', else '起', else the text end, so only the
        // whole-number part is resized; e.g. "¥1999.00起" spans 1 to 5, covering "1999", and "¥12/日
        // 起" spans 1 to 3.
        val endIndex: Int = when {
            content.contains(".") -> {
                content.indexOf(".")
            }
            content.contains("/") -> {
                content.indexOf("/")
            }
            content.contains("起") -> {
                content.indexOf("起")
            }
            else -> {
                content.length
            }
        }
        // Passing true makes 12 a dp size, independent of the TextView's own text size.
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.NORMAL),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        tvContent.text = spannableString

        // The listener is set on the inner content view and captures this bind's data; the click
        // is tracked before the route starts.
        findViewById<View>(R.id.ll_sub_hand_content).setOnClickListener {
            trackProClick(data, screenName)
            Router.Builder().setUrl(data.url).setContext(context).navigate()
        }

        // Width 0 with weight 1 lets a horizontal LinearLayout parent split space evenly among
        // cards, with a 10dp gap to the right of each.
        val layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            weight = 1f
            setMargins(0, 0, SizeUtils.dp2px(10f), 0)
        }
        this.layoutParams = layoutParams
    }

}
