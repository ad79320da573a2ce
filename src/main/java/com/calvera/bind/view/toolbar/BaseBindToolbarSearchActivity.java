/*
 * Base activity with a search toolbar that keeps recent searches in a SQLite table named by
 * getTableName. getContainer builds the layout and one shared ToolbarViewModel, then wires the
 * toolbar events and a six-column history grid whose adapter shows the model's modeChanges list.
 * queryHistory refills that list from the table. saveHistory and refreshHistoryTime write entries
 * and stamp each with the current time in its id, so the newest entries sort first. Subclasses
 * supply the table name and the listener that receives the chosen search.
 */
package com.calvera.bind.view.toolbar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calvera.baseresource.database.TableDbHelper;
import com.calvera.bind.R;
import com.calvera.bind.base.BaseBindInflateActivity;
import com.calvera.bind.toolbar.ActivityToolbarSearchBinding;
import com.calvera.bind.view.toolbar.adapter.BaseBindToolbarSearchHistoryAdapter;
import com.calvera.bind.view.toolbar.keyboard.KeyboardUtils;
import com.calvera.bind.view.toolbar.model.ToolbarCallbacks;
import com.calvera.bind.view.toolbar.model.ToolbarState;
import com.calvera.bind.view.toolbar.model.ToolbarViewModel;

import java.util.Date;

public abstract class BaseBindToolbarSearchActivity extends BaseBindInflateActivity {

    /**
     * The single view model shared by the binding and the history adapter; createToolbarConfig
     * creates it lazily.
     */
    ToolbarViewModel toolbarConfig;
    BaseBindToolbarSearchHistoryAdapter historyAdapter;
    TableDbHelper dbHelper;
    ActivityToolbarSearchBinding binding;

    /**
     * A shared write handle that each write method reopens and closes.
     */
    SQLiteDatabase database;


    protected abstract String getTableName();

    protected abstract ToolbarCallbacks.ItemListener createSearchListener();

    /**
     * getTableName runs here during construction, before subclass fields are initialized, so it
     * must not depend on them.
     */
    public BaseBindToolbarSearchActivity(){
        this.dbHelper = new TableDbHelper(this, getTableName());
    }

    /**
     * 删除全部历史记录
     */
    private void clearHistory() {
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from " + getTableName());
        database.close();
    }

    /**
     * 查询历史记录
     */
    private void queryHistory(String keyword) {
        toolbarConfig.modeChanges.clear();
        historyAdapter.notifyDataSetChanged();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //查询关键字后最近使用的6条记录
        String sql = "select id as _id,name from " + getTableName() + " where name like ? order by id desc limit 6";
        // Rows are ordered by id, which refreshHistoryTime overwrites with the current time, so
        // the most recently used names come first. The keyword is bound with % on both sides, so
        // it matches anywhere in a name.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + keyword + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ToolbarState toolbarState = new ToolbarState();
            toolbarState.hint.set(cursor.getString(cursor.getColumnIndex("name")));
            toolbarConfig.modeChanges.add(toolbarState);
            cursor.moveToNext();
        }
        cursor.close();
    }

    @Override
    protected final ViewGroup getContainer() {
        ToolbarViewModel textViewModel = createToolbarConfig();
        // Only a subclass whose createToolbarConfig sets focused gets a fullscreen window with no
        // title. The window feature is requested before setContentView below, as it must be.
        if (textViewModel.focused.get()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = DataBindingUtil.setContentView(this,R.layout.bind_base_activity_toolbar_search);
        // createToolbarConfig returns the same lazily built model as above.
        binding.setSearchHistoryViewModel(createToolbarConfig());
        binding.setSearchListener(new ToolbarCallbacks.ItemEventHandler() {
            @Override
            public void onItemSelect(ToolbarViewModel model) {
                model.keyword.set("");
            }

            // While the box is in editing state (clearable), this leaves it: editing goes off,
            // history is hidden and the keyboard closes. Otherwise the subclass listener is told
            // to dismiss.
            @Override
            public void onSelectFrom(ToolbarViewModel model, ToolbarCallbacks.ItemListener listener) {
                if (model.clearable.get()) {
                    model.clearable.set(false);
                    model.showHistory.set(false);
                    KeyboardUtils.hideKeyboard(binding.getRoot());
                } else{
                    if(listener != null){
                        listener.onDismiss();
                    }
                }
            }

            @Override
            public void onRemoveFrom(ToolbarViewModel model,
                                     ToolbarCallbacks.ItemListener listener) {
                // Only the two search modes react. The first call turns editing on and lists
                // matching history. The next call, with clearable now true, hides the history,
                // saves the keyword and passes the model to the listener's onSelect.
                switch (model.mode.get()) {
                    case SEARCH:
                    case SEARCH_WITHOUT_HISTORY:
                        if (model.clearable.get()) {
                            model.showHistory.set(false);
                            saveHistory(model.keyword.get());
                            if (listener != null) {
                                listener.onSelect(model);
                            }
                        } else {
                            model.clearable.set(true);
                            model.showHistory.set(true);
                            queryHistory(model.keyword.get());
                        }
                        break;
                }
            }

            @Override
            public void onRemove(ToolbarViewModel model) {
                if (binding.toolbarSearch.getRoot().isFocused() && model.clearable.get()) {
                    // Show the history while the search box is focused
                    model.showHistory.set(true);
                    queryHistory(model.keyword.get());
                }
            }

            @Override
            public void onAdd(ToolbarViewModel model) {
                // 清除最近使用
                clearHistory();
                // Querying again after the delete empties the shown list.
                queryHistory(model.keyword.get());
            }

            @Override
            public void onUpdate(ToolbarViewModel model) {
                // 更新最近使用
                queryHistory(model.keyword.get());
            }

            @Override
            public void onReset() {
                toolbarConfig.showHistory.set(false);
            }
        });
        binding.setSearchViewModel(createSearchListener());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
        binding.toolbarSearchHistory.historyList.setLayoutManager(gridLayoutManager);
        RecyclerView historyList = binding.toolbarSearchHistory.historyList;
        historyAdapter = new BaseBindToolbarSearchHistoryAdapter();
        // Tapping a history entry runs a search only when a search listener exists. It saves the
        // entry, puts it in the keyword, hides the history and the keyboard, hands the model to
        // onSelect, then stamps the entry's time.
        historyAdapter.stateListener = new ToolbarState.ToolbarStateListener() {
            @Override
            public void onShown(ToolbarState toolbarState) {
                if (createSearchListener() != null) {
                    saveHistory(toolbarState.hint.get());
                    toolbarConfig.showHistory.set(false);
                    toolbarConfig.keyword.set(toolbarState.hint.get());
                    KeyboardUtils.hideKeyboard(binding.getRoot());
                    createSearchListener().onSelect(toolbarConfig);
                    refreshHistoryTime(toolbarState.hint.get());
                }
            }

            // Copies the entry into the search box without running a search.
            @Override
            public void onHidden(ToolbarState toolbarState) {
                toolbarConfig.keyword.set(toolbarState.hint.get());
            }
        };
        // The adapter shows modeChanges directly, so queryHistory changes what it displays. This
        // must be set before any toolbar event can call queryHistory.
        historyAdapter.setItems(toolbarConfig.modeChanges);
        historyList.setAdapter(historyAdapter);

        return binding.mainLayout;
    }


    protected ToolbarViewModel createToolbarConfig(){
        // Built once; later calls, including both calls in getContainer, return the same instance.
        if (toolbarConfig == null) {
            toolbarConfig = new ToolbarViewModel();
            toolbarConfig.leftDrawable.set(ContextCompat.getDrawable(this,R.drawable.ic_action_bar_back));
            toolbarConfig.rightDrawable.set(ContextCompat.getDrawable(this,R.drawable.base_ic_search_light));
            toolbarConfig.leftTint.set(0);
            toolbarConfig.selectedIndex.set(ContextCompat.getColor(this,R.color.colorPrimary));
            toolbarConfig.focused.set(false);
        }
        return toolbarConfig;
    }

    /**
     * Uses binding, so getContainer must have run first.
     */
    @Override
    protected void initData() {
        //防止Toolbar被盖住
        ViewCompat.setTranslationZ(binding.toolbarSearch.getRoot(), getResources().getDimension(R.dimen.bind_base_toolbar_translationZ));
    }

    /**
     * 刷新历史记录时间
     */
    private void refreshHistoryTime(String name) {
        database = dbHelper.getWritableDatabase();
        long date = new Date().getTime();
        //添加该list项
        String sql = "update " + getTableName() + " set id = " + date + " where name=?";
        // The id becomes the current epoch milliseconds, so a name used now gets a larger id than
        // any earlier entry and heads queryHistory's descending order. The name is bound as a
        // parameter.
        database.execSQL(sql, new Object[]{name});
        database.close();
    }

    /**
     * 保存历史记录
     */
    private void saveHistory(String keyword) {
        // Null or blank input is ignored. Other input is trimmed, so "  tea " is stored and
        // matched as "tea".
        if (keyword == null || "".equals(keyword.trim())) {
            return;
        }
        keyword = keyword.trim();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select id as _id,name from " + getTableName() + " where name =?";
        Cursor cursor = db.rawQuery(sql, new String[]{keyword});
        //原来没有就插入，有则刷新时间
        boolean hasData = cursor.moveToNext();
        cursor.close();
        // The lookup is an exact name match, and its cursor is closed before any write. A new name
        // gets whatever id the table assigns on insert.
        if (!hasData) {
            database = dbHelper.getWritableDatabase();
            database.execSQL("insert into " + getTableName() + "(name) values(?)", new Object[]{keyword});
            database.close();
        } else {
            refreshHistoryTime(keyword);
        }
    }
}
