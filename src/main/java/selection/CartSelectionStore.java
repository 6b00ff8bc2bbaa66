package selection;

import com.ch999.cart.model.CartListData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart page's choice of rows, by basket id, kept across reloads of the cart so that a reload
 * does not undo what the user ticked.
 */
public class CartSelectionStore {
    private static CartSelectionStore instance;
    private final Map<Integer, Boolean> selected = new LinkedHashMap<>();

    public static synchronized CartSelectionStore getInstance() {
        if (instance == null) {
            instance = new CartSelectionStore();
        }
        return instance;
    }

    public Boolean get(int basketId) {
        return selected.get(basketId);
    }

    public void put(CartListData.CartBean.ProductBean product) {
        selected.put(product.getBasketId(), product.isDefaultSelected());
    }

    public void putAll(List<CartListData.CartBean> cart) {
        for (CartListData.CartBean cartBean : cart) {
            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                put(product);
            }
        }
    }

    public void setSelected(int basketId, boolean isSelected) {
        selected.put(basketId, isSelected);
    }

    public boolean isEmpty() {
        return selected.isEmpty();
    }

    public void clear() {
        selected.clear();
    }

    /** Drops the store when the cart page goes away; the next page starts with a new one. */
    public static synchronized void releaseInstance() {
        instance = null;
    }

    public void release() {
        releaseInstance();
    }
}
