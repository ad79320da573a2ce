/*
 * Exposes user-account operations through one string-keyed entry point: invoke matches a
 * "user#..." key, hands the raw argument array to a private handler, and always returns null. Each
 * handler first passes its arguments through BlockslotParameterUtils.getRealParameters with its
 * expected types, so an argument that is missing or of the wrong type arrives as null or zero
 * rather than failing the cast. Most handlers build a request object and post it with PostEngine,
 * and the result goes only to the listener or callback passed along. The others read session and
 * push-registration state, navigate, or show a dialog, and no state is kept between calls.
 */
package blockslot.compiler.generator;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.command.CreateVisitorCommand;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.bridge.WechatBridge;
import com.calvera.baseresource.base.BaseLogicActivity;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.user.UserPaths;
import com.calvera.user.account.DoctorLoginCallback;
import com.calvera.user.account.VisitorLoginCallback;
import com.calvera.user.ui.pay.point.dialog.PointAwardDialog;
import com.umeng.message.PushAgent;
import mrouter.RouterHolder;

public class user {

  /**
   * A name with no matching case falls to default and does nothing. No handler reads
   * __thisInstance, and the return value is null on every path, so callers get results only
   * through listeners.
   */
  public static Object invoke(String __name, Object __thisInstance, Object... __params) {
    switch (__name) {
      case "user#getUserData": {
        getUserData(__params);
        break;
      }
      case "user#refreshUserInfo": {
        refreshUserInfo(__params);
        break;
      }
      case "user#checkDevId": {
        checkDevId(__params);
        break;
      }
      case "user#visitorRegister": {
        visitorRegister(__params);
        break;
      }
      case "user#showPointAwardWindow": {
        showPointAwardWindow(__params);
        break;
      }
      case "user#accessWXToken": {
        accessWXToken(__params);
        break;
      }
      case "user#loadMedicalWorkerData": {
        loadMedicalWorkerData(__params);
        break;
      }
      default: {
        break;
      }
    }

    return null;
  }

  private static void getUserData(Object... __params) {
    // The type list fixes slot order: userId first, then listener. If a caller passes only a
    // listener, slot 0 finds no String and stays null without consuming it, and slot 1 then
    // matches that same listener.
    Object[] params = BlockslotParameterUtils.getRealParameters(new Class[]{String.class, NetResponseListener.class}, __params);
    java.lang.String userId = (java.lang.String)params[0];
    com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener listener = (com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener)params[1];

    UserQO userQO = new UserQO();
    userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
    userQO.setId(userId);
    PostEngine.requestObject(UserPaths.queryUser, userQO, listener);
  }

  private static void refreshUserInfo(Object... __params) {
    Object[] params = BlockslotParameterUtils.getRealParameters(new Class[]{Context.class, NetResponseListener.class}, __params);
    android.content.Context context = (android.content.Context)params[0];
    com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener listener = (com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener)params[1];

    User currentUser = UserSession.getUser(context);
    // The request needs a stored user with a non-empty id and a logged-in session. Otherwise a
    // toast asks the user to log in and the method returns before any request, so the listener is
    // never called.
    if (currentUser == null || TextUtils.isEmpty(currentUser.getId()) || !UserSession.isLogin(context)) {
      ToastUtils.showToast(context, "请先登录帐号");
      return;
    }

    UserQO userQO = new UserQO();
    userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
    userQO.setId(UserSession.getUser(context).getId());
    new StringBuilder("userQO==").append(JsonUtils.toJson(userQO));

    Context applicationContext = context.getApplicationContext();
    // The callback gets the application context instead of the caller's context, which may be an
    // Activity, so the request does not hold on to it.
    PostEngine.requestObject(UserPaths.queryUser, userQO, new DoctorLoginCallback(applicationContext, listener));
  }

  private static void checkDevId(Object... __params) {
    Object[] params = BlockslotParameterUtils.getRealParameters(new Class[]{Context.class}, __params);
    android.content.Context context = (android.content.Context)params[0];

    PushAgent pushAgent = PushAgent.getInstance(context);
    String deviceId = pushAgent.getRegistrationId();
    // Precondition: the session must hold a user with base info, because this chain has no null
    // checks.
    String userDeviceId = UserSession.getUser(context).getBaseInfo().getDeviceId();

    // TextUtils.equals treats two nulls as equal, so navigation happens only when the push
    // registration id and the stored device id actually differ.
    if (!TextUtils.equals(userDeviceId, deviceId)) {
      RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN_DEVICE_ID_CHANGE, null);
    }
  }

  private static void visitorRegister(Object... __params) {
    Object[] params = BlockslotParameterUtils.getRealParameters(new Class[]{Context.class}, __params);
    android.content.Context context = (android.content.Context)params[0];

    String visitorId = VisitorSession.getVisitorId(context);
    // A visitor is created only when no visitor id is stored, so repeated calls make no further
    // request once one is saved. The response is left entirely to VisitorLoginCallback.
    if (TextUtils.isEmpty(visitorId)) {
      // create visitor
      PushAgent pushAgent = PushAgent.getInstance(context);
      String deviceId = pushAgent.getRegistrationId();
      CreateVisitorCommand command = new CreateVisitorCommand();
      command.setDeviceId(deviceId);
      Context applicationContext = context.getApplicationContext();
      PostEngine.requestObject(UserPaths.createVisitor, command, new VisitorLoginCallback(applicationContext));
    }
  }

  private static void showPointAwardWindow(Object... __params) {
    // A boxed Double fills the double slot. Any other value, such as an Integer 5, fails
    // matchClass and leaves points at 0.0.
    Object[] params = BlockslotParameterUtils.getRealParameters(new Class[]{BaseLogicActivity.class, double.class}, __params);
    com.calvera.baseresource.base.BaseLogicActivity activity = (com.calvera.baseresource.base.BaseLogicActivity)params[0];
    double points = (double)params[1];

    // The calling thread blocks for 200 ms before the dialog is built. If the sleep is
    // interrupted, the stack trace is printed and the dialog is still shown.
    long sleepTime = 200L;
    try {
      Thread.sleep(sleepTime);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    PointAwardDialog dialog = new PointAwardDialog(activity);
    // The double is concatenated as-is, so 5 points display as "5.0".
    dialog.awardText.setText("恭喜你,今日获得" + points + "积分");
    dialog.showAtLocation(dialog.contentView, Gravity.CENTER, 0, 0);
    WindowUtils.setWindowAlpha(0.2F, dialog.activity);
  }

  private static void accessWXToken(Object... __params) {
    Object[] params = BlockslotParameterUtils.getRealParameters(new Class[]{Context.class, String.class, NetResponseListener.class}, __params);
    // The Context slot keeps the positions aligned, but its value is never read; only the code and
    // the listener are used.
    java.lang.String code = (java.lang.String)params[1];
    com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener listener = (com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener)params[2];

    WechatBridge.requestAccessToken(code, listener);
  }

  private static void loadMedicalWorkerData(Object... __params) {
    Object[] params = BlockslotParameterUtils.getRealParameters(new Class[]{String.class, NetResponseListener.class}, __params);
    java.lang.String userId = (java.lang.String)params[0];
    com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener listener = (com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener)params[1];

    // Builds the same unique-result user query as getUserData, with the setters in a different
    // order.
    UserQO userQO = new UserQO();
    userQO.setId(userId);
    userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
    PostEngine.requestObject(UserPaths.queryUser, userQO, listener);
  }
}
