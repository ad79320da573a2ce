/*
 * Builds the home screen: it inflates the layout, sets up the toolbar with a city picker and a
 * back-to-top button, then hands the view to the presenter through helper.init. The presenter
 * calls back through the HomeView methods to fill one RecyclerView adapter with typed rows. Row 0
 * is the banner (type 274), row 1 holds up to three entries (type 819), later rows hold pairs of
 * entries (type 546), and a news bar (type 1092) is placed at the presenter's index. showEntries
 * creates the adapter and finds recyclerView, so it has to run before the other show methods touch
 * them. Picking a city opens a route for result with request code 188, and the returned city goes
 * to helper.onCityChanged.
 */
package com.calvera.home.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.helper.BaseHelperFragment;
import com.calvera.home.R;
import com.calvera.home.ui.main.presenter.HomePresenter;
import com.calvera.home.ui.main.presenter.HomeView;
import com.calvera.home.ui.main.recycler.EntryRecycleView;
import com.calvera.home.ui.main.recycler.adapter.EntryRecycleAdapter;
import com.calvera.home.ui.main.recycler.model.BannerItem;
import com.calvera.home.ui.main.recycler.model.TypedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页主fragment
 */

public class HomeFragment extends BaseHelperFragment<HomePresenter> implements View.OnClickListener, HomeView {

    private Context attachedContext;

    private EntryRecycleView recyclerView;
    private EntryRecycleAdapter adapter;
    private List<TypedItem> sections;// 当前模块的所有导航条目

    // 城市选择
    private TextView titleLeft;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    private ImageButton toTopButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_recycle, null);

        // 回到顶部
        toTopButton = (ImageButton) view.findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recyclerView is assigned only in showEntries, and the catch absorbs any
                // exception thrown here, such as one raised before it is set.
                try {
                    recyclerView.scrollToPosition(0);
                } catch (Exception e) {
                }
            }
        });

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);

        // 城市
        LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.ll_title_left);
        titleLeft = (TextView) view.findViewById(R.id.tv_title_left);// 文头，可选择城市
        // The third slot of setCompoundDrawablesWithIntrinsicBounds is the right side, so a tinted
        // down arrow appears after the city name to show that it can be tapped.
        titleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, getTintedDrawable(R.drawable.ic_arrow_down_light, R.color.text_global_title), null);

        titleLeft.setOnClickListener(this);
        layoutLeft.setVisibility(View.VISIBLE);


        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.app_name);

        // Clears the toolbar's built-in title so that only the centered toolbarTitle text shows.
        toolbar.setTitle("");

        // The presenter's init calls showEntries, so the adapter and recyclerView exist once this
        // returns.
        helper.init(context, view);

        NetworkUtil.checkNetwork(getActivity());

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 188 matches the request code passed to openForResult in onClick.
            case 188:// 选择城市返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String jsonString = data.getStringExtra("city_data");
                    // The picker returns the chosen City as JSON in the "city_data" extra.
                    City city = JsonUtils.fromJson(jsonString, City.class);
                    helper.onCityChanged(city);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initHelper() {
        helper = new HomePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_left) {
            mrouter.RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_LOCATION_CHANGE, 188);
        }
    }

    @Override
    public final void showBanners(List<BannerItem> banners) {
        // 274: 广告条
        TypedItem sectionHeader = new TypedItem(banners, 274);
        // showEntries always puts an empty banner placeholder at index 0, so this normally
        // replaces it in place; it inserts only when row 0 holds some other type.
        if (adapter.getItemViewType(0) == 274) {
            adapter.updateItem(0, sectionHeader);
        } else {
            adapter.insertItem(0, sectionHeader);
        }
    }

    @Override
    public final void showNews(List<View> views, int newsPosition) {
        try {
            // An empty result removes the news row, but only when the row at newsPosition really
            // is a news row, so no other section is deleted.
            if (views == null || views.size() == 0) {
                // 没有新闻时移除新闻条
                if (adapter.getItemViewType(newsPosition) == 1092) {
                    // The item is removed straight from the adapter's list, then the adapter is
                    // notified so the list animates the removal.
                    adapter.items.remove(newsPosition);
                    adapter.notifyItemRemoved(newsPosition);
                }
                return;
            }

            // 1092: 新闻滚动栏
            TypedItem sectionHeader = new TypedItem(views, 1092);
            if (adapter.getItemViewType(newsPosition) == 1092) {
                adapter.updateItem(newsPosition, sectionHeader);
            } else {
                adapter.insertItem(newsPosition, sectionHeader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showEntries(View view, List<MainEntry> entries) {
        recyclerView = (EntryRecycleView) view.findViewById(R.id.list_home);
        // The adapter is created once and reused, so a second call replaces its items instead of
        // building a new one.
        if (adapter == null) {
            adapter = new EntryRecycleAdapter(context);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // With no entries, the adapter keeps whatever items it already had.
        if (entries == null || entries.size() == 0) {
            return;
        }

        try {
            // remove 消息
            int newsIndex = -1;
            // Finds the first "news" entry; setting i to the size ends the loop. The entry is
            // removed from the list passed in, because news is shown as its own row and not as an
            // entry cell.
            for (int i = 0; i < entries.size(); i++) {
                if (TextUtils.equals(entries.get(i).getKey(), "news")) {
                    newsIndex = i;
                    i = entries.size();
                }
            }
            if (newsIndex >= 0) {
                entries.remove(newsIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sections = new ArrayList<>();

        // An empty banner row at index 0 lets showBanners update in place when the advertisements
        // arrive.
        TypedItem bannerTypedItem = new TypedItem(new ArrayList<BannerItem>(), 274);
        sections.add(bannerTypedItem);

        // add the second entry section
        TypedItem sectionHeader;
        try {
            if (entries.size() > 3) {
                sectionHeader = new TypedItem(entries.subList(0, 3), 819);
            } else {
                sectionHeader = new TypedItem(entries.subList(0, entries.size()), 819);
            }
            sections.add(sectionHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 除了上面的，剩下的均分
        int count = entries.size();// 剩余的呈两列
        // Rounds up the number of two-entry rows after the first three entries. For count 8: 5/2 +
        // 0.5 = 3.0, giving rows [3,5), [5,7) and [7,8). For count 7 it gives 2.5, which truncates
        // to 2. For count 3 or fewer it gives 0, because the cast truncates toward zero.
        int restCount = (int) ((count - 3) / (float) 2 + 0.5f);// 小数点后第一位 四舍五入

        for (int i = 0; i < restCount; i++) {
            int start = 3 + i * 2;
            int end = entries.size();
            // The last row holds a single entry when the count left over is odd.
            if (entries.size() > start + 2) {
                end = start + 2;
            }
            TypedItem sectionFunction = new TypedItem(entries.subList(start, end), 546);
            sections.add(sectionFunction);
        }

        // The whole item list is replaced, so a full notifyDataSetChanged is used instead of
        // per-item notifications.
        adapter.items = sections;
        adapter.notifyDataSetChanged();

    }

    @Override
    public final void showCityName(String cityName) {
        titleLeft.setText(cityName);
    }

    @Override
    public final void scrollToPosition(int position) {
        // Rejects out-of-range positions, including the presenter's default of -1.
        if (position < 0 || adapter.getItemCount() <= position) {
            return;
        }
        recyclerView.scrollToPosition(position);
    }

    @Override
    public final void showError(String message) {
        // The cast selects the CharSequence overload of showToast.
        showToast((CharSequence) message);
    }

}
