/*
 * Opens skill training from its entry and checks what a skill's detail shows. The detail's tab
 * strip is visible, with the exam sign-up and online exam tabs first and the lessons on the last
 * page. A skill's lessons come from its own repositories only, and its exams and practices are its
 * own. No user signs in for these tests.
 */
package com.calvera.knowledge.skill;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvera.knowledge.R;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkillMainActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void aSkillShowsTheLessonsOfItsRepositories() {
        SkillMainActivity skills = Screens.openEntry("secondly_entry", "skill_training");
        // The list screen's title is set to the skill-training label.
        assertEquals("技能培训", skills.getTitle().toString());
        assertTrue(idleUntil(() -> shows(skills, "外科护理技能") && shows(skills, "急救技能")));

        tap(skills, "外科护理技能");
        SkillDetailActivity skill = Screens.follow();
        // the exam module's sign-up and online exam tabs come first, the lessons last
        assertEquals(View.VISIBLE, skill.findViewById(R.id.tab_knowledge_skill_detail).getVisibility());
        assertTrue(shows(skill, "培训报名") && shows(skill, "在线考试"));
        ViewPager pages = skill.findViewById(R.id.vp_knowledge_skill_detail);
        // Moves to the last page, where the lesson list loads.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertTrue(idleUntil(() -> shows(skill, "骨科") && shows(skill, "骨折的急救处理")));
        // A lesson from another repository must not appear among this skill's lessons.
        assertFalse(shows(skill, "高血压的规范诊疗"));
    }

    @Test
    public void aSkillListsItsOwnExamsPracticesAndLessons() {
        SkillMainActivity skills = Screens.openEntry("secondly_entry", "skill_training");
        assertTrue(idleUntil(() -> shows(skills, "急救技能")));

        tap(skills, "急救技能");
        SkillDetailActivity skill = Screens.follow();
        // The exam and practice of this skill appear on the first pages.
        assertTrue(idleUntil(() -> shows(skill, "2024年急救技能线上考试") && shows(skill, "急救技能练习")));
        // Exams and practices of other skills must be absent.
        assertFalse(shows(skill, "2025年护士执业资格考试（镇江考点）") || shows(skill, "院感防控练习"));
        ViewPager pages = skill.findViewById(R.id.vp_knowledge_skill_detail);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertTrue(idleUntil(() -> shows(skill, "糖尿病饮食管理")));
    }
}
