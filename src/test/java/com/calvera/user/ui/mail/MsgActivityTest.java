/*
 * Tests in-site messages under the xinxiang runner. A doctor reaches them from the Me tab's clock
 * icon and gets a likes tab; a plain user opens them by route and sees only the consultation and
 * system tabs. A reply notice opens its consultation. The title bar's right button asks to clear
 * everything and, once confirmed, empties both fragments' notice lists. A system notice long
 * enough to need it shows an expand control that then reads 收回.
 */
package com.calvera.user.ui.mail;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.question.ui.ConsultEditListActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.testing.XinxiangTestRunner;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * In-site messages as the xinxiang app shows them, where a doctor keeps the user type.
 */
@RunWith(XinxiangTestRunner.class)
public class MsgActivityTest {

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
    public void doctorOpensTheMessagesFromTheMeTabAndSeesTheLikesOfTheirReplies() throws Exception {
        // The mobile 13800000002 signs in here as the doctor, while 13800000001 in the other tests
        // is a plain user.
        View me = AppLaunch.meTab(AppLaunch.signedInHome(app(), "13800000002").get());
        me.findViewById(com.calvera.home.R.id.img_account_clock).performClick();
        MsgActivity mail = Screens.follow();
        assertTrue(shows(mail, "咨询动态") && shows(mail, "点赞回复") && shows(mail, "系统消息"));

        tap(mail, "点赞回复");
        // The likes list loads only after its tab is tapped, so its line is polled for.
        assertTrue(idleUntil(() -> shows(mail, "张明赞了您的回复")));
    }

    @Test
    public void noticesShowByTabAndCanAllBeCleared() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
        MsgActivity mail = Screens.open(AppRouteUris.USER_MAIL_ENTRY);
        assertTrue(idleUntil(() -> shows(mail, "高血压如何用药？") && shows(mail, "头痛反复发作怎么办？")));
        // a plain user has no likes tab
        assertTrue(shows(mail, "咨询动态") && shows(mail, "系统消息"));
        assertFalse(shows(mail, "点赞回复"));

        // a reply notice opens its consultation once the server has it
        tap(mail, "高血压如何用药？");
        assertTrue(idleUntil(() -> Screens.peekStarted(ConsultEditListActivity.class)));

        tap(mail, "系统消息");
        // The system notices load when their tab is chosen, separately from the consultation
        // notices.
        assertTrue(idleUntil(() -> shows(mail, "系统维护通知") && shows(mail, "积分活动")));

        click(mail, R.id.base_fl_title_right);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the dialog's positive button is what sends the clear request.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> "站内信已清空!".equals(ShadowToast.getTextOfLatestToast())));
        // The lists of both tabs are empty, not only the one on screen.
        assertTrue(mail.replyFragment.notices.isEmpty() && mail.systemFragment.notices.isEmpty());
    }

    @Test
    public void aLongNoticeOffersToExpandAndAShortOneDoesNot() throws Exception {
        StubServerSupport.start(app());
        // Notice n1004 is given six lines before sign-in, so the list shows the long version.
        StubData.set("msg_notice", "n1004", "content", "一、每日登录\n二、完善资料\n三、发表回复\n四、参加考试\n五、报名会议\n六、邀请好友");
        Screens.signIn("13800000001");
        MsgActivity mail = Screens.open(AppRouteUris.USER_MAIL_ENTRY);
        tap(mail, "系统消息");
        assertTrue(idleUntil(() -> shows(mail, "系统维护通知") && shows(mail, "积分活动")));

        // The short maintenance notice must keep its expand control hidden once it is laid out.
        assertTrue(idleUntil(() -> !Screens.row(mail, "系统维护通知").findViewById(R.id.tv_mail_sys_expand).isShown()));
        TextView expand = Screens.row(mail, "积分活动").findViewById(R.id.tv_mail_sys_expand);
        assertTrue(idleUntil(expand::isShown));
        expand.performClick();
        // After one click the same control offers 收回 to fold the text back.
        assertEquals("收回", expand.getText().toString());
    }
}
