/*
 * Binds the sign-up management screen to an ExamFormViewModel: its name, remark and photoUrl
 * fields drive two text views and the head image, and text changed in those two views is written
 * back into name and remark. Clicks on the head image, name and ID number views go with the view
 * model to the action handler. Any change, from setViewModel or an observed field, sets dirtyFlags
 * and asks for a rebind; executeBindings then clears the flags, re-registers the three fields and
 * copies their values into the views. Instances come from bind, which checks the root tag first.
 */
package com.calvera.exam.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.exam.R;
import com.calvera.exam.model.ExamFormViewModel;

/**
 * 报名管理界面的绑定：头像、姓名、身份证号与表单双向绑定，点头像、姓名、身份证号分别交给
 * actionHandler 的选照片、改姓名、改身份证号。
 */
public final class ExamEntryManageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns; the constructor reads
        // slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_image, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.id_number_text, 3);
        sViewsWithIds.put(R.id.record_list, 4);
    }

    @NonNull
    public final ImageView headImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView idNumberText;
    @NonNull
    public final RecyclerView recordList;

    @Nullable
    private ExamFormViewModel viewModel;
    @Nullable
    private ExamFormViewModel.FormActionListener actionHandler;

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor resets it;
     * only bit 0x1 is used afterwards.
     */
    private long dirtyFlags = -1L;

    private ExamEntryManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // localFieldId 0 to 2: the form's name, remark (ID card) and photoUrl fields.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.idNumberText = (TextView) bindings[3];
        this.recordList = (RecyclerView) bindings[4];
        setRootTag(root);
        // Text the user confirms in the edit popups goes back into the form.
        TextViewBindingAdapter.setTextWatcher(nameText, new TextViewBindingAdapter.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a view model is set are not stored anywhere.
                if (viewModel != null) {
                    viewModel.name.set(s.toString());
                }
            }
        }, null);
        TextViewBindingAdapter.setTextWatcher(idNumberText, new TextViewBindingAdapter.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null) {
                    viewModel.remark.set(s.toString());
                }
            }
        }, null);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads actionHandler at click time, so setting it later takes effect without a
                // rebind; with none set the click does nothing, and the view model passed may
                // still be null.
                if (actionHandler != null) {
                    actionHandler.onConfirmData(viewModel);
                }
            }
        });
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHandler != null) {
                    actionHandler.onCancelData(viewModel);
                }
            }
        });
        idNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHandler != null) {
                    actionHandler.onRefresh(viewModel);
                }
            }
        });
        // Marks the binding dirty and schedules the first executeBindings so the views show the
        // initial form.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public final void setViewModel(@Nullable ExamFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public final void setActionHandler(@Nullable ExamFormViewModel.FormActionListener actionHandler) {
        // Only stored: the listeners read it when clicked, so no rebind is needed.
        this.actionHandler = actionHandler;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Ignores which field changed, so any of the three re-runs the whole binding.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Returning true makes the base class schedule a rebind.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change during the copy marks dirty again and triggers
            // another pass rather than being lost.
            dirtyFlags = 0L;
        }
        if (viewModel == null) {
            // With no view model the views keep whatever they last showed.
            return;
        }
        // Registering makes later changes to these fields call onFieldChange; doing it on every
        // pass moves the listeners to a newly set view model.
        updateRegistration(0, viewModel.name);
        updateRegistration(1, viewModel.remark);
        updateRegistration(2, viewModel.photoUrl);
        setTextIfChanged(nameText, viewModel.name.get());
        setTextIfChanged(idNumberText, viewModel.remark.get());
        ViewBindings.loadImage(headImage, viewModel.photoUrl.get());
    }

    /**
     * Leaves the view alone when it already shows the text, so the watcher above does not loop.
     */
    private static void setTextIfChanged(TextView view, String text) {
        // Null becomes empty text, so a cleared field empties the view.
        if (text == null) {
            text = "";
        }
        // Example: typing Li sets name to Li, the rebind finds Li already shown and skips setText,
        // so afterTextChanged does not fire again.
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }

    @NonNull
    public static ExamEntryManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views whose tag is not the one for this layout, so a binding is never built over
        // the wrong view tree.
        if (!"layout/activity_exam_entry_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExamEntryManageBinding(bindingComponent, view);
    }
}
