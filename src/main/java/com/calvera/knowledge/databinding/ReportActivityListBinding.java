/*
 * Binds the report list layout to a ReportListViewModel and a ReportListListener. The constructor
 * looks up every view once and schedules a first pass. After that, an observable that changes
 * reaches onFieldChange, its handler sets one bit, and the base class schedules executeBindings,
 * which snapshots the bits, reads only the observables those bits cover, and writes only the
 * matching views. Data also flows back the other way: typing in the EditText goes into the view
 * model's hint field, and clicks on seven views go to the listener methods. The setters, change
 * handlers and binding pass each change mDirtyFlags while holding the binding's monitor.
 */
package com.calvera.knowledge.databinding;

import android.animation.ObjectAnimator;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.bind.adapter.ViewAnimations;
import com.calvera.knowledge.R;
import com.calvera.knowledge.report.animation.ViewAnimations.FadeListener;
import com.calvera.knowledge.report.animation.ViewAnimations.SlideListener;
import com.calvera.knowledge.report.filter.MenuItemObservable;
import com.calvera.knowledge.report.ui.viewmodel.ReportListViewModel;
import com.calvera.knowledge.report.ui.viewmodel.ReportListViewModel.ReportListListener;

/**
 * Binding for the report list screen. Each watched observable sets one bit in mDirtyFlags, and executeBindings()
 * reapplies only the views whose bits are set. Click sources 1 to 7 come back through _internalCallbackOnClick(int).
 */
public final class ReportActivityListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding array slots for views that have an id but no binding tag; only
     * report_list_recycler_main is listed, at slot 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Attached to mboundView4 on the first pass only, under bit 65536.
     */
    private android.databinding.InverseBindingListener editTextInverseListener;
    /**
     * Bits 1 to 8192 belong to observable slots 0 to 13, 16384 to viewClick, 32768 to viewmodel
     * and 65536 to the first pass. Larger bits appear only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Each mboundViewN holds the view at index N of the array returned by mapBindings.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final View mboundView14;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Each callback forwards its click with its own id. 1 is on mboundView1, 2 on mboundView5, 3
     * on mboundView6, 4 on mboundView7, 5 on mboundView8, 6 on mboundView10 and 7 on mboundView12.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Found through its tag at index 15; slid up and down whenever checkAll changes.
     */
    @NonNull
    public final RecyclerView reportListRecyclerList;
    /**
     * Found by id at index 16 and bound by no expression, so its tag is left in place.
     */
    @NonNull
    public final IRecyclerView reportListRecyclerMain;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Read again on each click, so a change takes effect on the next click without a pass.
     */
    @Nullable
    private ReportListListener viewClick;
    /**
     * Read at the start of each pass and on each click; null is accepted and yields empty or
     * default values.
     */
    @Nullable
    private ReportListViewModel viewmodel;

    static {
        // With this entry, mapBindings stores the view with this id in bindings[16] of the 17-slot
        // array.
        sViewsWithIds.put(R.id.report_list_recycler_main, 16);
    }

    /**
     * Must receive a root that bind(View, DataBindingComponent) has already checked for the
     * expected layout tag.
     */
    private ReportActivityListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the number of observed local fields. It matches cases 0 to 13 in onFieldChange(int, int) and
        // the 1 to 8192 bits those handlers set.
        super(bindingComponent, root, 14);
        // Writes the edited text back into the view model's keyword.
        this.editTextInverseListener = new android.databinding.InverseBindingListener() {
            @Override // android.databinding.InverseBindingListener
            public final void onChange() {
                // Reads the EditText's current content as a String.
                String viewmodelKeywordGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(ReportActivityListBinding.this.mboundView4);
                ReportListViewModel viewmodel = ReportActivityListBinding.this.viewmodel;
                // With no view model or no hint field, the edit stays only in the view.
                if (viewmodel != null) {
                    ObservableField<String> keyword = viewmodel.hint;
                    if (keyword != null) {
                        keyword.set(viewmodelKeywordGet);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        // Indexes run from 0 to 16; tagged views land at their tag index and the recycler main
        // lands at the index given by sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been taken from the array.
        this.rootLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // This view was found by id and carries no binding tag, so setTag(null) is not called on
        // it.
        this.reportListRecyclerMain = (IRecyclerView) bindings[16];
        this.reportListRecyclerList = (RecyclerView) bindings[15];
        this.reportListRecyclerList.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // The ids 1 to 7 given here are the sourceId values switched on in _internalCallbackOnClick(int). A listener's id
        // must not change unless its case changes with it.
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Bit 65536 is in every section mask of executeBindings. The first pass therefore reads
        // every observable, registers each slot and attaches all click and text listeners.
        synchronized (this) {
            this.mDirtyFlags = 65536L;
        }
        // Schedules the first pass instead of running it inside the constructor.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Returns true for any set bit, including 16384 alone, even though the pass that follows
        // then writes no view.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slots 2, 0 and 13 form the filteredItems chain for mboundView13; 6, 10 and 1 the
        // dataItems chain for mboundView9; 5, 7 and 12 the pickedItems chain for mboundView11.
        // Slot 11, loading, feeds all three labels; 3 is title, 4 hint, 8 checkAll and 9 editable.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelSubmitDraftModel(fieldId);
            case 1:
                return onChangeViewmodelSubmitDraftModelName(fieldId);
            case 2:
                return onChangeViewmodelPickedModel(fieldId);
            case 3:
                return onChangeViewmodelTitle(fieldId);
            case 4:
                return onChangeViewmodelHint(fieldId);
            case 5:
                return onChangeViewmodelReportMenusPickedModel(fieldId);
            case 6:
                return onChangeViewmodelReportMenusPickedModelName(fieldId);
            case 7:
                return onChangeViewmodelSubmitDraftModelType(fieldId);
            case 8:
                return onChangeViewmodelSelectCheckAll(fieldId);
            case 9:
                return onChangeViewmodelEditable(fieldId);
            case 10:
                return onChangeViewmodelReportMenusPickedModelName1(fieldId);
            case 11:
                return onChangeViewmodelReportMenusMain(fieldId);
            case 12:
                return onChangeViewmodelReportMenusPickedModelName2(fieldId);
            case 13:
                return onChangeViewmodelState(fieldId);
            default:
                return false;
        }
    }

    /**
     * Like every handler below, it marks its bit only for fieldId 0, the id sent by a whole-object
     * change such as ObservableField.set. Any other property id returns false and no pass follows.
     * Slot 0 is the item held by filteredItems, and its bit 1 joins mask 0x1a805 for mboundView13.
     */
    private boolean onChangeViewmodelSubmitDraftModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 is the name field of the dataItems item; bit 2 joins mask 0x18c42 for mboundView9.
     */
    private boolean onChangeViewmodelSubmitDraftModelName(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 is the filteredItems field itself; bit 4 joins mask 0x1a805.
     */
    private boolean onChangeViewmodelPickedModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3 is title; bit 8 joins mask 0x18008 for mboundView2.
     */
    private boolean onChangeViewmodelTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4 is hint; bit 16 joins mask 0x18010, which rewrites mboundView4.
     */
    private boolean onChangeViewmodelHint(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5 is pickedItems; bit 32 joins mask 0x198a0 for mboundView11.
     */
    private boolean onChangeViewmodelReportMenusPickedModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 is dataItems; bit 64 joins mask 0x18c42.
     */
    private boolean onChangeViewmodelReportMenusPickedModelName(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7 is the item held by pickedItems; bit 128 joins mask 0x198a0.
     */
    private boolean onChangeViewmodelSubmitDraftModelType(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 8 is checkAll; bit 256 is the only observable bit in mask 0x18100, which drives the
     * mask view and the list slide.
     */
    private boolean onChangeViewmodelSelectCheckAll(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9 is editable; bit 512 joins mask 0x18200 for mboundView3, mboundView6 and mboundView7.
     */
    private boolean onChangeViewmodelEditable(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 10 is the item held by dataItems; bit 1024 joins mask 0x18c42.
     */
    private boolean onChangeViewmodelReportMenusPickedModelName1(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 11 is loading; bit 2048 sits in all three label masks, because each label's fallback
     * text depends on it.
     */
    private boolean onChangeViewmodelReportMenusMain(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 12 is the name field of the pickedItems item; bit 4096 joins mask 0x198a0.
     */
    private boolean onChangeViewmodelReportMenusPickedModelName2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 13 is the name field of the filteredItems item; bit 8192 joins mask 0x1a805.
     */
    private boolean onChangeViewmodelState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Bit 16384 is in no section mask of executeBindings(). A new listener is read when a click happens, so no
     * view needs to be redrawn.
     */
    public final void setViewClick(@Nullable ReportListListener ReportListListener) {
        // Because clicks read this field directly, the new listener receives clicks even before
        // any pass runs.
        this.viewClick = ReportListListener;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 32768 is in every section mask, so the next pass reads every field of the new model and
     * moves each registration onto it. With null, title and text become null, the labels take
     * report_select defaults, and checkAll and editable read as false.
     */
    public final void setViewmodel(@Nullable ReportListViewModel ReportListViewModel) {
        this.viewmodel = ReportListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared under the same lock that snapshots them, so a change arriving
            // during the pass sets its bit again and is handled by the next pass.
            this.mDirtyFlags = 0L;
        }
        // Locals keep these defaults when their section is skipped; each write below tests the
        // same mask as its read, so a default is never written.
        String keywordGet = null;
        ObservableField<MenuItemObservable> thirdMenuModel = null;
        int thirdNameIsNull = 0;
        String thirdNameGet = null;
        ReportListViewModel viewmodel = this.viewmodel;
        String titleGet = null;
        boolean menuShowingGet;
        int secondNameIsNull;
        int firstNameIsNull;
        int endIconVisibility;
        String secondNameGet;
        int actionTextVisibility;
        String firstNameGet;
        boolean searchShowingGet;
        // 0x1bfff covers bits 1 to 8192 plus 32768 and 65536, and leaves out 16384.
        if ((0x1bfffL & dirtyFlags) != 0L) {
            // 0x1a805 is 65536 + 32768 + 8192 + 2048 + 4 + 1: the filteredItems chain, the view
            // model and loading.
            if ((0x1a805L & dirtyFlags) != 0L) {
                if (viewmodel != null) {
                    // With a null view model every step below yields null, and registering null
                    // drops the slot's earlier listener.
                    thirdMenuModel = viewmodel.filteredItems;
                }
                // Registers under the slot number that onFieldChange(int, int) sends to the matching handler.
                // Each nested observable is registered again on every pass, because its parent may
                // have replaced it.
                updateRegistration(2, thirdMenuModel);
                MenuItemObservable thirdMenuModelGet;
                if (thirdMenuModel != null) {
                    thirdMenuModelGet = thirdMenuModel.get();
                } else {
                    thirdMenuModelGet = null;
                }
                // Slot 0 watches the item object itself, so swapping the item's name field is
                // noticed as well as the name's value.
                updateRegistration(0, thirdMenuModelGet);
                ObservableField<String> thirdName;
                if (thirdMenuModelGet != null) {
                    thirdName = thirdMenuModelGet.name;
                } else {
                    thirdName = null;
                }
                updateRegistration(13, thirdName);
                if (thirdName != null) {
                    thirdNameGet = thirdName.get();
                }
                // Example: a null name gives flag 1, which routes mboundView13 to its fallback
                // text.
                if (thirdNameGet == null) {
                    thirdNameIsNull = 1;
                } else {
                    thirdNameIsNull = 0;
                }
                // Bit 0x10000000 asks the loading step for the third fallback text; 0x8000000
                // records that a name is present.
                if ((0x1a805L & dirtyFlags) != 0L) {
                    if (thirdNameIsNull != 0) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            // 0x18008 adds title's bit 8 to the view model and first-pass bits.
            if ((0x18008L & dirtyFlags) != 0L) {
                ObservableField<String> title;
                if (viewmodel != null) {
                    title = viewmodel.title;
                } else {
                    title = null;
                }
                updateRegistration(3, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
            // 0x18010 adds hint's bit 16; the value read here is written into mboundView4.
            if ((0x18010L & dirtyFlags) != 0L) {
                ObservableField<String> keyword;
                if (viewmodel != null) {
                    keyword = viewmodel.hint;
                } else {
                    keyword = null;
                }
                updateRegistration(4, keyword);
                if (keyword != null) {
                    keywordGet = keyword.get();
                }
            }
            // 0x198a0 is 65536 + 32768 + 4096 + 2048 + 128 + 32.
            if ((0x198a0L & dirtyFlags) != 0L) {
                ObservableField<MenuItemObservable> secondMenuModel;
                if (viewmodel != null) {
                    secondMenuModel = viewmodel.pickedItems;
                } else {
                    secondMenuModel = null;
                }
                updateRegistration(5, secondMenuModel);
                MenuItemObservable secondMenuModelGet;
                if (secondMenuModel != null) {
                    secondMenuModelGet = secondMenuModel.get();
                } else {
                    secondMenuModelGet = null;
                }
                updateRegistration(7, secondMenuModelGet);
                ObservableField<String> secondName;
                if (secondMenuModelGet != null) {
                    secondName = secondMenuModelGet.name;
                } else {
                    secondName = null;
                }
                updateRegistration(12, secondName);
                if (secondName != null) {
                    secondNameGet = secondName.get();
                } else {
                    secondNameGet = null;
                }
                if (secondNameGet == null) {
                    secondNameIsNull = 1;
                } else {
                    secondNameIsNull = 0;
                }
                // Bit 0x400000 asks for the second fallback text; 0x200000 records that a name is
                // present.
                if ((0x198a0L & dirtyFlags) != 0L) {
                    if (secondNameIsNull != 0) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                secondNameIsNull = 0;
                secondNameGet = null;
            }
            // 0x18c42 is 65536 + 32768 + 2048 + 1024 + 64 + 2.
            if ((0x18c42L & dirtyFlags) != 0L) {
                ObservableField<MenuItemObservable> firstMenuModel;
                if (viewmodel != null) {
                    firstMenuModel = viewmodel.dataItems;
                } else {
                    firstMenuModel = null;
                }
                updateRegistration(6, firstMenuModel);
                MenuItemObservable firstMenuModelGet;
                if (firstMenuModel != null) {
                    firstMenuModelGet = firstMenuModel.get();
                } else {
                    firstMenuModelGet = null;
                }
                updateRegistration(10, firstMenuModelGet);
                ObservableField<String> firstName;
                if (firstMenuModelGet != null) {
                    firstName = firstMenuModelGet.name;
                } else {
                    firstName = null;
                }
                updateRegistration(1, firstName);
                if (firstName != null) {
                    firstNameGet = firstName.get();
                } else {
                    firstNameGet = null;
                }
                if (firstNameGet == null) {
                    firstNameIsNull = 1;
                } else {
                    firstNameIsNull = 0;
                }
                // Bit 0x100000000 asks for the first fallback text and needs a long literal, since
                // it lies above bit 31.
                if ((0x18c42L & dirtyFlags) != 0L) {
                    if (firstNameIsNull != 0) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                firstNameIsNull = 0;
                firstNameGet = null;
            }
            // 0x18100 adds checkAll's bit 256; a missing field counts as false.
            if ((0x18100L & dirtyFlags) != 0L) {
                ObservableBoolean menuShowing;
                if (viewmodel != null) {
                    menuShowing = viewmodel.checkAll;
                } else {
                    menuShowing = null;
                }
                updateRegistration(8, menuShowing);
                if (menuShowing != null) {
                    menuShowingGet = menuShowing.get();
                } else {
                    menuShowingGet = false;
                }
            } else {
                menuShowingGet = false;
            }
            // 0x18200 adds editable's bit 512.
            if ((0x18200L & dirtyFlags) != 0L) {
                ObservableBoolean searchShowing;
                if (viewmodel != null) {
                    searchShowing = viewmodel.editable;
                } else {
                    searchShowing = null;
                }
                updateRegistration(9, searchShowing);
                if (searchShowing != null) {
                    searchShowingGet = searchShowing.get();
                } else {
                    searchShowingGet = false;
                }
                // These branch bits only record the outcome; the visibilities below are computed
                // from searchShowingGet directly.
                if ((0x18200L & dirtyFlags) != 0L) {
                    if (searchShowingGet) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x4000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x2000000L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. When editable is true, mboundView7 is
                // hidden and mboundView6 shown; when false, the reverse.
                endIconVisibility = searchShowingGet ? 8 : 0;
                actionTextVisibility = searchShowingGet ? 0 : 8;
            } else {
                endIconVisibility = 0;
                actionTextVisibility = 0;
                searchShowingGet = false;
            }
        } else {
            menuShowingGet = false;
            secondNameIsNull = 0;
            firstNameIsNull = 0;
            thirdNameGet = null;
            secondNameGet = null;
            firstNameGet = null;
            endIconVisibility = 0;
            titleGet = null;
            searchShowingGet = false;
            thirdNameIsNull = 0;
            keywordGet = null;
            actionTextVisibility = 0;
        }
        String thirdDefaultName;
        String firstDefaultName;
        String secondDefaultName;
        // 0x110400000 joins the three fallback request bits. Loading is therefore read, and slot
        // 11 registered, only while at least one label name is null. For example, with names "A",
        // null and "B", only 0x400000 is set and only the second fallback text is built.
        if ((0x110400000L & dirtyFlags) != 0L) {
            ObservableBoolean paperMode;
            if (viewmodel != null) {
                paperMode = viewmodel.loading;
            } else {
                paperMode = null;
            }
            updateRegistration(11, paperMode);
            boolean paperModeGet;
            if (paperMode != null) {
                paperModeGet = paperMode.get();
            } else {
                paperModeGet = false;
            }
            // These branch bits record which array was picked; the texts below test paperModeGet
            // directly.
            if ((0x400000L & dirtyFlags) != 0L) {
                if (paperModeGet) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((0x10000000L & dirtyFlags) != 0L) {
                if (paperModeGet) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((0x100000000L & dirtyFlags) != 0L) {
                if (paperModeGet) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // Loading true picks report_list_paper_select, false picks report_list_report_select.
            // The second label takes entry 1, the third entry 2 and the first entry 0. For
            // example, a null name with loading false gives entry 1 of report_select.
            if ((0x400000L & dirtyFlags) != 0L) {
                secondDefaultName = paperModeGet
                        ? getFromArray(this.mboundView11.getResources().getStringArray(R.array.report_list_paper_select), 1)
                        : getFromArray(this.mboundView11.getResources().getStringArray(R.array.report_list_report_select), 1);
            } else {
                secondDefaultName = null;
            }
            // Same choice for mboundView13, using entry 2.
            thirdDefaultName = (0x10000000L & dirtyFlags) != 0L
                    ? paperModeGet ? getFromArray(this.mboundView13.getResources().getStringArray(R.array.report_list_paper_select), 2)
                    : getFromArray(this.mboundView13.getResources().getStringArray(R.array.report_list_report_select), 2) : null;
            // Same choice for mboundView9, using entry 0.
            if ((0x100000000L & dirtyFlags) != 0L) {
                firstDefaultName = paperModeGet
                        ? getFromArray(this.mboundView9.getResources().getStringArray(R.array.report_list_paper_select), 0)
                        : getFromArray(this.mboundView9.getResources().getStringArray(R.array.report_list_report_select), 0);
            } else {
                firstDefaultName = null;
            }
        } else {
            // No name is null here, so no fallback text is built and the labels show their names.
            firstDefaultName = null;
            thirdDefaultName = null;
            secondDefaultName = null;
        }
        // A present name wins; otherwise the fallback applies. For example, name "Q" shows "Q",
        // while a null name with loading true shows paper_select entry 1. The null given for a
        // clean section is never written, since the same mask guards setText.
        String secondMenuText = (0x198a0L & dirtyFlags) != 0L ? secondNameIsNull == 0 ? secondNameGet : secondDefaultName : null;
        String thirdMenuText = (0x1a805L & dirtyFlags) != 0L ? thirdNameIsNull != 0 ? thirdDefaultName : thirdNameGet : null;
        String firstMenuText = (0x18c42L & dirtyFlags) != 0L ? firstNameIsNull != 0 ? firstDefaultName : firstNameGet : null;
        // Bit 65536 comes from the constructor, so these listeners are attached on the first pass
        // and kept through later passes that lack it.
        if ((0x10000L & dirtyFlags) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.mboundView10.setOnClickListener(this.mCallback6);
            this.mboundView12.setOnClickListener(this.mCallback7);
            // Hooks the inverse listener to mboundView4's text changes, so typing reaches hint.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, this.editTextInverseListener);
            this.mboundView5.setOnClickListener(this.mCallback2);
            this.mboundView6.setOnClickListener(this.mCallback3);
            this.mboundView7.setOnClickListener(this.mCallback4);
            this.mboundView8.setOnClickListener(this.mCallback5);
        }
        if ((0x198a0L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, secondMenuText);
        }
        if ((0x1a805L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, thirdMenuText);
        }
        if ((0x18100L & dirtyFlags) != 0L) {
            // Updates the mask's touch handling, fades the mask and slides the menu list.
            View maskView = this.mboundView14;
            Boolean maskTouch = menuShowingGet;
            maskView.setOnTouchListener(new ViewBindings.ConsumeTouchListener(maskTouch));
            // The fade starts from the current alpha, so a reversal during a running fade
            // continues from where the view is.
            View fadeView = this.mboundView14;
            Boolean fadeEnabled = true;
            Float hiddenAlpha = 0.0F;
            Float shownAlpha = 1.0F;
            Long fadeDuration = 200L;
            Boolean fadeIn = menuShowingGet;
            if (fadeEnabled) {
                Float startAlpha = fadeView.getAlpha();
                ObjectAnimator animator = ObjectAnimator.ofFloat(fadeView, "alpha",
                        new float[]{startAlpha.floatValue(), (fadeIn.booleanValue() ? shownAlpha : hiddenAlpha).floatValue()});
                // The duration scales with the remaining distance. Fading in from alpha 0.25 takes
                // (1 - 0.25) * 200 = 150 ms, and fading out from 0.25 takes 50 ms. The float
                // result is truncated to a long.
                animator.setDuration(Float.valueOf((fadeIn.booleanValue() ? shownAlpha.floatValue() - startAlpha.floatValue()
                        : startAlpha.floatValue() - hiddenAlpha.floatValue()) * fadeDuration.longValue()).longValue());
                animator.addListener(new FadeListener(fadeIn, fadeView, hiddenAlpha));
                animator.start();
            }
            // Showing moves the list to translation 0; hiding moves it to minus its own height.
            View slideView = this.reportListRecyclerList;
            Boolean slideEnabled = true;
            Long slideDuration = 200L;
            Boolean slideIn = menuShowingGet;
            if (slideEnabled) {
                Float startY = slideView.getTranslationY();
                int height = slideView.getHeight();
                ObjectAnimator animator = ObjectAnimator.ofFloat(slideView, "translationY",
                        new float[]{startY.floatValue(), slideIn.booleanValue() ? 0.0F : -height});
                // The duration scales with the distance over the height. With height 400, sliding
                // in from -100 takes 100 * 200 / 400 = 50 ms, and sliding out from 0 takes 200 ms.
                // With height 0 and translation 0 the float result is NaN, which longValue turns
                // into 0.
                animator.setDuration(Float.valueOf((slideIn.booleanValue() ? 0.0F - startY.floatValue()
                        : height + startY.floatValue()) * slideDuration.longValue() / height).longValue());
                animator.addListener(new SlideListener(slideIn, slideView, height));
                animator.start();
            }
        }
        if ((0x18008L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titleGet);
        }
        // Editable drives the slide of mboundView3 and swaps which of mboundView6 and mboundView7
        // is visible.
        if ((0x18200L & dirtyFlags) != 0L) {
            ViewAnimations.animateSlide(this.mboundView3, true, 200L, searchShowingGet);
            this.mboundView6.setVisibility(actionTextVisibility);
            this.mboundView7.setVisibility(endIconVisibility);
        }
        // setText leaves the EditText alone when its text already matches, so a value that just
        // came from the inverse listener does not rewrite the field.
        if ((0x18010L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, keywordGet);
        }
        // mboundView9 shows the dataItems name or its fallback, entry 0.
        if ((0x18c42L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, firstMenuText);
        }
    }

    /**
     * Reads viewClick and viewmodel at click time. A null listener makes the click do nothing; a
     * null view model is passed along as it is.
     */
    @Override // android.databinding.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId) {
        boolean viewClickSet = true;
        boolean hasViewClick = false;
        switch (sourceId) {
            // Source 1, mboundView1, calls onChange.
            case 1:
                ReportListViewModel viewmodel = this.viewmodel;
                ReportListListener viewclick = this.viewClick;
                if (viewclick != null) {
                    hasViewClick = true;
                }
                if (hasViewClick) {
                    viewclick.onChange(viewmodel);
                    return;
                }
                return;
            // Source 2, mboundView5, calls onSearch; the flag here starts true and is cleared on
            // null, but the outcome matches the other cases.
            case 2:
                ReportListViewModel viewmodel2 = this.viewmodel;
                ReportListListener viewClick2 = this.viewClick;
                if (viewClick2 == null) {
                    viewClickSet = false;
                }
                if (viewClickSet) {
                    viewClick2.onSearch(viewmodel2);
                    return;
                }
                return;
            // Source 3, mboundView6, calls onRefresh, the only method called without the view
            // model.
            case 3:
                ReportListListener viewclick2 = this.viewClick;
                if (viewclick2 != null) {
                    hasViewClick = true;
                }
                if (hasViewClick) {
                    viewclick2.onRefresh();
                    return;
                }
                return;
            // Source 4, mboundView7, calls onSelect.
            case 4:
                ReportListViewModel viewmodel3 = this.viewmodel;
                ReportListListener viewclick3 = this.viewClick;
                if (viewclick3 != null) {
                    hasViewClick = true;
                }
                if (hasViewClick) {
                    viewclick3.onSelect(viewmodel3);
                    return;
                }
                return;
            // Source 5, mboundView8, calls onCheck.
            case 5:
                ReportListViewModel viewmodel4 = this.viewmodel;
                ReportListListener viewclick4 = this.viewClick;
                if (viewclick4 != null) {
                    hasViewClick = true;
                }
                if (hasViewClick) {
                    viewclick4.onCheck(viewmodel4);
                    return;
                }
                return;
            // Source 6, mboundView10, calls onSubmit.
            case 6:
                ReportListViewModel viewmodel5 = this.viewmodel;
                ReportListListener viewclick5 = this.viewClick;
                if (viewclick5 != null) {
                    hasViewClick = true;
                }
                if (hasViewClick) {
                    viewclick5.onSubmit(viewmodel5);
                    return;
                }
                return;
            // Source 7, mboundView12, calls onDelete.
            case 7:
                ReportListViewModel viewmodel6 = this.viewmodel;
                ReportListListener viewclick6 = this.viewClick;
                if (viewclick6 != null) {
                    hasViewClick = true;
                }
                if (hasViewClick) {
                    viewclick6.onDelete(viewmodel6);
                    return;
                }
                return;
            // Any other id is ignored.
            default:
                return;
        }
    }

    @NonNull
    public static ReportActivityListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if ("layout/report_activity_list_0".equals(view.getTag())) {
            return new ReportActivityListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
