/*
 * One Robolectric test walks the settings screen, whose rows are local entries plus rows answered
 * by the test server. It checks the system group's titles and order, the version row, the
 * web-cache switch and cache clearing, and the phone row. It also checks the permission page, with
 * each declared group's state and its link to the system settings. Last, it checks the dark-mode
 * dialog and what the night resources make of this page and of a light page. The night-mode
 * default set by the dialog is static and process-wide, so it is switched off again after the
 * test.
 */
package com.ch999.user.view;

import static com.ch999.user.view.VipClubActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.model.PageConfigBean;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.WebCacheHelper;
import com.ch999.user.R;
import com.ch999.user.UserTestSupport;
import com.ch999.user.adapter.UserSettingChildAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen makes the RecyclerView lay out every row at once; findText only searches views
 * that exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UserSettingActivityTest extends UserTestSupport {
    @After
    public void lightAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Assumes the title text is a direct child of its row view.
     */
    private static View row(View page, String title) {
        return (View) findText(page, title).getParent();
    }

    /**
     * The state label sits in the same row as the title: "去设置" (go to settings) or "已允许"
     * (allowed).
     */
    private static String state(View list, String title) {
        return ((android.widget.TextView) row(list, title).findViewById(R.id.tv_permission_state)).getText().toString();
    }

    @Test
    public void settingRowsSwitchCachesChooseDarkModeAndJoinTheServersRows() {
        // The screen is opened by the shop's settings address, not by a short route name.
        UserSettingActivity activity = open("https://m.shop.example/member/setting", null);
        View page = activity.findViewById(R.id.rv_user_setting);
        // "隐私设置" (privacy settings) shows once the rows have loaded, so it is used as the
        // readiness check.
        await(() -> findText(page, "隐私设置") != null);
        // the app's cookie goes with the shop's pages
        assertEquals("isApp=1", android.webkit.CookieManager.getInstance().getCookie("https://m.shop.example/member/setting"));
        List<String> system = new ArrayList<>();
        // The system rows' titles come from the adapter of the RecyclerView that holds the "清除缓存"
        // row, read in display order.
        for (PageConfigBean row : ((UserSettingChildAdapter) ((RecyclerView) row(page, "清除缓存").getParent()).getAdapter()).getData()) {
            system.add(row.getTitle());
        }
        assertEquals(List.of("网页不缓存", "前端不缓存", "清除缓存", "隐私设置", "深色模式", "系统权限管理"), system);
        // In the about row, the fourth child shows the app version.
        assertTrue(((android.widget.TextView) ((ViewGroup) row(page, "关于我们")).getChildAt(3)).getText().toString().startsWith("Android V"));

        ((CompoundButton) row(page, "网页不缓存").findViewById(R.id.switch_user_setting_child)).performClick();
        assertTrue(WebCacheHelper.isWebNoCache());
        row(page, "清除缓存").performClick();
        // Clearing the cache also switches web no-cache back off, besides showing its toast.
        assertFalse(WebCacheHelper.isWebNoCache());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        row(page, "客服电话").performClick();
        // The phone row starts a dial intent with a tel: address rather than calling.
        assertEquals("tel:400-008-3939", shadowOf(app()).getNextStartedActivity().getDataString());

        // the permission row's page: the declared groups' states; a tap opens the system's settings
        row(page, "系统权限管理").performClick();
        // The page reads permission states when it is created, so it is started again from the
        // same intent after the grant.
        android.content.Intent permissionPage = shadowOf(app()).getNextStartedActivity();
        View permissions = start(permissionPage).findViewById(R.id.ll_permissions);
        assertEquals("去设置", state(permissions, "位置信息"));
        // Six children: one row for each declared permission group.
        assertEquals(6, ((ViewGroup) permissions).getChildCount());
        assertEquals("去设置", state(permissions, "相机"));
        // Granting coarse location alone is enough for the location row to read allowed.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions = start(permissionPage).findViewById(R.id.ll_permissions);
        assertEquals("已允许", state(permissions, "位置信息"));
        row(permissions, "位置信息").performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        row(page, "深色模式").performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 is "使用深色模式" (use dark mode), which switches the app's default night mode on.
        shadowOf(choose).clickOnItem(2);
        assertEquals("使用深色模式", DarkModeHelper.getNightModeLabel());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // what the page recreated in night mode reads: a dark theme and the colours' night values
        android.content.res.Configuration config = new android.content.res.Configuration(activity.getResources().getConfiguration());
        config.uiMode = android.content.res.Configuration.UI_MODE_TYPE_NORMAL | android.content.res.Configuration.UI_MODE_NIGHT_YES;
        android.content.Context night = new android.view.ContextThemeWrapper(activity.createConfigurationContext(config), R.style.AppTheme);
        View dark = android.view.LayoutInflater.from(night).inflate(R.layout.activity_user_setting, null);
        assertEquals(0xFF000000, ((android.graphics.drawable.ColorDrawable) dark.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((android.widget.TextView) dark.findViewById(R.id.title)).getCurrentTextColor());
        // a light page (the permission page) keeps its dark title
        View lightPage = android.view.LayoutInflater.from(night).inflate(R.layout.activity_permission_page, null);
        // The permission page's title keeps its dark grey in night mode.
        assertEquals(0xFF333333, ((android.widget.TextView) lightPage.findViewById(R.id.title)).getCurrentTextColor());
        android.util.TypedValue light = new android.util.TypedValue();
        night.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        // isLightTheme resolving to 0 shows that AppTheme is a dark theme under the night
        // configuration.
        assertEquals(0, light.data);
    }
}
