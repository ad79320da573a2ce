/*
 * Binds an ExamSettingsViewModel to a result screen: title, start and end dates each split into
 * date and time text, location, notice, organizer, a result line with its color, and a published
 * switch that shows either resultLayout or emptyLayout. Setting the model registers it, and
 * executeBindings() registers each of its observable fields under a fixed localFieldId. A later
 * change then arrives in onFieldChange(), which sets that field's bit in dirtyFlags.
 * executeBindings() takes and clears the bits under the object lock, reloads only the values whose
 * masks are hit, and writes only the matching views. The constructor is private, so instances come
 * from bind().
 */
package com.calvera.exam.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.bind.adapter.ViewBindings;
import com.calvera.exam.R;
import com.calvera.exam.model.ExamSettingsViewModel;

import java.util.Date;

public final class ActivityExamViewResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public ExamSettingsViewModel.ExamSettingsCallback handler;
    @Nullable
    private ExamSettingsViewModel examSettingsViewModel;

    /**
     * One bit per pending change: 0x1 endDate, 0x2 title, 0x4 notice, 0x8 the model, 0x10
     * location, 0x20 organizer, 0x40 startDate, 0x80 published, 0x200 the model's fieldId 8, 0x400
     * the first pass. After this initializer, every read and write is inside synchronized(this),
     * and the constructor replaces the -1 before any pass runs.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvResult;
    @NonNull
    private final LinearLayout resultLayout;
    @NonNull
    private final TextView tvDate;
    @NonNull
    private final TextView tvTime;
    @NonNull
    private final TextView tvDateTime;
    @NonNull
    private final TextView tvTimeDetail;
    @NonNull
    private final TextView tvSubtitle;
    @NonNull
    private final LinearLayout emptyLayout;
    @NonNull
    private final TextView tvNote;
    @NonNull
    private final TextView tvRemark;

    private ActivityExamViewResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is how many observables this binding can register, matching localFieldIds 0 to 7
        // in onFieldChange(int, int); mapBindings() is asked for the 12 views stored below.
        super(bindingComponent, root, 8);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is stored, and setRootTag(root) then
        // ties this binding to the root.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvResult = (TextView) bindings[10];
        this.tvResult.setTag(null);
        this.resultLayout = (LinearLayout) bindings[11];
        this.resultLayout.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvDate.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        this.tvDateTime = (TextView) bindings[4];
        this.tvDateTime.setTag(null);
        this.tvTimeDetail = (TextView) bindings[5];
        this.tvTimeDetail.setTag(null);
        this.tvSubtitle = (TextView) bindings[6];
        this.tvSubtitle.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[7];
        this.emptyLayout.setTag(null);
        this.tvNote = (TextView) bindings[8];
        this.tvNote.setTag(null);
        this.tvRemark = (TextView) bindings[9];
        this.tvRemark.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 1024 is 0x400, the first-pass bit. Every mask tested in executeBindings() includes 0x400, so the
            // first pass writes every view once.
            dirtyFlags = 1024L;
        }
        // Schedules the first executeBindings() instead of running it inside the constructor.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, including the first-pass bit before the
     * first executeBindings() has run.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the new model as localFieldId 3 before storing it, so changes on it reach
     * onFieldChange(int, int). Setting bit 0x8 marks every value read through the model as stale, because every
     * per-field mask below includes 0x8.
     */
    public final void setExamSettingsViewModel(@Nullable ExamSettingsViewModel vm) {
        updateRegistration(3, vm);
        this.examSettingsViewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Routes a change on a registered observable, keyed by the localFieldId it was registered
     * under in executeBindings(), to the handler that sets its dirty bit. It returns true only when a bit was
     * set. Unknown ids return false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeExamSettingsViewModelEndDate(fieldId);
            case 1:
                return onChangeExamSettingsViewModelTitle(fieldId);
            case 2:
                return onChangeExamSettingsViewModelNotice(fieldId);
            case 3:
                return onChangeExamSettingsViewModel(fieldId);
            case 4:
                return onChangeExamSettingsViewModelLocation(fieldId);
            case 5:
                return onChangeExamSettingsViewModelRemark(fieldId);
            case 6:
                return onChangeExamSettingsViewModelStartDate(fieldId);
            case 7:
                return onChangeExamSettingsViewModelPublished(fieldId);
        }
        return false;
    }

    /**
     * Each per-field handler acts only on fieldId 0 and returns false for any other id, leaving
     * the flags alone. Here 0x1 falls inside 0x409, so tvDateTime and tvTimeDetail are redrawn
     * from endDate.
     */
    private boolean onChangeExamSettingsViewModelEndDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 falls inside 0x40a, which redraws tvTitle.
     */
    private boolean onChangeExamSettingsViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 falls inside 0x40c, which redraws tvNote.
     */
    private boolean onChangeExamSettingsViewModelNotice(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // The view model itself; fieldId 8 only refreshes the result text and color.
    private boolean onChangeExamSettingsViewModel(int fieldId) {
        // 0x8 is in every view mask, so fieldId 0 reloads and re-registers all fields and redraws
        // every view.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 falls inside 0x418, which redraws tvSubtitle from location.
     */
    private boolean onChangeExamSettingsViewModelLocation(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x20 falls inside 0x428, which redraws tvRemark from the model's organizer field.
     */
    private boolean onChangeExamSettingsViewModelRemark(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x40 falls inside 0x448, which redraws tvDate and tvTime from startDate.
     */
    private boolean onChangeExamSettingsViewModelStartDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x80 falls inside 0x488, which recomputes the visibility of both layouts.
     */
    private boolean onChangeExamSettingsViewModelPublished(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a change arriving while views are
        // written sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExamSettingsViewModel examSettingsViewModel = this.examSettingsViewModel;
        Date examSettingsViewModelEndDate;
        String titleString;
        String noticeString;
        int resultLayoutVisibility;
        int emptyLayoutVisibility;
        String remarkString;
        String resultString;
        String locationString;
        Date examSettingsViewModelStartDate;
        int resultColor;

        // Every view mask below lies inside 0x6ff, so when it misses, no view is written and the
        // defaults in the else branch go unused.
        if ((0x6ffL & dirtyFlags) != 0L) {

            if ((dirtyFlags & 0x608L) != 0L) {
                // True only with a model whose rules value differs from the literal.
                // TextUtils.equals counts null against text as unequal, so a null rules value
                // counts as qualified, while a null model counts as not qualified. rules is not
                // registered here; its value is re-read when the model reports fieldId 8 or 0.
                boolean qualified = examSettingsViewModel != null ?
                        (false == TextUtils.equals("不合格", examSettingsViewModel.rules.get())) : false;
                if ((dirtyFlags & 0x608L) != 0L) {
                    if (qualified) {
                        // These bits mark only the local copy, which is not stored back into the
                        // field, so they schedule no further pass.
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                resultString = (qualified) ?
                        this.tvResult.getResources().getString(R.string.exam_view_result_qualified)
                        : this.tvResult.getResources().getString(R.string.exam_view_result_not_qualified);
                resultColor = (qualified) ? getColorFromResource(tvResult, com.calvera.R.color.colorPrimary) : getColorFromResource(tvResult, R.color.text_global_alert);
            } else {
                resultString = null;
                resultColor = 0;
            }
            // Each block below follows one pattern: look the field up on the model, re-register it
            // under its localFieldId so later changes reach onFieldChange(int, int), then read it.
            // With a null model the field and its value are null, and registering null drops any
            // earlier listener on that id.
            if ((dirtyFlags & 0x409L) != 0L) {
                ObservableField<Date> endDate = examSettingsViewModel != null ? examSettingsViewModel.endDate : null;
                updateRegistration(0, endDate);
                examSettingsViewModelEndDate = endDate != null ? endDate.get() : null;
            } else {
                examSettingsViewModelEndDate = null;
            }
            if ((dirtyFlags & 0x40aL) != 0L) {
                ObservableField<String> title = examSettingsViewModel != null ? examSettingsViewModel.title : null;
                updateRegistration(1, title);
                titleString = title != null ? title.get() : null;
            } else {
                titleString = null;
            }
            if ((dirtyFlags & 0x40cL) != 0L) {
                ObservableField<String> notice = examSettingsViewModel != null ? examSettingsViewModel.notice : null;
                updateRegistration(2, notice);
                noticeString = notice != null ? notice.get() : null;
            } else {
                noticeString = null;
            }
            if ((dirtyFlags & 0x418L) != 0L) {
                ObservableField<String> location = examSettingsViewModel != null ? examSettingsViewModel.location : null;
                updateRegistration(4, location);
                locationString = location != null ? location.get() : null;
            } else {
                locationString = null;
            }
            if ((dirtyFlags & 0x428L) != 0L) {
                // tvRemark is filled from the model's organizer field, registered under id 5.
                ObservableField<String> remark = examSettingsViewModel != null ? examSettingsViewModel.organizer : null;
                updateRegistration(5, remark);
                remarkString = remark != null ? remark.get() : null;
            } else {
                remarkString = null;
            }
            if ((dirtyFlags & 0x448L) != 0L) {
                ObservableField<Date> startDate = examSettingsViewModel != null ? examSettingsViewModel.startDate : null;
                updateRegistration(6, startDate);
                examSettingsViewModelStartDate = startDate != null ? startDate.get() : null;
            } else {
                examSettingsViewModelStartDate = null;
            }
            // Example: published true gives resultLayout GONE and emptyLayout VISIBLE; false, or
            // no model, gives resultLayout VISIBLE and emptyLayout GONE.
            if ((dirtyFlags & 0x488L) != 0L) {
                ObservableBoolean published = examSettingsViewModel != null ? examSettingsViewModel.published : null;
                updateRegistration(7, published);
                boolean booleanSwitchView = published != null ? published.get() : false;
                if ((dirtyFlags & 0x488L) != 0L) {
                    if (booleanSwitchView) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                resultLayoutVisibility = (booleanSwitchView) ? View.GONE : View.VISIBLE;
                emptyLayoutVisibility = (booleanSwitchView) ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never applied, because the layouts are written only when
                // 0x488 is hit, which is exactly when the branch above runs.
                emptyLayoutVisibility = View.VISIBLE;
                resultLayoutVisibility = View.VISIBLE;
            }
        } else {
            examSettingsViewModelEndDate = null;
            titleString = null;
            noticeString = null;
            resultLayoutVisibility = View.VISIBLE;
            locationString = null;
            resultColor = 0;
            remarkString = null;
            emptyLayoutVisibility = View.VISIBLE;
            examSettingsViewModelStartDate = null;
            resultString = null;
        }
        // Each write uses the same mask as the read that produced its value, so a view changes
        // only in a pass that reloaded it.
        if ((dirtyFlags & 0x40aL) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleString);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, resultString);
            this.tvResult.setTextColor(resultColor);
        }
        if ((dirtyFlags & 0x488L) != 0L) {
            this.resultLayout.setVisibility(resultLayoutVisibility);
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 0x448L) != 0L) {
            // The start date fills two views, tvDate with the short date pattern and tvTime with
            // the short time pattern; the end date does the same for tvDateTime and tvTimeDetail.
            ViewBindings.setDateText(this.tvDate, examSettingsViewModelStartDate, this.tvDate.getResources().getString(R.string.date_pattern_point_short));
            ViewBindings.setDateText(this.tvTime, examSettingsViewModelStartDate, this.tvTime.getResources().getString(R.string.date_pattern_point_short_time));
        }
        if ((dirtyFlags & 0x409L) != 0L) {
            ViewBindings.setDateText(this.tvDateTime, examSettingsViewModelEndDate, this.tvDateTime.getResources().getString(R.string.date_pattern_point_short));
            ViewBindings.setDateText(this.tvTimeDetail, examSettingsViewModelEndDate, this.tvTimeDetail.getResources().getString(R.string.date_pattern_point_short_time));
        }
        if ((dirtyFlags & 0x418L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, locationString);
        }
        if ((dirtyFlags & 0x40cL) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, noticeString);
        }
        if ((dirtyFlags & 0x428L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, remarkString);
        }
    }

    @NonNull
    public static ActivityExamViewResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other tag, including null, throws
        // before a binding is built.
        if (!"layout/activity_exam_view_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExamViewResultBinding(bindingComponent, view);
    }
}
