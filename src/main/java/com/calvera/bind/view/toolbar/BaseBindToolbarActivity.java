/*
 * Base activity that places the subclass content under a shared data-bound toolbar. getContainer
 * sets the toolbar layout as the content view once, wires it from the overridable
 * createToolbarConfig, createBackListener and createMenuListener, and returns its main layout as
 * the container. initData then raises the toolbar's elevation above that content. Subclasses
 * change the toolbar by overriding the create methods, not getContainer, which is final.
 */
package com.calvera.bind.view.toolbar;

import android.databinding.DataBindingUtil;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;

import com.calvera.bind.R;
import com.calvera.bind.base.BaseBindInflateActivity;
import com.calvera.bind.toolbar.ActivityToolbarBinding;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;

public abstract class BaseBindToolbarActivity extends BaseBindInflateActivity {

    private ActivityToolbarBinding toolbarBinding;

    @Override
    @CallSuper
    protected void initView() {

    }

    @Override
    protected final ViewGroup getContainer() {
        // The null check makes repeat calls return the same main layout instead of setting the
        // content view again.
        if(toolbarBinding == null){
            toolbarBinding = DataBindingUtil.setContentView(this,R.layout.bind_base_activity_toolbar);
            toolbarBinding.setViewModel(createToolbarConfig());
            toolbarBinding.setListener(createBackListener());
            toolbarBinding.setNavigator(createMenuListener());
            toolbarBinding.clearMenuModel();
        }
        return toolbarBinding.mainLayout;
    }

    protected ToolbarStyle createToolbarConfig(){
        ToolbarStyle toolbarStyle = new ToolbarStyle();
        toolbarStyle.icon.set(getResources().getDrawable(R.drawable.ic_action_bar_back));
        toolbarStyle.backgroundColor.set(getResources().getColor(R.color.colorPrimary));
        return toolbarStyle;
    }

    protected ToolbarListeners.CloseListener createBackListener() {
        return new ToolbarListeners.CloseListener() {
            @Override
            public void onClose() {
                onBackPressed();
            }
        };
    }

    protected ToolbarListeners.BackListener createMenuListener() {
        return null;
    }


    /**
     * Reads toolbarBinding, so getContainer must have run first.
     */
    @Override
    protected void initData() {
        //防止Toolbar被盖住
        ViewCompat.setTranslationZ(toolbarBinding.toolbar.getRoot(), getResources().getDimension(R.dimen.bind_base_toolbar_translationZ));
    }

}
