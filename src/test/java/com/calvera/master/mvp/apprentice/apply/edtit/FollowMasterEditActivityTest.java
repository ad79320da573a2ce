/*
 * Drives the apprentice application from end to end on a tall 360dp-wide screen. It signs in, goes
 * from the main screen through the master list and a master's detail page into the three-step edit
 * screen, accepts the offered draft and submits it. Between submits the test rewrites the master's
 * record in the stub store, so the same filled form first meets a refusal and then goes through.
 * The last assertion reads the stored relation record rather than the screen. setUp starts a new
 * process for the test, and tearDown settles the screens and then ends the launch.
 */
package com.calvera.master.mvp.apprentice.apply.edtit;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.master.R;
import com.calvera.master.mvp.main.MasterMainActivity;
import com.calvera.master.mvp.main.MasterMainActivityTest;
import com.calvera.master.mvp.master.apply.edtit.result.ApplyEditResultActivity;
import com.calvera.master.mvp.master.detail.InheritDetailActivity;
import com.calvera.master.mvp.master.list.MasterListActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * The application to follow a master, from the master's detail page: the draft the user saved
 * before comes back, is completed and submitted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class FollowMasterEditActivityTest {

    @Before
    public void setUp() {
        AppLaunch.newProcess();
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void aSavedDraftIsContinuedAndSubmittedOnceTheMasterTakesApplications() throws Exception {
        // Each screen after this one is reached by tapping its visible text and then taking the
        // screen that Screens.follow returns. Each wait uses idleUntil because the content arrives
        // from the stub server.
        MasterMainActivity main = MasterMainActivityTest.open("13800000001").get();
        assertTrue(idleUntil(() -> shows(main, "寻找导师")));
        tap(main, "寻找导师");
        MasterListActivity masters = Screens.follow();
        assertTrue(idleUntil(() -> shows(masters, "陈国华")));
        tap(masters, "陈国华");
        InheritDetailActivity master = Screens.follow();
        assertTrue(idleUntil(() -> shows(master, "申请拜师")));
        tap(master, "申请拜师");
        FollowMasterEditActivity edit = Screens.follow();

        // the draft saved earlier is offered again
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && shows(edit, "南京中医药大学")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only after the dialog's positive button takes the draft does 下一步 on the top step move
        // on. Step two must then show the workplace that came from the draft.
        tap(top(edit), "下一步");
        assertTrue(idleUntil(() -> shows(edit, "第二步：工作信息填写") && shows(edit, "镇江市第一人民医院")));
        tap(top(edit), "下一步");
        assertTrue(idleUntil(() -> shows(edit, "第三步：其他信息填写")));

        // the résumé is needed
        View third = top(edit);
        // The first submit is refused with a toast naming the empty résumé. The other rows came
        // from the draft, so this row is the only one left to fill.
        tap(third, "提交");
        assertEquals("请输入主要工作简历(1000字以内)", ShadowToast.getTextOfLatestToast());
        // The row is located through its title text. The title's parent holds the row's own edit
        // box, which is set directly with no popup.
        ViewGroup item = (ViewGroup) Screens.find(third, "主要工作简历").getParent();
        ((TextView) item.findViewById(R.id.edt_master_input_content)).setText("从事针灸临床十年。");

        // meanwhile the master has no place left, and the server refuses
        StubData.set("inherit_master", "m301", "applyStatus", "full");
        tap(third, "提交");
        // The refusal is waited for with idleUntil because it arrives after the request, not at
        // the moment of the tap.
        assertTrue(idleUntil(() -> "该导师暂不接受拜师申请".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(Screens.peekStarted(ApplyEditResultActivity.class));

        // Setting the status back to apply lets the very same submit go through. The form keeps
        // its values, so nothing is filled again.
        StubData.set("inherit_master", "m301", "applyStatus", "apply");
        tap(third, "提交");
        assertTrue(idleUntil(() -> Screens.peekStarted(ApplyEditResultActivity.class)));
        ApplyEditResultActivity result = Screens.follow();
        assertEquals("申请为徒弟", result.getTitle().toString());
        // The relation record's status is read straight from the stub store, which shows that the
        // submit stored it as waiting.
        assertEquals("waiting", StubData.get("setting_up_relation_record", "sr302", "status"));
    }

    /**
     * The view of the step on top: the steps are stacked in one container, each over the last.
     */
    private static View top(FollowMasterEditActivity edit) {
        // If no step has been added, size() - 1 is -1 and get throws.
        List<Fragment> steps = edit.getSupportFragmentManager().getFragments();
        return steps.get(steps.size() - 1).getView();
    }
}
