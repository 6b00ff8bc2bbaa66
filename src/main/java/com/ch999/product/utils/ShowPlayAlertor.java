/*
 * Once constructed, it adds a small grey label naming the demo store's area to the activity's
 * content frame, pinned to the bottom-end corner.
 */
package com.ch999.product.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ch999.product.presenter.ShowPlayPresenter;

/** Tells shoppers where the demo stands: the store's area in a corner of the kiosk. */
public class ShowPlayAlertor {
    public ShowPlayAlertor(Activity activity, ShowPlayPresenter presenter, String area, String shopId, String ppid) {
        TextView label = new TextView(activity);
        label.setText("演示门店：" + area);
        label.setTextColor(0xFF999999);
        label.setTextSize(11);
        // 8 dp converted to pixels for all four sides; for example, a density of 2.0 gives 16 px.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(label,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }
}
