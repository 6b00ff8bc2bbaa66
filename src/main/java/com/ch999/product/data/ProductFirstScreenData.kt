/*
 * Maps cached static detail data to first-screen data and returns null for a null receiver. A
 * non-null notCachePrice replaces the cached price, and textPpid becomes proName.
 */
package com.ch999.product.data

fun DetailStaticEntity?.convert(
    notCachePrice: String?,
    mainImageMarkBO: MainImageMarkBO?,
    mainImageTemplate: ProductImageMarkBeanNew.MainImageTemplateProductVo?
): ProductFirstScreenData? {
    this ?: return null
    return ProductFirstScreenData(
        closeUpPic = this.closeUpPic,
        proName = this.textPpid,
        video = this.video,
        price = notCachePrice ?: this.price,
        mainImageMarkBO = mainImageMarkBO,
        mainImageTemplateProductVo = mainImageTemplate,
        threeDimensionalPicture = this.threeDimensionalPicture,
    )
}
