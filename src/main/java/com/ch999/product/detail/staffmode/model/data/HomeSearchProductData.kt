package com.ch999.product.detail.staffmode.model.data

/** A searched product's row whose title and content lines can be collapsed. */
interface HomeSearchProductCollapsibleData {
    val isContentCollapse: Boolean
    val isTitleCollapse: Boolean
}

/** A tag drawn on a searched product. */
interface HomeSearchTagData

/** A product's name and its colour, drawn together as one name. */
interface ProductNameAndColor {
    val productName: String?
    val productColor: String?
}
