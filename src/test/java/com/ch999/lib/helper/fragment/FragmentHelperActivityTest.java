/*
 * Starts FragmentHelperActivity with an intent that names a fragment class and carries one extra.
 * It then checks that the fragment added under android.R.id.custom received that extra as an
 * argument. A second start, with an intent that names no class, must make the activity finish
 * instead of hosting anything.
 */
package com.ch999.lib.helper.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.aacBase.PririlixBaseMvvmFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 8: the helper activity hosts the fragment its intent names, the extras as arguments. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHelperActivityTest {
    /** A screen built on the app's base fragment. */
    public static class GreetingFragment extends PririlixBaseMvvmFragment<ViewBinding> {
        /**
         * The binding's root is a TextView that shows the "name" argument. requireArguments throws
         * when no arguments were set, so the expected text proves that the intent's extras reached
         * the fragment.
         */
        @Override
        protected ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
            TextView text = new TextView(inflater.getContext());
            text.setText("hello " + requireArguments().getString("name"));
            return () -> text;
        }
    }

    @Test
    public void hostsTheNamedFragmentWithItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHelperActivity.class)
                .putExtra(FragmentHelperIntent.KEY_FRAGMENT_CLASS_NAME, GreetingFragment.class.getName())
                .putExtra("name", "pririlix");
        FragmentHelperActivity activity = Robolectric.buildActivity(FragmentHelperActivity.class, intent).setup().get();
        // The main looper is idled first so that fragment work posted there has run before the
        // fragment is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        View root = ((GreetingFragment) fragment).getBindingOrNull().getRoot();
        assertEquals("hello pririlix", ((TextView) root).getText().toString());

        // An intent without the class-name extra gives the activity nothing to host.
        FragmentHelperActivity broken = Robolectric.buildActivity(FragmentHelperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentHelperActivity.class)).setup().get();
        assertTrue(broken.isFinishing());
    }
}
