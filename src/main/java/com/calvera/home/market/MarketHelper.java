/*
 * Finds app stores and opens this app's details page in one of them. getAppMarkets asks the
 * package manager which activities can handle a market details link for the running app's package.
 * getInstalledMarkets keeps only the given names that resolve to installed packages. launchMarket
 * opens the details page, limited to one store when a package name is given. The class keeps no
 * state, so its methods can be called in any order.
 */
package com.calvera.home.market;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用市场帮助类：查找能打开应用详情页的市场，并跳转到本应用的详情页去评分
 */
public final class MarketHelper {

    /**
     * 能处理 market://details 的应用的包名，每个包名只出现一次
     */
    public List<String> getAppMarkets(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, detailsUri(context.getPackageName()));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        List<String> markets = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            // Without this check, a store with several matching activities would appear more than
            // once.
            if (!markets.contains(packageName)) {
                markets.add(packageName);
            }
        }
        return markets;
    }

    /**
     * 给定包名中已经安装在本机上的那些，顺序不变
     */
    public List<String> getInstalledMarkets(Context context, List<String> markets) {
        List<String> installed = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (String market : markets) {
            try {
                // Throws for a package that is not installed, and the catch below then drops that
                // name.
                packageManager.getPackageInfo(market, 0);
                installed.add(market);
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装
            }
        }
        return installed;
    }

    /**
     * 在指定市场打开应用的详情页；市场包名为空时交给系统选择
     */
    public void launchMarket(Context context, String appPackage, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, detailsUri(appPackage));
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        // Needed because the given context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Uri detailsUri(String appPackage) {
        return Uri.parse("market://details?id=" + appPackage);
    }
}
