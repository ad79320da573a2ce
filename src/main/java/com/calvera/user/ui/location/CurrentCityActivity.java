/*
 * A city picker shows the located city, recent and hot city grids above a list of cities grouped
 * by letter, with a side letter index and a search panel laid over the list. City groups and hot
 * cities come from bundled asset files, and recent cities come from shared preferences. Each way
 * of picking — search row, grouped row, grid tile or location row — ends in selectCity. selectCity
 * may update history and the saved city, then either returns the city to the caller or forwards it
 * through the router. Typed keywords reach onSearch through the debounced callback.
 */
package com.calvera.user.ui.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.tools.ChineseUtils;
import com.calvera.baselibrary.tools.PinyinUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.TabGridLayout;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.user.R;
import com.calvera.user.ui.location.adapter.CityLetterAdapter;
import com.calvera.user.ui.location.adapter.CitySetAdapter;
import com.calvera.user.ui.location.adapter.LetterAdapter;
import com.calvera.user.ui.location.model.CityGroup;
import com.calvera.user.ui.location.model.CitySet;
import mrouter.RouterHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CurrentCityActivity extends BaseSearchActivity {
    private TextView hotTitle;
    private TextView historyTitle;
    private TabGridLayout hotGrid;
    private TabGridLayout historyGrid;
    ListView letterList;
    private ListView searchList;
    private LinearLayout locationLayout;
    FrameLayout searchLayout;
    private LinearLayout letterLayout;
    private CitySetAdapter searchAdapter;
    private CityLetterAdapter cityListAdapter;
    private LetterAdapter letterAdapter;
    private TextView locationText;
    private TextView searchResultText;
    private City currentCity;
    private City selectedCity;
    private List<CityGroup> cityGroups;
    /**
     * Filled by onSearch and indexed by the search list's click positions, so it must match the
     * items given to searchAdapter.
     */
    List<CitySet> searchResults;
    /**
     * The flattened cities of all groups, built in loadCityGroups; onSearch scans it in full for
     * each keyword.
     */
    private List<CitySet> allCities;
    private List<City> hotCities;
    private List<View> hotViews;
    /**
     * At most three entries, newest first, kept by selectCity and saved as JSON under
     * CITY_ACCESSED_LIST_KEY.
     */
    private List<City> historyCities;
    private List<View> historyViews;
    private View headerView;
    private ListView letterListView;
    private String actionType;
    private String routeKey;
    /**
     * Spacing between grid tiles in pixels: at a scaledDensity of 2.0 this is 10.
     */
    private int gridSpacing = (int) (5.0f * DisplayState.scaledDensity);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_city);
        showBackIcon();
        this.keywordsInput.setHint("请输入城市名");
        onEnd();

        // "action_type" equal to "select_city" means only pick a city and return it, without
        // touching history or the saved city.
        this.actionType = getIntent().getStringExtra("action_type");
        // The value stored under the USER_LOCATION_CHANGE key is a route; when it is present,
        // selectCity navigates there instead of returning a result.
        this.routeKey = getIntent().getStringExtra(AppRouteUris.USER_LOCATION_CHANGE);
        this.currentCity = ConfigStore.getLocationCity(this);
        this.selectedCity = ConfigStore.getCity(this);
        // The preferences are created on demand with the same file name selectCity uses, so
        // history read here matches what was written there.
        if (ConfigStore.preferences == null) {
            ConfigStore.preferences = getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        String cityObjJson = ConfigStore.preferences.getString("CITY_ACCESSED_LIST_KEY", "");
        // With nothing stored the empty string is parsed; initHistory treats a null or empty
        // result as no history.
        this.historyCities = JsonUtils.fromJsonList(cityObjJson, City.class);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("location city==").append(JsonUtils.toJson(this.currentCity));
        this.searchLayout = (FrameLayout) findViewById(R.id.flayout_city_search);
        this.searchList = (ListView) findViewById(R.id.list_city_search);
        this.searchResultText = (TextView) findViewById(R.id.tv_search_result);
        this.searchAdapter = new CitySetAdapter(this);
        this.searchList.setAdapter(this.searchAdapter);
        this.searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    CurrentCityActivity.this.searchLayout.setVisibility(View.GONE);
                    // The position indexes searchResults directly, because the search list has no
                    // header view.
                    CurrentCityActivity.this.selectCity(CurrentCityActivity.this.searchResults.get(position).getCity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.locationLayout = (LinearLayout) findViewById(R.id.llayout_location_city);
        this.locationLayout.setOnClickListener(this);
        this.locationText = (TextView) findViewById(R.id.tv_location_city);
        // Stays 未知 when there is no located city or its bdName is empty.
        String locationCityName = "未知";
        if (!(this.currentCity == null || TextUtils.isEmpty(this.currentCity.getBdName()))) {
            locationCityName = this.currentCity.getBdName();
        }
        this.locationText.setText(locationCityName);
        this.letterList = (ListView) findViewById(R.id.list_city_letter);
        // The head views are looked up before initHistory and initHotCities, which fill the grids
        // and set visibility on them.
        View head = LayoutInflater.from(this).inflate(R.layout.user_head_current_city, null);
        this.historyGrid = (TabGridLayout) head.findViewById(R.id.grid_history_city);
        this.historyTitle = (TextView) head.findViewById(R.id.tv_city_history);
        this.hotTitle = (TextView) head.findViewById(R.id.tv_city_hot);
        this.hotGrid = (TabGridLayout) head.findViewById(R.id.grid_hot_city);
        initHistory();
        initHotCities();
        this.headerView = head;
        // Adding the header puts position 0 of the city list on the history and hot grids, which
        // the letter index relies on.
        this.letterList.addHeaderView(this.headerView);
        this.cityListAdapter = new CityLetterAdapter(this);
        this.letterList.setAdapter(this.cityListAdapter);
        this.cityListAdapter.setOnItemSelectedListener(new CityLetterAdapter.OnCitySelectedListener() {
            @Override
            public final void onCitySelected(CitySet citySet) {
                CurrentCityActivity.this.selectCity(citySet.getCity());
            }
        });
        this.letterLayout = (LinearLayout) findViewById(R.id.llayout_letter);
        this.letterListView = (ListView) findViewById(R.id.list_letter);
        View hotView = LayoutInflater.from(this).inflate(R.layout.user_item_list_letter, null);
        TextView letterView = (TextView) hotView.findViewById(R.id.tv_letter);
        letterView.setText("热门");
        // The index list's "热门" header sits at position 0, matching the city list's header. Both
        // adapters get the same cityGroups, so a tapped index position is used as the city list
        // position unchanged.
        this.letterListView.addHeaderView(hotView);
        this.letterAdapter = new LetterAdapter(this);
        this.letterListView.setAdapter(this.letterAdapter);
        this.letterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CurrentCityActivity.this.letterList.setSelection(position);
            }
        });
        // This runs last because it writes to letterLayout, hotTitle and both adapters, which must
        // already exist.
        loadCityGroups();
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected final void onDebouncedKeyword(String keyword) {
        super.onDebouncedKeyword(keyword);
        onSearch(keyword);
    }

    @Override
    protected final void onSearch(String keyword) {
        // An empty keyword closes the panel and leaves the previous results in place.
        if (TextUtils.isEmpty(keyword)) {
            this.searchLayout.setVisibility(View.GONE);
            return;
        }
        this.searchLayout.setVisibility(View.VISIBLE);
        long startTime = System.currentTimeMillis();
        String keyPinyin = PinyinUtils.toPinyin(keyword);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("key==").append(keyword);
        stringBuilder.append("\nkey pinyin==").append(keyPinyin);
        stringBuilder.append("\nlist size==").append(this.allCities.size());
        this.searchResults = new ArrayList();
        List<CitySet> filterName = new ArrayList();
        List<CitySet> filterPinyin = new ArrayList();
        CitySet citySet;
        int a;
        // Each city goes to at most one bucket: a name match wins over a pinyin match. A match
        // means either string contains the other, so "Hang" and "Hangzhou City" both match
        // "Hangzhou".
        for (int i = 0; i < this.allCities.size(); i++) {
            citySet = this.allCities.get(i);
            try {
                if (citySet.getCity().getBdName().contains(keyword) || keyword.contains(citySet.getCity().getBdName())) {
                    filterName.add(citySet);
                } else if (citySet.getAlias().contains(keyPinyin) || keyPinyin.contains(citySet.getAlias())) {
                    filterPinyin.add(citySet);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<CitySet> citySets = new ArrayList();
        // Name matches take priority. Pinyin matches are used only when no name matched, and the
        // fragment search below only when neither did.
        if (filterName.size() > 0) {
            this.searchResults.addAll(filterName);
        } else if (filterPinyin.size() > 0) {
            this.searchResults.addAll(filterPinyin);
        } else {
            // No direct match: try substrings of the keyword until one of them matches
            boolean has = false;
            // The outer loop drops a trailing characters, and the inner loop starts the fragment
            // at b ≥ a. For "abcd": a=0 tries abcd, bcd, cd, d; a=1 tries bc, c; a=2 and up try
            // nothing.
            for (a = 0; a < keyword.length(); a++) {
                for (int b = a; b < keyword.length() - a; b++) {
                    String part = keyword.substring(b, keyword.length() - a);
                    // A fragment ChineseUtils.isChinese accepts is matched against names; any
                    // other fragment is converted to pinyin and matched against aliases.
                    if (ChineseUtils.isChinese(part)) {
                        for (CitySet c : this.allCities) {
                            try {
                                if (c.getCity().getBdName().contains(part) || part.contains(c.getCity().getBdName())) {
                                    citySets.add(c);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        keyPinyin = PinyinUtils.toPinyin(part);
                        for (CitySet c : this.allCities) {
                            try {
                                if (c.getAlias().contains(keyPinyin) || keyPinyin.contains(c.getAlias())) {
                                    citySets.add(c);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Matches collect across fragments until the first fragment that leaves
                    // citySets non-empty. Setting b and then a to the length ends both loops, so
                    // that fragment's matches and any earlier ones are shown.
                    if (citySets.size() > 0) {
                        has = true;
                        b = keyword.length();
                    }
                }
                if (has) {
                    a = keyword.length();
                }
            }
        }
        this.searchResults.addAll(citySets);
        // The "no result" text is shown only when every stage found nothing.
        if (this.searchResults.size() > 0) {
            this.searchResultText.setVisibility(View.GONE);
        } else {
            this.searchResultText.setVisibility(View.VISIBLE);
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append("filter size===").append(this.searchResults.size());
        stringBuilder = new StringBuilder();
        stringBuilder.append("time===").append(System.currentTimeMillis() - startTime).append("ms");
        this.searchAdapter.setItems(this.searchResults);
    }

    @Override
    protected final void onSearchClick() {
    }

    private void loadCityGroups() {
        try {
            // If the asset cannot be opened, cityGroups stays null and is handled below like an
            // empty parse.
            this.cityGroups = JsonUtils.parseList(getAssets().open("city_list.txt"), CityGroup.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without groups the letter index is hidden and the head title switches from 热门城市 to 区域切换.
        if (this.cityGroups == null) {
            this.cityGroups = new ArrayList();
            this.letterLayout.setVisibility(View.GONE);
            this.hotTitle.setText("区域切换");
        } else {
            this.letterLayout.setVisibility(View.VISIBLE);
            this.hotTitle.setText("热门城市");
        }
        this.cityListAdapter.setItems(this.cityGroups);
        this.letterAdapter.setItems(this.cityGroups);
        this.allCities = new ArrayList();
        for (int i = 0; i < this.cityGroups.size(); i++) {
            CityGroup group = this.cityGroups.get(i);
            // A group with a null city list adds nothing, so a sparse asset file cannot break the
            // flattening.
            if (group.getCityList() != null) {
                this.allCities.addAll(group.getCityList());
            }
        }
    }

    private void initHistory() {
        // Both the title and the grid are hidden, so no empty section takes space in the header.
        if (this.historyCities == null || this.historyCities.size() == 0) {
            this.historyTitle.setVisibility(View.GONE);
            this.historyGrid.setVisibility(View.GONE);
            return;
        }
        this.historyTitle.setVisibility(View.VISIBLE);
        this.historyGrid.setVisibility(View.VISIBLE);
        this.historyViews = new ArrayList();
        for (int i = 0; i < this.historyCities.size(); i++) {
            this.historyViews.add(createCityView(this.historyCities.get(i)));
        }
        this.historyGrid.setTabViews(this.historyViews, this.gridSpacing, this.gridSpacing);
    }

    private void initHotCities() {
        try {
            this.hotCities = JsonUtils.parseList(getAssets().open("hot_city_list.txt"), City.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("hot city list==").append(JsonUtils.toJson(this.hotCities));
        // A failed read or parse leaves an empty grid; null entries in the parsed list are skipped
        // below.
        if (this.hotCities == null) {
            this.hotCities = new ArrayList();
        }
        this.hotViews = new ArrayList();
        for (int i = 0; i < this.hotCities.size(); i++) {
            if (this.hotCities.get(i) != null) {
                this.hotViews.add(createCityView(this.hotCities.get(i)));
            }
        }
        this.hotGrid.setTabViews(this.hotViews, this.gridSpacing, this.gridSpacing);
    }

    private TextView createCityView(City model) {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.color.bg_global_light);
        // The size unit is sp, so the pixel dimension is divided by scaledDensity to get back to
        // sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((float) getResources().getDimensionPixelSize(R.dimen.text_important_small)) / DisplayState.scaledDensity);
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_global_dark));
        textView.setHeight(getResources().getDimensionPixelSize(R.dimen.item_normal_height));
        textView.setGravity(Gravity.CENTER);
        String cityName = model.getName();
        // When the name equals either listed value, the bdName is shown instead.
        if (TextUtils.equals(model.getName(), "市辖区") || TextUtils.equals(model.getName(), "县")) {
            cityName = model.getBdName();
        }
        textView.setText(cityName);
        // The City is kept as the view's tag so cityClickListener can recover it without a lookup.
        textView.setTag(model);
        textView.setOnClickListener(this.cityClickListener);
        textView.setBackgroundResource(R.drawable.bg_user_tab_city_selector);
        return textView;
    }

    private View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Views without a City tag are ignored.
            if (v.getTag() != null) {
                CurrentCityActivity.this.selectedCity = (City) v.getTag();
                CurrentCityActivity.this.selectCity(CurrentCityActivity.this.selectedCity);
            }
        }
    };

    /**
     * History and the saved city are updated only when the action is not "select_city". The city
     * is never null: the location row selects only a known location.
     */
    private void selectCity(City city) {
        // i ends as the index of the last history entry whose id matches, or -1.
        int i;
        if (!TextUtils.equals(this.actionType, "select_city")) {
            this.selectedCity = city;
            if (this.historyCities == null) {
                this.historyCities = new ArrayList();
            }
            i = -1;
            for (int j = 0; j < this.historyCities.size(); j++) {
                if (TextUtils.equals(this.historyCities.get(j).getId(), city.getId())) {
                    i = j;
                }
            }
            // Removing the old entry before inserting at the front moves a repeat to the top
            // instead of duplicating it: picking B from [A,B,C] gives [B,A,C].
            if (i >= 0) {
                this.historyCities.remove(i);
            }
            this.historyCities.add(0, city);
            // After insertion the list has at most four entries, so removing index 3 keeps three:
            // picking D from [A,B,C] gives [D,A,B].
            if (this.historyCities.size() > 3) {
                this.historyCities.remove(3);
            }
            List<City> accessedCities = this.historyCities;
            if (ConfigStore.preferences == null) {
                ConfigStore.preferences = getSharedPreferences("config_base", Context.MODE_PRIVATE);
            }
            ConfigStore.preferences.edit()
                    .putString("CITY_ACCESSED_LIST_KEY", JsonUtils.toJson(accessedCities)).apply();
            ConfigStore.saveCity(this, city);
        }
        Intent result = new Intent();
        // With no route the city JSON goes back under "city_data" to the activity that started
        // this one, and the screen closes.
        if (TextUtils.isEmpty(this.routeKey)) {
            result.putExtra("city_data", JsonUtils.toJson(city));
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        // The original extras are copied first so the routed screen also gets the values passed in
        // here, including the route key. A non-empty route key also means the extras are present.
        result.putExtras(getIntent().getExtras());
        result.putExtra("city_data", JsonUtils.toJson(city));
        RouterHolder.Router.getInstance().navigate(this.routeKey, result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The location row does nothing when no located city is known.
        if (id == R.id.llayout_location_city && this.currentCity != null) {
            selectCity(this.currentCity);
        } else if (id == R.id.img_keywords_input_clear) {
            this.keywordsInput.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search panel first and clears its items; only with the panel hidden
        // does it call exitApp.
        if (this.searchLayout.getVisibility() == View.GONE) {
            exitApp();
            return;
        }
        this.searchLayout.setVisibility(View.GONE);
        this.searchAdapter.clearItems();
    }
}
