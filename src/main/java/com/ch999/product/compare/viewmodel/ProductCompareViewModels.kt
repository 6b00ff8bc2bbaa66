package com.ch999.product.compare.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.model.repository.ProductCompareRepository

/** What the compare pages share: the candidates picked for comparing and the compared products. */
open class BaseProductCompareViewModel : ViewModel() {
    protected val repository = ProductCompareRepository()
    private val selected = MutableLiveData<MutableList<ProductCompareSourceData>>(mutableListOf())
    val compareSourceData = MutableLiveData<List<ProductCompareSourceData>>()
    val compareData = MutableLiveData<List<ProductCompareData>>()

    fun selectedProducts(): MutableLiveData<MutableList<ProductCompareSourceData>> = selected

    /** A candidate ticked or unticked. */
    fun onSourceChanged(item: ProductCompareSourceData) {
        val list = selected.value ?: mutableListOf()
        list.removeAll { it.id == item.id }
        if (item.selected) list.add(item)
        selected.value = list
    }
}

class SecondProductCompareViewModel : BaseProductCompareViewModel() {
    private var salfGoodsCid = ""
    private var cateId = ""

    suspend fun getSecondCompareData(ids: String): Result<MutableList<ProductCompareData>> =
        repository.getSecondCompareData(ids).map { it.toMutableList() }

    suspend fun getCompareData(params: Map<String, Any?>): Result<List<ProductCompareData>> =
        repository.getCompareData(params)

    /** The candidates of the compared product's category, the ones compared now ticked. */
    suspend fun loadCompareSource(): Result<List<ProductCompareSourceData>> =
        repository.getCompareSource(cateId, salfGoodsCid).onSuccess { list ->
            val compared = compareData.value.orEmpty().mapNotNull { it.id }
            list.forEach { it.selected = it.id in compared }
            selectedProducts().value = list.filter { it.selected }.toMutableList()
        }

    fun updateSalfGoodsCid(cid: String) {
        salfGoodsCid = cid
    }

    fun updateCateId(id: String) {
        cateId = id
    }
}
