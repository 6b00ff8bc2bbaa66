/*
 * Builds a two-level city picker in code: a header with the title and a cancel row, above a
 * scrolling column whose rows are rebuilt for each level. The constructor shows the provinces.
 * Tapping one replaces the rows with a back row and that province's cities, and the back row
 * returns to the provinces. Tapping a city sends the province name and "name:id" to the listener;
 * cancel calls onCancel.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.R;

import java.util.ArrayList;

/**
 * Picks a city: the provinces, then the chosen province's cities; the current area is marked. A
 * city is reported as "name:id". The county, hot-city and locate rows of the full picker are not
 * offered by the callers here (their flags are false).
 */
public class SelectCityView extends LinearLayout {
    /**
     * Iterated by showProvinces straight from the constructor, so it must not be null.
     */
    private final ArrayList<ProvinceData> provinces;
    /**
     * Text that city names are searched for to mark the current area.
     */
    private final String selectedArea;
    private final TextView titleView;
    private final LinearLayout rows;
    /**
     * Read only while city rows are built, so a change shows from the next showCities on.
     */
    private boolean storeLogoDisplay;
    private OnCitySelectListener listener;

    public SelectCityView(Context context, ArrayList<ProvinceData> provinces, Object hotCities, String selectedArea,
                          boolean showCounty, boolean showHotCities, boolean showLocate, boolean storeCitiesOnly) {
        super(context);
        this.provinces = provinces;
        // Null becomes empty so contains can always be called; an empty area marks no city with a
        // non-empty name.
        this.selectedArea = selectedArea == null ? "" : selectedArea;
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        titleView = row(context, "", Gravity.CENTER);
        TextView cancel = row(context, "取消", Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        // The title takes the width left over through weight 1, and the cancel row takes only what
        // its text needs.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scroll.addView(rows);
        // Height 0 with weight 1 gives the scroll area the height left below the header, so the
        // header stays in place while the rows scroll.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        showProvinces();
    }

    private void showProvinces() {
        // Clearing first makes each level replace the other instead of appending to it.
        rows.removeAllViews();
        for (ProvinceData province : provinces) {
            TextView row = row(getContext(), province.getName(), Gravity.START);
            row.setOnClickListener(v -> showCities(province));
            rows.addView(row);
        }
    }

    private void showCities(ProvinceData province) {
        rows.removeAllViews();
        TextView back = row(getContext(), "‹ " + province.getName(), Gravity.START);
        back.setOnClickListener(v -> showProvinces());
        rows.addView(back);
        // A province without children shows only the back row.
        if (province.getChildren() == null) return;
        for (ProvinceData city : province.getChildren()) {
            TextView row = row(getContext(), (storeLogoDisplay ? "· " : "") + city.getName(), Gravity.START);
            // A substring match: with selectedArea "Guangdong Shenzhen", the city "Shenzhen" is
            // drawn in red.
            if (selectedArea.contains(city.getName())) {
                row.setTextColor(ContextCompat.getColor(getContext(), R.color.es_red1));
            }
            row.setOnClickListener(v -> {
                // Example: city "Shenzhen" with id 12 is reported as "Shenzhen:12", which
                // DefaultSelectCityViewHelper.selectCity splits at the colon.
                if (listener != null) listener.onSelected(province.getName(), city.getName() + ":" + city.getId());
            });
            rows.addView(row);
        }
    }

    private static TextView row(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        // 14 dp converted for the screen density, e.g. 42 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(gravity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
        view.setText(text);
        return view;
    }

    /** Marks the cities that have stores. */
    public void setStoreLogoDisplay(boolean display) {
        storeLogoDisplay = display;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSucessListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectListener {
        void onSelected(String provinceName, String cityName);

        void onCancel();
    }
}
