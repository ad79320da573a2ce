/*
 * Shows article channels as tabs over a swipeable pager, one list fragment per channel. onCreate
 * reads the entry passed in the intent for the title, then asks the server for the channel list;
 * only when that answer arrives are the tabs, fragments, adapter and listeners built, so the pager
 * is empty until then. The entry is shared state, read again by each fragment's arguments and by
 * the search button.
 */
package com.calvera.article.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.calvera.article.ArticleUrls;
import com.calvera.article.R;
import com.calvera.article.model.entity.ArticleChannel;
import com.calvera.article.model.qo.ArticleChannelQO;
import com.calvera.article.ui.fragment.ArticleListFragment;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity{
    TopTab topTab;
    ViewPager viewPager;
    FragmentStatePagerAdapter pageAdapter;
    List<Fragment> fragments;
    List<String> titles;
    List<String> channelIds;
    /**
     * Reassigned for each channel while building the pages, so after the loop it holds the last
     * fragment built.
     */
    ArticleListFragment listFragment;
    /**
     * Null when reading the intent's JSON fails; it is still passed to JsonUtils.toJson for each
     * fragment and the search intent.
     */
    MainEntry entry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        String titleText;
        // Any exception while parsing or reading the name falls back to the fixed title.
        try {
            entry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            titleText = entry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            titleText = "健康资讯";
        }
        setTitle(titleText);
        showBackIcon();
        setTitleRes(R.drawable.ic_article_menu_search);
        titles = new ArrayList<>();
        channelIds = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.vp_article);
        topTab = (TopTab) findViewById(R.id.topTabContainer);

        // Builds the channel query with a list result type and BaseQO.ORDER_DESC on the sort
        // field.
        ArticleChannelQO qo = new ArticleChannelQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setOrderBySort(BaseQO.ORDER_DESC);
        JsonUtils.toJson( qo);
        // The callback runs once the response arrives; titles and channelIds are filled there, not
        // here.
        PostEngine.requestObject(ArticleUrls.channelQueryUrl, qo, new NetResponseListener() {

            @Override
            public void onSuccess(JSONResultO resultO) {
                List<ArticleChannel> channelList;
                channelList = resultO.getList(ArticleChannel.class);
                // A null or empty list leaves the tabs, fragments and adapter unbuilt, so the
                // pager stays blank with no message.
                if (channelList!=null && channelList.size()>0){
                    for (ArticleChannel channel:channelList){
                        if (channel!=null){
                            String channelid = channel.getId();
                            // A channel is kept only when it has both an id and a name, so the two
                            // lists stay aligned.
                            String name = channel.getName();
                            if (!TextUtils.isEmpty(channelid) && !TextUtils.isEmpty(name)){
                                channelIds.add(channelid);
                                titles.add(name);
                            }
                        }
                    }
                    // Tabs are set before the loop because the loop counts topTab.tabTitles rather
                    // than the local titles list.
                    topTab.setTabList(titles);
                    fragments = new ArrayList<Fragment>();
                    // Loops over the tab titles and reads channelIds by the same index; the two
                    // lists are filled together above, so they have the same length.
                    for (int i=0;i<topTab.tabTitles.size();i++){
                        listFragment = new ArticleListFragment();
                        Bundle b = new Bundle();
                        // Each fragment gets its own channel id, so page i lists channel i; with
                        // channels A and B, page 0 receives A's id.
                        b.putString("channel_id", channelIds.get(i));
                        b.putString("entry_data", JsonUtils.toJson(entry));
                        listFragment.setArguments(b);
                        fragments.add(listFragment);
                    }
                    // The adapter hands back the prebuilt fragments by position instead of
                    // creating them on demand.
                    pageAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return fragments.get(position);
                        }

                        @Override
                        public int getCount() {
                            return fragments.size();
                        }
                    };
                    viewPager.setAdapter(pageAdapter);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        private int currentPage;

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // For every page but the last the real offset is passed; the last page
                            // passes -1. With three pages, positions 0 and 1 send their offset and
                            // position 2 sends -1.
                            if (position < fragments.size() - 1) {
                                topTab.onPageScrolled(position, positionOffset);
                            } else {
                                topTab.onPageScrolled(position, -1);
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Remembered so the idle state below can re-highlight the page the
                            // pager settled on.
                            this.currentPage = position;
                            topTab.highlightTab(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            switch (state) {
                                case ViewPager.SCROLL_STATE_IDLE: {
                                    // Also covers a drag that ends back on the same page, where
                                    // onPageSelected is not called.
                                    topTab.highlightTab(currentPage);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    });
                    topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
                        @Override
                        public void onTabClick(int position) {
                            // Jumps straight to the page without the smooth scroll, since the
                            // second argument is false.
                            viewPager.setCurrentItem(position, false);
                        }
                    });
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure only a toast with the server message appears; no tabs are built and
                // no retry is made.
                ToastUtils.showToast(ArticleActivity.this, resultO.getMessage());
            }
        });
    }

    @Override
    protected final void onRightClick() {
        Intent intent = new Intent(ArticleActivity.this, SearchActivity.class);
        intent.putExtra("CLASS_TYPE_KEY", ArticleResultActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "article_history");
        intent.putExtra("entry_data", JsonUtils.toJson(entry));
        startActivity(intent);
    }
}
