/*
 * Drives the medical appraisal screens against the stub server. The entry opens the law-case list,
 * and a tapped case opens its detail page. In the common-questions section, an answer is shown
 * only after its question is tapped. A second test opens the introduction page by route and waits
 * for the forms it lists. The server starts before each test, and the screens settle before the
 * launch ends.
 */
package com.calvera.article.medical;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calvera.article.R;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Medical appraisal: the law cases and common questions from the home page's entry, and the
 * introduction page with its forms.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalLawCaseMainActivityTest {

    @Before
    public void startServer() throws Exception {
        // Started before every test, because each screen below fills its lists from the server's
        // replies.
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void lawCasesOpenTheirDetailAndQuestionsShowTheirAnswer() {
        MedicalLawCaseMainActivity main = Screens.openEntry("secondly_entry", "medical_appraisal");
        // The list fills only after the server answers, so the first title is waited for and the
        // second can then be checked at once.
        assertTrue(idleUntil(() -> shows(main, "某医院术后感染纠纷鉴定")));
        assertTrue(shows(main, "产科分娩损伤纠纷鉴定"));
        tap(main, "产科分娩损伤纠纷鉴定");

        // The tap starts the detail screen, and follow returns that started activity so its fields
        // can be read.
        MedicalLawCaseDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> "鉴定中".equals(text(detail, R.id.tv_law_case_detail_status))));
        assertEquals("产科分娩损伤纠纷鉴定", text(detail, R.id.tv_law_case_detail_title));
        assertEquals("镇江市医学会", text(detail, R.id.tv_law_case_detail_accept_unit));

        // the questions' section: an answer shows once its question is tapped
        tap(main, "常见问题");
        // choosing the section reloads it with the search box's keyword
        assertTrue(idleUntil(() -> shows(main, "鉴定需要多长时间") && !shows(main, "正在刷新…")));
        // The answer is looked up inside the question's own row, the parent of the view showing
        // the question text. This ties it to that question and not to another row's answer.
        TextView answer = ((View) Screens.find(main.getWindow().getDecorView(), "鉴定需要多长时间").getParent())
                .findViewById(R.id.tv_article_medical_content);
        // Hidden until the question is tapped, then shown with the question's answer text.
        assertFalse(answer.isShown());
        tap(main, "鉴定需要多长时间");
        assertTrue(answer.isShown());
        assertEquals("一般在受理后六十日内完成。", answer.getText().toString().trim());
    }

    @Test
    public void introductionListsTheFormsToDownload() {
        // Opened directly by its route, not from the home page entry.
        MedicalMainActivity main = Screens.open(AppRouteUris.ARTICLE_MEDICAL_MAIN);
        assertEquals("医学鉴定", main.getTitle().toString());
        assertTrue(idleUntil(() -> shows(main, "如何申请医疗损害鉴定")));
        tap(main, "鉴定流程图");
        assertTrue(idleUntil(() -> shows(main, "医疗鉴定申请书") && shows(main, "鉴定材料清单")));
    }
}
