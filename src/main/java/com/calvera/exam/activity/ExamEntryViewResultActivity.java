/*
 * Shows the current user's result for one offline exam. start passes the exam id and a location
 * string. applyTransition stores the id and writes the location straight into the view model, so
 * initView must already have created that model. loadData sends the same single join-record query
 * with its exam fetched, maps the answer through the view-result mappers into an
 * ExamSettingsViewModel and hands it on the main thread to ViewResultObserver. That observer
 * copies the values into the bound model.
 */
package com.calvera.exam.activity;

import android.content.Context;
import android.content.Intent;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.exam.R;
import com.calvera.exam.ExamApi;
import com.calvera.exam.ExamConstants;
import com.calvera.exam.binding.ActivityExamViewResultBinding;
import com.calvera.exam.model.ExamSettingsViewModel;
import com.calvera.exam.model.ExamSimpleViewModel;
import com.calvera.exam.model.qo.OfflineExamJoinRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;
import com.calvera.exam.offline2.OfflineExamRepository;
import com.calvera.exam.offline2.ViewResultDataMapper;
import com.calvera.exam.offline2.ViewResultResponseMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExamEntryViewResultActivity extends BaseBindToolbarActivity {

    private ActivityExamViewResultBinding binding;

    private ToolbarStyle toolbarModel;

    private String offlineExamId;

    private ExamSettingsViewModel viewModel;

    private ViewResultListener actionListener;

    private OfflineExamRepository dataSource;

    public static void start(Context context, String offlineExamId, String location) {
        Intent starter = new Intent(context, ExamEntryViewResultActivity.class);
        starter.putExtra("offlineExamId", offlineExamId);
        starter.putExtra("location", location);
        context.startActivity(starter);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        offlineExamId = intent.getStringExtra("offlineExamId");
        // Needs viewModel to exist already, so this depends on initView running before
        // applyTransition.
        viewModel.location.set(intent.getStringExtra("location"));
    }

    @Override
    protected final void initView() {
        viewModel = new ExamSettingsViewModel();
        actionListener = new ViewResultListener();

        binding = (ActivityExamViewResultBinding) inflate4(R.layout.activity_exam_view_result);
        binding.setExamSettingsViewModel(viewModel);
        // The listener goes on the binding's public handler field instead of through a setter.
        binding.handler = actionListener;

        dataSource = new OfflineExamRepository();
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {
        OfflineExamRepository repository = this.dataSource;
        ViewResultObserver observer = new ViewResultObserver();
        String userId = getCurrentUser().getId();
        String offlineExamId = this.offlineExamId;
        OfflineExamJoinRecordQO joinRecordQO = new OfflineExamJoinRecordQO();
        OfflineExamQO offlineExamQO = new OfflineExamQO();
        // A null id or user id leaves that field unset on the query instead of sending null.
        if (offlineExamId != null) {
            offlineExamQO.setId(offlineExamId);
        }
        if (userId != null) {
            joinRecordQO.setUserId(userId);
        }
        joinRecordQO.setOfflineExamQO(offlineExamQO);
        joinRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        joinRecordQO.setFetchOfflineExam(true);
        // The two mappers must produce an ExamSettingsViewModel, since onNext casts to that type.
        PostEngine.getNetPOSTResultObservable(ExamApi.queryJoinPath, joinRecordQO)
                .map(new ViewResultResponseMapper())
                .map(new ViewResultDataMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        toolbarModel = super.createToolbarConfig();
        toolbarModel.title.set("查看成绩");

        return toolbarModel;
    }

    /**
     * Declares no methods. The class compiles as non-abstract only because neither callback
     * interface leaves an abstract method to implement.
     */
    private final class ViewResultListener implements ExamSettingsViewModel.ExamSettingsCallback, ExamSimpleViewModel.ExamSimpleCallback {

    }

    private final class ViewResultObserver extends BaseDataObserver {

        /**
         * Copies the mapped values into the bound model field by field. A null result leaves the
         * screen as it was, and any other emitted type makes the cast throw.
         */
        @Override
        public void onNext(Object data) {
            ExamSettingsViewModel settingsViewModel = (ExamSettingsViewModel) data;
            ExamSettingsViewModel examSettingsViewModel = viewModel;

            if (settingsViewModel != null) {
                examSettingsViewModel.subtitle.set(settingsViewModel.subtitle.get());
                examSettingsViewModel.startDate.set(settingsViewModel.startDate.get());
                examSettingsViewModel.endDate.set(settingsViewModel.endDate.get());
                if (settingsViewModel.location.get() != null) {
                    examSettingsViewModel.location.set(settingsViewModel.location.get());
                }
                examSettingsViewModel.organizer.set(settingsViewModel.organizer.get());
                examSettingsViewModel.notice.set(settingsViewModel.notice.get());

                // rules is a plain field, not an observable one. Assigning it does not refresh the
                // views, so the LIMIT property change is raised explicitly for the bindings that
                // read it.
                examSettingsViewModel.rules = settingsViewModel.rules;
                examSettingsViewModel.notifyPropertyChanged(ExamConstants.LIMIT);

                examSettingsViewModel.published.set(settingsViewModel.published.get());
            }

            viewModel = examSettingsViewModel;
        }

        @Override
        protected void onDataError(DataException e) {
            // Errors only show the server message. The previous values stay in place.
            ToastUtils.showToast(ExamEntryViewResultActivity.this, e.getMsg());
        }

    }
}
