/*
 * Binds a search-result row to an ExpertAvatarViewModel. Four text views and a round avatar image
 * follow the item's code, name, type, status and avatar fields, and a click on the row is passed
 * to a presenter. Changes only OR bits into mDirtyFlags and request a rebind; executeBindings
 * takes and clears the bits under a lock and rewrites the views whose masks match. The item is
 * watched in slot 1 and its five fields in slots 0 and 2 to 5, so setting one field refreshes one
 * view. Three more views are found by id and hold no bindings. The constructor seeds bit 128 so
 * the first pass binds every view and the click listener.
 */
package com.calvera.certificate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.certificate.R;
import com.calvera.expert.viewmodel.ExpertAvatarViewModel;

public final class ExpertSearchResultBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Unlike the other layouts' tables, this one is filled in the static block below and passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RoundImageView mAvatarImage;
    @NonNull
    public final TextView mCodeText;
    @NonNull
    public final LinearLayout mLeftLayout;
    @Nullable
    private ExpertAvatarViewModel mItem;
    @NonNull
    public final TextView mNameText;
    @Nullable
    private ExpertAvatarViewModel.AvatarClickListener mPresenter;
    @NonNull
    public final ImageView mStatusImage;
    @NonNull
    public final TextView mStatusLabel;
    @NonNull
    public final TextView mStatusText;
    @NonNull
    public final TextView mTypeText;
    @NonNull
    private final RelativeLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Bits follow the slots as 1 << slot: 1 code, 2 item, 4 name, 8 type, 16 avatar, 32 status.
     * Bit 64 is the presenter and 128 the first bind. The constructor replaces the -1 start with
     * 128.
     */
    private long mDirtyFlags = -1;

    // Views without bindings, mapped to their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.mLLLeft, 6);
        sViewsWithIds.put(com.calvera.R.id.mTVExpertStatusText, 7);
        sViewsWithIds.put(com.calvera.R.id.mTVExpertStatusImg, 8);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Bit 64 is in no mask in executeBindings, so nothing is redrawn; clicks read mPresenter when
     * they happen.
     */
    public final void setPresenter(@Nullable ExpertAvatarViewModel.AvatarClickListener avatarClickListener) {
        this.mPresenter = avatarClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final void setItem(@Nullable ExpertAvatarViewModel expertAvatarViewModel) {
        // The item sits in slot 1, so a whole-object change on it sets bit 2. Every field mask
        // includes bit 2, so all five fields are re-read. A null item drops the observer, and the
        // next pass hands null to each view.
        updateRegistration(1, expertAvatarViewModel);
        this.mItem = expertAvatarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onChangeField0(fieldId);
                break;
            case 1:
                changed = onChangeField1(fieldId);
                break;
            case 2:
                changed = onChangeField2(fieldId);
                break;
            case 3:
                changed = onChangeField3(fieldId);
                break;
            case 4:
                changed = onChangeField4(fieldId);
                break;
            case 5:
                changed = onChangeField5(fieldId);
                break;
        }
        return changed;
    }

    private boolean onChangeField0(int fieldId) {
        // Only property id 0, the whole-object notification, marks the slot; other ids return
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeField1(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeField2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeField3(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeField4(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeField5(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        boolean hasPresenter;
        // The item may be null and goes to onAvatarClick as it is; with no presenter the click is
        // dropped.
        ExpertAvatarViewModel expertAvatarViewModel = this.mItem;
        ExpertAvatarViewModel.AvatarClickListener avatarClickListener = this.mPresenter;
        if (avatarClickListener != null) {
            hasPresenter = true;
        } else {
            hasPresenter = false;
        }
        if (hasPresenter) {
            avatarClickListener.onAvatarClick(expertAvatarViewModel);
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Clearing under the same lock keeps changes made during the pass for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String code = null;
        String name = null;
        String avatar = null;
        String type = null;
        String status = null;
        ObservableField<String> codeField = null;
        ObservableField<String> nameField = null;
        ObservableField<String> typeField = null;
        ObservableField<String> avatarField = null;
        ObservableField<String> statusField = null;
        ExpertAvatarViewModel expertAvatarViewModel = this.mItem;
        // 191 = 128 + 32 + 16 + 8 + 4 + 2 + 1, every bit except the presenter's 64.
        if ((dirtyFlags & 191) != 0) {
            // 131 = 128 + 2 + 1, so code is re-read on first bind, on a new item or on its own
            // change. The others use 134 (name, bit 4), 138 (type, bit 8), 146 (avatar, bit 16)
            // and 162 (status, bit 32). Example: avatar.set(value) sets bit 16; 16 & 146 is
            // nonzero while the other four masks give zero, so only the image is reloaded.
            if ((dirtyFlags & 131) != 0) {
                if (expertAvatarViewModel != null) {
                    codeField = expertAvatarViewModel.code;
                }
                // Registering even a null field moves slot 0 off the previous item's field, so
                // that old item's later changes no longer reach this row.
                updateRegistration(0, codeField);
                if (codeField != null) {
                    code = codeField.get();
                }
            }
            if ((dirtyFlags & 134) != 0) {
                if (expertAvatarViewModel != null) {
                    nameField = expertAvatarViewModel.name;
                }
                updateRegistration(2, nameField);
                if (nameField != null) {
                    name = nameField.get();
                }
            }
            if ((dirtyFlags & 138) != 0) {
                if (expertAvatarViewModel != null) {
                    typeField = expertAvatarViewModel.type;
                }
                updateRegistration(3, typeField);
                if (typeField != null) {
                    type = typeField.get();
                }
            }
            if ((dirtyFlags & 146) != 0) {
                if (expertAvatarViewModel != null) {
                    avatarField = expertAvatarViewModel.avatar;
                }
                updateRegistration(4, avatarField);
                if (avatarField != null) {
                    avatar = avatarField.get();
                }
            }
            if ((dirtyFlags & 162) != 0) {
                if (expertAvatarViewModel != null) {
                    statusField = expertAvatarViewModel.status;
                }
                updateRegistration(5, statusField);
                if (statusField != null) {
                    status = statusField.get();
                }
            }
        }
        // The avatar string, possibly null, is handed to ViewBindings.loadImage. Every view here
        // is written under the same mask as its read, so untouched views keep their content.
        if ((dirtyFlags & 146) != 0) {
            ViewBindings.loadImage(this.mAvatarImage, avatar);
        }
        if ((dirtyFlags & 134) != 0) {
            TextViewBindingAdapter.setText(this.mNameText, name);
        }
        if ((dirtyFlags & 131) != 0) {
            TextViewBindingAdapter.setText(this.mCodeText, code);
        }
        if ((dirtyFlags & 162) != 0) {
            TextViewBindingAdapter.setText(this.mStatusText, status);
        }
        if ((dirtyFlags & 138) != 0) {
            TextViewBindingAdapter.setText(this.mTypeText, type);
        }
        // Bit 128 is set only in the constructor, so the row listener is attached once.
        if ((dirtyFlags & 128) != 0) {
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }
    }

    private ExpertSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 is the number of observable slots. The 9 given to mapBindings is the view count:
        // indices 0 to 5 come from layout tags and 6 to 8 from sViewsWithIds.
        super(bindingComponent, view, 6);
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.mAvatarImage = (RoundImageView) bindings[1];
        this.mAvatarImage.setTag(null);
        // mLeftLayout, mStatusImage and mStatusLabel are found by id rather than by tag, so no tag
        // is cleared for them and no binding writes to them.
        this.mLeftLayout = (LinearLayout) bindings[6];
        this.mNameText = (TextView) bindings[4];
        this.mNameText.setTag(null);
        this.mCodeText = (TextView) bindings[5];
        this.mCodeText.setTag(null);
        this.mStatusText = (TextView) bindings[2];
        this.mStatusText.setTag(null);
        this.mTypeText = (TextView) bindings[3];
        this.mTypeText.setTag(null);
        this.mStatusImage = (ImageView) bindings[8];
        this.mStatusLabel = (TextView) bindings[7];
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        this.mClickListener = new OnClickListener(this, 1);
        synchronized (this) {
            // 128 appears in every field mask and in the listener mask, so the first pass reads
            // all fields and attaches the listener.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @NonNull
    public static ExpertSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that shows the tag found.
        if ("layout/item_expert_search_result_0".equals(view.getTag())) {
            return new ExpertSearchResultBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
