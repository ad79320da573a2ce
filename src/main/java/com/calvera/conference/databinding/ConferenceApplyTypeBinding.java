/*
 * Turns one SignInfoViewModel into four apply-type rows and a confirm button. The constructor
 * takes ten views from the layout, pairs row i with TYPES[i] and routes taps to the listener.
 * setViewModel marks the binding dirty and asks for a rebind, and executeBindings then redraws the
 * visibility, selection mark and label of every row from the model. The chosen-type observable is
 * registered in slot 0, so a change to it marks the binding dirty through onFieldChange and leads
 * to a redraw.
 */
package com.calvera.conference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.conference.ui.model.ConferenceResultModel;
import com.calvera.conference.ui.viewmodel.SignInfoViewModel;

/**
 * Binds the apply-type page: one row per apply type (offline with fee, offline with points, live
 * with fee, live with points), shown when the conference offers it, the chosen row marked; a tap
 * on a row chooses its type, the confirm button returns the choice.
 */
public final class ConferenceApplyTypeBinding extends ViewDataBinding {

    /**
     * Row of ConferenceResultModel.TYPE_OFFLINE_RMB; the screen falls back from it first.
     */
    @NonNull
    public final LinearLayout onlineLayout;
    /**
     * Row of TYPE_OFFLINE_INTEGRAL.
     */
    @NonNull
    public final LinearLayout offlineLayout;
    /**
     * Row of TYPE_ONLINE_RMB.
     */
    @NonNull
    public final LinearLayout payLayout;
    /**
     * Row of TYPE_ONLINE_INTEGRAL.
     */
    @NonNull
    public final LinearLayout integralLayout;
    @NonNull
    public final TextView confirmView;
    /**
     * Labels of the rows, kept in the same order as rows and TYPES, so one index addresses a row,
     * its label and its type.
     */
    private final TextView[] rowTexts;
    private final LinearLayout[] rows;

    /**
     * The order must match rows: index 0 goes with onlineLayout, 1 with offlineLayout, 2 with
     * payLayout and 3 with integralLayout; reordering one array without the others ties taps and
     * marks to the wrong type.
     */
    private static final int[] TYPES = {ConferenceResultModel.TYPE_OFFLINE_RMB, ConferenceResultModel.TYPE_OFFLINE_INTEGRAL,
            ConferenceResultModel.TYPE_ONLINE_RMB, ConferenceResultModel.TYPE_ONLINE_INTEGRAL};

    @Nullable
    private SignInfoViewModel mViewModel;
    @Nullable
    private SignInfoViewModel.SignInfoListener mListener;

    /**
     * Starts with every bit set, so hasPendingBindings reports true and the first executeBindings
     * runs before any model is set; bit 1 marks a chosen-type change and bit 2 a new model.
     */
    private long mDirtyFlags = -1L;

    private ConferenceApplyTypeBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The 1 is the number of observed local fields, matching the single updateRegistration
        // slot 0 used in executeBindings.
        super(component, root, 1);
        // Ten views come back by index: 0 is the root, 1 to 4 the rows, 5 to 8 their labels and 9
        // the confirm button.
        Object[] bindings = mapBindings(component, root, 10, null, null);
        this.onlineLayout = (LinearLayout) bindings[1];
        this.offlineLayout = (LinearLayout) bindings[2];
        this.payLayout = (LinearLayout) bindings[3];
        this.integralLayout = (LinearLayout) bindings[4];
        this.rows = new LinearLayout[]{onlineLayout, offlineLayout, payLayout, integralLayout};
        this.rowTexts = new TextView[]{(TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]};
        this.confirmView = (TextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < rows.length; i++) {
            // Copied into a final local so each click handler keeps its own row's type instead of
            // reading the loop variable.
            final int type = TYPES[i];
            rows[i].setTag(null);
            rowTexts[i].setTag(null);
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setListener, or after the listener is set to null, are
                    // ignored; the model handed over is null if none was set.
                    if (mListener != null) {
                        mListener.onSignInfoIndex(mViewModel, type);
                    }
                }
            });
        }
        confirmView.setTag(null);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSignInfo(mViewModel);
                }
            }
        });
        // Tags the root so this binding can be found from the view, then schedules the first
        // executeBindings.
        setRootTag(root);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public final void setViewModel(@Nullable SignInfoViewModel viewModel) {
        // The model is stored before bit 2 is set, so the scheduled rebind reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        super.requestRebind();
    }

    public final void setListener(@Nullable SignInfoViewModel.SignInfoListener listener) {
        // No rebind is needed here, because the click handlers read mListener at tap time.
        this.mListener = listener;
    }

    /**
     * Only the chosen type (local field 0) is observed: the fees are set once, before the screen
     * runs executePendingBindings.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, so a change that arrives during the
            // redraw sets them again and is picked up on a later pass instead of being lost.
            mDirtyFlags = 0L;
        }
        SignInfoViewModel vm = this.mViewModel;
        ObservableInt chosen = vm != null ? vm.color : null;
        // Moves the observation to the new model's chosen-type field, or drops it when there is no
        // model.
        updateRegistration(0, chosen);
        if (vm == null) {
            // Without a model the rows keep whatever they showed before.
            return;
        }
        boolean online = vm.signed.get();
        boolean offline = vm.hasOffline.get();
        // A yuan row shows when its yuan fee is positive or its points fee is not, so a free
        // option still gets one row: offline fees of 0 yuan and 0 points show only the first row,
        // as free; 0 yuan and 50 points show only the second; 30 yuan and 50 points show both. The
        // live pair follows the same rule, using latitude and longitude.
        boolean[] shown = {
                offline && (vm.offlineCNYFee.get() > 0 || vm.offlineIntegralFee.get() <= 0),
                offline && vm.offlineIntegralFee.get() > 0,
                online && (vm.latitude.get() > 0 || vm.longitude.get() <= 0),
                online && vm.longitude.get() > 0};
        String[] texts = {
                "线下参会  " + fee(vm.offlineCNYFee.get(), "元") + service(vm.offlineServiceFee.get())
                        + (vm.offlinePay.get() ? "（现场缴费）" : "") + count(vm.offlineCurrent.get(), vm.offlineTotal.get()),
                "线下参会  " + fee(vm.offlineIntegralFee.get(), "积分") + service(vm.offlineServiceFee.get())
                        + count(vm.offlineCurrent.get(), vm.offlineTotal.get()),
                "观看直播  " + fee(vm.latitude.get(), "元") + service(vm.onlineServiceFee.get())
                        + count(vm.onlineCurrent.get(), vm.onlineTotal.get()),
                "观看直播  " + fee(vm.longitude.get(), "积分") + service(vm.onlineServiceFee.get())
                        + count(vm.onlineCurrent.get(), vm.onlineTotal.get())};
        for (int i = 0; i < rows.length; i++) {
            rows[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            // A chosen value that is not in TYPES leaves every row unmarked.
            boolean selected = chosen.get() == TYPES[i];
            rows[i].setSelected(selected);
            rowTexts[i].setText((selected ? "● " : "○ ") + texts[i]);
        }
    }

    private static String fee(double value, String unit) {
        // Positive values print in Java's double form, so 30 gives 30.0元; zero or a negative value
        // gives 免费 (free).
        return value > 0 ? value + unit : "免费";
    }

    private static String service(double value) {
        // Adds nothing for a zero or negative service fee; a fee of 5 appends + 服务费5.0元.
        return value > 0 ? " + 服务费" + value + "元" : "";
    }

    private static String count(Integer current, Integer total) {
        String now = current == null ? "0" : current.toString();
        // A null current count shows as 0. A null or negative total drops the limit, so 3 and 100
        // give 已报名3/100, while 3 and null give 已报名3.
        return total == null || total < 0 ? "  已报名" + now : "  已报名" + now + "/" + total;
    }

    @NonNull
    public static ConferenceApplyTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root that carries this layout's tag is accepted; any other view throws before a
        // binding is built.
        if (!"layout/activity_conference_apply_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConferenceApplyTypeBinding(component, view);
    }
}
