package com.ch999.lib.helper.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the fragment named in its intent ([FragmentHelperIntent]), the other extras as its arguments. */
class FragmentHelperActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper adds the fragment anew each time, so no earlier fragment state is restored.
        super.onCreate(null)
        FragmentHelperActivityHelper(this).observeLifecycle()
    }
}
