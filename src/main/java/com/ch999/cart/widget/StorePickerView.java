/*
 * Keeps a list of stores filled from a StoryInfoEntity, nearby stores before all stores, and shows
 * them as rows in a bottom Dialog built anew on each showStorePicker. The row whose id equals
 * selectedStoreId is tinted es_red1. Tapping a row records its id, dismisses the dialog and tells
 * the listener. setStoreData must come before showStorePicker, or the dialog holds only the title.
 * Of the listener's two methods, only onStoreSelected is called here.
 */
package com.ch999.cart.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ch999.cart.R;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;

import java.util.ArrayList;
import java.util.List;

/** The store chooser of the reservation and notice screens: the city's stores, nearest first. */
public class StorePickerView {
    private final Context context;
    private int cityId;
    private final String cityName;
    private final List<StoreBean> stores = new ArrayList<>();
    /**
     * Starts at -1, so no row is highlighted until setSelectedStore or a tap, unless a store's id
     * is -1.
     */
    private int selectedStoreId = -1;
    private StorePickerListener listener;
    private Dialog dialog;

    public StorePickerView(Context context, int cityId, String cityName) {
        this.context = context;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public void setListener(StorePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Only changes the highlight the next time the picker is built.
     */
    public void setSelectedStore(int storeId) {
        selectedStoreId = storeId;
    }

    public void setStoreData(StoryInfoEntity entity) {
        // Replaces the earlier list; a store present in both source lists appears twice.
        stores.clear();
        stores.addAll(entity.getNearStore());
        stores.addAll(entity.getAllStore());
    }

    public void showStorePicker() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels by the density, e.g. 48 px at density 3; rows use half of it
        // above and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        // Without a city name a generic title is shown.
        title.setText(cityName == null ? "选择门店" : cityName + " 门店");
        title.setTextSize(16);
        list.addView(title);
        for (StoreBean store : stores) {
            TextView row = new TextView(context);
            row.setText(store.getName() + "\n" + store.getAddress());
            row.setPadding(0, padding / 2, 0, padding / 2);
            row.setTextColor(ContextCompat.getColor(context,
                    store.getId() == selectedStoreId ? R.color.es_red1 : R.color.font_dark));
            // The choice is recorded before dismissing, so the next showStorePicker highlights it;
            // a missing listener just skips the notification.
            row.setOnClickListener(v -> {
                selectedStoreId = store.getId();
                dialog.dismiss();
                if (listener != null) {
                    listener.onStoreSelected(store);
                }
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(ContextCompat.getColor(context, R.color.es_w));
        scroll.addView(list);
        // Assigned before any row can be tapped, so the rows' dialog.dismiss() finds it set.
        dialog = new Dialog(context);
        dialog.setContentView(scroll);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public interface StorePickerListener {
        void onStoreSelected(StoreBean store);

        void onCityChanged(int cityId);
    }
}
