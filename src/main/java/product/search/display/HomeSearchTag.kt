/*
 * isTagDisabled always returns false, and the alias returns that same value.
 */
package product.search.display

import com.ch999.product.detail.staffmode.model.data.HomeSearchTagData

val HomeSearchTagData.isTagDisabled: Boolean
    get() = false

val HomeSearchTagData.isTagDisabledAlias: Boolean
    get() = isTagDisabled
