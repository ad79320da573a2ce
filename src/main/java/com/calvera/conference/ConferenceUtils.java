/*
 * Stateless static helpers: mapping a download URL to a stable file in the app cache, building a
 * price label from a conference's fee fields, and choosing a member label by the running app's
 * package.
 */
package com.calvera.conference;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.tools.Md5Utils;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.conference.model.entity.Conference;

import java.io.File;

public final class ConferenceUtils {


    /**
     * 根据url获取文件名并转换为当前缓存目录下的文件
     */
    public static File getDownloadFile(@NonNull String url) {
        // This name is kept when splitting or hashing throws, since every exception here is
        // swallowed.
        String fileName = "default";
        try {
            String[] split = url.split("/");
            // Example: a URL ending in guide.v2.pdf gives suffix pdf and the name md5(url).pdf. A
            // last segment without a dot becomes the whole suffix.
            String[] nameParts = split[split.length - 1].split("\\.");
            String suffix = nameParts[nameParts.length - 1];
            // Hashing the full URL means one URL always maps to the same file name.
            fileName = Md5Utils.md5(url, "UTF-8") + "." + suffix;

        } catch (Exception ignored) {

        }
        return new File(AppCacheDirs.getCacheDir(BaseApplicationRes.getInstance()) + "/download", fileName);
    }

    /**
     * @param conference 会议
     */
    public static String formatPrice(Conference conference) {
        // -1 is kept when a getter throws, and it counts as absent in the checks below.
        double creditFee = -1;
        double creditScore = -1;
        boolean multi = false;

        try {
            creditFee = conference.getBaseInfo().getCredit_tuitionFee();
        } catch (Exception e) {
            // empty
        }

        try {
            creditScore = conference.getBaseInfo().getCredit_tuitionFeePoint();
        } catch (Exception e) {
            // empty
        }

        try {
            multi = conference.getBaseInfo().getCreditMulti();
        } catch (Exception e) {
            // empty
        }

        // 费用文案
        String fee = "￥" + creditFee;
        String score = creditScore + "积分";
        String link = multi ? "+" : "或";

        // Example: fee 20.0, score 100.0 and multi true give ￥20.0+100.0积分, and multi false joins
        // with 或 instead. Fee 0 with score 50 drops the link and gives 50.0积分. Both non-positive
        // give 免费.
        if (creditFee <= 0) {
            fee = "";
            link = "";
        }

        if (creditScore <= 0) {
            score = "";
            link = "";
        }

        String price = fee + link + score;

        if (creditFee <= 0 && creditScore <= 0) {
            price = "免费";
        }

        return price;
    }

    /**
     * Only the com.calvera.nxyy app labels members as "会员"; all other apps use "医务人员".
     */
    public static String getMemberTypeLabel(Context context) {
        if (TextUtils.equals(context.getPackageName(), "com.calvera.nxyy")) {
            return "会员";
        }

        return "医务人员";
    }
}
