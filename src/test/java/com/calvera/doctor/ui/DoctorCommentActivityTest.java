/*
 * Tests rating a doctor, with a setUp that only starts the stub server and signs in. Screens are
 * built directly with Robolectric or opened by route, and tearDown settles before it stops the
 * server. One test walks the validation order (stars, then text) before a successful submit and
 * checks the doctor's page for the comment and the new score. The other checks that only a user
 * the doctor answered reaches the rating screen.
 */
package com.calvera.doctor.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.doctor.R;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rating a doctor on the screen the doctor's page opens once the question module has told it the
 * doctor answered the user (question#checkBooleanDoctorHelpedUser).
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorCommentActivityTest {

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
    public void ratingNeedsStarsAndTextThenShowsOnTheDoctorsPage() {
        DoctorCommentActivity rate = Robolectric.buildActivity(DoctorCommentActivity.class,
                new Intent(app(), DoctorCommentActivity.class).putExtra("doctor_id", "10023")).setup().get();
        click(rate, R.id.btn_comment_submit);
        // With no stars and no text, the stars are checked first.
        assertEquals("请先评分！", ShadowToast.getTextOfLatestToast());

        // a touch on the fourth star
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (130, 10) is enough to set the rating, since the next submit moves
        // on to asking for text.
        rate.findViewById(R.id.rating_doctor_comment).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 130, 10, 0));
        click(rate, R.id.btn_comment_submit);
        assertEquals("请填写您的评价！", ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the screen open.
        assertFalse(rate.isFinishing());

        type(rate, R.id.edt_doctor_comment, "吴医生开的药很管用");
        click(rate, R.id.btn_comment_submit);
        // The screen finishing marks the rating as accepted by the server.
        assertTrue(idleUntil(rate::isFinishing));
        assertEquals("感谢您的评价！", ShadowToast.getTextOfLatestToast());

        DoctorDetailActivity detail = Screens.open(AppRouteUris.DOCTOR_DETAIL, new Intent().putExtra("doctor_id", "10023"));
        assertTrue(idleUntil(() -> shows(detail, "吴医生开的药很管用")));
        // counted in with the five earlier ratings (average 4.2): 25 / 6
        assertEquals("4.2", Screens.text(detail, R.id.tv_doctor_score));
    }

    @Test
    public void onlyAUserTheDoctorAnsweredMayRate() {
        // 吴伟 answered 13800000001's consultation
        DoctorDetailActivity detail = Screens.open(AppRouteUris.DOCTOR_DETAIL, new Intent().putExtra("doctor_id", "10023"));
        click(detail, R.id.tv_doctor_detail_comment);
        // The rating screen starts only after the server confirms the doctor answered this user,
        // so the test polls for it.
        assertTrue(idleUntil(() -> Screens.peekStarted(DoctorCommentActivity.class)));
        // The started rating screen is taken here, so the final check is not met by this earlier
        // start.
        Screens.started();

        // The second user signs in against the same running stub server.
        Screens.signIn("13800000004");
        DoctorDetailActivity other = Screens.open(AppRouteUris.DOCTOR_DETAIL, new Intent().putExtra("doctor_id", "10023"));
        click(other, R.id.tv_doctor_detail_comment);
        assertTrue(idleUntil(() -> "只有医生回复过的用户可以评价".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // After the refusal toast, no rating screen has started for this user.
        assertFalse(Screens.peekStarted(DoctorCommentActivity.class));
    }
}
