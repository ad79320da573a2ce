/*
 * Keeps one list row in step with a FilterObservable. The row shows three numbers from step, min
 * and max, three labels, an image whose URL comes from buyLabel, and a status icon that is visible
 * only while the item is expanded. Setters and observable callbacks OR bits into mDirtyFlags and
 * queue a rebind. executeBindings() takes and clears those bits under the lock, re-reads only the
 * fields whose bits are set and writes the matching views. The view model itself is also
 * registered as an observable, so a change on the whole model re-reads every field, and a tap on
 * the row root passes the current model to the listener.
 */
package com.calvera.knowledge.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.knowledge.R;
import com.calvera.knowledge.report.filter.FilterObservable;

/**
 * Binds one list item to a FilterObservable. Dirty bits: 1 step, 2 expanded, 4 subject, 8
 * classify, 16 min, 32 model, 64 species, 128 buy label, 256 max, 512 listener, 1024 first pass.
 * Bits 2048 to 16384 only record branches inside executeBindings().
 */
public final class ReportItemListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root of the row and also its click target, wired on the first pass.
     */
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView textAmount;
    @NonNull
    private final TextView textAuthor;
    @NonNull
    private final TextView textCount;
    @NonNull
    private final TextView textNumber;
    @NonNull
    private final TextView textProfession;
    @NonNull
    private final TextView textTitle;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Only its visibility is bound: shown while expanded, gone otherwise.
     */
    @NonNull
    private final ImageView imageStatus;
    @NonNull
    private final ImageView imageView;
    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1;
    /**
     * Read only when the row is tapped; executeBindings() never uses it.
     */
    @Nullable
    private FilterObservable.OnFilterChangeListener mListener;
    /**
     * Registered as observable slot 5 in setViewModel(); when it is null, every value falls back
     * to a null text argument or 0.
     */
    @Nullable
    private FilterObservable mViewModel;

    /**
     * Refuses any root not tagged "layout/report_item_list_0", null tag included, by throwing a
     * RuntimeException.
     */
    @NonNull
    public static ReportItemListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent dataBindingComponent) {
        if ("layout/report_item_list_0".equals(view.getTag())) {
            return new ReportItemListBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private ReportItemListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 observable slots match local ids 0 to 8 handled in onFieldChange().
        super(bindingComponent, root, 9);
        // The indices follow mapBindings() rather than the assignment order below, so each cast
        // must match the view type at its index, e.g. bindings[8] is the status icon.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textAmount = (TextView) bindings[5];
        this.textAmount.setTag(null);
        this.textAuthor = (TextView) bindings[3];
        this.textAuthor.setTag(null);
        this.textCount = (TextView) bindings[6];
        this.textCount.setTag(null);
        this.textNumber = (TextView) bindings[7];
        this.textNumber.setTag(null);
        this.textProfession = (TextView) bindings[4];
        this.textProfession.setTag(null);
        this.textTitle = (TextView) bindings[2];
        this.textTitle.setTag(null);
        this.imageStatus = (ImageView) bindings[8];
        this.imageStatus.setTag(null);
        setRootTag(root);
        // The source id 1 comes back in _internalCallbackOnClick(), which does not check it.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // 1024 is in every mask of executeBindings(), so the first pass computes and writes
            // every view and attaches the click wrapper.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass has run, and again after any setter or field
     * change sets a bit.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 512 lies outside 1535 and every later mask, so the queued pass updates nothing; the
     * listener matters only when the row is tapped.
     */
    public final void setListener(@Nullable FilterObservable.OnFilterChangeListener listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The model is registered before it is stored, so a whole-object change on it sets bit 32 and,
     * since 32 is in every field mask, refreshes all eight field blocks.
     */
    public final void setViewModel(@Nullable FilterObservable viewModel) {
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Slot n maps to bit 1 << n: 0 rangeStep, 1 expanded, 2 subjectLabel, 3 classifyLabel, 4
     * rangeMin, 5 the model, 6 speciesLabel, 7 buyLabel, 8 rangeMax. Go by the slot, not the
     * handler name.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount(fieldId);
            case 1:
                return onChangeViewModelSelected(fieldId);
            case 2:
                return onChangeViewModelProfession(fieldId);
            case 3:
                return onChangeViewModelTitle(fieldId);
            case 4:
                return onChangeViewModelAmount(fieldId);
            case 5:
                return onChangeViewModelItem(fieldId);
            case 6:
                return onChangeViewModelAuthor(fieldId);
            case 7:
                return onChangeViewModelImageUrl(fieldId);
            case 8:
                return onChangeViewModelTotal(fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the id an Observable field reports on a value change, marks the bit; other
     * ids return false, so no rebind is queued. Every handler below repeats this with its own bit.
     */
    private boolean onChangeViewModelCount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSelected(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelProfession(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelAmount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelItem(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelAuthor(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelImageUrl(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelTotal(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Swapping the flags to 0 under the lock means a change during the pass leaves new bits
        // behind for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableInt rangeStep = null;
        FilterObservable viewModel = this.mViewModel;
        String imageUrl;
        int imageVisibility;
        String author;
        String count;
        String number;
        String profession;
        String amount;
        String title;
        int statusVisibility;
        // 1535 is every bit up to 256 plus 1024, leaving out only the listener bit 512.
        if ((1535 & dirtyFlags) != 0) {
            // Each block mask is 1024 | 32 | its own bit, e.g. 1057 = 1024 + 32 + 1 for rangeStep,
            // so the first pass, a new or changed model, or that field alone triggers it.
            if ((1057 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    rangeStep = viewModel.rangeStep;
                }
                updateRegistration(0, rangeStep);
                // A null model or field shows 0; e.g. a step of 5 is formatted through report_num,
                // as the min and max values are below.
                int stepValue = rangeStep != null ? rangeStep.get() : 0;
                number = this.textNumber.getResources().getString(R.string.report_num, new Object[]{Integer.valueOf(stepValue)});
            } else {
                number = null;
            }
            if ((1058 & dirtyFlags) != 0) {
                ObservableBoolean expandedField;
                if (viewModel != null) {
                    expandedField = viewModel.expanded;
                } else {
                    expandedField = null;
                }
                updateRegistration(1, expandedField);
                boolean expanded;
                if (expandedField != null) {
                    expanded = expandedField.get();
                } else {
                    expanded = false;
                }
                if ((1058 & dirtyFlags) != 0) {
                    if (expanded) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the status icon takes no space unless
                // expanded, and a null field counts as collapsed.
                statusVisibility = expanded ? 0 : 8;
            } else {
                statusVisibility = 0;
            }
            if ((1060 & dirtyFlags) != 0) {
                ObservableField<String> subjectLabel;
                if (viewModel != null) {
                    subjectLabel = viewModel.subjectLabel;
                } else {
                    subjectLabel = null;
                }
                updateRegistration(2, subjectLabel);
                // A null label is still passed to the format string, as a null argument, rather
                // than skipping the text.
                String professionValue = subjectLabel != null ? subjectLabel.get() : null;
                profession = this.textProfession.getResources().getString(R.string.report_list_item_profession, new Object[]{professionValue});
            } else {
                profession = null;
            }
            // classifyLabel's value goes to the title view as is, with no format string.
            if ((1064 & dirtyFlags) != 0) {
                ObservableField<String> classifyLabel;
                if (viewModel != null) {
                    classifyLabel = viewModel.classifyLabel;
                } else {
                    classifyLabel = null;
                }
                updateRegistration(3, classifyLabel);
                if (classifyLabel != null) {
                    title = classifyLabel.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((1072 & dirtyFlags) != 0) {
                ObservableInt rangeMin;
                if (viewModel != null) {
                    rangeMin = viewModel.rangeMin;
                } else {
                    rangeMin = null;
                }
                updateRegistration(4, rangeMin);
                int minValue = rangeMin != null ? rangeMin.get() : 0;
                amount = this.textAmount.getResources().getString(R.string.report_num, new Object[]{Integer.valueOf(minValue)});
            } else {
                amount = null;
            }
            // speciesLabel fills the author text through report_list_item_author.
            if ((1120 & dirtyFlags) != 0) {
                ObservableField<String> speciesLabel;
                if (viewModel != null) {
                    speciesLabel = viewModel.speciesLabel;
                } else {
                    speciesLabel = null;
                }
                updateRegistration(6, speciesLabel);
                String authorValue = speciesLabel != null ? speciesLabel.get() : null;
                author = this.textAuthor.getResources().getString(R.string.report_list_item_author, new Object[]{authorValue});
            } else {
                author = null;
            }
            // buyLabel's value is used as the image URL; 1184 adds bit 128 to the model and
            // first-pass bits.
            if ((1184 & dirtyFlags) != 0) {
                ObservableField<String> buyLabel;
                if (viewModel != null) {
                    buyLabel = viewModel.buyLabel;
                } else {
                    buyLabel = null;
                }
                updateRegistration(7, buyLabel);
                if (buyLabel != null) {
                    imageUrl = buyLabel.get();
                } else {
                    imageUrl = null;
                }
                boolean imageUrlIsEmpty;
                if (imageUrl == null) {
                    imageUrlIsEmpty = true;
                } else {
                    imageUrlIsEmpty = false;
                }
                if ((1184 & dirtyFlags) != 0) {
                    if (imageUrlIsEmpty) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // Only a null URL hides the image (8, View.GONE); any non-null string keeps it
                // shown (0, View.VISIBLE).
                imageVisibility = imageUrlIsEmpty ? 8 : 0;
            } else {
                imageUrl = null;
                imageVisibility = 0;
            }
            // rangeMax fills the count view, just as rangeMin above fills the amount view, both
            // through report_num.
            if ((1312 & dirtyFlags) != 0) {
                ObservableInt rangeMax;
                if (viewModel != null) {
                    rangeMax = viewModel.rangeMax;
                } else {
                    rangeMax = null;
                }
                updateRegistration(8, rangeMax);
                int maxValue = rangeMax != null ? rangeMax.get() : 0;
                count = this.textCount.getResources().getString(R.string.report_num, new Object[]{Integer.valueOf(maxValue)});
            } else {
                count = null;
            }
        } else {
            number = null;
            profession = null;
            amount = null;
            title = null;
            statusVisibility = 0;
            imageUrl = null;
            imageVisibility = 0;
            count = null;
            author = null;
        }
        // 1024 is set only by the constructor, so the row root gets the click wrapper once.
        if ((1024 & dirtyFlags) != 0) {
            this.layoutRoot.setOnClickListener(this.clickListener);
        }
        // URL and visibility are written together, so a null URL both reaches loadImage() and
        // hides the view.
        if ((1184 & dirtyFlags) != 0) {
            ViewBindings.loadImage(this.imageView, imageUrl);
            this.imageView.setVisibility(imageVisibility);
        }
        if ((1064 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
        }
        if ((1120 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textAuthor, author);
        }
        if ((1060 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textProfession, profession);
        }
        if ((1072 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textAmount, amount);
        }
        if ((1312 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, count);
        }
        if ((1057 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNumber, number);
        }
        // Written only when expanded, the model or the first pass changed, so other passes can't
        // reset the icon to the default 0, which would show it.
        if ((1058 & dirtyFlags) != 0) {
            this.imageStatus.setVisibility(statusVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        FilterObservable viewModel = this.mViewModel;
        FilterObservable.OnFilterChangeListener listener = this.mListener;
        if (listener != null) {
            listener.onChange(viewModel);
        }
    }
}
