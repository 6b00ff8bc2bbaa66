// Stand-in: the app calls RxAndroid's AndroidSchedulers under the shortened name a_2 (c = mainThread);
// this hands on to the served io.reactivex:rxandroid class.
package rx.android.schedulers;

import rx.Scheduler;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler c() {
        return AndroidSchedulers.mainThread();
    }
}
