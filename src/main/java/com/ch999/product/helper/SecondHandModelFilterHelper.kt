/*
 * Drives a three-level second-hand filter (category, then brand, then product) over a list of
 * models and turns the choice into product id lists and summary text. Two index maps share the
 * state: the pending map is edited by the panel's adapter callbacks, and the committed map holds
 * the confirmed result. bind calls restoreSelection first, so each panel starts from the committed
 * state. Confirm copies pending to committed and reports the chosen product's pidList. A saved
 * filter comes back through restoreFromFilter or applySavedSelection, which match either saved
 * hspids or raw category and brand ids.
 */
package com.ch999.product.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.RegexUtils
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.product.adapter.SearchFilterBrandAdapter
import com.ch999.product.adapter.SearchFilterCategoryAdapter
import com.ch999.product.adapter.SearchFilterProductAdapter
import com.ch999.product.data.ProSearchFilterBean
import com.ch999.product.data.ProducListSearchEntity
import com.ch999.product.databinding.DialogProductSearchTopFilterModelBinding
import com.ch999.product.databinding.LayoutProductSearchShFilterModelBinding
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Selected beans hold the same choice as the index maps, so any change to one must be followed by
 * the matching change to the other.
 */
class SecondHandModelFilterHelper {
    var selectedModel: ProducListSearchEntity.ModelListBean? = null
    var modelList: List<ProducListSearchEntity.ModelListBean>? = null
    var selectedBrand: ProducListSearchEntity.ModelListBean.BrandsBean? = null
    private var allBrandsSelected = false
    private var selectedProduct: ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean? = null
    /**
     * Used as an ordered set: key and value are the same hspid, so duplicates collapse and
     * insertion order is kept for text output.
     */
    private val selectedHspids: MutableMap<String, String> = LinkedHashMap()

    // Keys: 0 = category, 1 = brand, 2 = product; -1 means nothing selected
    private val selectedFilterIndexes: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Pending indexes edited by the open panel; they only reach the committed map through
     * syncSelection(true).
     */
    private val tmpFilterIndexes: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Both flags are set true only by confirmSelection, and nothing in this class sets them back.
     */
    var confirmed: Boolean = false
    var confirmedAfterTypeChange: Boolean = false

    fun getSelectedIndex(type: Int): Int = selectedFilterIndexes[type] ?: -1

    fun getSelectedFilterIndexes(): MutableMap<Int, Int> = selectedFilterIndexes

    /**
     * Fills all three keys with -1 only when the map has never been filled; it leaves an existing
     * selection alone.
     */
    fun resetIndexesIfEmpty() {
        if (selectedFilterIndexes.isEmpty()) {
            resetIndexes()
        }
    }

    /**
     * restoreSelection runs before any adapter is filled, so the adapters receive the committed
     * model, brand and product rather than leftovers from an abandoned edit.
     */
    fun bind(binding: LayoutProductSearchShFilterModelBinding, onConfirm: (List<String>?) -> Unit) {
        restoreSelection()
        val categoryAdapter = SearchFilterCategoryAdapter()
        binding.rvCategory.setAdapter(categoryAdapter)
        val brandAdapter = SearchFilterBrandAdapter()
        binding.rvBrand.setAdapter(brandAdapter)
        val productAdapter = SearchFilterProductAdapter()
        binding.rvProduct.setAdapter(productAdapter)

        categoryAdapter.setList(modelList)
        categoryAdapter.setOnCategorySelectListener { pos -> selectCategoryByIndex(pos, false, brandAdapter, productAdapter) }

        brandAdapter.setList(selectedModel?.brands)
        brandAdapter.setOnBrandSelectListener { pos -> selectBrand(pos, productAdapter) }

        productAdapter.setBrand(selectedBrand, allBrandsSelected)
        productAdapter.setOnUnlimitedClickListener {
            // A null product also passes this check, so the toggle is skipped only while the
            // selected product is the hsproductid 0 row.
            if (selectedProduct?.hsproductid != 0) {
                toggleAllBrands(productAdapter)
            }
        }
        productAdapter.setOnProductSelectListener { i -> selectProduct(i, productAdapter) }

        // Delayed so the lists have laid out before scrolling.
        binding.btnConfirm.postDelayed(Runnable { scrollToSavedPositions(binding) }, 100L)
        binding.btnReset.setOnClickListener { _ -> onResetProductClick(productAdapter) }
        binding.btnConfirm.setOnClickListener { _ -> onConfirmClick(onConfirm, productAdapter) }
    }

    fun hasSelectionIndexes(): Boolean = modelList != null && !selectedFilterIndexes.isEmpty()

    fun isSelectionIncomplete(): Boolean = selectedModel == null || selectedBrand == null

    /**
     * Example: no product and a brand with brandId 0 gives the category name; a brand with id 12
     * gives its brand name; a real product gives its pname; a category index of -1 gives null.
     */
    val selectedTitle: String?
        get() {
            if (getSelectedIndex(0) == -1) {
                return null
            }
            if (selectedProduct == null || selectedProduct!!.hsproductid == 0) {
                if (selectedBrand != null && selectedBrand!!.brandId == 0) {
                    return selectedModel?.categoryName
                }
                return selectedBrand?.brandName
            }
            return selectedProduct?.pname
        }

    fun getSelectedHspidMap(): MutableMap<String, String> = selectedHspids

    fun hasBrandSelection(): Boolean = selectedBrand != null

    /** Takes the saved hspids of the filter back and finds the category, brand and product that hold them. */
    fun restoreFromFilter(filterBean: ProSearchFilterBean) {
        setSelectedHspids(filterBean.getHspid())
        modelList?.let { applySavedSelection(it, null) }
    }

    fun getSelectedBrandIdText(): String {
        return selectedBrand?.brandId?.toString() ?: "0"
    }

    @JvmOverloads
    fun selectCategoryById(cateId: Int, binding: LayoutProductSearchShFilterModelBinding? = null): Boolean {
        modelList?.forEachIndexed { index, model ->
            if (cateId == model.categoryId) {
                if (binding == null) {
                    selectCategoryByIndex(index)
                } else {
                    selectCategoryByIndex(
                        index,
                        false,
                        binding.rvBrand.adapter as? SearchFilterBrandAdapter,
                        binding.rvProduct.adapter as? SearchFilterProductAdapter
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * With saved hspids, scans categories, then brands other than brandId 0, then non-title
     * product rows. The first product whose pidList holds every saved hspid sets all three indexes
     * and beans. With no hspids, or no match, it falls back to the category and brand ids in
     * pidList.
     */
    fun applySavedSelection(
        modelListBeans: List<ProducListSearchEntity.ModelListBean>,
        pidList: List<String>?
    ) {
        var find = false
        // Cleared first, so a failed search leaves no stale indexes before the fallback resets
        // them to -1.
        selectedFilterIndexes.clear()
        if (this.selectedHspids.isEmpty()) {
            restoreSelectionFromIds(pidList)
        } else {
            for (i in modelListBeans.indices) {
                val modelListBean = modelListBeans[i]
                for (j in modelListBean.brands.indices) {
                    val brandsBean = modelListBean.brands[j]
                    if (brandsBean.brandId != 0) {
                        for (l in brandsBean.convertedProducts.indices) {
                            val productsBean = brandsBean.convertedProducts[l]
                            if (productsBean.itemType != SearchFilterProductAdapter.ItemType.TYPE_TITLE.value &&
                                check(productsBean)
                            ) {
                                find = true
                                selectedFilterIndexes[2] = l
                                selectedProduct = productsBean
                                break
                            }
                        }
                        if (find) {
                            selectedFilterIndexes[1] = j
                            selectedBrand = brandsBean
                            break
                        }
                    }
                }
                if (find) {
                    selectedFilterIndexes[0] = i
                    selectedModel = modelListBean
                    break
                }
            }
            if (!find) {
                restoreSelectionFromIds(pidList)
            }
        }
    }

    fun fillFilterBean(baseBean: ProSearchFilterBean) {
        baseBean.setHspid(ArrayList(selectedHspids.keys))
    }

    fun setSelectedHspids(selectedHspids: List<String>?) {
        this.selectedHspids.clear()
        for (hspid in selectedHspids.orEmpty()) {
            this.selectedHspids[hspid] = hspid
        }
    }

    /**
     * confirm=true commits the pending indexes and returns true. Otherwise it returns false when
     * pending equals committed on all three keys. In the remaining case it discards the pending
     * edit through restoreSelection and returns true.
     */
    fun syncSelection(confirm: Boolean): Boolean {
        var defaultSelected = true
        if (confirm) {
            selectedFilterIndexes.clear()
            selectedFilterIndexes.putAll(tmpFilterIndexes)
        } else if (selectedFilterIndexes[0] == tmpFilterIndexes[0] &&
            selectedFilterIndexes[1] == tmpFilterIndexes[1] &&
            tmpFilterIndexes[2] == selectedFilterIndexes[2]
        ) {
            defaultSelected = false
        } else {
            restoreSelection()
        }
        return defaultSelected
    }

    /**
     * Example: categoryId 5 and brandId 12 give "5-12"; brand only gives "0-12"; neither gives
     * "0".
     */
    val selectedCategoryBrandKey: String
        get() {
            var result = "0"
            if (selectedModel != null) {
                result = "" + selectedModel!!.categoryId
            }
            if (selectedBrand != null) {
                result = result + "-" + selectedBrand!!.brandId
            }
            return result
        }

    /**
     * A negative category index is returned as is, which is -1 when resetIndexes set it; a valid
     * index with no model gives 0.
     */
    fun getSelectedCategoryId(): Int {
        return if (getSelectedIndex(0) >= 0) selectedModel?.categoryId ?: 0
        else getSelectedIndex(0)
    }

    /**
     * The comma is skipped after the last key, so {101, 102} gives "101,102".
     */
    fun getSelectedHspidsText(): String {
        val build = StringBuilder()
        for ((i, key) in selectedHspids.keys.withIndex()) {
            build.append(key)
            build.append(if (i == selectedHspids.size - 1) "" else ",")
        }
        return build.toString()
    }

    @JvmOverloads
    fun buildSummary(separator: String = "·"): String {
        return buildString {
            append(selectedModel?.categoryName)
            append(separator)
            append(selectedBrand?.brandName)
            append(if (selectedProduct == null) "" else separator + selectedProduct?.pname)
        }
    }

    fun inflateBinding(context: Context, parent: ViewGroup): DialogProductSearchTopFilterModelBinding {
        val binding = DialogProductSearchTopFilterModelBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        // Weight 0 makes the LinearLayout honour the fixed 320dp height instead of sharing space
        // by weight.
        val params = binding.layoutFilter.llFilterContent.layoutParams as LinearLayout.LayoutParams
        params.weight = 0.0f
        params.height = AlertDialogUtil.dip2px(context, 320.0f)
        val marginParams = binding.layoutFilter.llFilterBottom.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.bottomMargin = 0
        return binding
    }

    private fun scrollToSavedPositions(binding: LayoutProductSearchShFilterModelBinding) {
        val brandIndex = getSelectedIndex(1)
        // Index 0 is already at the top and -1 means no selection, so only positive indexes
        // scroll.
        if (brandIndex > 0) {
            binding.rvBrand.scrollToPosition(brandIndex)
        }
        val productIndex = getSelectedIndex(2)
        if (productIndex > 0) {
            binding.rvProduct.scrollToPosition(productIndex)
        }
    }

    /**
     * Clears only the pending product; the all-brands flag is recomputed from whether the current
     * brand is the brandId 0 entry.
     */
    private fun onResetProductClick(productAdapter: SearchFilterProductAdapter) {
        tmpFilterIndexes[2] = -1
        selectedProduct = null
        allBrandsSelected = selectedBrand != null && selectedBrand!!.brandId == 0
        productAdapter.clearSelection()
    }

    private fun onConfirmClick(
        onConfirm: (List<String>?) -> Unit,
        productAdapter: SearchFilterProductAdapter
    ) {
        confirmSelection(onConfirm, productAdapter)
    }

    /**
     * Sets pending to [pos, first brand, no product]. Unless isTmp is true, it commits at once, so
     * a category click takes effect without Confirm. When brandAdapter is passed, pos must be in
     * range because selectedModel is dereferenced with !!.
     */
    private fun selectCategoryByIndex(
        pos: Int,
        isTmp: Boolean = false,
        brandAdapter: SearchFilterBrandAdapter? = null,
        productAdapter: SearchFilterProductAdapter? = null
    ) {
        tmpFilterIndexes[0] = pos
        tmpFilterIndexes[1] = 0
        tmpFilterIndexes[2] = -1
        if (!isTmp) {
            syncSelection(true)
        }
        val newModel = modelList?.getOrNull(pos)
        newModel?.brands?.forEach { it.setSelected(false) }
        selectedModel = newModel
        selectedBrand = newModel?.brands?.getOrNull(0)
        selectedProduct = null
        selectProductsReset()
        selectedBrand?.setSelected(true)
        allBrandsSelected = selectedBrand != null && selectedBrand!!.brandId == 0
        // For an all-brands brand, the hsproductid 0 row is pre-selected into the pending index.
        if (allBrandsSelected) selectDefaultProduct(true)
        brandAdapter?.setList(selectedModel!!.brands)
        productAdapter?.setBrand(selectedBrand, allBrandsSelected)
    }

    private fun confirmSelection(
        onConfirm: (List<String>?) -> Unit,
        productAdapter: SearchFilterProductAdapter
    ) {
        // After committing, a missing category or brand index falls back to 0. modelList must be
        // non-null here, since it is read with !!.
        syncSelection(true)
        if (selectedFilterIndexes[0] == -1) {
            selectedFilterIndexes[0] = 0
        }
        if (selectedFilterIndexes[1] == -1) {
            selectedFilterIndexes[1] = 0
        }
        selectedModel = modelList!![selectedFilterIndexes[0] ?: 0]
        selectedBrand = selectedModel?.brands?.getOrNull(selectedFilterIndexes[1] ?: 0)
        confirmed = true
        confirmedAfterTypeChange = true
        if (selectedFilterIndexes[2] != -1) {
            // The product is read from the adapter's current rows, so the index must refer to that
            // adapter's data. An empty or absent pidList is reported as null.
            selectedProduct = productAdapter.data.getOrNull(selectedFilterIndexes[2]!!)
            if (selectedProduct?.pidList != null && !selectedProduct!!.pidList.isEmpty()) {
                onConfirm(selectedProduct?.pidList)
            } else {
                onConfirm(null)
            }
        } else {
            onConfirm(null)
        }
    }

    /**
     * Picking a brand drops any pending product and pre-selects that brand's hsproductid 0 row, if
     * it has one, as the pending product.
     */
    private fun selectBrand(position: Int, productAdapter: SearchFilterProductAdapter) {
        tmpFilterIndexes[1] = position
        selectedBrand = selectedModel?.brands?.getOrNull(position)
        selectedProduct = null
        tmpFilterIndexes[2] = -1
        selectProductsReset()
        allBrandsSelected = selectedBrand != null && selectedBrand!!.brandId == 0
        selectDefaultProduct(true)
        productAdapter.setBrand(selectedBrand, allBrandsSelected)
    }

    /**
     * Position -1, or the hsproductid 0 row, acts like the unlimited switch; a real product turns
     * the all-brands flag off and unchecks it.
     */
    private fun selectProduct(position: Int, productAdapter: SearchFilterProductAdapter) {
        tmpFilterIndexes[2] = position
        selectedProduct = if (position == -1) null else productAdapter.data.getOrNull(position)
        if (selectedProduct == null || selectedProduct!!.hsproductid == 0) {
            toggleAllBrands(productAdapter)
        } else {
            allBrandsSelected = false
            productAdapter.setUnlimitedChecked(false)
        }
    }

    /**
     * Turning on clears the pending product and reselects the brand's hsproductid 0 row; turning
     * off only unchecks the switch and leaves the product as it is.
     */
    private fun toggleAllBrands(productAdapter: SearchFilterProductAdapter) {
        if (allBrandsSelected) {
            allBrandsSelected = false
            productAdapter.setUnlimitedChecked(false)
        } else {
            allBrandsSelected = true
            selectedProduct = null
            tmpFilterIndexes[2] = -1
            selectProductsReset()
            selectDefaultProduct(true)
            productAdapter.setBrand(selectedBrand, allBrandsSelected, false)
        }
    }

    /**
     * Example: after resetIndexes every index is -1, getOrNull(-1) returns null, and the first
     * model and its first brand are taken. A product index of -1 leaves no product, and the
     * hsproductid 0 row is then chosen only when no hspids are saved.
     */
    private fun restoreSelection() {
        tmpFilterIndexes.clear()
        tmpFilterIndexes.putAll(selectedFilterIndexes)
        selectedModel = modelList?.getOrNull(selectedFilterIndexes.get(0) ?: 0) ?: modelList?.getOrNull(0)
        selectedBrand = selectedModel?.brands?.getOrNull(selectedFilterIndexes.get(1) ?: 0) ?: selectedModel?.brands?.getOrNull(0)
        modelList?.forEach { it.setSelected(false) }
        selectedModel?.setSelected(true)
        selectedModel?.brands?.forEach { it.setSelected(false) }
        selectedBrand?.setSelected(true)
        selectProductsReset()
        selectedProduct = null
        val productIndex = getSelectedIndex(2)
        if (productIndex >= 0) {
            selectedProduct = selectedBrand?.convertedProducts?.getOrNull(productIndex)
            if (selectedProduct != null) {
                selectedProduct!!.setSelected(true)
            }
        }
        if (selectedProduct == null && selectedHspids.isEmpty()) {
            // Passes false so the default row's index goes into the committed map; the pending map
            // was copied above and does not receive it.
            selectDefaultProduct(false)
        } else {
            selectedProduct?.setSelected(true)
        }
        // The flag is set when the brand is absent or is the brandId 0 entry, and the product is
        // absent or is the hsproductid 0 row.
        allBrandsSelected = (selectedBrand == null || selectedBrand!!.brandId == 0) &&
            (selectedProduct == null || selectedProduct!!.hsproductid == 0)
    }

    /**
     * pidList[0] is read as a category id and pidList[1] as a brand id. Each is matched only when
     * it passes the integer pattern, which guards toInt(). The loops do not break, so if ids
     * repeat, the last match wins.
     */
    private fun restoreSelectionFromIds(pidList: List<String>?) {
        resetIndexes()
        if (pidList == null || pidList.isEmpty()) return
        val category = pidList[0]
        val brand = pidList.getOrNull(1)
        modelList?.let { models ->
            models.forEachIndexed { modelIndex, model ->
                if (RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", category) && category.toInt() == model.categoryId) {
                    selectedFilterIndexes[0] = modelIndex
                    selectedModel = model
                    model.brands.forEachIndexed { brandIndex, item ->
                        if (brand != null && RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", brand) && brand.toInt() == item.brandId) {
                            selectedFilterIndexes[1] = brandIndex
                            selectedBrand = item
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the first content row with hsproductid 0 and writes its index to the pending map when
     * modifyIndex is true, and to the committed map otherwise.
     */
    private fun selectDefaultProduct(modifyIndex: Boolean) {
        selectedBrand?.convertedProducts?.forEachIndexed { index, product ->
            if (product.itemType == SearchFilterProductAdapter.ItemType.TYPE_CONTENT.value && product.hsproductid == 0) {
                product.setSelected(true)
                selectedProduct = product
                if (modifyIndex) {
                    tmpFilterIndexes[2] = index
                } else {
                    selectedFilterIndexes[2] = index
                }
                return
            }
        }
    }

    private fun selectProductsReset() {
        if (selectedBrand != null) {
            selectedBrand!!.convertedProducts?.forEach { it.setSelected(false) }
        }
    }

    /**
     * Requires every saved hspid to be in the product's pidList. Example: saved {7, 9} matches
     * pidList [7, 9, 12] but not [7]. An empty set never matches.
     */
    private fun check(product: ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean): Boolean {
        if (selectedHspids.isEmpty()) return false
        for (key in selectedHspids.keys) {
            if (!product.pidList.contains(key)) return false
        }
        return true
    }

    /**
     * Writes -1 to all three keys but leaves the selected beans untouched; clearSelection is the
     * matching call for them.
     */
    fun resetIndexes() {
        selectedFilterIndexes[0] = -1
        selectedFilterIndexes[1] = -1
        selectedFilterIndexes[2] = -1
    }

    fun clearSelection() {
        selectedModel = null
        selectedBrand = null
        selectedProduct = null
    }
}
