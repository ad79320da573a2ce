/*
 * Starts an asynchronous member-status request for "member#getMemberState". The caller's user id
 * goes into a SocietyMemberQO, and the caller's listener is wrapped for the reply. invoke returns
 * null here, so any result reaches the caller only through that listener.
 */
package blockslot.compiler.generator;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.membership.api.MembershipUrls;
import com.calvera.membership.check.MembershipStatusChecker.MemberStatusListener;
import com.calvera.membership.model.qo.SocietyMemberQO;

public class member {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      // 获取用户的成员状态
      case "member#getMemberState":
        // obj is not assigned on this path, so invoke returns null and the caller must wait for
        // the listener.
        checkAndGetMemberById(args);
        break;
    }
    return obj;
  }


  /**
   * Expects a user id and a listener; the request also asks for title data, and the response
   * reaches the listener through MemberStatusListener.
   */
  private static void checkAndGetMemberById(Object... args) {
    Class[] parameterTypes = new Class[]{String.class, NetResponseListener.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    String userId = (String) realParameters[0];
    NetResponseListener listener = (NetResponseListener) realParameters[1];
    // The query object carries the user id from argument 0; argument 1 must be a
    // NetResponseListener, matching parameterTypes order.
    SocietyMemberQO qo = new SocietyMemberQO();
    qo.setUserId(userId);
    qo.setFetchTitle(true);
    PostEngine.requestObject(MembershipUrls.memberStatusUrl, qo, new MemberStatusListener(listener));
  }
}
