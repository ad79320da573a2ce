/*
 * Binds a lesson-type row to a LessonTypeItem: an image loaded from imageUrl, the name, and the
 * intro shown as the subtitle. The model's three ObservableFields are registered in slots 0 to 2
 * during executeBindings(), so setting one marks its own dirty bit and refreshes only its view.
 * Setters and callbacks only OR bits into mDirtyFlags and request a rebind, and the next pass
 * takes and clears them under the lock. Clicks on the root go to whichever listener is held at
 * click time.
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

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.edu.course.model.LessonTypeItem;

public final class CourseTagItemBinding
        extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private LessonTypeItem mViewModel;

    /**
     * Read at click time by _internalCallbackOnClick(int), so changing it needs no rebind; its bit
     * 0x8 is in no mask of executeBindings().
     */
    @Nullable
    private LessonTypeItem.LessonTypeItemCallback mListener;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView itemImage;

    @NonNull
    private final TextView itemName;

    @NonNull
    private final TextView itemSubTitle;

    /**
     * Bits: 0x1 intro, 0x2 name, 0x4 imageUrl, 0x8 listener, 0x10 view model and 0x20 setup; the
     * constructor replaces the -1 initializer with 0x20.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Built with this binding as its Listener and source id 1, and attached to the root only on
     * the setup pass.
     */
    @Nullable
    private final View.OnClickListener mCallback62;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private CourseTagItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching the local field ids 0 to 2 handled in
        // onFieldChange(int, int).
        super(bindingComponent, root, 3);

        // Finds the four tagged views with the root at index 0; since sViewsWithIds is null, no
        // view is looked up by id.
        final Object[] bindings =
                mapBindings(
                        bindingComponent,
                        root,
                        4,
                        sIncludes,
                        sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemImage = (ImageView) bindings[1];
        this.itemImage.setTag(null);
        this.itemName = (TextView) bindings[2];
        this.itemName.setTag(null);
        this.itemSubTitle = (TextView) bindings[3];
        this.itemSubTitle.setTag(null);
        setRootTag(root);
        this.mCallback62 = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 0x20 lies in every mask, so the first pass registers all three fields, fills the
            // image, name and subtitle, and installs the click listener.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Reports whether any binding is still marked dirty
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void setListener(@Nullable LessonTypeItem.LessonTypeItemCallback Listener) {

        this.mListener = Listener;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(20);

        super.requestRebind();
    }

    /**
     * The model object itself is not registered, so only its three fields are watched. Bit 0x10 is
     * in masks 0x31, 0x32 and 0x34, so every field is re-read and re-registered against the new
     * model.
     */
    public final void setViewModel(@Nullable LessonTypeItem ViewModel) {

        this.mViewModel = ViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(22);

        super.requestRebind();
    }

    // Marks the bindings of the observable registered under localFieldId as dirty
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {

        boolean retVal = true;
        // Local ids must match the slots passed to updateRegistration(id, observable) in executeBindings(): 0 intro, 1 name, 2
        // imageUrl. An unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                retVal = onChangeViewModelIntro(fieldId);
                break;
            case 1:
                retVal = onChangeViewModelName(fieldId);
                break;
            case 2:
                retVal = onChangeViewModelImageUrl(fieldId);
                break;
            default:
                retVal = false;
                break;
        }
        return retVal;
    }

    private boolean onChangeViewModelIntro(int fieldId) {
        // Field id 0, which the intro field reports when set, marks only the subtitle bit 0x1; any
        // other id returns false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelName(int fieldId) {
        // Marks only bit 0x2, which refreshes only itemName.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(int fieldId) {
        // Marks only bit 0x4, which reloads only the image.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    // Pushes the dirty view model values into the views
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock lets a change arriving mid-pass set new bits
        // for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelName = null;
        String viewModelImage = null;
        LessonTypeItem viewModel = mViewModel;
        String viewModelSubtitle = null;

        // 0x37 leaves out the listener bit 0x8. Example: setting only the name gives 0x2; 0x2 &
        // 0x31 = 0, 0x2 & 0x32 = 0x2 and 0x2 & 0x34 = 0, so only the name is re-read and set.
        if ((dirtyFlags & 0x37L) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                android.databinding.ObservableField<String> ViewModelSubtitle =
                        viewModel != null
                                ? viewModel.intro
                                : null;
                // Re-registers slot 0 to the current model's intro field, so a model swap moves
                // the observer; with no model the subtitle becomes null.
                updateRegistration(0, ViewModelSubtitle);

                viewModelSubtitle = (ViewModelSubtitle) != null ? ViewModelSubtitle.get() : null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                android.databinding.ObservableField<String> ViewModelName =
                        viewModel != null
                                ? viewModel.name
                                : null;
                updateRegistration(1, ViewModelName);

                viewModelName = (ViewModelName) != null ? ViewModelName.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                android.databinding.ObservableField<String> ViewModelImage =
                        viewModel != null
                                ? viewModel.imageUrl
                                : null;
                updateRegistration(2, ViewModelImage);

                viewModelImage = (ViewModelImage) != null ? ViewModelImage.get() : null;
            }
        }

        if ((dirtyFlags & 0x20L) != 0L) {

            this.mboundView0.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives the URL string, which is null when there is no model or the field holds
            // null.
            ViewBindings.loadImage(this.itemImage, viewModelImage);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, viewModelName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The intro field feeds itemSubTitle.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemSubTitle, viewModelSubtitle);
        }
    }

    // Click callback of the root view
    @Override
    public final void _internalCallbackOnClick(int sourceId) {

        // Both fields are read at click time; the model passed on may be null, and a null listener
        // drops the click.
        LessonTypeItem viewModel = mViewModel;

        LessonTypeItem.LessonTypeItemCallback listener = mListener;

        boolean listenerNotNull = (listener != null);
        if (listenerNotNull) {

            listener.onItemClick(viewModel);
        }
    }

    /**
     * Only entry point: the root must carry the tag layout/edu_medical_item_course_tag_0,
     * otherwise a RuntimeException with the actual tag is thrown.
     */
    @NonNull
    public static CourseTagItemBinding bind(
            @NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent
    ) {

        if (!"layout/edu_medical_item_course_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseTagItemBinding(bindingComponent, view);
    }
}
