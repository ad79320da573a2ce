/*
 * Entry screen for skill training. It sets the title from the entry_data extra, or keeps the
 * default if that cannot be read, then hosts a SkillListFragment in its container.
 */
package com.calvera.knowledge.skill;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.knowledge.R;
import com.calvera.knowledge.skill.fragment.SkillListFragment;

/**
 * 技能培训
 */

public class SkillMainActivity extends BaseActivity {

    private SkillListFragment listFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_activity_skill_main);

        String title = "技能培训";
        try {
            title = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class).getName();
        } catch (Exception e) {
            //ignore.
        }
        setTitle(title);
        showBackIcon();

        // listFragment is null when onCreate first runs, so a new list fragment is created here.
        if (listFragment == null) {
            listFragment = new SkillListFragment();
        }

        // replace swaps out any fragment already in the container rather than stacking a second
        // one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_knowledge_skill_list_fragment, listFragment).commit();
    }
}
