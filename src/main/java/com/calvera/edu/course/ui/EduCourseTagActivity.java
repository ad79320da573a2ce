/*
 * Shows a banner and a wrapping grid of second-level career repositories, loaded by two
 * independent requests in loadData whose observers update the banner and the grid separately.
 * Banner data arrives as an ArrayMap whose keys are handed to the banner. Tapping a grid item
 * opens EduCourseListActivity with TYPE_CAREER and that item's id and name; banner taps do
 * nothing. The title comes from a string resource unless the Intent supplies a name.
 */
package com.calvera.edu.course.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.adapter.ViewBindings;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.edu.R;
import com.calvera.edu.api.LessonApi;
import com.calvera.edu.api.LessonPaths;
import com.calvera.edu.api.model.qo.EduLessonTypeQO;
import com.calvera.edu.binding.CourseTagBinding;
import com.calvera.edu.course.mapper.CourseMapper;
import com.calvera.edu.course.model.LessonTypeItem;
import com.calvera.edu.course.ui.adapter.EduCourseTagAdapter;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 某栏目下的具体课程标签列表
 */
public class EduCourseTagActivity extends BaseBindToolbarActivity {

    private CourseTagBinding binding;

    private CourseMapper viewModel;

    /**
     * Assigned only in createToolbarConfig and kept so that applyTransition can replace the title.
     */
    private ToolbarStyle toolbar;

    private TagClickListener listener;

    private EduCourseTagAdapter adapter;

    private static String EXTRA_NAME = "DATA_NAME";

    public static void start(Context context, String itemName) {
        Intent starter = new Intent(context, EduCourseTagActivity.class);
        starter.putExtra(EXTRA_NAME, itemName);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        listener = new TagClickListener();
        binding = (CourseTagBinding) inflate4(R.layout.edu_medical_activity_edu_course_tag);
        adapter = new EduCourseTagAdapter();
        // Created last here but used only in loadData.
        viewModel = new CourseMapper();
    }

    @Override
    protected final void applyTransition(Intent transition) {
        super.applyTransition(transition);
        String title = transition.getStringExtra(EXTRA_NAME);
        // A non-empty name replaces the resource title; this relies on createToolbarConfig having
        // already assigned toolbar.
        if (!StringUtils.isEmpty((CharSequence) title)) {
            toolbar.title.set(title);
        }
    }

    @Override
    protected final void initData() {
        super.initData();
        // 轮播图
        binding.banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public final void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ViewBindings.loadImage((ImageView) itemView, (String) ((Pair) model).first);
            }
        });
        // The same listener receives both banner clicks and tag clicks.
        binding.banner.setDelegate(listener);
        // 列表
        adapter.itemListener = listener;
        // Row direction with wrapping, so tags flow along a row and wrap onto new lines.
        binding.tagList.setLayoutManager(new FlexboxLayoutManager(this, 0, 1));
        FlexboxItemDecoration decoration = new FlexboxItemDecoration(this);
        decoration.setDrawable(getResources().getDrawable(R.drawable.edu_medical_divider_edu_course_tag_horizontal));
        decoration.a = 1;
        binding.tagList.addItemDecoration(decoration);
        binding.tagList.setAdapter(adapter);
        binding.tagList.setNestedScrollingEnabled(false);
    }

    @Override
    protected final void loadData() {
        // 获取轮播图
        CourseMapper bannerMapper = this.viewModel;
        // The banner and tag requests are independent: either may finish first or fail alone, each
        // showing its own toast.
        BannerDataObserver bannerObserver = new BannerDataObserver();
        // An empty BaseQO, so the banner request is sent with no filter fields.
        BaseQO qo = new BaseQO<>();
        PostEngine.getNetPOSTResultObservable(LessonPaths.careerImageListPath, qo).map(new LessonApi.BannerListMapper()).map(new CourseMapper.BannerMapper(bannerMapper))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(bannerObserver);
        // 获取职业类型下的二级标签
        CourseMapper tagMapper = this.viewModel;
        TagListObserver tagObserver = new TagListObserver();
        EduLessonTypeQO typeQo = new EduLessonTypeQO();
        // Fixed to the career type at level 2; tapped items are passed on with TYPE_CAREER, which
        // holds the same value.
        typeQo.setType("career");
        typeQo.setLevel(2);
        PostEngine.getNetPOSTResultObservable(LessonPaths.careerRepositoryListPath, typeQo).map(new LessonApi.LessonTypeListMapper()).map(new CourseMapper.LessonTypeMapper(tagMapper))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tagObserver);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        toolbar = super.createToolbarConfig();
        toolbar.title.set(getString(R.string.eduMedical_course_tag_title));
        return toolbar;
    }

    /**
     * 标签点击监听
     */
    private final class TagClickListener implements BGABanner.Delegate, LessonTypeItem.LessonTypeItemCallback {

        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
            // 轮播图点击不做处理
        }

        @Override
        public void onItemClick(LessonTypeItem clickedItem) {
            // name.get() becomes the list screen's title, and id becomes its repository id.
            EduCourseListActivity.startWithId(EduCourseTagActivity.this, EduCourseListActivity.TYPE_CAREER, clickedItem.id, clickedItem.name.get());
        }
    }

    /**
     * 轮播图数据观察者
     */
    private final class BannerDataObserver extends BaseDataObserver<ArrayMap<String, String>> {

        @Override
        protected void onDataError(DataException de) {
            ToastUtils.showToast(EduCourseTagActivity.this, de.getMsg());
        }

        @Override
        public void onNext(ArrayMap<String, String> item) {
            // A null map or one with at most one entry turns off swiping and autoplay; two or more
            // entries turn both on and start autoplay. For example, a map of size 1 stays still
            // and size 3 rotates.
            if (item == null || item.size() <= 1) {
                binding.banner.setAllowUserScrollable(false);
                binding.banner.setAutoPlayAble(false);
            } else {
                binding.banner.setAllowUserScrollable(true);
                binding.banner.setAutoPlayAble(true);
                binding.banner.startAutoPlay();
            }
            // A null map passes null data to the banner rather than an empty list.
            binding.banner.setData(item == null ? null : new ArrayList<>(item.keySet()), null);
        }
    }

    /**
     * 标签观察者
     */
    private final class TagListObserver extends BaseDataObserver<List<LessonTypeItem>> {

        @Override
        protected void onDataError(DataException de) {
            ToastUtils.showToast(EduCourseTagActivity.this, de.getMsg());
        }

        @Override
        public void onNext(List<LessonTypeItem> item) {
            // Each reply replaces the whole grid.
            adapter.setItems(item);
        }
    }
}
