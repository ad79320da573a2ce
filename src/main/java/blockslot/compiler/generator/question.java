/*
 * Routes "question#..." signatures to factories and helpers for the question feature. Some build
 * list fragments, with QuestionListFragment created three times and told apart by a
 * "question_type" Bundle value. Others create a QuestionListAdapter, read from it or update it.
 * The rest post queries through PostEngine or QuestionRequests that answer through wrapped
 * listeners. updateQuestionAdapterUser and getHotQuestionId cast their BaseListAdapter argument to
 * QuestionListAdapter, so they expect the adapter getQuestionAdapter produced. Unknown signatures
 * return null.
 */
package blockslot.compiler.generator;

import android.content.Context;
import android.os.Bundle;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.question.QuestionPermission;
import com.calvera.question.QuestionRequests;
import com.calvera.question.QuestionUrls;
import com.calvera.question.adapter.QuestionListAdapter;
import com.calvera.question.callback.QuestionListeners;
import com.calvera.question.callback.QuestionPageListeners;
import com.calvera.question.model.entity.Question;
import com.calvera.question.model.qo.QuestionQO;
import com.calvera.question.model.qo.QuestionReplyRecordQO;
import com.calvera.question.ui.FavoriteQuestionFragment;
import com.calvera.question.ui.fragment.QuestionHotFragment;
import com.calvera.question.ui.fragment.QuestionListFragment;

public class question {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    // Four cases are void (checkBooleanDoctorHelpedUser, checkQuestionIsRemoved,
    // getQuestionPageHotData, updateQuestionAdapterUser) and leave obj null.
    // hasReplyQuestionPermission's boolean is boxed to Boolean.
    switch (methodSignature) {
      case "question#checkBooleanDoctorHelpedUser":
        checkBooleanDoctorHelpedUser(args);
        break;
      case "question#checkQuestionIsRemoved":
        checkQuestionIsRemoved(args);
        break;
      case "question#getFavoriteQuestionFragment":
        obj = getFavoriteQuestionFragment(args);
        break;
      case "question#getLatestQuestionFragment":
        obj = getLatestQuestionFragment(args);
        break;
      case "question#getNoReplyQuestionFragment":
        obj = getNoReplyQuestionFragment(args);
        break;
      case "question#getRecommendQuestionFragment":
        obj = getRecommendQuestionFragment(args);
        break;
      case "question#getQuestionAdapter":
        obj = getQuestionAdapter(args);
        break;
      case "question#getQuestionPageHotFragment":
        obj = getQuestionPageHotFragment(args);
        break;
      case "question#getQuestionPageHotData":
        getQuestionPageHotData(args);
        break;
      case "question#updateQuestionAdapterUser":
        updateQuestionAdapterUser(args);
        break;
      case "question#getHotQuestionId":
        obj = getHotQuestionId(args);
        break;
      case "question#hasReplyQuestionPermission":
        obj = hasReplyQuestionPermission(args);
        break;
    }
    return obj;
  }

  private static void checkBooleanDoctorHelpedUser(Object... args) {
    // The order matters and is easy to swap: the question author's user id comes first, then the
    // user id, then the listener.
    Class[] parameterTypes = new Class[]{String.class, String.class, NetResponseListener.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    String questionUserId = (String) realParameters[0];
    String userId = (String) realParameters[1];
    NetResponseListener listener = (NetResponseListener) realParameters[2];
    // 查看有没有此医生的回复，判断用户是否被医生帮助过。
    QuestionReplyRecordQO qo = new QuestionReplyRecordQO();
    // RESULT_TYPE_COUNT asks for a count rather than records. CountToBooleanListener wraps the
    // caller's listener, so the caller sees the adapted result, not the raw response.
    qo.setResultType(BaseQO.RESULT_TYPE_COUNT);
    qo.setUserId(userId);
    qo.setQuestionAuthorUserId(questionUserId);
    PostEngine.requestObject(QuestionUrls.replyRecordQuery, qo, new QuestionListeners.CountToBooleanListener(listener));
  }

  private static void checkQuestionIsRemoved(Object... args) {
    // No listener is taken; the outcome is handled entirely by RemovedCheckListener, using the
    // context and question id given here.
    Class[] parameterTypes = new Class[]{Context.class, String.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    Context context = (Context) realParameters[0];
    String questionId = (String) realParameters[1];
    //  验证问题是否被删除
    QuestionQO questionQO = new QuestionQO();
    questionQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
    questionQO.setFetchImages(true);
    questionQO.setFetchCollectStatus(true);
    questionQO.setFetchReplyUsers(true);
    questionQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
    questionQO.setId(questionId);
    // Switching to the application context keeps the pending request from holding the caller's
    // Activity reachable. context must be non-null, or this line throws.
    context = context.getApplicationContext();
    PostEngine.requestObject(QuestionUrls.questionQuery, questionQO, new QuestionListeners.RemovedCheckListener(context, questionId));
  }

  private static BaseLogicFragment getFavoriteQuestionFragment(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    BaseLogicFragment baseLogicFragment = new FavoriteQuestionFragment();
    return baseLogicFragment;
  }

  private static BaseDataFragment getLatestQuestionFragment(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    // The three list factories build the same QuestionListFragment and differ only in the
    // "question_type" string: "type_latest" here, "type_no_reply" and "type_recommend" below. This
    // one alone is declared as BaseDataFragment.
    BaseDataFragment<IAdapter<Question>, Question> fragment = new QuestionListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("question_type", "type_latest");
    fragment.setArguments(bundle);
    return fragment;
  }

  private static BaseLogicFragment getNoReplyQuestionFragment(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    BaseLogicFragment fragment = new QuestionListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("question_type", "type_no_reply");
    fragment.setArguments(bundle);
    return fragment;
  }

  private static BaseLogicFragment getRecommendQuestionFragment(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    BaseLogicFragment fragment = new QuestionListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("question_type", "type_recommend");
    fragment.setArguments(bundle);
    return fragment;
  }

  private static BaseListAdapter getQuestionAdapter(Object... args) {
    Class[] parameterTypes = new Class[]{Context.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    Context context = (Context) realParameters[0];
    // The adapter receives the session user read at creation time; updateQuestionAdapterUser can
    // replace it later.
    return new QuestionListAdapter(context, UserSession.getUser(context));
  }

  private static BaseLogicFragment getQuestionPageHotFragment(Object... args) {
    Class[] parameterTypes = new Class[]{};
    BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    BaseLogicFragment baseLogicFragment = new QuestionHotFragment();
    return baseLogicFragment;
  }

  private static void getQuestionPageHotData(Object... args) {
    // Integer.TYPE marks a primitive int. The (int) cast below unboxes it, so a null page number
    // throws NullPointerException.
    Class[] parameterTypes = new Class[]{Integer.TYPE, BaseListAdapter.class, NetResponseListener.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    int pageNo = (int) realParameters[0];
    BaseListAdapter adapter = (BaseListAdapter) realParameters[1];
    NetResponseListener listener = (NetResponseListener) realParameters[2];
    // The page result goes through AdapterPageListener, which receives both the adapter and the
    // caller's listener; nothing is returned synchronously.
    QuestionRequests.requestQuestionPage(pageNo, new QuestionPageListeners.AdapterPageListener(adapter, listener));
  }

  private static void updateQuestionAdapterUser(Object... args) {
    Class[] parameterTypes = new Class[]{User.class, BaseListAdapter.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    User user = (User) realParameters[0];
    // Any BaseListAdapter other than a QuestionListAdapter makes this cast throw
    // ClassCastException.
    QuestionListAdapter adapter = (QuestionListAdapter) realParameters[1];
    // Only the field is replaced; this method makes no call on the adapter afterwards.
    adapter.user = user;
  }

  private static String getHotQuestionId(Object... args) {
    // The argument order is adapter first, then the primitive int position, the reverse of
    // getQuestionPageHotData's order.
    Class[] parameterTypes = new Class[]{BaseListAdapter.class, Integer.TYPE};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    BaseListAdapter adapter = (BaseListAdapter) realParameters[0];
    int position = (int) realParameters[1];
    // position is passed straight to QuestionListAdapter.getItem, and only the id of the returned
    // Question is handed back.
    Question question = ((QuestionListAdapter) adapter).getItem(position);
    return question.getId();
  }

  private static boolean hasReplyQuestionPermission(Object... args) {
    Class[] parameterTypes = new Class[]{User.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    User user = (User) realParameters[0];
    // The decision rests entirely on QuestionPermission.isDoctorUser for the given user.
    return QuestionPermission.isDoctorUser(user);
  }


}
