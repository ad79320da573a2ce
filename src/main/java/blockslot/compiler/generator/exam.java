package blockslot.compiler.generator;

import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.exam.fragment.ExamJoinListFragment;
import com.calvera.exam.offline.fragment.ExamMainFragment;

/**
 * Dispatch for the "exam" module: the offline exam sign-up list and the practice list, as pages
 * of another module's screen (the caller sets their "skill_id" argument); unknown signatures
 * return null.
 */
public class exam {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "exam#getOfflineExamJoinFragment":
        obj = getOfflineExamJoinFragment();
        break;
      case "exam#getOfflineExamFragment":
        obj = getOfflineExamFragment();
        break;
    }
    return obj;
  }

  private static BaseDataFragment getOfflineExamJoinFragment() {
    return new ExamJoinListFragment();
  }

  private static BaseLogicFragment getOfflineExamFragment() {
    return new ExamMainFragment();
  }
}
