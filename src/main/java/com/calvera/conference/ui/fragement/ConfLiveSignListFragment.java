/*
 * On-site sign-in for one conference: lists its sign-in time slots with each result, and lets the
 * attendee sign in by taking a photo. parseList loads the slots and decides whether the confirm
 * button shows: the first slot must have started, the join status must be one of three values, and
 * the conference must not be over. The hint window's sign button leads to a camera request (code
 * 4098) that writes to tempImageFile. onActivityResult passes the photo to onImageCaptured, which
 * checks the network type. uploadImage uploads a scaled copy and then posts a sign-in command with
 * the returned image id, refreshing the list on success.
 */
package com.calvera.conference.ui.fragement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.engine.net.progress.UploadImageTask;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.TimeUtils;
import com.calvera.baseresource.base.fragment.BaseDataListViewFragment;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.command.user.OperateSignInCommand;
import com.calvera.conference.model.entity.ConferenceSignDTO;
import com.calvera.conference.model.qo.ConferenceSignInRecordQO;
import com.calvera.conference.ui.dialog.SignHintPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 现场签到
 */
public class ConfLiveSignListFragment extends BaseDataListViewFragment {
    /**
     * 会议ID
     */
    private String conferenceId;
    /**
     * 会议是否已经结束
     */
    private boolean conferenceEnded = false;
    /**
     * 参会人加入状态
     */
    private String joinStatus = null;
    /**
     * 签到确认按钮
     */
    private TextView confirmButton;
    /**
     * 签到时间开始时间
     */
    private long startTime = 0;
    /**
     * 签到引导窗口
     */
    private SignHintPopupWindow signDialog;

    /**
     * 签到引导弹窗点击监听
     */
    private View.OnClickListener signDialogClickListener = new View.OnClickListener() {
        // Only the hint window's sign button reacts. It sets joinType to "live", which the sign-in
        // command carries after the upload.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_sign) {
                signDialog.dismiss();
                // 拍照并上传照片
                joinType = "live";
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("签到需要上传您当前的照片，以确认为本人签到")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // With no network, the dialog just closes without a message or
                                // camera.
                                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // Without mounted storage the camera starts with no output
                                    // file, and onActivityResult then shows the storage toast.
                                    if (isSdCardMounted()) {
                                        tempImageFile = new File(AppCacheDirs.getCacheDir(getContext()) + "/tempCache", "sign_live_tem.jpg");
                                        // Deleting the old photo first means exists() in
                                        // onActivityResult is only true if the camera wrote a new
                                        // one.
                                        if (tempImageFile != null && tempImageFile.exists()) {
                                            try {
                                                tempImageFile.delete();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
                                    }
                                    // 4098 is the request code matched in onActivityResult.
                                    startActivityForResult(intent, 4098);
                                }
                            }
                        }).create().show();
            }
        }
    };

    @Override
    protected final View createView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.fragment_conf_live_sign_list, null);
        // The button is wired to this fragment's onClick, which opens the hint window.
        confirmButton=(TextView) layout.findViewById(R.id.tv_conf_live_sign_confirm);
        confirmButton.setOnClickListener(this);
        return layout;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first.
        super.onClick(v);
        if (v.getId() == R.id.tv_conf_live_sign_confirm) {
            // Each tap builds a new hint window and replaces signDialog. A non-null signDialog
            // also stops parseList from popping it up automatically.
            signDialog = new SignHintPopupWindow(getView(), getActivity(), signDialogClickListener);
            signDialog.setOutsideTouchable(false);
            signDialog.show();
        }
    }

    @Override
    @NonNull
    protected final Object createAdapter() {
        // Reuses the first adapter, so later calls return the same instance.
        if (adapter != null) {
            return (IAdapter) adapter;
        }
        adapter = new IAdapter<ConferenceSignDTO>() {
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                IViewHolder viewHolder = (IViewHolder) holder;
                TextView time=(TextView) viewHolder.findView(R.id.tv_conf_credit_sign_date);
                TextView result=(TextView)viewHolder.findView(R.id.tv_conf_credit_sign_state);
                ConferenceSignDTO signDTO=getItem(position);
                // Each row shows its slot's start time to the minute, using dateFormat.
                time.setText(dateFormat.format(signDTO.getStartTime()));
                String state=signDTO.getSignResult();
                // The colour is reset on every bind because rows are recycled; otherwise the red
                // of an overtime row would stay on a reused row.
                result.setTextColor(ContextCompat.getColor(getContext(),R.color.text_global_content));
                // "no_sign", "success" and "overtime" (shown in red) have their own text. Any
                // other value, null included, shows as failed.
                if (TextUtils.equals(state,"no_sign")){
                    result.setText("未签到");
                }else if(TextUtils.equals(state,"success")){
                    result.setText("签到成功");
                }else if (TextUtils.equals(state,"overtime")){
                    result.setText("签到超时");
                    result.setTextColor(Color.RED);
                }else{
                    result.setText("签到失败");
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
                return IViewHolder.inflate2(getContext(), parent, R.layout.item_conf_list_sign_record);
            }
        };
        return (IAdapter) adapter;
    }

    /**
     * Rows have no tap action.
     */
    @Override
    protected final void onItemClick(int pos, Object data) {

    }

    @Override
    protected final List<ConferenceSignDTO> parseList(JSONResultO result) {
        List<ConferenceSignDTO> signRecordList = result.getList(ConferenceSignDTO.class);
        // An empty list or a null start time throws here and is ignored. startTime then keeps its
        // previous value, which is 0 until a load succeeds.
        try{
            startTime=signRecordList.get(0).getStartTime().getTime();
        }catch (Exception ex){

        }
        // Shown only when corrected current time is past the first slot's start and startTime is
        // non-zero. The two checks below can only hide the button again.
        if((TimeUtils.getCorrectedTime())>startTime&&startTime!=0){
            setConfirmVisible(true);
        }else{
            setConfirmVisible(false);
        }
        // 如果参会人状态不是已通过、未签到或已签到，不显示确认签到按钮
        if (!(TextUtils.equals(joinStatus, "apply_approved")
                || TextUtils.equals(joinStatus, "un_sign_in")
                || TextUtils.equals(joinStatus, "sign_in"))) {
            // A null or any other join status hides the button.
            setConfirmVisible(false);
        }

        // 对已结束的会议禁止直接确认签到
        if (conferenceEnded) {
            // conference_end from the arguments overrides the time check.
            setConfirmVisible(false);
        }

        // When signing is open, the hint window pops up automatically once, on the first such load.
        if (signDialog == null && confirmButton != null && confirmButton.getVisibility() == View.VISIBLE) {
            signDialog = new SignHintPopupWindow(getView(), getActivity(), signDialogClickListener);
            signDialog.show();
        }
        return signRecordList;
    }

    /**
     * 设置签到按钮的显示状态
     */
    private void setConfirmVisible(boolean visible) {
        // Any exception here is caught and ignored, so parseList still returns its list.
        try {
            if (visible) {
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                confirmButton.setVisibility(View.GONE);
            }
        }catch(Exception ex){

        }
    }

    @Override
    protected final String getUrl() {
        // A fixed path, unlike the other screens, which build theirs from ConferenceUrls.
        return "/conference/sign/time";
    }

    @Override
    protected final BaseQO buildQuery(String content) {
        ConferenceSignInRecordQO conferenceSignInRecordQO = new ConferenceSignInRecordQO();
        // Slots are queried by conference id only.
        conferenceSignInRecordQO.setConferenceId(conferenceId);
        return conferenceSignInRecordQO;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle intent = getArguments();
        if (intent != null) {
            conferenceId = intent.getString("conference_id");
            // A missing conference_end reads as false, so the conference counts as not ended.
            conferenceEnded =intent.getBoolean("conference_end");
            joinStatus=intent.getString("join_status");
        }
        // Without a conference id, the host activity is finished here, before any query is sent.
        if (TextUtils.isEmpty(conferenceId)) {
            showToast("未获取到会议信息");
            getActivity().finish();
        }
    }

    /**
     * Checked both before launching the camera and again when its result arrives.
     */
    static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Shared by the camera launch, onActivityResult and both upload callbacks, which delete it.
     */
    File tempImageFile;

    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Stays null until the hint window's sign button is pressed. The command sends whatever value
     * it holds at upload time.
     */
    String joinType=null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled even when the camera was cancelled; the file check below skips the
        // upload when no photo exists.
        if (requestCode == 4098) {
            // Storage is checked again because the photo was written there.
            if (isSdCardMounted()) {
                if (tempImageFile != null && tempImageFile.exists()) {
                    onImageCaptured(tempImageFile);
                }
            } else {
                showToast("未找到存储卡，无法存储照片！");
            }
        }
    }

    /**
     * 拍照成功的回调处理方法
     */
    private void onImageCaptured(@NonNull final File file) {
        // 第一步：上传照片，首先需要检测网络状态
        int netWorkState = NetworkUtil.getNetworkType(getContext());
        // 0 means no network. Values above 1 are treated as non-Wi-Fi and need confirmation; 1
        // uploads at once.
        if (netWorkState == 0) {
            showToast("当前无网络!");
            return;
        }
        if (netWorkState > 1) {
            new AlertDialog.Builder(getContext())
                    .setTitle("网络类型")
                    .setMessage("现在是非wifi环境，是否继续上传照片！")
                    .setPositiveButton("继续上传", new DialogInterface.OnClickListener() {
                        // Continuing starts the same upload as the Wi-Fi path.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 执行上传操作
                            uploadImage(file);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling keeps the photo; the next capture deletes it before
                            // taking a new one.
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
            return;
        }
        uploadImage(file);
    }

    /**
     * 拍照成功后上传图片
     */
    private void uploadImage(File image) {
        // 上传头像
        UploadImageTask uploadImageTask = new UploadImageTask.Builder()
                .setFile(image)
                .setMaxWidth(640)
                .setMaxHeight(640)
                .setMaxByteSize(512000)
                .setNetResponseListener(new NetResponseListener() {
                    // Two requests are chained: the upload returns an Image whose id goes into the
                    // sign-in command. The temp photo is deleted as soon as the upload succeeds.
                    @Override
                    public void onSuccess(JSONResultO res) {
                        // Closes the upload progress dialog before the sign-in progress dialog
                        // opens.
                        dismissDialog();
                        showToast("头像上传成功");
                        if (tempImageFile != null && tempImageFile.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            tempImageFile.delete();
                        }
                        Image imageData = res.getObject(Image.class);
                        String imageId = imageData.getId();

                        // 拍照成功后的上传签到执行处理，确认签到
                        OperateSignInCommand command=new OperateSignInCommand();
                        command.setConferenceId(conferenceId);
                        command.setImageId(imageId);
                        // joinType is "live" when the hint window started this capture.
                        command.setJoinType(joinType);

                        showDialog("正在加载,请稍后");

                        PostEngine.requestObject(ConferenceUrls.signInPath, command, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO result) {
                                dismissDialog();
                                // After a successful sign-in the list reloads, which runs
                                // parseList and updates the button.
                                showToast("签到成功");
                                //请求成功 刷新数据
                                refresh();
                            }
                            @Override
                            public void onFailed(JSONResultO result) {
                                dismissDialog();
                                // The server's message is shown, and the uploaded image is not
                                // reused; another attempt needs a new photo.
                                showToast(result.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onFailed(JSONResultO res) {
                        dismissDialog();
                        // Upload failure also deletes the photo, so a retry needs a new capture.
                        if (tempImageFile != null && tempImageFile.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            tempImageFile.delete();
                        }
                        showToast(res.getMessage());
                    }
                })
                .build();
        // The task is limited to 640 px on each side and 512000 bytes. The progress dialog opens
        // before queuing and closes in either callback.
        showDialog("图片上传中...");
        UploadImageManager.getInstance().addUploadImageTask(uploadImageTask);
    }

    DataRefreshListener refreshListener;

    /**
     * Declares no methods; setOnDataRefreshListener only stores the instance.
     */
    public interface DataRefreshListener {
    }

    public void setOnDataRefreshListener(DataRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
