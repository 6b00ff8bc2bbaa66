package com.ch999.product.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.customize.CustomWebView
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.helper.ProDetailFloorHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The detail list: one row per floor of ProDetailFloorHelper.getDisplayFloors(); the helper builds
 * each floor's holder, and a floor that is not visible collapses.
 */
class ProductDetailAdapter(
    private val floorHelper: ProDetailFloorHelper,
    private val holderCallback: HolderCallback,
    private val webViewImgTxt: CustomWebView? = null,
    private val webViewAfterService: CustomWebView? = null,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /** What the web and waterfall floors ask of the page that holds the list. */
    interface HolderCallback

    var floors: List<ProDetailFloorBean> = emptyList()
        private set

    fun setFloors(list: List<ProDetailFloorBean>) {
        floors = list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = floors[position].itemType

    override fun getItemCount(): Int = floors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        floorHelper.createHolder(parent, viewType, webViewImgTxt, webViewAfterService, holderCallback)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = floors[position]
        val floorHolder = holder as? ProDetailBaseHolder<*> ?: return
        floorHolder.bind2(item)
        floorHolder.applyVisibility(if (item.isVisible) View.VISIBLE else View.GONE)
        if (item.isVisible) floorHolder.bindFloor(item)
    }
}
