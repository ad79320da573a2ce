/*
 * Handles banner taps by position in the list it was given. A tap on an index inside the list
 * whose item is not null first posts an advertising read record carrying the banner id to
 * "/advertising/read". It then opens the banner according to its classify value: an outside link
 * goes to a browser, and an inside subject goes to a router path built from the subject's domain
 * type and id. The navigation runs right after the post call and does not depend on its response.
 * Nothing from the response is shown to the user.
 */
package com.calvera.home.bannerclick;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.home.model.command.CreateAdvertisingReadRecordCommand;
import com.calvera.home.ui.main.recycler.model.BannerItem;
import com.calvera.home.view.banner.listener.BannerClickListener;
import mrouter.RouterHolder;

import java.util.List;

/**
 * 用于响应Banner的点击事件，并上报广告点击记录
 */
public final class BannerClickHandler implements BannerClickListener {

    private Context context;

    private List<BannerItem> banners;

    public BannerClickHandler(Context context, List<BannerItem> banners) {
        this.context = context;
        this.banners = banners;

    }

    @Override
    public void onBannerClick(int index) {
        // Indexes at or past the end, and null items, do nothing: index 3 on a 3-item list neither
        // reports nor navigates.
        if (banners.size() > index && banners.get(index) != null) {
            String bannerId = banners.get(index).getId();
            CreateAdvertisingReadRecordCommand advertisingReadRecordCommand = new CreateAdvertisingReadRecordCommand();
            advertisingReadRecordCommand.setAdvertisingId(bannerId);
            PostEngine.requestObject("/advertising/read", advertisingReadRecordCommand, new NetResponseListener() {

                @Override
                public void onSuccess(JSONResultO resultO) {
                    new StringBuilder("广告点击计数成功：").append(resultO.getMessage());
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    new StringBuilder("广告点击计数失败：").append(resultO.getMessage());
                }
            });

            // Only the outside and inside classify values act; any other value skips navigation,
            // but the read record has already been posted.
            switch (banners.get(index).getClassify()) {
                case outside:
                    // 使用系统浏览器打开外部链接
                    String outUrl = banners.get(index).getOutUrl();
                    // An empty or null link opens nothing.
                    if (!TextUtils.isEmpty(outUrl)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(outUrl));
                        // The new-task flag is needed because the context may not be an Activity,
                        // and starting an activity from a non-activity context requires it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The intent targets the stock browser component by name, and falls back to
                        // any handler of the link on devices without that activity.
                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            intent.setComponent(null);
                        }
                        context.startActivity(intent);
                    }
                    break;
                case inside:
                    DomainLink domainLinkVO = banners.get(index).getSubject();
                    String domainType = domainLinkVO.getDomainType();
                    String domainId = domainLinkVO.getDomainId();
                    String path;
                    // Builds the detail route with the id as a query parameter. For example, type
                    // "conference" with id "42" gives CONFERENCE_DETAIL + "?conference_id=42". Any
                    // other type leaves the path empty, and that empty path is still passed to
                    // navigate.
                    switch (domainType) {
                        case "learning":
                            path = AppRouteUris.LEARNING_DETAIL + "?learning_id=" + domainId;
                            break;
                        case "conference":
                            path = AppRouteUris.CONFERENCE_DETAIL + "?conference_id=" + domainId;
                            break;
                        case "hospital":
                            path = AppRouteUris.USER_HOSPITAL_DETAIL + "?hospital_id=" + domainId;
                            break;

                        default:
                            path = "";
                            break;
                    }
                    RouterHolder.Router.getInstance().navigate(path);
                    break;
                default:
                    break;
            }
        }
    }
}
