// Stands in for the focus-change callback class that the data-binding build step generated.
package android.databinding.generated.callback;

import android.view.View;

/**
 * Reports to a binding that its view gained or lost the focus.
 */
public final class OnFocusChangeListener implements View.OnFocusChangeListener {

    private final Listener listener;

    public OnFocusChangeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        listener._internalCallbackOnFocusChange();
    }

    public interface Listener {
        void _internalCallbackOnFocusChange();
    }
}
