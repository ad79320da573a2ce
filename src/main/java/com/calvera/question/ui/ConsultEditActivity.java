/*
 * Lets a user write a free consultation question (title, description, gender, age and up to nine
 * images) and submit it, either as a new question or as an edit of one passed in as JSON. Chosen
 * images flow from the selector result in onActivityResult to uploadImages, which drops paths
 * whose compressed output lacks a jpg or png ending and checks the network. They then go to
 * startUploads, where one ImageUploadTask per path uploads the file and records the server id it
 * gets back. Upload outcomes reach the loading dialog through delayed handler messages, and the
 * collected ids go out with the create or modify command. finishWithResult reports RESULT_OK only
 * after a submit succeeded.
 */
package com.calvera.question.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.image_selector.ImageSelector;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.LoadingDialog;
import com.calvera.question.QuestionUrls;
import com.calvera.question.R;
import com.calvera.question.model.command.user.CreateQuestionCommand;
import com.calvera.question.model.command.user.ModifyQuestionBySelfCommand;
import com.calvera.question.model.entity.Question;
import com.calvera.question.view.SexPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * The question field decides the mode: null creates a new question and goes through validateForm
 * first, while non-null modifies that question without it.
 */
public class ConsultEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Server ids of images uploaded in this session; upload callbacks append to it, an image left
     * out of a later selection is taken out of it, and both submit paths send it when it is
     * non-empty.
     */
    List<String> imageIds = new ArrayList<>();
    /**
     * The server id of each uploaded path, so a path left out of a later selection can take its id
     * out of imageIds.
     */
    private Map<String, String> uploadedImageIds = new HashMap<>();
    /**
     * 标题写的内容
     */
    private EditText titleInput;
    private EditText contentInput;
    /**
     * 性别控件
     */
    private TextView genderText;
    private ImageView addImageButton;
    private RelativeLayout sexLayout;
    private RelativeLayout ageLayout;
    private ViewGroup imageContainer;
    /**
     * 选择图片请求码
     */
    private static final int REQ_TAKE_PHOTO_CODE = 2;
    /**
     * 记录选择的图片路径
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Paths for which startUploads has launched a task; a path counts as uploaded from that
     * moment, before its upload finishes, so a later selection does not upload it again.
     */
    private ArrayList<String> uploadedPaths = new ArrayList<>();
    /**
     * Tasks still running; onPostExecute removes each finished task and onDestroy cancels the
     * rest.
     */
    private Set<ImageUploadTask> uploadTasks = new HashSet<>();
    private boolean uploadEnabled = true;
    /**
     * Created anew each time the selector returns RESULT_OK, so it stays null until the first
     * successful selection.
     */
    private LoadingDialog progressDialog = null;
    /**
     * Message codes for handler: the success code switches the loading dialog to its success state
     * and the error code to its failure state.
     */
    private final int uploadNextMessage = 1;
    private final int uploadErrorMessage = 2;

    /**
     * 性别
     */
    private String gender;

    /**
     * 年龄控件
     */
    private TextView ageText;
    /**
     * 年龄输入弹窗
     */
    private EditPopupWindow ageDialog;
    /**
     * Filled by validateForm from ageText; null when the text is not an integer.
     */
    private Integer age;
    private Context context;
    /**
     * Target doctor from the launching intent; when empty, the create command carries no target
     * doctor.
     */
    private String doctorId;

    /**
     * 编辑 或者 新建 根据question是否为空
     */
    private Question question;

    /**
     * Read once in onCreate; in onRightClick it decides whether a new question is created under
     * the logged-in user id or the visitor id.
     */
    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_edit);
        showBackIcon();
        setTitle("免费咨询");
        setTitleText("提交");
        context = ConsultEditActivity.this;
        titleInput = (EditText) findViewById(R.id.consult_edit_title_content_hint);
        contentInput = (EditText) findViewById(R.id.consult_edit_content_hint);
        genderText = (TextView) findViewById(R.id.sex_txt_content);
        ageText = (TextView) findViewById(R.id.age_txt_content);
        addImageButton = (ImageView) findViewById(R.id.show_image_view);
        imageContainer = (ViewGroup) findViewById(R.id.image_view_linelayout);
        addImageButton.setOnClickListener(this);
        sexLayout = (RelativeLayout) findViewById(R.id.consult_edit_sex_relative_layout);
        sexLayout.setOnClickListener(this);
        ageLayout = (RelativeLayout) findViewById(R.id.consult_edit_age_relative_layout);
        ageLayout.setOnClickListener(this);

        /**
         * 初始化焦点
         */
        ageText.requestFocus();
        ageText.setFocusable(true);

        // 获取咨询页面的intent
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctor_id");
        new StringBuilder("咨询接收到的:").append(doctorId);
        String questionJson = intent.getStringExtra("question");
        // When this yields null the screen is in create mode and fillForm leaves the form empty.
        question = JsonUtils.fromJson(questionJson, Question.class);
        fillForm();
        currentUser = getCurrentUser();
    }

    @Override
    protected final void onRightClick() {
        // Edit mode sends only the fields present; the age is parsed straight from the text, so
        // non-numeric text would throw here because this path skips validateForm.
        if (question != null) {
            // 提交修改过的咨询
            ModifyQuestionBySelfCommand modifyQuestionBySelfCommand = new ModifyQuestionBySelfCommand();
            if (ageText.getText() != null && !TextUtils.isEmpty(ageText.getText().toString())) {
                modifyQuestionBySelfCommand.setAge(Integer.parseInt(ageText.getText().toString()));
            }
            modifyQuestionBySelfCommand.setTitle(titleInput.getText().toString().trim());
            modifyQuestionBySelfCommand.setSituation(contentInput.getText().toString().trim());
            // Gender is read from the displayed text, not from the gender field, so a value filled
            // by fillForm is sent even if the popup was never used; any other text sends no
            // gender.
            String gender = genderText.getText().toString();
            if (gender.equals("男")) {
                modifyQuestionBySelfCommand.setGender("male");
            } else if (gender.equals("女")) {
                modifyQuestionBySelfCommand.setGender("female");
            }
            modifyQuestionBySelfCommand.setQuestionId(question.getId());
            if (imageIds.size() > 0 && imageIds != null) {
                modifyQuestionBySelfCommand.setAddImageIds(imageIds);
            }
            // Only ids of images uploaded in this session are sent, as additions; images shown
            // from the stored question are not in imageIds and are not sent.
            PostEngine.requestObject(QuestionUrls.questionModify, modifyQuestionBySelfCommand, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    resultO.getObject(Question.class);
                    saved = true;
                    finishWithResult();
                }

                // Failure keeps the screen open with the entered data, so the user can submit
                // again.
                @Override
                public void onFailed(JSONResultO resultO) {
                    ToastUtils.showToast(ConsultEditActivity.this, resultO.getMessage());
                }
            });

        } else {
            // 新建咨询,游客id
            String userId = VisitorSession.getVisitorId(this);
            if (currentUser != null && !TextUtils.isEmpty(currentUser.getUserType())) {
                // 使用登录用户id提交命令
                if (!TextUtils.equals(currentUser.getUserType(), "visitor")) {
                    userId = currentUser.getId();
                }
            }

            // 提交问题命令
            final CreateQuestionCommand createQuestionCommand = new CreateQuestionCommand();
            // Sent as typed, while validateForm checks the trimmed text, so leading and trailing
            // spaces reach the server.
            String title = titleInput.getText().toString();
            String situation = contentInput.getText().toString();
            // validateForm validates the form and fills the age field; nothing is sent unless every
            // check passes.
            if (validateForm()) {
                createQuestionCommand.setTitle(title);
                createQuestionCommand.setSituation(situation);
                createQuestionCommand.setAge(age);
                String gender = genderText.getText().toString();
                if (gender.equals("男")) {
                    createQuestionCommand.setGender("male");
                } else if (gender.equals("女")) {
                    createQuestionCommand.setGender("female");
                }
                //  用户id
                createQuestionCommand.setUserId(userId);
                if (imageIds.size() > 0 && imageIds != null) {
                    createQuestionCommand.setImageIds(imageIds);
                }

                //  目标医生id
                if (!TextUtils.isEmpty(doctorId)) {
                    createQuestionCommand.setTargetDoctorUserId(doctorId);
                    new StringBuilder("咨询编辑页面:").append(doctorId);
                } else {
                    new StringBuilder("咨询编辑页面:").append(doctorId);
                }
                JsonUtils.toJson(createQuestionCommand);
                PostEngine.requestObject(QuestionUrls.questionCreate, createQuestionCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        saved = true;
                        finishWithResult();
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        ToastUtils.showToast(ConsultEditActivity.this, resultO.getMessage());
                    }
                });
            }
        }
    }

    /**
     * 打开图片选择
     */
    private void openImageSelector() {
        // Opens the selector only when checkPermissions passes; onRequestPermissionsResult calls
        // this again once request code 101 is granted. The selector offers the camera and
        // multi-select of at most nine images, preselects selectedPaths and answers through
        // onActivityResult with REQ_TAKE_PHOTO_CODE.
        if (NetworkUtil.checkPermissions(this)) {
            // 图片选择
            ImageSelector imageSelector = ImageSelector.getInstance();
            imageSelector.showCamera();
            imageSelector.count(9);
            imageSelector.multi();
            imageSelector.origin(this.selectedPaths);
            imageSelector.start(ConsultEditActivity.this, REQ_TAKE_PHOTO_CODE);
        }
    }

    /**
     * 处理权限申请回调
     *
     * @param requestCode  the request code
     * @param permissions  the permissions
     * @param grantResults the states of permissions
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImageSelector();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 处理图片选择的结果
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_TAKE_PHOTO_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The new list replaces the old one, and since the selector was preselected
                    // with the old paths it is the full set the user now wants.
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    // An image uploaded before and left out of this selection is not sent any more
                    // and its preview goes.
                    for (String uploadedPath : new ArrayList<>(uploadedPaths)) {
                        if (!selectedPaths.contains(uploadedPath)) {
                            uploadedPaths.remove(uploadedPath);
                            // Removes the id this path got from the server; if its upload never
                            // returned an id, the map gives null and imageIds is left unchanged.
                            imageIds.remove(uploadedImageIds.remove(uploadedPath));
                            // Finds the preview by the path tag that onPostExecute set on it.
                            imageContainer.removeView(imageContainer.findViewWithTag(uploadedPath));
                        }
                    }
                    progressDialog = new LoadingDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
                // This part also runs when the selector was cancelled; selectedPaths then keeps
                // its old value and only paths never started are tried again.
                uploadEnabled = true;
                // Example: selectedPaths [a, b, c] with a already in uploadedPaths gives [b, c] to
                // upload; if every path was started before, the list is empty and only the error
                // message follows one second later.
                ArrayList<String> imagePathList = new ArrayList<>();
                for (String selectedPath : selectedPaths) {
                    if (!uploadedPaths.contains(selectedPath)) {
                        imagePathList.add(selectedPath);
                    }
                }
                int listSize = imagePathList.size();
                if (listSize > 0) {
                    uploadImages(imagePathList);
                } else {
                    handler.sendEmptyMessageDelayed(uploadErrorMessage, 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 填充
     */
    private void fillForm() {
        // Only in edit mode: copies title, situation, gender and age into the form and shows each
        // stored image in a 160 by 160 view.
        if (question != null) {
            // 填充数据
            String title = question.getContent().getTitle() != null ? question.getContent().getTitle() : "";
            titleInput.setText(title);
            String Situation = question.getContent().getSituation() != null ? question.getContent().getSituation() : "";
            contentInput.setText(Situation);
            if (question.getGender() != null) {
                if (question.getGender().equals("male")) {
                    // Any gender other than male is shown as female; the gender field itself stays
                    // null here.
                    genderText.setText("男");
                } else {
                    genderText.setText("女");
                }
            } else {
                genderText.setText("");
            }
            if (question.getAge() != null) {
                ageText.setText(String.valueOf(question.getAge()));
            }
            //取出后台返回回来的image
            List<Image> imageList = question.getImages();
            // All views are added before any image loads, so image i always lands in view i; an
            // image without a default spec URL leaves its view blank.
            ImageView[] imageViews = new ImageView[imageList != null ? imageList.size() : 0];
            final List<String> picList = new ArrayList<>();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(160, 160);
                layoutParams.setMargins(20, 0, 20, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews[i] = imageView;
                imageContainer.addView(imageViews[i]);
            }
            String orConvertUrl;
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    Image image = imageList.get(i);
                    String convert = image.getSpecImageMap().get("default");
                    if (!TextUtils.isEmpty((CharSequence) image.getSpecImageMap().get("default"))) {
                        orConvertUrl = convert;
                        //获取图片的默认地址
                        ImageLoaderManager.getInstance();
                        ImageLoaderManager.displayImage(orConvertUrl, imageViews[i]);
                        picList.add(orConvertUrl);
                    }
                }
            }
        }
    }


    /**
     * 校验输入
     */
    private boolean validateForm() {
        // Checks run in order and only the first failure is toasted: empty or over-60-character
        // title, empty or over-300-character description, no gender chosen, then no valid age.
        // Lengths count characters of the trimmed text.
        boolean result = false;
        String title = titleInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();
        /**
         * 对年龄进行校验
         */
        String ageString = ageText.getText().toString().trim();
        try {
            // Parsing comes first, so age is updated on every call whether or not validation
            // passes; for example 30 gives 30, while abc or an empty field gives null.
            age = Integer.parseInt(ageString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            age = null;
        }

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, getResources().getString(R.string.input_title));
        } else if (title.length() > 60) {
            ToastUtils.showToast(this, "标题最长60个中文，请修改后重新提交");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, getResources().getString(R.string.input_content));
        } else if (content.length() > 300) {
            ToastUtils.showToast(this, "描述最长300个中文，请修改后重新提交");
        } else if (gender == null) {
            ToastUtils.showToast(this, "请输入性别");
        } else if (age == null) {
            ToastUtils.showToast(this, "请输入年龄");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Only unfinished tasks are still in the set, as onPostExecute removes each one when it
        // completes.
        if (uploadTasks != null) {
            for (ImageUploadTask task : uploadTasks) {
                task.cancel(true);
            }
        }
        super.onDestroy();
    }

    /**
     * Uploads one image off the main thread, then adds its preview on the main thread; imagePath
     * keys the server id in uploadedImageIds, and params[0] is the same path as passed by
     * startUploads.
     */
    private final class ImageUploadTask extends AsyncTask {
        private String imagePath;

        public ImageUploadTask(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            ImageFileCompressor imageFileCompressor = new ImageFileCompressor(args[0]);
            PostEngine.uploadData(imageFileCompressor, new UIProgressListener() {
                @Override
                public void onUIProgress(long bytesWrite, long contentLength, boolean done) {
                }
            }, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    // An image id from the server is recorded in imageIds for submitting and in
                    // uploadedImageIds for later removal; each success or failure posts one
                    // message to handler a second later.
                    Image image = resultO.getObject(Image.class);
                    if (image != null) {
                        String imageId = image.getId();
                        if (!TextUtils.isEmpty(imageId)) {
                            imageIds.add(imageId);
                            uploadedImageIds.put(imagePath, imageId);
                        }
                    }
                    handler.sendEmptyMessageDelayed(uploadNextMessage, 1000);
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    handler.sendEmptyMessageDelayed(uploadErrorMessage, 1000);
                }
            }, new PostEngine.OnCallListener() {
                @Override
                public void onListenCall(Call call) {
                }
            });
            // The path is handed on to onPostExecute.
            return args[0];
        }

        @Override
        protected void onPostExecute(Object args) {
            super.onPostExecute((String) args);
            // The preview is added whatever the upload outcome, tagged with the original path so
            // onActivityResult can find and remove it, and loaded from the local file.
            String path = (String) args;
            final ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(160, 160);
            layoutParams.setMargins(20, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setTag(path);
            imageContainer.addView(imageView);
            String localImagePath = "file://" + path;
            if (!TextUtils.isEmpty(localImagePath)) {
                ImageLoaderManager.getInstance();
                ImageLoaderManager.displayImage(localImagePath, imageView);
            }
            uploadTasks.remove(this);
            uploadEnabled = false;
        }

    }

    /**
     * 图片上传结果的回调
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Each finished upload and each rejected path sends one message, so with several paths
            // the dialog shows the state of the last message handled.
            switch (msg.what) {
                case uploadNextMessage:
                    progressDialog.showSuccess();
                    break;
                case uploadErrorMessage:
                    if (progressDialog != null) {
                        progressDialog.showFailure();
                    }
                    break;
            }
        }
    };
    /**
     * 是否保存问题
     */
    boolean saved = false;

    @Override
    public void onBackPressed() {
        // Back leaves through finishWithResult, so the caller gets RESULT_CANCELED unless a submit
        // succeeded.
        finishWithResult();
    }

    final void finishWithResult() {
        if (saved) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.consult_edit_sex_relative_layout) {
            //sex
            genderPopup = new SexPopupWindow(this, genderListener);
            // Shown at the bottom centre of the window that holds the age row; the choice comes
            // back through genderListener.
            genderPopup.showAtLocation((View) findViewById(R.id.consult_edit_age_relative_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.consult_edit_age_relative_layout) {//age
            // The popup is created on the first tap and shown on every tap. The value is
            // written back into ageText and is parsed only when the form is submitted.
            if (ageDialog == null) {
                ageDialog = new EditPopupWindow(this, 278,
                        ageText.getText().toString().trim(),
                        "请输入您的年龄", new EditPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        ageText.setText(result);
                    }
                });
            }
            ageDialog.show();
        } else if (id == R.id.show_image_view) {
            openImageSelector();
        }
    }

    private void uploadImages(ArrayList<String> imagePathList) {
        if (imagePathList.size() > 0) {
            for (int i = 0; i < imagePathList.size(); i++) {
                String imagePath = imagePathList.get(i);
                if (!TextUtils.isEmpty(imagePath)) {
                    String outPutPath = new ImageFileCompressor(imagePath).compress();
                    // A path whose compressed output has no jpg or png ending, in either case, is
                    // dropped with an error message; a null output keeps the path. Example: in [a,
                    // b, c] with b rejected, b is removed at i = 1, i drops to 0 and the loop's
                    // i++ checks c at index 1.
                    if (outPutPath != null && !outPutPath.endsWith(".jpg") && !outPutPath.endsWith(".png")
                            && !outPutPath.endsWith(".JPG") && !outPutPath.endsWith(".PNG")) {
                        uploadEnabled = false;
                        // A single rejected path returns at once, skipping the network check.
                        if (imagePathList.size() == 1) {
                            imagePathList.remove(i);
                            handler.sendEmptyMessageDelayed(uploadErrorMessage, 1000);
                            return;
                        } else {
                            imagePathList.remove(i);
                            // 删除后下一项移到当前位置
                            i--;
                            handler.sendEmptyMessageDelayed(uploadErrorMessage, 1000);
                        }
                    }
                }
            }
        }
        // With no network nothing starts; above 1 the user confirms first and cancelling sends an
        // error message; the remaining case starts at once.
        int netType = NetworkUtil.getNetworkType(this);
        if (netType == 0) {
            ToastUtils.showToast(this, "当前无网络!");
            handler.sendEmptyMessageDelayed(uploadErrorMessage, 1000);
        } else if (netType > 1) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("网络类型")
                    .setMessage("现在是非wifi环境，是否继续上传照片！")
                    .setPositiveButton("继续上传", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startUploads(imagePathList);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            handler.sendEmptyMessageDelayed(uploadErrorMessage, 1000);
                        }
                    }).create().show();

        } else {
            startUploads(imagePathList);
        }
    }

    /**
     * Starts an upload task for each non-empty path and marks the path as uploaded.
     */
    private void startUploads(List<String> paths) {
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                ImageUploadTask uploadTask = new ImageUploadTask(path);
                uploadTask.execute(new String[]{path});
                uploadTasks.add(uploadTask);
                // The path is marked as uploaded as soon as its task starts, so a later selection
                // will not start a second task for it even if this one fails.
                uploadedPaths.add(path);
            }
        }
    }

    /**
     * 性别对话框
     */
    private SexPopupWindow genderPopup;
    /**
     * Stores the resource string for the chosen sex in gender and shows it; onRightClick maps only
     * the displayed texts 男 and 女 to male and female.
     */
    private View.OnClickListener genderListener = new View.OnClickListener() {
        public void onClick(View v) {
            genderPopup.dismiss();
            int id = v.getId();
            if (id == R.id.tv_sex_male) {
                gender = getResources().getString(R.string.male);
                genderText.setText(gender);
            } else if (id == R.id.tv_sex_female) {
                gender = getResources().getString(R.string.female);
                genderText.setText(gender);
            }
        }
    };
}
