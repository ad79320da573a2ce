/*
 * Builds a LearningListFragment for the signature "learning#getLearningListFragment", with the
 * caller's Bundle as its arguments; other signatures return null.
 */
package blockslot.compiler.generator;

import android.os.Bundle;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.learning.ui.fragment.LearningListFragment;

public class learning {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "learning#getLearningListFragment":
        obj = getLearningListFragment(args);
        break;
    }
    return obj;
  }

  private static BaseLogicFragment getLearningListFragment(Object... args) {
    Class[] parameterTypes = new Class[]{Bundle.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    // Position 0 corresponds to Bundle.class in parameterTypes, so the caller's first argument
    // must be the Bundle.
    Bundle arg = (Bundle) realParameters[0];
    LearningListFragment fragment = new LearningListFragment();
    fragment.setArguments(arg);
    return fragment;
  }
}
