/*
 * Collects the last part of a membership application (work history, academic achievements,
 * specialties and optional images) and submits it. The partly filled command comes in as JSON
 * through the intent and is read back in applyTransition. loadData stamps the user or visitor id
 * on it and prefills the texts from a doctor profile. On confirm the texts are length-checked;
 * with no images the command is posted at once, otherwise the images are uploaded first and
 * ImageUploadListener passes the returned ids through onImagesUploaded to submitCommand. A code of
 * "0" on success opens the join record screen.
 */
package com.calvera.membership.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.viewmodel.ApplyTipViewModel;
import com.calvera.membership.binding.MemberApplyCommandFinalBinding;
import com.calvera.membership.plan.fragment.FragmentImageUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 材料文件提交
 */

public class MemberApplyCommandFinalActivity extends BaseBindToolbarActivity implements View.OnTouchListener {

    private MemberApplyCommandFinalBinding binding;
    private ApplyTipViewModel viewModel;
    private SubmitHandler handler;

    private FragmentManager fragmentManager;
    private FragmentImageUpload imageFragment ;
    /**
     * Filled from the intent in applyTransition and completed in loadData and submitCommand before
     * it is posted.
     */
    private ApplyAuthMedicalWorkerCommand command = null;

    public static void start(Context context, ApplyAuthMedicalWorkerCommand command) {
        Intent starter = new Intent(context, MemberApplyCommandFinalActivity.class);
        // The command travels as a JSON string under "COMMAND", the key applyTransition reads it
        // back from.
        starter.putExtra("COMMAND", JsonUtils.toJson(command));
        context.startActivity(starter);
    }

    @Override
    protected void applyTransition(Intent intent) {
        String commandStr = intent.getStringExtra("COMMAND");
        this.command = JsonUtils.fromJson(commandStr, ApplyAuthMedicalWorkerCommand.class);
    }

    @Override
    protected void initView() {
        //初始化view model
        viewModel = new ApplyTipViewModel();
        //初始化事件处理器
        handler = new SubmitHandler();
        //绑定view
        binding = inflate4(R.layout.activity_member_apply_command_final);
        binding.setViewModel(viewModel);
        binding.setCallback(handler);
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        imageFragment = new FragmentImageUpload();
        Bundle bundle = new Bundle();
        // The fragment gets the JSON of null under "image_list", so it starts with no preset
        // images.
        bundle.putString("image_list", JsonUtils.toJson(null));
        imageFragment.setArguments(bundle);
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 往FrameLayout中添加Fragment
        transaction.add(R.id.frame_container_plan_picture, imageFragment);
        transaction.commit();

        // All three fields share onTouch so they can scroll inside the outer scroll container.
        binding.etIdCard.setOnTouchListener(this);
        binding.etName.setOnTouchListener(this);
        binding.etPhone.setOnTouchListener(this);

    }

    @Override
    protected ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set("会员申请");
        return style;
    }


    //点击处理器
    private final class SubmitHandler implements ApplyTipViewModel.Callback {

        @Override
        public void onConfirm() {
            // Empty texts pass; only a text longer than 1000 characters fails. The checks are
            // chained, so only the first failure is reported. For example, a 1001-character
            // tipTitle shows the work-history toast, and tipContent and tipAction are not checked.
            boolean valid = true;
            if((!TextUtils.isEmpty(viewModel.tipTitle.get())&&viewModel.tipTitle.get().length()>1000)){
                valid = false;
                ToastUtils.showToast(MemberApplyCommandFinalActivity.this, "工作简历没有填写或者填写不规范");
            }else if((!TextUtils.isEmpty(viewModel.tipContent.get())&&viewModel.tipContent.get().length()>1000)){
                valid = false;
                ToastUtils.showToast(MemberApplyCommandFinalActivity.this, "学术成就没有填写或者填写不规范");
            }else if((!TextUtils.isEmpty(viewModel.tipAction.get())&&viewModel.tipAction.get().length()>1000)){
                valid = false;
                ToastUtils.showToast(MemberApplyCommandFinalActivity.this, "专业擅长没有填写或者填写不规范");
            }
            //验证通过时
            if(valid){
                //得到上传图片的本地路径
                List<String> strings = imageFragment.getImagePaths();
                 //创建上传的文件集合
                List<File> fileList = new ArrayList<>();
                 //图片上传的任务
                 UploadImageTask.Builder builder = new UploadImageTask.Builder();
                 //往文件集合中添加路径路径
                 for(int i=0;i<strings.size();i++){
                     File file = new File(strings.get(i));
                     fileList.add(file);
                 }
                 // With no images the command is posted directly with null ids, and no loading
                 // dialog is shown for that request.
                 if (fileList.size() == 0) {
                         submitCommand(null);
                 } else {
                         //提交
                         final UploadImageTask task = builder.setFileList(fileList)
                                 .setNetResponseListener(new ImageUploadListener(MemberApplyCommandFinalActivity.this))
                                 .build();
                           UploadImageManager.getInstance().addUploadImageTask(task);
                           // The dialog stays up for both the upload and the later submit, and is
                           // closed in the submit callbacks or in the upload failure callback.
                           showLoadingDialog("正在提交...");
                }
            }

        }
    }

    @Override
    protected void loadData() {
        user = getCurrentUser();
        // An empty user type is treated as a visitor, so the command carries the device's visitor
        // id instead of the user id.
        command.setUserId(TextUtils.isEmpty(user.getUserType()) ? VisitorSession.getVisitorId(this) : user.getId());
        if(isDoctorOrMedicalWorker()){
            // The cast assumes the current user object is a Doctor whenever
            // isDoctorOrMedicalWorker returns true.
            Doctor doctor = (Doctor) getCurrentUser();
            if(doctor != null){
                viewModel.tipTitle.set(doctor.getWorkIntro());
                viewModel.tipContent.set(doctor.getScholarship());
                viewModel.tipAction.set(doctor.getSkillIntro());
            }
        }
    }
    /**
     * 提交申请
     * @param idList 图片id
     */
    private void submitCommand(List<String> idList){
        // Without a command nothing is posted.
        if(command != null){
            command.setWorkIntro(viewModel.tipTitle.get());
            command.setSkillIntro(viewModel.tipAction.get());
            command.setScholarship(viewModel.tipContent.get());
            // Fixed flow rule sent with every submission from this screen.
            command.setApplyFlowRule("examine_manual_create_member");
            // Image ids are set only when there are some, so a text-only submission leaves
            // attachImageIds as it came in.
            if(idList != null && idList.size()>0){
                command.setAttachImageIds(idList);
            }
            PostEngine.requestObject(MemberApplyApiPaths.submitAuthApplyUrl,command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        dismissLoading();
                        if(jsonResultO == null){
                            return;
                        }
                        // Only code "0" counts as success; any other code closes the dialog and
                        // stays on this screen without a message.
                        if(jsonResultO.getCode().equals("0")){
                            //跳转申请记录
                            MemberApplyCheckActivity.start(MemberApplyCommandFinalActivity.this);
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        dismissLoading();
                        ToastUtils.showToast(MemberApplyCommandFinalActivity.this,jsonResultO.getMessage());
                    }
            });
        }
    }

    //图片上传完成后提交申请
    static void onImagesUploaded(MemberApplyCommandFinalActivity activity, List<String> idList) {
        // Static entry point that lets the static ImageUploadListener reach the private
        // submitCommand.
        activity.submitCommand(idList);
    }

    /**
     * 解决EditText中输入框嵌套ScrollView中嵌套ScrollView导致EditText中无法滑动事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // If the touched field can scroll, the parent is told not to intercept the touch so the
        // gesture scrolls the text. On ACTION_UP control is handed back. Returning false lets the
        // EditText still handle the event itself.
        if (v.getId() == binding.etIdCard.getId() && canScroll(binding.etIdCard)
                || v.getId() == binding.etName.getId() && canScroll(binding.etName)
                || v.getId() == binding.etPhone.getId() && canScroll(binding.etPhone)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private static boolean  canScroll(EditText mEditText) {
            // Returns true when the text is taller than its visible area and can scroll in either
            // direction. For example, visible height 100, layout height 300, offset 0: 0 < 300 -
            // 100 - 1 = 199, so it can scroll down. When the text fits, the heights are equal and
            // it returns false.
            int offset = mEditText.getScrollY();
            // Visible text area: the view height minus the top and bottom compound padding.
            int height = mEditText.getHeight() - mEditText.getCompoundPaddingTop()
                    - mEditText.getCompoundPaddingBottom();
            int scrollH = mEditText.getLayout().getHeight();
                if (scrollH != height) {
                    if (offset > 0 || offset < scrollH - height - 1) {
                        return true;
                    }
                }
            return false;
        }

    static final class ImageUploadListener
            extends NetResponseListener {

        final MemberApplyCommandFinalActivity activity;

        ImageUploadListener(MemberApplyCommandFinalActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONResultO jsonResultO) {
            // Upload ids are collected in the order the server returns the images.
            List<Image> imageList = jsonResultO.getList(Image.class);
            List<String> idList = new ArrayList<>();
            for (Image image : imageList) {
                idList.add(image.getId());
            }
            MemberApplyCommandFinalActivity.onImagesUploaded(activity, idList);
        }

        /**
         * Closes the dialog opened in onConfirm, so a failed upload does not leave the screen
         * blocked.
         */
        @Override
        public void onFailed(JSONResultO jsonResultO) {
            ToastUtils.showToast(activity, jsonResultO.getMessage());
            activity.dismissLoading();
        }
    }
}
