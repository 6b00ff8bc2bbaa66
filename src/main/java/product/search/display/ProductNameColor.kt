package product.search.display

import com.ch999.product.detail.staffmode.model.data.ProductNameAndColor

/**
 * Null or empty parts are skipped; for "Phone" and "Red" the result is "Phone Red", and for only a
 * color it is the color alone.
 */
fun ProductNameAndColor.formatNameAndColor(): CharSequence = StringBuilder().apply {
    val name = productName
    val color = productColor
    if (!name.isNullOrEmpty()) {
        append(name)
        // add a single separating space unless one is already at the boundary
        if (!color.isNullOrEmpty() && !name.endsWith(' ') && !color.startsWith(' ')) {
            append(' ')
        }
    }
    if (!color.isNullOrEmpty()) {
        append(color)
    }
}

fun ProductNameAndColor.nameAndColorText(): CharSequence = formatNameAndColor()
