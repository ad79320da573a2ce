package com.calvera.certificate.databinding;

import android.databinding.d;
import android.databinding.l;
import android.databinding.p;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.certificate.R;
import com.calvera.demonstration.viewmodel.ContactViewModel;

/**
 * Binds the no-result layout: hotline text from the model and a click on the message text.
 */
public final class CompanyNoResultBinding extends p implements android.databinding.b.a.b_2.a_2 {
    @Nullable
    private static final p.b_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Reached by id, so its tag is not cleared like the tagged views.
     */
    @NonNull
    public final TextView commitText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView messageText;
    @Nullable
    private final View.OnClickListener mOnClick;
    @Nullable
    private ContactViewModel.Listener mListener;
    @Nullable
    private ContactViewModel mModel;
    private long mDirtyFlags = -1;

    private CompanyNoResultBinding(@NonNull d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commitText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        a(root);
        this.mOnClick = new android.databinding.b.a.b_2(this, 1);
        // Sets bit 8 so the first pass adds the click listener; the parent calls this again after
        // including this layout.
        markAllDirty();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTVCommitCompany, 2);
    }

    /**
     * Replaces all flags with 8, clearing pending bits, then schedules a rebind.
     */
    public final void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        e_();
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void setListener(@Nullable ContactViewModel.Listener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.e_();
    }

    public final void setModel(@Nullable ContactViewModel Model) {
        // Observes the new model on slot 1 so its changes mark bit 2.
        a(1, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.e_();
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChanged(fieldId);
            case 1:
                return onModelChanged(fieldId);
            default:
                return false;
        }
    }

    private boolean onTextChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onModelChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected final void b() {
        long dirtyFlags;
        String modelHotline = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        l<String> modelHotline2;
        ContactViewModel Model = this.mModel;
        // 11 is 1|2|8: hotline changed, model replaced, or first pass.
        if ((dirtyFlags & 11) != 0) {
            if (Model != null) {
                modelHotline2 = Model.hotline;
            } else {
                modelHotline2 = null;
            }
            // Moves the slot 0 observer to the current hotline field.
            a(0, modelHotline2);
            if (modelHotline2 != null) {
                modelHotline = modelHotline2.get();
            } else {
                modelHotline = null;
            }
        }
        if ((8 & dirtyFlags) != 0) {
            this.messageText.setOnClickListener(this.mOnClick);
        }
        if ((11 & dirtyFlags) != 0) {
            // A null model or hotline shows null text.
            android.databinding.a.d.a(this.messageText, modelHotline);
        }
    }

    @Override
    public final void a(int sourceId) {
    }

    @NonNull
    public static CompanyNoResultBinding bind(@NonNull View view, @Nullable d bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag throws.
        if ("layout/activity_demonstration_apply_choose_company_no_result_0".equals(view.getTag())) {
            return new CompanyNoResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
