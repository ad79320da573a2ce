/*
 * Defines the concrete splash guide: one page per entry in pageImages, with the matching entry of
 * pageBackgrounds behind it. createPageView inflates a fresh item layout for each index and
 * reassigns the shared control fields from it. After all pages are built, those fields point at
 * the last page's views, and that page is the one that shows the bottom bar and the exit button.
 * Checking the protocol box enables the enter button.
 */
package com.calvera.guide.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.guide.R;

/**
 * 应用程序启动引导页
 */

public class SplashActivity extends CommonGuideViewActivity {

    protected ImageView pageImage;

    @Override
    protected final int getPageCount() {
        // The count comes from pageImages, and pageBackgrounds is indexed with the same i, so both
        // arrays must be the same length or createPageView throws.
        return pageImages.length;
    }

    @Override
    public final View createPageView(int i) {
        //加载视图层
        View view = LayoutInflater.from(this).inflate(R.layout.home_item_pager_splash,null);
        this.bottomContainer = view.findViewById(R.id.llayout_splash_container);
        this.exitText = view.findViewById(R.id.tv_splash_exit);
        this.rootContainer = view.findViewById(R.id.rlayout_splsh_container);
        this.pageImage = view.findViewById(R.id.img_splash);
        this.enterText = view.findViewById(R.id.tv_splash_enter);
        this.protocolCheck = view.findViewById(R.id.check_splash_protocol);
        this.protocolText = view.findViewById(R.id.tv_splash_protocol);
        // Every page wires its protocol and exit views to the activity's onClick, which picks the
        // action by view id.
        this.protocolText.setOnClickListener(this);
        this.exitText.setOnClickListener(this);

        //设置下划线
        SpannableString spannableString = new SpannableString(protocolText.getText());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline spans the whole label, from index 0 to its length.
        spannableString.setSpan(underlineSpan, 0, protocolText.getText().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
        // enterText was just set to this page's enter button, so each page's checkbox controls
        // that same page's button: checked means enabled in the primary colour, unchecked means
        // disabled in the hint colour.
        protocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enterText.setEnabled(true);
                    enterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    enterText.setEnabled(false);
                    enterText.setTextColor(getResources().getColor(R.color.text_global_hint));
                }
            }
        });
        //初始化数据
        this.rootContainer.setBackgroundResource(pageBackgrounds[i]);
        this.pageImage.setVisibility(View.VISIBLE);
        this.pageImage.setImageResource(pageImages[i]);
        //最后一页的时候显示进入按钮
        if (i==pageImages.length - 1) {
            this.exitText.setVisibility(View.VISIBLE);
            this.bottomContainer.setVisibility(View.VISIBLE);
        } else {
            this.exitText.setVisibility(View.GONE);
            this.bottomContainer.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Array order is page order; three drawables give three pages and three dots.
     */
    protected int[] pageImages = {
            R.drawable.pic_01, R.drawable.pic_02, R.drawable.pic_03
    };

    protected int[] pageBackgrounds = {
            R.color.bg_global_light, R.color.bg_global_light, R.color.bg_global_light
    };
}
