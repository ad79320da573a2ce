/*
 * Shows a post's body in a web view, from either a URL or raw HTML passed in the fragment
 * arguments. onAttach reads both strings before onCreateView runs. A non-empty URL takes
 * precedence and the HTML is then ignored; if both are empty or missing, nothing is loaded.
 */
package com.calvera.group.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.group.R;

public class PostHtmlFragment extends BaseLogicFragment {

    private ContentWebView webView;

    private String htmlUrl;

    private String htmlContent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments both fields stay null, so onCreateView loads nothing.
        Bundle bundle = getArguments();
        if (null != bundle) {
            htmlUrl = bundle.getString("html_url");
            htmlContent = bundle.getString("html_content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_group_post_content, null);
        webView = (ContentWebView) contentView.findViewById(R.id.web_group_post_content);
        // Precedence example: html_url set plus html_content set loads only the URL.
        if (!TextUtils.isEmpty(htmlUrl)) {
            String url = htmlUrl;
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        } else {
            String content = htmlContent;
            if (!TextUtils.isEmpty(content)) {
                webView.loadHtml(content);
            }
        }
        return contentView;
    }
}
