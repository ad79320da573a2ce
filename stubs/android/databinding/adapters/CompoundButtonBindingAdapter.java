// Stands in for android.databinding.adapters.CompoundButtonBindingAdapter of the data-binding library (not served by any registry).
package android.databinding.adapters;

import android.widget.CompoundButton;

/**
 * What the bindings write to a check box or radio button.
 */
public class CompoundButtonBindingAdapter {

    /**
     * Checks or unchecks the button, leaving it alone (and its listeners unfired) when it already is.
     */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
