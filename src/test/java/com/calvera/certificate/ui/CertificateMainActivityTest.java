/*
 * Drives the app from the home screen into CertificateMainActivity. It searches the enterprise
 * list and then the person list, each time checking that only matching names show and that tapping
 * one opens its detail screen with the server's data. Each new screen is picked up with
 * Screens.follow() after the action that starts it. Every check of loaded data waits with
 * idleUntil, because the lists and details fill only after their requests answer.
 */
package com.calvera.certificate.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.calvera.certificate.R;
import com.calvera.certificate.ui.fragment.CertificatePersonListFragment;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Looking up certificates from the home page's 证书 entry: an enterprise's by a word of its name,
 * and a person's by name, each opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateMainActivityTest {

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
    public void certificatesAreFoundByAWordOfTheNameAndOpened() throws Exception {
        HomeActivity home = AppLaunch.home(app()).get();
        Screens.tapEntry(home, "certificate");
        CertificateMainActivity main = Screens.follow();
        search(main, "镇江");
        // 镇江 matches both enterprises whose names contain it, while the 南京 enterprise must not
        // show.
        assertTrue(idleUntil(() -> shows(main, "镇江康宁护理院") && shows(main, "镇江安泰康复中心")));
        assertFalse(shows(main, "南京仁和养老服务中心"));
        tap(main, "镇江康宁护理院");
        EnterpriseDetailActivity enterprise = Screens.follow();
        assertTrue(idleUntil(() -> "负责人:吴刚".equals(text(enterprise, R.id.cert_detail_enterprise_tv_representative))));
        assertEquals("证书编号:ZJHL2019001", text(enterprise, R.id.cert_detail_enterprise_tv_code));

        // Switches to the person tab; the search below is only meaningful once
        // CertificatePersonListFragment holds cert_main_content.
        tap(main, "个人证书");
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.cert_main_content) instanceof CertificatePersonListFragment));
        // A single surname character filters the persons the same way.
        search(main, "周");
        assertTrue(idleUntil(() -> shows(main, "周丽") && shows(main, "周敏")));
        assertFalse(shows(main, "孙伟"));
        tap(main, "周丽");
        PersonalDetailActivity person = Screens.follow();
        assertTrue(idleUntil(() -> "职业及等级:保健按摩师三级".equals(text(person, R.id.cert_detail_person_tv_level))));
    }

    /**
     * Types the keyword and sends IME_ACTION_SEARCH to the input, as the keyboard's search key
     * would; that action is what starts the query.
     */
    private static void search(CertificateMainActivity main, String keyword) {
        main.keywordsInput.setText(keyword);
        main.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
