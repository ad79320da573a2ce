/*
 * Shows one doctor's profile, whose id comes from the "doctor_id" intent extra, and below it a
 * paged list of that doctor's comments. onCreate binds the views and listeners. Each onResume
 * queries the profile and reloads comment page 1. The list's scroll listener asks for later pages.
 * The fields doctorId, medicalWorker, collected, canLoadMore, pageNo and helpedUser carry state
 * between the network callbacks and the click handlers. Clicks can toggle the favorite, open the
 * comment or consult screens, open the hospital page, or start the wish flow through the floating
 * button; onActivityResult reports the payment outcome.
 */
package com.calvera.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import blockslot.Blockslot;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.command.doctor.CreateDoctorCollectRecordCommand;
import com.calvera.baselibrary.model.user.entity.DoctorComment;
import com.calvera.baselibrary.model.user.entity.DoctorStatus;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.DoctorCommentQO;
import com.calvera.baselibrary.model.user.qo.MedicalWorkerQO;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.adapter.DoctorCommentAdapter;
import com.taobao.accs.ACCSManager;
import mrouter.RouterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener for the back image, favorite, comment, hospital, consult and
 * chat views, so one onClick routes them all by view id.
 */
public class DoctorDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 收藏按钮
     */
    TextView favoriteText;

    /**
     * 评论按钮
     */
    TextView commentText;
    /**
     * 是否已收藏
     */
    boolean collected;
    /**
     * 会诊按钮
     */
    TextView consultText;
    /**
     * 聊天按钮
     */
    TextView chatText;

    /*
     * 医生信息页的控件
     */
    RoundImageView headImage;
    /**
     * These profile fields start with layout defaults and are filled only when the profile query
     * in onResume succeeds.
     */
    TextView officeText;
    TextView majorText;
    TextView hospitalText;
    TextView scheduleText;
    TextView skillText;
    TextView introText;
    TextView answerCountText;
    TextView scoreText;
    TextView praiseNumText;
    /**
     * 该医生页面在进行交互的医生
     */
    MedicalWorker medicalWorker;
    /*
       医生id，即用户id
     */
    String doctorId;
    /**
     * 医生姓名
     */
    String doctorName = "";
    /**
     * 该医生是否回复过该用户
     */
    Boolean helpedUser;
    /**
     * Made visible in the profile success callback, together with the other detail views.
     */
    LinearLayout containerLayout;
    /**
     * 悬浮按钮
     */
    FloatingActionButton fab;

    /**
     * 底部评论列表
     */
    private TextView prefixIntroText, prefixScheduleText;
    /**
     * commentAdapter owns what is shown. comments holds only the most recent page-1 result, and
     * later pages go straight into the adapter.
     */
    private ListView commentList;
    private DoctorCommentAdapter commentAdapter;
    private List<DoctorComment> comments;
    /**
     * 图标
     */
    private Drawable introIcon, scheduleIcon;

    /**
     * 滚动体
     */
    private NestedScrollView commentScroll;
    private RelativeLayout headContainer;
    private ImageView backButton;

    /**
     * 分页
     */
    int pageNo = 1;
    /**
     * The end of the list is detected by comparing a page's size with this value. A full page of
     * 10 keeps loading open, while 7 items means the last page was reached.
     */
    private int pageSize = 10;
    /**
     * 能否加载更多
     */
    boolean canLoadMore = true;

    /**
     * Does nothing beyond the superclass constructor; setup happens in onCreate.
     */
    public DoctorDetailActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);

        // setup toolbar
        View toolbarView = findViewById(R.id.toolbar);
        // The toolbar is optional in the layout; when it is absent, the back image is never looked
        // up or wired, so no back button is bound.
        if (toolbarView != null) {
            toolbar = (Toolbar) toolbarView;
            backButton = (ImageView) findViewById(R.id.img_doctor_detail_back);
            backButton.setOnClickListener(this);
            setSupportActionBar(toolbar);
        }

        Intent intent = getIntent();
        // Can be null or empty. Then onResume skips the profile query and loadComments returns
        // without requesting anything.
        doctorId = intent.getStringExtra("doctor_id");
        //初始化控件
        headContainer = (RelativeLayout) findViewById(R.id.rlayout_doctor_head_container);
        //医生收藏按钮
        favoriteText = (TextView) findViewById(R.id.tv_doctor_detail_favorite);
        commentText = (TextView) findViewById(R.id.tv_doctor_detail_comment);
        headImage = (RoundImageView) findViewById(R.id.img_doctor_detail_head);
        officeText = (TextView) findViewById(R.id.tv_doctor_detail_office);
        majorText = (TextView) findViewById(R.id.tv_doctor_detail_major);
        hospitalText = (TextView) findViewById(R.id.tv_doctor_detail_hospital);

        // collected is still false at this point, so the favorite starts unselected until the
        // profile reports its collect status.
        favoriteText.setSelected(collected);
        favoriteText.setOnClickListener(this);
        commentText.setOnClickListener(this);
        hospitalText.setOnClickListener(this);

        commentScroll = (NestedScrollView) findViewById(R.id.scroll_doctor_comment);

        containerLayout = (LinearLayout) findViewById(R.id.doctor_container);
        consultText = (TextView) findViewById(R.id.tv_doctor_detail_consult);
        chatText = (TextView) findViewById(R.id.tv_doctor_detail_chat);
        scheduleText = (TextView) findViewById(R.id.tv_doctor_schedule);
        skillText = (TextView) findViewById(R.id.tv_doctor_skill);
        introText = (TextView) findViewById(R.id.tv_doctor_intro);
        answerCountText = (TextView) findViewById(R.id.tv_doctor_answer_count);
        scoreText = (TextView) findViewById(R.id.tv_doctor_score);
        praiseNumText = (TextView) findViewById(R.id.tv_doctor_praise_num);

        consultText.setOnClickListener(this);
        chatText.setOnClickListener(this);

        //隐藏聊天功能
        Context mContext = ACCSManager.mContext;
        // Chat is hidden from the start, so the chat branch in onClick cannot be reached by
        // tapping.
        chatText.setVisibility(View.GONE);

        //初始化评论列表
        commentList = (ListView) findViewById(R.id.list_doctor_comment);
        commentAdapter = new DoctorCommentAdapter(this);
        commentList.setAdapter(commentAdapter);
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is on screen. For example, with first=5, visible=5 and
                // total=10, 10 >= 10 requests page pageNo+1. loadComments clears canLoadMore
                // before it sends, so repeated scroll callbacks during one request add no
                // duplicates. The total > 0 check keeps an empty list from asking for page 2.
                if (((firstVisibleItem + visibleItemCount) >= totalItemCount) && canLoadMore
                        && totalItemCount > 0) {
                    // 加载更多
                    loadComments(pageNo + 1);
                }
            }
        });

        // KITKAT_WATCH is API level 20. On API 21 and later the head gets bottom padding of
        // scaledDensity * 20 pixels, which is 60 px at a scaled density of 3, while older levels
        // get none.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            headContainer.setPadding(0, 0, 0, 0);
        } else {
            int default_shadow = (int) (DisplayState.scaledDensity * 20);
            headContainer.setPadding(0, 0, 0, default_shadow);
        }

        prefixIntroText = (TextView) findViewById(R.id.tv_doctor_prefix_intro);
        prefixScheduleText = (TextView) findViewById(R.id.tv_doctor_prefix_schedule);

        // The icons are built lazily with the base activity's tinting helper and the primary
        // color, then set as left compound drawables of the two prefix labels.
        if (null == introIcon) {

            introIcon = getTintedDrawable(R.drawable.ic_doctor_intro, R.color.colorPrimary);
        }

        prefixIntroText.setCompoundDrawablesWithIntrinsicBounds(introIcon, null, null, null);

        if (null == scheduleIcon) {

            scheduleIcon = getTintedDrawable(R.drawable.ic_doctor_schedule, R.color.colorPrimary);
        }

        prefixScheduleText.setCompoundDrawablesWithIntrinsicBounds(scheduleIcon, null, null, null);

        // 获取焦点
        consultText.setFocusable(true);
        consultText.setFocusableInTouchMode(true);
        consultText.requestFocus();

        //悬浮按钮
        fab = (FloatingActionButton) this.findViewById(R.id.fab);
        // The floating button is optional in the layout; all of its behavior is skipped when it is
        // absent.
        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Compares the intent's doctor id with the logged-in user's id, so a doctor
                    // viewing their own page gets a toast instead of the wish screen.
                    if (TextUtils.equals(doctorId, UserSession.getUser(DoctorDetailActivity.this).getId())) {
                        ToastUtils.showToast(DoctorDetailActivity.this, "医生不能给自己送心愿噢");
                    } else {
                        Intent intent = new Intent();
                        // Passes the worker loaded by onResume as JSON, plus a flag telling the
                        // target to hide its head section, and navigates by route URI.
                        intent.putExtra("target_medical_worker_data", JsonUtils.toJson(medicalWorker));
                        intent.putExtra("show_head", false);
                        RouterHolder.Router.getInstance().navigate(AppRouteUris.DOCTOR_WISH, intent);
                    }
                }
            });
        }
    }

    /**
     * Returns false; onCreate finds the toolbar in this layout and installs it itself.
     */
    @Override
    protected final boolean usesToolbar() {

        return false;
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the profile, favorite state and comments
        // refresh after the user comes back from another screen.
        super.onResume();
        //查询医生数据
        String userId = doctorId;
        if (!TextUtils.isEmpty(userId)) {
            //构造查询方法
            final UserQO userQO = new UserQO();
            // Asks the user query for a single result, and the success callback reads it as a
            // MedicalWorker.
            userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            userQO.setId(userId);
            //展示默认的loading
            showDefaultLoading();
            PostEngine.requestObject(DoctorApiPaths.userQuery, userQO, new NetResponseListener() {
                @Override
                public final void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    // The detail views become visible even if the result object is null, while the
                    // action buttons are enabled only for a non-null worker.
                    medicalWorker = resultO.getObject(MedicalWorker.class);
                    MedicalWorker worker = medicalWorker;
                    favoriteText.setVisibility(View.VISIBLE);
                    praiseNumText.setVisibility(View.VISIBLE);
                    scoreText.setVisibility(View.VISIBLE);
                    answerCountText.setVisibility(View.VISIBLE);
                    introText.setVisibility(View.VISIBLE);
                    skillText.setVisibility(View.VISIBLE);
                    scheduleText.setVisibility(View.VISIBLE);
                    majorText.setVisibility(View.VISIBLE);
                    consultText.setVisibility(View.VISIBLE);
                    commentText.setVisibility(View.VISIBLE);
                    favoriteText.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.VISIBLE);
                    if (fab != null) {
                        fab.setVisibility(View.VISIBLE);
                    }
                    favoriteText.setEnabled(worker == null ? false : true);
                    chatText.setEnabled(worker == null ? false : true);
                    consultText.setEnabled(worker == null ? false : true);
                    commentText.setEnabled(worker == null ? false : true);
                    if (worker != null) {
                        //设置标题为医生名
                        User user = UserSession.getUser(DoctorDetailActivity.this);
                        // On your own profile the comment button is hidden, so a doctor cannot
                        // rate themselves.
                        if (user != null && TextUtils.equals(worker.getId(), user.getId())) {
                            commentText.setVisibility(View.GONE);
                        }
                        if (worker.getBaseInfo() != null) {
                            doctorName = worker.getBaseInfo().getName();
                        }
                        // onTitleChanged substitutes doctorName anyway; this call makes the title
                        // refresh now that the name is known.
                        setTitle(doctorName);
                        //设置所在科室信息
                        officeText.setText(worker.getAdministrativeOfficeName());
                        //设置所在医院信息
                        hospitalText.setText(worker.getHospitalName());
                        String headUrl = null;
                        // Any null along the baseInfo, head image and spec map chain throws into
                        // the empty catch, which leaves headUrl null and falls through to the
                        // gender default.
                        try {
                            headUrl = worker.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(headUrl)) {
                            ImageLoaderManager.getInstance().displayImage(headUrl, headImage);
                        } else {
                            // A missing gender gives the neutral picture. A gender string other
                            // than "male" or "female" leaves whatever image the view already had.
                            if (null == worker || null == worker.getBaseInfo() || null == worker.getBaseInfo().getGender()) {
                                headImage.setImageResource(R.drawable.photo_account_head_default);
                            } else {
                                if (TextUtils.equals(worker.getBaseInfo().getGender(), "male")) {
                                    headImage.setImageResource(R.drawable.photo_account_head_male);
                                } else if (TextUtils.equals(worker.getBaseInfo().getGender(), "female")) {
                                    headImage.setImageResource(R.drawable.photo_account_head_female);
                                }
                            }
                        }
                        //设置所在专业信息
                        majorText.setText(worker.getMajorTypeName());
                        // Each intro text falls back to the same placeholder string when the
                        // server value is null or empty.
                        String scheduleStr = !TextUtils.isEmpty(worker.getExpertsScheduleIntro()) ? worker.getExpertsScheduleIntro() : "暂无";
                        scheduleText.setText(scheduleStr);
                        //擅长方面
                        String skillStr = !TextUtils.isEmpty(worker.getSkillIntro()) ? worker.getSkillIntro() : "暂无";
                        skillText.setText(skillStr);
                        //个人介绍
                        String personStr = !TextUtils.isEmpty(worker.getPersonIntro()) ? worker.getPersonIntro() : "暂无";
                        introText.setText(personStr);
                        //回复数
                        int answerCount = 0;
                        //评分
                        String score = "0.0";
                        //赞数
                        int praiseNum = 0;
                        // The counts default to 0 and the score to "0.0", and each one is replaced
                        // only when its DoctorStatus value is non-null. The average score is
                        // formatted to one decimal place by NumeralUtils.formatDouble.
                        if (worker.getDoctorStatus() != null) {
                            DoctorStatus doctorStatus = worker.getDoctorStatus();
                            if (doctorStatus.getReplyNum() != null) {
                                answerCount = worker.getDoctorStatus().getReplyNum();
                            }
                            if (doctorStatus.getAvgScore() != null) {
                                score = NumeralUtils.formatDouble(doctorStatus.getAvgScore(), 1);
                            }
                            if (doctorStatus.getPraiseNum() != null) {
                                praiseNum = doctorStatus.getPraiseNum();
                            }
                        }
                        answerCountText.setText(String.valueOf(answerCount));
                        scoreText.setText(score);
                        praiseNumText.setText(String.valueOf(praiseNum));
                        // If reading the collect status throws, collected keeps its previous
                        // value. The favorite button then reflects that value.
                        try {
                            collected = worker.getCollectStatus();
                        } catch (Exception e) {
                        }
                        favoriteText.setSelected(collected);
                    }
                }

                @Override
                public final void onFailed(JSONResultO resultO) {
                    // On failure only the loading indicator goes away, and no view is changed or
                    // enabled.
                    dismissLoading();
                }
            });
        }
        //加载评论
        canLoadMore = true;
        // Resetting canLoadMore before the first-page load matters because a failed load, or one
        // that reaches the last page, leaves it false. Without the reset, returning to this screen
        // would never refresh the comment list.
        loadComments(1);
    }

    /**
     * Ignores the title that was passed and always shows doctorName, which is empty until the
     * profile query sets it.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // 修改标题，强制修改
        super.onTitleChanged(doctorName, color);
    }

    /**
     * 加载评论
     *
     * @param pageNo 页码
     */
    private void loadComments(int pageNo) {
        // Returns at once when there is no doctor id or when canLoadMore is false. canLoadMore is
        // false while a request is running, after a short page, or after a failure.
        if (doctorId != null && canLoadMore) {
            // The field is set before the request is sent, and the callback reads the page of its
            // own request, so a response is handled with the page it asked for.
            this.pageNo = pageNo;
            // requestPage is final so the callback can capture it. It lets the success handler
            // tell page 1 from later pages even if this.pageNo changes meanwhile.
            final int requestPage = pageNo;
            canLoadMore = false;
            // Page 1 empties the adapter before the request, so stale comments do not stay on
            // screen while fresh ones load.
            if (pageNo == 1) {
                commentAdapter.clear();
            }
            DoctorCommentQO qo = new DoctorCommentQO();
            qo.setResultType(BaseQO.RESULT_TYPE_LIST);
            qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
            MedicalWorkerQO workerQO = new MedicalWorkerQO();
            workerQO.setId(doctorId);
            qo.setDoctorQO(workerQO);
            qo.setFetchUser(true);
            qo.setPageNo(this.pageNo);
            qo.setPageSize(this.pageSize);
            // Orders the doctor's comments by creation date, newest first, and asks the server to
            // include each comment's user.
            PostEngine.requestObject(DoctorApiPaths.doctorCommentQuery, qo,
                    new NetResponseListener() {
                        @Override
                        public final void onSuccess(JSONResultO resultO) {
                            // A null list is treated as empty, so the size check below ends paging
                            // instead of throwing.
                            List newComments = resultO.getList(DoctorComment.class);
                            if (newComments == null) {
                                newComments = new ArrayList<>();
                            }
                            // Later pages are appended to the adapter. Page 1 replaces the
                            // adapter's list with a fresh copy held in comments.
                            if (requestPage > 1) {
                                commentAdapter.addList(newComments);
                            } else {
                                comments = new ArrayList<>();
                                comments.addAll(newComments);
                                commentAdapter.setList(comments);
                            }
                            //表示当前已经加载完最底下
                            canLoadMore = newComments.size() >= pageSize;
                        }

                        @Override
                        public final void onFailed(JSONResultO resultO) {
                            // A failed page closes loading, and there is no retry until onResume
                            // resets canLoadMore and loads page 1 again.
                            canLoadMore = false;
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // The base activity sees the click first, then the branches below dispatch on the view id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.img_doctor_detail_back) {
            finish();
        } else if (id == R.id.tv_doctor_detail_favorite) {
            // The flag and the button change together, only when the server answers with code
            // "0".
            // A non-empty user type stands in for being logged in here. The comment button uses
            // UserSession.isLogin instead.
            if (!TextUtils.isEmpty(UserSession.getUser(this).getUserType())) {
                // isCollect is the state being requested, the opposite of the current one.
                // collected and the button's selected state change only in the success callbacks.
                final boolean isCollect = !collected;
                // Create request command.
                CreateDoctorCollectRecordCommand command = new CreateDoctorCollectRecordCommand();
                // Set user's id.
                command.setUserId(UserSession.getUser(this).getId());
                // Set collected doctor's id.
                command.setDoctorId(doctorId);
                if (isCollect) {
                    command.setCancel(false);
                    PostEngine.requestObject(DoctorApiPaths.doctorCollect, command, new NetResponseListener() {
                        @Override
                        public final void onSuccess(JSONResultO resultO) {
                            // Only a non-null result whose code is "0" counts as success. Other
                            // codes change nothing and show no toast.
                            if (resultO != null && resultO.getCode().equals("0")) {
                                collected = true;
                                favoriteText.setSelected(true);
                                Toast.makeText(DoctorDetailActivity.this, "收藏成功！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public final void onFailed(JSONResultO resultO) {
                            // On failure the server's message is shown, and collected stays as it
                            // was.
                            Toast.makeText(DoctorDetailActivity.this, resultO.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // The cancel branch sends the same command with cancel set to true.
                    command.setCancel(true);
                    PostEngine.requestObject(DoctorApiPaths.doctorCollect, command, new NetResponseListener() {
                        @Override
                        public final void onSuccess(JSONResultO resultO) {
                            if (resultO != null && resultO.getCode().equals("0")) {
                                collected = false;
                                favoriteText.setSelected(false);
                                Toast.makeText(DoctorDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public final void onFailed(JSONResultO resultO) {
                            Toast.makeText(DoctorDetailActivity.this, resultO.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tv_doctor_detail_comment) {
            //点击评论按钮
            if (UserSession.isLogin(this)) {
                // helpedUser caches whether this doctor has answered the user. Null means the
                // question has not been asked yet, so only the first tap makes a request, and
                // later taps reuse the cached answer.
                if (helpedUser == null) {
                    showDefaultLoading();
                    String userId = UserSession.getUser(this).getId();
                    // The check is invoked through Blockslot by a string key, with the user id,
                    // the doctor id and a listener that receives a Boolean in the result's data.
                    Blockslot.invokeS("question#checkBooleanDoctorHelpedUser",
                            userId, doctorId, new NetResponseListener() {
                                @Override
                                public final void onSuccess(JSONResultO resultO) {
                                    dismissLoading();
                                    // The cached answer decides now, and on later taps, between
                                    // opening DoctorCommentActivity and a toast saying only users
                                    // the doctor has replied to may comment.
                                    helpedUser = (Boolean) resultO.getData();
                                    if (helpedUser) {
                                        Intent intent = new Intent(DoctorDetailActivity.this, DoctorCommentActivity.class);
                                        intent.putExtra("doctor_id", doctorId);
                                        startActivity(intent);
                                        helpedUser = true;
                                    } else {
                                        Toast.makeText(DoctorDetailActivity.this, "只有医生回复过的用户可以评价", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public final void onFailed(JSONResultO resultO) {
                                    dismissLoading();
                                    ToastUtils.showToast(DoctorDetailActivity.this, resultO.getMessage());
                                }
                            });
                } else {
                    if (helpedUser) {
                        Intent intent = new Intent(DoctorDetailActivity.this, DoctorCommentActivity.class);
                        intent.putExtra("doctor_id", doctorId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(DoctorDetailActivity.this, "只有医生回复过的用户可以评价", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                // A user who is not logged in is sent to the home page instead of the comment
                // screen.
                openHomePage();
            }
        } else if (id == R.id.tv_doctor_detail_consult) {
            // An empty doctor id does nothing. If the self check throws, for example before the
            // profile has loaded, the exception is printed and navigation goes ahead.
            if (!TextUtils.isEmpty(doctorId)) {
                try {
                    if (TextUtils.equals(medicalWorker.getId(), UserSession.getUser(this).getId())) {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Opens the consult route with the doctor id as a query parameter.
                RouterHolder.Router.getInstance().navigate(AppRouteUris.DOCTOR_CONSULT + "?doctor_id=" + doctorId);
            }
        } else if (id == R.id.tv_doctor_detail_hospital) {
            // This depends on medicalWorker having loaded. Tapping the hospital before the query
            // succeeds does nothing.
            if (medicalWorker != null) {
                // Opens the hospital route with the loaded worker's hospital id as a query
                // parameter.
                RouterHolder.Router.getInstance().navigate(AppRouteUris.HOSPITAL_DETAIL + "?hospital_id=" + medicalWorker.getHospitalId());
            }
        } else if (id == R.id.tv_doctor_detail_chat) {
            // Any exception here, such as missing base or contact info on the worker, is caught
            // and shows a toast saying the doctor is not registered.
            try {
                if (!TextUtils.equals(medicalWorker.getId(), UserSession.getUser(this).getId())) {
                    if (UserSession.isLogin(this)) {
                        String name = medicalWorker.getBaseInfo().getName().trim();
                        String number = medicalWorker.getContactInfo().getMobile();
                        TextUtils.isEmpty(name);
                        StringUtils.checkMobile(number);
                    } else {
                        openHomePage();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastUtils.showToast(DoctorDetailActivity.this, "对不起！\n当前医生还未注册，您可以先咨询其他医生!");
            }
        }
    }

    /**
     * Every result, whatever its request code, is handed to PayUtils.handlePayResult, which calls
     * one of the three listener methods. Each of them shows a toast, and the failure toast
     * includes the error message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayUtils.handlePayResult(data, new PayResultListener() {
            @Override
            public final void onSuccess() {
                ToastUtils.showToast(DoctorDetailActivity.this, "感谢您的一点心意!");
            }

            @Override
            public final void onCancel() {
                ToastUtils.showToast(DoctorDetailActivity.this, "您取消了支付!");
            }

            @Override
            public final void onFailure(String error_msg) {
                ToastUtils.showToast(DoctorDetailActivity.this, "支付失败:" + error_msg);
            }
        });
    }
}
