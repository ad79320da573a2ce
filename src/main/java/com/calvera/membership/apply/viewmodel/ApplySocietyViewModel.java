/*
 * Holds the society chosen for an application, its status, the applicant's name and reason, and
 * material items, and supplies two static helpers. fillCommand copies only applyOrgId into an
 * ApplyAuthMedicalWorkerCommand. isBlankHtml reports whether HTML content renders to no visible
 * text.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Apply society view model
 */
public final class ApplySocietyViewModel extends BaseObservable {

    public ObservableField<String> applyOrgName = new ObservableField<>();
    public ObservableField<SocietyApplyJoinRecordVO.Status> status = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> reason = new ObservableField<>();
    public ObservableField<String> applyOrgId = new ObservableField<>("");
    /**
     * A plain list of material entries, so changes made after binding are not announced to the
     * view.
     */
    public List<ApplyMaterialItemViewModel> items = new ArrayList<>();
    public ObservableField<String> title = new ObservableField<>("申请会员");


    /**
     * 提交使用
     *
     */
    public static ApplyAuthMedicalWorkerCommand fillCommand(ApplySocietyViewModel viewModel, ApplyAuthMedicalWorkerCommand command) {
        // A null view model returns the command unchanged.
        if (viewModel != null) {
            command.setApplyOrgId(viewModel.applyOrgId.get());
        }

        return command;
    }

    public static boolean isBlankHtml(String htmlContent){
        if (!TextUtils.isEmpty(htmlContent)){
            // Html.fromHtml drops the tags, so markup-only input such as <p> </p> renders to
            // whitespace alone.
            Spanned spanned= Html.fromHtml(htmlContent);
            // True when the rendered text is null, empty or only whitespace. For example,
            // <b>Hi</b> renders to "Hi", which gives false.
            return spanned != null && !TextUtils.isEmpty(spanned.toString()) && !TextUtils.isEmpty(spanned.toString().trim()) ? false:true;
        }
        // Null or empty input counts as blank without being parsed.
        return true;
    }
    public interface Callback {
        void onSubmit();
    }
}
