/*
 * Sends the app's HTTP requests through OkHttp and RxJava, keeping its settings in static fields.
 * initNet and getCommonConfig fill the base addresses, client key and device data, and
 * getRequestHead reads them to stamp a header on each BaseQO or BaseCommand body that
 * getRequestBody serializes. For an asynchronous post, getNetPOSTObservable zips the url and body
 * on the io scheduler into POSTBiFunction. That calls the blocking post, which appends TOKEN and
 * adds an MD5 query parameter, and turns any IOException into error JSON. DeserializeFunction then
 * parses the text into JSONResultO on the computation scheduler, and PostObserver delivers it on
 * the main thread with the current tag. Uploads build multipart requests and can wrap the body to
 * report progress.
 */
package com.calvera.baselibrary.engine.net;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import blockslot.Blockslot;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.EntryConfigSaver;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.request.OkHttpClientManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.okhttp.request.OkNetUtils;
import com.calvera.baselibrary.engine.net.progress.helper.ProgressHelper;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.CommonConfig;
import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.common.RequestHead;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.operating.entity.PayTypeRule;
import com.calvera.baselibrary.tools.AppVersionUtils;
import com.calvera.baselibrary.tools.Md5Utils;
import com.calvera.baselibrary.tools.TimeUtils;
import com.calvera.baselibrary.tools.compress.BitmapCompressor;
import com.calvera.baselibrary.tools.compress.CompressCallback;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.filetype.UrlUtil;
import com.google.common.base.Optional;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

/**
 * @describe 网络请求引擎工具类，封装了网络通讯框架
 */
public class PostEngine {


    private static final String TAG = "PostEngine";

    private static final String TAG_THREAD = "PostThread";

    private static final String TAG_TIME = "PostTime";

    /**
     * apiBase is read only by getCommonConfig to build the config query address. api is the prefix
     * for relative urls in get, post and the upload methods.
     */
    private static String apiBase;
    private static String api;
    /**
     * getRequestHead sends the city id when it is set, and the province id only when no city id is
     * set, so a head never carries both.
     */
    private static String currentProvinceId;
    private static String currentCityId;
    private static String clientKey;
    /**
     * Filled lazily by getRequestHead and then reused; while both of its sources give an empty
     * value, each call looks it up again.
     */
    private static String deviceId;
    private static String cachePath;
    /**
     * currentTag is handed to each PostObserver built by the request methods. cancelledTag is
     * cleared by setCurrentTag when the same non-null tag is made current again.
     */
    private static String currentTag;
    private static String cancelledTag;
    /**
     * Resolved once, when the class loads, through Blockslot. post appends it to every body and
     * hashes the result into the token query parameter.
     */
    private static String TOKEN = (String) Blockslot.invokeS("SecurityUtils#getNetToken");
    /**
     * 初始化客户端
     *
     * @param context
     * @param apiBase
     * @param projectBaseDir
     */
    public static void initNet(Context context, String apiBase, String projectBaseDir, String clientKey) {
        // Sets apiBase, clientKey and the cached api address in one step, so it must run before
        // any request that depends on them.
        PostEngine.setApiBase(apiBase);
        PostEngine.clientKey = clientKey;
        // Resolves the project directory under external storage; for projectBaseDir "app" this
        // gives <external storage>/app/net/tmp.
        cachePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + projectBaseDir + "/net/tmp/").getAbsolutePath();
        OkNetUtils.init(context, projectBaseDir);
        DownloadManager.init(context.getApplicationContext());
        // Restores the address saved by a previous config fetch, so relative urls resolve before
        // getCommonConfig runs again.
        api = ConfigStore.getApi(context);
    }

    /**
     * 获取api基地址
     *
     * @return
     */
    public static String getApiBase() {
        return apiBase;
    }

    /**
     * 设置apiBase地址
     *
     * @param apiBase
     */
    public static void setApiBase(String apiBase) {
        PostEngine.apiBase = apiBase;
    }

    /**
     * 查询基础配置
     *
     * @param context
     */
    public static void getCommonConfig(final Context context) {
        // Passes a null listener, so the config is fetched and saved with no caller callback.
        getCommonConfig(context, null);
    }

    /**
     * 查询基础配置并保存,主线程处理回调
     *
     * @param context
     * @param responseListener
     */
    public static void getCommonConfig(final Context context, NetResponseListener responseListener) {
        // The async chain keeps the application context rather than the caller's context.
        final Context c = context.getApplicationContext();
        BaseCommand command = new BaseCommand();
        command.setHead(PostEngine.getRequestHead());
        String url = apiBase + "/common/config/query";
        String postData = JsonUtils.toJson(command);
        // The post runs on an io thread and the response is parsed on a computation thread. The
        // save step below runs on the thread that parsing left it on.
        PostEngine.getNetPOSTObservable(url, postData)
                .map(new PostEngine.DeserializeFunction())
                .map(new Function<JSONResultO, JSONResultO>() {
                    @Override
                    public JSONResultO apply(JSONResultO result) {
                        // A failure code is turned into an exception, so the stream errors and the
                        // save step below is skipped.
                        if (!result.isSuccess()) {
                            throw new RuntimeException(result.getMessage());
                        }
                        return result;
                    }
                })
                .map(new Function<JSONResultO, JSONResultO>() {
                    @Override
                    public JSONResultO apply(JSONResultO result) {
                        new StringBuilder("save config start thread id==").append(Thread.currentThread().getId());
                        long startTime = System.currentTimeMillis();
                        CommonConfig config = result.getObject(CommonConfig.class);
                        // The offset is local time minus server time: local 1,000,500 ms against
                        // server 1,000,000 ms gives 500, meaning the device is 500 ms ahead.
                        TimeUtils.timeOffset = System.currentTimeMillis() - config.getCurrentTime();
                        DisplayState.commonConfig = config;
                        // From here on, relative urls in get, post and the uploads resolve against
                        // the config's SSL address.
                        PostEngine.api = config.getApiAddressSSL();
                        UrlConstants.baseUrl = PostEngine.api;
                        UrlConstants.articleAppId = config.getImagePrefix();
                        String image_api = config.getImagePrefix();

                        List<MainEntry> entries = config.getMainEntryList();
                        List<PayTypeRule> rules = config.getPayTypeRules();

                        // Saving entries, pay rules and addresses needs a context; without one,
                        // only the static fields above are updated.
                        if (c != null) {
                            EntryConfigSaver.classifyEntries(c, entries);
                            EntryConfigSaver.saveAllPayRules(c, rules);
                            //保存两个保存地址
                            String apiAddress = PostEngine.api;
                            // The "config_base" preferences are created lazily and shared through
                            // ConfigStore.
                            if (ConfigStore.preferences == null) {
                                ConfigStore.preferences = c.getSharedPreferences("config_base", Context.MODE_PRIVATE);
                            }
                            SharedPreferences.Editor editor = ConfigStore.preferences.edit();
                            // An empty address removes the stored key instead of saving an empty
                            // string; the image prefix below is handled the same way.
                            if (TextUtils.isEmpty(apiAddress)) {
                                editor.remove("api");
                            } else {
                                editor.putString("api", apiAddress);
                            }
                            if (TextUtils.isEmpty(image_api)) {
                                editor.remove("image_api");
                            } else {
                                editor.putString("image_api", image_api);
                            }
                            // apply() writes asynchronously, so the stored values may land after
                            // this map step has returned.
                            editor.apply();

                            //保存七牛上传token
                            String qiniuToken = config.getQiniuToken();
                            // The preferences are checked again, and the upload token is written
                            // through a separate editor, under the "qiniu_token" key or removed
                            // when empty.
                            if (ConfigStore.preferences == null) {
                                ConfigStore.preferences = c.getSharedPreferences("config_base", Context.MODE_PRIVATE);
                            }
                            if (TextUtils.isEmpty(qiniuToken)) {
                                ConfigStore.preferences.edit().remove("qiniu_token").apply();
                            } else {
                                ConfigStore.preferences.edit().putString("qiniu_token", qiniuToken).apply();
                            }
                        }
                        new StringBuilder("save config end thread id==").append(Thread.currentThread().getId());
                        new StringBuilder("save config 用时").append(System.currentTimeMillis() - startTime).append(" 毫秒");
                        new StringBuilder("save config end time-->").append(System.currentTimeMillis());
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostObserver(responseListener, getCurrentTag()));
    }


    /**
     * 设置当前所在省id
     *
     * @param currentProvinceId
     */
    public static void setCurrentProvinceId(String currentProvinceId) {
        // Read by getRequestHead; it is used only while no city id is set.
        PostEngine.currentProvinceId = currentProvinceId;
    }

    /**
     * 设置当前所在城市id
     *
     * @param currentCityId
     */
    public static void setCurrentCityId(String currentCityId) {
        // Read by getRequestHead; when non-empty, it takes precedence over the province id.
        PostEngine.currentCityId = currentCityId;
    }

    /**
     * 获取公用请求头
     *
     * @return
     */
    public static RequestHead getRequestHead() {
        // A new RequestHead instance is built on every call, so a head obtained earlier keeps its
        // values and concurrent callers never share one.
        RequestHead sRequestHead = new RequestHead();
        sRequestHead.setClientType("android");
        sRequestHead.setClientKey(clientKey);
        sRequestHead.setTimestamp(System.currentTimeMillis());
        sRequestHead.setCurrentCityId(null);
        sRequestHead.setCurrentProvinceId(null);
        // The city id wins: with both set, only the city id is sent. With neither set, both stay
        // null.
        if (!TextUtils.isEmpty(currentCityId)) {
            sRequestHead.setCurrentCityId(currentCityId);
        } else if (!TextUtils.isEmpty(currentProvinceId)) {
            sRequestHead.setCurrentProvinceId(currentProvinceId);
        }
        sRequestHead.setClientType("android");
        // The device id comes from the push registration id first, and falls back to "device_id"
        // in the "user_info" preferences. Once a lookup returns a non-empty id, the static cache
        // skips both lookups on later calls.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PushAgent.getInstance(BaseApplicationLib.getInstance()).getRegistrationId();
        }
        if (TextUtils.isEmpty(deviceId)) {
            Context context = BaseApplicationLib.getInstance();
            // The "user_info" preferences are created lazily and shared through UserSession.
            if (UserSession.userPrefs == null) {
                UserSession.userPrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            }
            deviceId = UserSession.userPrefs.getString("device_id", null);
        }
        sRequestHead.setDeviceId(deviceId);
        sRequestHead.setCurrentUserId(UserSession.getUser(BaseApplicationLib.getInstance()).getId());
        sRequestHead.setVersion(AppVersionUtils.getVersionName(BaseApplicationLib.getInstance()));
        return sRequestHead;
    }


    /**
     * <post请求>
     * 请求数据,以baseData为请求实体,主线程处理回调
     *
     * @param url              最终处于前端的地址
     * @param baseData         请求数据
     * @param responseListener 请求回调
     */
    public static void requestObject(String url, BaseCommand baseData, NetResponseListener responseListener) {
        try {
            // A null command becomes an empty BaseCommand, so the body still gets a request head
            // from getRequestBody.
            if (baseData == null) {
                baseData = new BaseCommand();
            }
            PostEngine.requestObject(url, getRequestBody(baseData), responseListener);
        } catch (Exception e) {
            // Any exception while the body is built is reported at once on the caller's thread as
            // code "-8", and no request is sent.
            responseListener.onFailed(new JSONResultO("-8", "请求参数异常!"));
        }
    }


    /**
     * <post请求>
     * 请求数据,以baseQO为请求实体,主线程处理回调
     *
     * @param url              最终处于前端的地址
     * @param baseQO           请求数据
     * @param responseListener 请求回调
     */
    public static void requestObject(String url, BaseQO baseQO, NetResponseListener responseListener) {
        try {
            if (baseQO == null) {
                baseQO = new BaseQO();
            }
            PostEngine.requestObject(url, getRequestBody(baseQO), responseListener);
        } catch (Exception e) {
            responseListener.onFailed(new JSONResultO("-8", "请求参数异常!"));
        }
    }

    /**
     * <post请求>
     * 请求数据,以post为请求实体,主线程处理回调
     *
     * @param url              url必须为全url
     * @param post             post传递数据
     * @param responseListener 请求回调
     */
    public static void requestObject(String url, String post, NetResponseListener responseListener) {
        // Because post is a String, the String overload of getNetPOSTResultObservable is chosen,
        // so the body is sent as given and no head is added.
        PostEngine.getNetPOSTResultObservable(url, post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostObserver(responseListener, getCurrentTag()));
    }

    /**
     * <get请求>
     * 阻塞,只针对appBaseUrl下的服务进行报文请求
     *
     * @param url
     * @return
     * @throws IOException
     */
    public static String get(String url) throws IOException {
        new StringBuilder("api:").append(api);
        if (url != null && !url.contains("://") && !TextUtils.isEmpty(api)) {
            url = api + url;
        } else if (url == null || !url.contains("://")) {
            throw new IOException("请求地址异常!");
        }
        return OkNetUtils.get(url);
    }

    /**
     * <post请求>
     * 调用此方法务虚主线程开子线程,否则会报android.os.NetworkOnMainThreadException异常
     * 此方法一经封装,前端只需要将参数一层层set,直接请求就好了
     * 阻塞,只针对appBaseUrl下的服务进行报文请求
     *
     * @param url
     * @param data 报文
     * @return
     * @throws IOException
     */
    public static String post(String url, String data) throws IOException {
        // The server receives the body with TOKEN appended, and that same combined text is what
        // gets hashed below.
        String postData = data + TOKEN;
        new StringBuilder("api:").append(api);
        //如果传入了全url,使用全url
        if (url != null && !url.contains("://") && !TextUtils.isEmpty(api)) {
            url = api + url;
        } else if (url == null || !url.contains("://")) {
            throw new IOException("请求地址异常!");
        }
        // The MD5 of the sent body, in UTF-8, is appended as the token query parameter.
        url += "?token=" + Md5Utils.md5(postData, "UTF-8");
        return OkNetUtils.post(url, postData);
    }

    /**
     * 为get请求,拼接请求参数
     *
     * @param url
     * @param params           拼接参数
     * @param responseListener
     */
    public static void get(String url, Object params, NetResponseListener responseListener) {
        try {
            // If building the query fails, the url is requested without parameters.
            url = UrlUtil.buildUrl(url, params);
        } catch (Exception e) {//do nothing
        }
        get(url, responseListener);
    }

    /**
     * 发送get请求
     *
     * @param url              请求地址
     * @param responseListener
     */
    public static void get(String url, NetResponseListener responseListener) {
        // The url is only emitted here; the blocking get runs on an io thread. The raw response is
        // wrapped as the data of a code "0" JSONResultO, serialized, and parsed again, so the
        // listener always receives a JSONResultO. An IOException from get reaches PostObserver as
        // a stream error.
        PostEngine.getNetGETObservable(url).
                observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws IOException {
                        return PostEngine.get(url);
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String data) {
                        return JsonUtils.toJson(new JSONResultO("0", "其他数据结构!", data));
                    }
                })
                .map(new PostEngine.DeserializeFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostObserver(responseListener, getCurrentTag()));
    }

    /**
     * 获取当前启用的tag
     *
     * @return 当前tag
     */
    public static String getCurrentTag() {
        return currentTag;
    }

    /**
     * 设置当前启用的tag,若与被废弃的tag相同则清除废弃标记
     *
     * @param currentTag
     */
    public static void setCurrentTag(String currentTag) {
        // This clears a cancellation: after setCancelledTag("A"), a call to setCurrentTag("A")
        // resets cancelledTag to null. A null tag never clears it.
        if (TextUtils.equals(currentTag, cancelledTag) && currentTag != null) {
            cancelledTag = null;
        }
        PostEngine.currentTag = currentTag;
    }

    /**
     * 获取被废弃的tag
     *
     * @return
     */
    public static String getCancelledTag() {
        return cancelledTag;
    }

    /**
     * 设置被废弃的tag,配合{@link PostEngine#setCurrentTag(String)}来使用,
     *
     * @param cancelledTag
     */
    public static void setCancelledTag(String cancelledTag) {
        // Only stores the tag; it is undone when setCurrentTag receives the same non-null tag.
        PostEngine.cancelledTag = cancelledTag;
    }


    /**
     * 进行get请求
     *
     * @param url
     * @return
     */
    public static Observable<String> getNetGETObservable(String url) {
        // No scheduler is applied here; callers move the work with observeOn.
        return Observable.just(url);
    }

    /**
     * 进行post请求
     *
     * @param url  请求地址
     * @param data 请求参数
     * @return
     */
    public static Observable<String> getNetPOSTObservable(String url, String data) {
        // Each single-item source switches to the io scheduler. zip runs POSTBiFunction once both
        // have emitted, so the blocking post runs on an io thread and produces exactly one string.
        return Observable.zip(Observable.just(url).observeOn(Schedulers.io()),
                Observable.just(data).observeOn(Schedulers.io()), new POSTBiFunction());
    }

    /**
     * <post请求>
     * 请求数据,以BaseData为请求实体,子线程处理回调
     *
     * @param url
     * @param data
     * @return
     */
    public static Observable<JSONResultO> getNetPOSTResultObservable(String url, Object data) {
        // The body is built right away on the calling thread. If that fails, the exception is held
        // and raised as onError when the Observable is subscribed, so it reaches subscribers
        // instead of the caller.
        Observable<JSONResultO> observable;
        try {
            observable = PostEngine.getNetPOSTObservable(url, getRequestBody(data))
                    .observeOn(Schedulers.computation())
                    .map(new PostEngine.DeserializeFunction());
        } catch (final Exception e) {
            observable = new Observable<JSONResultO>() {
                @Override
                protected void subscribeActual(Observer<? super JSONResultO> observer) {
                    observer.onError(e);
                }
            };
        }
        return observable;
    }

    /**
     * 获取获取单条数据的Observable,数据可能为null
     *
     * @param url
     * @param baseData
     * @param dataClz
     * @param <T>
     * @return
     */
    public static <T> Observable<Optional<T>> getDataNullableObservable(String url, Object baseData, final Class<T> dataClz) {
        return PostEngine.getNetPOSTResultObservable(url, baseData)
                .map(new Function<JSONResultO, Optional<T>>() {
                    @Override
                    public Optional<T> apply(JSONResultO jsonResult) throws DataException {
                        // A failure code becomes a DataException. A successful result with no
                        // object becomes Optional.absent() instead of an error.
                        if (!jsonResult.isSuccess()) {
                            throw new DataException(jsonResult.getMessage());
                        }

                        return Optional.fromNullable(jsonResult.getObject(dataClz));
                    }
                });
    }

    /**
     * 获取获取单条数据的Observable,数据位null会抛出异普
     *
     * @param url
     * @param baseData
     * @param dataClz
     * @param <T>
     * @return
     */
    public static <T> Observable<T> getDataObservable(String url, Object baseData, final Class<T> dataClz) {
        return PostEngine.getDataNullableObservable(url, baseData, dataClz)
                .map(new Function<Optional<T>, T>() {
                    @Override
                    public T apply(Optional<T> nullableData) throws DataException {
                        // An absent value is turned into an error, so subscribers receive either a
                        // non-null value or a DataException.
                        if (nullableData.isPresent()) {
                            return nullableData.get();
                        } else {
                            throw new DataException("未获取到数据");
                        }
                    }
                });
    }

    /**
     * 获取列表数据的Observable,data为null会抛出异常
     *
     * @param url
     * @param baseData
     * @param dataClz
     * @param <T>
     * @return
     */
    public static <T> Observable<List<T>> getDataListObservable(String url, Object baseData, final Class<T> dataClz) {

        return PostEngine.getNetPOSTResultObservable(url, baseData)
                .map(new Function<JSONResultO, List<T>>() {
                    @Override
                    public List<T> apply(JSONResultO result) throws DataException {
                        // Both a failure code and a null data field end the stream with a
                        // DataException before getList is reached.
                        if (!result.isSuccess()) {
                            throw new DataException(result.getMessage());
                        } else if (result.getData() == null) {
                            throw new DataException("返回列表数据结构异常！");
                        }
                        return result.getList(dataClz);
                    }
                });
    }

    /**
     * 根据不同的baseData类型返回不通的body字符串
     *
     * @param baseData
     * @return
     * @throws DataException
     */
    public static String getRequestBody(Object baseData) throws DataException {
        String body;
        // A null input becomes the empty string, so the String branch sends an empty body.
        if (baseData == null) {
            baseData = "";
        }
        // A head already set on the query or command is kept; otherwise a fresh head is built. The
        // head is written back into the caller's object before serialization.
        if (baseData instanceof BaseQO) {
            BaseQO qo = (BaseQO) baseData;
            RequestHead head = qo.getHead();
            if (head == null) {
                head = PostEngine.getRequestHead();
            }
            if (head == null) {
                throw new DataException("请求头异常!");
            }
            qo.setHead(head);
            body = JsonUtils.toJson(qo);
        } else if (baseData instanceof BaseCommand) {
            BaseCommand command = (BaseCommand) baseData;
            RequestHead head = command.getHead();
            if (head == null) {
                head = PostEngine.getRequestHead();
            }
            if (head == null) {
                throw new DataException("请求头异常!");
            }
            command.setHead(head);
            body = JsonUtils.toJson(command);
        } else if (baseData instanceof String) {
            body = (String) baseData;
        } else {
            // Objects of any other type are serialized as they are, with no request head.
            body = JsonUtils.toJson(baseData);
        }
        return body;
    }


    /**
     * post请求,IOException会转化为JSONResultO的json字符串
     * data经由json解析,得到JSONResultO
     *
     * @param url
     * @param data
     * @return
     */
    public static Observable<JSONResultO> getNetPOSTResultObservable(String url, String data) {
        return PostEngine.getNetPOSTObservable(url, data)
                .observeOn(Schedulers.computation())
                .map(new PostEngine.DeserializeFunction());
    }

    /**
     * 解析网络请求成data,解析为JSONResultO,仅仅为JSONResultO,data没有解析为包含成员属性等join的对象,
     * 还需要解析一次
     *
     * @return data
     */
    public static DeserializeFunction getDeserializeFunction() {
        // The constructor is private, so this factory is how code outside the class gets an
        // instance; each call returns a new one.
        return new DeserializeFunction();
    }

    /**
     * Parses the whole response text into a JSONResultO, leaving its data field unparsed. A null
     * parse result throws DataException, which ends the stream with an error.
     */
    public static class DeserializeFunction implements Function<String, JSONResultO> {

        private DeserializeFunction() {
        }

        @Override
        public JSONResultO apply(String data) throws DataException {
            new StringBuilder("computation thread id==").append(Thread.currentThread().getId());
            long startTime = System.currentTimeMillis();
            JSONResultO result = JsonUtils.fromJson(data, JSONResultO.class);
            new StringBuilder("computation用时").append(System.currentTimeMillis() - startTime).append(" 毫秒");
            new StringBuilder("computation end time-->").append(System.currentTimeMillis());
            if (result == null) {
                throw new DataException("数据解析为null!");
            }
            return result;
        }
    }

    /**
     * 发送post请求,在Observable.zip的io线程内,不抛异普.返回string字符创
     *
     * @return
     */
    public static POSTBiFunction getPostBiFunction() {
        return new POSTBiFunction();
    }

    /**
     * Combines the url and body emitted by getNetPOSTObservable and performs the blocking post on
     * the io thread. The constructor is private; getPostBiFunction creates instances.
     */
    public static class POSTBiFunction implements BiFunction<String, String, String> {

        private POSTBiFunction() {
        }

        @Override
        public String apply(String url, String data) {
            new StringBuilder("io thread id==").append(Thread.currentThread().getId());
            long startTime = System.currentTimeMillis();
            String result;
            try {
                result = PostEngine.post(url, data);
            } catch (IOException e) {
                e.printStackTrace();
                // A network failure becomes code "-1" JSON text, so DeserializeFunction yields a
                // failed result rather than a stream error. Only IOException is converted; other
                // exceptions still propagate.
                result = JsonUtils.toJson(handleError(e));
            }
            new StringBuilder("io用时").append(System.currentTimeMillis() - startTime).append(" 毫秒");
            new StringBuilder("io end time-->").append(System.currentTimeMillis());
            return result;
        }
    }

    /**
     * 处理异常函数
     *
     * @return
     */
    public static Function<Throwable, JSONResultO> getErrorFunction() {
        // Maps any Throwable to a code "-1" result through handleError, a shape that fits RxJava's
        // onErrorReturn.
        return new Function<Throwable, JSONResultO>() {
            @Override
            public JSONResultO apply(Throwable throwable) {
                return handleError(throwable);
            }
        };
    }

    /**
     * 获取一个将url+Object组合请求报文并发送请求的类,在后台线程运行
     *
     * @return
     */
    public static BiFunction<String, Object, JSONResultO> newPostBiFunction() {
        return new BiFunction<String, Object, JSONResultO>() {
            @Override
            public JSONResultO apply(String url, Object baseData) {
                // Blocks until the post finishes and never throws; failures come back as a
                // JSONResultO.
                return PostEngine.postWithoutError(url, baseData);
            }
        };
    }

    /**
     * 将baseData解析为字符串并且post此字符串
     * 返回的为JSONResultO
     * 此方法为阻塞,IOException也将转化为相应的JSONResultO
     *
     * @param url
     * @param baseData
     * @return
     */
    public static JSONResultO postWithoutError(String url, Object baseData) {
        long startTime = System.currentTimeMillis();
        JSONResultO result;
        try {
            // Body building, the network call and parsing share one try, so a DataException, an
            // IOException or a parse error all become a "-1" result.
            result = JsonUtils.fromJson(PostEngine.post(url, getRequestBody(baseData)), JSONResultO.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = handleError(e);
        }
        new StringBuilder("io用时").append(System.currentTimeMillis() - startTime).append(" 毫秒");
        return result;
    }

    /**
     * 处理异常,将异常转化为相应的JSONResultO
     *
     * @param throwable
     * @return
     */
    public static JSONResultO handleError(Throwable throwable) {
        String errorMsg;

        // Order matters: SocketTimeoutException is a subclass of IOException, so it must be tested
        // first to get "网络超时" instead of the generic network message. NetworkOnMainThreadException
        // is unchecked and gets its own message. Every branch produces code "-1".
        if (throwable instanceof SocketTimeoutException) {
            errorMsg = "网络超时";
        } else if (throwable instanceof IOException) {
            errorMsg = "网络错误:\n" + throwable.getMessage();
        } else if (throwable instanceof NetworkOnMainThreadException) {
            errorMsg = "异常:不能在主分支上进行网络请求";
        } else {
            errorMsg = "网络异常!\n" + throwable.getMessage();
        }
        JSONResultO result = new JSONResultO();
        result.setCode("-1");
        result.setMessage(errorMsg);
        return result;
    }


    /**
     * 上传多个文件，主线程处理回调
     *
     * @param files            利用压缩工具压缩的imagefiles
     * @param mediaType        上传的文件格式
     * @param responseListener 回调
     */
    public static void uploadFiles(List<File> files, MediaType mediaType, final UIProgressListener uiProgressRequestListener, NetResponseListener responseListener) {
        // Uploads use api rather than apiBase, and the multi-file path differs from the
        // single-file one.
        String url = api + "/common/images/upload";
        // The request is built on the caller's thread when just() is called, before subscribeOn
        // applies. The upload then runs on io, parsing on computation, and the callback on the
        // main thread with a null tag.
        Observable.just(getFilesRequest(files.toArray(new File[files.size()]), url, mediaType, uiProgressRequestListener))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .map(new Function<Request, String>() {
                    @Override
                    public String apply(Request request) throws IOException {
                        OkHttpClient client = OkHttpClientManager.getInstance().getClient();
                        return OkNetUtils.getResponseBody(client, request);
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new DeserializeFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostObserver(responseListener, null));
    }

    /**
     * 上传文件,主线程处理回调
     *
     * @param file             利用压缩工具压缩的imagefile
     * @param mediaType        上传的文件格式
     * @param responseListener 回调
     */
    public static void uploadFile(File file, MediaType mediaType, final UIProgressListener uiProgressRequestListener, NetResponseListener responseListener) {
        // The single file is wrapped in a one-element array and follows the same pipeline as
        // uploadFiles.
        String url = api + "/common/image/upload";
        Observable.just(getFilesRequest(new File[]{file}, url, mediaType, uiProgressRequestListener))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .map(new Function<Request, String>() {
                    @Override
                    public String apply(Request request) throws IOException {
                        OkHttpClient client = OkHttpClientManager.getInstance().getClient();
                        return OkNetUtils.getResponseBody(client, request);
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new DeserializeFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostObserver(responseListener, null));
    }

    private static Request getFilesRequest(File[] files, String url, MediaType mediaType, UIProgressListener uiProgressRequestListener) {
        // Every file becomes a form part named "filename" that carries its own file name. The
        // progress wrapper is added only when a listener is given.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            builder.addFormDataPart("filename", file.getName(), RequestBody.create(mediaType, file));
        }
        RequestBody requestBody = builder.build();
        requestBody = uiProgressRequestListener == null ? requestBody : ProgressHelper.addProgressRequestListener(requestBody, uiProgressRequestListener);
        return new Request.Builder().url(url).method("POST", requestBody).build();
    }

    /**
     * 压缩图片上传
     *
     * @param compressor       图片压缩器
     * @param uiProgressListener
     * @param responseListener     响应监听
     */
    public static void uploadData(ImageFileCompressor compressor, UIProgressListener uiProgressListener, NetResponseListener responseListener, PostEngine.OnCallListener onCallListener) {
        // Sends to the default single-image upload address under api.
        String url = api + "/common/image/upload";
        uploadData(url, compressor, uiProgressListener, responseListener, onCallListener);
    }

    /**
     * 压缩图片上传
     *
     * @param url              上传地址
     * @param compressor       图片压缩器
     * @param uiProgressListener
     * @param responseListener     响应监听
     */
    public static void uploadData(String url, ImageFileCompressor compressor, UIProgressListener uiProgressListener, NetResponseListener responseListener, OnCallListener onCallListener) {
        // A null url fails at once with code "-2" on the caller's thread, and nothing is
        // compressed.
        if (url == null) {
            JSONResultO result = new JSONResultO();
            result.setCode("-2");
            result.setMessage("请求地址异常!");
            responseListener.onFailed(result);
        } else {
            final ImageFileCompressor fCompressor = compressor;
            final String finalUrl = url;
            final NetResponseListener finalResponseListener = responseListener;
            final UIProgressListener finalProgressListener = uiProgressListener;
            final PostEngine.OnCallListener finalCallListener = onCallListener;
            // Compression runs asynchronously. When it finishes, the compressed bytes are uploaded
            // under the compressor's file name, or "temp_image.jpg" when it has none.
            BitmapCompressor.compressAsync(compressor, new CompressCallback() {
                @Override
                public void compressListener(BitmapCompressor.CompressResult result) {
                    String fileName = fCompressor.getFileName();
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = "temp_image.jpg";
                    }
                    Call call = uploadData(finalUrl, result.data, fileName, finalProgressListener, finalResponseListener);
                    if (finalCallListener != null) {
                        // The enqueued Call is handed to the caller, who can then cancel the
                        // upload.
                        finalCallListener.onListenCall(call);
                    }
                }
            });
        }
    }

    public static void uploadData(String url, ImageFileCompressor compressor, UIProgressListener uiProgressListener, NetResponseListener responseListener) {
        // Same as the five-argument overload, with no OnCallListener, so the caller never receives
        // the Call.
        uploadData(url, compressor, uiProgressListener, responseListener, null);
    }

    /**
     * 上传data，并监控进度
     *
     * @param urlStr       上传url
     * @param data         上传二进制流
     * @param fileName     字符串
     * @param uiProgressListener 监听
     */
    public static Call uploadData(String urlStr, byte[] data, String fileName, UIProgressListener uiProgressListener, final NetResponseListener listener) {
        // Returns null when the url is null, after reporting code "-2" to the listener.
        Call call = null;
        if (urlStr == null) {
            JSONResultO result = new JSONResultO();
            result.setCode("-2");
            result.setMessage("请求地址异常!");
            listener.onFailed(result);
        } else {
            OkHttpClient client = OkHttpClientManager.getInstance().getClient();
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), data);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Sends the bytes as one application/octet-stream part whose Content-Disposition
            // header is written by hand and carries fileName as given.
            builder.addPart(
                    MultipartBody.Part.create(Headers.of("Content-Disposition",
                            "form-data; name=\"filename\";filename=\"" + fileName + "\""),
                            fileBody));
            RequestBody requestBody = builder.build();
            // Unlike getFilesRequest, this path always wraps the body for progress reporting.
            requestBody = ProgressHelper.addProgressRequestListener(requestBody, uiProgressListener);
            Request.Builder requestBuilder = new Request.Builder();
            Request request = requestBuilder.url(urlStr)
                    .method("POST", requestBody)
                    .build();
            call = client.newCall(request);
            // The call is enqueued rather than executed, so this method returns at once. OkHttp
            // invokes the callbacks on its own dispatcher thread, not the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.processError(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    listener.processData(call, response);
                }
            });
        }
        return call;
    }

    /**
     * 上传监听
     */
    public interface OnCallListener {
        /**
         * Called with the Call of the enqueued upload once compression has finished.
         */
        void onListenCall(Call call);
    }

}
