// Stands in for android.databinding.ViewDataBinding of the data-binding library (not served by any registry).
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the binding classes. A binding finds its views once through the tags and ids of its
 * layout ({@link #mapBindings}), listens to the observables its expressions read
 * ({@link #updateRegistration}) and, when one of them or a variable changes, asks for a rebind that
 * runs {@link #executeBindings()} on the main thread.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static final CreateWeakListener CREATE_PROPERTY_LISTENER = new CreateWeakListener() {
        @Override
        public WeakListener create(ViewDataBinding binding, int localFieldId) {
            return new WeakPropertyListener(binding, localFieldId);
        }
    };

    /**
     * Makes the listener that {@link #updateRegistration(int, Object, CreateWeakListener)} puts on an
     * {@link ObservableList}: any change of the list counts as a change of the whole field.
     */
    protected static final CreateWeakListener CREATE_LIST_LISTENER = new CreateWeakListener() {
        @Override
        public WeakListener create(ViewDataBinding binding, int localFieldId) {
            return new WeakListListener(binding, localFieldId);
        }
    };

    private final View root;

    private final WeakListener[] localFieldObservers;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * Guarded by this; true while a rebind is posted and has not run yet.
     */
    private boolean pendingRebind;

    private boolean executingBindings;

    /**
     * The binding of the layout that includes this one; it runs this binding's rebinds.
     */
    private ViewDataBinding containingBinding;

    /**
     * @param localFieldCount how many observables the binding's expressions read, each under its
     *                        own local field id
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFieldObservers = new WeakListener[localFieldCount];
    }

    /**
     * The outermost view of the bound layout.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Marks the root as bound by this binding, so a later bind of the same view finds it.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Makes this binding the owner of a binding of an included layout: the included binding's
     * rebind requests run through this one.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /**
     * Whether a variable or an observed field changed since the views were last updated.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Called when the observable under a local field id reports a change of property
     * {@code fieldId} (0 for the whole object); returns whether the views must be updated.
     */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId);

    /**
     * Writes the changed values to the views.
     */
    protected abstract void executeBindings();

    /**
     * Schedules {@link #executePendingBindings()} on the main thread, once however often it is
     * asked for before it runs.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        uiHandler.post(rebindRunnable);
    }

    /**
     * Updates the views now with whatever changed. Must be run on the main thread.
     */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executingBindings) {
            // A change made while the views are being written is bound by the next pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executingBindings = true;
        try {
            executeBindings();
        } finally {
            executingBindings = false;
        }
    }

    /**
     * Runs the pending bindings of an included layout's binding within its owner's pass.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Listens, under a local field id, to the given observable instead of the one listened to
     * before; null stops listening.
     *
     * @return whether the observed object changed
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, CREATE_PROPERTY_LISTENER);
    }

    /**
     * As {@link #updateRegistration(int, Observable)}, with the kind of listener the creator makes.
     */
    protected boolean updateRegistration(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        WeakListener listener = localFieldObservers[localFieldId];
        if (observable == null) {
            if (listener == null) {
                return false;
            }
            listener.unregister();
            localFieldObservers[localFieldId] = null;
            return true;
        }
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.unregister();
        }
        listener = listenerCreator.create(this, localFieldId);
        localFieldObservers[localFieldId] = listener;
        listener.setTarget(observable);
        return true;
    }

    private void handleFieldChange(int localFieldId, int fieldId) {
        if (onFieldChange(localFieldId, fieldId)) {
            requestRebind();
        }
    }

    /**
     * The colour of a colour resource, as seen from the view's context.
     */
    protected static int getColorFromResource(View view, int resourceId) {
        return ContextCompat.getColor(view.getContext(), resourceId);
    }

    /**
     * The drawable of a drawable resource, as seen from the view's context.
     */
    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return ContextCompat.getDrawable(view.getContext(), resourceId);
    }

    /**
     * The element at the index, or null when the array is null or the index is out of range.
     */
    protected static <T> T getFromArray(T[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    /**
     * Finds the views of a bound layout. Slot n receives the root when its tag is
     * {@code layout/<name>_n}, a view tagged {@code binding_n}, a view whose id
     * {@code viewsWithIds} maps to n, or the binding of a layout that {@code includes} places in
     * slot n.
     *
     * @return the views and included bindings by slot; slots not found stay null
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag() instanceof ViewDataBinding) {
            // Already bound by a binding of its own.
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int slot = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            slot = parseSlot(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseSlot(tag, BINDING_TAG_PREFIX.length());
        }
        if (slot >= 0) {
            if (bindings[slot] == null) {
                bindings[slot] = view;
            }
        } else if (viewsWithIds != null && view.getId() > 0) {
            int idSlot = viewsWithIds.get(view.getId(), -1);
            if (idSlot >= 0 && bindings[idSlot] == null) {
                bindings[idSlot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // The layouts included directly under this view, if it is a bound view that has any.
        String[] included = includes != null && slot >= 0 ? includes.layouts[slot] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = included == null ? -1 : findInclude(child, included, nextInclude);
            if (include >= 0) {
                nextInclude = include + 1;
                bindings[includes.indexes[slot][include]] = DataBindingUtil.bind(bindingComponent, child);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * The position in {@code included} (from {@code start} on) of the layout whose root the child
     * is, by the child's tag {@code layout/<name>_0}; -1 if it is none of them.
     */
    private static int findInclude(View child, String[] included, int start) {
        if (!(child.getTag() instanceof String)) {
            return -1;
        }
        String tag = (String) child.getTag();
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(slash + 1, tag.length() - 2);
        for (int i = start; i < included.length; i++) {
            if (included[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The number that ends a tag from {@code start} on, or -1 if the tag does not end in one.
     */
    private static int parseSlot(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(tag.substring(start));
    }

    /**
     * The layouts that a binding's layout includes: for each bound view that holds includes, their
     * layout names, the slots their bindings go to, and their layout ids.
     */
    protected static class IncludedLayouts {

        public final String[][] layouts;

        public final int[][] indexes;

        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /**
         * Records the includes found directly under the view in slot {@code index}.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Makes the listener a binding puts on one kind of observable.
     */
    protected interface CreateWeakListener {
        WeakListener create(ViewDataBinding binding, int localFieldId);
    }

    /**
     * Listens to one observable for a binding that it holds only weakly, so an observable that
     * outlives its views does not keep their binding alive; once the binding is gone, the
     * listener takes itself off at the next change.
     */
    abstract static class WeakListener extends WeakReference<ViewDataBinding> {

        private final int localFieldId;

        Object target;

        WeakListener(ViewDataBinding binding, int localFieldId) {
            super(binding);
            this.localFieldId = localFieldId;
        }

        void setTarget(Object target) {
            this.target = target;
            listen(target);
        }

        void unregister() {
            if (target != null) {
                unlisten(target);
                target = null;
            }
        }

        void changed(Object sender, int fieldId) {
            ViewDataBinding binding = get();
            if (binding == null) {
                unregister();
            } else if (sender == target) {
                binding.handleFieldChange(localFieldId, fieldId);
            }
        }

        abstract void listen(Object target);

        abstract void unlisten(Object target);
    }

    private static final class WeakPropertyListener extends WeakListener {

        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(sender, propertyId);
            }
        };

        WeakPropertyListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void listen(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void unlisten(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    private static final class WeakListListener extends WeakListener {

        private final ObservableList.OnListChangedCallback<ObservableList> callback = new ObservableList.OnListChangedCallback<ObservableList>() {
            @Override
            public void onChanged(ObservableList sender) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }
        };

        WeakListListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        @SuppressWarnings("unchecked")
        void listen(Object target) {
            ((ObservableList) target).addOnListChangedCallback(callback);
        }

        @Override
        @SuppressWarnings("unchecked")
        void unlisten(Object target) {
            ((ObservableList) target).removeOnListChangedCallback(callback);
        }
    }
}
