package com.ch999.product.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity.ScreeningBean
import com.ch999.product.data.ProducListSearchEntity.ScreeningBean.ValueBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A value chip: red on a light red ground while it is chosen. */
internal fun TextView.showChosen(text: String?, chosen: Boolean) {
    this.text = text
    isSelected = chosen
    setTextColor(if (chosen) Color.parseColor("#F21C1C") else Color.parseColor("#333333"))
    setBackgroundResource(if (chosen) R.drawable.cornerbg_filter_item_selected else R.drawable.cornerbg_filter_item_unselected)
}

/**
 * The search types (新机, 优品, 良品) as chips: in the drawer (inDrawer) a tap only picks the type,
 * which applies when the drawer closes; in the top bar a tap picks it and confirms at once.
 */
class CategoryDetailAdapter(
    private val inDrawer: Boolean,
    private val onCategorySelected: (String) -> Unit,
    private val onTypeSelected: (String, String) -> Unit
) : BaseQuickAdapter<ValueBean, BaseViewHolder>(R.layout.item_search_filter_chip) {
    private var confirmListener: View.OnClickListener? = null
    private var name = ""
    private var selected: HashMap<String, ValueBean> = HashMap()
    private var singleChoice = false
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var filterCount = 0

    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    fun setSelectedValues(name: String, selected: HashMap<String, ValueBean>) {
        this.name = name
        this.selected = selected
    }

    fun setSingleChoice(singleChoice: Boolean) {
        this.singleChoice = singleChoice
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        this.layoutManager = layoutManager
    }

    /** With few screenings beside them, the type chips take more room. */
    fun setFilterCount(count: Int) {
        filterCount = count
        notifyDataSetChanged()
    }

    fun updateData(list: List<ValueBean>) = setList(list)

    fun setData(list: List<ValueBean>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: ValueBean) {
        val chip = holder.getView<TextView>(R.id.tv_chip)
        chip.showChosen(item.name, selected.containsKey(item.id))
        if (!inDrawer) chip.minWidth = if (filterCount < 3) chip.resources.displayMetrics.widthPixels / 5 else 0
        holder.itemView.setOnClickListener { view ->
            if (singleChoice) selected.clear()
            selected[item.id] = item
            onTypeSelected(name, item.id)
            onCategorySelected(name)
            notifyDataSetChanged()
            layoutManager?.scrollToPosition(holder.bindingAdapterPosition)
            if (!inDrawer) confirmListener?.onClick(view)
        }
    }
}

/** The drawer's screenings: each one's name over a grid of its values, several of which may be chosen. */
class DrawerFilterAdapter(
    private val selectedValues: (String) -> HashMap<String, ValueBean>,
    private val onCategorySelected: (String) -> Unit,
    private val onTypeSelected: (String, String) -> Unit
) : BaseQuickAdapter<ScreeningBean, BaseViewHolder>(R.layout.item_drawer_filter) {

    fun addHeader(header: View) {
        addHeaderView(header, -1, LinearLayout.VERTICAL)
    }

    fun updateData(list: List<ScreeningBean>) = setList(list)

    fun getDataList(): List<ScreeningBean> = data

    override fun convert(holder: BaseViewHolder, item: ScreeningBean) {
        holder.setText(R.id.tv_filter_name, item.name)
        val values = holder.getView<RecyclerView>(R.id.rv_values)
        if (values.layoutManager == null) values.layoutManager = GridLayoutManager(context, 3)
        val chosen = selectedValues(item.idStr)
        values.adapter = object : BaseQuickAdapter<ValueBean, BaseViewHolder>(R.layout.item_search_filter_chip, item.value?.toMutableList()) {
            override fun convert(holder: BaseViewHolder, value: ValueBean) {
                holder.getView<TextView>(R.id.tv_chip).showChosen(value.name, chosen.containsKey(value.id))
                holder.itemView.setOnClickListener {
                    if (chosen.remove(value.id) == null) chosen[value.id] = value
                    onTypeSelected(item.name, value.id)
                    onCategorySelected(item.idStr)
                    notifyDataSetChanged()
                }
            }
        }
    }
}

/**
 * The filter bar over the list: one cell per screening, showing the chosen values' names in red
 * and an arrow that points up while the cell's dialog is open.
 */
class TopFilterAdapter(
    private val selectedValues: (ScreeningBean, Boolean) -> HashMap<String, ValueBean>
) : BaseQuickAdapter<ScreeningBean, BaseViewHolder>(R.layout.item_top_filter) {
    private var selectedPosition = -1
    private var searchTypeCount = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setSearchTypeCount(count: Int) {
        searchTypeCount = count
    }

    /** The dialog closed or the values changed: every cell shows its values again. */
    fun updateSelection(screening: ScreeningBean?, isPriceFilterReset: Boolean, needRebuild: Boolean) {
        if (needRebuild || screening == null) selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ScreeningBean) {
        val chosen = selectedValues(item, false).values.joinToString(",") { it.name ?: "" }
        val open = holder.bindingAdapterPosition - headerLayoutCount == selectedPosition
        val name = holder.getView<TextView>(R.id.tv_filter_name)
        name.text = if (chosen.isEmpty()) item.name else chosen
        name.setTextColor(if (chosen.isNotEmpty() || open) Color.parseColor("#F21C1C") else Color.parseColor("#333333"))
        holder.getView<View>(R.id.iv_arrow).rotation = if (open) 180f else 0f
    }
}

/**
 * The values of one screening in the dialog under the filter bar. Its choices go into the
 * screen's temporary map until confirmed; the category-title screening takes one value only.
 */
class TopFilterDialogListAdapter(
    private val screening: ScreeningBean,
    private val onChanged: () -> Unit
) : BaseQuickAdapter<ValueBean, BaseViewHolder>(R.layout.item_search_filter_chip) {
    private var closeMode = false
    private var selected: HashMap<String, ValueBean> = HashMap()

    fun setCloseMode(closeMode: Boolean) {
        this.closeMode = closeMode
    }

    fun setSelectedValues(idStr: String, selected: HashMap<String, ValueBean>) {
        this.selected = selected
    }

    fun updateData(list: List<ValueBean>?) = setList(list)

    fun getScreeningBean(): ScreeningBean = screening

    override fun convert(holder: BaseViewHolder, item: ValueBean) {
        holder.getView<TextView>(R.id.tv_chip).showChosen(item.name, selected.containsKey(item.id))
        holder.itemView.setOnClickListener {
            if (closeMode) {
                selected.clear()
                selected[item.id] = item
            } else if (selected.remove(item.id) == null) {
                selected[item.id] = item
            }
            notifyDataSetChanged()
            onChanged()
        }
    }
}
