package com.ch999.product.helper

import android.content.Context
import com.ch999.product.adapter.SearchListAdapter
import com.ch999.product.data.ProducListSearchEntity
import android.content.SharedPreferences

/**
 * What the search list keeps of a page one: the keyword goes into the search history that the
 * search screen shows, the layout's own rows (level conditions, featured parameters, bargain
 * products) go between the products, and the picture screenings learn which screening their values
 * belong to.
 */
class SearchHelper(private val context: Context, private val adapter: SearchListAdapter) {

    fun bindSearchInfo(
        searchType: String?,
        keyword: String?,
        selectedValues: List<ProducListSearchEntity.ScreeningBean.ValueBean>?,
        collParts: List<String>?,
        layout: ProducListSearchEntity.LayoutBean?,
        screenings: List<ProducListSearchEntity.ScreeningBean>?,
        isGuessLike: Boolean
    ) {
        adapter.setSearchType(searchType)
        if (!keyword.isNullOrBlank() && !isGuessLike) addHistory(context, keyword.trim())
        adapter.clearLayoutRows()
        if (layout != null && !isGuessLike) {
            layout.conditions?.takeIf { it.isNotEmpty() }?.let {
                adapter.insertRow(layout.conditionPosition, SearchListAdapter.ScreeningRow(false, it), false)
            }
            layout.featured?.takeIf { it.isNotEmpty() }?.let {
                adapter.insertRow(layout.featuredPosition, SearchListAdapter.ScreeningRow(true, it), false)
            }
            layout.bargain?.takeIf { !it.porductList.isNullOrEmpty() }?.let {
                adapter.insertRow(layout.bargainPosition, it, false)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /** A picture screening's brand or screening value takes the id of the screening that offers it. */
    fun bindImageScreen(
        imageScreens: List<ProducListSearchEntity.ImageScreenBean>?,
        screenings: List<ProducListSearchEntity.ScreeningBean>?
    ) {
        imageScreens?.forEach { image ->
            listOfNotNull(image.brandValue, image.screntValue).forEach { value ->
                screenings?.firstOrNull { s -> s.value?.any { it.id == value.id } == true }
                    ?.let { value.parentId = it.idStr }
            }
        }
    }

    companion object {
        const val HISTORY_KEY = "search_history"
        private const val HISTORY_SIZE = 10

        /** The latest keywords, newest first. */
        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(HISTORY_KEY, Context.MODE_PRIVATE)

        @JvmStatic
        fun getHistory(context: Context): List<String> =
            (prefs(context).getString(HISTORY_KEY, "") ?: "").split('\n').filter { it.isNotEmpty() }

        @JvmStatic
        fun addHistory(context: Context, keyword: String) {
            val history = listOf(keyword) + getHistory(context).filter { it != keyword }
            prefs(context).edit().putString(HISTORY_KEY, history.take(HISTORY_SIZE).joinToString("\n")).apply()
        }

        @JvmStatic
        fun clearHistory(context: Context) = prefs(context).edit().remove(HISTORY_KEY).apply()
    }
}
