/*
 * Apprentice variant of the shared detail screen. The entity travels as JSON in the arguments and
 * is parsed back in onAttach. It is bound to the inherited views only after super.initView has
 * located them.
 */
package com.calvera.master.mvp.master.detail;

import android.content.Context;
import android.os.Bundle;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.master.model.entity.Apprentice;

public class ApprenticeDetailFragment extends BaseInheritDetailFragment{
    private Apprentice apprentice;

    public static ApprenticeDetailFragment newInstance(Apprentice apprentice) {
        // Returns null for a null apprentice, so the caller gets no fragment.
        if(apprentice==null){
            return null;
        }
        ApprenticeDetailFragment baseFragment=new ApprenticeDetailFragment();
        Bundle bundle=new Bundle();
        // The apprentice is stored as a JSON string under apprentice_data, and onAttach parses
        // that same key.
        String master_str= JsonUtils.toJson(apprentice);
        bundle.putString("apprentice_data",master_str);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            String apprentice_item_Str=getArguments().getString("apprentice_data",null);
            apprentice = JsonUtils.fromJson(apprentice_item_Str, Apprentice.class);
        } catch (Exception e) {
            showToast("\u672a\u83b7\u53d6\u5230\u5f92\u5f1f\u4fe1\u606f\uff01");
            getActivity().finish();
        }
    }

    @Override
    public final void initView() {
        super.initView();
        // If no apprentice was parsed, binding is skipped so the bind method never receives null.
        if(apprentice==null){
            return;
        }
        bindApprentice(apprentice);

    }
}
