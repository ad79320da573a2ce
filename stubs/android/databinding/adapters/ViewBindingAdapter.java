// Stands in for android.databinding.adapters.ViewBindingAdapter of the data-binding library (not served by any registry).
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What the bindings write to any view: its click listener and its background.
 */
public class ViewBindingAdapter {

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
