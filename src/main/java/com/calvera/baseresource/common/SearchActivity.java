/*
 * Keyword search screen that keeps a search history per key in shared preferences and passes the
 * typed keyword on. onCreate reads the launch extras (history key, hint, result mode, target class
 * or route path), loads the stored history and binds it to a list view sized to its rows. onSearch
 * moves the keyword to the front of the history, saves it and refreshes the list. It then returns
 * the keyword as a result, starts the target activity, or opens the route with a key query
 * parameter. The clear button empties the list and passes null to the stored copy.
 */
package com.calvera.baseresource.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseSearchActivity;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

/**
 * 搜索页
 */
public class SearchActivity extends BaseSearchActivity implements View.OnClickListener {

    /**
     * 输入关键字的历史key
     */
    private String historyKey;
    /**
     * 输入框hint
     */
    private String hintText;
    /**
     * 搜索历史
     */
    List<String> historyList;

    /**
     * Tinted enabled clear icon, built the first time it is needed and reused after that.
     */
    private Drawable clearIcon;

    private ListView historyListView;
    private KeywordHistoryAdapter historyAdapter;

    private ImageView clearButton;
    private TextView promptView;
    private View historyLine;

    /**
     * When true, onSearch registers this activity with the application after it opens the target.
     */
    private boolean addActivity = false;
    private boolean forResult = false;
    /**
     * targetClass, or routePath when targetClass is null, decides where a search goes when not in
     * result mode.
     */
    private Class<? extends Activity> targetClass;
    private String routePath;

    /**
     * Launches in result mode with request code 23, so the keyword comes back as the key extra of
     * the result; entry_data holds the JSON of null and is copied back unchanged.
     */
    public static void start(Activity activity, String historyKey) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SP_HISTORY_KEY", historyKey);
        intent.putExtra("action_for_result", true);
        intent.putExtra("entry_data", JsonUtils.toJson(null));
        activity.startActivityForResult(intent, 23);
    }

    @Override
    protected final void onSearchClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_keyword);
        showBackIcon();
        Intent intent = getIntent();
        hintText = intent.getStringExtra("EDT_HINT_KEY");
        historyKey = intent.getStringExtra("SP_HISTORY_KEY");
        forResult = intent.getBooleanExtra("action_for_result", false);
        try {
            // CLASS_TYPE_KEY may hold either a Class or a route string; a failed cast is caught
            // and leaves targetClass null, so the string is read below instead.
            targetClass = (Class) intent.getSerializableExtra("CLASS_TYPE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        addActivity = intent.getBooleanExtra("ADD_ACTIVITY_KEY", false);
        // 判定target
        if (targetClass == null) {
            routePath = intent.getStringExtra("CLASS_TYPE_KEY");
        }

        // Creates the shared preferences handle if nothing has set it yet, so the history can be
        // read.
        if (ConfigStore.preferences == null) {
            ConfigStore.preferences = getSharedPreferences("config_base", MODE_PRIVATE);
        }
        // Loads the history saved as a JSON list under historyKey; the code below treats a null
        // list the same as an empty one.
        historyList = JsonUtils.fromJsonList(ConfigStore.preferences.getString(historyKey, ""), String.class);
        historyListView = (ListView) findViewById(R.id.list_history_key);
        promptView = (TextView) findViewById(R.id.tv_doctor_keyword_prompt);
        historyLine = findViewById(R.id.line_keywords_history);
        clearButton = (ImageView) findViewById(R.id.img_keywords_clear);
        clearButton.setOnClickListener(this);
        // true means there is no history, which disables the clear button and shows the prompt.
        updateClearState(historyList == null || historyList.size() == 0);
        historyAdapter = new KeywordHistoryAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an entry fills both the keyword field and the input box but does not
                // search.
                keyword = historyList.get(position);
                keywordsInput.setText(historyList.get(position));
            }
        });

        if (!TextUtils.isEmpty(hintText)) {
            setSearchHint(hintText);
        }

        // 搜索历史
        historyAdapter.setItems(historyList);
        // Sets the list view's height to the sum of its rows so every entry is laid out.
        KeywordHistoryAdapter.setListViewHeight(historyListView);
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.img_keywords_clear) {
            // The button is enabled only when historyList is non-null and non-empty, so this clear
            // always acts on a real list.
            historyList.clear();
            historyAdapter.clearItems();
            KeywordHistoryAdapter.setListViewHeight(historyListView);
            // Passes null to saveStringList for historyKey after the list in memory is cleared.
            ConfigStore.saveStringList(null, historyKey, this);
            updateClearState(true);
        }
    }

    /**
     * 发起搜索时的反馈
     *
     * @param keyword 不使用，搜索关键字取自输入框
     */
    @Override
    protected final void onSearch(String keyword) {
        // The argument is replaced by the input box text, so the keyword field passed in from
        // the keyboard's search key is not what is searched.
        keyword = keywordsInput.getText().toString();
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // An empty keyword leaves the history untouched but still reaches the navigation below
        // with an empty key.
        if (!TextUtils.isEmpty(keyword)) {
            int index = -1;
            // Finds the last matching index. Example: history [a, b] and keyword b removes index 1
            // and gives [b, a]; keyword c gives [c, a, b].
            for (int i = 0; i < historyList.size(); i++) {
                if (TextUtils.equals(keyword, historyList.get(i))) {
                    index = i;
                }
            }
            if (index >= 0) {
                historyList.remove(index);
            }
            // The list has no size limit, so every new keyword makes it one entry longer.
            historyList.add(0, keyword);
            historyAdapter.notifyDataSetChanged();
            ConfigStore.saveStringList(historyList, historyKey, this);
        }
        updateClearState(historyList == null || historyList.size() == 0);
        // 搜索历史
        historyAdapter.setItems(historyList);
        KeywordHistoryAdapter.setListViewHeight(historyListView);

        Intent intent = new Intent();
        // entry_data from the launch intent is copied unchanged into the outgoing intent in every
        // mode.
        intent.putExtra("entry_data", getIntent().getStringExtra("entry_data"));
        // Result mode returns the keyword in the key extra and finishes; otherwise the keyword
        // goes to targetClass as an extra or is added to routePath, e.g. path p and keyword abc
        // open p?key=abc.
        if (forResult) {
            intent.putExtra("key", keyword);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            if (targetClass != null) {
                intent.setClassName(getPackageName(), targetClass.getName());
                intent.putExtra("key", keyword);
                startActivity(intent);
            } else {
                RouterHolder.Router.getInstance().navigate(routePath + "?key=" + Uri.encode(keyword), intent);
            }
            if (addActivity) {
                BaseApplicationLib.getInstance().addActivity(this);
            }
        }
    }

    /**
     * 动态切换状态
     *
     * @param enable 为true时表示没有搜索历史，清除按钮不可用
     */
    private void updateClearState(boolean enable) {
        // The flag is inverted: false means history exists, so the button becomes clickable with
        // the tinted icon and the prompt and divider are hidden.
        if (!enable) {
            clearButton.setEnabled(true);
            if (clearIcon == null) {
                clearIcon = getTintedDrawable(R.drawable.ic_clear_enable, R.color.colorPrimary);
            }
            clearButton.setImageDrawable(clearIcon);
            promptView.setVisibility(View.GONE);
            historyLine.setVisibility(View.GONE);
        } else {
            clearButton.setEnabled(false);
            clearButton.setImageResource(R.drawable.ic_clear_unable);
            promptView.setVisibility(View.VISIBLE);
            historyLine.setVisibility(View.VISIBLE);
        }
    }
}
