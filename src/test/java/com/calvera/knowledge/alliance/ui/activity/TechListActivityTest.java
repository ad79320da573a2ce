/*
 * Runs the technical alliance flow as user 13800000001, signed in before each test against a fresh
 * stub server. A user outside the alliance opens a tech plan and is asked to join. They fill each
 * application row through the input popup that row opens, and submit. They then find the
 * application among the review records. The second test checks that submitting first needs the
 * legal name and then a phone.
 */
package com.calvera.knowledge.alliance.ui.activity;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calvera.knowledge.R;
import com.calvera.knowledge.alliance.ui.view.ItemApplyView;
import com.calvera.testing.Dialogs;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;


@RunWith(RobolectricTestRunner.class)
public class TechListActivityTest {

    @Before
    public void signIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void aUserOutsideTheAllianceAppliesAndFollowsTheApplication() {
        TechListActivity alliance = Screens.openEntry("secondly_entry", "technical_alliance");
        assertTrue(idleUntil(() -> shows(alliance, "微创介入技术方案") && shows(alliance, "远程会诊技术方案")));

        tap(alliance, "微创介入技术方案");
        TechDetailActivity tech = Screens.follow();
        // The detail screen shows the applicant count and the buy button that join taps.
        assertTrue(idleUntil(() -> shows(tech, "已申请:4人") && shows(tech, "立即购买")));
        TechIdentifyActivity apply = join(tech);

        type(apply, R.id.item_doc_name, "张明");
        type(apply, R.id.item_contact_phone, "13800000001");
        type(apply, R.id.item_apply_edit_hospital, "京口区人民医院");
        tap(apply, "提交");
        Dialogs.ok("申请提交成功，申请结果请在下方审核记录列表内查看!");
        // The apply screen closes after the success dialog, so join is called again to reach the
        // records link.
        assertTrue(apply.isFinishing());

        apply = join(tech);
        tap(apply, "审核记录");
        TechIdfRecordListActivity records = Screens.follow();
        // The records list holds both a pending and a rejected entry, and the pending one is
        // opened.
        assertTrue(idleUntil(() -> shows(records, "待审核") && shows(records, "未通过")));
        tap(records, "待审核");
        TechIDDetailActivity record = Screens.follow();
        assertTrue(idleUntil(() -> "京口区人民医院".contentEquals(((ItemApplyView) record.findViewById(R.id.item_apply_edit_hospital)).getText())));
        assertEquals("13800000001", ((ItemApplyView) record.findViewById(R.id.item_contact_phone)).getText().toString());
    }

    @Test
    public void anApplicationNeedsTheLegalNameAndAPhone() {
        // Built directly, without passing through the detail screen.
        TechIdentifyActivity apply = Screens.build(TechIdentifyActivity.class);
        tap(apply, "提交");
        assertEquals("请输入法人姓名！", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.item_doc_name, "张明");
        // the title bar passes on one tap in 400 ms
        Screens.waitOutTapGuard();
        tap(apply, "提交");
        assertEquals("请先输入联系方式！", ShadowToast.getTextOfLatestToast());
        // After both rejected taps the record count is still 2, so neither incomplete form added a
        // record.
        assertEquals(2, StubData.count("alliance_auth_record"));
    }

    private static TechIdentifyActivity join(TechDetailActivity tech) {
        // A user outside the alliance is asked to join when tapping buy. Confirming that dialog
        // opens the application screen.
        click(tech, R.id.tv_bt_buy);
        Dialogs.ok("您还不是技术联盟成员，是否申请加入？");
        return Screens.follow();
    }

    /**
     * Fills a row of the application in the input popup the row opens.
     */
    private static void type(Activity apply, int row, String text) {
        click(apply, row);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Every row opens the same popup layout, so its nickname field and OK button serve all
        // rows.
        Screens.type(popup, R.id.et_account_nickname, text);
        popup.findViewById(R.id.tv_account_nickname_ok).performClick();
    }
}
