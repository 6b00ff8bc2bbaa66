/*
 * Hosts an AllCommentFragment for one product. It reads productId and an optional type from the
 * launch extras and hands them to the fragment. The activity finishes itself when the fragment
 * asks to close through onCloseRequest.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.view.fragment.AllCommentFragment;
import com.ch999.util.FullScreenUtils;

import router.Route;

/**
 * 描述：全部评论界面
 */
@Route(intParams = "type", value = "https://m.shop.example/product/comment/:productId")
public class AllCommentActivity extends PririlixBaseActivity implements AllCommentFragment.OnCloseListener {

    private FrameLayout container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_comment_list);
        // The last argument is true only when night mode is off, so the status bar styling follows
        // the day or night theme.
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),!DarkModeHelper.isNightModeActive(activityContext));
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        container = (FrameLayout) findViewById(R.id.container);
    }

    @Override
    public void initData() {
        String productId = getIntent().getExtras().getString("productId");
        AllCommentFragment allCommentFragment = new AllCommentFragment(this);
        allCommentFragment.setProductInfo(productId, "");
        // The comment type is set only when the extra exists; otherwise the fragment keeps its own
        // default.
        if(getIntent().hasExtra("type")){
            allCommentFragment.setCommentType(getIntent().getIntExtra("type", 0));
        }
        // replace, not add, keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, allCommentFragment).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCloseRequest() {
        finish();
    }
}
