/*
 * Fixes the start-up order for data-bound screens: onCreate builds the view, applies the launch
 * intent's transition, then sets up data. The lifecycle callbacks use the state field so that
 * loadData runs once per instance.
 */
package com.calvera.bind.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.calvera.baseresource.base.BaseLogicActivity;

/**
 * 带数据绑定的BaseActivity
 */

public abstract class BaseBindActivity extends BaseLogicActivity {

    /**
     * 生命周期状态：-1862270975 未加载，-1862270974 已加载，-1862270973 已恢复
     */
    protected int state = -1862270975;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先初始化视图
        initView();
        // Runs after initView so a transition can target views that already exist, and before
        // initData; the default does nothing.
        applyTransition(getIntent());
        //后初始化数据和监听器
        initData();
    }

    /**
     * 请在应用场景的Activity中实现的部分，建议调用Activity的setContenntView()赋予视图
     */
    protected abstract void initView();

    /**
     * 做绑定相关的工作，完成内容的渲染，关于设置数据的方法
     */

    protected abstract void initData();

    /**
     * 过渡动画
     */
    protected void applyTransition(Intent intent) {

    }

    /**
     * 加载方法（请在应用场景的Activity中实现的部分）
     */
    protected abstract void loadData();


    /**
     * 使用Activity的LayoutInflater，通过DataBindingUtil.inflate()
     * 直接构造出对应布局文件的绑定对象
     */
    protected final <T extends ViewDataBinding> T inflate3(@LayoutRes int layoutId, @Nullable ViewGroup container, boolean attachToParent) {
        // Uses this activity's own inflater, so the inflated views are created with the activity
        // as their context.
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, container, attachToParent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the initial state value triggers loading. onResume then moves the state on, so
        // later onStart calls, such as on returning from another screen, skip loadData until
        // onDestroy resets it.
        if (state == -1862270975) {
            loadData();
            state = -1862270974;
        }
    }

    @Override
    protected void onResume() {
        if (state == -1862270974) {
            state = -1862270973;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        state = -1862270975;
        super.onDestroy();
    }
}
