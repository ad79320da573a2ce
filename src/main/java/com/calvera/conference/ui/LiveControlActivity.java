/*
 * Controls the live stream status of one conference. applyTransition reads "DATA_ID", which is
 * used as the conference id, and "DATA_SCOPE", which is used as the result key. loadData posts a
 * CreateConferenceInformationCommand and copies the mapped ConferenceStatusViewModel into
 * liveModel. LiveActionListener asks for confirmation before starting from not_start and before
 * any end, sends all other actions at once, and applies each returned status string. On back, the
 * current status is returned under the DATA_SCOPE key.
 */
package com.calvera.conference.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.conference.R;
import com.calvera.conference.databinding.LiveControlActivityBinding;
import com.calvera.conference.model.command.admin.CreateConferenceInformationCommand;
import com.calvera.conference.repository.ConferenceRepository;
import com.calvera.conference.repository.ConferenceStatusMapper;
import com.calvera.conference.data.api.ConferenceApiPaths;
import com.calvera.conference.data.api.ConferenceInformationApi;
import com.calvera.conference.ui.viewmodel.ConferenceStatusViewModel;

/**
 * 会议直播控制
 */
public class LiveControlActivity extends BaseBindToolbarActivity {

    private ConferenceRepository conferenceService;

    private LiveControlActivityBinding binding;

    private ConferenceStatusViewModel liveModel;

    private LiveActionListener liveListener;

    /**
     * This is used as the extra key when the status is returned from onBackPressed.
     */
    private String dataScope;

    @Override
    protected final void initView() {
        super.initView();
        conferenceService = new ConferenceRepository();
        liveModel = new ConferenceStatusViewModel();
        liveListener = new LiveActionListener();

        binding = (LiveControlActivityBinding) inflate4(R.layout.conf_activity_live_control);
        binding.setViewModel(liveModel);
        binding.setHandler(liveListener);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        super.applyTransition(intent);

        // Despite the field's name, this holds the id passed as "DATA_ID"; it is used as the
        // conference id both in loadData and in updateLiveStatus.
        liveModel.conferenceName = intent.getStringExtra("DATA_ID");
        dataScope = intent.getStringExtra("DATA_SCOPE");
    }

    @Override
    protected final void loadData() {
        LiveInfoObserver observer = new LiveInfoObserver();
        CreateConferenceInformationCommand command = new CreateConferenceInformationCommand();
        command.setConferenceId(liveModel.conferenceName);
        // Two mapper objects turn the raw response into the ConferenceStatusViewModel that
        // LiveInfoObserver receives.
        PostEngine.getNetPOSTResultObservable(ConferenceApiPaths.informationPath, command)
                .map(new ConferenceInformationApi.ConferenceInformationMapper())
                .map(new ConferenceStatusMapper(conferenceService))
                .subscribe(observer);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set("直播管理");
        return style;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The status is always returned with RESULT_OK, even when nothing changed. It is set
        // before super.onBackPressed so the result is in place when the screen finishes.
        intent.putExtra(dataScope, liveModel.status);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 更新直播状态
     */
    private final class LiveActionListener implements ConferenceStatusViewModel.StatusListener {

        @Override
        public final void onStatus(ConferenceStatusViewModel model) {
            // The stream address is only filled once LiveInfoObserver has received data; before
            // that, the preview gets none and closes.
            LiveControlTestActivity.start(LiveControlActivity.this, model.rtmp);
        }

        @Override
        public final void onStatusChanged(final ConferenceStatusViewModel model, final String action) {
            // Confirmation is asked only for "start" while the status is "not_start", or for "end"
            // from any status. For example, "start" while the status is already something else is
            // sent at once through the last branch.
            if ("not_start".equals(model.status) && "start".equals(action)) {
                new AlertDialog.Builder(LiveControlActivity.this)
                        .setTitle("提示")
                        .setMessage("确认开启直播？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                conferenceService.updateLiveStatus(model.conferenceName, action, new LiveActionResultObserver());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            } else if ("end".equals(action)) {
                new AlertDialog.Builder(LiveControlActivity.this)
                        .setTitle("提示")
                        .setMessage("确认关闭直播？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                conferenceService.updateLiveStatus(model.conferenceName, action, new LiveActionResultObserver());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // Any other action goes to the server without confirmation, and
                // LiveActionResultObserver applies the returned status.
                conferenceService.updateLiveStatus(model.conferenceName, action, new LiveActionResultObserver());
            }
        }
    }


    private final class LiveInfoObserver extends BaseDataObserver<ConferenceStatusViewModel> {
        @Override
        public final void onNext(ConferenceStatusViewModel data) {
            // Values are copied into the existing liveModel rather than replacing it, because the
            // binding holds that instance; the status is applied last, after all other fields.
            liveModel.conferenceTime = data.conferenceTime;
            liveModel.rtmp = data.rtmp;
            liveModel.startTime.set(data.startTime.get());
            liveModel.endTime.set(data.endTime.get());
            liveModel.attendeeCount.set(data.attendeeCount.get());
            liveModel.setProgress(data.progressValue, data.progressMax, data.indeterminate);
            liveModel.progressRate.set(data.progressRate.get());

            liveModel.setStatus(data.status);
        }

        @Override
        protected final void onDataError(DataException error) {
            ToastUtils.showToast(LiveControlActivity.this, error.getMsg());
        }
    }


    private final class LiveActionResultObserver extends BaseDataObserver<String> {

        @Override
        public final void onNext(String data) {
            // The server replies with the new status string, which is applied to the model as-is.
            liveModel.setStatus(data);
        }

        @Override
        protected final void onDataError(DataException error) {
            ToastUtils.showToast(LiveControlActivity.this, error.getMsg());
        }
    }
}
