package com.ch999.product.compare.view.widget

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.ToastUtil
import com.ch999.product.R
import com.ch999.product.compare.view.BaseProductCompareActivity
import com.ch999.product.compare.view.adapter.SecondProductCompareSourceAdapter
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel
import com.ch999.product.compare.viewmodel.SecondProductCompareViewModel
import kotlinx.coroutines.launch

/** The candidates to compare: the ticked ones (at most four) become the compared goods on confirm. */
abstract class BaseProductCompareDialog(
    protected val activity: BaseProductCompareActivity<*>,
    private val viewModel: BaseProductCompareViewModel,
) : Dialog(activity) {
    protected val list: RecyclerView
    private val confirm: TextView
    private val countObserver = Observer<List<*>> { confirm.text = "开始对比(${it.size})" }

    init {
        setContentView(R.layout.dialog_product_compare)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        list = findViewById(R.id.rv_source)
        list.layoutManager = LinearLayoutManager(context)
        confirm = findViewById(R.id.btn_start_compare)
        confirm.setOnClickListener {
            val selected = viewModel.selectedProducts().value.orEmpty().toList()
            viewModel.compareSourceData.value = selected
            activity.loadCompareData(selected)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.selectedProducts().observe(activity, countObserver)
    }

    override fun onStop() {
        viewModel.selectedProducts().removeObserver(countObserver)
        super.onStop()
    }
}

class SecondProductCompareDialog(activity: BaseProductCompareActivity<*>, private val viewModel: SecondProductCompareViewModel) :
    BaseProductCompareDialog(activity, viewModel) {
    private val adapter = SecondProductCompareSourceAdapter(viewModel) { viewModel.onSourceChanged(it) }

    override fun show() {
        super.show()
        list.adapter = adapter
        activity.lifecycleScope.launch {
            viewModel.loadCompareSource()
                .onSuccess { adapter.setList(it) }
                .onFailure { ToastUtil.show(context, it.message, false) }
        }
    }
}
