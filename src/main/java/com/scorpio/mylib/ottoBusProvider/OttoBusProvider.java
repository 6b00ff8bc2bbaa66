package com.scorpio.mylib.ottoBusProvider;

import com.squareup.otto.Bus;

public final class OttoBusProvider {
    private OttoBusProvider() {
    }

    /** The same bus as {@link BusProvider}'s. */
    public static Bus getInstance() {
        return BusProvider.getInstance();
    }
}
