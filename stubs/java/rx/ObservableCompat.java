// Stand-in for the obfuscated members that the code calls on RxJava 1's Observable (I4 =
// subscribe(Action1), G4 = subscribe(Subscriber)); it hands on to the served io.reactivex:rxjava.
package rx;

import rx.functions.Action1;

public class ObservableCompat<T> extends Observable<T> {
    protected ObservableCompat(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> ObservableCompat<T> create(OnSubscribe<T> onSubscribe) {
        return new ObservableCompat<>(onSubscribe);
    }

    public final Subscription I4(Action1<? super T> onNext) {
        return subscribe(onNext);
    }

    public final Subscription G4(Subscriber<? super T> subscriber) {
        return subscribe(subscriber);
    }
}
