/*
 * Shows one diagnosis questionnaire, lets its owner fill in or edit the answers and attach images,
 * and then submits them. onCreate reads the template, reply and question ids from the intent and
 * loads the questionnaire through the presenter. On success it compares the current user id, or
 * the visitor id, with the question id to decide whether the page is editable or read-only, and
 * then binds the questionnaire to the table view. Submitting runs in order: sendTableAnswers
 * validates each answer holder, uploads every picked image through one shared counting listener,
 * and then calls submitAnswers. The adapter's image list is shared by onActivityResult, which
 * appends picked files, showAnswerImages, which appends existing answer images, and the long-press
 * handler, which removes images.
 */
package com.calvera.question.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.image_selector.ImageSelector;
import com.calvera.baseresource.common.photoview.ImageGalleryLauncher;
import com.calvera.bind.image.ImageUtils;
import com.calvera.question.QuestionPermission;
import com.calvera.question.R;
import com.calvera.question.adapter.ConsultTableAdapter;
import com.calvera.question.model.command.user.diagnose.CreateDiagnoseAnswerCommand;
import com.calvera.question.model.command.user.diagnose.SubmitQuestionnaireAnswersCommand;
import com.calvera.question.model.entity.diagnose.DiagnoseAnswerOption;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaire;
import com.calvera.question.presenter.ConsultTableContract;
import com.calvera.question.presenter.ConsultTablePresenter;
import com.calvera.question.presenter.view.ConsultTableView;
import com.calvera.question.view.ConsultTableUiEx;
import com.calvera.question.view.QuestionViewBuilder;
import com.calvera.question.view.diagnose.DiagnoseAnswerHolder;

import okhttp3.Call;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultTableActivity extends BaseActivity implements View.OnClickListener, ConsultTableView {

    /**
     * 问卷
     */
    ConsultTableUiEx tableView;
    /**
     * 权限选择
     */
    RadioGroup permissionGroup;
    /**
     * 提交按钮
     */
    Button sendButton;
    /**
     * 放图片的layout
     */
    private LinearLayout imagesLayout;
    /**
     * 开放方式选择
     */
    LinearLayout chooseLayout;
    /**
     * 选择图片
     */
    ImageView showImageView;
    /**
     * 图片RecyclerView
     */
    private RecyclerView imagesRecycler;
    /**
     * 图片adapter
     */
    ConsultTableAdapter adapter;
    /**
     * 选择图片请求码
     */
    private final int requestCode = 16;

    /**
     * 图片url
     */
    List<String> imageUrls;

    /**
     * Compared with the user id or visitor id to decide whether the viewer owns this
     * questionnaire, and passed to the table view when binding.
     */
    String questionId;

    /**
     * 问卷
     */
    DiagnoseQuestionnaire questionnaire;
    /**
     * presenter
     */
    private ConsultTableContract presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_table);
        showBackIcon();

        setTitleText("问卷调查");
        this.tableView = (ConsultTableUiEx) findViewById(R.id.ctTable);
        this.imagesLayout = (LinearLayout) findViewById(R.id.llImages);
        this.chooseLayout = (LinearLayout) findViewById(R.id.llChoose);
        this.sendButton = (Button) findViewById(R.id.btSend);
        this.sendButton.setOnClickListener(this);
        this.showImageView = (ImageView) findViewById(R.id.ivShowImage);
        this.showImageView.setOnClickListener(this);
        this.permissionGroup = (RadioGroup) findViewById(R.id.rgChoose);
        this.imagesRecycler = (RecyclerView) findViewById(R.id.rvImages);
        // One horizontal list holds both newly picked local images and images loaded from an
        // existing answer.
        this.adapter = new ConsultTableAdapter(this);
        this.imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.imagesRecycler.setAdapter(this.adapter);
        // This default tap handler only opens the tapped image's "default" URL for doctor users;
        // showAnswerImages later replaces it. Any exception thrown during the lookup ends the tap
        // with no action.
        adapter.setOnTableItemClickListener(new ConsultTableAdapter.OnTableItemClickListener() {
            @Override
            public void onItemClick(int position) {
                boolean isDoctor = QuestionPermission.isDoctorUser(getCurrentUser());
                try {
                    if (isDoctor) {
                        String imageUrl = adapter.images.get(position).getSpecImageMap().get("default");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ImageGalleryLauncher.startWithUrl(ConsultTableActivity.this, imageUrl);
                        }
                    }

                } catch (Exception e) {

                }
            }
        });
        presenter = new ConsultTablePresenter(this);
        presenter.setCurrentUser(getCurrentUser());
        // Template id and reply id select the questionnaire to load; the question id is only used
        // for the ownership checks.
        String questionTemplateId = getIntent().getStringExtra("DIAGNOSE_TEMPLATEID_KEY");
        String replyId = getIntent().getStringExtra("DIAGNOSE_QUESTIONREPLAYID_KEY");
        questionId = getIntent().getStringExtra("DIAGNOSE_QUESTION_KEY");
        // Both template id and reply id must be non-empty. If either is missing, the method
        // returns before loading, so the table is never bound and no long-press delete is set up.
        if (TextUtils.isEmpty(questionTemplateId) || TextUtils.isEmpty(replyId)) {
            ToastUtils.showToast(ConsultTableActivity.this, "templateId为空或questionReplyId为空");
            return;
        }
        // This loading indicator is dismissed in both load callbacks.
        showDefaultLoading();
        presenter.loadQuestionnaire(questionTemplateId, replyId, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                // A null result still reaches bindQuestionnaire below, with a plain title.
                questionnaire = (DiagnoseQuestionnaire) jsonResultO.getData();
                if (questionnaire == null) {
                    setTitleText("问卷");
                } else {
                    String currentUserType = ConsultTableActivity.this.getCurrentUser().getUserType();
                    String uid = ConsultTableActivity.this.getCurrentUser().getId();
                    String visitorId = VisitorSession.getVisitorId(ConsultTableActivity.this);
                    // Despite its name, this holds the user id of the reply's author; the
                    // non-owner branch compares it with uid.
                    String questionReplyId = questionnaire.getQuestionReply().getAuthorInfo().getUserId();
                    // A non-empty user type takes the logged-in path, which compares uid. An empty
                    // one takes the visitor path, which compares the visitor id.
                    if (!TextUtils.isEmpty(currentUserType)) {
                        //判断是否是自己的问卷
                        if (!TextUtils.isEmpty(uid) && uid.equals(questionId)) {
                            //是本人
                            String title = "";
                            //doctorRead为true时，不可以修改
                            if (questionnaire.getDoctorRead()) {
                                // Once the doctor has read the answers, submitting and picking
                                // images are hidden, so the answers are locked.
                                sendButton.setVisibility(View.GONE);
                                showImageView.setVisibility(View.GONE);
                            } else {
                                // doctorRead为false时，可以修改。
                                enableImageLongClickDelete();
                                // While the doctor has not read them, long-press delete is enabled
                                // and the submit button shown.
                                sendButton.setVisibility(View.VISIBLE);
                            }
                            // The status suffix appears only for answered questionnaires; for
                            // example, answered and read gives title + "(医生已读)".
                            if (questionnaire.getAnswerd()) {
                                title = questionnaire.getDoctorRead() ? "(医生已读)" : "(医生未读)";
                            }
                            setTitleText(questionnaire.getTitle() + title);
                            // Restores the stored visibility choice. Any other value leaves no
                            // radio button checked, and submitting will then ask the user to
                            // choose.
                            String authority = questionnaire.getAnswerShowPermission();
                            if ("all_doctor".equals(authority)) {
                                permissionGroup.check(R.id.rbToAllDoctor);
                            } else if ("current_doctor".equals(authority)) {
                                permissionGroup.check(R.id.rbToCurDoctor);
                            }
                            showAnswerImages(questionnaire.getAnswerImages());
                        } else if (uid.equals(questionReplyId) || QuestionPermission.isDoctorUser(getCurrentUser())) {
                            //不是本人。但是是用户或者是医生
                            sendButton.setVisibility(View.GONE);
                            // A read-only view for the reply's author or any doctor: submit,
                            // permission choice and image picking are hidden, and the title shows
                            // whether the user has filled in the questionnaire. Other viewers get
                            // none of these changes.
                            String title = ((questionnaire.getAnswerd()) ? "(用户已填)" : "(用户未填)");
                            setTitleText(questionnaire.getTitle() + title);
                            chooseLayout.setVisibility(View.GONE);
                            showImageView.setVisibility(View.GONE);
                            showAnswerImages(questionnaire.getAnswerImages());
                        }

                    } else {
                        // The visitor path mirrors the logged-in owner branch, but matches the
                        // visitor id against the question id.
                        if (!TextUtils.isEmpty(visitorId) && visitorId.equals(questionId)) {
                            //如果是本人
                            String title = "";
                            if (questionnaire.getDoctorRead()) {
                                sendButton.setVisibility(View.GONE);
                                showImageView.setVisibility(View.GONE);
                            } else {
                                enableImageLongClickDelete();
                            }
                            if (questionnaire.getAnswerd()) {
                                title = questionnaire.getDoctorRead() ? "(医生已读)" : "(医生未读)";
                            }
                            setTitleText(questionnaire.getTitle() + title);
                            if (!questionnaire.getDoctorRead()) {
                                sendButton.setVisibility(View.VISIBLE);
                            }
                            String authority = questionnaire.getAnswerShowPermission();
                            if ("all_doctor".equals(authority)) {
                                permissionGroup.check(R.id.rbToAllDoctor);
                            } else if ("current_doctor".equals(authority)) {
                                permissionGroup.check(R.id.rbToCurDoctor);
                            }

                            showAnswerImages(questionnaire.getAnswerImages());
                        }
                    }
                }
                // Runs for every successful load, including a null questionnaire and viewers who
                // matched no branch.
                tableView.bindQuestionnaire(questionnaire, user, questionId);
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                dismissLoading();
                // Shows the server message; the page stays open with an empty table.
                ToastUtils.showToast(ConsultTableActivity.this, jsonResultO.getMessage());
            }
        });
    }

    /**
     * 长按图片列表，删除图片
     */
    void enableImageLongClickDelete() {
        // Set only for owners before the doctor reads. Removing an image here also drops it from
        // the list that sendTableAnswers uploads.
        adapter.setOnTableLongClickListener(new ConsultTableAdapter.OnTableLongClickListener() {
            @Override
            public void onLongClick2(final int position) {
                adapter.images.remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivShowImage) {
            //选择图片
            selectPicture();
        } else if (id == R.id.btSend) {
            //提交问卷
            sendTableAnswers();
        }
    }


    /**
     * 选择图片
     */
    private void selectPicture() {
        // Multi-select with the camera offered, up to 9 images; the chosen paths come back in
        // onActivityResult under requestCode 16.
        ImageSelector selector = ImageSelector.create();

        selector.multi();

        // 最大图片选择张数
        selector.count(9);

        // 是否显示相机
        selector.showCamera();

        selector.start(this, requestCode);

    }

    /**
     * 提交问卷
     */

    private void sendTableAnswers() {
        // The listener is built first but is called synchronously at the end of this method:
        // onSuccess with the collected answers, or onFailed on the first question that fails
        // validation.
        NetResponseListener listener = new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                List<CreateDiagnoseAnswerCommand> questionAnswers = (List<CreateDiagnoseAnswerCommand>) jsonResultO.getData();
                final SubmitQuestionnaireAnswersCommand command = new SubmitQuestionnaireAnswersCommand();
                // getCheckedRadioButtonId is negative when nothing is checked; returning here
                // submits nothing.
                if (permissionGroup.getCheckedRadioButtonId() < 0) {
                    ToastUtils.showToast(ConsultTableActivity.this, "请选择问卷开放方式");
                    return;
                } else {
                    if (permissionGroup.getCheckedRadioButtonId() == R.id.rbToAllDoctor) {
                        command.setShowPermission("all_doctor");
                    } else if (permissionGroup.getCheckedRadioButtonId() == R.id.rbToCurDoctor) {
                        command.setShowPermission("current_doctor");
                    }
                    command.setCreateDiagnoseAnswerCommands(questionAnswers);
                }
                // Every newly picked local image in the adapter list is uploaded before the answers
                // are submitted.
                final List<Image> images = new ArrayList<>();
                for (Image item : adapter.images) {
                    String localUrl = ImageUtils.getDefaultImageUrl(item);
                    if (localUrl != null && localUrl.startsWith("file://")) {
                        images.add(item);
                    }
                }
                if (images.size() != 0) {
                    showDefaultLoading();
                    // The total is captured once, and completion means successCount + failCount ==
                    // size. For example, with 3 images where 2 succeed and 1 fails, the third
                    // callback shows "图片上传失败1张" and submits with 2 ids.
                    final int size = images.size();
                    // 所有图片共用一个回调，全部上传结束后再提交
                    NetResponseListener uploadListener = new NetResponseListener() {
                        // The counters and ids live in this one listener instance, which all
                        // uploads of this submission share.
                        int successCount = 0;
                        int failCount = 0;
                        List<String> imageIds = new ArrayList<>();

                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            successCount++;
                            Image bean = jsonResultO.getObject(Image.class);
                            imageIds.add(bean.getId());
                            // Whichever callback arrives last triggers the single submission,
                            // using whatever image ids were collected.
                            if (size == successCount + failCount) {
                                dismissLoading();
                                if (failCount > 0) {
                                    ToastUtils.showToast(ConsultTableActivity.this, "图片上传失败" + failCount + "张");
                                }
                                command.setAddImageIds(imageIds);
                                submitAnswers(command);
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            failCount++;
                            // The submission goes ahead even if every upload failed, with an empty
                            // id list.
                            if (size == successCount + failCount) {
                                dismissLoading();
                                if (failCount > 0) {
                                    ToastUtils.showToast(ConsultTableActivity.this, "图片上传失败" + failCount + "张");
                                }
                                command.setAddImageIds(imageIds);
                                submitAnswers(command);
                            }

                        }
                    };
                    for (int i = 0; i < images.size(); i++) {
                        String url = images.get(i).getSpecImageMap().get("default");
                        URI uri = URI.create(url);

                        File selectFile = new File(uri);

                        ImageFileCompressor imageFileCompressor = new ImageFileCompressor(selectFile);
                        // The file is compressed to screen dimensions before upload.
                        imageFileCompressor.setSize(DisplayState.screenHeight, DisplayState.screenWidth);
                        // The progress and call callbacks do nothing; only uploadListener drives
                        // what happens next.
                        PostEngine.uploadData(imageFileCompressor, new UIProgressListener() {
                            @Override
                            public void onUIProgress(long current, long total, boolean done) {

                            }
                        }, uploadListener, new PostEngine.OnCallListener() {
                            @Override
                            public void onListenCall(Call call) {

                            }
                        });
                    }
                } else {
                    //如果没有选择图片，直接提交
                    submitAnswers(command);
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // Validation failures arrive here with code "-1" and a message naming the
                // question; only a toast is shown.
                ToastUtils.showToast(ConsultTableActivity.this, jsonResultO.getMessage());
            }
        };
        // 逐题校验并收集答案
        QuestionViewBuilder viewBuilder = tableView.builder;
        // Collects one command per answer holder, in the order the holders map iterates.
        List<CreateDiagnoseAnswerCommand> answers = new ArrayList<>();
        // Each key indexes both viewBuilder.questions and viewBuilder.questionViews for the same
        // question.
        for (Map.Entry<Integer, DiagnoseAnswerHolder> entry : viewBuilder.questionAnswers.entrySet()) {
            Integer key = entry.getKey();
            DiagnoseAnswerHolder holder = entry.getValue();
            // The holder's own command object is filled in place, so a repeated submit overwrites
            // the same commands.
            CreateDiagnoseAnswerCommand answer = holder.command;
            answer.setDiagnoseQuestionId(viewBuilder.questions.get(key).getId());
            // Free-text question: the text in etContent must be non-empty, otherwise validation
            // fails with "…未填写!".
            if ("content".equals(holder.content)) {
                String content = ((EditText) viewBuilder.questionViews.get(key).findViewById(R.id.etContent)).getText().toString();
                if (TextUtils.isEmpty(content)) {
                    listener.onFailed(new JSONResultO("-1",
                            viewBuilder.questions.get(key.intValue()).getContent() + "未填写!"));
                    return;
                }
                answer.setContent(content);
            }
            // Single choice: the checked radio button's tag holds the DiagnoseAnswerOption, and
            // its key becomes the only option key.
            if ("single_select".equals(holder.content)) {
                LinearLayout questionLayout = (LinearLayout) viewBuilder.questionViews.get(key);
                RadioGroup radioGroup = (RadioGroup) questionLayout.findViewById(R.id.rgSingle);
                if (radioGroup.getCheckedRadioButtonId() < 0) {
                    listener.onFailed(new JSONResultO("-1",
                            viewBuilder.questions.get(key.intValue()).getContent() + "未选择!"));
                    return;
                }
                DiagnoseAnswerOption option = (DiagnoseAnswerOption) questionLayout.findViewById(radioGroup.getCheckedRadioButtonId())
                        .getTag();
                List<String> optionKeys = new ArrayList<>();
                optionKeys.add(option.getKey());
                answer.setAnswerOptionKeys(optionKeys);
            }
            // Same as single choice, but an option with empty content is the "other" choice and
            // needs the etTable text, which is stored as the answer content.
            if ("select_with_other".equals(holder.content)) {
                LinearLayout questionLayout = (LinearLayout) viewBuilder.questionViews.get(key);
                RadioGroup radioGroup = (RadioGroup) questionLayout.findViewById(R.id.rgSingle);
                if (radioGroup.getCheckedRadioButtonId() < 0) {
                    listener.onFailed(new JSONResultO("-1",
                            viewBuilder.questions.get(key.intValue()).getContent() + "未选择!"));
                    return;
                }
                DiagnoseAnswerOption option = (DiagnoseAnswerOption) questionLayout.findViewById(radioGroup.getCheckedRadioButtonId())
                        .getTag();
                List<String> optionKeys = new ArrayList<>();
                optionKeys.add(option.getKey());
                // 选项没有内容时为"其他"，需要填写内容
                if (TextUtils.isEmpty(option.getContent())) {
                    EditText otherText = (EditText) questionLayout.findViewById(R.id.etTable);
                    if (TextUtils.isEmpty(otherText.getText().toString())) {
                        listener.onFailed(new JSONResultO("-1",
                                "请填写" + viewBuilder.questions.get(key.intValue()).getContent() + "内容"));
                        return;
                    }
                    answer.setContent(otherText.getText().toString());
                }
                answer.setAnswerOptionKeys(optionKeys);
            }
            // Multiple choice: every child of the question layout is cast to CheckBox, and each
            // checked box's tag string is an option key. At least one must be checked.
            if ("multi_select".equals(holder.content)) {
                LinearLayout questionLayout = (LinearLayout) viewBuilder.questionViews.get(key);
                int childCount = questionLayout.getChildCount();
                List<String> optionKeys = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    CheckBox checkBox = (CheckBox) questionLayout.getChildAt(i);
                    if (checkBox.isChecked()) {
                        optionKeys.add(checkBox.getTag().toString());
                    }
                }
                if (optionKeys.size() == 0) {
                    listener.onFailed(new JSONResultO("-1",
                            viewBuilder.questions.get(key.intValue()).getContent() + "未选择!"));
                    return;
                }
                answer.setAnswerOptionKeys(optionKeys);
            }
            // Holders of any other type are still added, carrying only the question id.
            answers.add(answer);
        }
        // A success code and the answers hand control to the upload-and-submit step.
        listener.onSuccess(new JSONResultO("0", "success", answers));
    }

    /**
     * 提交问卷答案
     */
    private void submitAnswers(SubmitQuestionnaireAnswersCommand command) {
        // Success shows a toast and closes the page. Failure keeps it open with the answers in
        // place so the user can submit again.
        showDefaultLoading();
        presenter.submitAnswers(command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                ToastUtils.showToast(ConsultTableActivity.this, "提交成功!");
                finish();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                dismissLoading();
                ToastUtils.showToast(ConsultTableActivity.this, jsonResultO.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results for this page's picker request code that came back with RESULT_OK.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // "select_result" holds local file paths.
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images != null) {
                    for (String path : images) {
                        Image image = new Image();
                        image.setSpecImageMap(new HashMap<String, String>());
                        // 已选过的图片不重复添加
                        boolean isNew = true;
                        for (int i = 0; i < adapter.images.size(); i++) {
                            if (("file://" + path).equals(ImageUtils.getDefaultImageUrl(adapter.images.get(i)))) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) {
                            image.getSpecImageMap().put("default", "file://" + path);
                            adapter.images.add(image);
                        }
                    }
                    // The whole list is refreshed once, after all paths have been processed.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 展示答案图片
     */
    private void showAnswerImages(List<Image> answerImages) {
        // With null input the doctor-only tap handler stays in place and nothing is added.
        if (answerImages == null) {
            return;
        }
        // imageUrls keeps only the non-empty "default" URLs, skipping null images and missing
        // maps.
        if (answerImages.size() > 0 && answerImages != null) {
            imageUrls = new ArrayList<>();
            imageUrls.clear();
            for (int i = 0; i < answerImages.size(); i++) {
                Image image = answerImages.get(i);
                if (image == null) {
                    continue;
                }
                Map<String, String> map = image.getSpecImageMap();
                if (map == null) {
                    continue;
                }
                String url = map.get("default");
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                imageUrls.add(url);
            }
        }
        // Replaces the doctor-only handler: any viewer's tap opens the gallery over imageUrls at
        // the tapped image's URL; taps on images without a listed URL do nothing.
        adapter.setOnTableItemClickListener(new ConsultTableAdapter.OnTableItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (imageUrls != null && imageUrls.size() > 0) {
                    int index = imageUrls.indexOf(ImageUtils.getDefaultImageUrl(adapter.images.get(position)));
                    if (index >= 0) {
                        ImageGalleryLauncher.start(ConsultTableActivity.this, imageUrls, index);
                    }
                }
            }
        });
        // The adapter list is created if missing, so the existing images can be appended.
        if (adapter.images == null) {
            adapter.images = new ArrayList<>();
        }
        // Existing answer images join the shared list, next to any picked files.
        adapter.images.addAll(answerImages);
        adapter.notifyDataSetChanged();
    }
}
