/*
 * Extension properties that invert the collapse flags of HomeSearchProductCollapsibleData. Each
 * "shown" property returns its matching "expanded" value, so shown always means not collapsed.
 */
package product.search.display

import com.ch999.product.detail.staffmode.model.data.HomeSearchProductCollapsibleData

val HomeSearchProductCollapsibleData.contentExpanded: Boolean
    get() = !isContentCollapse

val HomeSearchProductCollapsibleData.titleExpanded: Boolean
    get() = !isTitleCollapse

val HomeSearchProductCollapsibleData.contentShown: Boolean
    get() = contentExpanded

val HomeSearchProductCollapsibleData.titleShown: Boolean
    get() = titleExpanded
