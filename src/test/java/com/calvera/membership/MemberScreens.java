package com.calvera.membership;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baseresource.common.activity.PhotoCaptureActivity;
import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.pingplusplus.android.PaymentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the membership tests do on the app's pickers: the text popup, the list popup, the date
 * dialog, the photo a capture returns, and the text fields of a form.
 */
public final class MemberScreens {

    private MemberScreens() {
    }

    /**
     * Types into the open text popup and confirms it.
     */
    public static void edit(String value) {
        View popup = popup().getContentView();
        ((EditText) popup.findViewById(R.id.et_account_nickname)).setText(value);
        popup.findViewById(R.id.tv_account_nickname_ok).performClick();
    }

    /**
     * Chooses the row showing the text in the open list popup and confirms it.
     */
    public static void pick(String text) {
        assertTrue(StubServerSupport.idleUntil(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.list_identify_popup_parent) != null));
        View popup = popup().getContentView();
        ListView list = popup.findViewById(R.id.list_identify_popup_parent);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                popup.findViewById(R.id.tv_apply_popup_complete).performClick();
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /**
     * Sets the date in the open date dialog and confirms it (month from 1).
     */
    public static void date(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        ShadowDatePickerDialog shadow = Shadow.extract(dialog);
        shadow.getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(), year, month - 1, day);
        dialog.dismiss();
    }

    /**
     * Answers the screen's request for a picture with a small image file.
     */
    public static void photo(Activity screen) throws IOException {
        Intent request = requested(screen, PhotoCaptureActivity.class);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
    }

    /**
     * A small image file in the app's cache.
     */
    public static File picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The request for a result the screen made of the page; the screens started until then are
     * taken off the queue.
     */
    public static Intent requested(Activity screen, Class<? extends Activity> page) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent().getClassName().equals(page.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                return next.intent;
            }
        }
        throw new AssertionError("no request of " + page.getSimpleName());
    }

    /**
     * Pays on the pay screen the screen opened, by the channel showing the text, and hands the
     * pay screen's answer back to the screen. A wallet channel's payment is answered by the Ping++
     * stand-in, and its "paid?" question with "已完成".
     */
    public static void pay(Activity screen, String channel) {
        Intent request = requested(screen, NativePayActivity.class);
        NativePayActivity pay = Robolectric.buildActivity(NativePayActivity.class, request).setup().get();
        assertTrue(StubServerSupport.idleUntil(() -> startingOrNull(pay.getWindow().getDecorView(), channel) != null));
        ((View) starting(pay.getWindow().getDecorView(), channel).getParent()).performClick();
        starting(pay.getWindow().getDecorView(), "我已确认订单信息").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        starting(pay.getWindow().getDecorView(), "确认支付").performClick();
        StubServerSupport.idleUntil(() -> pay.isFinishing() || shadowOf(pay).peekNextStartedActivityForResult() != null);
        if (!pay.isFinishing()) {
            Intent charge = requested(pay, PaymentActivity.class);
            PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
            shadowOf(pay).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
            assertTrue(StubServerSupport.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                    && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否完成支付?") != null));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(StubServerSupport.idleUntil(pay::isFinishing));
        }
        shadowOf(screen).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    /**
     * The text fields under the view, in layout order.
     */
    public static List<EditText> fields(View root) {
        List<EditText> found = new ArrayList<>();
        if (root instanceof EditText) {
            found.add((EditText) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(fields(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Taps the text that is itself a button (a title may show the same words).
     */
    public static void press(Activity screen, String text) {
        View button = button(screen.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
    }

    /**
     * Taps the row of a list that shows the text, where the row listens for clicks itself.
     */
    public static void pressRow(Activity screen, String text) {
        View view = Screens.find(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View button(View root, String text) {
        if (root instanceof TextView && root.isShown() && root.isClickable() && root.hasOnClickListeners()
                && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The first text view whose text starts with the words.
     */
    private static TextView starting(View root, String start) {
        TextView found = startingOrNull(root, start);
        assertNotNull("no view shows " + start, found);
        return found;
    }

    private static TextView startingOrNull(View root, String start) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = startingOrNull(((ViewGroup) root).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
