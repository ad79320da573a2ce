/*
 * Blockslot finds this class by the module name "doctor" and calls invoke, which turns the one
 * known signature into a new favorite-doctors fragment.
 */
package blockslot.compiler.generator;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.doctor.ui.fragment.FavoriteDoctorFragment;

/**
 * Dispatch for the "doctor" module; an unknown signature returns null.
 */
public class doctor {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "doctor#getFavoriteDoctorFragment":
        obj = getFavoriteDoctorFragment(args);
        break;
    }
    return obj;
  }

  /**
   * Takes no arguments; each call builds a new fragment, so callers never share one.
   */
  private static BaseLogicFragment getFavoriteDoctorFragment(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    return new FavoriteDoctorFragment();
  }
}
