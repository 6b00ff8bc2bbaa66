/*
 * Shows one product's image, name with specifications, an optional status line and a list of nodes
 * in a bottom sheet fixed at 70% of screen height. The constructor builds the sheet once;
 * showProduct then fills the views and opens it. Sliding the sheet to hidden dismisses the dialog.
 */
package com.ch999.order.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.order.R
import com.ch999.order.adapter.ProStateAdapter
import com.ch999.order.databinding.DialogNewProductStatusBinding
import com.ch999.order.model.bean.NewOrderData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import imageloader.ImageLoader
import kotlin.math.roundToInt

class OrderProductStateDialog(context: Context) : BottomSheetDialog(context) {
    private val binding: DialogNewProductStatusBinding =
        DialogNewProductStatusBinding.inflate(LayoutInflater.from(context))
    private val adapter = ProStateAdapter()

    init {
        // Sheet height is 70% of the screen, rounded; a 2000 px screen gives 1400 px.
        val height = (context.resources.displayMetrics.heightPixels * 0.7f).roundToInt()
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height))
        // Clears the container's background so only the layout's own background shows.
        delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(
            Color.TRANSPARENT)

        // The parent only exists after setContentView, so this must follow it.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as View)
        // Peek height equals the content height, so the collapsed state shows the whole sheet.
        bottomSheetBehavior.peekHeight = height
        bottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                    // Resets the state so the behavior is not left hidden when the dialog is shown
                    // again.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.rvStatus.layoutManager = LinearLayoutManager(context)
        binding.rvStatus.adapter = adapter
    }

    fun showProduct(data: NewOrderData.ProductListBean) {
        // With null or empty mkcInfoNew, nothing is filled and the dialog is not shown.
        if (data?.mkcInfoNew?.isNotEmpty() != true) {
            return
        }
        ImageLoader.loadImage(
            binding.ivProduct,
            data.image,
            R.mipmap.default_log
        )
        binding.tvName.text = "${data.name} ${data.specifications}"
        // The status line appears only for a single product; the same flag goes to the adapter.
        val isSinglePro = data.mkcInfoNew?.isSinglePro() == true
        if (isSinglePro) {
            binding.tvStatus.visibility= View.VISIBLE
            binding.tvStatus.text= data.mkcInfoNew.status
        } else {
            binding.tvStatus.visibility= View.GONE
        }

        adapter.setNodes(data.mkcInfoNew.mkcNodes, isSinglePro)
        show()
    }
}
