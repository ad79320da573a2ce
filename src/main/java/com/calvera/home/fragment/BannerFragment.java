/*
 * Shows an image carousel whose pictures and captions come from JSON strings in the fragment's
 * arguments. onAttach decodes those strings into two parallel lists, one of image URLs and one of
 * titles, and takes both from a list of banner items when one is supplied; it also reads the
 * height ratio and the style. onCreateView then sizes the Banner view, hands it the two lists and
 * starts it. The fragment registers itself as the banner's click callback, so taps come back to
 * onBannerClick with the page index. The lifecycle runs onAttach before onCreateView, and the view
 * code relies on that because it expects both lists to be non-null.
 */
package com.calvera.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.home.R;
import com.calvera.home.ui.main.recycler.model.BannerItem;
import com.calvera.home.view.banner.Banner;
import com.calvera.home.view.banner.BannerConfig;
import com.calvera.home.view.banner.listener.BannerClickListener;
import com.calvera.home.view.banner.listener.BannerPageListener;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseLogicFragment implements BannerClickListener {

    private Banner banner;
    private List<String> imageUrls = null;
    private List<String> titles = null;
    private static OnBannerClickListener listener;
    private View rootView;

    private List<BannerItem> bannerBeans = null;
    /**
     * Screen height is divided by this to get the banner height; with the default 2.0, a
     * 1920-pixel-tall screen gives a 960-pixel banner.
     */
    private double aspectRatio = 2.0;

    /**
     * Copied into the Banner's bannerStyle field; 8 is also the fallback when the argument is
     * missing.
     */
    private int bannerStyle = 8;

    private static Class<? extends ViewPager.PageTransformer> pageTransformerClass = BannerConfig.defaultTransformer; //default

    private static final int backgroundColorRes = R.color.colorPrimary;

    /**
     * Static, so every BannerFragment passes this same transformer class to setTransformer when it
     * starts its banner.
     */
    private static Class<? extends ViewPager.PageTransformer> transformerClass = pageTransformerClass;

    private static int backgroundColor = backgroundColorRes;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 获取传递过来的数据
        try {
            // Any exception in this block is swallowed, including one from a null arguments
            // bundle; values parsed before the failure are kept and the rest stay at their
            // defaults.
            String imgUrl = getArguments().getString("IMG_URL_LIST_KEY");
            if (!TextUtils.isEmpty(imgUrl)) {
                imageUrls = JsonUtils.fromJsonList(imgUrl, String.class);
            }

            String title = getArguments().getString("TITLE_LIST_KEY");
            if (!TextUtils.isEmpty(title)) {
                titles = JsonUtils.fromJsonList(title, String.class);
            }

            String bannerJson = getArguments().getString("BANNER_BEAN_LIST_KEY");
            // A non-empty banner item list replaces the separately passed URL and title lists and
            // builds both from the items, so they stay index-aligned with one entry per item.
            if (!TextUtils.isEmpty(bannerJson)) {
                bannerBeans = JsonUtils.fromJsonList(bannerJson, BannerItem.class);
                if (bannerBeans != null && bannerBeans.size() > 0) {
                    imageUrls = new ArrayList<>();
                    titles = new ArrayList<>();
                    for (BannerItem item : bannerBeans) {
                        imageUrls.add(item.getImgUrl());
                        titles.add(item.getTitle());
                    }

                }
            }

            aspectRatio = getArguments().getDouble("ASPECT_RATIO_KEY", 2.0);

            bannerStyle = getArguments().getInt("BANNER_STYLE_KEY", 8);
        } catch (Exception e) {
        }

        // Makes sure both lists are non-null for the banner setup and click lookups; an empty list
        // means the banner has no pages.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }

        if (titles == null) {
            titles = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_banner, null);

        // Assigned before the color lookup below, which needs a context to resolve the background
        // color resource.
        context = getActivity();

        // 获取banner
        banner = (Banner) rootView.findViewById(R.id.banner);
        // 设置banner的高度
        banner.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayState.screenHeight / aspectRatio)));
        // 设置banner背景
        banner.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        // 设置图片数据
        Banner banner = this.banner
                .setImages(imageUrls)
                .setBannerTitles(titles);
        // 参数配置
        banner.pageListener = new BannerPageListener();
        // Registers this fragment so that the banner reports taps through onBannerClick.
        banner.clickListener = this;
        banner.bannerStyle = bannerStyle;
        // 启动参数
        banner
                // 图片转换器
                .setTransformer(transformerClass)
                // 启动banner
                .start();

        return rootView;
    }

    /**
     * 轮播图的点击监听器
     */
    public interface OnBannerClickListener {

    }

    /**
     * 轮播图中图片的点击事件
     */
    @Override
    public final void onBannerClick(int position) {
        // 设置了监听器时, 读取对应的图片地址和标题
        if (listener != null) {
            // The position indexes both lists; when they are built from banner items they have the
            // same length, one entry per page.
            imageUrls.get(position);
            titles.get(position);
        }
    }


    @Override
    public void onDetach() {
        // Because the listener is static and shared by every BannerFragment, detaching any one
        // instance clears it for all of them.
        super.onDetach();
        // 清空监听器
        listener = null;
    }
}
