/*
 * Configures a bottom sheet dialog that shows a fixed list in a RecyclerView, with an optional
 * search box that narrows it. setupView first runs the base setup. It then builds the adapter from
 * the RecyclerViewParams, and only after that wires the search view to the same adapter. The list
 * passed in stays as given. Filtering and clicks always map back to it.
 */
package com.ch999.lib.view.dialog.bottomsheet

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.common.extension.DimensionUtils
import com.ch999.lib.common.extension.dismissDialog
import com.ch999.lib.view.dialog.common.R
import com.ch999.lib.view.dialog.uiconfigurable.ConfigurableDialogParams
import com.ch999.lib.view.dialog.uiconfigurable.ViewProvider
import com.ch999.lib.view.emptyview.PririlixEmptyView
import com.ch999.lib.view.searchview.SearchView
import com.chad.library.adapter.base.BaseQuickAdapter

open class BottomSheetListContent<T>(private val data: List<T>) : ConfigurableDialogParams(),
    BottomSheetListConfig<T> {
    private var windowHeightPercent: Float? = null
    private var recyclerViewParams: RecyclerViewParams<T>? = null
    private var showSearchView: Boolean = false
    /**
     * When this is null, search falls back to checking whether item.toString() contains the text.
     */
    private var filter: ((item: T, text: String?) -> Boolean)? = null

    override fun getWindowHeightPercent(): Float? {
        return windowHeightPercent
    }

    override fun setWindowHeightPercent(windowHeightPercent: Float?) {
        this.windowHeightPercent = windowHeightPercent
    }

    override fun getRecyclerViewParams(): RecyclerViewParams<T>? {
        return recyclerViewParams
    }

    override fun setRecyclerViewParams(recyclerViewParams: RecyclerViewParams<T>?) {
        this.recyclerViewParams = recyclerViewParams
    }

    override fun isShowSearchView(): Boolean {
        return showSearchView
    }

    open fun setShowSearchView(showSearchView: Boolean) {
        this.showSearchView = showSearchView
    }

    override fun getData(): List<T> {
        return data
    }

    override fun getFilter(): ((item: T, text: String?) -> Boolean)? {
        return filter
    }

    open fun setFilter(filter: ((item: T, text: String?) -> Boolean)?) {
        this.filter = filter
    }

    override fun setupView(dialog: Dialog?, viewProvider: ViewProvider?) {
        super.setupView(dialog, viewProvider)
        val recyclerViewParams: RecyclerViewParams<T>? = getRecyclerViewParams()
        // Without recycler params or a RecyclerView, no adapter is made, so the search view is
        // never bound either.
        if (recyclerViewParams == null) return
        val recyclerView = viewProvider?.recyclerView ?: return
        val adapter = createAdapter(
            dialog, recyclerView, recyclerViewParams
        )
        // Search needs the adapter created above, so binding must come after createAdapter.
        if (isShowSearchView()) {
            bindSearchView(dialog, adapter)
        }
    }

    private fun bindSearchView(dialog: Dialog?, adapter: BaseQuickAdapter<T, *>) {
        val searchView = dialog?.findViewById<SearchView>(R.id.searchView) ?: return
        searchView.visibility = View.VISIBLE
        // Each input change filters the full data again. It reads the current text from the view
        // and ignores the callback arguments.
        searchView.setInputChange { _, _, _ ->
            this.filterList(
                searchView.inputTxt, adapter
            )
        }
    }

    private fun filterList(s: String?, adapter: BaseQuickAdapter<T, *>) {
        // Null or empty text restores the full list.
        if (s.isNullOrEmpty()) {
            adapter.setList(getData())
        } else {
            // 未设置filter时按toString()是否包含输入文本筛选
            val filterList = getData().filter {
                val invoke = getFilter()?.invoke(it, s)
                // A filter that is set decides alone. For example, if the filter returns false for
                // an item whose toString is "ab", typing "a" still excludes that item.
                invoke ?: it.toString().contains(s)
            }
            adapter.setList(filterList)
        }
    }

    protected open fun createAdapter(
        dialog: Dialog?,
        recyclerView: RecyclerView,
        recyclerViewParams: RecyclerViewParams<T>
    ): BaseQuickAdapter<T, *> {
        recyclerView.layoutManager = recyclerViewParams.createLayoutManager(recyclerView.context)
        val adapter = recyclerViewParams.createAdapter()
        val emptyView = PririlixEmptyView(recyclerView.context)
        val layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT)
        // Places the empty view 100 dp down when a search leaves no matches.
        layoutParams.topMargin = DimensionUtils.dpToPx(100)
        emptyView.layoutParams = layoutParams
        adapter.setEmptyView(emptyView)
        adapter.setList(getData())
        val onItemClickListener = recyclerViewParams.getOnItemClickListener()
        if (onItemClickListener != null) {
            // position is an index into the adapter's current list, which may be filtered. It is
            // therefore translated back to an index in the full data.
            adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
                val item: T? = quickAdapter.getItemOrNull(position) as T?
                val idx = getData().indexOfFirst { it === item }
                getData().getOrNull(idx)?.let { onItemClickListener.bind(it, idx) }

                // Dismissal runs after the listener, and only when a listener was installed and
                // keep-open is false.
                if (!recyclerViewParams.isKeepShowDialogOnItemClick()) {
                    dismissDialog(dialog)
                }
            }
        }
        // The adapter is attached only after its data, empty view and click handler are set.
        recyclerView.adapter = adapter
        return adapter
    }
}
