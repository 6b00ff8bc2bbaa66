// Stand-in: KulaKeyboard's panel interface (not served by any registry), under the shortened name that
// the code implements: a panel below the chat input reports its height and resets (hides) itself.
package com.freddy.kulakeyboard.library;

public interface c_2 {
    int getPanelHeight();

    void reset();
}
