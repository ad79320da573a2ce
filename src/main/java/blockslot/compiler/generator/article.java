package blockslot.compiler.generator;

import android.os.Bundle;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.article.ui.fragment.FavoriteArticleFragment;
import com.calvera.baseresource.base.fragment.BaseDataFragment;

/**
 * Dispatch for the "article" module; an unknown signature returns null.
 */
public class article {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "article#getFavoriteArticleFragment":
        obj = getFavoriteArticleFragment(args);
        break;
    }
    return obj;
  }

  /**
   * Expects one Bundle; the new favorites fragment receives it as its arguments unchanged.
   */
  private static BaseDataFragment getFavoriteArticleFragment(Object... args) {
    Class[] parameterTypes = new Class[]{Bundle.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    Bundle arg = (Bundle) realParameters[0];
    FavoriteArticleFragment fragment = new FavoriteArticleFragment();
    fragment.setArguments(arg);
    return fragment;
  }
}
