/*
 * Binds a search toolbar layout of ten views to a ToolbarViewModel and passes clicks, focus
 * changes and text edits to a ToolbarCallbacks.ItemEventHandler. The setters and the observable
 * change callbacks only OR bits into dirtyFlags and request a rebind. Later, executeBindings()
 * takes and clears those bits under the lock, reads the changed observables, re-registers each one
 * under its slot and writes only the views whose inputs changed. Text typed into searchEdit flows
 * back into viewModel.keyword, and the click listeners route events to the presenter by id.
 * Listeners are attached only in a pass where markAllDirty()'s bit is set, so that call must come
 * before the first pass; the constructor makes it.
 */
package com.calvera.bind.toolbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calvera.bind.adapter.ViewAnimations;
import com.calvera.bind.view.toolbar.model.ToolbarCallbacks;
import com.calvera.bind.view.toolbar.model.ToolbarViewModel;

/**
 * Generated-style binding for the search toolbar layout. It pushes ToolbarViewModel observables
 * into the views and routes view events back to the presenter. The low 16 bits of dirtyFlags mark
 * which inputs changed. The higher bits are set only inside executeBindings(), on a local copy, to record which
 * branch of a condition applies during that pass.
 */
public final class BaseToolbarSearchBinding extends ViewDataBinding implements android.databinding.generated.callback.AfterTextChanged.Listener,
        android.databinding.generated.callback.OnClickListener.Listener,
        android.databinding.generated.callback.OnFocusChangeListener.Listener {

    /**
     * No included layouts are declared, so mapBindings() resolves only the views tagged in this
     * layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id alone, so all ten views come from the tagged entries that
     * mapBindings() returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Sits at array slot 1. A click reports callback id 1, and the view is visible only while the
     * model has a left drawable.
     */
    @NonNull
    public final FrameLayout backFrame;
    /**
     * A click reports callback id 7 and reaches presenter.onRemoveFrom() with the handler.
     */
    @NonNull
    public final FrameLayout clearFrame;
    /**
     * Shows the model's query text and is hidden (GONE) whenever that query is null.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Shows the model's searchText only while clearable is true, and carries the right drawable
     * only while clearable is false.
     */
    @NonNull
    public final TextView searchText;
    /**
     * Root of the layout (array slot 0). Its background is built from the int read from
     * selectedIndex, treated as a color.
     */
    @NonNull
    private final LinearLayout leftLayout;
    /**
     * Holds the hint text and the left drawable on one of four sides. It is rotated each time
     * clearable is re-evaluated.
     */
    @NonNull
    private final TextView hintText;
    /**
     * Handed to ViewAnimations.animateSlide() with the current clearable value whenever the hint
     * rotation runs.
     */
    @NonNull
    private final LinearLayout rightLayout;
    @NonNull
    private final ImageView iconImage;
    /**
     * Two-way field: keyword is written into it, and searchTextListener writes its edits back into
     * keyword.
     */
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final View shadowView;
    /**
     * These wrappers are built once in the constructor and attached only in a pass where bit
     * 0x8000 is set. Each one forwards its event to the matching _internalCallback method of this
     * binding.
     */
    @Nullable
    private final View.OnClickListener iconClickListener;
    @Nullable
    private final View.OnClickListener editClickListener;
    @Nullable
    private final View.OnClickListener clearClickListener;
    @Nullable
    private final View.OnFocusChangeListener editFocusListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    /**
     * Installed together with searchTextListener through setTextWatcher(). It drives
     * _internalCallbackAfterTextChanged() after each edit.
     */
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged searchTextAttrChanged;
    @Nullable
    private final View.OnClickListener titleClickListener;
    /**
     * Read only by the title, clear and back click callbacks, which pass it to the presenter. No
     * view update depends on it.
     */
    @Nullable
    private ToolbarCallbacks.ItemListener handler;
    /**
     * Source of every bound value. Each callback passes it to the presenter as is, even when it is
     * null.
     */
    @Nullable
    private ToolbarViewModel viewModel;
    /**
     * Receives every view event. While it is null, each callback returns without doing anything.
     */
    @Nullable
    private ToolbarCallbacks.ItemEventHandler presenter;
    /**
     * Inverse half of the two-way keyword binding. It reads the edit text and stores it in
     * viewModel.keyword, and does nothing when the model or its keyword field is null. If slot 5
     * is registered, that set() fires onChangeKeyword(), which raises 0x20 so the next pass writes
     * keyword back into searchEdit.
     */
    private android.databinding.InverseBindingListener searchTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String searchEditTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            ToolbarViewModel viewModelObject = viewModel;
            boolean viewModelObjectJavaLangObjectRaw = viewModelObject != null;
            if (viewModelObjectJavaLangObjectRaw) {
                ObservableField<String> viewModelKeyword = viewModelObject.keyword;
                boolean viewModelKeywordJavaLangObjectRaw = viewModelKeyword != null;
                if (viewModelKeywordJavaLangObjectRaw) {
                    viewModelKeyword.set(searchEditTextString);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's markAllDirty() replaces it with 0x8000
     * before any pass can run.
     */
    private long dirtyFlags = -1L;

    private BaseToolbarSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 here matches the twelve observable slots, 0 to 11, that onFieldChange(int, int) dispatches
        // on.
        super(bindingComponent, root, 12);
        // Ten tagged views are collected. The casts below rely on that tag order, so index 0 is
        // the root LinearLayout and index 9 is the shadow view.
        Object[] arrayOfObject = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        backFrame = (FrameLayout) arrayOfObject[1];
        // Each view's binding tag is cleared once the view has been found and stored.
        backFrame.setTag(null);
        clearFrame = (FrameLayout) arrayOfObject[7];
        clearFrame.setTag(null);
        titleText = (TextView) arrayOfObject[3];
        titleText.setTag(null);
        searchText = (TextView) arrayOfObject[8];
        searchText.setTag(null);
        leftLayout = (LinearLayout) arrayOfObject[0];
        leftLayout.setTag(null);
        hintText = (TextView) arrayOfObject[2];
        hintText.setTag(null);
        rightLayout = (LinearLayout) arrayOfObject[4];
        rightLayout.setTag(null);
        iconImage = (ImageView) arrayOfObject[6];
        iconImage.setTag(null);
        searchEdit = (EditText) arrayOfObject[5];
        searchEdit.setTag(null);
        shadowView = (View) arrayOfObject[9];
        shadowView.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The number given to each click listener is the id that _internalCallbackOnClick(int) later switches on. Id 1 is
        // back, 2 is title, 4 is the edit field, 6 is the icon and 7 is clear.
        iconClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        editClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        clearClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        // There is only one focus listener and one after-text listener, so their callbacks carry
        // no id to switch on.
        editFocusListener = new android.databinding.generated.callback.OnFocusChangeListener(this);
        backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        searchTextAttrChanged = new android.databinding.generated.callback.AfterTextChanged(this);
        titleClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Ends construction with only the 0x8000 bit set and a rebind requested. The first pass
        // therefore installs all listeners and writes every view.
        markAllDirty();
    }

    @NonNull
    public static BaseToolbarSearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, including a null tag, before any
        // cast or mapping is tried.
        if (!"layout/bind_base_toolbar_search_0".equals(view.getTag()))
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        return new BaseToolbarSearchBinding(bindingComponent, view);
    }

    public final void markAllDirty() {
        synchronized (this) {
            // This replaces the flags rather than ORing them in. 0x8000 is part of every update
            // mask used in executeBindings() (0xa... = 0x8000 | 0x2000), so this single bit forces every view to
            // be rewritten. It also makes the listeners be installed again.
            dirtyFlags = 32768L;
        }
        // Schedules executeBindings(). Repeated calls before that pass still leave only the 0x8000
        // bit pending.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is still set. executeBindings() clears the field to 0 before it
            // computes, so changes made during a pass are kept for the next one.
            return dirtyFlags != 0;
        }
    }

    /**
     * Stores the listener that title, clear and back clicks hand to the presenter. Because no view
     * reads it, a change takes effect at the next such click.
     */
    public final void setHandler(@Nullable ToolbarCallbacks.ItemListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Each setter raises its own bit. Handler is 0x1000, viewModel is 0x2000 and presenter
            // is 0x4000. Only 0x2000 appears in the masks in executeBindings(), because handler and presenter
            // are read only when an event fires.
            dirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding under property id 41 before the rebind is requested.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Replacing the model raises 0x2000, which is part of every first-stage mask. Each observable
     * those blocks own is therefore read again and registered again from the new model.
     */
    public final void setViewModel(@Nullable ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The new presenter is used from the next event on. Its 0x4000 bit leads to no view writes.
     */
    public final void setPresenter(@Nullable ToolbarCallbacks.ItemEventHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean value = false;
        switch (localFieldId) {
            case 0: {
                value = onChangeLeftDrawable(fieldId);
                break;
            }
            case 1: {
                value = onChangeLeftTint(fieldId);
                break;
            }
            case 2: {
                value = onChangeRightTint(fieldId);
                break;
            }
            case 3: {
                value = onChangeQuery(fieldId);
                break;
            }
            case 4: {
                value = onChangeClearable(fieldId);
                break;
            }
            case 5: {
                value = onChangeKeyword(fieldId);
                break;
            }
            case 6: {
                value = onChangeLeftVisibility(fieldId);
                break;
            }
            case 7: {
                value = onChangeRightVisibility(fieldId);
                break;
            }
            case 8: {
                value = onChangeSelectedIndex(fieldId);
                break;
            }
            case 9: {
                value = onChangeSearchText(fieldId);
                break;
            }
            case 10: {
                value = onChangeRightDrawable(fieldId);
                break;
            }
            case 11: {
                value = onChangeHint(fieldId);
                break;
            }
        }
        return value;
    }

    /**
     * Slot 0 (leftDrawable) maps to bit 0x1. Every handler below follows the same pattern, for
     * example slot 4 (clearable) maps to 0x10 and slot 10 (rightDrawable) maps to 0x400.
     */
    private boolean onChangeLeftDrawable(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLeftTint(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRightTint(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeQuery(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClearable(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeKeyword(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLeftVisibility(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRightVisibility(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectedIndex(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchText(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRightDrawable(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHint(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and is handled in the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableField<Drawable> viewModelLeftDrawable = null;
        int searchTextDrawablePadding = 0;
        Drawable leftDrawable = null;
        int selectedIndex = 0;
        String keyword = null;
        int titleVisibility = 0;
        boolean hasLeftDrawable = false;
        ToolbarViewModel viewModel = this.viewModel;
        int backVisibility = 0;
        String query = null;
        int hintTextDrawablePadding = 0;
        boolean rightDrawableAtRight = false;
        boolean clearable;
        String hint;
        // 0xafff covers the twelve slot bits plus 0x2000 and 0x8000, but not 0x1000 or 0x4000. For
        // example, a pass caused only by setHandler() skips this whole stage and writes no view.
        if ((dirtyFlags & 0xafffL) != 0L) {
            // The left drawable is needed for the back frame and for the hint drawables, so it is
            // re-read when either the drawable (0x1) or the left position (0x40) changed.
            if ((dirtyFlags & 0xa041L) != 0L) {
                if (viewModel != null) {
                    viewModelLeftDrawable = viewModel.leftDrawable;
                }
                // Registration happens even when the field is null, so a later change to a newly
                // set field still reaches slot 0.
                updateRegistration(0, viewModelLeftDrawable);
                if (viewModelLeftDrawable != null) {
                    leftDrawable = viewModelLeftDrawable.get();
                }
                hasLeftDrawable = leftDrawable != null;
                if ((dirtyFlags & 0xa041L) != 0L) {
                    if (hasLeftDrawable) {
                        // These bits enable the four leftDrawablePosition comparisons further
                        // down. Without a drawable, the opposite bits are set instead and those
                        // comparisons are skipped.
                        dirtyFlags = dirtyFlags | 0x200000L | 0x2000000L | 0x80000000000L | 0x8000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x1000000L | 0x40000000000L | 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0xa001L) != 0L) {
                    if (hasLeftDrawable) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0xa001L) != 0L) {
                    // The back frame appears only when a left drawable exists.
                    backVisibility = hasLeftDrawable ? View.VISIBLE : View.GONE;
                }
            }
            // The int read from rightTint is used as the compound drawable padding of searchText.
            if ((dirtyFlags & 0xa004L) != 0L) {
                ObservableInt viewModelRightTint;
                if (viewModel != null) {
                    viewModelRightTint = viewModel.rightTint;
                } else {
                    viewModelRightTint = null;
                }
                updateRegistration(2, viewModelRightTint);
                if (viewModelRightTint != null) {
                    searchTextDrawablePadding = viewModelRightTint.get();
                }
            }
            if ((dirtyFlags & 0xa008L) != 0L) {
                ObservableField<String> viewModelQuery;
                if (viewModel != null) {
                    viewModelQuery = viewModel.query;
                } else {
                    viewModelQuery = null;
                }
                updateRegistration(3, viewModelQuery);
                if (viewModelQuery != null) {
                    query = viewModelQuery.get();
                } else {
                    query = null;
                }
                boolean hasQuery = query != null;
                if ((dirtyFlags & 0xa008L) != 0L) {
                    if (hasQuery) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                // A null query hides the title. An empty string still counts as present and keeps
                // it VISIBLE.
                titleVisibility = hasQuery ? View.VISIBLE : View.GONE;
            } else {
                query = null;
                titleVisibility = View.VISIBLE;
            }
            // clearable decides which of searchText's text and drawables are shown. It is
            // therefore re-read when leftTint (0x2), searchText (0x200) or rightDrawable (0x400)
            // change, as well as clearable itself (0x10).
            if ((dirtyFlags & 0xa612L) != 0L) {
                ObservableBoolean viewModelClearable;
                if (viewModel != null) {
                    viewModelClearable = viewModel.clearable;
                } else {
                    viewModelClearable = null;
                }
                updateRegistration(4, viewModelClearable);
                if (viewModelClearable != null) {
                    clearable = viewModelClearable.get();
                } else {
                    clearable = false;
                }
                if ((dirtyFlags & 0xa412L) != 0L) {
                    if (clearable) {
                        // Only the false bits (0x10000000, 0x40000000, 0x100000000,
                        // 0x100000000000) enable the right-drawable position tests. While
                        // clearable is true, the right drawable's position is never evaluated.
                        dirtyFlags = dirtyFlags | 0x20000000L | 0x80000000L | 0x200000000L | 0x200000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000000L | 0x40000000L | 0x100000000L | 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0xa210L) != 0L) {
                    if (clearable) {
                        // This bit makes the second stage read searchText, since that text is
                        // shown only while clearable is true.
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
            } else {
                clearable = false;
            }
            if ((dirtyFlags & 0xa020L) != 0L) {
                ObservableField<String> viewModelKeyword;
                if (viewModel != null) {
                    viewModelKeyword = viewModel.keyword;
                } else {
                    viewModelKeyword = null;
                }
                updateRegistration(5, viewModelKeyword);
                if (viewModelKeyword != null) {
                    keyword = viewModelKeyword.get();
                } else {
                    keyword = null;
                }
            } else {
                keyword = null;
            }
            if ((dirtyFlags & 0xa080L) != 0L) {
                ObservableInt viewModelRightVisibility;
                if (viewModel != null) {
                    viewModelRightVisibility = viewModel.rightVisibility;
                } else {
                    viewModelRightVisibility = null;
                }
                updateRegistration(7, viewModelRightVisibility);
                if (viewModelRightVisibility != null) {
                    // The int read from rightVisibility is used as the compound drawable padding
                    // of hintText.
                    hintTextDrawablePadding = viewModelRightVisibility.get();
                } else {
                    hintTextDrawablePadding = 0;
                }
            } else {
                hintTextDrawablePadding = 0;
            }
            if ((dirtyFlags & 0xa100L) != 0L) {
                ObservableInt viewModelSelectedIndex;
                if (viewModel != null) {
                    viewModelSelectedIndex = viewModel.selectedIndex;
                } else {
                    viewModelSelectedIndex = null;
                }
                updateRegistration(8, viewModelSelectedIndex);
                if (viewModelSelectedIndex != null) {
                    // This int is later converted to a drawable as a color and becomes
                    // leftLayout's background.
                    selectedIndex = viewModelSelectedIndex.get();
                } else {
                    selectedIndex = 0;
                }
            } else {
                selectedIndex = 0;
            }
            if ((dirtyFlags & 0xa800L) != 0L) {
                ObservableField<String> viewModelHint;
                if (viewModel != null) {
                    viewModelHint = viewModel.hint;
                } else {
                    viewModelHint = null;
                }
                updateRegistration(11, viewModelHint);
                if (viewModelHint != null) {
                    hint = viewModelHint.get();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
        } else {
            // Reached when only handler and/or presenter bits are pending, so every value stays
            // empty and no later write block matches.
            leftDrawable = null;
            hint = null;
            searchTextDrawablePadding = 0;
            clearable = false;
        }
        // a position value of 0, 1, 2 or 3 places a drawable on the left, top, right or bottom
        String searchTextValue;
        boolean rightDrawableAtTop;
        boolean rightDrawableAtLeft;
        boolean leftDrawableAtRight;
        boolean rightDrawableAtBottom;
        boolean leftDrawableAtLeft;
        boolean leftDrawableAtBottom;
        boolean leftDrawableAtTop;
        // Second stage: these masks test only the branch bits recorded above, so each block runs
        // only for the case the first stage chose.
        if ((dirtyFlags & 0x8980152200000L) != 0L) {
            if ((dirtyFlags & 0x100150000000L) != 0L) {
                ObservableInt viewModelLeftTint;
                if (viewModel != null) {
                    viewModelLeftTint = viewModel.leftTint;
                } else {
                    viewModelLeftTint = null;
                }
                updateRegistration(1, viewModelLeftTint);
                int rightDrawablePosition;
                if (viewModelLeftTint != null) {
                    // The int read from leftTint is the right drawable's position. For example, a
                    // value of 2 with clearable false makes rightDrawableAtRight true, raises
                    // 0x2000000000 and puts the right drawable on searchText's right side.
                    rightDrawablePosition = viewModelLeftTint.get();
                } else {
                    rightDrawablePosition = 0;
                }
                // Each side is tested only if its enabling bit was set. A matching side then sets
                // a bit that makes the right drawable be read further down.
                if ((dirtyFlags & 0x10000000L) != 0L) {
                    rightDrawableAtBottom = rightDrawablePosition == 3;
                    if ((dirtyFlags & 0x10000000L) != 0L) {
                        if (rightDrawableAtBottom) {
                            dirtyFlags |= 0x2000000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000000L;
                        }
                    }
                } else {
                    rightDrawableAtBottom = false;
                }
                if ((dirtyFlags & 0x100000000000L) != 0L) {
                    rightDrawableAtLeft = rightDrawablePosition == 0;
                    if ((dirtyFlags & 0x100000000000L) != 0L) {
                        if (rightDrawableAtLeft) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                } else {
                    rightDrawableAtLeft = false;
                }
                if ((dirtyFlags & 0x100000000L) != 0L) {
                    rightDrawableAtTop = rightDrawablePosition == 1;
                    if ((dirtyFlags & 0x100000000L) != 0L) {
                        if (rightDrawableAtTop) {
                            dirtyFlags |= 0x8000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }
                } else {
                    rightDrawableAtTop = false;
                }
                if ((dirtyFlags & 0x40000000L) != 0L) {
                    rightDrawableAtRight = rightDrawablePosition == 2;
                    if ((dirtyFlags & 0x40000000L) != 0L) {
                        if (rightDrawableAtRight) {
                            dirtyFlags |= 0x2000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000L;
                        }
                    }
                }
            } else {
                // The default false for every side leaves the right drawable unread and keeps
                // searchText's drawable slots null.
                rightDrawableAtRight = false;
                rightDrawableAtTop = false;
                rightDrawableAtBottom = false;
                rightDrawableAtLeft = false;
            }
            if ((dirtyFlags & 0x8080002200000L) != 0L) {
                ObservableInt viewModelLeftVisibility;
                if (viewModel != null) {
                    viewModelLeftVisibility = viewModel.leftVisibility;
                } else {
                    viewModelLeftVisibility = null;
                }
                updateRegistration(6, viewModelLeftVisibility);
                int leftDrawablePosition;
                // The int read from leftVisibility is the left drawable's position. For example, a
                // value of 1 with a drawable present sets leftDrawableAtTop, so hintText shows the
                // drawable on top.
                if (viewModelLeftVisibility != null) {
                    leftDrawablePosition = viewModelLeftVisibility.get();
                } else {
                    leftDrawablePosition = 0;
                }
                if ((dirtyFlags & 0x8000000000000L) != 0L) {
                    leftDrawableAtRight = leftDrawablePosition == 2;
                } else {
                    leftDrawableAtRight = false;
                }
                if ((dirtyFlags & 0x80000000000L) != 0L) {
                    leftDrawableAtBottom = leftDrawablePosition == 3;
                } else {
                    leftDrawableAtBottom = false;
                }
                if ((dirtyFlags & 0x2000000L) != 0L) {
                    leftDrawableAtTop = leftDrawablePosition == 1;
                } else {
                    leftDrawableAtTop = false;
                }
                if ((dirtyFlags & 0x200000L) != 0L) {
                    leftDrawableAtLeft = leftDrawablePosition == 0;
                } else {
                    leftDrawableAtLeft = false;
                }
            } else {
                leftDrawableAtLeft = false;
                leftDrawableAtTop = false;
                leftDrawableAtBottom = false;
                leftDrawableAtRight = false;
            }
            // Gated by the clearable-true bit set earlier, so searchText is read, and its slot 9
            // registered, only while clearable is true.
            if ((dirtyFlags & 0x800000000000L) != 0L) {
                ObservableField<String> viewModelSearchText;
                if (viewModel != null) {
                    viewModelSearchText = viewModel.searchText;
                } else {
                    viewModelSearchText = null;
                }
                updateRegistration(9, viewModelSearchText);
                if (viewModelSearchText != null) {
                    searchTextValue = viewModelSearchText.get();
                } else {
                    searchTextValue = null;
                }
            } else {
                searchTextValue = null;
            }
        } else {
            searchTextValue = null;
            leftDrawableAtLeft = false;
            rightDrawableAtRight = false;
            leftDrawableAtTop = false;
            leftDrawableAtBottom = false;
            leftDrawableAtRight = false;
            rightDrawableAtTop = false;
            rightDrawableAtBottom = false;
            rightDrawableAtLeft = false;
        }
        // Every side is forced false when there is no left drawable, so none of the hint's
        // drawable slots can receive a null-derived match.
        if ((dirtyFlags & 0xa041L) != 0L) {
            if (!hasLeftDrawable) {
                leftDrawableAtLeft = false;
            }
            if (!hasLeftDrawable) {
                leftDrawableAtTop = false;
            }
            if (!hasLeftDrawable) {
                leftDrawableAtBottom = false;
            }
            if (!hasLeftDrawable) {
                leftDrawableAtRight = false;
            }
            if ((dirtyFlags & 0xa041L) != 0L) {
                if (leftDrawableAtLeft) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xa041L) != 0L) {
                if (leftDrawableAtTop) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xa041L) != 0L) {
                if (leftDrawableAtBottom) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0xa041L) != 0L) {
                if (leftDrawableAtRight) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            leftDrawableAtRight = false;
            leftDrawableAtBottom = false;
            leftDrawableAtTop = false;
            leftDrawableAtLeft = false;
        }
        // While clearable is true the model's searchText is shown; while it is false the text is
        // cleared to null.
        String shownSearchText = (dirtyFlags & 0xa210L) != 0L ? !clearable ? null : searchTextValue : null;
        Drawable hintTextDrawableBottom;
        Drawable hintTextDrawableLeft;
        Drawable hintTextDrawableRight;
        Drawable hintTextDrawableTop;
        // At most one of the four is non-null, because a position value equals only one of 0 to 3.
        // The other sides are written as null, which removes a drawable left from an earlier
        // position.
        if ((dirtyFlags & 0xa041L) != 0L) {
            hintTextDrawableBottom = leftDrawableAtBottom ? leftDrawable : null;
            hintTextDrawableLeft = leftDrawableAtLeft ? leftDrawable : null;
            hintTextDrawableRight = leftDrawableAtRight ? leftDrawable : null;
            hintTextDrawableTop = leftDrawableAtTop ? leftDrawable : null;
        } else {
            hintTextDrawableBottom = null;
            hintTextDrawableLeft = null;
            hintTextDrawableRight = null;
            hintTextDrawableTop = null;
        }
        Drawable rightDrawable;
        // The right drawable is read, and slot 10 registered, only when one of the four position
        // tests matched. A change to rightDrawable still gets here because its bit 0x400 makes
        // clearable and the positions be re-evaluated.
        if ((dirtyFlags & 0x200a000080000L) != 0L) {
            ObservableField<Drawable> viewModelRightDrawable;
            if (viewModel != null) {
                viewModelRightDrawable = viewModel.rightDrawable;
            } else {
                viewModelRightDrawable = null;
            }
            updateRegistration(10, viewModelRightDrawable);
            if (viewModelRightDrawable != null) {
                rightDrawable = viewModelRightDrawable.get();
            } else {
                rightDrawable = null;
            }
        } else {
            rightDrawable = null;
        }
        Drawable rightDrawableLeft = (dirtyFlags & 0x100000000000L) != 0L ? rightDrawableAtLeft ? rightDrawable : null : null;
        Drawable rightDrawableRight = (dirtyFlags & 0x40000000L) != 0L ? rightDrawableAtRight ? rightDrawable : null : null;
        Drawable rightDrawableTop = (dirtyFlags & 0x100000000L) != 0L ? rightDrawableAtTop ? rightDrawable : null : null;
        Drawable rightDrawableBottom = (dirtyFlags & 0x10000000L) != 0L ? !rightDrawableAtBottom ? null : rightDrawable : null;
        Drawable searchTextDrawableTop;
        Drawable searchTextDrawableLeft;
        Drawable searchTextDrawableRight;
        Drawable searchTextDrawableBottom;
        // clearable true blanks all four of searchText's drawables. Otherwise the one side picked
        // above gets the right drawable.
        if ((dirtyFlags & 0xa412L) != 0L) {
            searchTextDrawableTop = clearable ? null : rightDrawableTop;
            searchTextDrawableLeft = clearable ? null : rightDrawableLeft;
            searchTextDrawableRight = clearable ? null : rightDrawableRight;
            searchTextDrawableBottom = clearable ? null : rightDrawableBottom;
        } else {
            searchTextDrawableLeft = null;
            searchTextDrawableTop = null;
            searchTextDrawableRight = null;
            searchTextDrawableBottom = null;
        }
        // Only markAllDirty() sets 0x8000, so listeners are attached once per full refresh rather
        // than on every observable change.
        if ((dirtyFlags & 0x8000L) != 0L) {
            this.backFrame.setOnClickListener(this.backClickListener);
            this.clearFrame.setOnClickListener(this.clearClickListener);
            this.titleText.setOnClickListener(this.titleClickListener);
            this.iconImage.setOnClickListener(this.iconClickListener);
            this.searchEdit.setOnClickListener(this.editClickListener);
            this.searchEdit.setOnFocusChangeListener(this.editFocusListener);
            // Attaches the after-text callback and the inverse listener in a single watcher, so
            // each edit both updates keyword and notifies the presenter.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, searchTextAttrChanged, searchTextListener);
        }
        // Each write block uses the same mask that computed its values, so a view is touched only
        // when one of its own inputs, the model or the full-refresh bit changed.
        if ((dirtyFlags & 0xa001L) != 0L) {
            this.backFrame.setVisibility(backVisibility);
        }
        if ((dirtyFlags & 0xa008L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, query);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xa412L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableBottom(this.searchText, searchTextDrawableBottom);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.searchText, searchTextDrawableLeft);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.searchText, searchTextDrawableRight);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.searchText, searchTextDrawableTop);
        }
        if ((dirtyFlags & 0xa004L) != 0L) {
            this.searchText.setCompoundDrawablePadding(searchTextDrawablePadding);
        }
        if ((dirtyFlags & 0xa210L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, shownSearchText);
        }
        if ((dirtyFlags & 0xa100L) != 0L) {
            // The selectedIndex int is turned into a color drawable before it is set as
            // leftLayout's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.leftLayout, android.databinding.adapters.Converters.convertColorToDrawable(selectedIndex));
        }
        if ((dirtyFlags & 0xa041L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableBottom(this.hintText, hintTextDrawableBottom);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.hintText, hintTextDrawableLeft);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.hintText, hintTextDrawableRight);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.hintText, hintTextDrawableTop);
        }
        if ((dirtyFlags & 0xa080L) != 0L) {
            this.hintText.setCompoundDrawablePadding(hintTextDrawablePadding);
        }
        if ((dirtyFlags & 0xa800L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hint);
        }
        // Runs whenever clearable, the model or a full refresh is pending, including the first
        // pass, so the animation also plays on the initial bind.
        if ((dirtyFlags & 0xa010L) != 0L) {
            // turns the hint view to 180 degrees while clearable, back to 0 otherwise
            View rotatedView = this.hintText;
            Boolean animate = true;
            Long duration = 200L;
            Boolean rotated = clearable;
            if (animate) {
                // Starts from the view's current rotation, so a change made mid-animation
                // continues from wherever the view is. For example, going from 90 degrees with
                // clearable false animates back to 0.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(rotatedView, View.ROTATION,
                        new float[]{rotatedView.getRotation(), rotated.booleanValue() ? 180.0F : 0.0F});
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(rotation);
                animatorSet.setInterpolator(new BounceInterpolator());
                animatorSet.setDuration(duration);
                animatorSet.start();
            }
            // Receives the same 200 ms duration as the rotation, together with the current
            // clearable value.
            ViewAnimations.animateSlide(this.rightLayout, true, 200L, clearable);
        }
        if ((dirtyFlags & 0xa020L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, keyword);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int variableId) {
        // Cases 4 and 6 pass only the model. Cases 1, 2 and 7 also pass handler. Any other id does
        // nothing.
        switch (variableId) {
            // Clicking the edit field reports onRemove(), the same call the focus change makes.
            case 4: {
                ToolbarViewModel viewModel = this.viewModel;
                ToolbarCallbacks.ItemEventHandler presenter = this.presenter;
                boolean hasListener = presenter != null;
                if (hasListener) {
                    presenter.onRemove(viewModel);
                }
                break;
            }
            // The icon click is the only event routed to onItemSelect().
            case 6: {
                ToolbarViewModel viewModel = this.viewModel;
                ToolbarCallbacks.ItemEventHandler presenter = this.presenter;
                boolean hasListener = presenter != null;
                if (hasListener) {
                    presenter.onItemSelect(viewModel);
                }
                break;
            }
            // Title (2) and clear (7) share this branch, so the presenter cannot tell them apart
            // through this call.
            case 2:
            case 7: {
                ToolbarViewModel viewModel = this.viewModel;
                ToolbarCallbacks.ItemListener handler = this.handler;
                ToolbarCallbacks.ItemEventHandler presenter = this.presenter;
                boolean hasListener = presenter != null;
                if (hasListener) {
                    // The title and clear actions pass handler as well, which may be null, unlike
                    // the edit and icon clicks.
                    presenter.onRemoveFrom(viewModel, handler);
                }
                break;
            }
            // The back click is the only event routed to onSelectFrom().
            case 1: {
                ToolbarViewModel viewModel = this.viewModel;
                ToolbarCallbacks.ItemListener handler = this.handler;
                ToolbarCallbacks.ItemEventHandler presenter = this.presenter;
                boolean hasListener = presenter != null;
                if (hasListener) {
                    presenter.onSelectFrom(viewModel, handler);
                }
                break;
            }
        }
    }

    /**
     * Fires on both gaining and losing focus, since no focus state is passed in. Each change
     * therefore calls onRemove() with the current model.
     */
    @Override
    public final void _internalCallbackOnFocusChange() {
        ToolbarViewModel viewModel = this.viewModel;
        ToolbarCallbacks.ItemEventHandler presenter = this.presenter;
        boolean hasListener = presenter != null;
        if (hasListener) {
            presenter.onRemove(viewModel);
        }
    }

    /**
     * Called after every edit to searchEdit, including edits made by setting keyword during a
     * pass. Each call reports onUpdate() with the current model.
     */
    @Override
    public final void _internalCallbackAfterTextChanged() {
        ToolbarViewModel viewModel = this.viewModel;
        ToolbarCallbacks.ItemEventHandler presenter = this.presenter;
        boolean hasListener = presenter != null;
        if (hasListener) {
            presenter.onUpdate(viewModel);
        }
    }
}
