// Stands in for android.databinding.ObservableInt of the data-binding library (not served by any registry).
package android.databinding;

/**
 * An observable int value: setting a different value notifies the callbacks.
 */
public class ObservableInt extends BaseObservable {

    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
