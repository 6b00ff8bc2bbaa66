/*
 * Declares the callbacks a search list presenter drives on its screen. They cover loading and
 * error state, reloads by type, sort or category, and the parts of a search result: filters,
 * products, image marks, ads, statuses and prices, each delivered by its own method.
 */
package contract;

import com.ch999.product.data.LeaderBoard;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductImageMarkBean;
import com.ch999.product.data.ProductSearchTopAdBean;
import com.ch999.product.data.SpaciaPriceEntity;

import java.util.ArrayList;
import java.util.List;

/** The search list's screen, as its presenter answers it. */
public interface SearchListContract {
    /**
     * Several parameter types are inner classes of ProducListSearchEntity, so a change to that
     * entity reaches every implementer.
     */
    interface ListDataCallback {
        void showLoading();

        void onLoadError(boolean isEmpty);

        void resetAndReload(String type, boolean refreshFilter);

        void reloadBySort(int sortId);

        /**
         * This is the only member that returns a value, so it is the presenter's one way to read
         * state from the screen; every other member pushes data to it.
         */
        String getCollString();

        void updateSortParts(int sortId, int sortOrder);

        void onSearchDataLoaded(ProducListSearchEntity data, boolean isSearchData);

        void onCategoryChanged(int cateId, boolean refreshFilter);

        void onFilterDataLoaded(boolean typesAtEnd, ArrayList<ProducListSearchEntity.SearchTypes> searchTypes,
                                ArrayList<ProducListSearchEntity.ScreeningBean> screenings,
                                ArrayList<ProducListSearchEntity.ModelListBean> models, boolean onlyRefreshModel);

        void onProductsLoaded(ProducListSearchEntity.ProductBean data, LeaderBoard leaderBoard, ProducListSearchEntity.LayoutBean layoutBean);

        void onImageScreensLoaded(List<ProducListSearchEntity.ImageScreenBean> list);

        void onSecondDiscountGoodsLoaded(List<ProducListSearchEntity.SecondDiscountGoodBean> list);

        void onImageMarksLoaded(ArrayList<ProductImageMarkBean> marks, boolean isHeader);

        void onTopAdLoaded(ProductSearchTopAdBean bean);

        void onProductStatusLoaded(List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean> list);

        void onSpecialPricesLoaded(ArrayList<SpaciaPriceEntity> list);

        void onProductsUpdated(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> list);
    }
}
