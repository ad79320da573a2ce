/*
 * Shows a fixed about-us screen. It reads an HTML file from the app assets into one string and
 * renders it as styled text in a TextView under a titled bar with a back button.
 */
package com.calvera.setting.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.setting.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AboutUsActivity extends BaseActivity {

    //展示内容的视图
    private TextView contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting_about);
        showBackIcon();
        setTitle("关于我们");
        contentView = findViewById(R.id.tv_protocol);
        // If the asset cannot be read, readAsset returns an empty string, so the view shows blank
        // text instead of crashing.
        String htmlContent = readAsset("about_us_intro.html");
        Spanned content = Html.fromHtml(htmlContent);
        contentView.setText(content);
    }

    /**
     * Joins the file line by line. readLine strips line terminators, so lines are glued with no
     * separator between them.
     */
    private String readAsset(String pageName){
        String result = "";
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(pageName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
            // Discards any partly read content so that a failure always yields an empty page.
            result = "";
        }
        return result;
    }
}
