/*
 * Checks two lookups that are filled from the shop server. The first is page atmosphere images:
 * MainActivity fetches them at startup, and PririlixPageConfigHelper answers for them by page key.
 * The second is delivery hint tags, which AbstractProductHintTagHelper loads for list rows by ppid
 * and hands back through bindHintTags. A last check covers the tag text style.
 */
package com.ch999.jiujibase.helper;

import static com.ch999.jiujibase.preseter.CouponPresenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.helper.tag.view.AbstractProductHintTagHelper;
import com.ch999.jiujibase.helper.tag.view.ProductHintTagHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ch999.app.UI.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PririlixPageConfigHelperTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = Shop.start();
    }

    @After
    public void stop() {
        server.close();
    }

    /** A product row of a list: its ppid and the hint tags it shows. */
    static class Row {
        final String ppid;
        /**
         * Filled only by bindHintTags, so it stays empty until tags arrive, which is what the
         * await watches.
         */
        final List<String> tags = new ArrayList<>();

        Row(String ppid) {
            this.ppid = ppid;
        }
    }

    @Test
    public void atmospherePicturesAreFetchedAtStartAndLookedUpByPage() throws Exception {
        Map<String, Object> entry = new HashMap<>();
        // An atmosphere entry whose subTitle is cart, which the helper's CART key resolves to.
        entry.put("moduleId", "other-ad");
        entry.put("pageId", "atmosphere");
        entry.put("subTitle", "cart");
        entry.put("image", "https://img.example/cart-spring.png");
        server.state.pageConfigs.add(entry);
        // Setting up MainActivity is what triggers the config fetch.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> PririlixPageConfigHelper.hasImageForKey(PageConfigKey.CART));
        assertEquals("https://img.example/cart-spring.png", PririlixPageConfigHelper.findImageForKey(PageConfigKey.CART));
        // Only a cart entry exists, so HOME has no image.
        assertFalse(PririlixPageConfigHelper.hasImageForKey(PageConfigKey.HOME));
    }

    @Test
    public void deliveryHintTagsReachTheRowsOfTheirProducts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Row> rows = new ArrayList<>(Arrays.asList(new Row("1001"), new Row("3001")));
        // convert does nothing because only the helper's callbacks on the rows are checked, not
        // the binding.
        BaseQuickAdapter<Row, BaseViewHolder> adapter = new BaseQuickAdapter<Row, BaseViewHolder>(android.R.layout.simple_list_item_1, rows) {
            @Override
            protected void convert(BaseViewHolder holder, Row row) {
            }
        };
        // getItemPpid supplies the ppid each row is asked for, and bindHintTags appends the loaded
        // tag texts to that row.
        new AbstractProductHintTagHelper<Row>() {
            @Override
            public String getItemPpid(Row item) {
                return item.ppid;
            }

            @Override
            public void bindHintTags(Row item, List<HintTag> loaded) {
                for (HintTag tag : loaded) item.tags.add(tag.getText());
            }
        }.loadTimelinessTags(rows, adapter);
        // Waits until both rows have tags, whichever answer arrives first.
        await(() -> !rows.get(0).tags.isEmpty() && !rows.get(1).tags.isEmpty());
        assertEquals("现货 次日达", rows.get(0).tags.get(0));
        assertEquals("仅剩3件", rows.get(1).tags.get(0));

        TextView tag = new TextView(activity);
        // After applyTagStyle with 4f, the text colour is opaque white.
        ProductHintTagHelper.Companion.applyTagStyle(tag, 4f, tag);
        assertEquals(0xFFFFFFFF, tag.getCurrentTextColor());
    }
}
