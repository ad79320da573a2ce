package com.calvera.membership.apply.ui;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class MemberApplyCommandFinalActivity$1
        extends NetResponseListener {

    final MemberApplyCommandFinalActivity activity;

    MemberApplyCommandFinalActivity$1(MemberApplyCommandFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONResultO jsonResultO) {
        // The server's list of uploaded images is reduced to their ids, in list order, for the
        // apply command.
        List<Image> imageList = jsonResultO.getList(Image.class);
        List<String> idList = new ArrayList<>();
        for (Image m : imageList) {
            idList.add(m.getId());
        }
        MemberApplyCommandFinalActivity.onImagesUploaded(activity, idList);
    }

    @Override
    public void onFailed(JSONResultO jsonResultO) {
        // On failure the loading dialog opened for the upload is closed and nothing is submitted.
        ToastUtils.showToast(activity, jsonResultO.getMessage());
        activity.dismissLoading();
    }
}
