// Stands in for the after-text-changed callback class that the data-binding build step generated.
package android.databinding.generated.callback;

import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;

/**
 * Reports to a binding that the text of its edit field changed.
 */
public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {

    private final Listener listener;

    public AfterTextChanged(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener._internalCallbackAfterTextChanged();
    }

    public interface Listener {
        void _internalCallbackAfterTextChanged();
    }
}
