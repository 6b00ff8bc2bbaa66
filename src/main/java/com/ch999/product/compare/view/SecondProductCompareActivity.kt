/*
 * Shows a side-by-side comparison of second-hand products, using a shared base compare activity
 * and its view model. The first load fetches second-hand compare data for the route id and
 * publishes it to the view model. It then fetches product-level parameters by ppid and merges them
 * into each item by matching ppid. Later reloads through loadCompareData run both requests at once
 * and treat a failure in either as a failure of both. Each path shows the loading dialog while it
 * works and dismisses it afterwards.
 */
package com.ch999.product.compare.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ch999.commonUI.ToastUtil
import com.ch999.lib.common.extension.dismissSafely
import com.ch999.lib.common.extension.showSafely
import com.ch999.lib.common.extension.toIntOrNullSafely
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.view.fragment.SecondProductAllCompareFragment
import com.ch999.product.compare.view.fragment.SecondProductReportCompareFragment
import com.ch999.product.compare.view.widget.BaseProductCompareDialog
import com.ch999.product.compare.view.widget.SecondProductCompareDialog
import com.ch999.product.compare.viewmodel.SecondProductCompareViewModel
import com.ch999.product.detail.ai.view.dialog.DefaultAIResponseDialogFragmentParam
import router.RoutePath
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@RoutePath("https://m.zlf.co/secondHand/appContrast/:id")
class SecondProductCompareActivity :
    BaseProductCompareActivity<SecondProductCompareViewModel>({ SecondProductCompareViewModel() }) {

    override fun openAiCompareDialog() {
        // Entries whose id is null or not numeric are dropped. The list is null when
        // compareSourceData has no value.
        val ids = viewModel.compareSourceData.value?.mapNotNull { it.id?.toIntOrNullSafely() }
        aiResponseDialogHelper.show(DefaultAIResponseDialogFragmentParam(5, "AI综合对比", 0, 0, ids))
    }

    override fun createCompareDialog(): BaseProductCompareDialog {
        return SecondProductCompareDialog(this, viewModel)
    }

    override fun loadData() {
        super.loadData()
        loadSecondCompareData(id)
    }

    private fun buildRequestParams(ids: String?): Map<String, Any?> {
        return mapOf(
            "ppids" to ids,
            "type" to 2
        )
    }

    private fun initTabs() {
        // Titles and fragments are added in the same order, so tabTitles[i] labels fragments[i];
        // setupViewPager runs only after both lists are filled.
        tabTitles.addAll(listOf("验机报告", "详细参配"))
        fragments.add(SecondProductReportCompareFragment())
        fragments.add(SecondProductAllCompareFragment())
        setupViewPager()
    }

    override fun loadCompareData(list: List<ProductCompareSourceData>) {

        // Each list is joined with commas, so items with ids "7" and "9" give "7,9".
        val ppIds = list.map { it.ppid }.joinToString(",")
        val salfGoodsIds = list.map { it.id }.joinToString(",")
        lifecycleScope.launch {
            loadingDialog.showSafely()
            try {
                // Both requests start before either is awaited, so they run at the same time.
                val secondResultDeferred =
                    async { viewModel.getSecondCompareData(salfGoodsIds) }
                val paramsDeferred =
                    async { viewModel.getCompareData(buildRequestParams(ppIds)) }
                val secondResult = secondResultDeferred.await()
                val params = paramsDeferred.await()
                // The second-hand error message is preferred over the product one. The thrown
                // exception reaches the catch block, which shows a toast, and finally dismisses
                // the dialog.
                if (secondResult.isFailure || params.isFailure) {
                    throw Exception(
                        secondResult.exceptionOrNull()?.message ?: params.exceptionOrNull()?.message ?: "请求失败"
                    )
                }
                binding.emptyView.visibility = View.GONE
                if (fragments.isEmpty()) {
                    initTabs()
                }
                val secondDatas = secondResult.getOrNull() ?: arrayListOf()
                val paramsData = params.getOrNull() ?: arrayListOf()
                secondDatas.forEach { product ->
                    product.fixed = viewModel.compareData.value?.firstOrNull { it.fixed }?.id == product.id
                    // The second-hand values move to secondParams. params is replaced by the
                    // product params with the same ppid, or null if none match.
                    product.secondParams = product.params
                    product.params = paramsData.firstOrNull { it.productInfo?.ppid == product.productInfo?.ppid }?.params
                }
                viewModel.compareData.value = secondDatas
            } catch (e: Exception) {
                ToastUtil.show(this@SecondProductCompareActivity, e.message ?: "请求失败", false)
            } finally {
                loadingDialog.dismissSafely()
            }
        }
    }

    private fun loadSecondCompareData(ids: String) {
        lifecycleScope.launch {
            loadingDialog.showSafely()
            val resultD = viewModel.getSecondCompareData(ids)
            val resultDP = if (resultD.isSuccess) {
                resultD.getOrThrow()
            } else {
                // On failure the empty view and a toast are shown and the coroutine returns before
                // any tabs are built.
                resultD.exceptionOrNull()?.let {
                    binding.emptyView.visibility = View.VISIBLE
                    ToastUtil.show(
                        this@SecondProductCompareActivity,
                        it.message,
                        false
                    )
                    loadingDialog.dismissSafely()
                }
                return@launch
            }
            binding.emptyView.visibility = View.GONE
            // params is cleared so that, until product data arrives, only secondParams holds
            // values.
            resultDP.forEach {
                it.secondParams = it.params
                it.params = null
            }
            initTabs()
            // The list is published before the product request, so the second-hand data can render
            // first.
            viewModel.compareData.value = resultDP
            val ppId =
                resultDP.map { data -> data.productInfo?.ppid }.joinToString(",")
            val resultP =
                viewModel.getCompareData(buildRequestParams(ppId))
            if (resultP.isSuccess) {
                val data = resultP.getOrThrow()
                resultDP.forEach { second ->
                    val productData = data.find { it.productInfo?.ppid == second.productInfo?.ppid }
                    second.params = productData?.params
                }
                // The same list instances are merged in place and posted again so observers
                // redraw.
                viewModel.compareData.postValue(resultDP)
            }
            // A failed product request only shows a toast; the second-hand data stays on screen.
            resultP.exceptionOrNull()?.let {
                ToastUtil.show(
                    this@SecondProductCompareActivity,
                    it.message,
                    false
                )
            }
            loadingDialog.dismissSafely()
            // The values come from the first item and default to an empty string when the list is
            // empty.
            viewModel.updateSalfGoodsCid(resultDP.firstOrNull()?.productInfo?.salfGoodsCid ?: "")
            viewModel.updateCateId(resultDP.firstOrNull()?.productInfo?.cateId ?: "")
            // The source list is reset to one entry built from the first item. openAiCompareDialog
            // reads its ids from this list.
            viewModel
                .compareSourceData.value =
                listOf(
                    ProductCompareSourceData.simpleSecondProductData(
                        resultDP.firstOrNull()?.productInfo?.ppid ?: "",
                        resultDP.firstOrNull()?.productInfo?.salfGoodsId ?: ""
                    )
                )
            onCompareDataLoaded()
        }
    }
}
