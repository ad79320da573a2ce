/*
 * Binds the member_activity_me layout: a container, previous and next ImageViews, and a ViewPager
 * that callers reach directly. Clicks on the two buttons arrive through generated OnClickListener
 * instances tagged 1 and 2, and _internalCallbackOnClick routes them to whichever
 * MemberPageListener is current at click time. The view model is observed in slot 0, and the
 * property ids it reports map onto bits of dirtyFlags. executeBindings reads pageCount and
 * pageIndex from the model to decide whether each button is GONE or VISIBLE. The setters, the
 * field-change callbacks and executeBindings all share dirtyFlags under the instance lock.
 */
package com.calvera.membership.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvera.membership.R;
import com.calvera.membership.list.vm.MemberPageViewModel;

public final class MeActivityBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the ViewPager at bindings[3]. The two buttons and the container fill slots 0 to 2.
        sViewsWithIds.put(R.id.vp_member_me, 3);
    }

    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final ImageView prevButton;
    @Nullable
    private final View.OnClickListener prevClickListener;
    @NonNull
    private final ImageView nextButton;
    @Nullable
    private final View.OnClickListener nextClickListener;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Bit 1 means the model or all of its properties changed, bit 2 means the listener was set,
     * bit 4 means property 9 changed and bit 8 means property 18 changed. Bit 0x10 requests the
     * initial bind.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private MemberPageViewModel viewModel;
    @Nullable
    private MemberPageViewModel.MemberPageListener listener;

    private MeActivityBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // One observer slot. Slot 0 is the view model, registered in setViewModel.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        container = (RelativeLayout) bindings[0];
        container.setTag(null);
        prevButton = (ImageView) bindings[1];
        prevButton.setTag(null);
        nextButton = (ImageView) bindings[2];
        nextButton.setTag(null);
        viewPager = (ViewPager) bindings[3];
        setRootTag(view);
        // Ids 1 and 2 come back through _internalCallbackOnClick(int) to pick previous or next page.
        prevClickListener = new OnClickListener(this, 1);
        nextClickListener = new OnClickListener(this, 2);
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so the first pass attaches both click
            // listeners and sets both visibilities.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @NonNull
    public static MeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag ensures we are binding to the correct layout resource.
        Object tag = view.getTag();
        if (!"layout/member_activity_me_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MeActivityBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 设置点击事件监听器。
     *
     * @param listener the listener to receive events.
     */
    public final void setListener(@Nullable MemberPageViewModel.MemberPageListener listener) {
        // Bit 2 belongs to none of the masks in executeBindings, so setting a listener updates no
        // views. The click callbacks read this.listener when a click happens, so a new listener
        // takes effect without rebinding.
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * 设置ViewModel
     */
    public final void setViewModel(@Nullable MemberPageViewModel viewModel) {
        // Registering in slot 0 swaps the observer from any earlier model to this one, or removes
        // it when the argument is null.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangeViewModel(fieldId);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Each recognised property id sets its own bit and returns true. Unknown ids return false, so
     * they request no rebind.
     */
    private boolean onChangeViewModel(int index) {
        boolean result = true;
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
        } else if (index == 9) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        } else if (index == 18) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MemberPageViewModel viewModel = this.viewModel;
        int prevVisibility = View.VISIBLE;
        int nextVisibility = View.VISIBLE;

        // 0x1d is 0x10, 0x8, 0x4 and 0x1 combined. For example, property 9 alone gives 0x4: 0x4 &
        // 0x15 is non-zero but 0x4 & 0x19 is zero, so only the previous button's visibility is
        // recomputed.
        if ((dirtyFlags & 0x1dL) != 0L) {
            boolean viewModelFirstPage = false;
            if ((dirtyFlags & 0x15L) != 0L) {
                // first page: current page index is 0
                viewModelFirstPage = (viewModel != null) && viewModel.pageCount.get() == 0;
                if ((dirtyFlags & 0x15L) != 0L) {
                    if (viewModelFirstPage) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // firstPage ? GONE : VISIBLE
                prevVisibility = viewModelFirstPage ? View.GONE : View.VISIBLE;
            }

            boolean viewModelLastPage = false;
            if ((dirtyFlags & 0x19L) != 0L) {
                // last page: current page index is pageCount - 1
                viewModelLastPage = (viewModel != null) && viewModel.pageCount.get() == viewModel.pageIndex.get() - 1;
                if ((dirtyFlags & 0x19L) != 0L) {
                    if (viewModelLastPage) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // lastPage ? GONE : VISIBLE
                nextVisibility = viewModelLastPage ? View.GONE : View.VISIBLE;
            }
        }
        // Only the initial 0x10 pass attaches the listeners. They are final fields and never
        // change afterwards.
        if ((dirtyFlags & 0x10L) != 0L) {
            // setOnClickListener(OnClickListener l)
            this.prevButton.setOnClickListener(this.prevClickListener);

            // setOnClickListener(OnClickListener l)
            this.nextButton.setOnClickListener(this.nextClickListener);
        }
        // prevVisibility is applied only when it was recomputed above under the same mask, so the
        // VISIBLE default is never written by mistake.
        if ((dirtyFlags & 0x15L) != 0L) {
            // setVisibility(int visibility)
            this.prevButton.setVisibility(prevVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // setVisibility(int visibility)
            this.nextButton.setVisibility(nextVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Ids 1 and 2 match those given to the OnClickListener instances in the constructor. When
        // no listener is set, the click is dropped.
        switch (sourceId) {
            case 1: {
                MemberPageViewModel.MemberPageListener listener = this.listener;
                boolean listenerNull = listener == null;
                // listener.onPrevPage()
                if (!listenerNull) {
                    listener.onPrevPage();
                }
                break;
            }
            case 2: {
                MemberPageViewModel.MemberPageListener listener = this.listener;
                boolean listenerNull = listener == null;
                // listener.onNextPage()
                if (!listenerNull) {
                    listener.onNextPage();
                }
                break;
            }
            default:
                // NOOP
        }
    }
}
