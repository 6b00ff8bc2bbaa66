package com.ch999.cart.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.cart.R;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.DiscountDetailBean;
import com.ch999.cart.presenter.CartPresenter;
import com.ch999.cart.view.CartInfoFragment;

/**
 * The cart list's group rules and the discount breakdown shown over the list (in the page's
 * dialog area, above the bottom bar).
 */
public class CartListHelper {
    private final Context context;
    private final Listener listener;
    private int selectedBefore;
    private CartListData refreshing;

    public CartListHelper(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** In manage mode a group is ticked when all its rows are, cleared groups included. */
    public void prepareCart(CartListData.CartBean cartBean, int manageMode) {
        if (manageMode == CartInfoFragment.TYPE_MANAGE) {
            boolean all = !cartBean.getProduct().isEmpty();
            for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                all &= product.isDefaultSelected();
            }
            cartBean.setChecked(all ? 1 : 0);
        }
    }

    /** Notes how many rows are chosen before a tick changes them. */
    public void beforeRefresh(CartListData data, int manageMode) {
        refreshing = manageMode == CartInfoFragment.TYPE_NORMAL ? data : null;
        selectedBefore = countSelected(data);
    }

    /**
     * After a tick: choosing rows shows the make-up-order filter, unchoosing all of them shows
     * the direct link of the offer.
     */
    public void afterRefresh() {
        if (refreshing == null) {
            return;
        }
        int selectedNow = countSelected(refreshing);
        if (selectedNow > selectedBefore) {
            listener.showFilter();
        } else if (selectedNow == 0) {
            listener.showDirectLink();
        }
        refreshing = null;
    }

    private static int countSelected(CartListData data) {
        int count = 0;
        if (data != null) {
            for (CartListData.CartBean cartBean : data.getCart()) {
                for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
                    if (product.isDefaultSelected()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /** A new cart closes the breakdown, whose figures belonged to the old one. */
    public void showGroupInfo(LinearLayout dialogArea, CartListData data, Object loadingDialog,
                              CartInfoFragment fragment, CartPresenter presenter) {
        dialogArea.removeAllViews();
        dialogArea.setVisibility(View.GONE);
    }

    /** Opens or closes the discount breakdown: one line per discount, then the total saved. */
    public void showDiscountDetail(LinearLayout dialogArea, DiscountDetailBean detail) {
        if (dialogArea.getVisibility() == View.VISIBLE || detail == null) {
            dialogArea.removeAllViews();
            dialogArea.setVisibility(View.GONE);
            return;
        }
        dialogArea.removeAllViews();
        for (DiscountDetailBean.DetailItem item : detail.getDetailItems()) {
            addLine(dialogArea, item.getName(), item.getDiscountText());
        }
        if (detail.getTotalDiscount() != null) {
            addLine(dialogArea, "共优惠", detail.getTotalDiscount().getDiscountText());
        }
        dialogArea.setOnClickListener(v -> showDiscountDetail(dialogArea, null));
        dialogArea.setVisibility(View.VISIBLE);
    }

    private void addLine(LinearLayout dialogArea, String name, String value) {
        View line = LayoutInflater.from(context).inflate(R.layout.item_cart_discount_line, dialogArea, false);
        ((TextView) line.findViewById(R.id.tv_discount_name)).setText(name);
        ((TextView) line.findViewById(R.id.tv_discount_value)).setText(value);
        dialogArea.addView(line);
    }

    public interface Listener {
        void showDirectLink();

        void showFilter();
    }
}
