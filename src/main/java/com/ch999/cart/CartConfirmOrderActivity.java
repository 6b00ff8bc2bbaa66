package com.ch999.cart;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The confirm-order screen that the cart's checkout opens with extras type ("cart" or
 * "autonomic"), id (the chosen basket ids, comma-joined) and iszh. Until the confirm-order issue
 * makes it the concrete BaseCartConfirmOrderActivity, it shows what it was handed.
 */
public class CartConfirmOrderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("确认订单：" + getIntent().getStringExtra("type") + " " + getIntent().getStringExtra("id"));
        setContentView(text);
    }
}
