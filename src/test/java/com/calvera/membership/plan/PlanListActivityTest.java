/*
 * Walks a work plan from the list to its end, building each child screen by hand. Robolectric only
 * records launches, so each screen that the plan list or detail requests is built from its
 * recorded intent, and its result is fed back through receiveResult with that same intent. The
 * year filter returns 2024. The tapped plan is started and shows who started it. Finally the
 * finish screen's summary is submitted and its result returned to the detail, which then shows who
 * ended the plan and the summary.
 */
package com.calvera.membership.plan;

import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.calvera.baseresource.common.activity.FilterListActivity;
import com.calvera.membership.MemberScreens;
import com.calvera.membership.R;
import com.calvera.membership.plan.ui.FinishPlanActivity;
import com.calvera.membership.plan.ui.PlanDetailActivity;
import com.calvera.membership.plan.ui.PlanListActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Work plans: the plans of a chosen year, and one plan started and then ended with its summary.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app);
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void memberPicksAYearStartsAPlanAndEndsItWithASummary() {
        Screens.signIn("13800000032");
        // The ORG_ID extra picks the society whose plans are listed.
        PlanListActivity plans = Screens.open("calvera://biz/membership/plan", new Intent().putExtra("ORG_ID", "s1"));
        Screens.settle();
        click(plans, R.id.member_btn_list_filter_year);
        Intent picking = MemberScreens.requested(plans, FilterListActivity.class);
        // setup() runs create, start and resume, so the year list is shown and can be tapped.
        FilterListActivity years = Robolectric.buildActivity(FilterListActivity.class, picking).setup().get();
        tap(years, "2024");
        // The title bar's right button confirms the chosen year and sets the result intent read on
        // the next line.
        click(years, R.id.base_fl_title_right);
        // receiveResult matches the pending request by its intent, so picking must be the very
        // intent the list started.
        shadowOf(plans).receiveResult(picking, Activity.RESULT_OK, shadowOf(years).getResultIntent());
        assertTrue(idleUntil(() -> shows(plans, "2024年学术年会筹备") && shows(plans, "会员发展计划")));

        tap(plans, "2024年学术年会筹备");
        PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class,
                MemberScreens.requested(plans, PlanDetailActivity.class)).setup().get();
        assertTrue(idleUntil(() -> shows(plan, "开始计划")));
        // The same bottom button starts the plan here; once its label reads 完成计划, the next press
        // opens the finish screen.
        click(plan, R.id.plan_bt_bottom);
        assertTrue(idleUntil(() -> shows(plan, "完成计划") && shows(plan, "开始计划人：周涛")));

        click(plan, R.id.plan_bt_bottom);
        Intent ending = MemberScreens.requested(plan, FinishPlanActivity.class);
        FinishPlanActivity finish = Robolectric.buildActivity(FinishPlanActivity.class, ending).setup().get();
        ((EditText) finish.findViewById(R.id.plan_summary)).setText("年会筹备完成");
        click(finish, R.id.bt_upload_summary);
        // The finish screen closes itself after the summary upload, and only then are its result
        // code and intent ready to forward.
        assertTrue(idleUntil(finish::isFinishing));
        shadowOf(plan).receiveResult(ending, shadowOf(finish).getResultCode(), shadowOf(finish).getResultIntent());
        assertTrue(idleUntil(() -> shows(plan, "结束计划人：周涛") && shows(plan, "年会筹备完成")));
    }
}
