package com.ch999.product.compare.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareParamGroup
import com.ch999.product.compare.model.data.ProductCompareTabData
import com.ch999.product.compare.view.adapter.ProductCompareTabAdapter
import com.ch999.product.compare.view.compareViewModel
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel
import com.ch999.product.compare.viewmodel.SecondProductCompareViewModel
import com.ch999.product.databinding.FragmentProductCompareTableBinding

/** A page of a compare screen, on the screen's view model. */
abstract class BaseProductCompareFragment<VM : BaseProductCompareViewModel, VB : ViewBinding>(
    private val viewModelFactory: () -> VM,
) : Fragment() {
    lateinit var binding: VB
    val viewModel: VM by lazy { requireActivity().compareViewModel(viewModelFactory) }

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    open fun initView() {}

    open fun observeData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observeData()
    }
}

/**
 * A table of the compared products: a tab per group of parameters, a row per parameter with each
 * product's value; groupsOf picks the groups a product shows here.
 */
abstract class SecondProductCompareTableFragment(private val groupsOf: (ProductCompareData) -> List<ProductCompareParamGroup>?) :
    BaseProductCompareFragment<SecondProductCompareViewModel, FragmentProductCompareTableBinding>({ SecondProductCompareViewModel() }) {
    private val tabAdapter = ProductCompareTabAdapter()
    private var selectedTab = 0

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentProductCompareTableBinding.inflate(inflater, parent, false)

    override fun initView() {
        binding.rvTabs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTabs.adapter = tabAdapter
        tabAdapter.setOnItemClickListener { _, _, position ->
            selectedTab = position
            show(viewModel.compareData.value.orEmpty())
        }
    }

    override fun observeData() = viewModel.compareData.observe(viewLifecycleOwner) { show(it) }

    private fun show(products: List<ProductCompareData>) {
        val groups = products.firstNotNullOfOrNull { groupsOf(it) }.orEmpty()
        if (selectedTab >= groups.size) selectedTab = 0
        tabAdapter.setList(groups.mapIndexed { i, group -> ProductCompareTabData(group.title, i == selectedTab) })
        binding.llRows.removeAllViews()
        addRow("", products.map { it.productInfo?.name.orEmpty() })
        val title = groups.getOrNull(selectedTab)?.title ?: return
        val names = groups[selectedTab].list.orEmpty().mapNotNull { it.name }
        for (name in names) {
            addRow(name, products.map { product ->
                groupsOf(product)?.firstOrNull { it.title == title }?.list?.firstOrNull { it.name == name }?.value ?: "-"
            })
        }
    }

    private fun addRow(name: String, values: List<String>) {
        val row = LinearLayout(context)
        (listOf(name) + values).forEach { text ->
            row.addView(TextView(context).apply {
                this.text = text
                textSize = 12f
                setPadding(8, 8, 8, 8)
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        binding.llRows.addView(row)
    }
}

/** The inspection reports (验机报告) of the compared second-hand goods. */
class SecondProductReportCompareFragment : SecondProductCompareTableFragment({ it.secondParams })

/** The full parameters (详细参配) of the compared goods' products. */
class SecondProductAllCompareFragment : SecondProductCompareTableFragment({ it.params })
