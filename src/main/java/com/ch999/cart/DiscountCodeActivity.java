/*
 * Puts two DiscountCodeFragment pages in one container, the second hidden, and wires each tab to
 * switch between them. It then posts the basket ids. On an answer, it keeps the whole DataBean and
 * gives each page its list along with its type: 0 for usable, 1 for unusable. A tap on a code
 * comes back through onCodeSelected with that type. An unusable code only toasts its reason; a
 * usable one ends the page with its code as the result.
 */
package com.ch999.cart;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ch999.cart.model.DiscountCodeData;
import com.ch999.cart.view.DiscountCodeFragment;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import config.ApiConfig;
import okhttp3.Call;
import router.Route;

/**
 * The discount codes of the chosen cart rows (extra "id", comma-joined basket ids) in two tabs,
 * usable and unusable; choosing a usable code returns it as the result extra "code".
 */
@Route("discountCode")
public class DiscountCodeActivity extends AppCompatActivity implements DiscountCodeFragment.SelectListener {
    /**
     * Index 0 is the usable page and 1 the unusable one. The same index is used for the tab and as
     * the type passed to showCodes.
     */
    private final DiscountCodeFragment[] pages = {new DiscountCodeFragment(), new DiscountCodeFragment()};
    private TextView[] tabs;
    private DiscountCodeData.DataBean data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_code);
        tabs = new TextView[]{findViewById(R.id.tv_tab_usable), findViewById(R.id.tv_tab_unusable)};
        // replace clears whatever the container held before both pages are added. commitNow
        // attaches them before selectTab runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_discount_codes, pages[0]).add(R.id.fl_discount_codes, pages[1]).hide(pages[1])
                .commitNow();
        for (int i = 0; i < pages.length; i++) {
            // Copied to an effectively final local because the lambda cannot capture the changing
            // loop variable.
            int index = i;
            pages[i].setOnSelectListener(this);
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/discountCodes/v1")
                .param("basketIds", getIntent().getStringExtra("id")).tag(this).build()
                .execute(new CacheResultCallback<DiscountCodeData.DataBean>(this) {
                    @Override
                    public void onSucc(DiscountCodeData.DataBean codes, String msg, String code, int id) {
                        // Kept so that onCodeSelected can map the index a page reports back to its
                        // code.
                        data = codes;
                        pages[0].showCodes(codes.getUsable(), 0);
                        pages[1].showCodes(codes.getUnusable(), 1);
                        // Selecting again rereads the tab titles from the pages, which now hold
                        // their lists.
                        selectTab(0);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(DiscountCodeActivity.this, e.getMessage());
                    }
                });
        // Shows the usable page and sets the tab texts before any answer arrives.
        selectTab(0);
    }

    private void selectTab(int index) {
        // 1 - index picks the other page, which relies on there being exactly two. Allowing state
        // loss lets a late answer switch tabs after the state has been saved.
        getSupportFragmentManager().beginTransaction().show(pages[index]).hide(pages[1 - index]).commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(pages[i].getTitle());
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.es_red1 : R.color.font_dark));
        }
    }

    @Override
    public void onCodeSelected(int index, int type) {
        // type is the page index given to showCodes, so index is a position in the list that page
        // shows.
        if (type != 0) {
            ToastUtil.showToast(this, data.getUnusable().get(index).getReason());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("code", data.getUsable().get(index).getCode()));
        finish();
    }
}
