// Stand-in for the push SDK's ROM detection (not served by any registry): the phone's system ROM,
// handed on to the served AndroidUtilCode's RomUtils.
package com.ch999.xpush.util;

public final class RomUtils {
    private RomUtils() {
    }

    public static RomInfo getRom() {
        return new RomInfo(com.blankj.utilcode.util.RomUtils.getRomInfo().getName());
    }

    public static final class RomInfo {
        private final String romName;

        RomInfo(String romName) {
            this.romName = romName;
        }

        public String getRomName() {
            return romName;
        }
    }
}
