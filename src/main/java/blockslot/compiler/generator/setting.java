/*
 * Serves task-related "setting#..." signatures. Two of them return Observable<Boolean> built from
 * PostEngine POST results mapped through TaskCompletionPredicates. The other two create and then
 * show a TaskHintDialog. Call order matters for the dialog: "setting#gzhTaskDialog" returns a
 * dialog, and that dialog must later be passed as targetObj to "setting#gzhTaskDialogShow".
 * Unmatched signatures return null.
 */
package blockslot.compiler.generator;

import io.reactivex.Observable;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.setting.task.TaskCompletionPredicates;
import com.calvera.task.dialog.TaskHintDialog;
import com.calvera.task.model.command.ReceiveUserTaskRewardCmd;
import com.calvera.task.model.qo.UserTaskProgressQO;

public class setting {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    switch (methodSignature) {
      case "setting#getTaskGZHObservable":
        obj = getTaskGZHObservable(args);
        break;
      case "setting#getTaskProgressObservable":
        obj = getTaskProgressObservable(args);
        break;
      case "setting#gzhTaskDialog":
        obj = newInstance(args);
        break;
      case "setting#gzhTaskDialogShow":
        // targetObj is cast to TaskHintDialog, so passing another type throws ClassCastException;
        // a null targetObj fails inside gzhTaskDialogShow when its fields are read.
        gzhTaskDialogShow((TaskHintDialog) targetObj, args);
        break;
    }
    return obj;
  }

  private static Observable<Boolean> getTaskGZHObservable(Object... args) {
    Class[] parameterTypes = new Class[]{};
    BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    // Posts an empty command, and TaskCompletionPredicates.TaskFinishedMapper turns the response into a Boolean.
    return PostEngine.getNetPOSTResultObservable("/usertask/query/gzh", new ReceiveUserTaskRewardCmd())
        .map(new TaskCompletionPredicates.TaskFinishedMapper());
  }

  private static Observable<Boolean> getTaskProgressObservable(Object... args) {
    Class[] parameterTypes = new Class[]{};
    BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    UserTaskProgressQO progressQO = new UserTaskProgressQO();
    // RESULT_TYPE_UNIQUE and the literal "all" are sent unchanged; AllStepsFinishedMapper then
    // reduces the POST result to a single Boolean.
    progressQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
    progressQO.setSystematicOrDailyOrAll("all");
    return PostEngine.getNetPOSTResultObservable("/usertask/query/progress", progressQO)
        .map(new TaskCompletionPredicates.AllStepsFinishedMapper());
  }

  private static TaskHintDialog newInstance(Object... args) {
    // The arguments must be a View followed by an Activity. gzhTaskDialogShow later reads the
    // dialog's anchorView and activity fields.
    Class[] parameterTypes = new Class[]{View.class, Activity.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    View view = (View) realParameters[0];
    Activity activity = (Activity) realParameters[1];
    return new TaskHintDialog(view, activity);
  }

  private static void gzhTaskDialogShow(TaskHintDialog hintDialog, Object... args) {
    Class[] parameterTypes = new Class[]{};
    BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    // The dialog is shown centred with zero x and y offset relative to anchorView. Then the
    // activity window is dimmed to alpha 0.2, and nothing in this class restores that alpha.
    hintDialog.showAtLocation(hintDialog.anchorView, Gravity.CENTER, 0, 0);
    WindowUtils.setWindowAlpha(0.2f, hintDialog.activity);
  }
}
