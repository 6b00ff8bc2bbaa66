/*
 * Takes the search type and any preset keyword from the launching intent and lists the saved
 * keywords from SearchHelper. Every search goes through search(), whether it comes from the
 * button, the keyboard's search action or a history tap. search() routes to the result URL and
 * then closes this screen.
 */
package com.ch999.product.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.product.R;
import com.ch999.product.helper.SearchHelper;
import com.scorpio.mylib.Routers.Router;

import java.util.List;

/**
 * The search screen that the list's search bar opens: a keyword field, and the latest keywords
 * (tap one to search it again, or clear them). Searching opens the result list of the keyword in
 * the search type the list had.
 */
public class ProductSearchActivity extends BaseActivity {
    private EditText keywordEdit;
    private LinearLayout historyLayout;
    private View historyTitle;
    /**
     * The fallback type, used when the intent carries no searchType or an empty one.
     */
    private String searchType = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        keywordEdit = findViewById(R.id.et_search);
        historyLayout = findViewById(R.id.ll_history);
        historyTitle = findViewById(R.id.layout_history_title);
        // Checking for emptiness keeps an empty extra from replacing the fallback "1".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("searchType"))) {
            searchType = getIntent().getStringExtra("searchType");
        }
        keywordEdit.setText(getIntent().getStringExtra("keyword"));
        // Only the keyboard's search action is handled here; the other actions fall through to the
        // field's default handling.
        keywordEdit.setOnEditorActionListener(this::onEditorAction);
        findViewById(R.id.btn_search).setOnClickListener(v -> search(keywordEdit.getText().toString()));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_clear_history).setOnClickListener(v -> {
            SearchHelper.clearHistory(this);
            // The list is redrawn right after clearing, so the rows and the title disappear at
            // once.
            showHistory();
        });
        showHistory();
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(view.getText().toString());
            return true;
        }
        return false;
    }

    private void showHistory() {
        // Old rows are removed first, so a redraw after clearing or reopening never shows a
        // keyword twice.
        historyLayout.removeAllViews();
        List<String> history = SearchHelper.getHistory(this);
        // With no saved keywords, the title is hidden along with the empty list.
        historyTitle.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        for (String keyword : history) {
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_history, historyLayout, false);
            item.setText(keyword);
            // Each row's listener keeps its own keyword, so a tap repeats exactly that search.
            item.setOnClickListener(v -> search(keyword));
            historyLayout.addView(item);
        }
    }

    /** An empty keyword searches nothing: the field's hint is only the layout's prompt. */
    private void search(String keyword) {
        // Surrounding spaces are dropped: "  phone " becomes "phone", and a keyword of only spaces
        // returns without navigating.
        String text = keyword.trim();
        if (text.isEmpty()) return;
        // The keyword is encoded so that spaces or '&' can't break the query; searchType is added
        // as it is.
        new Router.Builder().setUrl("https://m.shop.example/search?keyword=" + Uri.encode(text) + "&searchType=" + searchType)
                .setContext(this).navigate();
        // Finishing here means that going back from the results skips this screen.
        finish();
    }
}
