// Stand-in for ActivityRouter's obfuscated key holder: a = the extra with the address that opened
// the screen (the library's KeyOriginalUrl); the app's router (com.scorpio.mylib.Routers.Router) sets it.
package com.github.mzule.activityrouter.router;

public final class a0_2 {
    public static final String a = "com.github.mzule.activityrouter.router.KeyOriginalUrl";

    private a0_2() {
    }
}
