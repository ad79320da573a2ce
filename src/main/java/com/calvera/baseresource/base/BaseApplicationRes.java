/*
 * Boots the app's shared services from activity lifecycle events rather than directly in onCreate.
 * attachBaseContext installs MultiDex and reads the API base address. onCreate then registers a
 * callback that, when the launch activity is created or any activity is restored from saved state,
 * starts network, image, city and crash-report setup on a thread pool. It then asks for phone,
 * location and storage permissions and, whatever the answer, configures push handling, location,
 * sharing and opens the splash screen. Push notifications are routed by their "eventId" extra. The
 * location client and its listener are built by initLocation, which must run before
 * setOnLocationChangeListener.
 */
package com.calvera.baseresource.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.calvera.baselibrary.base.ActivityLifecycleAdapter;
import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UpdateActions;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.progress.UploadImageManager;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.message.entity.Payload;
import com.calvera.baselibrary.model.point.entity.PointTrade;
import com.calvera.baselibrary.tools.ProcessUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.badge.UnreadCountException;
import com.calvera.baselibrary.tools.badge.UnreadCountManager;
import com.calvera.baselibrary.tools.permission.PermissionActivity;
import com.calvera.baselibrary.tools.permission.PermissionHelper;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.BaseLocationListener;
import com.calvera.baseresource.R;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.common.notification.UMNotification;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.support.share.ShareUtils;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mrouter.RouterHolder;

/**
 * res的Application
 */
public class BaseApplicationRes extends BaseApplicationLib {

    /**
     * Filled in attachBaseContext, which runs before onCreate, so it is already set when the
     * background network task passes it to PostEngine.initNet.
     */
    protected String apiUrl;

    /**
     * Stays null until initLocation runs; every call to initLocation replaces it with a new
     * client.
     */
    public LocationClient locationClient;

    /**
     * Created together with locationClient in initLocation and registered on it, so a new one
     * replaces the old on each initLocation call.
     */
    public BaseLocationListener locationListener;

    /**
     * Kept so setOnLocationChangeListener can hand the same listener to the current
     * BaseLocationListener.
     */
    LocationChangeListener locationChangeListener;

    /**
     * Lazy access: the first caller triggers initLocation when the permission callbacks have not
     * built the client yet; later callers get the same instance until initLocation runs again.
     */
    public final LocationClient getLocationClient() {
        if (locationClient == null) {
            initLocation();

        }
        return locationClient;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The superclass must attach the context first, because MultiDex.install and getResources
        // both need an attached base context.
        super.attachBaseContext(base);
        // Installed before anything else in the process touches classes that may live in secondary
        // dex files.
        MultiDex.install(this);
        // Read here rather than in onCreate so the value exists before any lifecycle callback can
        // start the network setup.
        apiUrl = getResources().getString(R.string.app_api);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The callback fires for every activity the app creates, so each branch below checks the
        // activity class or the saved state to decide what to run.
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle bundle) {
                boolean isStartActivity = TextUtils.equals(activity.getClass().getName(), "com.calvera.StartActivity");
                // Bootstrap runs for the launch activity, or for any activity re-created from a
                // saved Bundle, which covers the process being restarted while the user was deep
                // in the app and the launch activity being skipped.
                if (isStartActivity || bundle != null) {

                // A fresh cached pool per bootstrap; the four tasks are submitted without waiting
                // on each other, so their relative order of execution is not fixed.
                ExecutorService service = Executors.newCachedThreadPool();

                // Network and storage setup: PostEngine gets the API address and client key, the
                // upload helper gets its temp image directory, and the static URL fields are
                // filled from ConfigStore.
                service.submit(new Runnable() {
                    @Override
                    public void run() {

                        //初始化PostEngine
                        PostEngine.initNet(getApplicationContext(), apiUrl, "sampleapp", getResources().getString(R.string.app_client_key));
                        //初始化PostEngine 结束

                        UploadImageManager.getInstance().initImageTempPath(AppCacheDirs.getImageDir(getApplicationContext()));

                        // The router singleton receives the application context and a new empty
                        // parameter map, so any params left from before are dropped each time
                        // bootstrap runs.
                        RouterHolder router=RouterHolder.Router.getInstance();
                        router.context=getApplicationContext();
                        router.params=new HashMap<String, Object>();

                        //存放BaseUrl。。。。。
                        UrlConstants.baseUrl = ConfigStore.getApi(getApplicationContext());
                        // ConfigStore.preferences is created lazily here if nothing else has
                        // opened the "config_base" preferences yet, so the read below has a store
                        // to use.
                        Context applicationContext = getApplicationContext();
                        if (ConfigStore.preferences == null) {
                            ConfigStore.preferences = applicationContext.getSharedPreferences("config_base", Context.MODE_PRIVATE);
                        }
                        // Falls back to an empty string when no image address has been saved.
                        UrlConstants.articleAppId = ConfigStore.preferences.getString("image_api", "");
                    }
                });

                //imageLoader的相关初始化
                service.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Image cache lives in the "/temp/image" subfolder of the app image
                        // directory.
                        ImageLoaderManager.initialize(getApplicationContext(), AppCacheDirs.getImageDir(getApplicationContext()) + "/temp/image");
                    }
                });

                //订制城市
                //默认城市初始化
                service.submit(new Runnable() {
                    @Override
                    public void run() {
                        // A previously saved city wins; the bundled asset list is only used the
                        // first time, when nothing has been saved.
                        City city = ConfigStore.getCity(BaseApplicationRes.this);
                        // The default city is picked by matching this resource value against each
                        // entry's bdCode.
                        String bdCode = getResources().getString(R.string.app_default_city_bdcode);
                        if (city == null) {
                            List<City> cityList = null;
                            try {
                                // On an IOException the list stays null and the task returns
                                // below, leaving PostEngine's current city untouched.
                                cityList = JsonUtils.parseList(getAssets().open("hot_city_list.txt"), City.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (cityList == null) {
                                return;
                            }
                            // Takes the first entry whose bdCode equals the resource value and
                            // saves it, so the next launch finds it in ConfigStore; if none
                            // matches, city stays null.
                            for (City c : cityList) {
                                if (TextUtils.equals(c.getBdCode(), bdCode)) {
                                    city = c;
                                    ConfigStore.saveCity(BaseApplicationRes.this, c);
                                    break;
                                }
                            }
                        }

                        // Only a resolved city updates PostEngine; the province id is set only
                        // when the city carries a province.
                        if (city != null) {
                            PostEngine.setCurrentCityId(city.getId());
                            if (city.getProvince() != null) {
                                PostEngine.setCurrentProvinceId(city.getProvince().getId());
                            }
                        }
                    }
                });

                //bugly信息初始化，相关信息设置
                service.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Crash reports are uploaded only from the main process: the process name
                        // read from /proc must equal the package name, e.g. "pkg" passes while
                        // "pkg:push" does not; a null name, when /proc could not be read, is also
                        // allowed.
                        Context context = getApplicationContext();
                        String packageName = context.getPackageName();
                        String processName = readProcessName(android.os.Process.myPid());
                        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
                        strategy.setUploadProcess(processName == null || processName.equals(packageName));
                        // 初始化Bugly
                        CrashReport.initCrashReport(BaseApplicationRes.this, getResources().getString(R.string.app_config_buglyappid), debugMode, strategy);
                        CrashReport.enableBugly(true);
                        // Tags crash reports with the logged-in user's id from UserSession.
                        CrashReport.setUserId(UserSession.getUser(getApplicationContext()).getId());
                    }
                });


                // Both callbacks run the same setup, so the app continues to push, location,
                // sharing and the splash screen whether or not the permissions are granted.
                PermissionHelper.requestPermissions(BaseApplicationRes.this, new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //友盟初始化
                        UMConfigure.init(getApplicationContext(), getResources().getString(R.string.app_config_umengappkey), "flavor_tencent", UMConfigure.DEVICE_TYPE_PHONE, getResources().getString(R.string.app_config_umengappsecret));
                        final PushAgent instance = PushAgent.getInstance(getApplicationContext());
                        new StringBuilder("package name==").append(getPackageName());
                        instance.setResourcePackageName(getPackageName());
                        instance.setNotificationPlaySound(1);
                        // The current registration id is read off the main thread and saved as the
                        // device id; the register callback below saves it again when registration
                        // succeeds, and whichever save runs last is kept.
                        Executors.newCachedThreadPool().submit(new Runnable() {
                            @Override
                            public void run() {
                                String registrationId = instance.getRegistrationId();
                                UserSession.saveDeviceId(BaseApplicationRes.this, registrationId);
                            }
                        });
                        // On success the id issued by registration becomes the stored device id.
                        instance.register(new IUmengRegisterCallback() {
                            public void onSuccess(String deviceToken) {
                                UserSession.saveDeviceId(getApplicationContext(), deviceToken);
                            }

                            public void onFailure(String code, String message) {
                                new StringBuilder("PushAgent.register error  s==").append(code).append("\ns1==").append(message);
                            }
                        });
                        // Replaces the default message handler so each incoming notification is
                        // also routed by its "eventId" extra.
                        instance.setMessageHandler(new UmengMessageHandler() {
                            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                                try {
                                    // The default handling runs first; any exception from it is
                                    // printed and swallowed so the custom routing below still
                                    // runs.
                                    super.dealWithNotificationMessage(context, uMessage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                locationReady = true;
                                new StringBuilder("msg:  ").append(JsonUtils.toJson(uMessage));
                                new StringBuilder("text:  ").append(uMessage.text).append("\n title:").append(uMessage.title);
                                UMNotification umNotification = UMNotification.getInstance();
                                Context applicationContext = getApplicationContext();
                                String eventId = uMessage.extra.get("eventId");
                                String payload = uMessage.extra.get("payload");
                                // A missing eventId is turned into an empty string, which matches
                                // no case and falls to the default branch.
                                switch (eventId == null ? "" : eventId) {
                                    // Stores the unread question count; the payload must be a
                                    // decimal integer, e.g. "3" saves 3, and an empty payload
                                    // saves nothing.
                                    case "question_unreply_count":
                                        if (!TextUtils.isEmpty(payload)) {
                                            int count = Integer.valueOf(payload);
                                            try {
                                                UnreadCountManager.saveUnreadCount(applicationContext, count);
                                            } catch (UnreadCountException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    // Shows the pushed title and text, then reloads the user
                                    // profile, with no callback.
                                    case "approved_doctor": {
                                        umNotification.show(uMessage, uMessage.title, uMessage.text);
                                        UserBridge.refreshUserInfo(applicationContext, null);
                                        break;
                                    }
                                    case "receive_point_award": {
                                        // Clears locationReady on the application singleton, while
                                        // the start of this handler set it on this instance.
                                        BaseApplicationRes.getInstance().locationReady = false;
                                        // Parses the payload into a PointTrade; info is its amount
                                        // as text, spliced into the messages below.
                                        PointTrade pt = JsonUtils.fromJson(payload, PointTrade.class);
                                        //先看是否是对应的用户，首先这个用户本身需要登陆，其次，用户的id要一致
                                        String info = pt.getAmount() + "";
                                        String payloadUserId = pt.getUserInfo().getUserId();
                                        new StringBuilder("payload userId==").append(payloadUserId).append("   local userId==").append(UserSession.getUser(applicationContext).getId());
                                        // Only acts when the trade's user id equals the logged-in
                                        // user's id; trades for anyone else are ignored entirely,
                                        // including the profile refresh.
                                        if (TextUtils.equals(payloadUserId, UserSession.getUser(applicationContext).getId())) {
                                            String businessType = pt.getBusinessType();
                                            // First-login award: broadcasts actionPoint carrying
                                            // the user id and trade for any listening screen, and
                                            // when the app is in the background also navigates to
                                            // the sign-in page.
                                            if (TextUtils.equals(businessType, "today_first_login_point_award")) {
                                                //破圈跳转下每日签到
                                                try {
                                                    Intent intent = new Intent(UpdateActions.actionPoint);
                                                    intent.putExtra("user_id", payloadUserId);
                                                    intent.putExtra("point_trade", pt);
                                                    applicationContext.sendBroadcast(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                //判断背景
                                                boolean appIsInBackground = ProcessUtils.isAppInBackground(applicationContext);
                                                if (appIsInBackground) {
                                                    RouterHolder.Router.getInstance().navigate(AppRouteUris.MINE_SIGN);
                                                }

                                            } else if (TextUtils.equals(businessType, "receive_5_star_comment_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "获得5星好评，获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "获得5星好评，获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "help_a_user_question_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "回复免费咨询获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "回复免费咨询获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "first_read_news_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "阅读官方新闻获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "阅读官方新闻获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "create_post_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "圈子中发帖获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "圈子中发帖获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "help_a_user_question_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "回复用户的咨询获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "回复用户的咨询获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "create_post_reply_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "圈子中回帖获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "圈子中回帖获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "kb_lesson_market_sale_out")) {
                                                umNotification.show(uMessage, "系统通知", "医学超市购买课程扣款" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "医学超市购买课程扣款" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "kb_lesson_recovery_sale_out")) {
                                                umNotification.show(uMessage, "系统通知", "康复技能学院购买课程扣款" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "康复技能学院购买课程扣款" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "learning_apply_out")) {
                                                umNotification.show(uMessage, "系统通知", "购买继续教育学习扣款" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "购买继续教育学习扣款" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "remove_question_out")) {
                                                umNotification.show(uMessage, "系统通知", "删除免费咨询内回复扣除" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "删除免费咨询内回复扣除" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "remove_post_out")) {
                                                umNotification.show(uMessage, "系统通知", "删除帖子扣除" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "删除帖子扣除" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "remove_post_reply_out")) {
                                                umNotification.show(uMessage, "系统通知", "删除帖子回复扣除" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "删除帖子回复扣除" + info + "积分");
                                            }
                                            //无论哪一种，都修改一下已有的userInfo
                                            UserBridge.refreshUserInfo(applicationContext, null);
                                        }

                                        break;
                                    }
                                    // A device-change push for the logged-in user opens the
                                    // device-change login route; a payload that fails to parse is
                                    // printed and skipped, and the notification is shown in every
                                    // case.
                                    case "user_login_deviceId_change": {
                                        try {
                                            Payload pl = JsonUtils.fromJson(payload, Payload.class);
                                            if (!TextUtils.isEmpty(pl.getUserId())
                                                    && TextUtils.equals(pl.getUserId(), UserSession.getUser(applicationContext).getId())) {
                                                //登陆在别处，跳转登陆
                                                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN_DEVICE_ID_CHANGE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        umNotification.show(uMessage, uMessage.title, uMessage.text);
                                        break;
                                    }
                                    // Any other or missing eventId just shows the pushed title and
                                    // text.
                                    default:
                                        umNotification.show(uMessage, uMessage.title, uMessage.text);
                                        break;

                                }
                            }

                            @Override
                            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
                                    }
                                });
                            }
                        });


                        //初始化定位SDK
                        initLocation();
                        // initLocation runs just before this, replacing any client that
                        // getLocationClient may have built earlier, so listeners must be attached
                        // after this point.
                        MobSDK.init(BaseApplicationRes.this, getResources().getString(R.string.app_config_mobappkey), getResources().getString(R.string.app_config_mobappsecret));

                        //分享插件
                        ShareUtils.init();

                        // Starts the splash activity by class name, in the package of the given
                        // activity's context; FLAG_ACTIVITY_NEW_TASK is set and the current
                        // activity is finished so it does not stay behind the splash.
                        Intent intent = new Intent();
                        intent.setClassName(activity, "com.calvera.guide.ui.SplashActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    // Denied permissions lead to the same setup as onGranted, step for step, so a
                    // change to one callback needs the same change in the other.
                    @Override
                    public void onDenied() {
                        //友盟初始化
                        UMConfigure.init(getApplicationContext(), getResources().getString(R.string.app_config_umengappkey), "flavor_tencent", UMConfigure.DEVICE_TYPE_PHONE, getResources().getString(R.string.app_config_umengappsecret));
                        final PushAgent instance = PushAgent.getInstance(getApplicationContext());
                        new StringBuilder("package name==").append(getPackageName());
                        instance.setResourcePackageName(getPackageName());
                        instance.setNotificationPlaySound(1);
                        Executors.newCachedThreadPool().submit(new Runnable() {
                            @Override
                            public void run() {
                                String registrationId = instance.getRegistrationId();
                                UserSession.saveDeviceId(BaseApplicationRes.this, registrationId);
                            }
                        });
                        instance.register(new IUmengRegisterCallback() {
                            public void onSuccess(String deviceToken) {
                                UserSession.saveDeviceId(getApplicationContext(), deviceToken);
                            }

                            public void onFailure(String code, String message) {
                                new StringBuilder("PushAgent.register error  s==").append(code).append("\ns1==").append(message);
                            }
                        });
                        // Same eventId routing as in onGranted: unread counts, doctor approval,
                        // point awards for the logged-in user, device change, and a plain
                        // notification for anything else.
                        instance.setMessageHandler(new UmengMessageHandler() {
                            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                                try {
                                    super.dealWithNotificationMessage(context, uMessage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                locationReady = true;
                                new StringBuilder("msg:  ").append(JsonUtils.toJson(uMessage));
                                new StringBuilder("text:  ").append(uMessage.text).append("\n title:").append(uMessage.title);
                                UMNotification umNotification = UMNotification.getInstance();
                                Context applicationContext = getApplicationContext();
                                String eventId = uMessage.extra.get("eventId");
                                String payload = uMessage.extra.get("payload");
                                // A null eventId again maps to an empty string and so to the
                                // default branch.
                                switch (eventId == null ? "" : eventId) {
                                    case "question_unreply_count":
                                        if (!TextUtils.isEmpty(payload)) {
                                            int count = Integer.valueOf(payload);
                                            try {
                                                UnreadCountManager.saveUnreadCount(applicationContext, count);
                                            } catch (UnreadCountException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    case "approved_doctor": {
                                        umNotification.show(uMessage, uMessage.title, uMessage.text);
                                        UserBridge.refreshUserInfo(applicationContext, null);
                                        break;
                                    }
                                    // As in onGranted, point awards for another user id are
                                    // dropped without a notification or profile refresh.
                                    case "receive_point_award": {
                                        BaseApplicationRes.getInstance().locationReady = false;
                                        PointTrade pt = JsonUtils.fromJson(payload, PointTrade.class);
                                        //先看是否是对应的用户，首先这个用户本身需要登陆，其次，用户的id要一致
                                        String info = pt.getAmount() + "";
                                        String payloadUserId = pt.getUserInfo().getUserId();
                                        new StringBuilder("payload userId==").append(payloadUserId).append("   local userId==").append(UserSession.getUser(applicationContext).getId());
                                        if (TextUtils.equals(payloadUserId, UserSession.getUser(applicationContext).getId())) {
                                            String businessType = pt.getBusinessType();
                                            // The first-login award broadcasts to listeners and
                                            // opens the sign-in page only while the app is in the
                                            // background.
                                            if (TextUtils.equals(businessType, "today_first_login_point_award")) {
                                                //破圈跳转下每日签到
                                                try {
                                                    Intent intent = new Intent(UpdateActions.actionPoint);
                                                    intent.putExtra("user_id", payloadUserId);
                                                    intent.putExtra("point_trade", pt);
                                                    applicationContext.sendBroadcast(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                //判断背景
                                                boolean appIsInBackground = ProcessUtils.isAppInBackground(applicationContext);
                                                if (appIsInBackground) {
                                                    RouterHolder.Router.getInstance().navigate(AppRouteUris.MINE_SIGN);
                                                }

                                            } else if (TextUtils.equals(businessType, "receive_5_star_comment_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "获得5星好评，获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "获得5星好评，获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "help_a_user_question_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "回复免费咨询获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "回复免费咨询获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "first_read_news_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "阅读官方新闻获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "阅读官方新闻获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "create_post_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "圈子中发帖获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "圈子中发帖获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "help_a_user_question_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "回复用户的咨询获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "回复用户的咨询获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "create_post_reply_point_award")) {
                                                umNotification.show(uMessage, "系统通知", "圈子中回帖获得" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "圈子中回帖获得" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "kb_lesson_market_sale_out")) {
                                                umNotification.show(uMessage, "系统通知", "医学超市购买课程扣款" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "医学超市购买课程扣款" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "kb_lesson_recovery_sale_out")) {
                                                umNotification.show(uMessage, "系统通知", "康复技能学院购买课程扣款" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "康复技能学院购买课程扣款" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "learning_apply_out")) {
                                                umNotification.show(uMessage, "系统通知", "购买继续教育学习扣款" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "购买继续教育学习扣款" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "remove_question_out")) {
                                                umNotification.show(uMessage, "系统通知", "删除免费咨询内回复扣除" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "删除免费咨询内回复扣除" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "remove_post_out")) {
                                                umNotification.show(uMessage, "系统通知", "删除帖子扣除" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "删除帖子扣除" + info + "积分");
                                            } else if (TextUtils.equals(businessType, "remove_post_reply_out")) {
                                                umNotification.show(uMessage, "系统通知", "删除帖子回复扣除" + info + "积分");
                                                ToastUtils.showToast(applicationContext, "删除帖子回复扣除" + info + "积分");
                                            }
                                            //无论哪一种，都修改一下已有的userInfo
                                            UserBridge.refreshUserInfo(applicationContext, null);
                                        }

                                        break;
                                    }
                                    // A payload that fails to parse skips only the redirect; the
                                    // notification below is still shown.
                                    case "user_login_deviceId_change": {
                                        try {
                                            Payload pl = JsonUtils.fromJson(payload, Payload.class);
                                            if (!TextUtils.isEmpty(pl.getUserId())
                                                    && TextUtils.equals(pl.getUserId(), UserSession.getUser(applicationContext).getId())) {
                                                //登陆在别处，跳转登陆
                                                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN_DEVICE_ID_CHANGE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        umNotification.show(uMessage, uMessage.title, uMessage.text);
                                        break;
                                    }
                                    default:
                                        umNotification.show(uMessage, uMessage.title, uMessage.text);
                                        break;

                                }
                            }

                            @Override
                            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                                // The click is recorded later on the Looper of the thread that
                                // delivered the message.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
                                    }
                                });
                            }
                        });


                        //初始化定位SDK
                        initLocation();
                        // Sharing is initialised after location, then control moves to the splash
                        // screen.
                        MobSDK.init(BaseApplicationRes.this, getResources().getString(R.string.app_config_mobappkey), getResources().getString(R.string.app_config_mobappsecret));

                        //分享插件
                        ShareUtils.init();

                        // The permission prompt appears on top of this activity, so the splash
                        // start and finish happen only once the user has answered.
                        Intent intent = new Intent();
                        intent.setClassName(activity, "com.calvera.guide.ui.SplashActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }, "需要读取设备信息、位置信息、缓存文件信息", Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // Runs on every HomeActivity creation, independent of the bootstrap branch,
                // setting the analytics debug flag and normal scenario type.
                if (TextUtils.equals(activity.getClass().getName(), "com.calvera.home.ui.HomeActivity")) {
                    // 友盟 调试模式
                    MobclickAgent.setDebugMode(debugMode);
                    //初期的数据统计
                    MobclickAgent.setScenarioType(activity, MobclickAgent.EScenarioType.E_UM_NORMAL);
                }
                // Every activity except the launch one reports an app start to push; any Throwable
                // is swallowed so push trouble cannot break activity creation.
                if (!TextUtils.equals(activity.getClass().getName(), "com.calvera.StartActivity")) {
                    // 友盟,每次进入APP
                    try {
                        PushAgent.getInstance(getApplicationContext()).onAppStart();
                    } catch (Throwable e) {

                    }
                }

                // The shared config is requested from any non-splash activity while
                // DisplayState.commonConfig is still null, so requests repeat until something
                // fills it in.
                if (!TextUtils.equals(activity.getClass().getName(), "com.calvera.guide.ui.SplashActivity") &&
                        DisplayState.commonConfig == null) {
                    PostEngine.getCommonConfig(activity);
                }

            }

        });
    }

    /**
     * Reads the process name from /proc/<pid>/cmdline; the first line holds the NUL-padded
     * command, and trim strips those NUL characters because they fall below space; any read error
     * or an empty file returns null.
     */
    private static String readProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed in finally so the file handle is released even when reading
            // throws.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * 监听器
     */

    public interface LocationChangeListener {
        /**
         * Implementations are handed to the current BaseLocationListener through
         * setOnLocationChangeListener.
         */
        void onLocationChanged(BDLocation location);
    }

    /**
     * 初始化定位sdk
     */
    final void initLocation() {
        //全局注册百度地图
        SDKInitializer.initialize(getApplicationContext());
        //初始化定位器
        locationClient = new LocationClient(getApplicationContext());
        //初始化定位器监听器
        locationListener = new BaseLocationListener();
        // Each call builds a new client and a new BaseLocationListener, so a listener set before
        // the call is not moved to the new objects and has to be set again afterwards.
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * 给定位器进行设置定位监听器。
     *
     * @param locationListener 定位的监听器
     */
    public void setOnLocationChangeListener(LocationChangeListener locationListener) {
        // Requires initLocation or getLocationClient to have run, because locationListener is
        // created only there and is null before.
        this.locationChangeListener = locationListener;
        this.locationListener.setOnLocationListener(locationChangeListener);
    }
}
