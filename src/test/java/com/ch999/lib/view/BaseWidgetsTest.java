/*
 * Exercises the shared UI widgets on a plain activity: the common alert, message, menu and list
 * dialogs; the SmartRefresh-based page loader; the small video window manager; and the
 * slide-to-load footer. Two helpers read a dialog's text view by id and tap a dialog's list row
 * after forcing a layout. Every interaction runs on the test thread, with the main looper idled
 * where click work is posted.
 */
package com.ch999.lib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.view.ScSlideToLoadMoreFooter;
import com.ch999.lib.view.dialog.AlertDialogs;
import com.ch999.lib.view.dialog.bottomsheet.ListItem;
import com.ch999.lib.view.dialog.bottomsheet.TextListItem;
import com.ch999.lib.view.dialog.common.CommonDialog;
import com.ch999.lib.view.dialog.common.R;
import com.ch999.lib.view.markdown.video.SmallVideoWindowManager;
import com.ch999.lib.view.pageloader.PageData;
import com.ch999.lib.view.pageloader.PageDataLoader;
import com.ch999.lib.view.pageloader.SmartRefreshPageLoader;
import com.ch999.lib.view.searchview.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Job 9: the shared dialogs, bottom-sheet picker, page loader, small video window and slide-to-load footer. */
@RunWith(RobolectricTestRunner.class)
public class BaseWidgetsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Measures the list at exactly 720 px wide and at most 1280 px tall, then lays it out so its
     * rows have view holders. Without this, findViewHolderForAdapterPosition finds nothing to
     * click. The looper is idled afterwards so posted click work, such as closing the dialog, has
     * run before the caller asserts.
     */
    private static void tapRow(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertDialogShowsTitleMessageAndRunsTheTappedButton() {
        List<String> taps = new ArrayList<>();
        // Each action records its own tag and returns Unit, because the dialog takes Kotlin
        // function types.
        CommonDialog dialog = AlertDialogs.createDialogWithListeners(activity, "提示", "确定删除吗",
                "删除", () -> { taps.add("ok"); return Unit.INSTANCE; },
                "取消", () -> { taps.add("cancel"); return Unit.INSTANCE; });
        dialog.show();
        assertEquals("提示", text(dialog, R.id.tv_dialog_title));
        assertEquals("确定删除吗", text(dialog, R.id.tv_dialog_message));
        // Tapping OK must run only the OK action and close the dialog.
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(Arrays.asList("ok"), taps);
        assertFalse(dialog.isShowing());

        // No show() call is made here, yet the dialog is expected to be showing, with its title
        // hidden and a default OK label.
        CommonDialog message = AlertDialogs.INSTANCE.createMessageDialog(activity, "下载失败");
        assertTrue(message.isShowing());
        assertEquals(View.GONE, message.findViewById(R.id.tv_dialog_title).getVisibility());
        assertEquals("下载失败", text(message, R.id.tv_dialog_message));
        assertEquals("确定", text(message, R.id.btn_dialog_ok));
    }

    @Test
    public void menuRowsRunTheirActionAndSearchFiltersThePicker() {
        List<String> picked = new ArrayList<>();
        CommonDialog menu = AlertDialogs.INSTANCE.createMenuDialog(activity, new ListItem[]{
                new TextListItem("分享", () -> { picked.add("分享"); return Unit.INSTANCE; }),
                new TextListItem("下载", () -> { picked.add("下载"); return Unit.INSTANCE; })});
        // A menu dialog keeps its search view hidden, while the list dialog below shows one.
        assertEquals(View.GONE, menu.findViewById(R.id.searchView).getVisibility());
        // Row 1 is the second item, so only its action runs, and the menu closes.
        tapRow(menu, 1);
        assertEquals(Arrays.asList("下载"), picked);
        assertFalse(menu.isShowing());

        List<TextListItem> cities = Arrays.asList(new TextListItem("昆明", () -> Unit.INSTANCE),
                new TextListItem("大理", () -> Unit.INSTANCE), new TextListItem("丽江", () -> Unit.INSTANCE));
        CommonDialog picker = AlertDialogs.INSTANCE.createListDialog(activity, cities, "选择城市",
                (item, position) -> { picked.add(item.getText() + "@" + position); return Unit.INSTANCE; });
        picker.show();
        SearchView search = picker.findViewById(R.id.searchView);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Typing the character leaves one of the three cities. Tapping filtered row 0 must report
        // that city with its original position 2, so picked becomes the menu pick followed by the
        // city at 2.
        search.setText("丽");
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(picker, 0);
        assertEquals("丽江@2", picked.get(1));
    }

    @Test
    public void pageLoaderRefreshesAppendsAndStopsWhenNoMorePagesFollow() {
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        List<String> shown = new ArrayList<>();
        // Pages 1 and 2 each hold two items, and any later page holds none. The third PageData
        // argument is true only for page 1; the checks below show that loading ends after page 2.
        PageDataLoader<String> pages = new PageDataLoader<String>() {
            @Override
            public void loadPageData(int page, Function1<? super PageData<String>, Unit> callback) {
                List<String> items = page <= 2 ? Arrays.asList("p" + page + "a", "p" + page + "b") : new ArrayList<>();
                callback.invoke(new PageData<>(page, items, page < 2));
            }

            @Override
            public void onPageData(PageData<String> data, boolean refresh) {
                // A refresh replaces what is shown, and a load-more appends to it.
                if (refresh) shown.clear();
                shown.addAll(data.getList());
            }
        };
        SmartRefreshPageLoader<String> loader = new SmartRefreshPageLoader<>(layout, pages);
        // The loader's callback runs synchronously, so the shown items can be checked straight
        // after autoRefresh returns.
        assertTrue(layout.autoRefresh());
        assertEquals(Arrays.asList("p1a", "p1b"), shown);
        assertEquals(RefreshState.RefreshFinish, layout.getState());
        assertTrue(layout.autoLoadMore());
        assertEquals(Arrays.asList("p1a", "p1b", "p2a", "p2b"), shown);
        assertEquals(2, loader.getCurrentPage());
        // After page 2, a further load-more is refused.
        assertFalse("page 2 says no more follow", layout.autoLoadMore());
        // Refreshing starts again from page 1, so the list holds only the first page's two items.
        assertTrue("a second pull refreshes again", layout.autoRefresh());
        assertEquals(Arrays.asList("p1a", "p1b"), shown);
    }

    @Test
    public void aPlayingVideoScrolledAwayGoesOnInTheSmallWindowUntilItsRowIsBack() {
        // The player is tagged "answers" at position 3 and started, so the manager has a playing
        // video to move.
        GSYVideoPlayer player = new GSYVideoPlayer(activity);
        activity.setContentView(player);
        player.setPlayTag("answers");
        player.setPlayPosition(3);
        player.startPlayLogic();
        // With the same tag and position 3, the manager leaves the player full size.
        SmallVideoWindowManager.INSTANCE.showSmallVideo(player, "answers", 3);
        assertFalse("its row is still on screen", player.isSmallVideoShowing());
        // Position 7 means the playing row is no longer the one asked about, so the small window
        // opens.
        SmallVideoWindowManager.INSTANCE.showSmallVideo(player, "answers", 7);
        assertTrue(player.isSmallVideoShowing());
        // Hiding for row 3 returns true; the window closes once the looper runs, and the manager's
        // position is reset to -1.
        assertTrue(SmallVideoWindowManager.INSTANCE.hideCurrentAndReset(player, "answers", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isSmallVideoShowing());
        assertEquals(-1, SmallVideoWindowManager.INSTANCE.getPlayPosition());
    }

    @Test
    public void footerFlipsItsHintWhenReleasedToLoad() {
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        ScSlideToLoadMoreFooter footer = new ScSlideToLoadMoreFooter(activity);
        layout.addView(footer);
        TextView hint = footer.findViewById(com.ch999.jiujibase.R.id.tv_hint_content);
        // Setting the layout's state directly drives the footer's hint text, once for the release
        // state and once for the idle state.
        layout.setState(RefreshState.ReleaseToLoad);
        assertEquals("查看释放", hint.getText().toString());
        layout.setState(RefreshState.None);
        assertEquals("更多查看", hint.getText().toString());
    }
}
