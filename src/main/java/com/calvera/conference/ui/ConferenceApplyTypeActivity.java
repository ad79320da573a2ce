/*
 * Lets the user pick one of four apply types for a conference and returns the choice to the caller
 * as a ConferenceResultModel. start serializes a price model and an apply model into extras and
 * launches with request code 185. applyTransition copies their fields into the SignInfoViewModel
 * bound to the layout, then moves the preselected type off any type whose layout is hidden. Taps
 * on the layout reach ApplyTypeResultListener, which either records a type in viewModel.color or
 * builds the result from the matching fees and finishes, putting the result under the caller's
 * key.
 */
package com.calvera.conference.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.conference.R;
import com.calvera.conference.databinding.ConferenceApplyTypeBinding;
import com.calvera.conference.ui.model.ConferenceApplyModel;
import com.calvera.conference.ui.model.ConferencePriceModel;
import com.calvera.conference.ui.model.ConferenceResultModel;
import com.calvera.conference.ui.viewmodel.SignInfoViewModel;

public class ConferenceApplyTypeActivity extends BaseBindToolbarActivity {

    /**
     * Extra key of the serialized ConferencePriceModel.
     */
    public static String PRICE_EXTRA = "DATA_PRICE";

    /**
     * Extra key of the serialized ConferenceApplyModel.
     */
    public static String APPLY_EXTRA = "DATA_APPLY";

    /**
     * Extra key of the result key: the selected apply type is returned under it.
     */
    public static String RESULT_EXTRA = "DATA_RESULT";

    private ConferenceApplyTypeBinding binding;
    private SignInfoViewModel viewModel;
    private ApplyTypeResultListener resultListener;

    /**
     * This key is chosen by the caller. The result JSON is stored under it, so the caller must
     * read it back with the same string.
     */
    private String resultKey;

    public static void start(Activity activity,
                             String resultKey,
                             ConferencePriceModel priceModel,
                             ConferenceApplyModel applyModel) {
        Intent intent = new Intent(activity, ConferenceApplyTypeActivity.class);
        intent.putExtra(PRICE_EXTRA, JsonUtils.toJson(priceModel));
        intent.putExtra(APPLY_EXTRA, JsonUtils.toJson(applyModel));
        intent.putExtra(RESULT_EXTRA, resultKey);
        // The caller has to handle request code 185 in onActivityResult.
        activity.startActivityForResult(intent, 185);
    }

    @Override
    protected final void initView() {
        super.initView();
        this.viewModel = new SignInfoViewModel();
        // One listener receives both the type taps and the confirm action from the bound layout.
        this.resultListener = new ApplyTypeResultListener();
        this.binding = (ConferenceApplyTypeBinding) inflate4(R.layout.activity_conference_apply_type);
        this.binding.setViewModel(this.viewModel);
        this.binding.setListener(this.resultListener);
    }

    @Override
    protected final void applyTransition(Intent transition) {
        super.applyTransition(transition);

        // Both the price extra and the apply extra must be present, because their getters are
        // called below without checks.
        this.resultKey = getIntent().getStringExtra(RESULT_EXTRA);

        ConferencePriceModel priceModel = JsonUtils.fromJson(getIntent().getStringExtra(PRICE_EXTRA), ConferencePriceModel.class);
        ConferenceApplyModel applyModel = JsonUtils.fromJson(getIntent().getStringExtra(APPLY_EXTRA), ConferenceApplyModel.class);
        // Online values: signed takes whether online attendance exists, while latitude and
        // longitude take the online CNY and integral fees.
        this.viewModel.signed.set(priceModel.isHasOnline());
        this.viewModel.latitude.set(priceModel.getOnlineCNYFee());
        this.viewModel.longitude.set(priceModel.getOnlineIntegralFee());
        this.viewModel.onlineServiceFee.set(priceModel.getOnlineServiceFee());
        this.viewModel.onlinePlus.set(priceModel.isOnlinePlus());

        // Offline values, including offlinePay, which only the TYPE_OFFLINE_RMB result uses.
        this.viewModel.hasOffline.set(priceModel.isHasOffline());
        this.viewModel.offlineCNYFee.set(priceModel.getOfflineCNYFee());
        this.viewModel.offlineIntegralFee.set(priceModel.getOfflineIntegralFee());
        this.viewModel.offlineServiceFee.set(priceModel.getOfflineServiceFee());
        this.viewModel.offlinePlus.set(priceModel.isOfflinePlus());
        this.viewModel.offlinePay.set(priceModel.isOfflinePay());

        this.viewModel.onlineCurrent.set(applyModel.getOnlineCurrent());
        this.viewModel.onlineTotal.set(applyModel.getOnlineTotal());
        this.viewModel.offlineCurrent.set(applyModel.getOfflineCurrent());
        this.viewModel.offlineTotal.set(applyModel.getOfflineTotal());

        // Bindings are flushed first so the layout visibility checks below read values driven by
        // the fields just set.
        this.binding.executePendingBindings();

        // Fall back to the next apply type whose layout is shown.
        if (this.viewModel.color.get() == ConferenceResultModel.TYPE_OFFLINE_RMB
                && this.binding.onlineLayout.getVisibility() == View.GONE) {
            this.viewModel.color.set(ConferenceResultModel.TYPE_OFFLINE_INTEGRAL);
        }
        if (this.viewModel.color.get() == ConferenceResultModel.TYPE_OFFLINE_INTEGRAL
                && this.binding.offlineLayout.getVisibility() == View.GONE) {
            this.viewModel.color.set(ConferenceResultModel.TYPE_ONLINE_RMB);
        }
        if (this.viewModel.color.get() == ConferenceResultModel.TYPE_ONLINE_RMB
                && this.binding.payLayout.getVisibility() == View.GONE) {
            this.viewModel.color.set(ConferenceResultModel.TYPE_ONLINE_INTEGRAL);
        }
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("选择参会方式");
        return toolbarStyle;
    }

    /**
     * Callbacks wired into the layout through binding.setListener.
     */
    private final class ApplyTypeResultListener implements SignInfoViewModel.SignInfoListener {

        @Override
        public void onSignInfoIndex(SignInfoViewModel viewModel, int index) {
            // This only records the chosen type; nothing is returned until onSignInfo runs.
            viewModel.color.set(index);
        }

        @Override
        public void onSignInfo(SignInfoViewModel viewModel) {
            // The result pairs the type with its fee set. TYPE_ONLINE_RMB and TYPE_ONLINE_INTEGRAL take latitude,
            // longitude, onlinePlus and onlineServiceFee, while TYPE_OFFLINE_RMB and TYPE_OFFLINE_INTEGRAL take the
            // offline fees. Only TYPE_OFFLINE_RMB passes offlinePay as its first value; the others pass
            // false. Any other color leaves result null, and that null is serialized as it is.
            ConferenceResultModel result = null;
            int i = viewModel.color.get();
            switch (i) {
                case ConferenceResultModel.TYPE_ONLINE_RMB:
                    result = new ConferenceResultModel(
                            Boolean.FALSE,
                            ConferenceResultModel.TYPE_ONLINE_RMB,
                            viewModel.latitude.get(), viewModel.longitude.get(),
                            viewModel.onlinePlus.get(), viewModel.onlineServiceFee.get()
                    );
                    break;
                case ConferenceResultModel.TYPE_ONLINE_INTEGRAL:
                    result = new ConferenceResultModel(
                            Boolean.FALSE,
                            ConferenceResultModel.TYPE_ONLINE_INTEGRAL,
                            viewModel.latitude.get(), viewModel.longitude.get(),
                            viewModel.onlinePlus.get(), viewModel.onlineServiceFee.get()
                    );
                    break;
                case ConferenceResultModel.TYPE_OFFLINE_RMB:
                    result = new ConferenceResultModel(
                            viewModel.offlinePay.get(),
                            ConferenceResultModel.TYPE_OFFLINE_RMB,
                            viewModel.offlineCNYFee.get(), viewModel.offlineIntegralFee.get(),
                            viewModel.offlinePlus.get(), viewModel.offlineServiceFee.get()
                    );
                    break;
                case ConferenceResultModel.TYPE_OFFLINE_INTEGRAL:
                    result = new ConferenceResultModel(
                            Boolean.FALSE,
                            ConferenceResultModel.TYPE_OFFLINE_INTEGRAL,
                            viewModel.offlineCNYFee.get(), viewModel.offlineIntegralFee.get(),
                            viewModel.offlinePlus.get(), viewModel.offlineServiceFee.get()
                    );
                    break;
            }
            Intent intent = new Intent();
            intent.putExtra(resultKey, JsonUtils.toJson(result));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
