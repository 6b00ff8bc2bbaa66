// Stand-in for Kotlin's Result under the shortened name the code uses: a loaded value or the
// failure that stopped it.
package kotlin;

public final class d1_2<T> {
    private final T value;
    private final Throwable failure;

    private d1_2(T value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public static <T> d1_2<T> success(T value) {
        return new d1_2<>(value, null);
    }

    public static <T> d1_2<T> failure(Throwable failure) {
        return new d1_2<>(null, failure);
    }

    public boolean isSuccess() {
        return failure == null;
    }

    public T getOrNull() {
        return value;
    }

    public Throwable exceptionOrNull() {
        return failure;
    }
}
