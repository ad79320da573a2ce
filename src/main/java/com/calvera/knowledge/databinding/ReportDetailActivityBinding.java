/*
 * Binds a ReportItemViewModel's observable fields to the sixteen views of one report detail layout
 * and sends three click sources to a ReportItemListener. Setters and observable change callbacks
 * OR bits into the shared mDirtyFlags mask under the instance lock and then ask for a rebind.
 * executeBindings() takes that mask, clears it, re-registers and reads only the observables whose
 * bits are set, and writes only the views those bits touch. The click stubs built in the
 * constructor call back into _internalCallbackOnClick(int), which reads the current view model and
 * callback when the click happens. Outside code gets instances only through bind(View,
 * DataBindingComponent), which checks the root tag before constructing.
 */
package com.calvera.knowledge.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableInt;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.knowledge.R;
import com.calvera.knowledge.report.ui.viewmodel.ReportItemViewModel;

/**
 * Binding for the report detail screen. It maps sixteen views of the report_activity_detail layout
 * to fields of a ReportItemViewModel and routes three click sources back through _internalCallbackOnClick(int). Dirty
 * bits 0x1 to 0x8000 track the view model's observable fields, 0x10000 tracks the callback and
 * 0x20000 forces a full first pass.
 */
public final class ReportDetailActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No included layouts are passed to mapBindings, so each of the sixteen binding slots is a
     * plain view of this layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left null, so mapBindings finds views only by their binding tags; every view field below is
     * filled from those tags by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an id-only lookup, so the array is never built.
        sViewsWithIds = null;
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Index 1. It gets an image from viewModel.name and is hidden while that value is null.
     */
    @android.support.annotation.NonNull
    private final android.widget.ImageView imageView;
    /**
     * Index 10. It shows viewModel.height through report_yuan_price, or report_yuan_free when the
     * height is exactly 0.0.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView discountPriceText;
    /**
     * Index 11. Its height switches between a fixed collapsed value and WRAP_CONTENT, following
     * viewModel.enabled.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout infoLayout;
    /**
     * Index 12. It receives viewModel.hint through ViewBindings.loadHtml.
     */
    @android.support.annotation.NonNull
    private final com.calvera.baseresource.view.web.ContentWebView contentWebView;
    /**
     * Index 13. It shows the more/less label and carries listener1, which calls onEdit.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView infoToggleText;
    /**
     * Index 14. Its drawable follows viewModel.expanded, and it carries listener2, which calls
     * onSelect.
     */
    @android.support.annotation.NonNull
    private final android.widget.ImageView likeIcon;
    /**
     * Index 15. Its label follows viewModel.selected, and it carries listener3.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView buyButtonText;
    /**
     * Index 2. It shows viewModel.result as is, with no format string.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView statusText;
    /**
     * Index 3. It shows viewModel.time through report_detail_author.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView authorText;
    /**
     * Index 4. It shows viewModel.score through report_detail_profession.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView professionText;
    /**
     * Index 5. It shows viewModel.summary through report_detail_date.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView dateText;
    /**
     * Index 6. It shows viewModel.count through report_num.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView viewCountText;
    /**
     * Index 7. It shows viewModel.type through report_num.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView likeCountText;
    /**
     * Index 8. It shows viewModel.state through report_num.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView numText;
    /**
     * Index 9. It shows viewModel.width through report_yuan_price, or report_yuan_free when the
     * width is 0.0.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView priceText;
    // variables
    @android.support.annotation.Nullable
    private com.calvera.knowledge.report.ui.viewmodel.ReportItemViewModel viewModel;
    /**
     * Read only when a click arrives. While it is null, clicks are dropped, and no view has to be
     * rewritten when it changes.
     */
    @android.support.annotation.Nullable
    private com.calvera.knowledge.report.ui.viewmodel.ReportItemViewModel.ReportItemListener callback;
    /**
     * Every read and write happens inside synchronized(this). The -1L initializer is replaced with
     * 0x20000 in the constructor before the first pass runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener listener1;
    /**
     * Built with source id 2. Attached to likeIcon, and clickable only while viewModel.checked is
     * true.
     */
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener listener2;
    /**
     * Built with source id 3. Attached to buyButtonText, and clickable only while
     * viewModel.checked is true.
     */
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener listener3;

    /**
     * Private, so bind() is the only way to create an instance. It wires the views, builds the
     * click stubs, and schedules the first full pass.
     */
    private ReportDetailActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 16 passed here must match the number of observable slots handled in onFieldChange(int, int) (0
        // to 15).
        super(bindingComponent, root, 16);
        // mapBindings returns the sixteen tagged views indexed by their layout tags. That order
        // differs from the field order here: statusText is index 2, while discountPriceText is
        // index 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view, so the tag no longer
        // holds layout bookkeeping.
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.discountPriceText = (android.widget.TextView) bindings[10];
        this.discountPriceText.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[11];
        this.infoLayout.setTag(null);
        this.contentWebView = (com.calvera.baseresource.view.web.ContentWebView) bindings[12];
        this.contentWebView.setTag(null);
        this.infoToggleText = (android.widget.TextView) bindings[13];
        this.infoToggleText.setTag(null);
        this.likeIcon = (android.widget.ImageView) bindings[14];
        this.likeIcon.setTag(null);
        this.buyButtonText = (android.widget.TextView) bindings[15];
        this.buyButtonText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.authorText = (android.widget.TextView) bindings[3];
        this.authorText.setTag(null);
        this.professionText = (android.widget.TextView) bindings[4];
        this.professionText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[5];
        this.dateText.setTag(null);
        this.viewCountText = (android.widget.TextView) bindings[6];
        this.viewCountText.setTag(null);
        this.likeCountText = (android.widget.TextView) bindings[7];
        this.likeCountText.setTag(null);
        this.numText = (android.widget.TextView) bindings[8];
        this.numText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[9];
        this.priceText.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        listener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        listener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        listener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        synchronized(this) {
                // Only the full-bind bit is set. Every update mask in executeBindings() includes it, so the
                // first pass writes every view even before any view model or callback is assigned.
                mDirtyFlags = 0x20000l;
        }
        // Requests the first rebind. It runs as the last step so the listener fields are non-null
        // when executeBindings() attaches them.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. That includes the time between construction and the
     * first executeBindings() pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only bit 0x10000 is set. It falls inside the outer 0x2ffff check but matches no inner mask,
     * so the pass rewrites no view. The listeners read this field when clicked, so the new
     * callback takes effect on the next click anyway.
     */
    public void setCallback(@android.support.annotation.Nullable com.calvera.knowledge.report.ui.viewmodel.ReportItemViewModel.ReportItemListener callback) {
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x10000l;
        }
        // Notifies observers of this binding that variable id 20 changed.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is part of every inner mask in executeBindings(). Replacing the view model
     * therefore re-reads, re-registers and rewrites all fifteen observable fields in the next
     * pass.
     */
    public void setViewModel(@android.support.annotation.Nullable com.calvera.knowledge.report.ui.viewmodel.ReportItemViewModel viewModel) {
        // Runs before the field is assigned, so the slot-10 listener moves from the old model to
        // the new one. Passing null just drops the registration.
        updateRegistration(10, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400l;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    // a field id of 0 means that all properties of the observable changed
    private boolean onChangeViewModelNumber(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (viewModel.hint). Bit 0x2 leads only to the loadHtml call on contentWebView.
     */
    private boolean onChangeViewModelContent(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (viewModel.summary). Bit 0x4 rewrites dateText only.
     */
    private boolean onChangeViewModelDetailDate(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (viewModel.selected). Bit 0x8 rewrites only the label of buyButtonText. The click
     * branch reads selected again when the click happens.
     */
    private boolean onChangeViewModelDone(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (viewModel.width). Bit 0x10 recomputes priceText, including its free-or-priced
     * choice.
     */
    private boolean onChangeViewModelPrice(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (viewModel.checked). Bit 0x20 re-applies the click listeners and clickability of
     * likeIcon and buyButtonText.
     */
    private boolean onChangeViewModelClickable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (viewModel.score). Bit 0x40 rewrites professionText.
     */
    private boolean onChangeViewModelProfession(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (viewModel.result). Bit 0x80 rewrites statusText.
     */
    private boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (viewModel.enabled). Bit 0x100 resizes infoLayout and relabels infoToggleText in one
     * step.
     */
    private boolean onChangeViewModelExpanded(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 (viewModel.count). Bit 0x200 rewrites viewCountText.
     */
    private boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the view model itself (slot 10). It sets the same bit as setViewModel().
     */
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 (viewModel.time). Bit 0x800 rewrites authorText.
     */
    private boolean onChangeViewModelAuthor(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 (viewModel.height). Bit 0x1000 recomputes discountPriceText.
     */
    private boolean onChangeViewModelOriginalPrice(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 (viewModel.name). Bit 0x2000 reloads imageView and recomputes its visibility.
     */
    private boolean onChangeViewModelImageUrl(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 (viewModel.expanded). Bit 0x4000 swaps the likeIcon drawable.
     */
    private boolean onChangeViewModelLike(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 (viewModel.type). Bit 0x8000 rewrites likeCountText.
     */
    private boolean onChangeViewModelLikeCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Slot numbers must stay in step with the updateRegistration(slot, observable) registrations in executeBindings(). The
        // fallthrough false means an unknown slot never triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumber(fieldId);
            case 1 :
                return onChangeViewModelContent(fieldId);
            case 2 :
                return onChangeViewModelDetailDate(fieldId);
            case 3 :
                return onChangeViewModelDone(fieldId);
            case 4 :
                return onChangeViewModelPrice(fieldId);
            case 5 :
                return onChangeViewModelClickable(fieldId);
            case 6 :
                return onChangeViewModelProfession(fieldId);
            case 7 :
                return onChangeViewModelStatus(fieldId);
            case 8 :
                return onChangeViewModelExpanded(fieldId);
            case 9 :
                return onChangeViewModelCount(fieldId);
            case 10 :
                return onChangeViewModel(fieldId);
            case 11 :
                return onChangeViewModelAuthor(fieldId);
            case 12 :
                return onChangeViewModelOriginalPrice(fieldId);
            case 13 :
                return onChangeViewModelImageUrl(fieldId);
            case 14 :
                return onChangeViewModelLike(fieldId);
            case 15 :
                return onChangeViewModelLikeCount(fieldId);
        }
        return false;
    }

    /**
     * Works in two phases. First it reads and formats every dirty field into locals. Then it
     * writes the views, each guarded by the same mask that produced its value, so a local that was
     * never computed is never written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock. Bits set by another thread during this
        // pass stay in mDirtyFlags and trigger the next pass, so they are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the model into a local once, so every read in this pass comes from the same
        // object even if setViewModel runs in the middle.
        ReportItemViewModel viewModel = this.viewModel;
        String numberString = null;
        String contentGet = null;
        String detailDateString = null;
        String doneString = null;
        // With no model, or a null width field, this stays 0.0. priceZero then becomes true and
        // priceText shows report_yuan_free.
        double priceGet = 0.0;
        boolean priceZero = false;
        boolean clickableGet = false;
        String professionString = null;
        String statusGet = null;
        String expandedString = null;
        boolean collapsed = false;
        String countString = null;
        String authorString = null;
        double originalPriceGet = 0.0;
        boolean originalPriceZero = false;
        String imageUrlGet = null;
        int imageVisibility = 0;
        Drawable likeDrawable = null;
        String likeCountString = null;

        // 0x2ffff covers bits 0 to 17, so any setter, field change or full-bind request enters
        // here. The higher bits this method sets on its local copy are tested only after this
        // block.
        if ((dirtyFlags & 0x2ffffl) != 0) {
                // Example: setViewModel leaves 0x400, and 0x400 & 0x20401 is non-zero, so slot 0
                // is re-read even though viewModel.state never notified.
                if ((dirtyFlags & 0x20401l) != 0) {
                        ObservableInt viewModelNumber = null;
                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelNumber = viewModel.state;
                        }
                    // Re-registers on every qualifying pass, so the listener follows a replaced
                    // state field. A null argument clears slot 0.
                    updateRegistration(0, viewModelNumber);

                        // read viewModel.state.get()
                        int numberGet = viewModelNumber != null ? viewModelNumber.get() : 0;
                        // A missing model or field gives 0, so numText still gets a formatted
                        // report_num string rather than null.
                        numberString = this.numText.getResources().getString(R.string.report_num, Integer.valueOf(numberGet));
                }
                if ((dirtyFlags & 0x20402l) != 0) {
                        ObservableField<String> viewModelContent = null;
                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelContent = viewModel.hint;
                        }
                    // A null here clears slot 1, and contentGet stays null for the loadHtml call
                    // below.
                    updateRegistration(1, viewModelContent);

                        if (viewModelContent != null) {
                            // read viewModel.hint.get()
                            contentGet = viewModelContent.get();
                        }
                }
                if ((dirtyFlags & 0x20404l) != 0) {
                        ObservableField<String> viewModelDetailDate = null;
                        if (viewModel != null) {
                            // read viewModel.summary
                            viewModelDetailDate = viewModel.summary;
                        }
                    updateRegistration(2, viewModelDetailDate);

                        // read viewModel.summary.get()
                        String detailDateGet = viewModelDetailDate != null ? viewModelDetailDate.get() : null;
                        // A null summary is passed straight into the format arguments. What it
                        // prints depends on the report_detail_date string.
                        detailDateString = this.dateText.getResources().getString(R.string.report_detail_date, detailDateGet);
                }
                if ((dirtyFlags & 0x20408l) != 0) {
                        ObservableBoolean viewModelDone = null;
                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelDone = viewModel.selected;
                        }
                    // The same registration pattern is used for every slot: update first, then
                    // read, so a later change to this object raises bit 0x8.
                    updateRegistration(3, viewModelDone);

                        boolean doneGet = false;
                        if (viewModelDone != null) {
                            // read viewModel.selected.get()
                            doneGet = viewModelDone.get();
                        }
                        if((dirtyFlags & 0x20408l) != 0) {
                            if(doneGet) {
                                    dirtyFlags |= 0x2000000l;
                            }
                            else {
                                    dirtyFlags |= 0x1000000l;
                            }
                        }

                        // done decides both this label and, in _internalCallbackOnClick(int) case 3, whether preview or
                        // buy is called.
                        doneString = doneGet ? this.buyButtonText.getResources().getString(R.string.report_detail_done_preview)
            : this.buyButtonText.getResources().getString(R.string.report_detail_done_buy);
                }
                if ((dirtyFlags & 0x20410l) != 0) {
                        ObservableDouble viewModelPrice = null;
                        if (viewModel != null) {
                            // read viewModel.width
                            viewModelPrice = viewModel.width;
                        }
                    updateRegistration(4, viewModelPrice);

                        if (viewModelPrice != null) {
                            // read viewModel.width.get()
                            priceGet = viewModelPrice.get();
                        }

                        // read viewModel.width.get() == 0.0
                        priceZero = priceGet == 0.0;
                        // 0x4000000 is set only when width is non-zero. After the batch, it
                        // decides whether priceString gets formatted. Example: width 12.5 sets
                        // 0x4000000, and priceString becomes report_yuan_price formatted with
                        // 12.5.
                        if((dirtyFlags & 0x20410l) != 0) {
                            if(priceZero) {
                                    dirtyFlags |= 0x8000000l;
                            }
                            else {
                                    dirtyFlags |= 0x4000000l;
                            }
                        }
                }
                if ((dirtyFlags & 0x20420l) != 0) {
                        ObservableBoolean viewModelClickable = null;
                        if (viewModel != null) {
                            // read viewModel.checked
                            viewModelClickable = viewModel.checked;
                        }
                    // The value read here only sets clickability. It never decides which callback
                    // runs.
                    updateRegistration(5, viewModelClickable);

                        if (viewModelClickable != null) {
                            // read viewModel.checked.get()
                            clickableGet = viewModelClickable.get();
                        }
                }
                if ((dirtyFlags & 0x20440l) != 0) {
                        ObservableField<String> viewModelProfession = null;
                        if (viewModel != null) {
                            // read viewModel.score
                            viewModelProfession = viewModel.score;
                        }
                    updateRegistration(6, viewModelProfession);

                        // read viewModel.score.get()
                        String professionGet = viewModelProfession != null ? viewModelProfession.get() : null;
                        professionString = this.professionText.getResources().getString(R.string.report_detail_profession, professionGet);
                }
                if ((dirtyFlags & 0x20480l) != 0) {
                        ObservableField<String> viewModelStatus = null;
                        if (viewModel != null) {
                            // read viewModel.result
                            viewModelStatus = viewModel.result;
                        }
                    updateRegistration(7, viewModelStatus);

                        if (viewModelStatus != null) {
                            // read viewModel.result.get()
                            statusGet = viewModelStatus.get();
                        }
                }
                if ((dirtyFlags & 0x20500l) != 0) {
                        ObservableBoolean viewModelExpanded = null;
                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelExpanded = viewModel.enabled;
                        }
                    // The one enabled value drives three outputs: the toggle label, collapsed, and
                    // from collapsed the infoLayout height.
                    updateRegistration(8, viewModelExpanded);

                        boolean expandedGet = false;
                        if (viewModelExpanded != null) {
                            // read viewModel.enabled.get()
                            expandedGet = viewModelExpanded.get();
                        }
                        if((dirtyFlags & 0x20500l) != 0) {
                            if(expandedGet) {
                                    dirtyFlags |= 0x800000l;
                            }
                            else {
                                    dirtyFlags |= 0x400000l;
                            }
                        }

                    if(expandedGet) {
                        expandedString = this.infoToggleText.getResources().getString(R.string.report_detail_info_less);
                    }
                    else {
                        expandedString = this.infoToggleText.getResources().getString(R.string.report_detail_info_more);
                    }
                        // Consumed only by the height branch in the second phase. When enabled is
                        // false, the height is fixed and the label shows report_detail_info_more.
                        collapsed = !expandedGet;
                }
                if ((dirtyFlags & 0x20600l) != 0) {
                        ObservableInt viewModelCount = null;
                        if (viewModel != null) {
                            // read viewModel.count
                            viewModelCount = viewModel.count;
                        }
                    updateRegistration(9, viewModelCount);

                        // read viewModel.count.get()
                        int countGet = viewModelCount != null ? viewModelCount.get() : 0;
                        // count uses the same report_num format as state and type.
                        countString = this.viewCountText.getResources().getString(R.string.report_num, Integer.valueOf(countGet));
                }
                if ((dirtyFlags & 0x20c00l) != 0) {
                        ObservableField<String> viewModelAuthor = null;
                        if (viewModel != null) {
                            // read viewModel.time
                            viewModelAuthor = viewModel.time;
                        }
                    updateRegistration(11, viewModelAuthor);

                        // read viewModel.time.get()
                        String authorGet = viewModelAuthor != null ? viewModelAuthor.get() : null;
                        authorString = this.authorText.getResources().getString(R.string.report_detail_author, authorGet);
                }
                if ((dirtyFlags & 0x21400l) != 0) {
                        ObservableDouble viewModelOriginalPrice = null;
                        if (viewModel != null) {
                            // read viewModel.height
                            viewModelOriginalPrice = viewModel.height;
                        }
                    updateRegistration(12, viewModelOriginalPrice);

                        if (viewModelOriginalPrice != null) {
                            // read viewModel.height.get()
                            originalPriceGet = viewModelOriginalPrice.get();
                        }

                        // read viewModel.height.get() == 0.0
                        originalPriceZero = originalPriceGet == 0.0;
                        // Mirrors the width case for height. 0x10000000 is set only for a non-zero
                        // height, and only then is originalPriceString formatted.
                        if((dirtyFlags & 0x21400l) != 0) {
                            if(originalPriceZero) {
                                    dirtyFlags |= 0x20000000l;
                            }
                            else {
                                    dirtyFlags |= 0x10000000l;
                            }
                        }
                }
                if ((dirtyFlags & 0x22400l) != 0) {
                        ObservableField<String> viewModelImageUrl = null;
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelImageUrl = viewModel.name;
                        }
                    updateRegistration(13, viewModelImageUrl);

                        if (viewModelImageUrl != null) {
                            // read viewModel.name.get()
                            imageUrlGet = viewModelImageUrl.get();
                        }

                        // read viewModel.name.get() == null
                        boolean imageUrlNull = imageUrlGet == null;
                        if((dirtyFlags & 0x22400l) != 0) {
                            if(imageUrlNull) {
                                    dirtyFlags |= 0x200000l;
                            }
                            else {
                                    dirtyFlags |= 0x100000l;
                            }
                        }

                        // hide the image when there is no url
                        imageVisibility = (imageUrlNull) ? (8) : (0);
                }
                if ((dirtyFlags & 0x24400l) != 0) {
                        ObservableBoolean viewModelLike = null;
                        if (viewModel != null) {
                            // read viewModel.expanded
                            viewModelLike = viewModel.expanded;
                        }
                    // Slot 14 listens to viewModel.expanded, which is a different field from the
                    // viewModel.enabled that drives the info toggle.
                    updateRegistration(14, viewModelLike);

                        boolean likeGet = false;
                        if (viewModelLike != null) {
                            // read viewModel.expanded.get()
                            likeGet = viewModelLike.get();
                        }
                        if((dirtyFlags & 0x24400l) != 0) {
                            if(likeGet) {
                                    dirtyFlags |= 0x80000l;
                            }
                            else {
                                    dirtyFlags |= 0x40000l;
                            }
                        }

                        // Both drawables are looked up on each qualifying pass. Nothing is cached
                        // across passes.
                        likeDrawable = likeGet ? getDrawableFromResource(this.likeIcon, R.drawable.report_ic_detail_like_checked)
            : getDrawableFromResource(this.likeIcon, R.drawable.report_ic_detail_like_normal);
                }
                if ((dirtyFlags & 0x28400l) != 0) {
                        ObservableInt viewModelLikeCount = null;
                        if (viewModel != null) {
                            // read viewModel.type
                            viewModelLikeCount = viewModel.type;
                        }
                    // type is read as a count and shares the report_num format with state and
                    // count.
                    updateRegistration(15, viewModelLikeCount);

                        // read viewModel.type.get()
                        int likeCountGet = viewModelLikeCount != null ? viewModelLikeCount.get() : 0;
                        likeCountString = this.likeCountText.getResources().getString(R.string.report_num, Integer.valueOf(likeCountGet));
                }
        }
        // batch finished

        String priceString = (dirtyFlags & 0x4000000l) != 0
                ? this.priceText.getResources().getString(R.string.report_yuan_price, Double.valueOf(priceGet)) : null;
        String originalPriceString = (dirtyFlags & 0x10000000l) != 0
                ? this.discountPriceText.getResources().getString(R.string.report_yuan_price, Double.valueOf(originalPriceGet)) : null;
        // When the width block ran, the value is report_yuan_free for 0.0, or otherwise the
        // priceString formatted above. Outside that mask it is null, but the matching setText is
        // guarded by the same mask, so a null is never written.
        String priceText = (dirtyFlags & 0x20410l) != 0
                ? priceZero ? this.priceText.getResources().getString(R.string.report_yuan_free) : priceString : null;
        // Follows the same rule as priceText, using height, 0x10000000 and discountPriceText.
        String originalPriceText = (dirtyFlags & 0x21400l) != 0
                ? originalPriceZero ? this.discountPriceText.getResources().getString(R.string.report_yuan_free) : originalPriceString
                : null;

        if ((dirtyFlags & 0x22400l) != 0) {
            // Loading runs before the visibility change, using the same imageUrlGet that decided
            // imageVisibility.
            ViewBindings.loadImage(this.imageView, imageUrlGet);
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x21400l) != 0) {
            // Example: height 0.0 gives report_yuan_free, and height 30.0 gives report_yuan_price
            // formatted with 30.0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountPriceText, originalPriceText);
        }
        // The height and the toggle label share one mask, so they always change together.
        if ((dirtyFlags & 0x20500l) != 0) {
            View infoLayoutView = this.infoLayout;
            if (collapsed) {
                // collapsed info is limited to a height of 80 density units
                int height = Float.valueOf(80.0F * DisplayState.scaledDensity).intValue();
                ViewGroup.LayoutParams layoutParams = infoLayoutView.getLayoutParams();
                layoutParams.height = height;
                // The edited params must be set again so the view lays out with the new height.
                infoLayoutView.setLayoutParams(layoutParams);
            }
            else {
                ViewGroup.LayoutParams layoutParams = infoLayoutView.getLayoutParams();
                // Expanded content takes whatever height it needs.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                infoLayoutView.setLayoutParams(layoutParams);
            }
            // report_detail_info_less is shown while expanded and report_detail_info_more while
            // collapsed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoToggleText, expandedString);
        }
        if ((dirtyFlags & 0x20402l) != 0) {
            // contentGet is null when there is no model or no hint field.
            ViewBindings.loadHtml(this.contentWebView, contentGet);
        }
        // listener1 is attached only on the full-bind pass, because the stub never changes. Unlike
        // the other two, its clickability is not tied to viewModel.checked.
        if ((dirtyFlags & 0x20000l) != 0) {
            this.infoToggleText.setOnClickListener(listener1);
        }
        if ((dirtyFlags & 0x24400l) != 0) {
            this.likeIcon.setImageDrawable(likeDrawable);
        }
        if ((dirtyFlags & 0x20420l) != 0) {
            // ViewBindingAdapter.setOnClick attaches the listener and sets clickable to the given
            // flag. While checked is false, neither likeIcon nor buyButtonText takes clicks.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeIcon, listener2, clickableGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.buyButtonText, listener3, clickableGet);
        }
        if ((dirtyFlags & 0x20408l) != 0) {
            // Written after the listener for this view. The two use separate masks, so either one
            // can change alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyButtonText, doneString);
        }
        if ((dirtyFlags & 0x20480l) != 0) {
            // result is written unformatted, so a null clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusGet);
        }
        if ((dirtyFlags & 0x20c00l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorString);
        }
        if ((dirtyFlags & 0x20440l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.professionText, professionString);
        }
        if ((dirtyFlags & 0x20404l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, detailDateString);
        }
        if ((dirtyFlags & 0x20600l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, countString);
        }
        if ((dirtyFlags & 0x28400l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
        }
        if ((dirtyFlags & 0x20401l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numText, numberString);
        }
        if ((dirtyFlags & 0x20410l) != 0) {
            // This local priceText is the computed string and is separate from the view field of
            // the same name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceText);
        }
    }
    // Listener Stub Implementations
    @Override
    public void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        ReportItemViewModel viewModel = this.viewModel;
        // Both fields are copied into locals once, so one click uses the same model and callback
        // throughout, even if a setter runs on another thread.
        ReportItemViewModel.ReportItemListener callback = this.callback;

        // Source ids are 1 for infoToggleText, 2 for likeIcon and 3 for buyButtonText, as given
        // when the stubs were built.
        switch(sourceId) {
            case 1: {
                if (callback != null) {
                    // The model is passed even when it is null. Only a null callback suppresses
                    // the call.
                    callback.onEdit(viewModel);
                }
                break;
            }
            case 2: {
                if (callback != null) {
                    // Like case 1, this runs regardless of viewModel.checked. Clickability alone
                    // keeps it from firing.
                    callback.onSelect(viewModel);
                }
                break;
            }
            // selected is read again when the click happens, not taken from the label. If the
            // model or its selected field is null, no callback runs.
            case 3: {
                if (viewModel != null) {
                    ObservableBoolean viewModelDone = viewModel.selected;
                    if (viewModelDone != null) {
                        if (viewModelDone.get()) {
                            if (callback != null) {
                                // Reached when selected is true, which is also when buyButtonText
                                // shows report_detail_done_preview.
                                callback.onSubmit(viewModel);
                            }
                        }
                        else {
                            if (callback != null) {
                                // Reached when selected is false, which is also when the label
                                // shows report_detail_done_buy.
                                callback.onDelete(viewModel);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Checks the root view's tag before binding. bindingComponent may be null.
     */
    @android.support.annotation.NonNull
    public static ReportDetailActivityBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag is a string ID calculated from the layout ID
        if (!"layout/report_activity_detail_0".equals(view.getTag())) {
            // A null tag also reaches this point, because the literal's equals returns false for
            // null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor clears the tags and queues the first full pass, so the returned binding
        // has pending bindings until that pass runs.
        return new ReportDetailActivityBinding(bindingComponent, view);
    }
}
