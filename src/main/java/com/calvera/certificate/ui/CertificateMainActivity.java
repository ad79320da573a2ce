/*
 * Hosts a two-tab certificate search screen: one tab shows an enterprise list fragment and the
 * other a person list fragment, both placed in the same content container. Search text from the
 * inherited search bar, whether debounced or submitted, goes through search(). search() stores it
 * in the inherited keyword field and hands it to whichever list fragment is in the container at
 * that moment. Tab clicks swap fragments through selectTab, and the enterprise tab is shown on
 * creation.
 */
package com.calvera.certificate.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.certificate.R;
import com.calvera.certificate.ui.fragment.CertificateEnterpriseListFragment;
import com.calvera.certificate.ui.fragment.CertificateListFragment;
import com.calvera.certificate.ui.fragment.CertificatePersonListFragment;

/**
 * 证书管理主页
 */

public class CertificateMainActivity extends BaseSearchActivity implements CertificateListFragment.KeywordsListener {

    private TextView enterpriseTab;
    private TextView personTab;
    private ImageView backImage;

    /**
     * Created on first selection and kept, so switching back to a tab reuses the same fragment
     * instance instead of building a new one.
     */
    private CertificateEnterpriseListFragment enterpriseFragment;
    private CertificatePersonListFragment personFragment;

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_certificate_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_certificate_main);

        showBackIcon();

        backImage = (ImageView) findViewById(R.id.cert_img_main_back);
        enterpriseTab = (TextView) findViewById(R.id.cert_tv_title_enterprise);
        personTab = (TextView) findViewById(R.id.cert_tv_title_person);

        backImage.setOnClickListener(this);
        enterpriseTab.setOnClickListener(this);
        personTab.setOnClickListener(this);

        selectTab(0);
    }

    /**
     * Position 0 selects the enterprise tab and 1 the person tab; any other value leaves both tabs
     * unselected and swaps no fragment.
     */
    private void selectTab(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both tabs are cleared first so that exactly one ends up selected for positions 0 and 1.
        enterpriseTab.setSelected(false);
        personTab.setSelected(false);
        switch (position) {
            case 0:
                enterpriseTab.setSelected(true);
                if (enterpriseFragment == null) {
                    enterpriseFragment = new CertificateEnterpriseListFragment();
                }
                // replace removes whatever fragment is in the container; the tag is the position
                // as a string, e.g. "0" for the enterprise list.
                transaction.replace(R.id.cert_main_content, enterpriseFragment, String.valueOf(position));
                transaction.commit();
                break;
            case 1:
                personTab.setSelected(true);
                if (personFragment == null) {
                    personFragment = new CertificatePersonListFragment();
                }
                transaction.replace(R.id.cert_main_content, personFragment, String.valueOf(position));
                transaction.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clickable views first; the ids below are this screen's
        // additions.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.cert_img_main_back) {
            super.onBackPressed();
        } else if (viewId == R.id.cert_tv_title_enterprise) {
            selectTab(0);
        } else if (viewId == R.id.cert_tv_title_person) {
            selectTab(1);
        }
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected final void onDebouncedKeyword(String keyword) {
        // The base handling runs first, then the keyword is pushed to the visible list.
        super.onDebouncedKeyword(keyword);
        search(keyword);
    }

    @Override
    protected final void onSearch(String searchStr) {
        search(searchStr);
    }

    @Override
    protected final void updateKeyword(String keyword) {
        super.updateKeyword(keyword);

        // The cast requires both tab fragments to be CertificateListFragment types; a null result
        // means nothing is attached yet, so the prompt is skipped.
        CertificateListFragment listFragment = (CertificateListFragment) getSupportFragmentManager().findFragmentById(R.id.cert_main_content);
        if (listFragment != null) {
            listFragment.showPrompt(TextUtils.isEmpty(keyword.trim()));
        }
    }

    private void search(String keywords) {
        // The keyword is stored even when no fragment is attached; a fragment receives it only if
        // one is in the container now.
        this.keyword = keywords;
        CertificateListFragment listFragment = (CertificateListFragment) getSupportFragmentManager().findFragmentById(R.id.cert_main_content);
        if (listFragment != null) {
            listFragment.setKeywords(keyword);
        }
    }

    /**
     * Left empty: tapping the search bar does nothing, as the keyword is typed in place.
     */
    @Override
    protected final void onSearchClick() {
    }

    @Override
    public final void onKeywordsChanged(String text) {
        // Empty or null text clears focus as well as the text; otherwise the cursor moves to the
        // end, e.g. "abc" puts it at index 3.
        if (TextUtils.isEmpty(text)) {
            keywordsInput.clearFocus();
            keywordsInput.setText("");
        } else {
            keywordsInput.setText(text);
            keywordsInput.setSelection(text.length());
        }
    }
}
