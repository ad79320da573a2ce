/*
 * Exercises the report lists (memoirs and theses) and the purchase of a memoir. Setup only starts
 * the stub server, so the tests that need a user sign in themselves. The purchase test runs list,
 * detail, order, payment and back to the detail, which is a single-task activity. Because of that,
 * the test keeps the detail's controller and hands it the order's new intent instead of building a
 * new screen. The download test puts a file in the public documents folder and checks that opening
 * it starts a PDF viewer.
 */
package com.calvera.knowledge.report.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.testing.PayFlow;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void memoirsListAndNarrowByASubject() {
        ReportListActivity memoirs = Screens.openEntry("secondly_entry", "memoir");
        assertTrue(idleUntil(() -> shows(memoirs, "从医四十年") && shows(memoirs, "乡村医生手记")));
        assertTrue(shows(memoirs, "回忆录") && shows(memoirs, "作者：王德明") && shows(memoirs, "专业：内科"));

        // Opens the subject filter; choosing a subject reloads the list, and the chosen subject
        // stays shown as the filter label.
        tap(memoirs, "学科");
        assertTrue(idleUntil(() -> shows(memoirs, "全科")));
        tap(memoirs, "全科");
        assertTrue(idleUntil(() -> !shows(memoirs, "从医四十年") && shows(memoirs, "乡村医生手记")));
        assertTrue(shows(memoirs, "全科"));
    }

    @Test
    public void withoutItsRepositoryTheListSaysThereIsNoData() {
        // Marks the thesis repository closed before the screen opens, so the list finds no
        // repository and shows a no-data toast.
        StubData.set("kb_repository", "r_thesis", "type", "closed");
        ReportListActivity theses = Screens.openEntry("secondly_entry", "thesis");
        assertTrue(idleUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast())));
        // The title and category filter still show with no rows.
        assertTrue(shows(theses, "论文") && shows(theses, "种类"));
        assertFalse(shows(theses, "冠脉介入治疗的临床研究"));
    }

    @Test
    public void aMemberBuysAMemoirAtTheMemberPriceWithTheBalanceAndOpensItsReadScreen() throws Exception {
        Screens.signIn("13800000032");
        ActivityController<ReportDetailActivity> detail = openMemoir();
        // This user is a member, so the order screen shows the member state and the member price
        // of 20.00.
        ReportOrderActivity order = order(detail.get(), "会员", "20.00元");

        tap(order, "立即支付");
        PayFlow.pay(order, "支付宝支付");
        // The Alipay path fails against the stub with a failure toast, and the order screen must
        // stay open so the user can pay again.
        assertTrue(idleUntil(() -> "支付失败:".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(order.isFinishing());

        tap(order, "立即支付");
        PayFlow.pay(order, "余额支付");
        assertTrue(idleUntil(() -> "支付成功!".equals(ShadowToast.getTextOfLatestToast()) && order.isFinishing()));
        // After the 20.00 balance payment, the signed-in user's available balance reads 480.0.
        assertEquals(480.0, UserSession.getUser(order).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
        // the open detail (single task) gets the order's start, marked bought
        Intent bought = Screens.started();
        assertEquals(ReportDetailActivity.class.getName(), bought.getComponent().getClassName());
        // The single-task launch mode is why the next check hands the intent to the existing
        // detail with newIntent instead of starting a new activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager()
                .getActivityInfo(bought.getComponent(), PackageManager.GET_META_DATA).launchMode);
        detail.newIntent(bought);
        // Once the detail gets the new intent it shows the read-full-text action instead of the
        // buy action.
        assertTrue(idleUntil(() -> shows(detail.get(), "阅读全文")));
        tap(detail.get(), "阅读全文");
        ReportDownloadActivity read = Screens.follow();
        assertTrue(shows(read, "下载全文"));
    }

    @Test
    public void aDownloadedFullTextOpensInAViewerThroughTheAppsFileProvider() throws Exception {
        Screens.signIn("13800000001");
        // The file has to sit in the public documents folder under the external storage root set
        // on the next line.
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // the shared storage holds the public folders, as on a device
        ShadowEnvironment.setExternalStorageDirectory(documents.getParentFile().toPath());
        assertTrue(documents.isDirectory() || documents.mkdirs());
        // The file name joins the user's id and the document name with a percent sign, and
        // createNewFile must return true, so the file must not already exist.
        assertTrue(new File(documents, UserSession.getUser(app()).getId() + "%从医四十年.pdf").createNewFile());
        Intent open = new Intent(app(), ReportDownloadActivity.class)
                .putExtra("DATA_HTML", "<p>一位内科医生四十年的行医回忆。</p>").putExtra("DATA_NAME", "从医四十年.pdf");
        // Builds the read screen directly with the page HTML and file name extras, with no list or
        // payment.
        ReportDownloadActivity read = Robolectric.buildActivity(ReportDownloadActivity.class, open).setup().get();
        // The viewer intent's MIME type must be application/pdf for a .pdf name.
        assertEquals("application/pdf", Screens.viewerStartedBy(() -> tap(read, "打开全文")).getType());
    }

    @Test
    public void aNonMemberIsAskedThePlainPrice() {
        Screens.signIn("13800000001");
        // A signed-in non-member sees the non-member state and the plain price of 30.00.
        order(openMemoir().get(), "非会员", "30.00元");
    }

    /**
     * Opens the first memoir's detail and returns its controller, so a caller can later deliver a
     * new intent to the same activity.
     */
    private static ActivityController<ReportDetailActivity> openMemoir() {
        ReportListActivity memoirs = Screens.openEntry("secondly_entry", "memoir");
        assertTrue(idleUntil(() -> shows(memoirs, "从医四十年")));
        tap(memoirs, "从医四十年");
        // The started intent is built into the detail through a controller rather than through
        // follow(), because the controller is needed for newIntent.
        ActivityController<ReportDetailActivity> detail = Robolectric.buildActivity(ReportDetailActivity.class, Screens.started()).setup();
        // The detail lists both prices, 30.00 and 20.00, whatever the user's membership.
        assertTrue(idleUntil(() -> shows(detail.get(), "作者：王德明") && shows(detail.get(), "￥30.00") && shows(detail.get(), "￥20.00")));
        return detail;
    }

    /**
     * Taps buy on the detail and returns the order screen once it shows the given membership state
     * and price.
     */
    private static ReportOrderActivity order(ReportDetailActivity detail, String state, String price) {
        tap(detail, "购买");
        ReportOrderActivity order = Screens.follow();
        assertTrue(idleUntil(() -> shows(order, state) && shows(order, price)));
        return order;
    }
}
