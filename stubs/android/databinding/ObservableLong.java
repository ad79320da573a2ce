// Stands in for android.databinding.ObservableLong of the data-binding library (not served by any registry).
package android.databinding;

/**
 * An observable long value: setting a different value notifies the callbacks.
 */
public class ObservableLong extends BaseObservable {

    private long value;

    public ObservableLong() {
    }

    public ObservableLong(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
