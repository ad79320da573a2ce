/*
 * Maps signature strings of the form "group#name" to static factories for the group screens. Each
 * factory either returns a fragment class or builds a new fragment instance. invoke switches on
 * the exact signature and passes the varargs to the matching private method. That method hands a
 * Class[] of expected types, together with the raw args, to
 * BlockslotParameterUtils.getRealParameters and reads the typed values by index. An unmatched
 * signature leaves the result null.
 */
package blockslot.compiler.generator;

import android.os.Bundle;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.group.ui.fragment.GroupDetailFragment;
import com.calvera.group.ui.fragment.PostListFragment;
import com.calvera.group.ui.home.GroupEntryFragment;
import com.calvera.group.ui.home.GroupSubFragment;

public class group {
  /**
   * A null methodSignature throws NullPointerException, because a switch on a String calls
   * hashCode on it. Callers cast the returned Object to the type the chosen factory declares.
   */
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "group#getGroupMainFragment":
        obj = getGroupMainFragment(args);
        break;
      case "group#getGroupListFragment":
        obj = getGroupListFragment(args);
        break;
      case "group#getPostListFragment":
        obj = getPostListFragment(args);
        break;
      case "group#getGroupDetailFragment":
        obj = getGroupDetailFragment(args);
        break;
    }
    return obj;
  }

  /**
   * Returns the class itself rather than an instance, with an empty parameter list, unlike the
   * other three factories here.
   */
  private static Class getGroupMainFragment(Object... args) {
    Class[] parameterTypes = new Class[]{};
    BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    return GroupEntryFragment.class;
  }

  private static BaseLogicFragment getGroupListFragment(Object... args) {
    Class[] parameterTypes = new Class[]{};
    BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    return new GroupSubFragment();
  }

  private static BaseDataPageViewFragment getPostListFragment(Object... args) {
    Class[] parameterTypes = new Class[]{Bundle.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    // Index 0 lines up with the single Bundle.class entry in parameterTypes;
    // getGroupDetailFragment repeats this pattern for GroupDetailFragment.
    Bundle bundle = (Bundle) realParameters[0];
    PostListFragment postListFragment = new PostListFragment();
    postListFragment.setArguments(bundle);
    return postListFragment;
  }

  private static BaseDataPageViewFragment getGroupDetailFragment(Object... args) {
    Class[] parameterTypes = new Class[]{Bundle.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    Bundle bundle = (Bundle) realParameters[0];
    GroupDetailFragment groupDetailFragment = new GroupDetailFragment();
    groupDetailFragment.setArguments(bundle);
    return groupDetailFragment;
  }
}
