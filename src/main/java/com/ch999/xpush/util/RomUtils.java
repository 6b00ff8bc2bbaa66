package com.ch999.xpush.util;

import android.os.Build;

/**
 * The phone's system ROM, as the push setup and the dark-mode switch tell them apart.
 */
public final class RomUtils {
    /** A ROM by its lower-case name ("miui", "emui", ... or the maker's name). */
    public static final class RomInfo {
        private final String romName;

        RomInfo(String romName) {
            this.romName = romName;
        }

        public String getRomName() {
            return romName;
        }
    }

    private RomUtils() {
    }

    public static RomInfo getRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi") || maker.contains("redmi")) return new RomInfo("miui");
        if (maker.contains("huawei") || maker.contains("honor")) return new RomInfo("emui");
        return new RomInfo(maker);
    }
}
