/*
 * Builds a Dialog from dialog_cart_share, lists each product as a text row, and shows it docked at
 * the bottom at full width. Tapping the wechat or link item passes that channel string to the
 * ShareListener and then dismisses the dialog. setShareData can be called again on the same dialog
 * to refill the title and the product rows.
 */
package com.ch999.cart.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.cart.R;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartShareDateBean;

import java.util.List;


/** The share sheet of the cart: the chosen products and the channels to send them by. */
public class CartShareDialog {
    private final Dialog dialog;
    /**
     * Kept so that setShareData can look up views after construction.
     */
    private final View content;

    public CartShareDialog(Activity activity, int statusBarHeight, List<CartListData.CartBean.ProductBean> products,
                           CartShareDateBean shareData, List<CartListData.CartBean> groups,
                           ShareListener onChannel) {
        dialog = new Dialog(activity);
        content = LayoutInflater.from(activity).inflate(R.layout.dialog_cart_share, null);
        // Shifts the content down by the height the caller passes in.
        content.setPadding(0, statusBarHeight, 0, 0);
        dialog.setContentView(content);
        content.findViewById(R.id.tv_share_wechat).setOnClickListener(v -> send(onChannel, "wechat"));
        content.findViewById(R.id.tv_share_link).setOnClickListener(v -> send(onChannel, "link"));
        setShareData(shareData, products);
    }

    /**
     * The listener runs before the dismiss, so the dialog is still showing while it reacts.
     */
    private void send(ShareListener onChannel, String channel) {
        onChannel.onShare(channel);
        dialog.dismiss();
    }

    public void setShareData(CartShareDateBean shareData, List<CartListData.CartBean.ProductBean> products) {
        ((TextView) content.findViewById(R.id.tv_share_title)).setText(shareData == null ? "" : shareData.getTitle());
        LinearLayout list = content.findViewById(R.id.ll_share_products);
        // Clearing first means repeated calls replace the rows rather than stacking duplicates.
        list.removeAllViews();
        for (CartListData.CartBean.ProductBean product : products) {
            TextView line = new TextView(content.getContext());
            // For example, a product named A with a count of 2 shows as "A x2".
            line.setText(product.getName() + " x" + product.getCount());
            list.addView(line);
        }
    }

    /**
     * Width and gravity are set on the window only after show(); if getWindow() returns null, the
     * default size and position stay.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** The channel the user shares the cart by. */
    public interface ShareListener {
        void onShare(String channel);
    }
}
