/*
 * Shows recommended product packages in a horizontal RecyclerView as a flattened list of entries.
 * Tapping a package or the view-all row opens a PurchasePackageDialog. bindFloor drops packages
 * without goods and builds the entries with buildEntries. On the first bind only, it creates the
 * RecommendPackageNewAdapter and the click listeners; later binds just replace the adapter's list.
 * The dialog is created lazily, kept for the holder's lifetime, and its buy click is forwarded to
 * the setGoodsGroup lambda passed in by the owner.
 */
package com.ch999.product.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.exposure.bindExposureData
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.view.LinearLayoutPagerManager
import com.ch999.lib.common.extension.DimensionUtils
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.product.R
import com.ch999.product.adapter.DividerItem
import com.ch999.product.adapter.GoodsItem
import com.ch999.product.adapter.PackageFooterItem
import com.ch999.product.adapter.PackageGroupItem
import com.ch999.product.adapter.RecommendDividerItem
import com.ch999.product.adapter.RecommendPackageNewAdapter
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.LayoutProductComboBinding
import com.ch999.product.view.dialog.PurchasePackageDialog

/**
 * 推荐套餐
 */
class ProDetailRecommendPkgHolder(
    val parent: ViewGroup,
    private val setGoodsGroup: (List<String>?, String, Int) -> Unit
) : ProDetailBaseHolder<LayoutProductComboBinding>(
    LayoutProductComboBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    /**
     * Created on first access; every tap then passes its packages to this one instance.
     */
    private val purchasePackDialog by lazy {
        PurchasePackageDialog(binding.root.context)
            .apply { setOnBuyClickListener(setGoodsGroup) }
    }

    init {
        binding.root.bindExposureData("商详推荐套餐曝光")
        with(binding.rvPackages) {
            // bindFloor replaces this manager with a plain LinearLayoutManager on its first run,
            // so it only applies before the first bind.
            layoutManager = LinearLayoutPagerManager(context, RecyclerView.HORIZONTAL, false, 3.2f)
            isNestedScrollingEnabled = false
        }
        binding.tvViewAll.setCompoundDrawables(
            null, null, DialogUtil.getSizedDrawable(
                parent.context, R.mipmap.ic_new_arrow_right, 14
            ), null
        )
    }

    override fun bindFloor(item: ProDetailFloorBean) {
        // Packages with a null or empty goodsList are dropped, so every package index below refers
        // to this filtered list.
        val data = (item.data as List<ProductPackageBean>).filter { !it.goodsList.isNullOrEmpty() } as MutableList<ProductPackageBean>
        // The listeners created here capture the data and item of this first bind; later binds
        // only refresh the displayed entries.
        if (binding.rvPackages.adapter == null) {
            // Prefers the top activity from PririlixContextProvider and falls back to ActivityUtils.
            binding.rvPackages.layoutManager = LinearLayoutManager(
                PririlixContextProvider.topActivity ?: ActivityUtils.getTopActivity(),
                RecyclerView.HORIZONTAL,
                false
            )
            binding.rvPackages.adapter = RecommendPackageNewAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    val groupItem = (adapter as? RecommendPackageNewAdapter)?.data?.getOrNull(position) as? PackageGroupItem
                    // A tapped position that holds no PackageGroupItem falls back to index 0,
                    // which passes the full list in its original order.
                    val index = groupItem?.packageIndex ?: 0
                    val sortData = arrayListOf<ProductPackageBean>()
                    // Moves the tapped package to the front and keeps the rest in order: with
                    // packages A, B, C and index 2, the dialog gets C, A, B.
                    if (index == 0) {
                        sortData.addAll(data)
                    } else {
                        // If index is out of range, nothing is put in front and the loop below
                        // adds every package in its original order.
                        val packageBean = data.getOrNull(index)
                        packageBean?.let {
                            sortData.add(it)
                        }
                        data.forEachIndexed { position, bean ->
                            if (position != index) {
                                sortData.add(bean)
                            }
                        }
                    }
                    purchasePackDialog.bindPackages(sortData,item.ppid)
                }
                setList(buildEntries(data))
            }
            // The view-all row opens the dialog with the packages in their original order.
            binding.viewAllLayout.setOnClickListener {
                purchasePackDialog.bindPackages(data,item.ppid)
            }
        } else {
            (binding.rvPackages.adapter as? RecommendPackageNewAdapter)?.setList(buildEntries(data))
        }
    }

    /**
     * Flattens each package into a run of entries tagged with its package index. The run is a top
     * divider, then the goods items separated by DividerItem, then a divider, the footer and
     * another divider after the last goods item, and finally a transparent spacer.
     */
    private fun buildEntries(list: List<ProductPackageBean>): MutableList<MultiItemEntity> {
        return arrayListOf<MultiItemEntity>().apply {
            list.onEachIndexed { index, data ->
                add(
                    RecommendDividerItem(
                        heightPx = DimensionUtils.dpToPx(10),
                        colorRes = ContextCompat.getColor(parent.context, R.color.c_f7f8fa_day_night),
                        marginBottomPx = DimensionUtils.dpToPx(4),
                        marginTopPx = 0,
                        packageIndex = index
                    )
                )
                data.goodsList.forEachIndexed { position, goodsBean ->
                    add(GoodsItem(goodsBean, index))
                    // For two goods this yields goods, DividerItem, goods and then the closing
                    // block, so no inner divider follows the last goods item.
                    if (position != data.goodsList.size - 1) {
                        add(DividerItem(index))
                    } else {
                        add(
                            RecommendDividerItem(
                                heightPx = DimensionUtils.dpToPx(10),
                                colorRes = ContextCompat.getColor(
                                    parent.context,
                                    R.color.c_f7f8fa_day_night
                                ),
                                marginBottomPx = 0,
                                marginTopPx = 0,
                                packageIndex = index
                            )
                        )
                        // The footer is added only after the last goods item, which is why
                        // bindFloor must filter out packages with empty goods first.
                        add(PackageFooterItem(data, index))
                        add(
                            RecommendDividerItem(
                                heightPx = DimensionUtils.dpToPx(10),
                                colorRes = ContextCompat.getColor(
                                    parent.context,
                                    R.color.c_f7f8fa_day_night
                                ),
                                marginBottomPx = 0,
                                marginTopPx = DimensionUtils.dpToPx(4),
                                packageIndex = index
                            )
                        )
                    }
                }
                // A transparent 10dp spacer separates one package from the next.
                add(
                    RecommendDividerItem(
                        heightPx = DimensionUtils.dpToPx(10),
                        colorRes = ContextCompat.getColor(
                            parent.context,
                            R.color.transparent
                        ), marginBottomPx = 0, marginTopPx = 0, packageIndex = index
                    )
                )
            }
        }
    }
}
