/*
 * Binds a news row to a NewsItem, with the image in mboundView1, the title in mboundView2 and the
 * snippet in mboundView3. The model's snippet, image and title ObservableFields are registered in
 * slots 0 to 2 during executeBindings(), so setting one marks its own bit and refreshes just that
 * view. Setters and callbacks OR bits into mDirtyFlags and request a rebind, and the pass takes
 * and clears them under the lock. Clicks on the root reach whichever listener is held at click
 * time.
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
import com.calvera.edu.medical.model.NewsItem;

public final class MainNewsItemBinding
        extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private NewsItem mViewModel;

    @Nullable
    private NewsItem.NewsItemListener mListener;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    /**
     * Bits: 0x1 snippet, 0x2 image, 0x4 title, 0x8 listener, 0x10 view model and 0x20 setup; the
     * constructor replaces -1 with 0x20.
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
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private MainNewsItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 snippet, 1 image, 2 title, matching the switch in onFieldChange(int, int).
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
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 0x20 lies in every mask, so the first pass registers all three fields, fills all
            // three views and installs the click listener.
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

    /**
     * Bit 0x8 is in no mask of executeBindings(), so no view changes; clicks read mListener
     * directly, so the new listener is used from the next click.
     */
    public final void setListener(@Nullable NewsItem.NewsItemListener Listener) {

        this.mListener = Listener;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(20);

        super.requestRebind();
    }

    /**
     * Bit 0x10 falls in masks 0x31, 0x32 and 0x34, so all three fields are re-read and
     * re-registered against the new model; the model object itself is not observed.
     */
    public final void setViewModel(@Nullable NewsItem ViewModel) {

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
        // Any slot outside 0 to 2 returns false, which leaves the flags unchanged and schedules no
        // rebind.
        switch (localFieldId) {
            case 0:
                retVal = onChangeViewModelSnippet(fieldId);
                break;
            case 1:
                retVal = onChangeViewModelImage(fieldId);
                break;
            case 2:
                retVal = onChangeViewModelTitle(fieldId);
                break;
            default:
                retVal = false;
                break;
        }
        return retVal;
    }

    private boolean onChangeViewModelSnippet(int fieldId) {
        // Field id 0, which the snippet field reports when set, marks only bit 0x1; any other id
        // returns false.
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

    private boolean onChangeViewModelImage(int fieldId) {
        // Marks only bit 0x2, which reloads only the image.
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

    private boolean onChangeViewModelTitle(int fieldId) {
        // Marks only bit 0x4, which refreshes only the title.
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
        String viewModelImage = null;
        NewsItem viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelSubtitle = null;

        // 0x37 leaves out the listener bit 0x8. Example: a title change gives 0x4; 0x4 & 0x31 = 0,
        // 0x4 & 0x32 = 0 and 0x4 & 0x34 = 0x4, so only the title is re-read and set.
        if ((dirtyFlags & 0x37L) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                android.databinding.ObservableField<String> ViewModelSubtitle =
                        viewModel != null
                                ? viewModel.snippet
                                : null;
                // Moves the slot 0 observer to the current model's snippet field, whose value ends
                // up in mboundView3; with no model it is null.
                updateRegistration(0, ViewModelSubtitle);

                viewModelSubtitle = (ViewModelSubtitle) != null ? ViewModelSubtitle.get() : null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                android.databinding.ObservableField<String> ViewModelImage =
                        viewModel != null
                                ? viewModel.image
                                : null;
                updateRegistration(1, ViewModelImage);

                viewModelImage = (ViewModelImage) != null ? ViewModelImage.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                android.databinding.ObservableField<String> ViewModelTitle =
                        viewModel != null
                                ? viewModel.title
                                : null;
                updateRegistration(2, ViewModelTitle);

                viewModelTitle = (ViewModelTitle) != null ? ViewModelTitle.get() : null;
            }
        }

        if ((dirtyFlags & 0x20L) != 0L) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Receives the image URL string, which is null when there is no model or the field
            // holds null.
            ViewBindings.loadImage(this.mboundView1, viewModelImage);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitle);
        }
    }

    // Click callback of the root view
    @Override
    public final void _internalCallbackOnClick(int sourceId) {

        // Read at click time, so the listener gets whatever model is bound then, which may be
        // null; with no listener the click is dropped.
        NewsItem viewModel = mViewModel;

        NewsItem.NewsItemListener listener = mListener;

        boolean listenerNotNull = (listener != null);
        if (listenerNotNull) {

            listener.onNewsClick(viewModel);
        }
    }

    /**
     * Only entry point: a root without the tag layout/edu_medical_item_main_news_0 fails with a
     * RuntimeException naming its actual tag.
     */
    @NonNull
    public static MainNewsItemBinding bind(
            @NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent
    ) {

        if (!"layout/edu_medical_item_main_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainNewsItemBinding(bindingComponent, view);
    }
}
