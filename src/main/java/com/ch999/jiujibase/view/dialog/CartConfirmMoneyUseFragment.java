/*
 * Shows a list dialog of amounts for points, coin or balance, each capped by available, plus a
 * last "don't use" row worth 0. A tapped row's index and value go through choose to the activity,
 * which must implement OnMoneyUseListener or the choice is dropped. The factories set plain fields
 * rather than arguments, so onSaveInstanceState and onCreate carry those fields across
 * re-creation.
 */
package com.ch999.jiujibase.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ch999.jiujibase.data.IntegralBean;
import com.ch999.jiujibase.util.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses how much of the points, coin or balance an order uses, within what the order may still
 * be paid with (available). The choice goes to the hosting screen's OnMoneyUseListener: points as
 * the chosen step's index and value in hundredths, coin and balance as the amount in yuan.
 */
public class CartConfirmMoneyUseFragment extends DialogFragment {
    /**
     * getValue is the number sent as the listener's type: 1 points, 2 coin, 3 balance.
     */
    public enum MoneyType {
        TYPE_INTEGRAL(1), TYPE_PRIRILIX_COIN(2), TYPE_BALANCE(3);

        private final int value;

        MoneyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnMoneyUseListener {
        /**
         * From choose: coinSpan is the chosen step's position, the stored index for "don't use",
         * or -1 without steps. value is the row's value, points as points (100 per yuan) and coin
         * or balance in yuan. integral is 1 when value is positive, else 0. userCoupon is true
         * only for a used amount with hasCoupon set.
         */
        void onCouponUseChanged(int coinSpan, double value, int integral, int type, boolean userCoupon);
    }

    private MoneyType type;
    private IntegralBean bean;
    private int index;
    private double available;
    /**
     * Set only by newIntegralInstance; false otherwise.
     */
    private boolean hasCoupon;
    private String statKey;

    public static CartConfirmMoneyUseFragment newIntegralInstance(MoneyType type, IntegralBean bean, int index, int flag,
                                                                  double available, double used, boolean hasCoupon) {
        CartConfirmMoneyUseFragment fragment = newInstance(type, bean, index, flag, available, used);
        fragment.hasCoupon = hasCoupon;
        return fragment;
    }

    public static CartConfirmMoneyUseFragment newInstance(MoneyType type, IntegralBean bean, int index, int flag,
                                                          double available, double used) {
        CartConfirmMoneyUseFragment fragment = new CartConfirmMoneyUseFragment();
        fragment.type = type;
        // A null bean becomes an empty one, so onCreateDialog can call its getters without a
        // check.
        fragment.bean = bean == null ? new IntegralBean() : bean;
        fragment.index = index;
        fragment.available = available;
        return fragment;
    }

    public CartConfirmMoneyUseFragment setStatKey(String statKey) {
        this.statKey = statKey;
        return this;
    }

    /** A dialog re-created after a rotation or restore takes its fields back from the saved state. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = (MoneyType) savedInstanceState.getSerializable("type");
            bean = (IntegralBean) savedInstanceState.getSerializable("bean");
            index = savedInstanceState.getInt("index");
            available = savedInstanceState.getDouble("available");
            hasCoupon = savedInstanceState.getBoolean("hasCoupon");
            statKey = savedInstanceState.getString("statKey");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", type);
        // Stored with putSerializable, so IntegralBean has to be Serializable for the restore in
        // onCreate to work.
        outState.putSerializable("bean", bean);
        outState.putInt("index", index);
        outState.putDouble("available", available);
        outState.putBoolean("hasCoupon", hasCoupon);
        outState.putString("statKey", statKey);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<String> labels = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        List<Integer> items = bean.getEnableItems();
        // With more than one step, there is one row per step worth no more than available.
        // Example: steps 500 and 1000 with available 8.0 give only the 500 row (¥5.00), since 1000
        // / 100.0 = 10.0 exceeds 8.0.
        if (type == MoneyType.TYPE_INTEGRAL && items != null && items.size() > 1) {
            for (Integer item : items) {
                if (item / 100.0 <= available) {
                    labels.add("使用" + item + "积分，抵扣¥" + ImagePicker.formatPrice(String.valueOf(item / 100.0)));
                    values.add(item.doubleValue());
                }
            }
        } else if (type == MoneyType.TYPE_INTEGRAL) {
            // One step or none: the deduction is capped at available and sent times 100, e.g. 12.5
            // capped to 8.0 gives 800.0.
            double deduction = Math.min(bean.getEnableDeduction(), available);
            labels.add("抵扣¥" + ImagePicker.formatPrice(String.valueOf(deduction)));
            values.add(deduction * 100);
        } else {
            // Coin and balance: one row of the smaller of enable and available, sent in yuan.
            double amount = Math.min(bean.getEnable(), available);
            labels.add("使用¥" + ImagePicker.formatPrice(String.valueOf(amount)));
            values.add(amount);
        }
        // Always added last, so "don't use" is the final index and its value is 0.
        labels.add("不使用");
        values.add(0.0);
        String title = type == MoneyType.TYPE_INTEGRAL ? "使用积分" : type == MoneyType.TYPE_BALANCE ? "使用余额" : "使用抵扣币";
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> choose(which, values.get(which)))
                .create();
    }

    private void choose(int which, double value) {
        if (!(getActivity() instanceof OnMoneyUseListener)) {
            return;
        }
        // Any positive value counts as used, so a row whose capped amount is 0 is treated like
        // "don't use".
        boolean used = value > 0;
        // With steps, a used choice sends that value's position in the bean's full list, found by
        // value. For example, choosing 1000 from [500, 1000] gives 1 even if rows were filtered
        // out. The int is boxed to Integer, so indexOf compares by value.
        int span = type == MoneyType.TYPE_INTEGRAL && bean.getEnableItems() != null && bean.getEnableItems().size() > 1
                ? (used ? bean.getEnableItems().indexOf((int) value) : index) : -1;
        ((OnMoneyUseListener) getActivity()).onCouponUseChanged(span, value, used ? 1 : 0, type.getValue(), used && hasCoupon);
    }
}
