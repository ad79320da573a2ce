/*
 * Main screen that builds a tab bar from navigation entries stored in ConfigStore; each entry key
 * is mapped to a fragment class and its icon is loaded. onResume starts a one-time delayed update
 * check through DelayedRunnable and ShowPopupRunnable, refreshes the user or registers a visitor,
 * and asks the news module for a pushed image. When the saved version name differs from the
 * running one, the activity registers MyResver and starts BroadService, whose periodic broadcast
 * makes the receiver show a rating popup. TabChangeListener reads the package-visible fields
 * tabHost, tabIcons, navEntries and currentTab to swap icons. The static instance field points to
 * the live activity.
 */
package com.calvera.home.ui;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import blockslot.Blockslot;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.PostObserver;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.AppVersionUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.bridge.GroupBridge;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.home.HomeConstants;
import com.calvera.home.R;
import com.calvera.home.market.MarketHelper;
import com.calvera.home.service.BroadService;
import com.calvera.home.ui.account.AccountFragment;
import com.calvera.home.ui.im.IMFragment;
import com.calvera.home.ui.main.HomeFragment;
import com.calvera.home.ui.question.ConsultFragment;
import com.calvera.home.ui.question.QuestionMemberFragment;
import com.calvera.home.view.RatingPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity {

    /**
     * Created at most once per activity, so the delayed update check runs on the first resume
     * only.
     */
    private Thread initThread;
    private LinearLayout.LayoutParams iconLayoutParams;
    /**
     * Cleared in onDestroy only while it still refers to that activity, so a newer activity's
     * reference is not wiped.
     */
    public static HomeActivity instance;
    FragmentTabHost tabHost;
    /**
     * Index of the selected tab, kept up to date by TabChangeListener.
     */
    int currentTab = 0;
    List<MainEntry> navEntries;
    /**
     * Parallel to navEntries: tabContent appends icon i for entry i in loop order.
     */
    List<ScaleImageView> tabIcons;
    private TabHost.TabSpec tabSpec;

    private RatingPopup popupWindow;//评一个吧的提示框

    /**
     * Static double-press flag: it is true for two seconds after the first back press.
     */
    private static Boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保存当前实例
        instance = this;
        super.onCreate(savedInstanceState);
        navEntries = ConfigStore.getEntries(this, "navigation_bar_entry");
        // With no entries there can be no tabs, so the activity routes to the guide screen and
        // finishes; returning here skips setContentView and the tab setup.
        if (navEntries == null || navEntries.size() == 0) {
            ToastUtils.showToast(this, "未获取到入口数据!");
            mrouter.RouterHolder.Router.getInstance().navigate(AppRouteUris.GUIDE_MAIN, null);
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        //每个tab图标的高度
        int tabHeight = (int) ((float) DisplayState.screenHeight / (navEntries.size() + 2));
        // The height from the line above is the screen height divided by the entry count plus two;
        // 1920 pixels with 4 entries gives 320 pixels. All icons share this one LayoutParams.
        iconLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Each tab's fragment is placed into main_content.
        tabHost.setup(this, getSupportFragmentManager(), R.id.main_content);
        tabHost.getTabWidget().setDividerDrawable(null);

        tabIcons = new ArrayList<>();
        //根据入口的个数加载入口的布局
        for (int i = 0; i < navEntries.size(); i++) {
            Class cls;
            MainEntry entry = navEntries.get(i);
            // Keys that match no case fall back to BaseLogicFragment, so an unknown entry still
            // gets a tab; the "group" class comes from GroupBridge.
            switch (entry.getKey()) {
                case "main_page":
                    cls = HomeFragment.class;
                    break;
                case "question_list":
                    cls = ConsultFragment.class;
                    break;
                case "member_question_list":
                    cls = QuestionMemberFragment.class;
                    break;
                case "chat":
                    cls = IMFragment.class;
                    break;
                case "personal":
                    cls = AccountFragment.class;
                    break;
                case "group":
                    cls = GroupBridge.getGroupMainFragment();
                    break;
                default:
                    cls = BaseLogicFragment.class;
            }
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(entry.getKey());
            // Must run in loop order because tabContent appends to tabIcons; index i then lines up
            // with the tab index TabChangeListener uses.
            View tabContent = tabContent(i);
            this.tabSpec = tabSpec.setIndicator(tabContent);
            tabHost.addTab(this.tabSpec, cls, null);
            // getChildAt(i) refers to the indicator just added, because tabs are added in index
            // order.
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_pressed_selector);
        }
        //监听tab切换事件
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        //保存的版本号存在且和当前版本不一致时 注册广播接收器并启动服务
        boolean isSame = false;
        String lastVersion = ConfigStore.getVersionName(this);
        // A missing saved version counts as the same, so only a saved version that differs from
        // the current one registers the receiver and starts the service.
        if (lastVersion == null || TextUtils.equals(lastVersion, AppVersionUtils.getVersionName(this))) {
            isSame = true;
        }
        if(!isSame){
            IntentFilter filter = new IntentFilter();
            filter.addAction(HomeConstants.guideCommentAction);
            // Registered only on this path; onDestroy still tries to unregister and catches the
            // error when the receiver was never registered.
            this.registerReceiver(this.receiver, filter);
            // BroadService checks for this action before it schedules its broadcasts.
            Intent brocastitent = new Intent("service.action");
            brocastitent.setClass(HomeActivity.this, BroadService.class);
            startService(brocastitent);
        }
    }

    @Override
    protected final boolean usesToolbar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开线程延迟0.5s后在主线程执行初始化
        if (initThread == null) {
            // The update check runs on its own thread so the half-second wait never blocks the UI
            // thread.
            initThread = new Thread(new DelayedRunnable(this));
            initThread.start();
        }
        // Logged-in users get their info refreshed, with NavResponseListener handling the reply;
        // anyone else is registered as a visitor.
        if (UserSession.isLogin(this)) {
            UserBridge.refreshUserInfo(this, new NavResponseListener(this));
        } else {
            UserBridge.visitorRegister(HomeActivity.this);
        }
        //检测是否有推送的资讯
        ((Observable) Blockslot.invokeS("news#checkNewsPushImage")).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PostObserver(new NewsPushListener(this), null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 2016 with RESULT_OK switches to the tab tagged "question_list", since
            // tabs are tagged by entry key; other codes are ignored.
            case 2016:
                if (resultCode == Activity.RESULT_OK) {
                    tabHost.setCurrentTabByTag("question_list");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        //解除广播注册
        if (this.receiver != null) {
            try {
                // Throwable is caught because unregistering a receiver that is not registered
                // throws, for example when the popup's "not show" button already unregistered it.
                this.unregisterReceiver(this.receiver);
            } catch (Throwable e) {

            }
        }
    }

    //=======================================================================
    //============================ 自己的方法 ================================
    //=======================================================================
    /**
     * 主页tab显示内容
     */
    private View tabContent(int i) {
        MainEntry entry = navEntries.get(i);
        View view = View.inflate(this, R.layout.home_tab_content, null);

        ScaleImageView imageView = (ScaleImageView) view.findViewById(R.id.tab_icon);
        TextView textView = (TextView) view.findViewById(R.id.tab_title);
        view.findViewById(R.id.tab_count);

        imageView.setLayoutParams(iconLayoutParams);

        // Tab 0 starts out selected, matching currentTab's initial 0, so only it gets the
        // "selected" icon.
        if (i == 0) {
            ImageLoaderManager.getInstance().displayImage(entry.getIconMap().get("selected"), imageView);
        } else {
            ImageLoaderManager.getInstance().displayImage(entry.getIconMap().get("unselected"), imageView);
        }
        tabIcons.add(imageView);
        textView.setText(entry.getName());

        return view;
    }

    //注册的广播接收者
    public class MyResver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast creates a new RatingPopup, centres it on home_main_layout
            // and dims the window to 0.2 alpha.
            if (HomeConstants.guideCommentAction.equals(intent.getAction())) {
                popupWindow = new RatingPopup(HomeActivity.this, popupClickListener);
                popupWindow.showAtLocation((View) findViewById(R.id.home_main_layout), Gravity.CENTER, 0, 0);
                //实现屏幕背景变暗
                WindowUtils.setWindowAlpha(0.2f, HomeActivity.this);
            }
        }
    }

    private MyResver receiver = new MyResver();

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            int id = view.getId();
            // For the rate button: if a specific market package is among the installed markets,
            // that market is opened on this app's package; otherwise the market's web page for the
            // package opens in a browser.
            if (id == R.id.tv_give_good) {
                popupWindow.dismiss();
                MarketHelper marketHelper = new MarketHelper();
                List<String> markets = marketHelper.getAppMarkets(HomeActivity.this);
                List<String> installMarket = marketHelper.getInstalledMarkets(HomeActivity.this, markets);
                //如果安装了腾讯的市场
                if (installMarket.contains("com.tencent.android.qqdownloader")) {
                    marketHelper.launchMarket(HomeActivity.this, getPackageName(), "com.tencent.android.qqdownloader");
                } else {
                    Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else if (id == R.id.tv_not_show) {
                // The "not show" button unregisters the receiver, so later broadcasts from the
                // service no longer show the popup.
                if (receiver != null) {
                    HomeActivity.this.unregisterReceiver(receiver);
                }
                popupWindow.dismiss();
            }
        }
    };


    @Override
    public void onBackPressed() {
        // The first press sets the flag and starts a two-second timer that clears it; a second
        // press within that time calls super and leaves.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出!", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            super.onBackPressed();
        }
    }
}
