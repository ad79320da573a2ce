package blockslot.compiler.generator;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baseresource.common.pay.PayNavigator;
import com.calvera.cmpt.pay.PayLauncher;

/**
 * Dispatch for the "ToPay" slots, served by the payment component; an unknown signature returns
 * null.
 */
public class ToPay {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "ToPay#getInstance":
        obj = getInstance(args);
        break;
    }
    return obj;
  }

  /**
   * Takes no arguments; every call returns the same launcher.
   */
  private static PayNavigator getInstance(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    return PayLauncher.getInstance();
  }
}
