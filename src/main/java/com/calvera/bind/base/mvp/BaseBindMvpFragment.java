/*
 * Base fragment that inflates a data-bound layout and drives its presenter from the fragment's
 * visible lifetime. onCreateView inflates getLayoutId without attaching it and calls initViews
 * once the binding exists. onResume calls start and onPause calls destroy, so both may run many
 * times per instance. The presenter arrives through setPresenter, which BasePresenter's
 * constructor calls, and it must be set before onResume.
 */
package com.calvera.bind.base.mvp;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;

/**
 * Base Fragment
 */
public abstract class BaseBindMvpFragment<Binding extends ViewDataBinding, P extends MvpPresenter>
        extends BaseLogicFragment implements MvpView {

    protected P presenter;

    protected Binding binding;

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (P) presenter;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.destroy();
    }

}
