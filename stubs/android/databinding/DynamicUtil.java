// Stands in for android.databinding.DynamicUtil of the data-binding library (not served by any registry).
package android.databinding;

/**
 * Helpers the bindings call on values read from observables.
 */
public class DynamicUtil {

    /**
     * Unboxes a value that may be null, as a binding expression reads a missing value: null is 0.
     */
    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }
}
