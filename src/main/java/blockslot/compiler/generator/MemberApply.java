package blockslot.compiler.generator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.count.ApplyCountMapper;
import com.calvera.membership.model.qo.SocietyApplyJoinRecordQO;

/**
 * Dispatch for the "MemberApply" slots of the membership module; unknown signatures return null.
 */
public class MemberApply {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      // 未审核的入会申请数
      case "MemberApply#getUncheckedRecordNumber":
        obj = getUncheckedRecordNumber(args);
        break;
    }
    return obj;
  }

  /**
   * Takes no arguments; the observable counts the join records still to be dealt with (created,
   * waiting or approved), on the main thread.
   */
  private static Observable<Integer> getUncheckedRecordNumber(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    SocietyApplyJoinRecordQO qo = new SocietyApplyJoinRecordQO();
    qo.setResultType(BaseQO.RESULT_TYPE_LIST);
    return PostEngine.getNetPOSTResultObservable(MemberApplyApiPaths.queryApplyJoinRecordUrl, qo)
        .map(new ApplyCountMapper())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
