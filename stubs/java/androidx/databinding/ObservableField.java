/*
 * Small stand-in for the unserved AndroidX data-binding runtime (databinding-runtime): a value
 * holder that tells its observers (a binding registered through updateRegistration) when set.
 */
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
