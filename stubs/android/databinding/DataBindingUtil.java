// Stands in for android.databinding.DataBindingUtil of the data-binding library (not served by any registry).
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates binding layouts and makes the binding class that belongs to each, as
 * {@link DataBinderMapperImpl} names it by the root tag of the layout.
 */
public class DataBindingUtil {

    private static final DataBinderMapperImpl MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Inflates a binding layout and binds it.
     *
     * @return the layout's binding, or null if the layout is not a binding layout
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        int childrenBefore = parent != null && attachToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // inflate() returned the parent; the layout's root is the child it added.
            view = parent.getChildAt(childrenBefore);
        }
        return bind(null, view);
    }

    /**
     * Sets the activity's content to a binding layout and binds it.
     *
     * @return the layout's binding, or null if the layout is not a binding layout
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(null, content.getChildAt(content.getChildCount() - 1));
    }

    /**
     * The binding of a layout root: the one it already has, else a new one of the class that the
     * root's tag names; null if the tag names none.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root) {
        if (root.getTag() instanceof ViewDataBinding) {
            return (T) root.getTag();
        }
        return (T) MAPPER.getDataBinder(bindingComponent, root);
    }
}
