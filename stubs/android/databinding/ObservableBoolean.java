// Stands in for android.databinding.ObservableBoolean of the data-binding library (not served by any registry).
package android.databinding;

/**
 * An observable boolean value: setting a different value notifies the callbacks.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
