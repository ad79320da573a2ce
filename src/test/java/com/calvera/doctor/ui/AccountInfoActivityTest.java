/*
 * Edits a signed-in user's profile: it checks the fields loaded from the server, has the nickname
 * popup refuse one value and accept another, confirms the name row opens nothing, uploads a head
 * photo, and saves. It then reads the User kept in UserSession to show that the nickname and the
 * photo were saved together.
 */
package com.calvera.doctor.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.doctor.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's profile from the Me menu's 个人资料: a new nickname and head photo, saved together.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    @Before
    public void setUp() {
        AppLaunch.newProcess();
        // External storage is reported as mounted before the test starts, ahead of the head-photo
        // pick later in the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void newNicknameAndHeadPhotoAreSavedTogether() throws Exception {
        AppLaunch.signedInHome(app(), "13800000001");
        AccountInfoActivity info = Screens.openEntry("user_entry", "personal_data");
        // The profile loads after the screen opens, so the test polls on the account number and
        // then asserts the other fields directly.
        assertTrue(idleUntil(() -> "13800000001".equals(text(info, R.id.tv_account_number))));
        assertEquals("张明", text(info, R.id.tvNickname));
        assertEquals("张明", text(info, R.id.tv_account_name));
        assertEquals("男", text(info, R.id.tv_account_sex));

        // a nickname with a space is refused by its popup
        click(info, R.id.llayout_account_nickname);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        type(popup, R.id.et_account_nickname, "小 明");
        popup.findViewById(R.id.tv_account_nickname_ok).performClick();
        // Only the start of the refusal toast is fixed here.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("昵称长度为一个中文到8个中文"));
        // The popup stays open after a refusal, so the accepted nickname is typed into the same
        // editor.
        type(popup, R.id.et_account_nickname, "明明");
        popup.findViewById(R.id.tv_account_nickname_ok).performClick();
        assertEquals("明明", text(info, R.id.tvNickname));
        // the name is the server's already, so its row opens nothing
        click(info, R.id.llayout_account_name);
        // getLatestPopupWindow returns the last popup shown, so a false result means no new popup
        // opened after the nickname one was closed.
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());

        Screens.pickPhoto(info, R.id.llayout_account_head);
        // The upload completes asynchronously, and its toast only asks for confirmation because
        // nothing is saved until the title bar button is clicked.
        assertTrue(idleUntil(() -> "头像已上传，请确认提交".equals(ShadowToast.getTextOfLatestToast())));
        click(info, com.calvera.baseresource.R.id.base_fl_title_right);
        assertTrue(idleUntil(info::isFinishing));
        assertEquals("信息保存成功!", ShadowToast.getTextOfLatestToast());
        User saved = UserSession.getUser(app());
        assertEquals("明明", saved.getBaseInfo().getNickName());
        // A default-spec head image on the saved user, next to the new nickname, shows that the
        // single save carried both changes.
        assertNotNull(saved.getBaseInfo().getHeadImage().getSpecImageMap().get("default"));
    }

}
