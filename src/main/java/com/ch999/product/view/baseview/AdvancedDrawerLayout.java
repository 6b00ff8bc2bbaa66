/*
 * Tells the two kinds of drawer apart by their parent. A view whose parent is this layout goes to
 * DrawerLayout as usual; any other view is treated as an inner drawer. An inner drawer counts as
 * open when it is visible among its siblings and its enclosing drawer is open. Registered
 * listeners are also kept here, so that inner opens and closes can be reported to them directly.
 */
package com.ch999.product.view.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawer layout whose drawer can hold a second drawer: a child of the drawer opened and closed
 * like a drawer of its own. Opening it shows it in place of the drawer's other children (and
 * opens the drawer if needed); closing it brings them back. Listeners hear of both drawers.
 */
public class AdvancedDrawerLayout extends DrawerLayout {
    /**
     * Mirrors every listener passed to DrawerLayout, kept in step by the add and remove overrides
     * below.
     */
    private final List<DrawerListener> listeners = new ArrayList<>();

    public AdvancedDrawerLayout(Context context) {
        super(context);
    }

    public AdvancedDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addDrawerListener(@NonNull DrawerListener listener) {
        super.addDrawerListener(listener);
        listeners.add(listener);
    }

    @Override
    public void removeDrawerListener(@NonNull DrawerListener listener) {
        super.removeDrawerListener(listener);
        listeners.remove(listener);
    }

    private boolean isInnerDrawer(View view) {
        // The later casts assume an inner drawer's parent is itself a drawer placed directly in
        // this layout.
        return view.getParent() != this;
    }

    private void showInside(View inner, boolean shown) {
        ViewGroup drawer = (ViewGroup) inner.getParent();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            // When shown is true, only the inner view stays visible; when false, the inner view is
            // gone and its siblings come back.
            child.setVisibility((child == inner) == shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void openDrawer(@NonNull View drawerView, boolean animate) {
        if (!isInnerDrawer(drawerView)) {
            super.openDrawer(drawerView, animate);
            return;
        }
        showInside(drawerView, true);
        View drawer = (View) drawerView.getParent();
        // The enclosing drawer is opened only if it is shut, so opening an inner drawer inside an
        // open drawer doesn't restart its animation.
        if (!super.isDrawerOpen(drawer)) super.openDrawer(drawer, animate);
        // Listeners are called on a copy, so a listener can remove itself during the callback
        // without breaking the loop.
        for (DrawerListener listener : new ArrayList<>(listeners)) listener.onDrawerOpened(drawerView);
    }

    @Override
    public void closeDrawer(@NonNull View drawerView, boolean animate) {
        if (!isInnerDrawer(drawerView)) {
            super.closeDrawer(drawerView, animate);
            return;
        }
        // An inner drawer that is already hidden returns here, so listeners never hear
        // onDrawerClosed twice; the enclosing drawer stays open either way.
        if (drawerView.getVisibility() != View.VISIBLE) return;
        showInside(drawerView, false);
        for (DrawerListener listener : new ArrayList<>(listeners)) listener.onDrawerClosed(drawerView);
    }

    @Override
    public boolean isDrawerOpen(@NonNull View drawer) {
        if (!isInnerDrawer(drawer)) return super.isDrawerOpen(drawer);
        return drawer.getVisibility() == View.VISIBLE && super.isDrawerOpen((View) drawer.getParent());
    }
}
