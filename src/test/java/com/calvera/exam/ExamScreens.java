package com.calvera.exam;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.exam.activity.ExamJoinDetailActivity;
import com.calvera.exam.activity.ExamJoinMainActivity;
import com.calvera.testing.Screens;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the exam tests do on the screens: open an offline exam from the home entry, find a text
 * whether laid out or not, read the latest alert, follow a screen started for a result and hand
 * its result back.
 */
public final class ExamScreens {

    private ExamScreens() {
    }

    /**
     * The exam's detail page, reached from the home page's "offline_exam" entry and its list, once
     * its sign button shows the given label.
     */
    public static ExamJoinDetailActivity openDetail(String exam, String label) {
        ExamJoinMainActivity main = Screens.openEntry("secondly_entry", "offline_exam");
        assertTrue(idleUntil(() -> shows(main, exam)));
        tap(main, exam);
        ExamJoinDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> label.equals(text(detail, R.id.btn_con_sign))));
        assertEquals(exam, text(detail, R.id.tv_offline_exam_title));
        return detail;
    }

    /**
     * The first text view under the screen's content whose text starts with the given text, laid
     * out or not.
     */
    public static TextView view(Activity screen, String text) {
        return find(screen.findViewById(android.R.id.content), text);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The message of the latest dialog when it is an alert, else null.
     */
    public static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? message(dialog) : null;
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The screen the activity started for a result last, of the given class (earlier starts are
     * passed over).
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<? extends Activity> screen) {
        assertTrue(idleUntil(() -> Screens.peekStarted(screen)));
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(started);
        } while (!screen.getName().equals(started.intent.getComponent().getClassName()));
        return started;
    }

    /**
     * Hands the result the finished screen set back to the screen that started it.
     */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
