package com.calvera.edu.binding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.edu.course.model.ResourceItem;

/**
 * Binds one resource row: an icon resource, a title, a display name and a clickable item text.
 */
public final class CourseResItemBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final TextView itemView;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @Nullable
    private ResourceItem viewModel;
    // holder to recalculate flags
    private long dirtyFlags = -1L;

    @Nullable
    private ResourceItem.ResourceItemCallback clickHandler;


    private CourseResItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 3);
        // Five slots, all tagged views; the layout order differs from the field order, so each
        // index must match its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.itemView = (TextView) bindings[3];
        this.itemView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bit 0x20 marks the first bind, which attaches the item-view click listener once.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public final void setClickHandler(@Nullable ResourceItem.ResourceItemCallback handler) {
        this.clickHandler = handler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public final void setViewModel(@Nullable ResourceItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Slots 0, 1 and 2 map to display-name, title and icon changes.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayName(fieldId);
            case 1 :
                return onChangeViewModelTitle(fieldId);
            case 2 :
                return onChangeViewModelIcon(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDisplayName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the flags under the lock; only the views whose bits are set are updated.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // field declarations
        int viewModelIconGet = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDisplayNameGet = null;
        com.calvera.edu.course.model.ResourceItem viewModel = this.viewModel;

        // 0x37 is any of the three observable bits, the view model bit 0x10 or the first-bind bit
        // 0x20.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.displayName
                android.databinding.ObservableField<java.lang.String> viewModelDisplayName = null;
                if (viewModel != null) {
                    viewModelDisplayName = viewModel.displayName;
                }
                updateRegistration(0, viewModelDisplayName);

                if (viewModelDisplayName != null) {
                    // read viewModel.displayName.get()
                    viewModelDisplayNameGet = viewModelDisplayName.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.title
                android.databinding.ObservableField<java.lang.String> viewModelTitle2 = null;
                if (viewModel != null) {
                    viewModelTitle2 = viewModel.title;
                }
                updateRegistration(1, viewModelTitle2);

                if (viewModelTitle2 != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitle2.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.iconRes
                ObservableInt viewModelIcon = null;
                if (viewModel != null) {
                    viewModelIcon = viewModel.iconRes;
                }
                // Re-registers slot 2 on the current icon observable so a swapped view model stops
                // feeding the old one.
                updateRegistration(2, viewModelIcon);

                if (viewModelIcon != null) {
                    // read viewModel.iconRes.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
            // The icon is a resource id held in an ObservableInt, not a URL.
            this.icon.setImageResource(viewModelIconGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the item text view takes clicks, not the whole row.
            this.itemView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelDisplayNameGet);
        }
    }
    // Listener Stub Implementations
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Click stub; it passes the current view model, which may be null, and does nothing without a
     * handler.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        com.calvera.edu.course.model.ResourceItem viewModel = this.viewModel;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.calvera.edu.course.model.ResourceItem.ResourceItemCallback clickHandler = this.clickHandler;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.onItemClick(viewModel);
        }
    }
    /**
     * Rejects any root whose tag is not this layout's tag.
     */
    @NonNull
    public static CourseResItemBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/edu_medical_item_course_res_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CourseResItemBinding(bindingComponent, view);
    }
}
