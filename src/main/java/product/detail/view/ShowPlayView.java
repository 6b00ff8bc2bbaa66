package product.detail.view;

import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;

/** What the show-play screens hear from ShowPlayPresenter. */
public interface ShowPlayView {
    void onGoodsInfoLoaded(GoodsInfoApp goodsInfo);

    void onVerifySuccess(ShowPlayVerifyBean verifyBean);

    void onError(Exception e);

    /** The kiosk binds its views and fills them from the loaded product; the setup screen has neither. */
    default void bindViews() {
    }

    default void updateViews() {
    }
}
