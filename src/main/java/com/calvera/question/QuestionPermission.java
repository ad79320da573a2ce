/*
 * Decides what the current viewer of the question module may do: edit a question, contact an
 * author, or see a reply's questionnaire answers. The viewer is the logged-in user from
 * UserSession, or the visitor id from VisitorSession when nobody is logged in. All role tests go
 * through isDoctorRole, so a change there moves every doctor-based rule at once. Missing entities
 * are tolerated by catching exceptions on getter chains and treating the unreadable value as null.
 */
package com.calvera.question;

import android.content.Context;
import android.text.TextUtils;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.question.model.entity.PostAuthorInfo;
import com.calvera.question.model.entity.Question;
import com.calvera.question.model.entity.QuestionReply;

/**
 * 问题权限管理类
 */
public final class QuestionPermission {


    /**
     * 是否是当前访问用户(登录用户或游客)
     */
    public static boolean isLoginUser(Context context, String authUserId) {
        // Picks the id to compare: the logged-in user's id, or the visitor id when no user is
        // logged in.
        String loginUserId = UserSession.isLogin(context) ? UserSession.getUser(context).getId() : VisitorSession.getVisitorId(context);
        // The non-empty test keeps two missing ids from matching: with both ids null
        // TextUtils.equals returns true, yet the result is false.
        return TextUtils.equals(loginUserId, authUserId) && !TextUtils.isEmpty(authUserId);
    }

    /**
     * 是否是提问的用户本人
     */
    public static boolean isQuestionAuthor(Context context,Question question) {
        String authUserId = null;
        // A null question or author info throws here; authUserId stays null and isLoginUser then
        // returns false.
        try {
            authUserId = question.getAuthorInfo().getUserId();
        } catch (Exception e) {
        }
        return isLoginUser(context,authUserId);
    }

    /**
     * 是否有权限编辑问题
     */
    public static boolean canEditQuestion(Context context,Question question) {
        User loginUser = UserSession.getUser(context);
        // Either the question's author or any doctor-role user may edit, whether or not that
        // doctor wrote the question.
        return isQuestionAuthor(context,question) || isDoctorUser(loginUser);
    }

    /**
     * 当前用户是医生且不是提问者
     */
    public static boolean isDoctorNotAuthor(Context context,Question question) {
        User loginUser = UserSession.getUser(context);
        // Exact opposite of the author branch of canEditQuestion: a doctor who wrote the question
        // gets false.
        return !isQuestionAuthor(context,question) && isDoctorUser(loginUser);
    }

    /**
     * 是否有权限联系作者
     */
    public static boolean canContactAuthor(Context context,PostAuthorInfo authorInfo,String userIdToVerify) {
        User loginUser = UserSession.getUser(context);
        // Defaults stand when author info or a field is null, because the trim call then throws;
        // trimming means a padded value such as " doctor " still counts as a doctor role.
        String userType = "";
        String memberMark = null;
        try {
            userType = authorInfo.getUserType().trim();
        } catch (Exception e) {
        }
        try {
            memberMark = authorInfo.getMemberMark().trim();
        } catch (Exception e) {
        }

        boolean isDoctorAuthor = isDoctorRole(userType,memberMark);
        // 不是医生类型作者不联系
        if (!isDoctorAuthor) {
            return false;
        }
        // 是当前用户不联系
        if (TextUtils.equals(loginUser.getId(),userIdToVerify)) {
            return false;
        }
        // 作者用户是医生类型,游客就联系
        if (!UserSession.isLogin(context)) {
            return true;
        }
        // 登录用户不是医生不联系
        if (!isDoctorUser(loginUser)) {
            return false;
        }
        // 是否是登录用户本人
        String loginUserToVerify = null;
        try {
            loginUserToVerify = authorInfo.getUserId();
        } catch (Exception e) {
        }
        return !TextUtils.equals(loginUser.getId(),loginUserToVerify) || TextUtils.isEmpty(loginUserToVerify);
    }

    /**
     * 是否医生作者
     */
    public static boolean isDoctorAuthor(PostAuthorInfo authorInfo) {
        // Uses the raw, untrimmed fields, unlike canContactAuthor, so " doctor" with a leading
        // space does not count here.
        return authorInfo != null && isDoctorRole(authorInfo.getUserType(), authorInfo.getMemberMark());
    }

    /**
     * 是否是非当前用户的其它作者
     */
    public static boolean isOtherAuthor(Context context,PostAuthorInfo authorInfo) {
        boolean isDoctorAuthor = isDoctorAuthor(authorInfo);

        if (!isDoctorAuthor) {
            return false;
        }

        User loginUser = UserSession.getUser(context);
        String loginUserId = loginUser.getId();
        // Visitors are compared by visitor id instead of the session user's id.
        if (!UserSession.isLogin(context)) {
            loginUserId = VisitorSession.getVisitorId(context);
        }
        String authorUserId = null;
        try {
            authorUserId = authorInfo.getUserId();
        } catch (Exception e) {
        }

        // True when the ids differ or the viewer has no id; e.g. viewer "v1" and author "a1" give
        // true, matching ids give false, an empty viewer id gives true.
        return !TextUtils.equals(loginUserId, authorUserId) || TextUtils.isEmpty(loginUserId);
    }

    /**
     * 是否有查看回复答案权限
     */
    public static boolean canViewReplyAnswer(Context context,QuestionReply reply,String authUserId) {
        // Without a questionnaire there is no answer to show.
        if (reply == null || reply.getQuestionnaire() == null) {
            return false;
        }
        // 是否是回复登录用户
        if (isLoginUser(context,authUserId)) {
            return true;
        }
        // From here the viewer is not authUserId, so only doctor-role users can still get true.
        User loginUser = UserSession.getUser(context);

        String loginUserId = loginUser.getId();

        if (!UserSession.isLogin(context)) {
            loginUserId = VisitorSession.getVisitorId(context);
        }
        String replyUserId = null;
        try {
            replyUserId = reply.getAuthorInfo().getUserId();
        } catch (Exception e) {
        }

        String showPermission = null;
        try {
            showPermission = reply.getQuestionnaire().getAnswerShowPermission();
        } catch (Exception e) {
        }

        // Non-doctor viewers fall through to false; an empty or unreadable reply author id never
        // satisfies the second test.
        if (isDoctorUser(loginUser)) {
            // 答案向全部医生公开
            if (TextUtils.equals(showPermission,"all_doctor")) {
                return true;
            }

            // 回答向发表者(登陆用户)公开
            if (TextUtils.equals(loginUserId, replyUserId) && !TextUtils.isEmpty(replyUserId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是医生用户
     */
    public static boolean isDoctorUser(User user) {
        return user == null ?false:isDoctorRole(user.getUserType(),user.getMemberMark());
    }

    /**
     * 是否是医生角色
     */
    public static boolean isDoctorRole(String userType,String memberMark) {
        // Exact, case-sensitive matches; null values match nothing, so isDoctorRole(null, null) is
        // false.
        boolean isTypeDoctor = TextUtils.equals(userType, "doctor") ||
                TextUtils.equals(userType, "medical_worker");
        return isTypeDoctor || TextUtils.equals(memberMark, "director");
    }
}
