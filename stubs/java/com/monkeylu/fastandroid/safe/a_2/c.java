// Stand-in for fastandroid's SafeDialogUtils (not served), under the shortened names the code
// calls: g shows and e dismisses a dialog, only while its window can still take it.
package com.monkeylu.fastandroid.safe.a_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public final class c {
    private c() {
    }

    public static void g(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && alive(dialog.getContext())) dialog.show();
    }

    public static void e(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && alive(dialog.getContext())) dialog.dismiss();
    }

    private static boolean alive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
