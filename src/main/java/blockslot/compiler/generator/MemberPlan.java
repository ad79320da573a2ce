package blockslot.compiler.generator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.membership.plan.model.entity.WorkPlanVO;
import com.calvera.membership.plan.model.qo.WorkPlanQO;

/**
 * Dispatch for the "MemberPlan" slots of the membership module; unknown signatures return null.
 */
public class MemberPlan {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      // 未开始的工作计划数
      case "MemberPlan#getUndoPlanNum":
        obj = getUndoPlanNum(args);
        break;
    }
    return obj;
  }

  /**
   * Takes no arguments; the observable counts the work plans not started yet, on the main thread.
   */
  private static Observable<Integer> getUndoPlanNum(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    WorkPlanQO qo = new WorkPlanQO();
    qo.setStatus(WorkPlanVO.Status.UNDO.name());
    qo.setResultType(BaseQO.RESULT_TYPE_COUNT);
    return PostEngine.getDataObservable("/work_plan/query", qo, Integer.class)
        .observeOn(AndroidSchedulers.mainThread());
  }
}
