/*
 * Binds each question reply (a numbered floor) into one list row: the author's portrait and name,
 * which are masked for some viewers, the floor number, the content, the date, nested replies, the
 * questionnaire status, a praise count and contact buttons. onBindViewHolder reads each
 * QuestionReply through getItem and tags clickable views either with the author info object or
 * with the row position. The single onClick then dispatches on the tag's type and the view id.
 * Clicks either navigate through the router, start activities, or send commands through PostEngine
 * and then update the in-memory reply. The public currentUserId is read during binding and clicks,
 * and is compared with the logged-in user and with the author.
 */
package com.calvera.question.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.EmImage;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.entity.UserBaseInfo;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.ContentDetailActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.question.QuestionPermission;
import com.calvera.question.QuestionRequests;
import com.calvera.question.QuestionUrls;
import com.calvera.question.R;
import com.calvera.question.model.command.user.CreateReplyReplyCommand;
import com.calvera.question.model.command.user.PraiseReplyCommand;
import com.calvera.question.model.command.user.diagnose.DiagnoseDoctorReadCommand;
import com.calvera.question.model.entity.PostAuthorInfo;
import com.calvera.question.model.entity.QuestionReply;
import com.calvera.question.model.entity.QuestionReplyStatus;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaire;
import com.calvera.question.ui.ConsultTableActivity;
import mrouter.RouterHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionReplyRvAdapter extends IAdapter implements View.OnClickListener {
    /**
     * Shared by all rows to format each reply's create date as year-month-day; a null date throws
     * inside the try in onBindViewHolder, so the time label stays blank.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Context context;
    /**
     * Compared with the logged-in user's id and with the author's id to decide visibility and
     * permissions. It is also sent in the doctor-read command, passed to the questionnaire screen
     * and handed to each nested comment adapter.
     */
    public String currentUserId;
    /**
     * Edit box of the most recently opened reply dialog; the submit handler and the keyboard
     * hiding read this field rather than a local, so opening another dialog replaces it.
     */
    EditText replyEditText;
    /**
     * Each tinted icon is created once, on the first bind that needs it, and the same instance is
     * then set on every row.
     */
    private Drawable interrogationDrawable;
    private Drawable commentDrawable;
    private Drawable replyDrawable;
    private Drawable praiseDrawable;
    private Drawable imChatDrawable;
    private Drawable giftDrawable;
    /**
     * Latest reply dialog; a successful submit dismisses whatever dialog this field points to when
     * the response arrives.
     */
    Dialog replyDialog;
    /**
     * May be null, in which case a logged-in gift click builds the worker but hands it to no one.
     */
    private WorkerSelectListener wishListener;

    public QuestionReplyRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * TextUtils.equals tolerates null, so a null or unknown gender falls through to the default
     * placeholder.
     */
    private static void setHeadImageByGender(String authorGender, ImageView imageView) {
        if (TextUtils.equals("male", authorGender)) {
            imageView.setImageResource(R.drawable.photo_account_head_male);
        } else if (TextUtils.equals("female", authorGender)) {
            imageView.setImageResource(R.drawable.photo_account_head_female);
        } else {
            imageView.setImageResource(R.drawable.photo_account_head_default);
        }
    }

    /**
     * Rows tag views either with PostAuthorInfo (wish, portrait, chat) or with an Integer adapter
     * position (content, questionnaire, praise, reply). A view whose tag is null does nothing,
     * which is why the questionnaire view's tag is cleared when that section is hidden.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        int id = v.getId();
        if (v.getTag() instanceof PostAuthorInfo) {
            final PostAuthorInfo authorInfo = (PostAuthorInfo) v.getTag();
            // Gift button: a user who is not logged in is routed to login; otherwise a
            // MedicalWorker carrying only the author's name, head image map and id is handed to
            // the listener.
            if (id == R.id.tv_consult_doctor_wish) {//赠送心意
                if (!UserSession.isLogin(context)) {
                    RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);
                } else {
                    MedicalWorker medicalWorker = new MedicalWorker();
                    UserBaseInfo userInfo = new UserBaseInfo();
                    userInfo.setName(authorInfo.getUserName());
                    EmImage headerImage = new EmImage();
                    headerImage.setSpecImageMap(authorInfo.getHeadSpecImageMap());
                    userInfo.setHeadImage(headerImage);
                    medicalWorker.setBaseInfo(userInfo);
                    medicalWorker.setId(authorInfo.getUserId());

                    if (wishListener != null) {
                        wishListener.onWorkerSelected(medicalWorker);
                    }
                }
            } else if (id == R.id.doctor_photo) {//进入医生或专家详情
                // A memberMark of "director" wins over a userType of "doctor", so a director who
                // is also a doctor opens the expert detail. Any other author gets no navigation.
                String memberMark = authorInfo.getMemberMark();
                String userType = authorInfo.getUserType();
                if (TextUtils.equals(memberMark, "director")) {//专家详情
                    RouterHolder.Router.getInstance().navigate(AppRouteUris.MEDICAL_DETAIL + "?medical_worker_id=" + authorInfo.getUserId());
                } else if (TextUtils.equals(userType, "doctor")) {//医生详情
                    RouterHolder.Router.getInstance().navigate(AppRouteUris.DOCTOR_DETAIL + "?doctor_id=" + authorInfo.getUserId());
                }
            } else if (id == R.id.tv_question_im_chat) {
                // Chat requires login; a user who is not logged in is routed to login and the
                // click ends there.
                if (!UserSession.isLogin(context)) {
                    RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN);
                    return;
                }
                final String authorName = authorInfo.getUserName();
                final String mobile = authorInfo.getMobile();
                if (!TextUtils.isEmpty(authorName) && !StringUtils.isEmpty(mobile)) {
                }

            }
        } else if (v.getTag() instanceof Integer) {
            // The position was stored at bind time, and the item is looked up again here, so the
            // click acts on whatever item now sits at that position.
            final QuestionReply reply = (QuestionReply) getItem((Integer) v.getTag());
            if (id == R.id.tv_desc_long) {//查看长文字
                if (reply == null || TextUtils.isEmpty(reply.getContent())) {
                    return;
                }
                // Opens the full reply text, trimmed, in a separate screen; a null reply or empty
                // content does nothing.
                Intent intent = new Intent(context, ContentDetailActivity.class);
                intent.putExtra(ContentDetailActivity.EXTRA_CONTENT, reply.getContent().trim());
                context.startActivity(intent);
            } else if (id == R.id.interrogation_table_bg) {//点击查看问卷信息
                String userQuestionReplyId = reply.getId();

                // Each lookup sits in its own try so that a missing questionnaire or template
                // leaves the id null instead of throwing; a null template id then stops here with
                // a toast.
                String templateId = null;
                try {
                    templateId = reply.getQuestionnaire().getTemplate().getId();
                } catch (Exception e) {
                }
                String questionnaireId = null;
                try {
                    questionnaireId = reply.getQuestionnaire().getId();
                } catch (Exception e) {
                }

                // 模板id为空时，无法进入问卷调查！
                if (TextUtils.isEmpty(templateId)) {
                    ToastUtils.showToast(context, "问卷信息不全！");
                    return;
                }
                if (TextUtils.isEmpty(userQuestionReplyId)) {
                    ToastUtils.showToast(context, "楼层作者信息不详！");
                    return;
                }

                User user = UserSession.getUser(context);
                // Only a doctor who is not the asker (currentUserId is not the logged-in user)
                // marks the questionnaire read. The request is not awaited, and the screen opens
                // below whether or not it succeeds.
                if (!QuestionPermission.isLoginUser(context, currentUserId) && QuestionPermission.isDoctorUser(user)) {
                    // 医生查看时，让后台将该问卷的读取状态设置为已读
                    DiagnoseDoctorReadCommand doctorReadQuestionnaireAnswersCommand = new DiagnoseDoctorReadCommand();
                    doctorReadQuestionnaireAnswersCommand.setUserId(currentUserId);
                    doctorReadQuestionnaireAnswersCommand.setQuestionnaireId(questionnaireId);
                    PostEngine.requestObject(QuestionUrls.questionnaireDoctorRead, doctorReadQuestionnaireAnswersCommand, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            ToastUtils.showToast(context, jsonResultO.getMessage());
                        }
                    });
                }

                // 显示问卷调查
                Intent intent = new Intent();
                // Passes the reply id, the template id and currentUserId to the questionnaire
                // screen.
                intent.setClass(context, ConsultTableActivity.class);
                intent.putExtra("DIAGNOSE_QUESTIONREPLAYID_KEY", userQuestionReplyId);
                intent.putExtra("DIAGNOSE_TEMPLATEID_KEY", templateId);
                intent.putExtra("DIAGNOSE_QUESTION_KEY", currentUserId);
                context.startActivity(intent);
            } else if (id == R.id.tv_question_praise_num) {//医生赞
                // A missing status or count shows a toast and sends nothing.
                if (reply.getStatus() != null && reply.getStatus().getPraiseNum() != null) {
                    final TextView tv_praise_num = (TextView) v;
                    // Scales the count from 1x to 1.5x around its centre for 300 ms. No fill-after
                    // is set, so the view snaps back when the animation ends.
                    ScaleAnimation aa = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    aa.setDuration(300);
                    v.startAnimation(aa);

                    // 预期的intPraiseNum
                    int intPraiseNum = reply.getStatus().getPraiseNum();
                    if (reply.getStatus().getPraise() != null && reply.getStatus().getPraise()) {
                        intPraiseNum--;
                    } else {
                        intPraiseNum++;
                    }
                    tv_praise_num.setText(String.valueOf(intPraiseNum));

                    PraiseReplyCommand praiseReplyCommand = new PraiseReplyCommand();
                    praiseReplyCommand.setReplyId(reply.getId());
                    // The current praise flag is sent as the cancel flag, so it may be null when
                    // the user has never praised.
                    praiseReplyCommand.setCancel(reply.getStatus().getPraise());//点赞状态
                    // The id falls back to the visitor id when nobody is logged in, and is sent
                    // only if it is non-empty.
                    String userId = getCurrentUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        praiseReplyCommand.setUserId(userId);
                    }
                    PostEngine.requestObject(QuestionUrls.replyPraise, praiseReplyCommand, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            // Applies the same change to the model that was already shown. A null
                            // praise flag throws on unboxing, is caught and is taken as false.
                            // Example: praiseNum 5 with praise null becomes 6 with praise true. No
                            // refresh is needed because the text already shows the new value.
                            QuestionReplyStatus status = reply.getStatus();
                            boolean isPraise = false;
                            try {
                                isPraise = status.getPraise();
                            } catch (Exception e) {
                            }
                            int praiseNum = status.getPraiseNum();
                            if (isPraise) {
                                praiseNum--;
                            } else {
                                praiseNum++;
                            }
                            status.setPraiseNum(praiseNum);
                            status.setPraise(!isPraise);
                            reply.setStatus(status);
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            // The model is unchanged on failure, so rebinding every row puts the
                            // old count back over the optimistic one.
                            ToastUtils.showToast(context, jsonResultO.getMessage());
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    ToastUtils.showToast(context, "信息不全!");
                }
            } else if (id == R.id.img_question_reply) {//回复楼层
                //自己和医生可以回复
                User user = UserSession.getUser(context);
                boolean userEnable = QuestionPermission.isLoginUser(context, currentUserId);
                boolean doctorEnable = QuestionPermission.isDoctorUser(user);
                if (!userEnable && !doctorEnable) {
                    ToastUtils.showToast(context, "只有用户本人和医生才可以回复");
                    return;
                }

                // A new dialog is built on every click, with its layout inflated without a parent.
                replyDialog = new Dialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                final View view = inflater.inflate(R.layout.activity_edit_consult_dialog, null);
                replyEditText = (EditText) view.findViewById(R.id.edit_content);
                Button submitButton = (Button) view.findViewById(R.id.submit_ok);
                replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                replyDialog.setContentView(view);
                replyDialog.show();
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty text shows a prompt and keeps the dialog open.
                        String replyContent = replyEditText.getText().toString();

                        if (TextUtils.isEmpty(replyContent)) {
                            ToastUtils.showToast(context, context.getResources().getString(R.string.please_input_consult));
                            return;
                        }

                        if (reply == null) {
                            return;
                        }

                        // The command carries the reply id, the logged-in or visitor id, and the
                        // text exactly as typed.
                        CreateReplyReplyCommand replyReplyCommand = new CreateReplyReplyCommand();
                        replyReplyCommand.setQuestionReplyId(reply.getId());
                        String userId = getCurrentUserId();
                        replyReplyCommand.setUserId(userId);
                        replyReplyCommand.setContent(replyContent);
                        PostEngine.requestObject(QuestionUrls.replyCreateReply, replyReplyCommand, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResultO) {
                                // Only a returned reply object closes the dialog. The keyboard is
                                // hidden, the new reply is appended to the nested list (a list is
                                // created first if none exists), and every row is rebound so its
                                // nested adapter shows the addition. A null object leaves the
                                // dialog open with no message.
                                QuestionReply replyReply = jsonResultO.getObject(QuestionReply.class);
                                if (replyReply != null) {
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);

                                    replyDialog.dismiss();

                                    List<QuestionReply> replyReplies = reply.getReplies();
                                    if (replyReplies == null) {
                                        replyReplies = new ArrayList<>();
                                    }
                                    replyReplies.add(replyReply);
                                    reply.setReplies(replyReplies);
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailed(JSONResultO jsonResultO) {
                                ToastUtils.showToast(context, jsonResultO.getMessage());
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return IViewHolder.inflate2(context, parent, R.layout.activity_consult_edit_bbs_list_detail);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IViewHolder viewHolder = (IViewHolder) holder;
        final RoundImageView img_portrait = (RoundImageView) viewHolder.findView(R.id.doctor_photo);
        TextView tv_question_im_chat= (TextView) viewHolder.findView(R.id.tv_question_im_chat);
        TextView tv_consult_doctor_wish = (TextView) viewHolder.findView(R.id.tv_consult_doctor_wish);
        TextView tv_doctor_name = (TextView) viewHolder.findView(R.id.doctor_txt);
        TextView tv_floor = (TextView) viewHolder.findView(R.id.flor_txt);
        TextView tv_time = (TextView) viewHolder.findView(R.id.time_txt);
        final IRecyclerView rv_comment_list = (IRecyclerView) viewHolder.findView(R.id.rv_question_reply_comment_list);

        TextView tv_praise_num = (TextView) viewHolder.findView(R.id.tv_question_praise_num);
        RelativeLayout interrogation_layout = (RelativeLayout) viewHolder.findView(R.id.interrogation_layout);
        TextView interrogationTableBg = (TextView) viewHolder.findView(R.id.interrogation_table_bg);
        ImageView img_question_reply_list = (ImageView) viewHolder.findView(R.id.img_question_reply_list);
        ImageView img_question_reply = (ImageView) viewHolder.findView(R.id.img_question_reply);

        TextView tv_desc_short = (TextView) viewHolder.findView(R.id.tv_desc_long);

        // Tinted once with the primary colour and reused by every later bind.
        if (interrogationDrawable == null) {
            interrogationDrawable = getTintedDrawable(context, R.drawable.interrogation_table, R.color.colorPrimary);
        }
        interrogationTableBg.setCompoundDrawablesWithIntrinsicBounds(interrogationDrawable, null, null, null);


        if (commentDrawable == null) {
            commentDrawable = getTintedDrawable(context, R.drawable.pinglun_p, R.color.colorPrimary);
        }
        img_question_reply_list.setImageDrawable(commentDrawable);

        if (replyDrawable == null) {
            replyDrawable = getTintedDrawable(context, R.drawable.huifu_p, R.color.colorPrimary);
        }
        img_question_reply.setImageDrawable(replyDrawable);

        if (praiseDrawable == null) {
            praiseDrawable = getTintedDrawable(context, R.drawable.icon_bunengdianzan, R.color.colorPrimary);
        }
        tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(praiseDrawable, null, null, null);

        QuestionReply reply = (QuestionReply) getItem(position);

        // Contact buttons show only when the author has a doctor role, the viewer is either the
        // asker or not a doctor, and the author is not the asker. A null author hides them.
        PostAuthorInfo authorInfo = reply.getAuthorInfo();
        // 作者是医生或专家、当前用户是提问者或非医生、且作者不是提问者时才显示聊天和送心意
        boolean hideContact;
        if (authorInfo != null) {
            User user = UserSession.getUser(context);
            hideContact = !(QuestionPermission.isDoctorRole(authorInfo.getUserType(), authorInfo.getMemberMark())
                    && (TextUtils.equals(user.getId(), currentUserId) || !QuestionPermission.isDoctorUser(user))
                    && !TextUtils.equals(currentUserId, authorInfo.getUserId()));
        } else {
            hideContact = true;
        }
        if (hideContact) {
            tv_question_im_chat.setVisibility(View.GONE);
            tv_consult_doctor_wish.setVisibility(View.GONE);
        } else {
            tv_question_im_chat.setVisibility(View.VISIBLE);
            tv_question_im_chat.setTag(authorInfo);
            tv_question_im_chat.setOnClickListener(this);

            if (imChatDrawable == null) {
                imChatDrawable = getTintedDrawable(context, R.drawable.ic_im_chat, R.color.colorPrimary);
            }
            tv_question_im_chat.setCompoundDrawablesWithIntrinsicBounds(imChatDrawable, null, null, null);

            tv_consult_doctor_wish.setVisibility(View.VISIBLE);
            tv_consult_doctor_wish.setTag(authorInfo);
            tv_consult_doctor_wish.setOnClickListener(this);


            if(giftDrawable==null){
                giftDrawable = getTintedDrawable(context, R.drawable.icon_songlliwu, R.color.colorPrimary);
            }
            tv_consult_doctor_wish.setCompoundDrawablesWithIntrinsicBounds(null,giftDrawable,null,null);
        }
        // Whatever hideContact decided, the chat button is hidden here; only the gift button keeps
        // the visibility chosen above.
        tv_question_im_chat.setVisibility(View.GONE);


        String name = "";
        String headUrl = null;
        String authorGender = null;
        try {
            authorGender = authorInfo.getAuthorGender();
        } catch (Exception e) {
        }
        // When canContactAuthor is true, the author is masked: the name becomes the role label,
        // prefixed with "其他" if the viewer is logged in, the portrait is a gender placeholder, and
        // the portrait is disabled so it ignores clicks.
        if (QuestionPermission.canContactAuthor(context, authorInfo, currentUserId)) {
            String roleLabel = QuestionRequests.getRoleLabel(context);
            name = UserSession.isLogin(context) ? "其他" + roleLabel : roleLabel;
            setHeadImageByGender(authorGender, img_portrait);
            img_portrait.setEnabled(false);
        } else {
            img_portrait.setTag(authorInfo);
            img_portrait.setOnClickListener(this);
            img_portrait.setEnabled(true);
            // The real name and the "default" entry of the head image map are used; a missing
            // author, map or entry falls back to the gender placeholder.
            try {
                name = authorInfo.getUserName();
            } catch (Exception e) {
            }
            try {
                headUrl = authorInfo.getHeadSpecImageMap().get("default");
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(headUrl)) {
                setHeadImageByGender(authorGender, img_portrait);
            } else {
                ImageLoaderManager.getInstance().displayImage(headUrl, img_portrait);
            }
        }
        tv_doctor_name.setText(name);
        // A null or missing floor is caught and left at 0. Any floor of 0 or less gives a blank
        // label; floor 3 shows "3楼".
        int floor = 0;
        try {
            floor = reply.getFloor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_floor.setText(floor > 0 ? floor + "楼" : "");

        // Trimmed content, or "" when the content is null; the position tag lets a click open the
        // full text.
        String content = null;
        try {
            content = reply.getContent().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        content = TextUtils.isEmpty(content) ? "" : content;
        tv_desc_short.setTag(position);
        tv_desc_short.setText(content);
        tv_desc_short.setOnClickListener(this);

        String time = "";
        try {
            Date date = reply.getCreateDate();
            time = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_time.setText(time);

        // A new nested adapter is created on every bind, with paging and refresh turned off. The
        // list is shown only when it has items.
        QuestionReplyCommentRvAdapter commentRvAdapter = new QuestionReplyCommentRvAdapter(context,currentUserId);
        rv_comment_list.setAdapter(commentRvAdapter);
        rv_comment_list.setEnableLoadMore(false);
        rv_comment_list.setEnableRefresh(false);
        commentRvAdapter.setItems(reply.getReplies());
        if (commentRvAdapter.getItemCount() > 0) {
            rv_comment_list.setVisibility(View.VISIBLE);
        } else {
            rv_comment_list.setVisibility(View.GONE);
        }

        // Toggles the nested list for this row only; the next bind resets it by the item-count
        // rule.
        img_question_reply_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rv_comment_list.getVisibility() == View.VISIBLE) {
                    rv_comment_list.setVisibility(View.GONE);
                } else {
                    rv_comment_list.setVisibility(View.VISIBLE);
                }
            }
        });

        /*
        用户回复问卷内容！
         */
        interrogationTableBg.setTag(null);
        // The tag was just cleared, so a hidden questionnaire on a recycled row cannot be opened;
        // only the visible path sets the position tag again.
        if (!QuestionPermission.canViewReplyAnswer(context, (QuestionReply) getItem(position), currentUserId)) {
            interrogation_layout.setVisibility(View.GONE);
        } else {
            interrogation_layout.setVisibility(View.VISIBLE);
            DiagnoseQuestionnaire diagnoseQuestionnaire = ((QuestionReply) getItem(position)).getQuestionnaire();

            // A null answered or read flag is caught and taken as false. The label first says
            // filled or not; an answered questionnaire's label is then replaced by the doctor-read
            // state. Example: answered true and doctorRead false gives the title followed by
            // "(医生未读)".
            boolean isDiaFinished = false;
            try {
                isDiaFinished = diagnoseQuestionnaire.getAnswerd();
            } catch (Exception e) {
            }
            interrogationTableBg.setText(isDiaFinished ?
                    diagnoseQuestionnaire.getTitle() + "(已填写)" : diagnoseQuestionnaire.getTitle() + "(未填写)");
            boolean isDiaRead = false;
            try {
                isDiaRead = diagnoseQuestionnaire.getDoctorRead();
            } catch (Exception e) {
            }
            if (isDiaFinished) {
                interrogationTableBg.setText(isDiaRead ?
                        diagnoseQuestionnaire.getTitle() + "(医生已读)" : diagnoseQuestionnaire.getTitle() + "(医生未读)");
            }
            interrogationTableBg.setTag(position);
            interrogationTableBg.setOnClickListener(this);
        }

        // 专家赞数量显示
        if (QuestionPermission.isDoctorAuthor(authorInfo)) {
            tv_praise_num.setVisibility(View.VISIBLE);
            String praiseNum = "";
            try {
                praiseNum = "" + reply.getStatus().getPraiseNum();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_praise_num.setText(praiseNum);
        } else {
            tv_praise_num.setVisibility(View.GONE);
        }
        // Whether the count can be clicked is decided apart from its visibility: only for
        // isOtherAuthor is it enabled and given the position tag.
        if (QuestionPermission.isOtherAuthor(context, authorInfo)) {
            tv_praise_num.setEnabled(true);
            tv_praise_num.setTag(position);
            tv_praise_num.setOnClickListener(this);
        } else {
            tv_praise_num.setEnabled(false);
        }

        // The reply button is always wired; who may reply is checked in onClick.
        img_question_reply.setTag(position);
        img_question_reply.setOnClickListener(this);
    }

    /**
     * Returns the logged-in user's id, or the visitor id when nobody is logged in; used by the
     * praise and reply commands.
     */
    final String getCurrentUserId(){
        String userId;
        if (UserSession.isLogin(context)) {
            userId = UserSession.getUser(context).getId();
        } else {//用户未登录时使用游客id
            userId = VisitorSession.getVisitorId(context);
        }
        return userId;
    }

    /**
     * 设置赠送心意的监听
     * @param listener
     */
    public void setOnWishWindowListener(WorkerSelectListener listener) {
        // Replaces any earlier listener; passing null makes gift clicks do nothing after the login
        // check.
        this.wishListener = listener;
    }

    /**
     * Receives the worker built from the tapped author's info; only its name, head image map and
     * id are filled.
     */
    public interface WorkerSelectListener{
        void onWorkerSelected(MedicalWorker worker);
    }

}
