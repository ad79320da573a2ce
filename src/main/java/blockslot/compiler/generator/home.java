/*
 * Resolves only "home#getHomeActivityClass" to HomeActivity.class; any other signature makes
 * invoke return null.
 */
package blockslot.compiler.generator;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.home.ui.HomeActivity;

public class home {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "home#getHomeActivityClass":
        obj = getHomeActivityClass(args);
        break;
    }
    return obj;
  }

  /**
   * Hands back the class object, not an instance, and expects no arguments.
   */
  private static Class getHomeActivityClass(Object... args) {
    Class[] parameterTypes = new Class[]{};
    BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    return HomeActivity.class;
  }
}
