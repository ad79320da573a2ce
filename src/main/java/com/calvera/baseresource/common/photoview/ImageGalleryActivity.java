/*
 * Full-screen gallery that pages through images by URL. onCreate reads the URL list and starting
 * index from the "image_urls" and "image_index" extras, rejects an empty list or a negative index,
 * then builds one ImageFragment per URL into a ViewPager. A page listener keeps currentIndex and
 * the "n/total" label in step with the selected page.
 */
package com.calvera.baseresource.common.photoview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import android.support.v4.app.FragmentPagerAdapter;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图类
 */
public class ImageGalleryActivity extends BaseActivity {

    private ViewPager viewPager;

    private List<ImageFragment> fragments;

    private TextView indexText;

    private List<String> imageUrls;

    private int imageCount;

    /**
     * 当前页码 从0开始的索引
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("image_urls");
        // Defaults to -1 when the extra is missing, which the check below rejects.
        currentIndex = intent.getIntExtra("image_index", -1);
        new StringBuilder("imgUriList==").append(JsonUtils.toJson(imageUrls));
        new StringBuilder("currIndex==").append(currentIndex);

        if (imageUrls == null || imageUrls.size() == 0) {
            throw new IllegalArgumentException("图片列表为空");
        }
        if (currentIndex < 0) {
            throw new IllegalArgumentException("选中图片下标位置");
        }

        imageCount = imageUrls.size();

        initGalleryViews();
        // Runs after initGalleryViews because the pager must exist and have its adapter before a
        // page can be selected.
        try {
            viewPager.setCurrentItem(currentIndex);
        } catch (Exception e) {
            //nothing to do
        }
    }

    /**
     * 初始化view
     */
    private void initGalleryViews() {
        indexText = (TextView) findViewById(R.id.tv_img_index);
        indexText.setText((currentIndex + 1) + "/" + imageCount);

        viewPager = (ViewPager) findViewById(R.id.vp_img_gallery);

        // Fragments are created only once per activity instance, each carrying its URL under
        // "img_uri", the key ImageFragment reads in onCreate.
        if (fragments == null) {
            fragments = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageFragment imageFragment = new ImageFragment();
                //设置参数
                Bundle bundle = new Bundle();
                bundle.putString("img_uri", imageUrls.get(i));
                imageFragment.setArguments(bundle);
                fragments.add(imageFragment);
            }
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Label shows the one-based page, so position 2 of 5 images displays "3/5".
                currentIndex = position;
                indexText.setText((currentIndex + 1) + "/" + imageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
