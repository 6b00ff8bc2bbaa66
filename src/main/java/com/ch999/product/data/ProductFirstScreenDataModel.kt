/*
 * Holds the detail's first-screen values in one immutable data class whose properties are all
 * optional. Every property defaults to null except isMobile, which defaults to false, so any
 * subset can be built by named arguments. Profile and DynamicAdSlot each test one field to tell
 * whether they are empty; Rank has no such test.
 */
package com.ch999.product.data

/** The detail's first screen (nc/products/getFirstScreen/v1), or the part convert() takes from the static detail. */
data class ProductFirstScreenData(
    val closeUpPic: List<String>? = null,
    val proName: String? = null,
    val video: String? = null,
    val price: String? = null,
    val mainImageMarkBO: MainImageMarkBO? = null,
    val mainImageTemplateProductVo: ProductImageMarkBeanNew.MainImageTemplateProductVo? = null,
    val threeDimensionalPicture: String? = null,
    val profile: Profile? = null,
    val rankList: List<Any>? = null,
    val afterSaleWarranty: List<Any>? = null,
    val specInfo: ProSpecInfoData? = null,
    val dynamicAdSlot: DynamicAdSlot? = null,
    val productAd: ProCityDetailEntity.ProductAdBean? = null,
    val promotions: List<ProCityDetailEntity.PromotionsBean>? = null,
    val pointExchangeCoupon: PointExchangeCoupon? = null,
    val rank: Rank? = null,
    val reminder: String? = null,
    val isMobile: Boolean = false,
    val params: List<DetailStaticEntity.ParamsBean>? = null,
    val tradeIn: DetailNoCacheEntity.TradeInBean? = null,
    val instalment: ProCityDetailEntity.InstalmentBean? = null,
) {
    class Profile(val text: String? = null) {
        val isDataEmpty: Boolean get() = text.isNullOrEmpty()
    }

    class DynamicAdSlot(val imagePath: String? = null, val link: String? = null) {
        /**
         * Only imagePath is tested, so a slot with a link but a null or empty imagePath still
         * counts as empty.
         */
        fun isDataEmpty(): Boolean = imagePath.isNullOrEmpty()
    }

    class Rank(val text: String? = null, val link: String? = null)
}
