/*
 * Binds a toolbar layout of a root RelativeLayout and six child views to twelve bindable values,
 * such as title, subtitle, icon, end icon, paddings, action text and two listeners. Each setter
 * records its change in the shared dirtyFlags word, and executeBindings() later reads that word,
 * derives visibility, clickability and drawable placement from it, and writes only the affected
 * views. Clicks on three views go through generated OnClickListener objects back into
 * _internalCallbackOnClick, which looks up the current listener field at click time. Instances
 * come only from bind(), which checks the root view's layout tag before building the binding.
 */
package com.calvera.bind.toolbar;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calvera.bind.view.toolbar.model.ToolbarListeners.BackListener;
import com.calvera.bind.view.toolbar.model.ToolbarListeners.CloseListener;
import com.calvera.bind.view.toolbar.model.ToolbarListeners.ToolbarMarker;

/**
 * Binds a six-view toolbar layout: each setter stores a value, sets its dirty bit and asks for a
 * rebind, and executeBindings() pushes only the changed values to the views. Bits 0x1 to 0x1000 mark changed
 * properties and 0x2000 marks "everything" on first bind; bits from 0x4000 upward name which
 * branch of a derived value was taken.
 */
public final class BaseToolbarBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings() finds only the seven
     * views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View at index 1 of the mapped array; its clicks go to callback 1, and its visibility follows
     * whether endIcon is set.
     */
    @NonNull
    public final FrameLayout navigationContainer;

    /**
     * View at index 2; it shows actionText, with endIcon drawn on the side picked by titleGravity
     * and spaced by titlePadding.
     */
    @NonNull
    private final TextView actionView;

    /**
     * View at index 3; it is visible only when an icon or a title is set, and its clicks go to
     * callback 2.
     */
    @NonNull
    public final FrameLayout actionContainer;

    /**
     * View at index 5; it shows the subtitle and is GONE while subtitle is null.
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * View at index 4; it shows the title, with icon drawn on the side picked by navigationMode.
     */
    @NonNull
    public final TextView titleView;

    /**
     * View at index 6; it is mapped and its tag is cleared, but executeBindings() writes no value
     * to it.
     */
    @NonNull
    public final View shadowView;

    /**
     * Null means no views are looked up by id, so every view in the array is found through its
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Click listener created with id 2, so the callback invokes menuListener.
     */
    @Nullable
    private final View.OnClickListener menuClickListener;

    /**
     * Click listener created with id 3, so the callback checks actionItem.
     */
    @Nullable
    private final View.OnClickListener subtitleClickListener;

    /**
     * Click listener created with id 1, so the callback invokes backListener.
     */
    @Nullable
    private final View.OnClickListener navigationClickListener;
    /**
     * Starts with every bit set. The constructor's initDirtyFlags() call then replaces this value
     * with the single full-refresh bit.
     */
    private long dirtyFlags = -1;

    private BaseToolbarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 0 tells the base class that this binding observes no observable fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, view, 0);
        // Walks the inflated hierarchy and returns the seven tagged views, with the root at index
        // 0 and the rest at the indices read below.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.navigationContainer = (FrameLayout) bindings[1];
        // Clearing each view's tag removes the binding marker that mapBindings() used to find it,
        // so the tag is free for other use.
        this.navigationContainer.setTag(null);
        this.actionContainer = (FrameLayout) bindings[3];
        this.actionContainer.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.actionView = (TextView) bindings[2];
        this.actionView.setTag(null);
        this.shadowView = (View) bindings[6];
        this.shadowView.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(view);
        // The second constructor argument is the callback id that _internalCallbackOnClick
        // switches on.
        this.menuClickListener = new OnClickListener(this, 2);
        this.subtitleClickListener = new OnClickListener(this, 3);
        this.navigationClickListener = new OnClickListener(this, 1);
        // This must run last, after every view field is assigned, because the bind pass it
        // schedules touches all of them.
        initDirtyFlags();
    }

    /**
     * Sets only the 0x2000 bit, which every mask in executeBindings() includes, so the next pass refreshes all
     * views, then schedules that pass.
     */
    public void initDirtyFlags() {
        // The lock guards dirtyFlags against setters and executeBindings() running on other
        // threads.
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the full-refresh bit set after construction, counts as a
        // pending binding.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every setter follows the same steps: store the value, set its own bit under the lock, notify
     * observers by property id, then request a rebind. The bit has to be set before requestRebind() so the
     * scheduled pass sees it.
     */
    public void setNavigationMode(@Nullable int navigationMode) {

        this.navigationMode = navigationMode;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setTitleGravity(@Nullable int titleGravity) {

        this.titleGravity = titleGravity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {

        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Bit 0x8 only decides whether navigationContainer is clickable; the listener stored here is
     * read again when a click arrives.
     */
    public void setBackListener(@Nullable CloseListener backListener) {

        this.backListener = backListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {

        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setActionItem(@Nullable ToolbarMarker actionItem) {

        this.actionItem = actionItem;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Bit 0x40 makes the next pass recompute the side drawables of titleView and the visibility of
     * actionContainer.
     */
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 0x80 only toggles whether actionContainer is clickable; a click calls onBack() on the
     * listener stored here.
     */
    public void setMenuListener(@Nullable BackListener menuListener) {
        this.menuListener = menuListener;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setActionText(@Nullable String actionText) {
        this.actionText = actionText;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setIconPadding(@Nullable int iconPadding) {
        this.iconPadding = iconPadding;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setTitlePadding(@Nullable int titlePadding) {
        this.titlePadding = titlePadding;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 reaches two masks: 0x3002 for the actionView drawables and 0x3000 for the
     * navigationContainer visibility.
     */
    public void setEndIcon(@Nullable Drawable endIcon) {
        this.endIcon = endIcon;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            int fieldId) {
        // Returning false tells the base class that no observed field changed, since none are
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under one lock, so a setter called during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each field is read once into a local, so the whole pass works from one set of values.
        int navigationMode = this.navigationMode;
        int titleGravity = this.titleGravity;
        String title = this.title;
        CloseListener backListener = this.backListener;
        String subtitle = this.subtitle;
        ToolbarMarker actionItem = this.actionItem;
        Drawable icon = this.icon;
        BackListener menuListener = this.menuListener;
        String actionText = this.actionText;
        int iconPadding = this.iconPadding;
        int titlePadding = this.titlePadding;
        Drawable endIcon = this.endIcon;

        // Low bits mark changed properties, higher bits mark derived values that need recomputing.
        boolean backListenerNotNull = false;
        boolean subtitleNotNull = false;
        int subtitleVisibility = 0;
        String subtitleText = null;
        boolean actionItemNotNull = false;
        boolean iconNotNull = false;
        boolean menuListenerNotNull = false;
        boolean endIconNotNull = false;
        int navigationContainerVisibility = 0;
        boolean hasIconOrTitle = false;
        int actionContainerVisibility = 0;

        boolean navigationModeIs0 = false;
        boolean navigationModeIs1 = false;
        boolean navigationModeIs2 = false;
        boolean navigationModeIs3 = false;
        boolean titleGravityIs0 = false;
        boolean titleGravityIs1 = false;
        boolean titleGravityIs2 = false;
        boolean titleGravityIs3 = false;

        Drawable endIconGravity0 = null;
        Drawable endIconGravity1 = null;
        Drawable endIconGravity2 = null;
        Drawable endIconGravity3 = null;

        // Each mask joins a property bit with 0x2000, so a value is computed when its property
        // changed or when a full refresh is pending.
        if ((dirtyFlags & 0x2008L) != 0) {
            backListenerNotNull = backListener != null;
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            subtitleNotNull = subtitle != null;
            if ((dirtyFlags & 0x2010L) != 0) {
                if (subtitleNotNull) {
                    // Bits set here record which branch the subtitle null test took; no later mask
                    // in this method reads them.
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            subtitleVisibility = subtitleNotNull ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            actionItemNotNull = actionItem != null;
        }
        // Mask 0x2045 covers navigationMode, title and icon, because the icon null test feeds both
        // the titleView drawables and the actionContainer visibility.
        if ((dirtyFlags & 0x2045L) != 0) {
            iconNotNull = icon != null;
            // Within that group, only navigationMode and icon changes reach here; a title change
            // alone skips it.
            if ((dirtyFlags & 0x2041L) != 0) {
                if (iconNotNull) {
                    // A non-null icon sets the four bits that gate the navigationMode comparisons
                    // below, and a null icon sets a different group that leaves them off.
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x10000000000L;
                    dirtyFlags |= 0x40000000000L;
                }
            }
            // The icon test also feeds the visibility that depends on icon or title; bit
            // 0x4000000000 asks for a title null test only when the icon is missing.
            if ((dirtyFlags & 0x2044L) != 0) {
                if (iconNotNull) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            menuListenerNotNull = menuListener != null;
        }
        // Mask 0x3002 covers titleGravity and endIcon, which together decide on which side of
        // actionView the end icon goes.
        if ((dirtyFlags & 0x3002L) != 0) {
            endIconNotNull = endIcon != null;
            if ((dirtyFlags & 0x3002L) != 0) {
                if (endIconNotNull) {
                    // As with icon, a non-null endIcon sets the four bits that enable the
                    // titleGravity comparisons.
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x200000000L;
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x400000000000L;
                }
            }
            // Mask 0x3000 leaves out titleGravity, so a titleGravity change alone does not touch
            // navigationContainer visibility.
            if ((dirtyFlags & 0x3000L) != 0) {
                if (endIconNotNull) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
            if ((dirtyFlags & 0x3000L) != 0) {
                navigationContainerVisibility = endIconNotNull ? View.VISIBLE : View.GONE;
            }
        }
        // Each comparison runs only if its gate bit was set, and a gate bit is set only when icon
        // is non-null. Example: navigationMode 1 with an icon sets 0x80000000000, so
        // navigationModeIs1 becomes true.
        if ((dirtyFlags & 0xa0020008000L) != 0) {
            if ((dirtyFlags & 0x8000L) != 0) {
                navigationModeIs2 = navigationMode == 2;
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                navigationModeIs0 = navigationMode == 0;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                navigationModeIs3 = navigationMode == 3;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                navigationModeIs1 = navigationMode == 1;
            }
        }
        // Same scheme for titleGravity, gated by the bits set when endIcon is non-null.
        if ((dirtyFlags & 0x800208080000L) != 0) {
            if ((dirtyFlags & 0x8000000L) != 0) {
                titleGravityIs0 = titleGravity == 0;
            }
            if ((dirtyFlags & 0x200000000L) != 0) {
                titleGravityIs1 = titleGravity == 1;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                titleGravityIs3 = titleGravity == 3;
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                titleGravityIs2 = titleGravity == 2;
            }
        }
        if ((dirtyFlags & 0x4000000000L) != 0) {
            hasIconOrTitle = title != null;
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            subtitleText = subtitleNotNull ? subtitle : null;
        }

        // A null icon forces all four mode flags false, so the pass below clears every side
        // drawable of titleView.
        if ((dirtyFlags & 0x2041L) != 0) {
            if (!iconNotNull) {
                navigationModeIs2 = false;
            }
            if (!iconNotNull) {
                navigationModeIs0 = false;
            }
            if (!iconNotNull) {
                navigationModeIs3 = false;
            }
            if (!iconNotNull) {
                navigationModeIs1 = false;
            }

            if ((dirtyFlags & 0x2041L) != 0) {
                if (navigationModeIs2) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                if (navigationModeIs0) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                if (navigationModeIs3) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                if (navigationModeIs1) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
        } else {
            // When neither navigationMode nor icon changed, all flags stay false, and the drawable
            // setters below are skipped by the same mask.
            navigationModeIs0 = false;
            navigationModeIs2 = false;
            navigationModeIs1 = false;
            navigationModeIs3 = false;
        }

        // A null endIcon forces all four gravity flags false, so every side drawable of actionView
        // is cleared.
        if ((dirtyFlags & 0x3002L) != 0) {
            if (!endIconNotNull) {
                titleGravityIs3 = false;
            }
            if (!endIconNotNull) {
                titleGravityIs0 = false;
            }
            if (!endIconNotNull) {
                titleGravityIs1 = false;
            }
            if (!endIconNotNull) {
                titleGravityIs2 = false;
            }

            if ((dirtyFlags & 0x3002L) != 0) {
                if (titleGravityIs3) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (titleGravityIs0) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (titleGravityIs1) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (titleGravityIs2) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            titleGravityIs0 = false;
            titleGravityIs3 = false;
            titleGravityIs1 = false;
            titleGravityIs2 = false;
        }
        // The container is visible when either icon or title is non-null; it is GONE only when
        // both are null.
        if ((dirtyFlags & 0x2044L) != 0) {
            if (iconNotNull) {
                hasIconOrTitle = true;
            }
            if ((dirtyFlags & 0x2044L) != 0) {
                if (hasIconOrTitle) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            actionContainerVisibility = hasIconOrTitle ? View.VISIBLE : View.GONE;
        }
        // At most one gravity flag is true, so endIcon lands on one side and the other three get
        // null. Example: titleGravity 2 puts it in endIconGravity2.
        if ((dirtyFlags & 0x3002L) != 0) {
            endIconGravity0 = titleGravityIs0 ? endIcon : null;
            endIconGravity2 = titleGravityIs2 ? endIcon : null;
            endIconGravity1 = titleGravityIs1 ? endIcon : null;
            endIconGravity3 = titleGravityIs3 ? endIcon : null;
        }
        Drawable iconMode3;
        Drawable iconMode0;
        Drawable iconMode1;
        Drawable iconMode2;
        // Same choice for icon. Example: navigationMode 1 with an icon gives iconMode1 = icon and
        // null for the other three. A mode outside 0 to 3 gives four nulls.
        if ((dirtyFlags & 0x2041L) != 0) {
            iconMode3 = navigationModeIs3 ? icon : null;
            iconMode0 = navigationModeIs0 ? icon : null;
            iconMode1 = navigationModeIs1 ? icon : null;
            iconMode2 = navigationModeIs2 ? icon : null;
        } else {
            iconMode1 = null;
            iconMode0 = null;
            iconMode3 = null;
            iconMode2 = null;
        }

        // Shows navigationContainer only when endIcon is non-null, and hides it with GONE
        // otherwise.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.navigationContainer.setVisibility(navigationContainerVisibility);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            // The adapter attaches the listener and sets clickability from the flag, so the
            // container is clickable only while backListener is non-null.
            ViewBindingAdapter.setOnClick(this.navigationContainer, navigationClickListener, backListenerNotNull);
        }
        if ((dirtyFlags & 0x2044L) != 0) {
            this.actionContainer.setVisibility(actionContainerVisibility);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            ViewBindingAdapter.setOnClick(this.actionContainer, menuClickListener, menuListenerNotNull);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            ViewBindingAdapter.setOnClick(this.subtitleView, subtitleClickListener, actionItemNotNull);
        }
        // The four drawable setters place the chosen drawable on different sides of titleView;
        // modes 3, 0, 2 and 1 map to bottom, left, right and top.
        if ((dirtyFlags & 0x2041L) != 0) {
            // All four sides are written in one pass, so switching navigationMode moves the icon
            // and clears its old side.
            TextViewBindingAdapter.setDrawableBottom(this.titleView, iconMode3);
            TextViewBindingAdapter.setDrawableLeft(this.titleView, iconMode0);
            TextViewBindingAdapter.setDrawableRight(this.titleView, iconMode2);
            TextViewBindingAdapter.setDrawableTop(this.titleView, iconMode1);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            // Spacing between the title text and its icon, taken from iconPadding.
            this.titleView.setCompoundDrawablePadding(iconPadding);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // The end icon is placed the same way on actionView, with gravities 3, 0, 2 and 1 passed
        // to bottom, left, right and top.
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setDrawableBottom(this.actionView, endIconGravity3);
            TextViewBindingAdapter.setDrawableLeft(this.actionView, endIconGravity0);
            TextViewBindingAdapter.setDrawableRight(this.actionView, endIconGravity2);
            TextViewBindingAdapter.setDrawableTop(this.actionView, endIconGravity1);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            // actionView's drawable spacing is taken from titlePadding, not from iconPadding.
            this.actionView.setCompoundDrawablePadding(titlePadding);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            TextViewBindingAdapter.setText(this.actionView, actionText);
        }
    }

    /**
     * Click callback. The ids match those given to the OnClickListener listeners in the constructor: 1 is
     * navigation, 2 is menu, 3 is subtitle. Each listener field is null-checked at click time,
     * because it may have been cleared after binding.
     */
    @Override
    public void _internalCallbackOnClick(int callbackId) {
        // Each listener is read from its field at click time, so a listener set after the last
        // bind pass is still called.
        boolean trueMenuListenerNull2;

        boolean trueBackListenerNull1;
        boolean trueActionItemNull0;
        switch (callbackId) {
            case 1:
                // The null check lets a click on a still-clickable view do nothing if backListener
                // was cleared since the last pass.
                trueBackListenerNull1 = backListener == null ? false : true;
                if (trueBackListenerNull1) {
                    backListener.onClose();
                }
                break;
            case 2:
                // Callback 2 calls onBack() on menuListener, if it is non-null.
                trueMenuListenerNull2 = menuListener == null ? false : true;
                if (trueMenuListenerNull2) {
                    menuListener.onBack();
                }
                break;
            case 3:
                trueActionItemNull0 = actionItem == null ? false : true;
                if (trueActionItemNull0) {
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    public static BaseToolbarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag is set on the root of the inflated layout; any other view fails here, and the
        // message includes the tag that was found.
        if (!"layout/bind_base_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseToolbarBinding(bindingComponent, view);
    }

    /**
     * Values 0 to 3 pick the left, top, right or bottom side of titleView for icon; any other
     * value leaves every side empty.
     */
    @Nullable
    private int navigationMode;

    /**
     * Values 0 to 3 pick the left, top, right or bottom side of actionView for endIcon.
     */
    @Nullable
    private int titleGravity;

    @Nullable
    private String title;


    @Nullable
    private String subtitle;

    @Nullable
    private ToolbarMarker actionItem;

    /**
     * When null, every titleView side drawable is cleared, whatever navigationMode holds.
     */
    @Nullable
    private android.graphics.drawable.Drawable icon;

    @Nullable
    private String actionText;

    /**
     * Passed straight to titleView as its compound drawable padding.
     */
    @Nullable
    private int iconPadding;

    @Nullable
    private int titlePadding;


    /**
     * When null, every actionView side drawable is cleared and navigationContainer is GONE.
     */
    @Nullable
    private Drawable endIcon;

    @Nullable
    public int mDrawableIndex;

    /**
     * Called through onClose() when navigationContainer is clicked.
     */
    @Nullable
    private CloseListener backListener;

    @Nullable
    private BackListener menuListener;

}
