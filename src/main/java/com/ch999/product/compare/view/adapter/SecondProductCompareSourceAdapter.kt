/*
 * Binds each compare-source product to a selectable list row showing the image, the name with its
 * level tag, the price, the struck-through original price and two horizontal tag lists. The price
 * block is then re-anchored depending on whether both tag lists are present. Tapping the row, or
 * any tag inside it, flips the item's own selected flag, capped by the size of the view model's
 * selectedProducts list, and passes the item to the callback. Because selection lives on the item,
 * rebinding reads it back from item.selected.
 */
package com.ch999.product.compare.view.adapter

import android.annotation.SuppressLint
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.extension.bindProductName
import com.ch999.jiujibase.util.formatPrice
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.common.extension.toPrice
import com.ch999.lib.common.extension.toPriceDouble
import com.ch999.lib.view.recyclerview.adapter.PririlixViewBindingAdapter
import com.ch999.lib.view.recyclerview.viewholder.PririlixViewBindingViewHolder
import com.ch999.lib.view.span.SpanBuilder
import com.ch999.product.R
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel
import com.ch999.product.databinding.ItemSecondProductCompareSourceBinding
import com.scorpio.mylib.utils.ImageLoader
import toast.ToastUtils2

/**
 * viewModel is read only for the current selection count, and changeItemCallback receives the item
 * after its selected flag has been flipped.
 */
class SecondProductCompareSourceAdapter(
    private val viewModel: BaseProductCompareViewModel,
    private val changeItemCallback: (item: ProductCompareSourceData)->Unit
) : PririlixViewBindingAdapter<ItemSecondProductCompareSourceBinding, ProductCompareSourceData>()
{
    override fun onBindViewHolder(
        holder: PririlixViewBindingViewHolder<ItemSecondProductCompareSourceBinding>,
        item: ProductCompareSourceData
    ) {
        super.onBindViewHolder(holder, item)
        // Only the row at absolute position 0 gets a 10dp top margin; setting 0 for other rows
        // stops a recycled first-row view from keeping that margin.
        holder.binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
            topMargin = if (holder.absoluteAdapterPosition== 0) dpToPx(10) else 0
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: ItemSecondProductCompareSourceBinding, item: ProductCompareSourceData) {

        // 根据两类标签是否都存在动态调整约束
        updateTagConstraints(binding, item)

        binding.ivCheck.setImageResource(if (item.selected) R.mipmap.icon_check_true_cart else R.mipmap.icon_check_false_cart)
        ImageLoader.loadImage(item.imagePath, binding.ivProductImage, R.mipmap.default_log)
        binding.rbInvalid.visibility = if (item.isExpire) View.VISIBLE else View.GONE
        binding.rbLevel.text = item.nameTag ?:""
        binding.rbLevel.visibility = if (item.nameTag.isNullOrEmpty() ) View.GONE else View.VISIBLE
        // The final-price badge shows only when price parses lower than originPrice, for example
        // price "2999" against original "3299".
        binding.rbFinalPrice.visibility = if (item.price.toPrice() < item.originPrice.toPrice()) View.VISIBLE else View.GONE
        binding.tvProductName.bindProductName(binding.rbLevel, dpToPx(2),item.name ?: "")

        binding.tvPrice.run {
            // The yuan sign is drawn at 12 and the amount at 18, both in sp because the flag is
            // true.
            SpanUtils.with(this).append("¥").setFontSize(12, true).append(formatPrice(formatPrice(item.price ?: ""))).setFontSize(18, true).create()
        }

        // The original price appears only when it parses above zero; the else branch clears the
        // text so a recycled row drops a previous item's strikethrough.
        if (item.originPrice.toPriceDouble() > 0.0) {
            binding.tvOriginalPrice.text = SpanBuilder {
                append("原价")
                appendWithSpan(text = "¥${formatPrice(item.originPrice)}", StrikethroughSpan())
            }
            binding.tvOriginalPrice.visibility = View.VISIBLE
        } else {
            binding.tvOriginalPrice.text = ""
            binding.tvOriginalPrice.visibility = View.GONE
        }
        binding.rbStatus.visibility = if (item.secondProTag.isNullOrEmpty() ) View.GONE else View.VISIBLE
        // A new layout manager and ProductCompareTextAdapter are created on every bind, so the tag
        // list always matches the current item.
        binding.rvStatus.apply {
            visibility = if (item.secondProTag.isNullOrEmpty() ) View.GONE else View.VISIBLE
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val mAdapter = ProductCompareTextAdapter()
            mAdapter.setList(item.secondProTag)
            // Tag clicks are forwarded to the row, so tapping a tag toggles selection just as
            // tapping the row does.
            mAdapter.setOnItemClickListener { _, _, _ ->
                binding.root.performClick()
            }
            this.adapter = mAdapter
        }

        binding.rbParams.visibility = if (item.newProTag.isNullOrEmpty() ) View.GONE else View.VISIBLE
        binding.rvParams.apply {
            visibility = if (item.newProTag.isNullOrEmpty() ) View.GONE else View.VISIBLE
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val mAdapter = ProductCompareTextAdapter()
            mAdapter.setList(item.newProTag)
            mAdapter.setOnItemClickListener { _, _, _ ->
                binding.root.performClick()
            }
            this.adapter = mAdapter
        }

        binding.root.setOnClickListener {
            // A null selection list counts as empty.
            val list = viewModel.selectedProducts().value ?: mutableListOf()
            // The limit only blocks selecting a fifth item; deselecting is always allowed, so with
            // 4 selected, tapping a selected row still clears it.
            if(!item.selected && list.size==4){
                ToastUtils2.showToast("最多可选4个商品!")
                return@setOnClickListener
            }
            // The icon is updated directly instead of rebinding the row.
            item.selected = !item.selected
            binding.ivCheck.setImageResource(if (item.selected) R.mipmap.icon_check_true_cart else R.mipmap.icon_check_false_cart)
            changeItemCallback.invoke(item)

        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSecondProductCompareSourceBinding {
        return ItemSecondProductCompareSourceBinding.inflate(inflater, parent, false)
    }

    /**
     * 动态调整价格区域的约束
     */
    private fun updateTagConstraints(
        binding: ItemSecondProductCompareSourceBinding,
        data: ProductCompareSourceData
    ) {
        // Rows whose root is not a ConstraintLayout keep their layout unchanged.
        val root = binding.root as? ConstraintLayout ?: return
        val hasNewTag = !data.newProTag.isNullOrEmpty()
        val hasSecondTag = !data.secondProTag.isNullOrEmpty()
        // Both lists must be non-empty; with newProTag filled but secondProTag empty, the price
        // block stays aligned to the image bottom.
        val shouldPlaceBelowTagRow = hasNewTag && hasSecondTag

        val constraintSet = ConstraintSet().apply {
            // Cloning starts from the constraints last applied to this possibly recycled view, so
            // each branch clears the opposite anchor first; otherwise top and bottom could both
            // stay connected.
            clone(root)

            if (shouldPlaceBelowTagRow) {
                // 两类标签都存在时，将价格区域移动到参数标签行下方
                clear(binding.tvPrice.id, ConstraintSet.BOTTOM)
                clear(binding.tvOriginalPrice.id, ConstraintSet.BOTTOM)

                connect(binding.tvPrice.id, ConstraintSet.TOP, binding.rbParams.id, ConstraintSet.BOTTOM, dpToPx(5))
                connect(binding.tvOriginalPrice.id, ConstraintSet.TOP, binding.tvPrice.id, ConstraintSet.BOTTOM, dpToPx(4))
            } else {
                // 否则将价格区域底部对齐商品图片底部
                clear(binding.tvPrice.id, ConstraintSet.TOP)
                clear(binding.tvOriginalPrice.id, ConstraintSet.TOP)

                connect(binding.tvOriginalPrice.id, ConstraintSet.BOTTOM, binding.ivProductImage.id, ConstraintSet.BOTTOM)
                connect(binding.tvPrice.id, ConstraintSet.BOTTOM, binding.tvOriginalPrice.id, ConstraintSet.TOP, dpToPx(4))
            }
        }

        // The rebuilt constraints only take effect once they are applied back to the root.
        constraintSet.applyTo(root)
    }

}
