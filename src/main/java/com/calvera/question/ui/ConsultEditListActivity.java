/*
 * Shows one free consultation question with its replies, lets the current user post replies, and
 * lets them follow or unfollow the question. onCreate reads "question_id" from the intent and
 * finishes at once if it is empty. Otherwise the list's first refresh calls loadQuestion, which
 * fills the header through bindQuestion and then calls loadReplies(1); each load-more asks for
 * pageNo + 1. The fields question, pageNo, hasMore, collected, templateId and the two loading
 * flags are shared by these callbacks. updateLoadMore ends the list's loading state only once no
 * question or reply request is still pending.
 */
package com.calvera.question.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.ContentDetailActivity;
import com.calvera.baseresource.common.photoview.ImageGalleryLauncher;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IBaseAdapter;
import com.calvera.question.R;
import com.calvera.question.QuestionPermission;
import com.calvera.question.QuestionUrls;
import com.calvera.question.adapter.QuestionReplyRvAdapter;
import com.calvera.question.model.command.user.CollectQuestionCommand;
import com.calvera.question.model.command.user.CreateQuestionReplyCommand;
import com.calvera.question.model.command.user.diagnose.CreateDiagnoseQuestionnaireCommand;
import com.calvera.question.model.entity.Question;
import com.calvera.question.model.entity.QuestionReply;
import com.calvera.question.model.qo.QuestionQO;
import com.calvera.question.model.qo.QuestionReplyQO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

/**
 * 免费咨询详情(回复列表页面)
 */
public class ConsultEditListActivity extends BaseActivity {

    /**
     * 问题id
     */
    String questionId = null;

    /**
     * 问题详情头部
     */
    private LinearLayout headerView;


    /**
     * 回复列表
     */
    IRecyclerView replyList;

    /**
     * 回到顶部按钮
     */
    ImageButton scrollUpButton;

    /**
     * 回复输入框容器
     */
    private View replyInputContainer;

    /**
     * 输入框
     */
    EditText replyInput;

    /**
     * 已选问卷模版提示
     */
    TextView templateText;

    /**
     * 发送按钮
     */
    ImageView sendButton;

    /**
     * 问卷按钮
     */
    private ImageView questionnaireButton;

    /**
     * 回复列表适配器
     */
    QuestionReplyRvAdapter replyAdapter;

    /**
     * 问题内容
     */
    Question question;

    /**
     * 是否关注
     */
    boolean collected = false;

    /**
     * 页码
     */
    int pageNo = 1;

    /**
     * 每页数量
     */
    int pageSize = 10;

    /**
     * 翻页用
     */
    boolean hasMore = true;

    /**
     * 回复结果
     */
    QuestionReply reply;

    /**
     * Header title. Its text is also passed to ContentDetailActivity when the title is tapped.
     */
    TextView titleText;
    private TextView authorNameText;
    private RoundImageView userPhoto;
    /**
     * Never shown with its own content; its layout params are copied onto every image view that
     * bindQuestion creates.
     */
    private ImageView sampleImageView;
    private TextView genderText;
    private TextView ageText;
    private TextView timeText;
    private TextView replyCountText;
    private TextView contentText;
    /**
     * Its icon follows the collected flag: the selected drawable when collected, the unpressed one
     * otherwise.
     */
    ImageView collectButton;
    /**
     * Holds the last follow command returned by the server; collectQuestion reads its cancel flag
     * to set collected.
     */
    CollectQuestionCommand collectCommand;


    /**
     * 选择问卷模版RequestCode
     */
    static int REQUEST_DIAGNOSE = 0x12;

    /**
     * Set by onActivityResult from the diagnose picker and reset to "" after a reply is sent; an
     * empty id means no questionnaire is attached to the next reply.
     */
    String templateId;
    String templateName;

    /**
     * 加载状态
     */
    boolean replyLoading = false;
    /**
     * Stops loadQuestion from starting a second request while one is in flight, and together with
     * replyLoading decides whether updateLoadMore may end the list's loading state.
     */
    private boolean questionLoading = false;
    /**
     * Formats the question's creation date in the header to day precision.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consult_edit_bbs_list);
        showBackIcon();
        setTitle("免费咨询");

        // All view setup is in the else branch, so when the id is missing the activity finishes
        // with its view fields still unset.
        this.questionId = getIntent().getStringExtra("question_id");
        if (TextUtils.isEmpty(questionId)) {
            ToastUtils.showToast(this, "未获取到免费咨询id");
            finish();
        } else {
            // Tapping this button jumps to the top and hides it; the scroll listener registered
            // below shows it again once the reported position is above 0.
            scrollUpButton = (ImageButton) findViewById(R.id.img_question_reply_up);
            scrollUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyList.scrollToDataPosition(0);
                    scrollUpButton.setVisibility(View.GONE);
                }
            });
            // Inflated with no parent and added to the list as its head view; it stays hidden
            // until loadQuestion succeeds.
            headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_consult_edit_bbs_list_head, null);
            headerView.setVisibility(View.GONE);
            // 标题
            titleText = (TextView) headerView.findViewById(R.id.consult_tile);
            authorNameText = (TextView) headerView.findViewById(R.id.question_tv_author_name);
            collectButton = (ImageView) headerView.findViewById(R.id.collect_photo);
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only logged-in users reach collectQuestion from here. That method also
                    // checks login itself and opens the home page when the user is not logged in.
                    if (UserSession.isLogin(ConsultEditListActivity.this)) {
                        //在这里进行关注的操作


                        collectQuestion();

                    } else {
                        ToastUtils.showToast(ConsultEditListActivity.this, "请先登录!");
                    }
                }
            });
            userPhoto = (RoundImageView) headerView.findViewById(R.id.user_photo);
            sampleImageView = (ImageView) headerView.findViewById(R.id.image_id_1);
            genderText = (TextView) headerView.findViewById(R.id.sex_txt);
            ageText = (TextView) headerView.findViewById(R.id.age_txt);
            timeText = (TextView) headerView.findViewById(R.id.time_txt);
            replyCountText = (TextView) headerView.findViewById(R.id.reply_txt);
            contentText = (TextView) headerView.findViewById(R.id.content);
            // 回复输入框
            replyInput = (EditText) findViewById(R.id.edt_question_reply_content);
            templateText = (TextView) findViewById(R.id.tv_question_reply_template);
            // 回复输入框容器
            replyInputContainer = findViewById(R.id.container_question_reply_input);

            // 发送按钮
            sendButton = (ImageView) findViewById(R.id.img_question_reply_send);
            // 问卷
            questionnaireButton = (ImageView) findViewById(R.id.img_question_reply_questionnaire);
            questionnaireButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a doctor who is not the question's author may pick a questionnaire
                    // template. The picker's result comes back through onActivityResult under
                    // REQUEST_DIAGNOSE.
                    if (QuestionPermission.isDoctorNotAuthor(ConsultEditListActivity.this, question)) {
                        startActivityForResult(
                                new Intent(ConsultEditListActivity.this, DiagnoseActivity.class),
                                REQUEST_DIAGNOSE);
                    } else {
                        ToastUtils.showToast(ConsultEditListActivity.this, ConsultEditListActivity.this.getResources().getString(R.string.no_permissions));
                    }
                }
            });
            sendButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checks run in order: empty text first, then edit permission; a command is
                    // built only when both pass.
                    if (replyInput != null && TextUtils.isEmpty(replyInput.getText())) {
                        ToastUtils.showToast(ConsultEditListActivity.this, "请填写回复信息!");
                    } else if (!QuestionPermission.canEditQuestion(ConsultEditListActivity.this, question)) {
                        ToastUtils.showToast(ConsultEditListActivity.this, ConsultEditListActivity.this.getResources().getString(R.string.no_permissions));
                    } else {
                        CreateQuestionReplyCommand replyCommand = new CreateQuestionReplyCommand();
                        String content = ConsultEditListActivity.this.replyInput.getText().toString();
                        String id = ConsultEditListActivity.this.question.getId();
                        replyCommand.setContent(content);
                        // The reply is filed under the logged-in user's id, or under the visitor
                        // id when no one is logged in.
                        replyCommand.setUserId(getReplyUserId());
                        replyCommand.setQuestionId(id);

                        // A questionnaire is attached only when the sender is a doctor who is not
                        // the author and a template has been chosen; otherwise the command carries
                        // only text, user and question.
                        if (QuestionPermission.isDoctorNotAuthor(ConsultEditListActivity.this, question)){
                            if (!TextUtils.isEmpty(ConsultEditListActivity.this.templateId)) {
                                CreateDiagnoseQuestionnaireCommand commond = new CreateDiagnoseQuestionnaireCommand();
                                commond.setTemplateId(ConsultEditListActivity.this.templateId);
                                replyCommand.setCreateDiagnoseQuestionnaireCommand(commond);
                            }
                        }
                        // Disabling the button blocks a second tap from sending the same reply
                        // twice; both callbacks below enable it again.
                        ConsultEditListActivity.this.sendButton.setEnabled(false);
                        PostEngine.requestObject(QuestionUrls.replyCreate, replyCommand, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO resultO) {
                                ConsultEditListActivity.this.sendButton.setEnabled(true);
                                ConsultEditListActivity.this.reply = resultO.getObject(QuestionReply.class);
                                ToastUtils.showToast(ConsultEditListActivity.this, "回复成功!");
                                IBaseAdapter adapter = ConsultEditListActivity.this.replyAdapter;
                                // The adapter's items may still be null if no reply page has
                                // loaded yet, so a list is created before the new reply is added.
                                if (adapter.items == null) {
                                    adapter.items = new ArrayList<>();
                                }
                                // The new reply is added at the end without reloading, which
                                // matches the ascending creation-date order that loadReplies
                                // requests.
                                adapter.addItem(adapter.items.size(), ConsultEditListActivity.this.reply);
                                ConsultEditListActivity.this.replyInput.setText("");
                                ConsultEditListActivity.this.replyInput.setHint(ConsultEditListActivity.this.getResources().getString(R.string.reply_again));
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(ConsultEditListActivity.this.replyInput.getWindowToken(), 0);
                                // Clearing the template here keeps the next reply from carrying
                                // the same questionnaire, and hides the "selected" hint.
                                ConsultEditListActivity.this.templateId = "";
                                ConsultEditListActivity.this.templateName = "";
                                ConsultEditListActivity.this.templateText.setText("");
                                ConsultEditListActivity.this.templateText.setVisibility(View.GONE);
                                // Scrolls to the last data position so the reply just added is
                                // visible.
                                ConsultEditListActivity.this.replyList.scrollToDataPosition(ConsultEditListActivity.this.replyAdapter.getItemCount() - 1);
                            }

                            @Override
                            public void onFailed(JSONResultO resultO) {
                                // On failure the typed text and the chosen template are kept, so
                                // the user can retry.
                                ConsultEditListActivity.this.sendButton.setEnabled(true);
                                ToastUtils.showToast(ConsultEditListActivity.this, resultO.getMessage());
                            }
                        });
                    }
                }
            });

            replyList = (IRecyclerView) findViewById(R.id.rv_question_reply_list);
            replyList.addHeadView(headerView);
            // Pull-to-refresh reloads the question, which reloads page 1 of the replies; load-more
            // asks for the page after the current pageNo.
            replyList.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
                @Override
                public void onRefresh() {
                    loadQuestion();

                }

                @Override
                public void onLoadMore() {
                    loadReplies(pageNo + 1);
                }
            });
            // On a fresh activity the adapter is null, so this branch runs and refresh() fires
            // onRefresh, which starts the first loadQuestion.
            if (replyAdapter == null) {
                replyAdapter = new QuestionReplyRvAdapter(this);
                replyList.setAdapter(replyAdapter);
                replyList.refresh();
            } else {
                replyList.setAdapter(replyAdapter);
            }
            // Selecting a medical worker in a reply opens the DOCTOR_WISH route with that worker
            // serialized as JSON in the intent.
            replyAdapter.setOnWishWindowListener(new QuestionReplyRvAdapter.WorkerSelectListener() {
                @Override
                public void onWorkerSelected(MedicalWorker worker) {
                    Intent intent = new Intent();
                    intent.putExtra("target_medical_worker_data", JsonUtils.toJson(worker));
                    RouterHolder.Router.getInstance().navigate(AppRouteUris.DOCTOR_WISH, intent);
                }
            });
            replyList.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
                @Override
                public void onScrolled(int position, int firstVisibleItem, int lastVisibleItem) {
                    // The top button is shown whenever the list reports a position above 0, and
                    // hidden at position 0.
                    if (position > 0) {
                        scrollUpButton.setVisibility(View.VISIBLE);
                    } else {
                        scrollUpButton.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected final void onRightClick() {
        // Passes the currently loaded question as a JSON string under "question" to the edit
        // screen. bindQuestion sets the right-hand title to "编辑" only for the question's author.
        Intent editQuestionIntent = new Intent(this, ConsultEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("question", JsonUtils.toJson(question));
        editQuestionIntent.putExtras(bundle);
        startActivity(editQuestionIntent);
    }

    /**
     * 加载问题详情
     */
    final void loadQuestion() {
        // A refresh that arrives while a question request is pending does nothing.
        if (!questionLoading) {
            // 问题详情
            QuestionQO questionQO = new QuestionQO();
            questionQO.setId(questionId);
            questionQO.setFetchImages(true);
            questionQO.setFetchCollectStatus(true);
            questionQO.setFetchReplyUsers(true);
            questionQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
            questionQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);

            // If user or its id is null, the exception is caught and loginUserId stays null, so no
            // login user id is sent with the query.
            String loginUserId = null;
            try {
                loginUserId = user.getId().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(loginUserId)) {
                questionQO.setLoginUserId(loginUserId);
            }

            // The header is hidden for the whole request and shown again only after a non-null
            // question is bound.
            headerView.setVisibility(View.GONE);
            this.questionLoading = true;
            PostEngine.requestObject(QuestionUrls.questionQuery, questionQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // updateLoadMore runs before loadReplies(1) below sets replyLoading, so the
                    // list may finish once with the old hasMore; loadReplies then resets hasMore
                    // and starts the page-1 request.
                    questionLoading = false;
                    updateLoadMore();

                    ConsultEditListActivity.this.question = jsonResultO.getObject(Question.class);
                    // A successful response with no question object is treated as a deleted
                    // question: the user is told and the activity closes.
                    if (ConsultEditListActivity.this.question == null) {
                        ToastUtils.showToast(ConsultEditListActivity.this, "该咨询已不存在!");
                        finish();
                    } else {
                        bindQuestion(ConsultEditListActivity.this.question);
                        // 问题
                        if (ConsultEditListActivity.this.question != null) {
                            // 加载列表
                            loadReplies(1);
                            ConsultEditListActivity.this.headerView.setVisibility(View.VISIBLE);
                        } else {
                            headerView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // Any failure to load the question closes the screen after showing the server
                    // message.
                    questionLoading = false;
                    ToastUtils.showToast(ConsultEditListActivity.this, jsonResultO.getMessage());
                    headerView.setVisibility(View.GONE);
                    finish();
                }
            });
        }
    }

    /**
     * Fills the header from the question and sets which controls are visible from the current
     * user's permissions. It runs after every successful loadQuestion, so each step overwrites
     * what the previous bind set.
     */
    void bindQuestion(Question question) {

        // 问题作者
        if (QuestionPermission.isQuestionAuthor(this, question)) {
            // The author gets the "编辑" title on the right, which leads to onRightClick; for anyone
            // else onEnd() is called instead.
            setTitleText("编辑");

        } else {
            onEnd();
        }

        // 回复输入框编辑权限
        if (QuestionPermission.canEditQuestion(ConsultEditListActivity.this, question)) {
            replyInputContainer.setVisibility(View.VISIBLE);
        } else {
            replyInputContainer.setVisibility(View.GONE);
        }

        // 问卷
        if (QuestionPermission.isDoctorNotAuthor(ConsultEditListActivity.this, question)) {
            questionnaireButton.setVisibility(View.VISIBLE);
        } else {
            questionnaireButton.setVisibility(View.GONE);
        }


        // Reads the author id from the field rather than the parameter; loadQuestion assigns the
        // field before calling, so both are the same object. When the id is missing, the adapter's
        // currentUserId keeps its previous value.
        String userId = null;
        try {
            userId = ConsultEditListActivity.this.question.getAuthorInfo().getUserId();
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(userId)) {
            replyAdapter.currentUserId = userId;
        }
        // 作者昵称
        String authorName = "游客";
        // The nickname is used first. If reading it throws, the user name is tried, and if that
        // also throws the label stays "游客".
        try {
            authorName = question.getAuthorInfo().getUserNickName().trim();
        } catch (Exception e) {
            try {
                authorName = question.getAuthorInfo().getUserName().trim();
            } catch (Exception ex) {
            }
        }
        authorNameText.setText(authorName);

        // 年龄
        int age = 0;
        try {
            age = question.getAge();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or failed age leaves 0, and any age of 0 or below shows as blank rather than
        // "0".
        if (age > 0) {
            ageText.setText(String.valueOf(age));
        } else {
            ageText.setText("");
        }

        // 性别
        String gender = null;
        try {
            gender = question.getGender();
        } catch (Exception e) {
        }
        String genderLabel;
        // Only the exact values "female" and "male" get a label; any other value, or null, shows
        // nothing.
        if (TextUtils.equals(gender, "female")) {
            genderLabel = "女";
        } else if (TextUtils.equals(gender, "male")) {
            genderLabel = "男";
        } else {
            genderLabel = "";
        }
        genderText.setText(genderLabel);

        // 头像
        String defHeadUrl = null;
        // 加载用户头像
        try {
            defHeadUrl = question.getAuthorInfo().getHeadSpecImageMap().get("default");
        } catch (Exception e) {
        }

        // Without a default avatar URL a placeholder is chosen by gender. For example, gender
        // "male" with no URL shows the male placeholder drawable, and a null gender shows the
        // neutral one.
        if (TextUtils.isEmpty(defHeadUrl)) {
            if (TextUtils.isEmpty(gender)) {
                gender = ConsultEditListActivity.this.question.getGender();
            }
            if (TextUtils.equals("male", gender)) {
                userPhoto.setImageResource(R.drawable.photo_account_head_male);
            } else if (TextUtils.equals("female", gender)) {
                userPhoto.setImageResource(R.drawable.photo_account_head_female);
            } else {
                userPhoto.setImageResource(R.drawable.photo_account_head_default);
            }
        } else {
            ImageLoaderManager.getInstance().displayImage(defHeadUrl, userPhoto);
        }

        // 标题
        String questionTitle = "暂无标题";
        // Falls back to "暂无标题" when the content or its title is missing.
        try {
            questionTitle = question.getContent().getTitle().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleText.setText(questionTitle);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看内容详情

                Intent intent = new Intent(ConsultEditListActivity.this, ContentDetailActivity.class);
                intent.putExtra(ContentDetailActivity.EXTRA_CONTENT, titleText.getText().toString().trim());
                startActivity(intent);


            }
        });

        // 时间
        String time = "";
        try {
            time = dateFormat.format(question.getCreateDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeText.setText(time);

        // 回复数量
        int replyNum = -1;
        try {
            replyNum = question.getStatus().getReplyNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String replyNumStr = "";
        if (replyNum >= 0) {
            replyNumStr = replyNum + "条回复";
        }
        replyCountText.setText(replyNumStr);

        // 内容
        String content = "";
        try {
            content = question.getContent().getSituation().trim();
        } catch (Exception e) {
        }
        contentText.setText(content);

        //加载图片
        List<Image> images = new ArrayList<>();
        try {
            images = question.getImages();
        } catch (Exception e) {
        }

        // 图片路径
        final List<String> imageUrls = new ArrayList<>();
        // Images whose "default" URL is missing or empty are skipped, so imageUrls may be shorter
        // than images; a null list adds none.
        for (int k = 0; images != null && k < images.size(); k++) {
            String coverUrl = null;
            try {
                coverUrl = images.get(k).getSpecImageMap().get("default").trim();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(coverUrl)) {
                imageUrls.add(coverUrl);
            }
        }
        ViewGroup layout = (ViewGroup) findViewById(R.id.image_view_linelayout);
        // Removing old views first keeps a refresh from stacking a second set of images after the
        // first.
        layout.removeAllViews();
        ImageView[] imgView = new ImageView[imageUrls.size()];
        for (int i = 0; i < imageUrls.size(); i++) {
            imgView[i] = new ImageView(ConsultEditListActivity.this);
            imgView[i].setLayoutParams(sampleImageView.getLayoutParams());
            ImageLoaderManager.getInstance().displayImage(imageUrls.get(i), imgView[i]);
            // The tag stores the index in imageUrls. For example, the third thumbnail has tag 2
            // and opens the gallery at index 2 of the same list.
            imgView[i].setTag(i);
            imgView[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = 0;
                    try {
                        position = (int) v.getTag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ImageGalleryLauncher.start(ConsultEditListActivity.this, imageUrls, position);
                }
            });
            layout.addView(imgView[i]);
        }

        // 是否关注
        boolean isCollected = false;
        try {
            isCollected = question.getStatus().getCollect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Seeds collected from the server so the next follow tap knows whether to send a cancel.
        collected = isCollected;
        if (isCollected) {
            collectButton.setImageResource(R.drawable.ic_favorite_primary_selected);
        } else {
            collectButton.setImageResource(R.drawable.shoucang_unpressde);
        }
    }

    /**
     * 加载回复
     */
    void loadReplies(int pageNo) {
        // Without a loaded question the replies cannot be fetched, so the question is loaded
        // first; its success path calls loadReplies(1) itself.
        if (question == null) {
            loadQuestion();
        } else {
            // Questionnaires are requested only for the author or for a doctor who is not the
            // author.
            boolean fetchQuestionnaire = QuestionPermission.isDoctorNotAuthor(this, question) || QuestionPermission.isQuestionAuthor(this, question);

            if (pageNo == 1) {
                // 首页，重置hasMore
                this.hasMore = true;
            }

            // When the last page has already been reached, no request is sent and the list's
            // loading state is just ended.
            if (!this.hasMore) {
                // 没有更多结果
                updateLoadMore();

            } else {
                // pageNo is advanced before the request and restored on failure. For example, at
                // page 2 a failed request for page 3 puts pageNo back to 2, so the next load-more
                // asks for page 3 again.
                final int previousPageNo = this.pageNo;
                this.pageNo = pageNo;
                // Final copy of the requested page for the callback, which uses it to choose
                // between append and replace.
                final int requestPage = pageNo;

                QuestionReplyQO replyQO = new QuestionReplyQO();
                QuestionQO qo = new QuestionQO();
                qo.setId(this.questionId);
                replyQO.setQuestionQO(qo);
                replyQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                replyQO.setPageSize(this.pageSize);
                replyQO.setPageNo(this.pageNo);
                // 不关联回复
                replyQO.setNotReplyReply("true");
                // 获取问卷
                replyQO.setFetchQuestionnaire(true);
                // 点赞
                replyQO.setFetchPraiseStatus(true);
                // 不关联回复
                replyQO.setNotReplyReply("true");
                // 回复关联回复数
                replyQO.setFetchReplies(true);
                // 排序
                replyQO.setOrderByCreateDate(BaseQO.ORDER_ASC);
                // 获取问卷
                replyQO.setFetchQuestionnaire(fetchQuestionnaire);

                this.replyLoading = true;
                // 请求
                PostEngine.requestObject(QuestionUrls.replyQuery, replyQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        replyLoading = false;
                        // 分页对象
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        // hasMore comes only from the server's last-page flag; the size of the
                        // returned list is not checked.
                        hasMore = !paginationO.isLastPage();
                        List<QuestionReply> replies = paginationO.getList(QuestionReply.class);

                        // 加载
                        if (requestPage > 1) {
                            ConsultEditListActivity.this.replyAdapter.appendItems(replies);
                        } else {
                            ConsultEditListActivity.this.replyAdapter.setItems(replies);
                        }

                        updateLoadMore();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        replyLoading = false;
                        ConsultEditListActivity.this.pageNo = previousPageNo;
                        ToastUtils.showToast(ConsultEditListActivity.this, jsonResultO.getMessage());
                        // On failure the list is told more pages remain, so the user can pull to
                        // load again.
                        ConsultEditListActivity.this.replyList.finishLoadWithMore();
                    }
                });
            }
        }
    }


    /**
     * 关注问题
     */
    void collectQuestion() {
        // Taps before the question has loaded are ignored.
        if (question != null) {
            if (!UserSession.isLogin(this)) {
                openHomePage();
            } else {
                String questionId = question.getId();

                CollectQuestionCommand command = new CollectQuestionCommand();
                command.setQuestionId(questionId);
                command.setUserId(getReplyUserId());
                // The cancel flag mirrors the current state: when already collected the request
                // unfollows, otherwise it follows.
                command.setCancel(collected);
                PostEngine.requestObject(QuestionUrls.questionCollect, command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        collectCommand = resultO.getObject(CollectQuestionCommand.class);
                        // The new state comes from the cancel flag in the server's response, not
                        // from flipping the local flag.
                        collected = !collectCommand.getCancel();
                        if (collectCommand.getCancel()) {
                            ConsultEditListActivity.this.collectButton.setImageResource(R.drawable.shoucang_unpressde);
                            ToastUtils.showToast(ConsultEditListActivity.this, getResources().getString(R.string.collection_cancel));
                        } else {
                            ToastUtils.showToast(ConsultEditListActivity.this, getResources().getString(R.string.collection_success));
                            ConsultEditListActivity.this.collectButton.setImageResource(R.drawable.ic_favorite_primary_selected);
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        ToastUtils.showToast(ConsultEditListActivity.this, resultO.getMessage());
                    }
                });
            }
        }
    }


    /**
     * 刷新更多
     */
    final void updateLoadMore() {
        // Only ends the list's refresh or load state when neither request is pending, so a
        // finishing question load does not end a reply load that is still running.
        if (!this.replyLoading && !this.questionLoading) {
            // 刷新 加载更多
            replyList.finishLoad(this.hasMore);
        }

    }

    final String getReplyUserId() {
        // Logged-in users act under their account id, and everyone else under the visitor id; both
        // the reply and the follow command use this.
        return UserSession.isLogin(this) ? getCurrentUser().getId() : VisitorSession.getVisitorId(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked. When no data comes back, the template is cleared;
        // otherwise both id and name are taken from the extras.
        if (requestCode == REQUEST_DIAGNOSE) {
            if (data == null) {
                this.templateId = "";
                this.templateName = "";
            } else {
                this.templateId = data.getStringExtra("template_id");
                this.templateName = data.getStringExtra("template_name");
            }

            // An empty or null id hides the hint; otherwise it shows "您已选中" followed by the
            // template name.
            if (TextUtils.isEmpty(this.templateId)) {
                this.templateText.setVisibility(View.GONE);
                templateText.setText("");
            } else {
                this.templateText.setVisibility(View.VISIBLE);
                templateText.setText("您已选中" + this.templateName);
            }
        }
    }

}
