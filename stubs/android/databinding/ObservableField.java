// Stands in for android.databinding.ObservableField of the data-binding library (not served by any registry).
package android.databinding;

/**
 * An observable object value: setting a different value notifies the callbacks.
 */
public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
