/*
 * Shows one report's detail: it reads the report id and type from the launching intent, fetches
 * the report and the user's member state together, and copies the combined result into a
 * data-bound ReportItemViewModel. initView must run before applyTransition and loadData, since
 * both write to or read from the view model it creates. DetailActions handle the card's buttons:
 * toggling edit, opening the order and download screens, and collecting or uncollecting the
 * report. CollectObserver applies the collect reply to the same view model.
 */
package com.calvera.knowledge.report.ui;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.command.user.CollectLessonCommand;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.databinding.ReportDetailActivityBinding;
import com.calvera.knowledge.report.error.ReportErrorCodes;
import com.calvera.knowledge.report.lesson.LessonRepository;
import com.calvera.knowledge.report.ui.viewmodel.ReportItemViewModel;

import mrouter.RouterHolder;

/**
 * 文章详情
 *
 */
public class ReportDetailActivity extends BaseBindToolbarActivity {

    /**
     * Ext variables.
     */
    private static String extraId = "DATA_ID";
    /**
     * Intent extra keys; the start methods write them and applyTransition and onNewIntent read
     * them back, so each pair must match.
     */
    private static String extraType = "DATA_TYPE";
    private static String extraBuyed = "DATA_BUYED";

    /**
     * Binding, view model, actions and repository.
     */
    private ReportDetailActivityBinding binding;
    /**
     * Created once in initView; every observer and action below writes to this one instance, which
     * the layout is bound to.
     */
    private ReportItemViewModel viewModel;
    private DetailActions actions;
    private LessonRepository repository;

    /**
     * Start report detail activity with type.
     */
    public static void startWithType(Context context, String id, String type) {
        // Carries the type extra, which applyTransition requires, and marks the report as bought.
        Intent starter = new Intent(context, ReportDetailActivity.class);
        starter.putExtra(extraId, id);
        starter.putExtra(extraType, type);
        starter.putExtra(extraBuyed, true);
        context.startActivity(starter);
    }

    /**
     * Start report detail activity.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ReportDetailActivity.class);
        // This start method sets no type extra: an open detail (single task) gets it through
        // onNewIntent, marked bought; with none open, applyTransition finds the title empty and
        // closes the screen.
        starter.putExtra(extraId, id);
        starter.putExtra(extraBuyed, true);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        binding = (ReportDetailActivityBinding) inflate4(R.layout.report_activity_detail);
        viewModel = new ReportItemViewModel();
        // The view model and callback are set on the binding before any data arrives, because
        // DetailObserver only updates fields on this instance.
        binding.setViewModel(viewModel);
        actions = new DetailActions();
        binding.setCallback(actions);

        repository = new LessonRepository();
    }

    @Override
    protected final void applyTransition(Intent intent) {
        // The type extra is stored in title; loadData later sends it as the query type.
        viewModel.reportId = intent.getStringExtra(extraId);
        viewModel.title = intent.getStringExtra(extraType);
        // Both extras are required, since loadData sends both; without either the screen shows a
        // toast and closes.
        if (StringUtils.isEmpty(viewModel.reportId) || StringUtils.isEmpty(viewModel.title)) {
            ToastUtils.showToast(this, "文章不存在");
            onBackPressed();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the bought flag is taken from a new intent; the id and type stay those of the first
        // launch, and a missing extra reads as false.
        viewModel.selected.set(intent.getBooleanExtra(extraBuyed, false));
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {
        // The current user's id selects the member state that is merged with the report.
        String userId = getCurrentUser().getId();
        String type = viewModel.title;
        String reportId = viewModel.reportId;
        DetailObserver observer = new DetailObserver();
        KBRepositoryQO qo = new KBRepositoryQO();
        qo.setType(type);
        // Together with setType this asks for the whole list of this type; reportId reaches the
        // pipeline only through LessonQueryFunction. zip emits only once both sources have
        // emitted, so the view updates after both requests succeed, and an error from either goes
        // to DetailObserver.onDataError.
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        // Combine the report detail with the user's state for it.
        Observable.zip(PostEngine.getNetPOSTResultObservable(KnowledgeUrls.repositoryQueryPath, qo)
                        .flatMap(new LessonRepository.LessonQueryFunction(repository, reportId, type))
                        .map(new LessonRepository.LessonCheckMapper(repository)),
                repository.fetchMemberState(userId), new LessonRepository.ReportItemCombiner(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        // Starts from the base style and only replaces its title with the fixed detail string.
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set(getString(R.string.report_detail_title));
        return style;
    }

    private final class DetailObserver extends BaseDataObserver {

        @Override
        protected final void onDataError(DataException dataException) {
            ToastUtils.showToast(ReportDetailActivity.this, dataException.getMsg());
            // Only the no-data code leaves the screen; other errors keep it open with the toast.
            if (ReportErrorCodes.noDataCode.equals(dataException.getCode())) {
                ReportDetailActivity.this.onBackPressed();
            }
        }

        @Override
        public final void onNext(Object o) {
            // next is a separate instance built by the combiner; the layout is bound to viewModel,
            // so values are copied into it rather than the reference being replaced.
            ReportItemViewModel next = (ReportItemViewModel) o;
            ReportItemViewModel target = viewModel;

            // Copy the loaded values into the bound view model.
            target.name.set(next.name.get());
            // These four keep their current value when the loaded one is null, so a partial reply
            // doesn't blank them; the fields after them are copied even when null.
            if (next.result.get() != null) {
                target.result.set(next.result.get());
            }
            if (next.time.get() != null) {
                target.time.set(next.time.get());
            }
            if (next.score.get() != null) {
                target.score.set(next.score.get());
            }
            if (next.summary.get() != null) {
                target.summary.set(next.summary.get());
            }

            target.state.set(next.state.get());
            target.count.set(next.count.get());
            target.type.set(next.type.get());
            target.selected.set(next.selected.get());
            target.expanded.set(next.expanded.get());
            target.width.set(next.width.get());
            target.height.set(next.height.get());
            target.hint.set(next.hint.get());

            // Assigned directly rather than through set; DetailActions read them at click time.
            target.imageUrl = next.imageUrl;
            target.path = next.path;
            target.remark = next.remark;

            // Set last, after every field is copied. title and reportId are never copied, so they
            // keep the intent values.
            viewModel.checked.set(true);
        }
    }

    /**
     * Applies the Boolean that CollectStateMapper produces from the collect request's reply.
     */
    private final class CollectObserver extends BaseDataObserver {

        @Override
        public final void onNext(Object o) {
            Boolean collected = (Boolean) o;
            // expanded holds the collected state, and onSelect reads it to decide whether the next
            // request cancels.
            viewModel.expanded.set(collected);
            // type works as a counter here: with type 5, a true reply makes it 6 and a false reply
            // makes it 4.
            if (collected) {
                viewModel.type.set(viewModel.type.get() + 1);
            } else {
                viewModel.type.set(viewModel.type.get() - 1);
            }
        }

        @Override
        protected final void onDataError(DataException dataException) {
            ToastUtils.showToast(ReportDetailActivity.this, dataException.getMsg());
        }
    }

    private final class DetailActions implements ReportItemViewModel.ReportItemListener {

        @Override
        public final void onEdit(ReportItemViewModel itemViewModel) {
            // Flips enabled locally; no request is sent.
            itemViewModel.enabled.set(!itemViewModel.enabled.get());
        }

        @Override
        public final void onDelete(ReportItemViewModel itemViewModel) {
            // width and height are passed as Double, in the argument order
            // ReportOrderActivity.start expects.
            ReportOrderActivity.start(ReportDetailActivity.this, itemViewModel.reportId, itemViewModel.name.get(), itemViewModel.result.get(),
                    Double.valueOf(itemViewModel.width.get()), Double.valueOf(itemViewModel.height.get()));
        }

        @Override
        public final void onSubmit(ReportItemViewModel itemViewModel) {
            // The arguments go by position into start(html, url, name): imageUrl becomes the html
            // extra, path the download URL and remark the file name part.
            ReportDownloadActivity.start(ReportDetailActivity.this, itemViewModel.imageUrl, itemViewModel.path, itemViewModel.remark);
        }

        @Override
        public final void onSelect(ReportItemViewModel itemViewModel) {
            User user = UserSession.getUser(ReportDetailActivity.this);
            // A missing user or user id shows a toast, opens the login route and sends nothing.
            if (user == null || user.getId() == null) {
                ToastUtils.showToast(ReportDetailActivity.this, "请先登录!");
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);
                return;
            }

            CollectObserver observer = new CollectObserver();
            CollectLessonCommand command = new CollectLessonCommand();
            command.setLessonId(itemViewModel.reportId);
            command.setUserId(user.getId());
            // cancel is the current collected state: tapping a collected report sends a cancel,
            // and tapping an uncollected one collects it.
            command.setCancel(itemViewModel.expanded.get());
            PostEngine.getNetPOSTResultObservable(KnowledgeUrls.lessonCollectPath, command)
                    .map(new LessonRepository.CollectStateMapper(repository))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }
}
