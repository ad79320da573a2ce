/*
 * Binds an activity layout whose root LinearLayout holds an included toolbar binding and a
 * FrameLayout content area. It copies the values of a ToolbarStyle's observable fields, plus two
 * listeners and a marker object, onto that toolbar binding. Each setter or observed field change
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits, re-reads only the values whose bits are set, pushes them into the toolbar and finally runs
 * the toolbar's own pending bindings. Bits 0x1 to 0x800 belong to the twelve observable slots,
 * 0x1000 to 0x8000 to the four setters, and 0x10000 to the first full bind. Instances come only
 * from bind, which checks the root view's tag first.
 */
package com.calvera.bind.toolbar;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calvera.bind.R;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;

public final class ActivityToolbarBinding extends ViewDataBinding {

    /**
     * Include table built in the static block: the root view (slot 0) includes the toolbar layout,
     * whose binding lands in slot 1 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the main layout's id to slot 2, so mapBindings puts that FrameLayout at bindings[2].
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout mainLayout;

    @Nullable
    public final BaseToolbarBinding toolbar;

    @Nullable
    private ToolbarListeners.CloseListener mListener;

    @Nullable
    private ToolbarStyle mViewModel;

    @Nullable
    private ToolbarListeners.ToolbarMarker mMenuModel;

    @Nullable
    private ToolbarListeners.BackListener mNavigator;

    /**
     * Mask of pending changes, read and written only inside synchronized(this); the constructor
     * replaces the initial -1 with 0x10000 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    private ActivityToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the count of observable slots, matching local field ids 0 to 11 handled in
        // onFieldChange.
        super(bindingComponent, root, 12);
        // The three-element result holds the root LinearLayout at 0, the included toolbar binding
        // at 1 and the main FrameLayout at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mainLayout = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (BaseToolbarBinding) bindings[1];
        // Registers the included toolbar as a child binding of this one.
        setContainedBinding(toolbar);
        setRootTag(root);
        synchronized (this) {
                // 0x10000 is part of every mask tested in executeBindings (for example 0x12001,
                // 0x14000, 0x11000, 0x18000), so the first pass writes every toolbar property even
                // if no setter was ever called.
                this.mDirtyFlags = 0x10000L;
        }
        toolbar.initDirtyFlags();
        requestRebind();
    }
    /**
     * Reports pending work if this binding has any dirty bit or the toolbar child has its own; the
     * lock is released before the child is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 makes the next executeBindings pass hand this object, null included, to
     * toolbar.setBackListener.
     */
    public void setListener(@Nullable ToolbarListeners.CloseListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 appears in every per-field mask, so a new model makes the next pass re-read and
     * re-register all field slots against it; with null, each slot is unregistered and the toolbar
     * gets defaults (null drawables and text, zero ints, shadow VISIBLE).
     */
    public void setViewModel(@Nullable ToolbarStyle ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 makes the next pass call toolbar.setActionItem with the now-null menu model.
     */
    public void clearMenuModel() {
        this.mMenuModel = null;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 makes the next pass pass this object to toolbar.setMenuListener.
     */
    public void setNavigator(@Nullable ToolbarListeners.BackListener Navigator) {
        this.mNavigator = Navigator;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Called with the slot number given to updateRegistration when that observable changes;
     * returning true makes the binding schedule a rebind, while unknown slots return false and are
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon(fieldId);
            case 1 :
                return onChangeViewModelCount(fieldId);
            case 2 :
                return onChangeViewModelPosition(fieldId);
            case 3 :
                return onChangeViewModelTitle(fieldId);
            case 4 :
                return onChangeViewModelColor(fieldId);
            case 5 :
                return onChangeViewModelFlag(fieldId);
            case 6 :
                return onChangeViewModelTextColor(fieldId);
            case 7 :
                return onChangeViewModelPadding(fieldId);
            case 8 :
                return onChangeViewModelSubtitle(fieldId);
            case 9 :
                return onChangeViewModelBackIcon(fieldId);
            case 10 :
                return onChangeViewModelVisible(fieldId);
            case 11 :
                return onChangeViewModelHint(fieldId);
        }
        return false;
    }
    /**
     * Slot 0 tracks ViewModel.icon; bit 0x1 selects the setEndIcon update. Each handler below
     * marks its bit only when fieldId is BR._all.
     */
    private boolean onChangeViewModelIcon(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 tracks ViewModel.navigationMode; bit 0x2 selects setNavigationMode.
     */
    private boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 tracks ViewModel.iconPadding; bit 0x4 selects setIconPadding.
     */
    private boolean onChangeViewModelPosition(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 tracks ViewModel.title; bit 0x8 selects setSubtitle.
     */
    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 tracks ViewModel.titleGravity; bit 0x10 selects setTitleGravity.
     */
    private boolean onChangeViewModelColor(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 tracks ViewModel.titlePadding; bit 0x40 selects setTitlePadding.
     */
    private boolean onChangeViewModelTextColor(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 tracks ViewModel.backIcon; bit 0x80 selects the write to toolbar.mDrawableIndex.
     */
    private boolean onChangeViewModelPadding(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 tracks ViewModel.rightText; bit 0x100 selects setTitle.
     */
    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 tracks ViewModel.rightIcon; bit 0x200 selects setIcon.
     */
    private boolean onChangeViewModelBackIcon(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 tracks ViewModel.shadowHidden; bit 0x400 selects the shadow visibility update.
     */
    private boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 tracks ViewModel.subtitle; bit 0x800 selects setActionText.
     */
    private boolean onChangeViewModelHint(int fieldId) {
        if (fieldId == com.calvera.bind.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reads only the inputs whose bits are set, then writes each to the toolbar under the same
     * mask it was read with.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleGravity = 0;
        Drawable viewModelEndIcon = null;
        Drawable viewModelIcon = null;
        int viewModelIconPadding = 0;
        int viewModelNavigationMode = 0;
        ToolbarListeners.CloseListener Listener = mListener;
        int viewModelTitlePadding = 0;
        ToolbarListeners.ToolbarMarker menuModel = mMenuModel;
        String viewModelSubtitle = null;
        ToolbarStyle ViewModel = mViewModel;
        String viewModelTitle = null;
        ToolbarListeners.BackListener navigator = mNavigator;
        int viewModelBackIcon = 0;
        int viewModelShadowVisible = 0;
        String viewModelActionText = null;

        // This gate is the union of the per-field masks below, so a pass started only by the
        // listener setters skips reading the model entirely.
        if ((dirtyFlags & 0x12fdfL) != 0) {
            if ((dirtyFlags & 0x12001L) != 0) {
                ObservableField<Drawable> viewModelEndIconField = null;
                    if (ViewModel != null) {
                        viewModelEndIconField = ViewModel.icon;
                    }
                // Moves slot 0's listener onto the current observable, or drops it when the model
                // is null, so later changes to it reach onFieldChange as id 0.
                updateRegistration(0, viewModelEndIconField);

                    if (viewModelEndIconField != null) {
                        viewModelEndIcon = viewModelEndIconField.get();
                    }
            }
            if ((dirtyFlags & 0x12002L) != 0) {
                ObservableInt viewModelNavigationModeField = null;
                    if (ViewModel != null) {
                        viewModelNavigationModeField = ViewModel.navigationMode;
                    }
                updateRegistration(1, viewModelNavigationModeField);

                    if (viewModelNavigationModeField != null) {
                        viewModelNavigationMode = viewModelNavigationModeField.get();
                    }
            }
            if ((dirtyFlags & 0x12004L) != 0) {
                ObservableInt viewModelIconPaddingField = null;
                    if (ViewModel != null) {
                        viewModelIconPaddingField = ViewModel.iconPadding;
                    }
                updateRegistration(2, viewModelIconPaddingField);

                    if (viewModelIconPaddingField != null) {
                        viewModelIconPadding = viewModelIconPaddingField.get();
                    }
            }
            if ((dirtyFlags & 0x12008L) != 0) {
                ObservableField<String> viewModelSubtitleField = null;
                    if (ViewModel != null) {
                        // ViewModel.title is read into viewModelSubtitle and later goes to
                        // toolbar.setSubtitle.
                        viewModelSubtitleField = ViewModel.title;
                    }
                updateRegistration(3, viewModelSubtitleField);

                    if (viewModelSubtitleField != null) {
                        viewModelSubtitle = viewModelSubtitleField.get();
                    }
            }
            if ((dirtyFlags & 0x12010L) != 0) {
                ObservableInt viewModelTitleGravityField = null;
                    if (ViewModel != null) {
                        viewModelTitleGravityField = ViewModel.titleGravity;
                    }
                updateRegistration(4, viewModelTitleGravityField);

                    if (viewModelTitleGravityField != null) {
                        viewModelTitleGravity = viewModelTitleGravityField.get();
                    }
            }
            if ((dirtyFlags & 0x12040L) != 0) {
                ObservableInt viewModelTitlePaddingField = null;
                    if (ViewModel != null) {
                        viewModelTitlePaddingField = ViewModel.titlePadding;
                    }
                updateRegistration(6, viewModelTitlePaddingField);

                    if (viewModelTitlePaddingField != null) {
                        viewModelTitlePadding = viewModelTitlePaddingField.get();
                    }
            }
            if ((dirtyFlags & 0x12080L) != 0) {
                ObservableInt viewModelBackIconField = null;
                    if (ViewModel != null) {
                        viewModelBackIconField = ViewModel.backIcon;
                    }
                updateRegistration(7, viewModelBackIconField);

                    if (viewModelBackIconField != null) {
                        viewModelBackIcon = viewModelBackIconField.get();
                    }
            }
            if ((dirtyFlags & 0x12100L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                    if (ViewModel != null) {
                        // ViewModel.rightText is read into viewModelTitle and later goes to
                        // toolbar.setTitle.
                        viewModelTitleField = ViewModel.rightText;
                    }
                updateRegistration(8, viewModelTitleField);

                    if (viewModelTitleField != null) {
                        viewModelTitle = viewModelTitleField.get();
                    }
            }
            if ((dirtyFlags & 0x12200L) != 0) {
                ObservableField<Drawable> viewModelIconField = null;
                    if (ViewModel != null) {
                        viewModelIconField = ViewModel.rightIcon;
                    }
                updateRegistration(9, viewModelIconField);

                    if (viewModelIconField != null) {
                        viewModelIcon = viewModelIconField.get();
                    }
            }
            if ((dirtyFlags & 0x12400L) != 0) {
                ObservableBoolean viewModelShadowHiddenField = null;
                    if (ViewModel != null) {
                        viewModelShadowHiddenField = ViewModel.shadowHidden;
                    }
                updateRegistration(10, viewModelShadowHiddenField);

                boolean viewModelShadowHidden = false;
                    if (viewModelShadowHiddenField != null) {
                        viewModelShadowHidden = viewModelShadowHiddenField.get();
                    }

                    if((dirtyFlags & 0x12400L) != 0) {
                        if(viewModelShadowHidden) {
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x20000L;
                        }
                    }

                    // Example: shadowHidden true gives View.GONE; a null model or field leaves it
                    // false, giving View.VISIBLE.
                    viewModelShadowVisible = viewModelShadowHidden ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x12800L) != 0) {
                ObservableField<String> viewModelActionTextField = null;
                    if (ViewModel != null) {
                        viewModelActionTextField = ViewModel.subtitle;
                    }
                updateRegistration(11, viewModelActionTextField);

                    if (viewModelActionTextField != null) {
                        viewModelActionText = viewModelActionTextField.get();
                    }
            }
        }
        // Each write is gated by the mask its value was read under, so a local still holding its
        // default is never pushed to the toolbar.
        if ((dirtyFlags & 0x12400L) != 0) {
            this.toolbar.shadowView.setVisibility(viewModelShadowVisible);
        }
        if ((dirtyFlags & 0x12080L) != 0) {
            this.toolbar.mDrawableIndex = viewModelBackIcon;
        }
        // 0x14000 is set only by clearMenuModel or the initial bind.
        if ((dirtyFlags & 0x14000L) != 0) {
            this.toolbar.setActionItem(menuModel);
        }
        if ((dirtyFlags & 0x11000L) != 0) {
            this.toolbar.setBackListener(Listener);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.toolbar.setMenuListener(navigator);
        }
        if ((dirtyFlags & 0x12008L) != 0) {
            this.toolbar.setSubtitle(viewModelSubtitle);
        }
        if ((dirtyFlags & 0x12800L) != 0) {
            this.toolbar.setActionText(viewModelActionText);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            this.toolbar.setEndIcon(viewModelEndIcon);
        }
        if ((dirtyFlags & 0x12010L) != 0) {
            this.toolbar.setTitleGravity(viewModelTitleGravity);
        }
        if ((dirtyFlags & 0x12040L) != 0) {
            this.toolbar.setTitlePadding(viewModelTitlePadding);
        }
        if ((dirtyFlags & 0x12100L) != 0) {
            this.toolbar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 0x12200L) != 0) {
            this.toolbar.setIcon(viewModelIcon);
        }
        if ((dirtyFlags & 0x12002L) != 0) {
            this.toolbar.setNavigationMode(viewModelNavigationMode);
        }
        if ((dirtyFlags & 0x12004L) != 0) {
            this.toolbar.setIconPadding(viewModelIconPadding);
        }
        // Runs the child's bindings after all of its setters have been called, so it applies this
        // pass's values together.
        executeBindingsOn(toolbar);
    }

    /**
     * Fails with a RuntimeException naming the found tag when the root's tag is null or belongs to
     * another layout.
     */
    @NonNull
    public static ActivityToolbarBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/bind_base_activity_toolbar_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityToolbarBinding(bindingComponent, root);
    }
    static {
        // Sized to the three binding slots; only the root (index 0) declares an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"bind_base_toolbar"}, new int[]{1}, new int[]{R.layout.bind_base_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bind_base_main_layout, 2);
    }
}
