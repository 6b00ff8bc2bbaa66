package com.ch999.cart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ch999.lib.common.provider.PririlixContextProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopState;

/** Helpers of the cart area's tests: waiting for the stand-in server's answers, finding texts. */
public final class CartTestSupport {
    private CartTestSupport() {
    }

    /** What Android does before any screen: creates the manifest's context provider. */
    public static void startProviders() {
        Robolectric.setupContentProvider(PririlixContextProvider.class, "ch999.app.UI.contextprovider");
    }

    /** Runs the main looper until the condition holds (answers arrive from the HTTP client's thread). */
    public static void waitUntil(BooleanSupplier condition) {
        ch999.app.UI.MainLooper.runUntil(condition);
    }

    /** The first visible TextView under root whose text contains part, or null. */
    public static TextView findText(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page as the cart's checkout opens it, once the order and its stock answer are shown. */
    public static CartConfirmOrderActivity openConfirmPage(ShopState.CartItem... rows) {
        CartConfirmOrderActivity activity = Robolectric.buildActivity(CartConfirmOrderActivity.class, confirmIntent(rows)).setup().get();
        waitUntil(() -> activity.stockStateData != null);
        return activity;
    }

    /** The intent with which the cart's checkout opens the confirm page for rows. */
    public static Intent confirmIntent(ShopState.CartItem... rows) {
        StringBuilder ids = new StringBuilder();
        for (ShopState.CartItem row : rows) ids.append(ids.length() > 0 ? "," : "").append(row.basketId);
        return new Intent(RuntimeEnvironment.getApplication(), CartConfirmOrderActivity.class)
                .putExtra("type", "cart").putExtra("id", ids.toString()).putExtra("iszh", false);
    }

    /** Picks the row of the dialog on screen whose text holds part. */
    public static void pick(String part) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(part)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + part);
    }

    public static ShopState.CartItem addToCart(ShopState state, int ppid, int count) {
        ShopState.CartItem item = new ShopState.CartItem();
        item.basketId = state.newId();
        item.ppid = ppid;
        item.count = count;
        state.cart.add(item);
        return item;
    }
}
