/*
 * Keeps one 64-bit dirty mask whose bit i belongs to text view i: swapping the view model sets
 * every bit, a change of observed field i sets bit i through onFieldChange, and executeBindings
 * clears the mask and rewrites only the views whose bits were set. The back button's click reads
 * the listener at click time, so setting a listener needs no rebind.
 */
package com.calvera.certificate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calvera.demonstration.viewmodel.ApplyDetailViewModel;

/**
 * Binds an ApplyDetailViewModel to layout activity_demonstration_record_to_detail: the view at
 * binding_1 is the back button (onAction), and binding_2 on are text views, one per string field
 * of the view model in the order of {@link #fields}. Each field uses the observable slot of its
 * position, so a change to one field rebinds only its view.
 */
public final class DemonstrationRecordToDetailBinding extends ViewDataBinding {

    private static final int FIRST_TEXT = 2;

    private final TextView[] texts;

    @Nullable
    private ApplyDetailViewModel mViewModel;

    @Nullable
    private ApplyDetailViewModel.Listener mListener;

    private long mDirtyFlags;

    private DemonstrationRecordToDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 30 local field ids, one per possible text view, matching the bit positions of
        // the dirty mask.
        super(bindingComponent, root, 30);
        // Slot 0 is a view whose tag is cleared, slot 1 the back button, and slots 2 to 31 hold up
        // to 30 text views.
        Object[] bindings = mapBindings(bindingComponent, root, FIRST_TEXT + 30, null, null);
        int count = 0;
        // Counts text views up to the first empty slot; a view placed after a gap would never be
        // bound.
        while (FIRST_TEXT + count < bindings.length && bindings[FIRST_TEXT + count] != null) {
            count++;
        }
        texts = new TextView[count];
        for (int i = 0; i < count; i++) {
            texts[i] = (TextView) bindings[FIRST_TEXT + i];
            texts[i].setTag(null);
        }
        ((View) bindings[1]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAction();
                }
            }
        });
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // All bits set, so the first pass fills every text view.
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    /**
     * The view model's texts as the layout shows them, top to bottom.
     */
    private static ObservableField[] fields(ApplyDetailViewModel viewModel) {
        return new ObservableField[]{viewModel.title, viewModel.region, viewModel.phone, viewModel.unit, viewModel.address, viewModel.applicant,
                viewModel.gender, viewModel.idNumber, viewModel.birthplace, viewModel.education, viewModel.position, viewModel.department, viewModel.email,
                viewModel.submitText, viewModel.postcode, viewModel.remark, viewModel.contact, viewModel.fax, viewModel.mobile, viewModel.website, viewModel.zip,
                viewModel.code, viewModel.note, viewModel.extra};
    }

    public final void setViewModel(@Nullable ApplyDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    public final void setListener(@Nullable ApplyDetailViewModel.Listener listener) {
        this.mListener = listener;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        synchronized (this) {
            // localFieldId is the index given to updateRegistration, so a change to field 2
            // (phone) sets bit 4, that is 1 << 2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a field change during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // With no view model the array is empty, so every dirty view is cleared and its
        // registration dropped.
        ObservableField[] fields = mViewModel == null ? new ObservableField[0] : fields(mViewModel);
        for (int i = 0; i < texts.length; i++) {
            if ((dirtyFlags & (1L << i)) == 0) {
                continue;
            }
            // Text views past the 24 listed fields get no field and show nothing.
            ObservableField field = i < fields.length ? fields[i] : null;
            // Ties observable slot i to the current field, so its later changes mark bit i again.
            updateRegistration(i, field);
            TextViewBindingAdapter.setText(texts[i], field == null ? null : (CharSequence) field.get());
        }
    }

    @NonNull
    public static DemonstrationRecordToDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged by this layout is accepted; any other tag throws.
        if ("layout/activity_demonstration_record_to_detail_0".equals(view.getTag())) {
            return new DemonstrationRecordToDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
