/*
 * Binds a company search-result row from a CompanyResultViewModel. The title shows the phone
 * field, the subtitle shows the license field, expanded shows or hides flagText, and selected
 * picks expertTag's text and background. A tap on the root LinearLayout passes the view model to
 * its Listener. Setters and observable callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings() then takes and clears the bits and updates each view only when one of its bits
 * is set. Bits 1, 2, 8 and 16 belong to the phone, expanded, selected and license observables. Bit
 * 4 belongs to the view model, bit 32 to the listener and bit 64 to the first pass.
 */
package com.calvera.certificate.databinding;

import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.certificate.R;
import com.calvera.demonstration.viewmodel.CompanyResultViewModel;

public final class ItemCompanySearchResultBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener clickCallback;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView flagText;
    @NonNull
    public final TextView expertTag;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private CompanyResultViewModel.Listener listener;
    @Nullable
    private CompanyResultViewModel viewModel;

    private ItemCompanySearchResultBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        // Five observable slots, in order 0 to 4: phone, expanded, the view model, selected and
        // license.
        super(component, view, 5);

        this.dirtyFlags = -1;

        // Five bound views by position: root layout 0, title 1, expertTag 2, flagText 3, subtitle
        // 4.
        Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.flagText = (TextView) bindings[3];
        this.flagText.setTag(null);
        this.expertTag = (TextView) bindings[2];
        this.expertTag.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Only bit 64 is set at construction, and every view mask below includes 64, so the
            // first pass updates every view.
            this.dirtyFlags = 64;
        }

        requestRebind();
    }

    public final void setListener(@Nullable CompanyResultViewModel.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setViewModel(@Nullable CompanyResultViewModel viewModel) {
        // Slot 2 follows the view model. Bit 4 is in all four view masks, so a new view model
        // refreshes every view.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean flag = false;
        // Slot n sets bit 1 << n, for n from 0 to 4, through the handler below. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                flag = this.onChangeViewModelName(fieldId);
                break;
            case 1:
                flag = this.onChangeViewModelVisible(fieldId);
                break;
            case 2:
                flag = this.onChangeViewModelTitleFlag(fieldId);
                break;
            case 3:
                flag = this.onChangeViewModelExpert(fieldId);
                break;
            case 4:
                flag = this.onChangeViewModelSubtitle(fieldId);
                break;
        }
        return flag;
    }

    private boolean onChangeViewModelName(int fieldId) {
        // Only field id 0 counts as a change. The same rule holds in each handler below.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitleFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelExpert(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String license;
        String viewModelName = null;
        // visible stays VISIBLE unless the expanded block runs, and flagText only takes it when
        // that same block ran.
        int visible = View.VISIBLE;
        Drawable drawable;
        String expertText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        android.databinding.ObservableField<String> name = null;
        CompanyResultViewModel viewModel = this.viewModel;
        // 95 is 64|16|8|4|2|1. Bit 32, the listener, is left out because executeBindings() never reads the
        // listener.
        if ((95 & dirtyFlags) != 0) {
            // 69 is 64|4|1: first pass, new view model or phone change. With no view model, name
            // stays null and the title is cleared.
            if ((69 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    name = viewModel.phone;
                }

                updateRegistration(0, name);
                if (name != null) {
                    viewModelName = name.get();
                }
            }

            // 70 is 64|4|2. A null view model or null expanded counts as false, which hides
            // flagText.
            if ((70 & dirtyFlags) != 0) {
                ObservableBoolean expandedObservable;
                if (viewModel != null) {
                    expandedObservable = viewModel.expanded;
                } else {
                    expandedObservable = null;
                }
                updateRegistration(1, expandedObservable);
                boolean flag;
                if (expandedObservable != null) {
                    flag = expandedObservable.get();
                } else {
                    flag = false;
                }

                if ((70 & dirtyFlags) != 0) {
                    if (flag) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }

                // GONE rather than INVISIBLE, so a hidden flag takes no room in the row.
                if (flag) {
                    visible = View.VISIBLE;
                } else {
                    visible = View.GONE;
                }
            }

            // 76 is 64|8|4. Example: selected becomes true, and onFieldChange(3, 0) sets bit 8.
            // Bit 8 passes 95 and 76 but not 69, 70 or 84, so only expertTag changes, getting the
            // expert_vip text and the orange drawable.
            if ((76 & dirtyFlags) != 0) {
                ObservableBoolean vip;
                if (viewModel != null) {
                    vip = viewModel.selected;
                } else {
                    vip = null;
                }

                updateRegistration(3, vip);
                boolean isVip;
                if (vip != null) {
                    isVip = vip.get();
                } else {
                    isVip = false;
                }

                if ((76 & dirtyFlags) != 0) {
                    if (isVip) {
                        dirtyFlags |= 256;
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 2048;
                    }
                }

                // VIP experts get their own label and an orange background
                if (isVip) {
                    expertText = this.expertTag.getResources().getString(R.string.expert_vip);
                } else {
                    expertText = this.expertTag.getResources().getString(R.string.expert_normal);
                }

                if (isVip) {
                    drawable = getDrawableFromResource(this.expertTag, R.drawable.demonstration_tv_bg_orange_corner);
                } else {
                    drawable = getDrawableFromResource(this.expertTag, R.drawable.demonstration_tv_bg_grey_corner);
                }
            } else {
                // These nulls are never shown, because expertTag is only written under the same 76
                // mask.
                drawable = null;
                expertText = null;
            }

            // 84 is 64|16|4. A null view model or license field sets the subtitle to null text.
            if ((84 & dirtyFlags) != 0) {
                android.databinding.ObservableField<String> licenseText;
                if (viewModel != null) {
                    licenseText = viewModel.license;
                } else {
                    licenseText = null;
                }

                updateRegistration(4, licenseText);
                if (licenseText != null) {
                    license = licenseText.get();
                } else {
                    license = null;
                }
            } else {
                license = null;
            }
        } else {
            // Reached when only bit 32 is set. Each view write below checks its own mask, so
            // nothing on screen changes.
            drawable = null;
            viewModelName = null;
            license = null;
            visible = View.VISIBLE;
            expertText = null;
        }

        if ((84 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, license);
        }

        if ((69 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelName);
        }

        if ((70 & dirtyFlags) != 0) {
            this.flagText.setVisibility(visible);
        }

        if ((76 & dirtyFlags) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.expertTag, drawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expertTag, expertText);
        }

        // bit 64 is only set for the first binding pass
        if ((64 & dirtyFlags) != 0) {
            // The row gets its click listener once, on the first pass.
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int position) {
        // Both are read when the tap happens, so the listener gets the current view model,
        // possibly null.
        CompanyResultViewModel viewModel = this.viewModel;
        CompanyResultViewModel.Listener listener = this.listener;
        boolean value = listener != null;
        if (value) {
            listener.onItemClick(viewModel);
        }
    }

    @NonNull
    public static ItemCompanySearchResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // bind() throws on any root view whose tag does not match this layout.
        if ("layout/item_company_search_result_0".equals(view.getTag())) {
            return new ItemCompanySearchResultBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
