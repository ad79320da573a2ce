/*
 * Shows a paged list of lessons for one type, with an optional repository id, both taken from the
 * Intent. These values and the last loaded page index are kept in listModel. Pull-to-refresh
 * resets the index to 0 and requests page 1; load-more requests the page after the stored index.
 * ListDataObserver replaces or appends rows depending on whether the reply is a first page, stores
 * the reply's index, and tells the list whether more pages remain. Tapping a row opens
 * EduCourseDetailActivity with the row's id and the same type.
 */
package com.calvera.edu.course.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.model.Page;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.edu.R;
import com.calvera.edu.api.LessonApi;
import com.calvera.edu.api.LessonPaths;
import com.calvera.edu.api.model.qo.EduLessonQO;
import com.calvera.edu.binding.CourseListBinding;
import com.calvera.edu.course.mapper.CourseMapper;
import com.calvera.edu.course.model.CoursePageQuery;
import com.calvera.edu.course.model.LessonItem;
import com.calvera.edu.course.ui.adapter.EduCourseAdapter;

/**
 * 某栏目下的课程列表
 */
public class EduCourseListActivity extends BaseBindToolbarActivity {

    private CourseListBinding binding;

    private CourseMapper viewModel;

    /**
     * Assigned only in createToolbarConfig and kept so that applyTransition can retitle it.
     */
    private ToolbarStyle toolbar;

    private ItemClickListener listener;

    private EduCourseAdapter adapter;

    private CoursePageQuery listModel;

    private static String EXTRA_TYPE = "DATA_TYPE";
    private static String EXTRA_ID = "DATA_ID";
    private static String EXTRA_NAME = "DATA_NAME";

    /**
     * Values that callers pass as courseType; EduCourseTagActivity uses TYPE_CAREER.
     */
    public static String TYPE_CAREER = "career";
    public static String TYPE_HEALTHY = "healthy";

    /**
     * With no id extra, listModel.courseId becomes null and the query is sent without a repository
     * id.
     */
    public static void startByType(Context context, String courseType, String name) {
        Intent starter = new Intent(context, EduCourseListActivity.class);
        starter.putExtra(EXTRA_TYPE, courseType);
        starter.putExtra(EXTRA_NAME, name);
        context.startActivity(starter);
    }

    public static void startWithId(Context context, String courseType, String itemId, String name) {
        Intent starter = new Intent(context, EduCourseListActivity.class);
        starter.putExtra(EXTRA_TYPE, courseType);
        starter.putExtra(EXTRA_ID, itemId);
        starter.putExtra(EXTRA_NAME, name);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        viewModel = new CourseMapper();
        listModel = new CoursePageQuery();
        listener = new ItemClickListener();
        binding = (CourseListBinding) inflate4(R.layout.edu_medical_activity_edu_course_list);
        adapter = new EduCourseAdapter();
    }

    @Override
    protected final void applyTransition(Intent transition) {
        super.applyTransition(transition);
        listModel.keyword = transition.getStringExtra(EXTRA_TYPE);
        listModel.courseId = transition.getStringExtra(EXTRA_ID);
        String name = transition.getStringExtra(EXTRA_NAME);
        // An empty or missing name keeps the default title; this line relies on
        // createToolbarConfig having already assigned toolbar.
        if (!StringUtils.isEmpty((CharSequence) name)) {
            toolbar.title.set(name);
        }
    }

    @Override
    protected final void initData() {
        super.initData();
        // 列表
        adapter.itemListener = listener;
        binding.courseList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The second argument is 1 × scaledDensity truncated to int, for example 2.75 gives 2.
        binding.courseList.addSimpleItemDecoration(0, Float.valueOf(DisplayState.scaledDensity * 1F).intValue());
        binding.courseList.setAdapter(adapter);
        binding.courseList.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Resetting to 0 makes loadPage request page 1, and a reply flagged as the first page
        // replaces the adapter's items rather than appending to them.
        listModel.pageIndex = 0L;
        loadPage();
    }

    /**
     * 加载下一页
     */
    private void loadPage() {
        CourseMapper mapper = this.viewModel;
        String type = listModel.keyword;
        String repositoryId = listModel.courseId;
        // Page numbers are one past the stored index: index 0 requests page 1, and after a reply
        // with index 3 the next load-more requests page 4.
        Long pageNo = listModel.pageIndex + 1L;
        Integer pageSize = listModel.pageSize;
        ListDataObserver observer = new ListDataObserver();
        EduLessonQO qo = new EduLessonQO();
        qo.setType(type);
        qo.setKbRepositoryId(repositoryId);
        qo.setPageNo(pageNo.intValue());
        qo.setPageSize(pageSize);
        // The page result is mapped by LessonApi.LessonPageMapper, then CourseMapper.LessonPageMapper, and observed on
        // the scheduler set by observeOn.
        PostEngine.getNetPOSTResultObservable(LessonPaths.careerLessonQueryPath, qo).map(new LessonApi.LessonPageMapper()).map(new CourseMapper.LessonPageMapper(mapper))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected final void loadData() {
        refreshList();
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        toolbar = super.createToolbarConfig();
        toolbar.title.set("社区健康卫生");
        return toolbar;
    }

    /**
     * 列表点击事件
     */
    private final class ItemClickListener implements LessonItem.LessonItemCallback {

        @Override
        public void onItemClick(LessonItem item) {
            // The list's keyword is passed on as the detail screen's type, which becomes that
            // screen's findresource filter.
            EduCourseDetailActivity.start(EduCourseListActivity.this, item.id, listModel.keyword);
        }
    }

    /**
     * 列表观察者
     */
    private final class ListDataObserver extends BaseDataObserver<Page<LessonItem>> {

        @Override
        protected void onDataError(DataException de) {
            // pageIndex is left as it was, and finishLoad(true) keeps load-more enabled, so the
            // same page can be requested again.
            ToastUtils.showToast(EduCourseListActivity.this, de.getMsg());
            // 加载结束,允许再次加载
            binding.courseList.finishLoad(true);
        }

        @Override
        public void onNext(Page<LessonItem> item) {
            // 向列表添加条目
            if (item.isFirst()) {
                adapter.setItems(item.getList());
            } else {
                adapter.appendItems(item.getList());
            }
            // 保存页面信息
            listModel.pageIndex = item.getIndex();
            // 加载完成
            binding.courseList.finishLoad(item.isHasMore());
        }
    }
}
