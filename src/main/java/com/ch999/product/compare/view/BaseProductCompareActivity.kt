package com.ch999.product.compare.view

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.ch999.product.R
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.view.widget.BaseProductCompareDialog
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel
import com.ch999.product.databinding.ActivityProductCompareBinding
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogLauncher

/** The view model of the owner made by factory, one per owner: the compare activity and its pages share it. */
fun <VM : ViewModel> ViewModelStoreOwner.compareViewModel(factory: () -> VM): VM {
    val created = factory()
    return ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = created as T
    }).get(created.javaClass)
}

/**
 * A compare screen: the tabs of its pages, the candidates to compare (the compare dialog) and the
 * AI comparison; `id` is the route's ids of the compared goods.
 */
abstract class BaseProductCompareActivity<VM : BaseProductCompareViewModel>(private val factory: () -> VM) : AppCompatActivity() {
    val viewModel: VM by lazy { compareViewModel(factory) }
    lateinit var binding: ActivityProductCompareBinding
    val id: String by lazy { intent.getStringExtra("id").orEmpty() }
    val tabTitles = mutableListOf<String>()
    val fragments = mutableListOf<Fragment>()
    val loadingDialog: Dialog by lazy { Dialog(this).apply { setContentView(R.layout.dialog_product_compare_loading) } }
    val aiResponseDialogHelper = AIResponseDialogLauncher({ this })

    abstract fun openAiCompareDialog()

    abstract fun createCompareDialog(): BaseProductCompareDialog

    open fun loadData() {}

    /** The candidates ticked in the compare dialog are compared. */
    open fun loadCompareData(list: List<ProductCompareSourceData>) {}

    /** The compared products are known: the compare dialog and the AI comparison may open. */
    fun onCompareDataLoaded() {
        binding.btnCompare.isEnabled = true
        binding.btnAi.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductCompareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnCompare.setOnClickListener { createCompareDialog().show() }
        binding.btnAi.setOnClickListener { openAiCompareDialog() }
        loadData()
    }

    fun setupViewPager() {
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
        }
        binding.llTabs.removeAllViews()
        tabTitles.forEachIndexed { index, title ->
            binding.llTabs.addView(TextView(this).apply {
                text = title
                setPadding(24, 16, 24, 16)
                setOnClickListener { binding.viewPager.currentItem = index }
            })
        }
        val select = { position: Int ->
            for (i in 0 until binding.llTabs.childCount) {
                (binding.llTabs.getChildAt(i) as TextView).setTextColor(
                    ContextCompat.getColor(this, if (i == position) R.color.es_red1 else R.color.font_dark))
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        select(0)
    }
}
