/*
 * Provides the small adapters for the search screen's strips and its category drawer. These are
 * picture screenings, the second-hand discount strip, top adverts with their tabs, and a flat
 * category list. The discount strip looks up corner marks by product id, and the marks are given
 * to it separately from the products. The tab adapter holds the advert adapter and fills it with
 * the chosen tab's adverts, so both must be wired up before the tabs get data. The category list
 * chooses its view type from each item's style and reports taps through a listener that may be
 * absent.
 */
package com.ch999.product.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.util.ProductJumpUtil
import com.ch999.jiujibase.util.RouterUtil
import com.ch999.product.R
import com.ch999.product.data.MoreCateStyleBean
import com.ch999.product.data.ProducListSearchEntity.CateBean
import com.ch999.product.data.ProducListSearchEntity.ImageScreenBean
import com.ch999.product.data.ProducListSearchEntity.SecondDiscountGoodBean
import com.ch999.product.data.ProductImageMarkBean
import com.ch999.product.data.ProductSearchTopAdBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

/** The picture screenings over the list (a brand or a series with its picture). */
class ProductSearchImageScreenAdapter : BaseQuickAdapter<ImageScreenBean, BaseViewHolder>(R.layout.item_search_image_screen) {
    override fun convert(holder: BaseViewHolder, item: ImageScreenBean) {
        holder.setText(R.id.tv_name, item.name)
        ImageLoader.loadImage(item.image, holder.getView(R.id.iv_image), R.mipmap.default_log)
    }
}

/** The second-hand discount strip over the list, with each product's corner mark. */
class ProductSearchSecondDiscountGoodAdapter : BaseQuickAdapter<SecondDiscountGoodBean, BaseViewHolder>(R.layout.item_search_second_discount) {
    /**
     * Empty until setImageMarks is called; products are shown without marks until then.
     */
    private var marks: List<ProductImageMarkBean> = emptyList()

    /**
     * Null clears the marks; every row is redrawn so marks appear on rows already shown.
     */
    fun setImageMarks(marks: List<ProductImageMarkBean>?) {
        this.marks = marks ?: emptyList()
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SecondDiscountGoodBean) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_price, "¥" + item.price)
        val mark = marks.firstOrNull { it.id == item.id }?.mark
        holder.setGone(R.id.tv_mark, mark.isNullOrEmpty())
        holder.setText(R.id.tv_mark, mark)
        ImageLoader.loadImage(item.imagePath, holder.getView(R.id.iv_image), R.mipmap.default_log)
        // Opens the product detail by the item's id, captured at bind time.
        holder.itemView.setOnClickListener { ProductJumpUtil.toProductDetail(context, item.id, false) }
    }
}

/** The adverts of the chosen tab over the list. */
class ProductSearchTopAdvAdapter : BaseQuickAdapter<ProductSearchTopAdBean.AdBean, BaseViewHolder>(R.layout.item_search_top_adv) {
    override fun convert(holder: BaseViewHolder, item: ProductSearchTopAdBean.AdBean) {
        holder.setText(R.id.tv_title, item.title)
        ImageLoader.loadImage(item.image, holder.getView(R.id.iv_adv), R.mipmap.default_log)
        // The link is handed to RouterUtil as given; the adapter does not check it.
        holder.itemView.setOnClickListener { RouterUtil.openUrl(context, item.link) }
    }
}

/** The tabs of the top adverts: the chosen tab's adverts fill the advert row. */
class ProductSearchTopAdvTabAdapter(private val advAdapter: ProductSearchTopAdvAdapter) :
    BaseQuickAdapter<ProductSearchTopAdBean.TabBean, BaseViewHolder>(R.layout.item_search_top_adv_tab) {
    /**
     * An index into the tab list, not an adapter position: header rows are subtracted before
     * comparing.
     */
    private var selected = 0

    override fun setList(list: Collection<ProductSearchTopAdBean.TabBean>?) {
        // A new tab list always starts on the first tab, and the first tab's adverts go to the
        // advert row. An empty or null list passes null to the advert adapter.
        selected = 0
        super.setList(list)
        advAdapter.setList(list?.firstOrNull()?.ads)
    }

    override fun convert(holder: BaseViewHolder, item: ProductSearchTopAdBean.TabBean) {
        val tab = holder.getView<TextView>(R.id.tv_tab)
        // Subtracts the headers so this index lines up with selected and with the first-tab choice
        // made in setList.
        val position = holder.bindingAdapterPosition - headerLayoutCount
        tab.text = item.name
        tab.setTextColor(if (position == selected) Color.parseColor("#F21C1C") else Color.parseColor("#333333"))
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. notifyDataSetChanged then redraws the
            // colour of every tab, both the old choice and the new one.
            selected = position
            advAdapter.setList(item.ads)
            notifyDataSetChanged()
        }
    }
}

/**
 * The full category list of the second drawer: plain categories, categories with children (a
 * title row) and their children, flattened. A tap picks the category and closes the drawer.
 */
class MoreCateTagAdapter(
    private val context: Context,
    private val inDrawer: Boolean,
    private val level: Int,
    private var items: List<MoreCateStyleBean>,
    private val firstParents: Map<Int, Boolean>
) : RecyclerView.Adapter<BaseViewHolder>() {
    /** A chosen category: its id and name. */
    fun interface OnCateClickListener {
        fun onCateClick(id: Int, name: String)
    }

    /**
     * -1 marks no choice. setSelectedId does not redraw, so a new id shows at the next bind or
     * after setItems.
     */
    private var selectedId = -1
    private var listener: OnCateClickListener? = null

    fun setSelectedId(id: Int) {
        selectedId = id
    }

    fun setOnCateClickListener(listener: OnCateClickListener) {
        this.listener = listener
    }

    fun setItems(items: List<MoreCateStyleBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The style doubles as the view type, but every style inflates the same layout; styles differ
     * only in bold text and indent.
     */
    override fun getItemViewType(position: Int) = items[position].style

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_cate, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        val text = holder.getView<TextView>(R.id.tv_cate)
        // Only CateBean and its ChildrenBean carry an id; any other data shows an empty name and
        // reports id 0 when tapped.
        val (id, name) = when (val data = item.data) {
            is CateBean -> data.id to data.name
            is CateBean.ChildrenBean -> data.id to data.name
            else -> 0 to ""
        }
        val isParent = item.style == MoreCateStyleBean.TYPE_PARENT
        text.text = name
        text.paint.isFakeBoldText = isParent
        // Raw pixel padding: child rows are indented 48 on the left, while parent and plain rows
        // get 16.
        text.setPadding(if (item.style == MoreCateStyleBean.TYPE_CHILD) 48 else 16, 16, 16, 16)
        text.setTextColor(if (id == selectedId) Color.parseColor("#F21C1C") else Color.parseColor("#333333"))
        // A null name is reported as an empty string; with no listener set, the tap does nothing.
        holder.itemView.setOnClickListener { listener?.onCateClick(id, name ?: "") }
    }
}
