package com.ch999.cart.helper.bottom;

import android.view.View;

import com.ch999.cart.databinding.LayoutCartMakeUpOrderBinding;
import com.ch999.cart.model.CartArrivalData;

/** The right-hand jump of the make-up-order bar: shown only when the offer has a filter title. */
public class CartDiscountHelper {
    public void update(View root, LayoutCartMakeUpOrderBinding binding, CartArrivalData data) {
        boolean hasFilter = data != null && data.getDiscountDetail() != null
                && data.getDiscountDetail().getActivityFilter() != null
                && data.getDiscountDetail().getActivityFilter().getFilterTitle() != null;
        binding.tvFilterTitle.setVisibility(hasFilter ? View.VISIBLE : View.GONE);
    }
}
