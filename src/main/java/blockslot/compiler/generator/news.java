/*
 * Forwards "news#..." signatures to static methods of HomeNewsHelper, which does the actual work.
 * Some calls return an Observable of JSONResultO: checkNewsPushImage and homeNewsObservable.
 * Others take a JSONResultO of that same type and turn it into views, a map list or a popup
 * window. Two more start refreshes that report through a NetResponseListener. Each private method
 * unpacks typed arguments by index from BlockslotParameterUtils.getRealParameters before
 * delegating. Unknown signatures, and the three void cases, make invoke return null.
 */
package blockslot.compiler.generator;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import blockslot.internal.BlockslotParameterUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baseresource.base.fragment.BaseDataPageFragment;
import com.calvera.news.home.HomeNewsHelper;

import java.util.List;
import java.util.Map;

public class news {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    Object obj = null;
    // For the void cases (showNewsPushImageWindow, refreshHomeNews, refreshHomeNotice), obj stays
    // null, so callers get nothing back synchronously.
    switch (methodSignature) {
      case "news#checkNewsPushImage":
        obj = checkNewsPushImage(args);
        break;
      case "news#showNewsPushImageWindow":
        showNewsPushImageWindow(args);
        break;
      case "news#refreshHomeNews":
        refreshHomeNews(args);
        break;
      case "news#homeNewsObservable":
        obj = homeNewsObservable(args);
        break;
      case "news#refreshHomeNotice":
        refreshHomeNotice(args);
        break;
      case "news#getNewsViewList":
        obj = getNewsViewList(args);
        break;
      case "news#getNoticeViewList":
        obj = getNoticeViewList(args);
        break;
      case "news#getNewsInfoList":
        obj = getNewsInfoList(args);
        break;
      case "news#getNewsListFragment":
        obj = getNewsListFragment(args);
        break;
    }
    return obj;
  }

  /**
   * Takes no arguments and returns HomeNewsHelper's observable unchanged; any subscription is left
   * to the caller.
   */
  private static Observable<JSONResultO> checkNewsPushImage(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    return HomeNewsHelper.pushNewsObservable();
  }

  private static void showNewsPushImageWindow(Object... args) {
    // Argument order is Activity then JSONResultO. The JSONResultO is the same type
    // checkNewsPushImage emits, so a caller can feed that observable's value here.
    Class[] parameterTypes = new Class[]{Activity.class, JSONResultO.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    Activity activity = (Activity) realParameters[0];
    JSONResultO resultO = (JSONResultO) realParameters[1];
    HomeNewsHelper.showPushNewsWindow(activity, resultO);
  }

  private static void refreshHomeNews(Object... args) {
    // Results are not returned; HomeNewsHelper reports them through the listener passed as the
    // only argument.
    Class[] parameterTypes = new Class[]{NetResponseListener.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    NetResponseListener listener = (NetResponseListener) realParameters[0];
    HomeNewsHelper.refreshHomeNews(listener);
  }

  /**
   * Returns HomeNewsHelper's observable as is, with no arguments expected.
   */
  private static Observable<JSONResultO> homeNewsObservable(Object... args) {
    BlockslotParameterUtils.getRealParameters(new Class[]{}, args);
    return HomeNewsHelper.homeNewsObservable();
  }

  private static void refreshHomeNotice(Object... args) {
    Class[] parameterTypes = new Class[]{NetResponseListener.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    NetResponseListener listener = (NetResponseListener) realParameters[0];
    HomeNewsHelper.refreshHomeNotice(listener);
  }

  private static List<View> getNewsViewList(Object... args) {
    // getNewsViewList and getNoticeViewList share the (Context, JSONResultO) signature and differ
    // only in which HomeNewsHelper method builds the List<View>.
    Class[] parameterTypes = new Class[]{Context.class, JSONResultO.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    Context context = (Context) realParameters[0];
    JSONResultO resultO = (JSONResultO) realParameters[1];
    return HomeNewsHelper.getNewsViewList(context, resultO);
  }

  private static List<View> getNoticeViewList(Object... args) {
    Class[] parameterTypes = new Class[]{Context.class, JSONResultO.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    Context context = (Context) realParameters[0];
    JSONResultO resultO = (JSONResultO) realParameters[1];
    return HomeNewsHelper.getNoticeViewList(context, resultO);
  }

  private static List<Map<String, String>> getNewsInfoList(Object... args) {
    // The single JSONResultO argument is converted by HomeNewsHelper into a list of string maps.
    Class[] parameterTypes = new Class[]{JSONResultO.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    JSONResultO resultO = (JSONResultO) realParameters[0];
    return HomeNewsHelper.getNewsInfoList(resultO);
  }

  private static BaseDataPageFragment getNewsListFragment(Object... args) {
    // Unlike group and learning, the fragment is created inside HomeNewsHelper from the Bundle
    // rather than here.
    Class[] parameterTypes = new Class[]{Bundle.class};
    Object[] realParameters = BlockslotParameterUtils.getRealParameters(parameterTypes, args);
    Bundle arg = (Bundle) realParameters[0];
    return HomeNewsHelper.getNewsListFragment(arg);
  }
}
