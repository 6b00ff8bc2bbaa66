package picker;

import java.util.List;

/** Receives the items picked in the image picker, or that the user left it. */
public interface OnPickResultListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
