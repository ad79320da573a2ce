// Stands in for android.databinding.ObservableDouble of the data-binding library (not served by any registry).
package android.databinding;

/**
 * An observable double value: setting a different value notifies the callbacks.
 */
public class ObservableDouble extends BaseObservable {

    private double value;

    public ObservableDouble() {
    }

    public ObservableDouble(double value) {
        this.value = value;
    }

    public double get() {
        return value;
    }

    public void set(double value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
