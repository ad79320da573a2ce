/*
 * Detail screen for either a master or an apprentice, chosen by which id the launching intent
 * carries. onCreate issues one network query. On the first result, the matching observer creates
 * the detail fragment, stores it in a package-private field and swaps it into the base container.
 * An apprentice id takes priority over a master id. With neither id, the screen shows a toast and
 * closes.
 */
package com.calvera.master.mvp.master.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.master.R;
import com.calvera.master.api.ApprenticeQueryMapper;
import com.calvera.master.api.MasterApi;
import com.calvera.master.model.qo.ApprenticeQO;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 老师/徒弟详情
 */
public class InheritDetailActivity extends BaseActivity {
    /**
     * 老师id
     */
    private String masterId;
    private String apprenticeId;

    /**
     * These are package-private so that ApprenticeObserver and MasterObserver can set and reuse
     * them.
     */
    MasterDetailFragment masterFragment;
    ApprenticeDetailFragment apprenticeFragment;

    /**
     * Empty ids are ignored. The screen is started through the fragment with request code 11, so
     * that fragment's onActivityResult receives the outcome.
     */
    public static void startForMaster(Fragment fragment, String masterId){
        if(TextUtils.isEmpty(masterId)){
            return;
        }
        Intent intent=new Intent(fragment.getContext(), InheritDetailActivity.class);
        intent.putExtra("master_id",masterId);
        fragment.startActivityForResult(intent,11);
    }

    /**
     * Uses a plain startActivity, so unlike the master entry point, no result flows back.
     */
    public static void startForApprentice(Context context,String apprenticeId){
        if(TextUtils.isEmpty(apprenticeId)){
            return;
        }
        Intent intent=new Intent(context, InheritDetailActivity.class);
        intent.putExtra("apprentice_id",apprenticeId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        showBackIcon();
        Intent intent=getIntent();
        masterId = intent.getStringExtra("master_id");
        apprenticeId=intent.getStringExtra("apprentice_id");
        //老师或者徒弟信息
        if(!TextUtils.isEmpty(apprenticeId)){
            //如果有徒弟id，则加载徒弟详情
            setTitle("\u5f92\u5f1f\u8be6\u60c5");
            // Queries by id with a unique result type. ApprenticeQueryMapper converts the response
            // before ApprenticeObserver receives it on the main thread, where it can commit
            // fragment transactions.
            ApprenticeQO apprenticeQO=new ApprenticeQO();
            apprenticeQO.setId(apprenticeId);
            apprenticeQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            PostEngine.getNetPOSTResultObservable("/inherit/apprentice/query",apprenticeQO)
                    .map(new ApprenticeQueryMapper())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApprenticeObserver(this));
        }else if(!TextUtils.isEmpty(masterId)){
           //如果没有徒弟id，查询老师信息
            setTitle("\u8001\u5e08\u8be6\u60c5");
            // The master path uses MasterApi.getMaster, and MasterObserver receives the result on
            // the main thread.
            MasterApi.getMaster(masterId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MasterObserver(this));
        }else{
            // With neither id present, a toast is shown and the activity closes without loading
            // anything.
            ToastUtils.showToast(this,"\u672a\u83b7\u53d6\u5230id");
            finish();
        }
    }

}
