// Stands in for the click callback class that the data-binding build step generated.
package android.databinding.generated.callback;

import android.view.View;

/**
 * A click listener a binding puts on a view: it reports the click to the binding under the
 * number the binding gave this view.
 */
public final class OnClickListener implements View.OnClickListener {

    private final Listener listener;

    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId);
    }
}
