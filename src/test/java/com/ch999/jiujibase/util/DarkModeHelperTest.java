/*
 * Checks that DarkModeHelper reports the label of the current night mode, that choosing the
 * "night_yes" key switches both the label and the mode, and that the application's onCreate
 * applies the saved mode again after the default was reset to unspecified.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the chosen night mode is saved and applied again at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DarkModeHelperTest {
    /**
     * The default night mode is process-wide, so it is set back to light after the test; the first
     * assertion expects that light label.
     */
    @After
    public void lightAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void savedNightModeIsAppliedAtStart() {
        assertEquals("使用浅色模式", DarkModeHelper.getNightModeLabel());
        DarkModeHelper.setNightModeByKey("night_yes");
        assertEquals("使用深色模式", DarkModeHelper.getNightModeLabel());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        org.robolectric.RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
