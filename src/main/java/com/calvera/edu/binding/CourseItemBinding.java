/*
 * Binds a lesson row to a LessonItem model through the data binding library. The setters and the
 * model's name, imageUrl and intro observables set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under lock and updates only the matching views: the
 * image URL goes to the icon, and the two strings go to the text views. The first pass also makes
 * the whole row clickable, and clicks reach the current handler with the current model through
 * _internalCallbackOnClick.
 */
package com.calvera.edu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.edu.course.model.LessonItem;

public final class CourseItemBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @Nullable
    private LessonItem viewModel;
    // holder to recalculate flags
    private long dirtyFlags = -1L;

    @Nullable
    private LessonItem.LessonItemCallback clickHandler;


    private CourseItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three observable slots, matching the updateRegistration calls for slots 0 to 2.
        super(bindingComponent, root, 3);
        // Four slots: container 0, icon 1, title 2 and subtitle 3; each view's binding tag is
        // cleared right after it is taken from the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bits are 0x1 name, 0x2 imageUrl, 0x4 intro, 0x8 handler, 0x10 model and 0x20 first
            // pass; starting at 0x20 makes the first executeBindings run all three branches and
            // attach the row's click listener.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has consumed every pending bit, including the initial
            // 0x20.
            return dirtyFlags != 0;
        }
    }

    public final void setClickHandler(@Nullable LessonItem.LessonItemCallback handler) {
        this.clickHandler = handler;
        synchronized (this) {
            // The handler bit 0x8 is not in 0x37, so no view changes; the new handler is used at
            // the next click.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public final void setViewModel(@Nullable LessonItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 belongs to every mask, so swapping the model rereads all three fields and
            // re-registers all three slots.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slots map as 0 name, 1 imageUrl, 2 intro; a true result makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName(fieldId);
            case 1 :
                return onChangeViewModelIcon(fieldId);
            case 2 :
                return onChangeViewModelSubtitle(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(int fieldId) {
        // Only fieldId 0, the whole-value notification sent on set(), marks the name dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock lets a change made mid-pass
            // schedule its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // field declarations
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelIconGet = null;
        java.lang.String viewModelNameGet = null;
        com.calvera.edu.course.model.LessonItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x37L) != 0) {

            // Example: setViewModel(null) sets 0x10, so all three branches run, each registration
            // is dropped, and the views receive null text and a null image URL.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.name
                android.databinding.ObservableField<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                }
                // Points slot 0's observer at this name field, or unregisters it when there is
                // none.
                updateRegistration(0, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.imageUrl
                android.databinding.ObservableField<java.lang.String> viewModelIcon = null;
                if (viewModel != null) {
                    viewModelIcon = viewModel.imageUrl;
                }
                updateRegistration(1, viewModelIcon);

                if (viewModelIcon != null) {
                    // read viewModel.imageUrl.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.intro
                android.databinding.ObservableField<java.lang.String> viewModelSubtitle2 = null;
                if (viewModel != null) {
                    viewModelSubtitle2 = viewModel.intro;
                }
                updateRegistration(2, viewModelSubtitle2);

                if (viewModelSubtitle2 != null) {
                    // read viewModel.intro.get()
                    viewModelSubtitle = viewModelSubtitle2.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached once, on the first pass; clicks anywhere on the row container call
            // _internalCallbackOnClick.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // loadImage receives the URL string, which is null when the model or field is missing.
            com.calvera.bind.adapter.ViewBindings.loadImage(this.icon, viewModelIconGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The title view shows the name and the subtitle view shows the subtitle, as wired
            // here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelNameGet);
        }
    }
    // Listener Stub Implementations
    @Nullable
    private final View.OnClickListener clickListener;
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        com.calvera.edu.course.model.LessonItem viewModel = this.viewModel;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.calvera.edu.course.model.LessonItem.LessonItemCallback clickHandler = this.clickHandler;



        // With no handler set, the click is ignored; the model passed may be null.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.onItemClick(viewModel);
        }
    }
    @NonNull
    public static CourseItemBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root must carry this layout's tag string, or bind throws; a null tag also fails the
        // equals check.
        if (!"layout/edu_medical_item_course_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CourseItemBinding(bindingComponent, view);
    }
}
