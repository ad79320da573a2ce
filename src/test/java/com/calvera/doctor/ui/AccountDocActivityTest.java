package com.calvera.doctor.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.doctor.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.testing.XinxiangTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A doctor's account data, from the 账号资料 entry of the doctor's Me menu in the xinxiang app,
 * which keeps a signed-in doctor's user type. A tall screen shows the whole menu.
 */
@RunWith(XinxiangTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AccountDocActivityTest {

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
    public void doctorSeesTheCertifiedDataAndChangesTheNickname() throws Exception {
        AccountDocActivity account = openAccount();
        assertEquals("心内科", account.officeView.getText().toString());
        assertEquals("主治医师", account.doctorTitleView.getText().toString());
        assertEquals("高血压、冠心病", account.skillIntroView.getText().toString());
        assertEquals("13800000002", account.loginNameView.getText().toString());

        // the head photo is the certified one
        click(account, R.id.rlayout_account_head);
        assertEquals("真实头像需到认证页面内修改!", ShadowToast.getTextOfLatestToast());

        changeNickname(account, "李大夫");
        click(account, com.calvera.baseresource.R.id.base_fl_title_right);
        assertTrue(idleUntil(account::isFinishing));
        assertEquals("信息保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("李大夫", UserSession.getUser(app()).getBaseInfo().getNickName());
        assertEquals("doctor", UserSession.getUser(app()).getUserType());
    }

    @Test
    public void aSaveThatFailsLeavesTheDoctorSignedIn() throws Exception {
        AccountDocActivity account = openAccount();
        changeNickname(account, "李大夫");

        // the network is gone when the doctor saves
        StubServerSupport.stop();
        click(account, com.calvera.baseresource.R.id.base_fl_title_right);
        Screens.settle();
        assertFalse(account.isFinishing());
        assertTrue(UserSession.isLogin(app()));
        assertEquals("doctor", UserSession.getUser(app()).getUserType());
    }

    /**
     * Signs the doctor in and opens 账号资料 from the Me tab, once the certified data is shown.
     */
    private static AccountDocActivity openAccount() throws Exception {
        View me = AppLaunch.meTab(AppLaunch.signedInHome(app(), "13800000002").get());
        assertTrue(idleUntil(() -> Screens.find(me, "账号资料") != null));
        tap(me, "账号资料");
        AccountDocActivity account = Screens.follow();
        assertTrue(idleUntil(() -> "镇江市第一人民医院".equals(account.hospitalView.getText().toString())));
        return account;
    }

    /**
     * Types the nickname into its popup and confirms it, without saving the account.
     */
    private static void changeNickname(AccountDocActivity account, String nickname) {
        click(account, R.id.item_apply_edit_nickname);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        type(popup, R.id.et_account_nickname, nickname);
        popup.findViewById(R.id.tv_account_nickname_ok).performClick();
    }
}
