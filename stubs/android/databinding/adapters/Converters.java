// Stands in for android.databinding.adapters.Converters of the data-binding library (not served by any registry).
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Conversions the bindings apply where a value of one type is bound to an attribute of another.
 */
public class Converters {

    /**
     * A colour bound to a drawable attribute (a background) becomes a drawable of that colour.
     */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
