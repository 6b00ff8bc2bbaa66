package com.ch999.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.lib.common.provider.PririlixContextProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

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

    public static ShopState.CartItem addToCart(ShopState state, int ppid, int count) {
        ShopState.CartItem item = new ShopState.CartItem();
        item.basketId = state.newId();
        item.ppid = ppid;
        item.count = count;
        state.cart.add(item);
        return item;
    }
}
