/*
 * Activity base whose onCreate inflates a single container layout and fills it with the fragment a
 * subclass returns from createFragment.
 */
package com.calvera.baseresource.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.calvera.baseresource.R;

/**
 * Activity的基本类,这里主要是通过fragments
 */

public abstract class BaseFragmentActivity extends BaseActivity {


    /**
     * 模板法:需要在设置xml之后的操作以及上层依赖
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.activity_base_fragment);
        //显示fragment
        showFragment();
    }

    /**
     * 显示子类提供的fragment
     */
    public void showFragment() {
        // Replaces whatever fragment is in the container, so calling this again swaps in a newly
        // created fragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = createFragment();
        fragmentTransaction.replace(R.id.base_fragment_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Called on every showFragment call, during onCreate after the layout exists, and must return
     * a fragment to place.
     */
    protected abstract Fragment createFragment();
}
