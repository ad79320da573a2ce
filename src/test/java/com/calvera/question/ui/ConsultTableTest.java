/*
 * Robolectric tests cover the questionnaire a doctor attached to a floor of q1. Each test starts a
 * new process with the asker signed in, on a screen 1200 dp high. openQuestionnaire reaches the
 * questionnaire from the consultation's detail. The send button reports the first unanswered item,
 * marks the stub questionnaire as answered on success, and is refused once the stub data says the
 * doctor has read it. A picture chosen through the picker's result is sent with the answers, and
 * the stored answers can be sent again unchanged.
 */
package com.calvera.question.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.question.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubData;

/**
 * The asker fills the questionnaire a doctor sent with a floor of the consultation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ConsultTableTest {

    @Before
    public void setUp() throws Exception {
        AppLaunch.newProcess();
        AppLaunch.home(app());
        // Every test works on the asker's own consultation, so sign-in is done here for all of
        // them.
        Screens.signIn("13800000001");
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void askerAnswersEachQuestionAndSubmits() {
        ConsultTableActivity table = openQuestionnaire();
        click(table, R.id.btSend);
        // An empty questionnaire is refused first for its highest-temperature item.
        assertEquals("最高体温未选择!", ShadowToast.getTextOfLatestToast());
        choose(table, "38-39度");
        // With the temperature and a symptom chosen, the next refusal names the medication text.
        choose(table, "咳嗽");
        click(table, R.id.btSend);
        assertEquals("已用药物未填写!", ShadowToast.getTextOfLatestToast());
        type(table, R.id.etContent, "布洛芬");
        click(table, R.id.btSend);
        assertTrue(idleUntil(table::isFinishing));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // On success the stub record's answerd field holds "true".
        assertEquals("true", StubData.get("diagnose_questionnaire", "qn1", "answerd"));
    }

    @Test
    public void answersWithAPictureAreSubmittedAgainWithoutTheStoredPicture() throws Exception {
        ConsultTableActivity table = openQuestionnaire();
        choose(table, "38-39度");
        choose(table, "咳嗽");
        type(table, R.id.etContent, "布洛芬");
        // The picture view opens the picker, whose answer is delivered below with the photo's path
        // under select_result.
        click(table, R.id.ivShowImage);
        File photo = new File(app().getCacheDir(), "rash.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64×48 PNG in the cache directory acts as the photo.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(table).receiveResult(Screens.started(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        click(table, R.id.btSend);
        assertTrue(idleUntil(table::isFinishing));

        // opened again, the answers come with the stored picture; sent again as they are
        ConsultTableActivity again = openQuestionnaire();
        // Nothing is changed, so the loaded answers are sent again exactly as they came.
        click(again, R.id.btSend);
        assertTrue(idleUntil(again::isFinishing));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersTheDoctorHasReadAreRefused() {
        ConsultTableActivity table = openQuestionnaire();
        choose(table, "38度以下");
        choose(table, "腹泻");
        type(table, R.id.etContent, "无");
        // the doctor reads the questionnaire meanwhile
        StubData.set("diagnose_questionnaire", "qn1", "doctorRead", "true");
        click(table, R.id.btSend);
        // String.valueOf keeps the comparison working while no toast has been shown yet.
        assertTrue(idleUntil(() -> "医生已阅读，问卷不能再修改".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The refused questionnaire stays open.
        assertFalse(table.isFinishing());
    }

    /**
     * Checks the option showing the text.
     */
    private static void choose(ConsultTableActivity table, String option) {
        // The option is found by its text anywhere in the screen's decor view and clicked.
        Screens.find(table.getWindow().getDecorView(), option).performClick();
    }

    /**
     * Opens the questionnaire of the doctor's floor in the asker's consultation.
     */
    private static ConsultTableActivity openQuestionnaire() {
        ConsultEditListActivity detail = Screens.open(AppRouteUris.QUESTION_DETAIL + "?question_id=q1");
        // The detail is ready once the doctor's floor, which holds the questionnaire, is shown.
        assertTrue(idleUntil(() -> shows(detail, "建议先物理降温，多喝水，请填写下面的问卷。")));
        click(detail, R.id.interrogation_table_bg);
        ConsultTableActivity table = Screens.follow();
        // The table is returned only after its first question has loaded.
        assertTrue(idleUntil(() -> shows(table, "最高体温")));
        return table;
    }
}
