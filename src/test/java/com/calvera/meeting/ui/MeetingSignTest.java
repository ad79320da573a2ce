package com.calvera.meeting.ui;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calvera.group.R;
import com.calvera.group.ui.GroupActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The meeting of a group's organisation, shown on the group's detail: a member's sign-in code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MeetingSignTest {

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
    public void aMemberShowsTheMeetingsSignInCode() throws Exception {
        GroupActivity group = com.calvera.group.ui.PostTest.openGroup("13800000001", "镇江医师之家");
        assertTrue(idleUntil(() -> shows(group, "镇江市医学会2027年年会筹备会") && shows(group, "我要签到")));

        tap(group, "我要签到");
        MeetingSignQRActivity qr = Screens.follow();
        assertEquals("张明", Screens.text(qr, R.id.meeting_tv_qr_code_user_name));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.meeting_img_qr_code)).getDrawable()).getBitmap();
        assertEquals(400, code.getWidth());
    }
}
