/*
 * Callbacks through which the list presenter hands the product list screen each loaded answer:
 * screening data, search results, ads, stock shops, gifts, product items and the same-city check.
 * The interface itself sets no order among these calls.
 */
package productlist;

import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.StockShopBean;

import java.util.ArrayList;
import java.util.List;

/** The product list screen's answers from the list presenter. */
public interface ProductListView {
    void onScreeningLoaded(ProducListSearchEntity data);

    void onRemarkResult(boolean refreshRemark, String remark);

    void onSearchResult(ProducListSearchEntity data, boolean isStyle, String itemList);

    void onAdvertiseLoaded(List<SearchAdvertiseBean> advertiseList);

    void onStockShopLoaded(StockShopBean data);

    void onGiftLoaded(GiftEntity gift);

    void onProductListLoaded(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> itemList);

    void onSameCityChecked(boolean isSameCity);
}
