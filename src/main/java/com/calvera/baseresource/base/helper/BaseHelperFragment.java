/*
 * Fragment version of the helper base: initHelper builds the helper in onAttach when none exists,
 * and onDetach releases and clears it, so each attach after a detach builds a fresh helper.
 */
package com.calvera.baseresource.base.helper;

import android.content.Context;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;

public abstract class BaseHelperFragment<Helper extends ViewActionHolder> extends BaseLogicFragment {
    protected Helper helper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (helper == null) {
            initHelper();
        }
    }

    /**
     * Must assign helper; it is called after super.onAttach, so the fragment is already attached
     * to the context.
     */
    protected abstract void initHelper();

    @Override
    public void onDetach() {
        if (helper != null) {
            helper.release();
            super.onDetach();
            helper = null;
        } else {
            super.onDetach();
        }
    }
}
