/*
 * Runs the cart page's requests and keeps its selection rules. A row's tick is held on the row
 * itself (defaultSelected) and in CartSelectionStore keyed by basket id. loadCart copies
 * remembered ticks onto freshly loaded rows, recomputes each group's tick, and then prices the
 * selection through loadArrivalPrice. Most selection queries walk the page's CartStyleBean list
 * through groups, where style 6 is a normal group and style 7 a cleared one. The last loaded cart
 * backs selectAll and unselectAll. checkSelection fills a snapshot that getSelectedCount and
 * isOnlyOldMachineSelected read. Each request reports to the CartView.
 */
package com.ch999.cart.presenter;

import android.content.Context;
import android.os.Bundle;

import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartShareDateBean;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.model.RushResultBoList;
import com.ch999.cart.view.CartView;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.ProductSkusBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionProductBean;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean;
import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.google.gson.Gson;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Routers.Router;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import config.ApiConfig;
import okhttp3.Call;
import selection.CartSelectionStore;

/**
 * The cart page's requests to the server and its selection rules. Selection lives on the product
 * rows (defaultSelected) and in CartSelectionStore, so that it outlives a reload of the cart.
 */
public class CartPresenter {
    private final CartView view;
    private final boolean isInMain;
    /**
     * The last cart answer. It stays null until the first successful loadCart, and while null
     * selectAll and unselectAll do nothing.
     */
    private CartListData cartListData;
    /**
     * The snapshot taken by checkSelection. It is not updated by ticking rows, so getSelectedCount
     * reflects the last checkSelection call.
     */
    private final List<CartListData.CartBean.ProductBean> selectedProducts = new ArrayList<>();
    /**
     * The row position last set by openSpec. It is -1 until openSpec runs and is handed to the
     * spec popup.
     */
    private int specPosition = -1;

    public CartPresenter(CartView view, boolean isInMain) {
        this.view = view;
        this.isInMain = isInMain;
    }

    private static String url(String path) {
        return ApiConfig.getApiUrl() + path;
    }

    /** Loads the cart, applies the remembered selection to its rows and prices the selection. */
    public void loadCart(Context context, boolean showLoading) {
        // With showLoading false the request runs without onRequestStart, while onRequestFinish is
        // still called on every outcome.
        if (showLoading) {
            view.onRequestStart();
        }
        new HttpRequest().post().url(url("cart/list/v1")).tag(context).build()
                .execute(new CacheResultCallback<CartListData>(context) {
                    @Override
                    public void onSucc(CartListData data, String msg, String code, int id) {
                        view.onRequestFinish();
                        // Kept so that selectAll and unselectAll later change the same row objects
                        // the page shows.
                        cartListData = data;
                        CartSelectionStore store = CartSelectionStore.getInstance();
                        for (CartListData.CartBean cartBean : data.getCart()) {
                            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                                // A null answer means no remembered choice for this basket id, so
                                // the server's defaultSelected is kept.
                                Boolean selected = store.get(product.getBasketId());
                                if (selected != null) {
                                    product.setDefaultSelected(selected);
                                }
                            }
                            // Worked only after the rows are updated, so the group tick matches
                            // the remembered choices. A group with no rows gets 0.
                            cartBean.setChecked(isAllSelected(cartBean.getProduct()) ? 1 : 0);
                        }
                        view.onSucc(data);
                        view.bindCartList(data);
                        // Priced after the remembered choices are applied, so the arrival price
                        // covers what the page shows as ticked.
                        loadArrivalPrice(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onRequestFinish();
                        view.onFail(e.getMessage());
                    }
                });
    }

    public void loadCartNum(Context context) {
        new HttpRequest().post().url(url("cart/count/v1")).tag(context).build()
                .execute(new CacheResultCallback<Integer>(context) {
                    @Override
                    public void onSucc(Integer count, String msg, String code, int id) {
                        // A null count from the server is shown as 0.
                        view.updateCartCount(count == null ? 0 : count);
                    }

                    // A failure leaves the shown count as it was, with no message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    public void loadAd(Context context) {
        new HttpRequest().post().url(url("cart/ad/v1")).tag(context).build()
                .execute(new CacheResultCallback<List<AdBean>>(context) {
                    @Override
                    public void onSucc(List<AdBean> data, String msg, String code, int id) {
                        view.showAdInfo(data);
                    }

                    // Ad failures are silent, and the current ads stay as they are.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    public void loadRecommend(Context context, int page) {
        new HttpRequest().post().url(url("cart/recommend/v1")).param("page", String.valueOf(page)).tag(context).build()
                .execute(new CacheResultCallback<RecommendProductBean>(context) {
                    @Override
                    public void onSucc(RecommendProductBean data, String msg, String code, int id) {
                        view.showMoreRecommend(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The view gets null on failure, so showMoreRecommend must treat null as
                        // no more results.
                        view.showMoreRecommend(null);
                    }
                });
    }

    /** Opens the spec chooser for the row at position; the chooser's confirm changes that row. */
    public void openSpec(Context context, int position, CartListData.CartBean.ProductBean product) {
        // Stored before the request, because the popup reads it when the answer arrives.
        specPosition = position;
        loadSpec(context, String.valueOf(product.getBasketId()), String.valueOf(product.getPpid()),
                product.getSourceType(), true, false);
    }

    /** Loads the chooser's data for ppid; productCode is the basket id of the row being changed. */
    public void loadSpec(Context context, String productCode, String ppid, int sourceType, boolean isSpecFlag, boolean inDialog) {
        new HttpRequest().post().url(url("cart/spec/v1")).param("ppid", ppid)
                .param("sourceType", String.valueOf(sourceType)).tag(context).build()
                .execute(new CacheResultCallback<SpecAnswer>(context) {
                    @Override
                    public void onSucc(SpecAnswer data, String msg, String code, int id) {
                        // specPosition is read at answer time. If openSpec runs again before this
                        // answer, the later position is used.
                        view.showSpecPopup(data.spec, productCode, isSpecFlag, specPosition, data.skus);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    /** The spec endpoint's answer: the chooser data and the stock state of each spec value. */
    public static class SpecAnswer {
        /**
         * The chooser's data, handed to showSpecPopup as is.
         */
        public CartProductSpecData spec;
        /**
         * Starts as an empty list, so it is not null when built through this no-arg constructor.
         */
        public List<ProductSkusBean> skus = new ArrayList<>();
    }

    public void confirmSpec(Context context, String productCode, String ppid, String packagePpids, String serviceSkuIds,
                            String listSkuText, int position, boolean inDialog) {
        // A null listSkuText is sent as an empty diy value.
        new HttpRequest().post().url(url("cart/changeSpec/v1")).param("basketId", productCode).param("ppid", ppid)
                .param("packagePpids", packagePpids).param("serviceSkuIds", serviceSkuIds)
                .param("diy", listSkuText == null ? "" : listSkuText).tag(context).build()
                .execute(new CacheResultCallback<Object>(context) {
                    @Override
                    public void onSucc(Object data, String msg, String code, int id) {
                        // Success only passes the server's msg to the view. Refreshing the row is
                        // left to the view.
                        view.onShareResult(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    /** Changes the count of one row; the page reloads the cart afterwards. */
    public void updateCount(Context context, CartListData.CartBean.ProductBean product, int count) {
        // basketId and count are both sent as decimal strings.
        new HttpRequest().post().url(url("cart/updateCount/v1"))
                .param("basketId", String.valueOf(product.getBasketId())).param("count", String.valueOf(count))
                .tag(context).build()
                .execute(new CacheResultCallback<Object>(context) {
                    @Override
                    public void onSucc(Object data, String msg, String code, int id) {
                        view.onCartUpdated(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    /** Prices the selected rows; the page, each group and each row then get its arrival price (the page also with no group left). */
    public void loadArrivalPrice(CartListData data) {
        // A null cart sends no request.
        if (data == null) {
            return;
        }
        // Takes every ticked row of the cart, without the availability check that
        // getSelectedProducts applies.
        List<Integer> ids = new ArrayList<>();
        for (CartListData.CartBean cartBean : data.getCart()) {
            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                if (product.isDefaultSelected()) {
                    ids.add(product.getBasketId());
                }
            }
        }
        // The request has no tag and the callback gets a null context, unlike the other cart
        // requests.
        new HttpRequest().post().url(url("cart/arrivalPrice/v1")).param("basketIds", join(ids)).build()
                .execute(new CacheResultCallback<CartArrivalData>(null) {
                    @Override
                    public void onSucc(CartArrivalData arrival, String msg, String code, int id) {
                        // With no groups, the page totals still get one bind, with a null group.
                        if (data.getCart().isEmpty()) {
                            view.bindArrivalData(arrival, null);
                        }
                        // Example: two groups of 3 and 1 rows give 2 group binds and 4 row binds,
                        // then one notifyCartChanged. These use the data captured at call time.
                        for (CartListData.CartBean cartBean : data.getCart()) {
                            view.bindArrivalData(arrival, cartBean);
                            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                                view.bindSelectArrival(arrival, product);
                            }
                        }
                        view.notifyCartChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    /** Counts the chosen rows of the list, for the bottom bar and checkout. */
    public void checkSelection(List<CartStyleBean> styles) {
        // Replaces the snapshot rather than adding to it, so rows no longer selected drop out.
        selectedProducts.clear();
        selectedProducts.addAll(getSelectedProducts(styles));
    }

    public boolean isOnlyOldMachineSelected() {
        // An empty snapshot counts as false, not as vacuously true.
        if (selectedProducts.isEmpty()) {
            return false;
        }
        for (CartListData.CartBean.ProductBean product : selectedProducts) {
            // Returns true only when every snapshot row is an old machine.
            if (!product.isOldMachine()) {
                return false;
            }
        }
        return true;
    }

    /** 1 when every row of the list is chosen, else 0. */
    public int getSelectAllState(List<CartStyleBean> styles, int manageMode) {
        int rows = 0;
        // A manageMode other than 0 also counts cleared groups (style 7).
        for (CartListData.CartBean cartBean : groups(styles, manageMode != 0)) {
            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                rows++;
                // Stops at the first unticked row. Unavailable rows must be ticked too for the
                // result to be 1.
                if (!product.isDefaultSelected()) {
                    return 0;
                }
            }
        }
        // An empty list gives 0. Example: 3 rows all ticked give 1, and 0 rows give 0.
        return rows > 0 ? 1 : 0;
    }

    public List<CartListData.CartBean.ProductBean> getSelectedProducts(List<CartStyleBean> styles) {
        List<CartListData.CartBean.ProductBean> products = new ArrayList<>();
        // Only normal groups count, so rows in cleared groups are never selected for checkout.
        for (CartListData.CartBean cartBean : groups(styles, false)) {
            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                // A ticked row that is not available is left out.
                if (product.isDefaultSelected() && product.isAvailable()) {
                    products.add(product);
                }
            }
        }
        return products;
    }

    /** The chosen rows for delete and move to favourites, cleared groups included. */
    public List<CartListData.CarPostBean> getSelectedPostBeans(List<CartStyleBean> styles) {
        List<CartListData.CarPostBean> beans = new ArrayList<>();
        // Includes cleared groups and skips the availability check, so unavailable ticked rows can
        // be deleted or collected.
        for (CartListData.CartBean cartBean : groups(styles, true)) {
            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                if (product.isDefaultSelected()) {
                    beans.add(new CartListData.CarPostBean(product.getBasketId(), product.getPpid(), product.getCount()));
                }
            }
        }
        return beans;
    }

    public int getSelectedCount() {
        return selectedProducts.size();
    }

    public List<CartListData.CartBean.ProductBean> getShareProducts(List<CartStyleBean> styles) {
        return getSelectedProducts(styles);
    }

    public List<CartListData.CartBean> getShareGroups(List<CartStyleBean> styles) {
        List<CartListData.CartBean> shared = new ArrayList<>();
        // Groups keep the order of styles.
        for (CartListData.CartBean cartBean : groups(styles, false)) {
            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                if (product.isDefaultSelected()) {
                    shared.add(cartBean);
                    // Stops at the first ticked row, so each group is added at most once.
                    break;
                }
            }
        }
        return shared;
    }

    /**
     * Every entry of style 6, or of style 7 when withCleared is true, must carry a CartBean,
     * because it is cast directly.
     */
    private static List<CartListData.CartBean> groups(List<CartStyleBean> styles, boolean withCleared) {
        List<CartListData.CartBean> groups = new ArrayList<>();
        for (CartStyleBean style : styles) {
            // Entries of any other style are skipped.
            if (style.getStyle() == 6 || (withCleared && style.getStyle() == 7)) {
                groups.add((CartListData.CartBean) style.getObject());
            }
        }
        return groups;
    }

    /** The make-up-order offer: products of the same activity, listed by the search screen. */
    public void openFilter(Context context, String basketId, String cartGroupType) {
        // The search screen reads these two keys from the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("basketId", basketId);
        bundle.putString("cartGroupType", cartGroupType);
        // Navigates through the router to the productList route and sends no request.
        new Router.Builder().setUrl("productList").setBundle(bundle).setContext(context).go();
    }

    public void verifySettlement(Context context, List<Integer> basketIds, List<Integer> verifyTypes,
                                 List<RushResultBoList> rushResultBoLists) {
        new HttpRequest().post().url(url("cart/settlementVerify/v1")).param("basketIds", join(basketIds))
                .param("verifyTypes", join(verifyTypes)).tag(context).build()
                .execute(new CacheResultCallback<DialogBean>(context) {
                    @Override
                    public void onSucc(DialogBean data, String msg, String code, int id) {
                        // rushResultBoLists is not sent. It is handed back to the view with the
                        // dialog data as given.
                        view.onSettlementDialog(data, rushResultBoLists);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A verify failure is reported as a failed order check with the
                        // exception's message.
                        view.onOrderCheckResult(false, e.getMessage());
                    }
                });
    }

    public void checkPurchaseRestriction(Context context, List<Integer> basketIds,
                                         List<PurchaseRestrictionInspectionProductBean> products,
                                         List<RushResultBoList> rushResultBoLists) {
        // basketIds is comma-joined, while products and rush are sent as JSON text produced by
        // Gson.
        new HttpRequest().post().url(url("cart/purchaseRestriction/v1")).param("basketIds", join(basketIds))
                .param("products", new Gson().toJson(products)).param("rush", new Gson().toJson(rushResultBoLists))
                .tag(context).build()
                .execute(new CacheResultCallback<PurchaseRestrictionInspectionResultBean>(context) {
                    @Override
                    public void onSucc(PurchaseRestrictionInspectionResultBean data, String msg, String code, int id) {
                        view.onRestrictionResult(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onOrderCheckResult(false, e.getMessage());
                    }
                });
    }

    /** Leaves out of the favourites request the rows whose product is already among them (none known here). */
    public void prepareCollect(List<CartStyleBean> styles) {
        // Its only effect is to refresh the selection snapshot from styles.
        checkSelection(styles);
    }

    public void collectProducts(Context context, List<CartListData.CarPostBean> items) {
        // Uses the same request and success handling as deleteProducts; only the path differs.
        postRows(context, "cart/collect/v1", items);
    }

    public void deleteProducts(Context context, List<CartListData.CarPostBean> items) {
        postRows(context, "cart/delete/v1", items);
    }

    private void postRows(Context context, String path, List<CartListData.CarPostBean> items) {
        // Only the basket ids of the items are sent. ppid and count are not.
        List<Integer> ids = new ArrayList<>();
        for (CartListData.CarPostBean item : items) {
            ids.add(item.getBasketId());
        }
        new HttpRequest().post().url(url(path)).param("basketIds", join(ids)).tag(context).build()
                .execute(new CacheResultCallback<Object>(context) {
                    @Override
                    public void onSucc(Object data, String msg, String code, int id) {
                        // On success each sent basket id is recorded as unselected in
                        // CartSelectionStore. If an id appears in a later load, its row starts
                        // unticked.
                        Iterator<Integer> it = ids.iterator();
                        while (it.hasNext()) {
                            CartSelectionStore.getInstance().setSelected(it.next(), false);
                        }
                        // The view gets the server's msg and false. Reloading is left to the view.
                        view.onCheckResult(msg, false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    public void createShare(Context context, String title, List<CartListData.CartBean.ProductBean> products) {
        List<Integer> ids = new ArrayList<>();
        for (CartListData.CartBean.ProductBean product : products) {
            ids.add(product.getBasketId());
        }
        // The share is built from the basket ids of the given products, in their order.
        new HttpRequest().post().url(url("cart/share/create/v1")).param("basketIds", join(ids)).param("title", title)
                .tag(context).build()
                .execute(new CacheResultCallback<CartShareDateBean>(context) {
                    @Override
                    public void onSucc(CartShareDateBean data, String msg, String code, int id) {
                        // On success the view gets the created share data together with the
                        // server's msg.
                        view.onShareCreated(true, data, msg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the share data is null and the message is the exception's.
                        view.onShareCreated(false, null, e.getMessage());
                    }
                });
    }

    public void share(Context context, String channel, CartShareDateBean shareDateBean) {
        // shareDateBean must be non-null, since its share id is read before the request is built.
        new HttpRequest().post().url(url("cart/share/send/v1")).param("shareId", shareDateBean.getShareId())
                .param("channel", channel).tag(context).build()
                .execute(new CacheResultCallback<CartShareDateBean>(context) {
                    @Override
                    public void onSucc(CartShareDateBean data, String msg, String code, int id) {
                        // The share data is updated before the toast shows the server's msg.
                        view.updateShareData(data);
                        view.showToast(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    public void selectGroup(int groupId, List<CartListData.CartBean.ProductBean> products, int mode) {
        // Only the rows passed in change. The group tick is left for updateGroupCheck or
        // updateGroupState.
        setSelected(products, true);
    }

    public void unselectGroup(int groupId, List<CartListData.CartBean.ProductBean> products, int mode) {
        setSelected(products, false);
    }

    /**
     * Keeps each row's flag and the store in step, so the choice survives the next loadCart.
     */
    private static void setSelected(List<CartListData.CartBean.ProductBean> products, boolean selected) {
        for (CartListData.CartBean.ProductBean product : products) {
            product.setDefaultSelected(selected);
            CartSelectionStore.getInstance().setSelected(product.getBasketId(), selected);
        }
    }

    public void updateGroupCheck(Boolean isChecked, boolean needQueryActivePrice, int id,
                                 List<CartListData.CartBean.ProductBean> products, CartListData.CartBean cartBean) {
        // isChecked must be non-null, since the ternary unboxes it. Only the group's flag changes,
        // not its rows.
        cartBean.setChecked(isChecked ? 1 : 0);
    }

    public void updateProductCheck(Boolean isChecked, boolean needQueryActivePrice, CartListData.CartBean.ProductBean product) {
        // The row and the store are set together, as in setSelected.
        product.setDefaultSelected(isChecked);
        CartSelectionStore.getInstance().setSelected(product.getBasketId(), isChecked);
    }

    /** A group is ticked when all its rows are. */
    public void updateGroupState(int groupId, List<CartStyleBean> styles) {
        // Recomputes every group in styles, cleared ones included.
        for (CartListData.CartBean cartBean : groups(styles, true)) {
            cartBean.setChecked(isAllSelected(cartBean.getProduct()) ? 1 : 0);
        }
    }

    /**
     * Example: [ticked, ticked] gives true, [ticked, unticked] gives false, and an empty list
     * gives false.
     */
    private static boolean isAllSelected(List<CartListData.CartBean.ProductBean> products) {
        for (CartListData.CartBean.ProductBean product : products) {
            if (!product.isDefaultSelected()) {
                return false;
            }
        }
        return !products.isEmpty();
    }

    public void selectAll() {
        setAll(true);
    }

    public void unselectAll() {
        setAll(false);
    }

    private void setAll(boolean selected) {
        // With no cart loaded yet there are no rows to change.
        if (cartListData == null) {
            return;
        }
        // Walks the last loaded cart, not the page's styles list, so it covers every group the
        // server returned.
        for (CartListData.CartBean cartBean : cartListData.getCart()) {
            setSelected(cartBean.getProduct(), selected);
            // Group ticks are set directly rather than recomputed, including 1 for a group with no
            // rows.
            cartBean.setChecked(selected ? 1 : 0);
        }
    }

    public void commitPacking(int cartId, int ppid, int packingId, int count, String price, String skuId, boolean checked) {
        // checked is sent as the text true or false. The request has no tag.
        new HttpRequest().post().url(url("cart/packing/v1")).param("basketId", String.valueOf(cartId))
                .param("ppid", String.valueOf(ppid)).param("packingId", String.valueOf(packingId))
                .param("count", String.valueOf(count)).param("checked", String.valueOf(checked)).build()
                .execute(new CacheResultCallback<Object>(null) {
                    @Override
                    public void onSucc(Object data, String msg, String code, int id) {
                        view.onCartUpdated(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    public void commitService(int cartId, int ppid, int serviceId, int count) {
        // Like commitPacking, this request has no tag and passes a null context to its callback.
        new HttpRequest().post().url(url("cart/service/v1")).param("basketId", String.valueOf(cartId))
                .param("ppid", String.valueOf(ppid)).param("serviceId", String.valueOf(serviceId))
                .param("count", String.valueOf(count)).build()
                .execute(new CacheResultCallback<Object>(null) {
                    @Override
                    public void onSucc(Object data, String msg, String code, int id) {
                        view.onCartUpdated(msg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Comma-joins the ids with no trailing comma. Example: [3, 7, 9] gives 3,7,9, an empty list
     * gives an empty string, and a null element is written as null.
     */
    static String join(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        for (Integer id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }
}
