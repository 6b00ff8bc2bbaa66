/*
 * Shows the red packet passed in the serializable extra "gift", with its title and its amount
 * after a ¥ sign. Both buttons close the screen, and the open button first routes to the gift's
 * link.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.jiujibase.util.RouterUtil;
import com.ch999.product.R;
import com.ch999.product.data.GiftEntity;

/** The red packet that a search keyword gives: its title and amount; opening it follows its link. */
public class RedPacketActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        // Without a "gift" extra, both texts stay empty and the open button only closes the
        // screen.
        GiftEntity gift = (GiftEntity) getIntent().getSerializableExtra("gift");
        ((TextView) findViewById(R.id.tv_title)).setText(gift == null ? "" : gift.getTitle());
        ((TextView) findViewById(R.id.tv_amount)).setText(gift == null ? "" : "¥" + gift.getAmount());
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_open).setOnClickListener(v -> {
            // The link is followed only when a gift was passed; finish runs in either case.
            if (gift != null) RouterUtil.openUrl(this, gift.getLink());
            finish();
        });
    }
}
