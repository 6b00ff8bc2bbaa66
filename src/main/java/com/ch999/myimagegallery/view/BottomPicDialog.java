/*
 * Builds and shows a bottom-anchored dialog from the constructor alone. It adds one centred text
 * row per item plus a fixed last row. Each row's click closes the dialog. Item rows then report
 * their view, index and text to the listener.
 */
package com.ch999.myimagegallery.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A menu of texts at the bottom of the screen, shown as soon as it is made; a tap picks one and closes it. */
public class BottomPicDialog {
    /**
     * Receives the tapped row's view, its index in the item list and that item's text.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String text);
    }

    public BottomPicDialog(Activity activity, List<String> items, OnItemClickListener listener) {
        Dialog dialog = new Dialog(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        // 16 dp in pixels, truncated; at density 2.0 this is 32 px on every side of each row.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        // One row more than there are items: with 2 items the rows are 0, 1 and 2, and row 2 is
        // the fixed last row.
        for (int i = 0; i < items.size() + 1; i++) {
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(0xFF333333);
            item.setText(i < items.size() ? items.get(i) : "取消");
            // A per-row copy of the index for the click lambda, which can capture only effectively
            // final locals.
            int position = i;
            item.setOnClickListener(v -> {
                dialog.dismiss();
                // The dialog is dismissed before the listener runs. The extra last row fails this
                // check, so it only closes the dialog.
                if (position < items.size()) listener.onItemClick(v, position, items.get(position));
            });
            menu.addView(item);
        }
        dialog.setContentView(menu);
        // Anchors the dialog window to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
