package com.calvera.question.ui;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TabHost;

import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultBrowseTest {

    private Application app;

    @Before
    public void setUp() {
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void questionTabListsConsultationsAndOpensOneWithItsReplies() throws Exception {
        HomeActivity home = AppLaunch.home(app).get();
        Screens.signIn("13800000001");
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("question_list");
        assertTrue(StubServerSupport.idleUntil(() -> shows(home, "孩子发烧三天怎么办")));
        tap(home, "孩子发烧三天怎么办");
        ConsultEditListActivity detail = Screens.follow();
        assertTrue(StubServerSupport.idleUntil(() -> shows(detail, "建议先物理降温，多喝水，请填写下面的问卷。")));
        assertTrue(shows(detail, "好的，我这就填写"));
        detail.findViewById(com.calvera.question.R.id.collect_photo).performClick();
        assertTrue(StubServerSupport.idleUntil(() -> ShadowToast.showedToast("关注成功")));
    }
}
