/*
 * Opens the nurse search from the home page without signing in. The first test follows an office
 * through the worker list to a profile. The second test changes the list's office through the
 * office picker, then searches by text. List and profile screens are reached by Screens.follow,
 * while the office picker, started for a result, is built from its intent and its result is handed
 * back by hand. shown waits until every given text appears on the screen at the same time.
 */
package com.calvera.medical.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.calvera.baseresource.common.SearchActivity;
import com.calvera.home.ui.HomeActivity;
import com.calvera.medical.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Finding medical workers from the home page's 找护士 entry: by office, in the user's city, by a
 * search text, and a worker's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MedicalWorkerSearchActivityTest {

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
    public void aUserFindsTheWorkersOfAnOfficeAndOpensOne() throws Exception {
        MedicalWorkerSearchActivity search = open();
        // removed offices are left out; the hot entry offers all offices
        assertTrue(shown(search, "热门科室", "内科", "外科", "儿科", "全部"));
        // A removed office is left out, checked once the hot offices have shown so that an
        // unloaded screen cannot pass.
        assertFalse(shows(search, "已撤销科室"));
        tap(search, "内科");
        // Tapping a top office lists its sub-offices on the same screen; the list screen opens
        // only when a sub-office is tapped.
        assertTrue(shown(search, "心内科", "神经内科", "消化内科"));
        tap(search, "心内科");

        MedicalWorkerListActivity workers = Screens.follow();
        assertTrue(shown(workers, "王芳", "赵敏"));
        // Workers of other offices are left out of this office's list.
        assertFalse(shows(workers, "钱磊") || shows(workers, "孙莉"));
        // The list's header shows the city as its area and the chosen sub-office as its office.
        assertEquals("镇江市", text(workers, R.id.tv_doctor_area));
        assertEquals("心内科", text(workers, R.id.tv_doctor_office));

        tap(workers, "王芳");
        MedicalWorkerDetailActivity worker = Screens.follow();
        assertTrue(shown(worker, "镇江市第一人民医院", "心血管护理", "主管护师", "护士长", "汉族"));
        // The consult button is gone on this worker's profile.
        assertEquals(View.GONE, worker.findViewById(R.id.tv_medical_detail_consult).getVisibility());
    }

    @Test
    public void theListTakesAnotherOfficeAllOfficesOrASearchText() throws Exception {
        MedicalWorkerSearchActivity search = open();
        assertTrue(shown(search, "全部"));
        // 全部 opens the list with no office chosen, so all four workers show.
        tap(search, "全部");
        MedicalWorkerListActivity all = Screens.follow();
        assertTrue(shown(all, "王芳", "赵敏", "钱磊", "孙莉"));

        click(all, R.id.tv_doctor_office);
        ShadowActivity.IntentForResult picking = shadowOf(all).getNextStartedActivityForResult();
        // The office picker is built from the recorded intent because the list screen's start for
        // a result does not run it.
        MedicalWorkerOfficeActivity offices = org.robolectric.Robolectric.buildActivity(MedicalWorkerOfficeActivity.class, picking.intent).setup().get();
        assertTrue(shown(offices, "外科"));
        tap(offices, "外科");
        assertTrue(shown(offices, "普外科", "骨科"));
        // 确定 finishes the picker with the chosen sub-office as its result, which is why the wait
        // is on isFinishing.
        tap(offices, "确定");
        assertTrue(idleUntil(offices::isFinishing));
        shadowOf(all).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(offices).getResultIntent());
        // The refreshed list must show the sub-office's worker and no longer show the two others
        // in the same wait, so a half-refreshed list does not pass.
        assertTrue(idleUntil(() -> shows(all, "孙莉") && !shows(all, "王芳") && !shows(all, "钱磊")));
        assertEquals("普外科", text(all, R.id.tv_doctor_office));

        // The keyword entry is on the search screen kept from the start, which is still under the
        // list screens.
        click(search, R.id.tv_keywords_search);
        SearchActivity keyword = Screens.follow();
        keyword.keywordsInput.setText("消化");
        // Firing the IME search action on the box is what opens the result list; no button is
        // tapped.
        keyword.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MedicalWorkerListActivity found = Screens.follow();
        assertTrue(shown(found, "钱磊"));
        assertFalse(shows(found, "王芳"));
        // The found list's title quotes the search text.
        assertEquals("搜索\"消化\"", found.getTitle().toString());
    }

    private static MedicalWorkerSearchActivity open() throws Exception {
        HomeActivity home = AppLaunch.home(app()).get();
        Screens.tapEntry(home, "nurse");
        return AppLaunch.next(MedicalWorkerSearchActivity.class).get();
    }

    private static boolean shown(Activity screen, String... texts) {
        // All texts are checked in each poll, so they must all be present at the same moment. With
        // no texts, allMatch is true at once.
        return idleUntil(() -> Arrays.stream(texts).allMatch(text -> shows(screen, text)));
    }
}
