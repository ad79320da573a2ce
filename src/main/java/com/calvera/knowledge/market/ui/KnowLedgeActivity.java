/*
 * Shows the knowledge market home screen: it titles the screen from a JSON entry passed in the
 * launching intent and hosts one main fragment. The search icon opens a search screen set up for
 * lessons.
 */
package com.calvera.knowledge.market.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.fragment.KnowledgeMainFragment;

/**
 * 医学超市主页Activity
 */
public class KnowLedgeActivity extends BaseActivity implements View.OnClickListener {
    private KnowledgeMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        // The title is parsed from the "entry_data" extra as a MainEntry. Any failure along the
        // way is caught, and the fixed default title is used instead; that covers a missing extra,
        // bad JSON or a null entry.
        String entryName = "";
        try {
            String entryStr = getIntent().getStringExtra("entry_data");
            MainEntry entry = JsonUtils.fromJson(entryStr, MainEntry.class);
            entryName = entry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            entryName = "医学超市";
        }
        setTitle(entryName);
        showBackIcon();

        setTitleIcon(getTintedDrawable(R.drawable.base_ic_search_light, R.color.text_global_title));

        // Guards against building a second fragment if this activity already holds one.
        if (mainFragment == null) {
            mainFragment = new KnowledgeMainFragment();
        }
        // Using replace rather than add keeps at most one fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_knowledge_main_fragment, mainFragment).commit();

    }

    @Override
    protected final void onRightClick() {

        // The search screen is given the activity class to open for a result and the key under
        // which its search history is stored.
        Intent searchIntent = new Intent(this, SearchActivity.class);
        searchIntent.putExtra("CLASS_TYPE_KEY", CourseListActivity.class);
        searchIntent.putExtra("SP_HISTORY_KEY", "lesson_history");
        startActivity(searchIntent);
    }

}
