/*
 * Answers "school#getFavoriteSchoolFragment" with a new FavoriteSchoolFragment; any other
 * signature returns null.
 */
package blockslot.compiler.generator;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.school.ui.ui.FavoriteSchoolFragment;

public class school {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "school#getFavoriteSchoolFragment":
        obj = getFavoriteSchoolFragment(args);
        break;
    }
    return obj;
  }

  /**
   * No arguments are expected, and a fresh fragment instance is created on each call.
   */
  private static BaseLogicFragment getFavoriteSchoolFragment(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    return new FavoriteSchoolFragment();
  }
}
