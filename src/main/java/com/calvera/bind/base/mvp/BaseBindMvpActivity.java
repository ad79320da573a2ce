/*
 * Base activity that places a data-bound page layout inside a shared toolbar layout and ties its
 * lifetime to an MVP presenter. onCreate first sets the toolbar layout as the content view. It
 * then inflates the subclass layout from getLayoutId into the toolbar's main layout, and finally
 * builds the presenter through createPresenter and starts it. onDestroy calls the presenter's
 * destroy. Subclasses supply the layout id, the presenter and the MvpView setPresenter method.
 */
package com.calvera.bind.base.mvp;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.calvera.baseresource.base.BaseLogicActivity;
import com.calvera.bind.R;
import com.calvera.bind.toolbar.ActivityToolbarBinding;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;

/**
 * Base Activity
 */
public abstract class BaseBindMvpActivity<Binding extends ViewDataBinding, P extends MvpPresenter> extends BaseLogicActivity implements MvpView<P> {

    protected Binding binding;

    protected P presenter;
    private ActivityToolbarBinding toolbarBinding;

    public abstract int getLayoutId();

    /**
     * Sets the toolbar layout as the content view with the back icon, the primary background
     * colour, a close listener that calls onBackPressed, no back listener and no menu. It returns
     * the toolbar's main layout as the host for the page content.
     */
    private ViewGroup initToolbar(){
        toolbarBinding = DataBindingUtil.setContentView(this, R.layout.bind_base_activity_toolbar);
        ToolbarStyle toolbarStyle = new ToolbarStyle();
        toolbarStyle.icon.set(getResources().getDrawable(R.drawable.ic_action_bar_back));
        toolbarStyle.backgroundColor.set(getResources().getColor(R.color.colorPrimary));
        toolbarBinding.setViewModel(toolbarStyle);
        toolbarBinding.setListener(new ToolbarListeners.CloseListener() {
            @Override
            public void onClose() {
                onBackPressed();
            }
        });
        toolbarBinding.setNavigator(null);
        toolbarBinding.clearMenuModel();
        return toolbarBinding.mainLayout;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(initToolbar() != null){
            binding = DataBindingUtil.inflate(getLayoutInflater(),getLayoutId(),initToolbar(), true);
        }else{
            binding = DataBindingUtil.setContentView(this,getLayoutId());
        }

        // The presenter is assigned only here, so onDestroy relies on onCreate having reached this
        // line.
        presenter = createPresenter();
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * Override to create the presenter.
     *
     * @return created presenter.
     */
    protected abstract P createPresenter();


}
