// Stand-in for the obfuscated members that the code calls on RxJava 1's Observable (I4 =
// subscribe(Action1), G4 = subscribe(Subscriber), J4 = subscribe(Action1, Action1), j4 = skip,
// I0 = debounce, X2 = observeOn); it hands on to the served io.reactivex:rxjava.
package rx;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ObservableCompat<T> extends Observable<T> {
    protected ObservableCompat(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> ObservableCompat<T> create(OnSubscribe<T> onSubscribe) {
        return new ObservableCompat<>(onSubscribe);
    }

    /** The same stream under this class, for the shortened operators below. */
    public static <T> ObservableCompat<T> from(Observable<T> source) {
        return new ObservableCompat<T>(subscriber -> source.unsafeSubscribe(subscriber));
    }

    public final ObservableCompat<T> j4(int count) {
        return from(skip(count));
    }

    public final ObservableCompat<T> I0(long timeout, TimeUnit unit) {
        return from(debounce(timeout, unit));
    }

    public final ObservableCompat<T> X2(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    public final Subscription J4(Action1<? super T> onNext, Action1<Throwable> onError) {
        return subscribe(onNext, onError);
    }

    public final Subscription I4(Action1<? super T> onNext) {
        return subscribe(onNext);
    }

    public final Subscription G4(Subscriber<? super T> subscriber) {
        return subscribe(subscriber);
    }
}
