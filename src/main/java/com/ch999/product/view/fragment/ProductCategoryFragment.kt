/*
 * Sets up a vertical list of top categories from the categories request and a three-column grid
 * for the selected category's children. A category is selected automatically after loading (the
 * first one), and later by tap. Selecting one records its position, redraws the left list and
 * fills the grid with an "all" entry followed by the children, each tagged with the category's id.
 * A grid tap routes to a list URL built from the parent id and the entry's id.
 */
package com.ch999.product.view.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity.CateBean
import com.ch999.product.view.activity.ProductSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.baselib.http.HttpRequest
import com.scorpio.mylib.Routers.Router
import config.ApiConfig
import okhttp3.Call

/**
 * The category browser: the top categories down the left, the chosen one's groups on the right.
 * A group opens the product list of its coll path; the search bar opens the search screen.
 */
class ProductCategoryFragment : Fragment() {
    private lateinit var cateAdapter: BaseQuickAdapter<CateBean, BaseViewHolder>
    private lateinit var childAdapter: BaseQuickAdapter<CateBean.ChildrenBean, BaseViewHolder>
    /**
     * The position in cateAdapter that is drawn highlighted; it starts at the first row.
     */
    private var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tv_category_search).setOnClickListener {
            startActivity(Intent(requireContext(), ProductSearchActivity::class.java))
        }
        cateAdapter = object : BaseQuickAdapter<CateBean, BaseViewHolder>(R.layout.item_more_cate) {
            override fun convert(holder: BaseViewHolder, item: CateBean) {
                // The position is read when the row is bound and is kept by the click listener for
                // select.
                val position = holder.bindingAdapterPosition
                val text = holder.getView<TextView>(R.id.tv_cate)
                text.text = item.name
                // These padding values are raw pixels, not dp.
                text.setPadding(24, 32, 24, 32)
                // The selected row is red on white; every other row is dark text on grey.
                text.setTextColor(if (position == selected) Color.parseColor("#F21C1C") else Color.parseColor("#333333"))
                text.setBackgroundColor(if (position == selected) Color.WHITE else Color.parseColor("#F7F8FA"))
                holder.itemView.setOnClickListener { select(position) }
            }
        }
        childAdapter = object : BaseQuickAdapter<CateBean.ChildrenBean, BaseViewHolder>(R.layout.item_search_filter_chip) {
            override fun convert(holder: BaseViewHolder, item: CateBean.ChildrenBean) {
                holder.setText(R.id.tv_chip, item.name)
                // parentId is filled in by select before the grid's list is set, so each entry
                // knows its category.
                holder.itemView.setOnClickListener { openList(item.parentId, item.id) }
            }
        }
        view.findViewById<RecyclerView>(R.id.rv_category_left).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cateAdapter
        }
        view.findViewById<RecyclerView>(R.id.rv_category_right).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = childAdapter
        }
        load()
    }

    private fun load() {
        // Tagging with the fragment links the request to this fragment rather than to its context.
        HttpRequest().post().url(ApiConfig.getApiUrl() + "products/categories/v1").tag(this).build()
            .execute(object : CacheResultCallback<List<CateBean>>(requireContext()) {
                override fun onSucc(response: List<CateBean>, extra: String?, extraMsg: String?, id: Int) {
                    // A response can arrive after the fragment is detached, when requireContext
                    // would throw, so it is dropped.
                    if (!isAdded) return
                    cateAdapter.setList(response)
                    // If the response is empty, select finds no row and returns, so the grid stays
                    // empty.
                    select(0)
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    if (isAdded) ToastUtil.showToast(requireContext(), e.message)
                }
            })
    }

    private fun select(position: Int) {
        // A position outside the loaded data changes nothing.
        val cate = cateAdapter.data.getOrNull(position) ?: return
        selected = position
        // The whole list is redrawn so that the previously selected row also loses its highlight.
        cateAdapter.notifyDataSetChanged()
        cate.children.forEach { it.parentId = cate.id }
        // The grid always starts with the "all" entry for the category, so 5 children give 6
        // entries.
        childAdapter.setList(listOf(CateBean.ChildrenBean.all(cate.id, "全部" + cate.name)) + cate.children)
    }

    /** The list of a category and brand: coll "category-brand-sort-order-price". */
    private fun openList(cateId: Int, brandId: Int) {
        // For example, category 12 with id 34 gives ".../list/12-34-0-0-0_0", with sort, order and
        // price left at their zero values.
        Router.Builder().setUrl("https://m.shop.example/list/$cateId-$brandId-0-0-0_0").setContext(requireContext()).navigate()
    }
}
