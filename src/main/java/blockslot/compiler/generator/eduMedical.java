package blockslot.compiler.generator;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.edu.api.SocietyApplyApi;

import io.reactivex.Observable;

/**
 * Dispatch for the "eduMedical" module (medical education); an unknown signature returns null.
 */
public class eduMedical {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "eduMedical#schoolAccountCheck":
        obj = schoolAccountCheck(args);
        break;
    }
    return obj;
  }

  /**
   * Takes no arguments; the check is left to the caller to subscribe to.
   */
  private static Observable<Boolean> schoolAccountCheck(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    return SocietyApplyApi.schoolAccountCheck();
  }
}
