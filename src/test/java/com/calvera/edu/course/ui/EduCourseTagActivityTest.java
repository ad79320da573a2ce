/*
 * Reaches the education portal through EduCheckActivityTest.enter, which needs a signed-in
 * student, and checks its course screens against the stub server. A tag lists only its own
 * courses. A course's material passes two confirmation dialogs and is then opened with an
 * ACTION_VIEW intent. The community college list is checked for its courses, for its row layout,
 * and for a course whose cover image field is cleared in the stub data.
 */
package com.calvera.edu.course.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.edu.medical.ui.EduCheckActivityTest;
import com.calvera.edu.medical.ui.EduMainActivity;
import com.calvera.testing.Dialogs;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubData;

/**
 * The portal's career courses: a tag's courses, a course's materials downloaded and opened; and
 * the community health college's courses.
 */
@RunWith(RobolectricTestRunner.class)
public class EduCourseTagActivityTest {

    @Before
    public void signIn() throws Exception {
        StubServerSupport.start(app());
        // This account is one the portal admits as a student.
        Screens.signIn("13800000001");
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void aCareerCourseOfATagHasItsMaterialDownloadedAndOpened() {
        EduMainActivity main = portal();
        tap(main, "职业能力");
        EduCourseTagActivity tags = Screens.follow();
        assertTrue(idleUntil(() -> shows(tags, "护理") && shows(tags, "药学")));
        tap(tags, "护理");
        EduCourseListActivity courses = Screens.follow();
        assertTrue(idleUntil(() -> shows(courses, "基础护理技术") && shows(courses, "急危重症护理")));
        // A course belonging to another tag is not listed.
        assertFalse(shows(courses, "临床药物治疗"));
        tap(courses, "基础护理技术");
        EduCourseDetailActivity course = Screens.follow();
        assertTrue(idleUntil(() -> shows(course, "静脉输液操作规范") && shows(course, "无菌操作示范")));

        tap(course, "查看");
        // The two dialogs are confirmed in order: first the download question, then the warning
        // about a non-wifi network.
        Dialogs.ok("是否点击下载该资源?");
        Dialogs.ok("您正在使用的是非wifi网络,是否继续下载?");
        // opened is polled until the material's view intent is queued.
        assertTrue(idleUntil(EduCourseTagActivityTest::opened));
    }

    @Test
    public void theCommunityHealthCollegeListsItsCourses() {
        EduMainActivity main = portal();
        tap(main, "社区健康学院");
        EduCourseListActivity courses = Screens.follow();
        assertTrue(idleUntil(() -> shows(courses, "社区慢病管理") && shows(courses, "家庭急救常识")));
        assertFalse(shows(courses, "基础护理技术"));
    }

    @Test
    public void aCourseRowShowsItsNameAsTitleAndItsIntroBelow() {
        EduMainActivity main = portal();
        tap(main, "社区健康学院");
        EduCourseListActivity courses = Screens.follow();
        assertTrue(idleUntil(() -> shows(courses, "社区慢病管理")));
        // The row is the title text's parent, with the title as child 0 and the intro as child 1.
        ViewGroup lines = (ViewGroup) Screens.find(courses.getWindow().getDecorView(), "社区慢病管理").getParent();
        assertEquals("社区慢病管理", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("高血压与糖尿病的社区随访", ((TextView) lines.getChildAt(1)).getText().toString());
    }

    @Test
    public void aCourseWithoutACoverImageIsStillListed() {
        // The field is cleared before the portal opens, so the list loads the changed record.
        StubData.set("edu_lesson", "edu_l4", "lessionIdImageJSON", "");
        EduMainActivity main = portal();
        tap(main, "社区健康学院");
        EduCourseListActivity courses = Screens.follow();
        assertTrue(idleUntil(() -> shows(courses, "社区慢病管理") && shows(courses, "家庭急救常识")));
    }

    private static EduMainActivity portal() {
        EduMainActivity main = EduCheckActivityTest.enter();
        // The portal is handed back only once its entries have loaded.
        assertTrue(idleUntil(() -> shows(main, "职业能力")));
        return main;
    }

    private static boolean opened() {
        // Peeking leaves the start queued. The result is true when the next start queued on the
        // application is an ACTION_VIEW intent.
        Intent started = shadowOf(app()).peekNextStartedActivity();
        return started != null && Intent.ACTION_VIEW.equals(started.getAction());
    }
}
