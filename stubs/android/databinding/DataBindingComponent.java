// Stands in for android.databinding.DataBindingComponent of the data-binding library (not served by any registry).
package android.databinding;

/**
 * Hands binding adapters that are instance methods to the bindings. The app declares no such
 * adapters, so the component carries no getters; bindings only pass it on.
 */
public interface DataBindingComponent {
}
