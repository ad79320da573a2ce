/*
 * Builds every screen inside a shared frame. setContentView inflates either a toolbar layout or a
 * plain one, finds the SwipeRefreshLayout and ProgressLayout that both layouts must contain, and
 * adds the caller's content to the refresh layout at full size. When a toolbar is used,
 * initToolbar installs it as the support action bar and wires the title view's left side to
 * onBackClick and its right side to onRightClick. The title helpers write into the title view when
 * it is present, then make the toolbar visible with the default action bar title hidden. The
 * activity registers itself as the progress layout's view state listener, so onBegin and onEnd
 * show or hide the title bar's right side.
 */
package com.calvera.baseresource.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.calvera.baselibrary.view.ProgressLayout;
import com.calvera.baselibrary.view.ViewStateListener;
import com.calvera.baseresource.R;
import com.calvera.baseresource.view.toolbar.NormalTitleView;
import com.calvera.baseresource.view.toolbar.TitleBarController;

/**
 * 基类
 *
 */
public class BaseToolbarActivity extends BaseLogicActivity implements ViewStateListener {

    /**
     * The {@link ProgressLayout}
     */
    public ProgressLayout progressLayout;

    /**
     * The {@link SwipeRefreshLayout}
     */
    protected SwipeRefreshLayout refreshLayout;

    /**
     * The {@link Toolbar}
     */
    protected Toolbar toolbar;

    /**
     * Content View of Activity
     */
    protected View contentView;

    /**
     * Title Bar in the {@link #toolbar}
     */
    protected NormalTitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call precedes
        // super.onCreate and every setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        // Unlike the layout-id overload, this one does not apply getBackgroundRes to the content
        // container.
        if (usesToolbar()) {
            super.setContentView(getContentLayoutId());
            initToolbar();
        } else {
            super.setContentView(R.layout.base_content);
        }
        // Both base layouts must contain these ids, because initRefreshLayout and addContentView
        // use refreshLayout without a null check.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        initRefreshLayout();
        progressLayout = (ProgressLayout) findViewById(R.id.progress);
        progressLayout.setBaseViewStateListener(BaseToolbarActivity.this);
        addContentView(view);
    }

    @LayoutRes
    protected int getContentLayoutId() {
        // Used only when usesToolbar returns true; this layout must provide the toolbar, title
        // view, refresh and progress ids.
        return R.layout.base_activity;
    }

    /**
     * if should use toolbar.eg. toolbar should be the be supported actionBar
     *
     * @return true if need toolbar
     */
    protected boolean usesToolbar() {
        return true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (usesToolbar()) {
            super.setContentView(getContentLayoutId());
            initToolbar();
        } else {
            super.setContentView(R.layout.base_content);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        initRefreshLayout();
        progressLayout = (ProgressLayout) findViewById(R.id.progress);
        progressLayout.setBaseViewStateListener(BaseToolbarActivity.this);

        // The try absorbs the case where the layout has no content container or the background
        // cannot be applied.
        try {
            findViewById(R.id.base_content_container).setBackgroundResource(getBackgroundRes());
        } catch (Exception ignored) {
        }

        // Inflated without a parent, so addContentView replaces the XML root's layout params with
        // full-size params.
        View content = getLayoutInflater().inflate(layoutResID, null);
        addContentView(content);
    }

    /**
     * 设置刷新的颜色并禁用下拉刷新，通过{@link #onPullRefresh()}监听刷新事件
     */
    private void initRefreshLayout() {
        // isRefreshEnabled is read only once, here, so overriding it matters only before
        // setContentView runs.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh starts disabled; subclasses enable it through isRefreshEnabled and
        // handle onPullRefresh.
        refreshLayout.setEnabled(isRefreshEnabled());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }
        });
    }

    /**
     * 出现正在刷新 时的回调
     */
    public void onPullRefresh() {
    }

    /**
     * 是否允许下拉刷新
     */
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * 结束下拉刷新的动画
     */
    public void stopRefreshing() {
        // Does nothing if called before setContentView has found the refresh layout.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * get the background res of container of content
     *
     * @return backgroundId
     */
    @DrawableRes
    protected int getBackgroundRes() {
        return R.color.bg_global_light;
    }

    /**
     * 将内容布局添加到容器中
     */
    private void addContentView(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The reference is kept so that setContentVisible can toggle just the caller's content,
        // not the frame around it.
        contentView = view;
        refreshLayout.addView(contentView, layoutParams);
    }

    /**
     * 设置内容布局是否可见
     */
    public final void setContentVisible(boolean isVisible) {
        // Requires setContentView to have run, because contentView is null before that.
        if (isVisible) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化 toolbar 及其组件
     */
    protected final void initToolbar() {
        //initialize the common components in the content view if it is not
        //null then set as supportActionBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A support action bar is installed only when a toolbar is present; showToolbar checks the
        // same field before calling getSupportActionBar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        //title bar view in the tool bar
        titleView = (NormalTitleView) findViewById(R.id.base_title_content);
        titleView.getController().setTitleLeftClickListener(new TitleBarController.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackClick();
            }
        });
        titleView.getController().setTitleRightClickListener(new TitleBarController.OnRightClickListener() {
            @Override
            public void onRightClick() {
                BaseToolbarActivity.this.onRightClick();
            }
        });
        // The back icon is off by default; subclasses turn it on through isHomeButtonEnabled.
        if (isHomeButtonEnabled()) {
            showBackIcon();
        }
    }

    /**
     * 是否在标题栏左侧显示返回按钮
     */
    protected boolean isHomeButtonEnabled() {
        return false;
    }

    /**
     * 显示返回按钮
     *
     */
    protected final void showBackIcon() {
        if (titleView != null) {
            // The tinted back drawable goes on the left side, whose clicks already lead to
            // onBackClick.
            titleView.getController().setLeftBackground(getTintedDrawable(R.drawable.ic_action_bar_back,
                    R.color.text_global_title));
        }
        showToolbar();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Keeps the custom title view in step with setTitle calls; title must be non-null because
        // toString is called on it.
        super.onTitleChanged(title, color);

        if (titleView != null) {
            titleView.getController().setTitle(title.toString());
        }
    }

    /**
     * 设置标题栏右侧的背景
     *
     * @param resId 资源id
     */
    protected final void setTitleRes(int resId) {
        if (titleView != null) {
            titleView.getController().setRightBackgroundRes(resId);
        }
        showToolbar();
    }

    /**
     * <p>设置标题文字的背景并显示</p>
     *
     * @param iconDrawable 资源drawable
     */
    protected final void setTitleIcon(Drawable iconDrawable) {
        if (titleView != null) {
            TitleBarController titleBarController = titleView.getController();
            TitleBarController.setBackground(titleBarController.getRightText(), iconDrawable);
            titleBarController.setRightVisible(true);
        }
        showToolbar();
    }

    /**
     * 修改标题文字内容
     */
    public final void setToolbarTitle(String title) {
        if (titleView != null) {
            titleView.getController().setTitle(title);
        }
        showToolbar();
    }

    /**
     * 显示 toolbar 并隐藏默认标题
     */
    private void showToolbar() {
        if (toolbar != null) {
            if (toolbar.getVisibility() != View.VISIBLE) {
                toolbar.setVisibility(View.VISIBLE);
            }
            // The system title is hidden on every call so that it never appears beside the custom
            // title view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * 显示标题栏
     */
    @Override
    public final void onBegin() {
        if (titleView != null) {
            titleView.getController().setRightVisible(true);
        }
        showToolbar();
    }

    /**
     * 隐藏标题栏
     */
    @Override
    public final void onEnd() {
        // hide title bar
        setTitleBarVisible(false);
    }

    /**
     * 设置标题栏的文字并显示
     */
    public final void setTitleText(CharSequence title) {
        if (titleView != null) {
            TitleBarController controller = titleView.getController();
            // The text goes to the right-side text view, which is then made visible; the center
            // title is left unchanged.
            controller.getRightText().setText(title.toString());
            controller.setRightVisible(true);
        }
        showToolbar();
    }

    /**
     * 内容区域使用白色背景
     */
    protected final void setWhiteBackground() {
        View container = findViewById(R.id.base_content_container);
        if (container != null) {
            container.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 设置是否隐藏标题栏
     */
    public void setTitleBarVisible(boolean visible) {
        // Only the right side is toggled: hiding never hides the toolbar, and showing also calls
        // showToolbar.
        if (titleView != null) {
            titleView.getController().setRightVisible(visible);
        }
        if (visible) {
            showToolbar();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button goes to onBackClick first and is then still passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackClick();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * 点击返回按钮，页面跳出
     */
    protected void onBackClick() {
        // Default back behaviour; overriding it intercepts both the title bar's left click and the
        // home button.
        onBackPressed();
    }

    /**
     * 点击标题栏右侧时的回调
     */
    protected void onRightClick() {

    }

}
