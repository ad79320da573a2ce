package blockslot.compiler.generator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.membership.message.data.model.qo.MsgAdviceQO;

/**
 * Dispatch for the "MemberMessage" slots of the membership module; unknown signatures return
 * null.
 */
public class MemberMessage {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      // 未读通知数
      case "MemberMessage#getUnreadMessageNum":
        obj = getUnreadMessageNum(args);
        break;
    }
    return obj;
  }

  /**
   * Expects the user id; the observable counts that user's notices not read yet, on the main
   * thread.
   */
  private static Observable<Integer> getUnreadMessageNum(Object... args) {
    Class[] parameterTypes = new Class[]{String.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    MsgAdviceQO qo = new MsgAdviceQO();
    qo.setUserId((String) realParameters[0]);
    qo.setUserRead(false);
    qo.setResultType(BaseQO.RESULT_TYPE_COUNT);
    return PostEngine.getDataObservable("/msgAdvice/query/advice", qo, Integer.class)
        .observeOn(AndroidSchedulers.mainThread());
  }
}
