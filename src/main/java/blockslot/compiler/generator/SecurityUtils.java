package blockslot.compiler.generator;

import blockslot.internal.BlockslotParameterUtils;

/**
 * Dispatch for the "SecurityUtils" slots; an unknown signature returns null.
 */
public class SecurityUtils {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "SecurityUtils#getNetToken":
        obj = getNetToken(args);
        break;
    }
    return obj;
  }

  /**
   * Takes no arguments; the token comes from the native security library.
   */
  private static String getNetToken(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    return com.calvera.security.SecurityUtils.getNetToken();
  }
}
