/*
 * Runs doctor search and the doctor's page under Robolectric against a new app process for each
 * test. Screens are reached by tapping texts and following the activity that was started. The
 * sort, region and office pickers send their choice back to the doctor list through a result fed
 * in by hand, and the list then reloads. The checks cover which doctors appear or not, the order
 * through the adapter's first item, and the collect state through favoriteText. Signed-out tests
 * open the doctor's page straight from home without signing in.
 */
package com.calvera.doctor.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.doctor.R;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.user.ui.common.LoginActivity;
import com.calvera.user.ui.hospital.DoctorCityActivity;
import com.calvera.user.ui.hospital.HospitalDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding a doctor from the home page's 找医生 entry: by office, region, sort and keyword, to the
 * doctor's page with its comments, which the user collects. A tall screen shows the whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FindDoctorTest {

    /**
     * Each test starts a new process, so no session or screen carries over. The signed-out tests
     * depend on this.
     */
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
    public void homeEntryFindsADoctorByOfficeWhoseProfileShowsCommentsAndIsCollected() throws Exception {
        DoctorSearchActivity search = openSearch("13800000001");
        tap(search, "内科");
        assertTrue(idleUntil(() -> shows(search, "心内科")));
        tap(search, "心内科");

        DoctorListActivity list = Screens.follow();
        assertEquals("心内科", text(list, R.id.tv_doctor_office));
        // the home city's cardiologists: 吴伟 works in another office, 钱红 in Nanjing
        assertTrue(idleUntil(() -> shows(list, "孙立") && shows(list, "帮助过15人") && shows(list, "李华")));
        // The absence checks run only after the wait, so they test a loaded list rather than an
        // empty one.
        assertFalse(shows(list, "吴伟") || shows(list, "钱红"));
        tap(list, "孙立");

        DoctorDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "镇江市第二人民医院") && shows(detail, "孙医生的建议很有帮助")));
        assertEquals("冠心病介入治疗", text(detail, R.id.tv_doctor_skill));
        assertEquals("4.5", text(detail, R.id.tv_doctor_score));
        assertFalse(detail.favoriteText.isSelected());
        // Tapping the hospital name starts HospitalDetailActivity with hospital_id h1002.
        // started() takes that start so it does not linger for later follows.
        tap(detail, "镇江市第二人民医院");
        assertTrue(Screens.peekStarted(HospitalDetailActivity.class));
        assertEquals("h1002", Screens.started().getStringExtra("hospital_id"));
        tap(detail, "收藏");
        assertTrue(idleUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(detail.favoriteText.isSelected());

        // the doctor's page opened again knows the user collected him; a second tap cancels
        DoctorDetailActivity again = Screens.open(AppRouteUris.DOCTOR_DETAIL, new Intent().putExtra("doctor_id", "10021"));
        // The collected state comes back from the server on reopening, hence the wait.
        assertTrue(idleUntil(() -> again.favoriteText.isSelected()));
        tap(again, "收藏");
        assertTrue(idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.favoriteText.isSelected());
    }

    @Test
    public void listSortsAndNarrowsByRegionAndOfficeAndSearchesByKeyword() throws Exception {
        DoctorSearchActivity search = openSearch("13800000001");
        tap(search, "热门科室");
        tap(search, "全部");
        DoctorListActivity list = Screens.follow();
        assertTrue(idleUntil(() -> shows(list, "李华") && shows(list, "孙立") && shows(list, "吴伟")));
        // While the region is the home city, the Nanjing doctor is left out.
        assertFalse(shows(list, "钱红"));

        click(list, R.id.tv_doctor_sort);
        DoctorSortActivity sort = Screens.follow();
        tap(sort, "最近回复");
        // The title bar's right button confirms the choice and finishes the picker with its
        // result.
        click(sort, com.calvera.baseresource.R.id.base_fl_title_right);
        answer(list, sort);
        assertEquals("最近回复", text(list, R.id.tv_doctor_sort));
        // first reads the adapter's item 0, so this checks the order and not just who is present.
        assertTrue(idleUntil(() -> "吴伟".equals(first(list))));

        click(list, R.id.tv_doctor_area);
        DoctorCityActivity region = Screens.follow();
        assertTrue(idleUntil(() -> shows(region, "江苏省")));
        tap(region, "江苏省");
        assertTrue(idleUntil(() -> shows(region, "南京市")));
        tap(region, "南京市");
        click(region, com.calvera.baseresource.R.id.base_fl_title_right);
        answer(list, region);
        assertEquals("南京市", text(list, R.id.tv_doctor_area));
        assertTrue(idleUntil(() -> shows(list, "钱红") && !shows(list, "李华")));

        // the office picker: Nanjing has no orthopaedist
        click(list, R.id.tv_doctor_office);
        DoctorOfficeActivity offices = Screens.follow();
        assertTrue(idleUntil(() -> shows(offices, "外科")));
        tap(offices, "外科");
        assertTrue(idleUntil(() -> shows(offices, "骨科")));
        tap(offices, "骨科");
        click(offices, com.calvera.baseresource.R.id.base_fl_title_right);
        answer(list, offices);
        assertEquals("骨科", text(list, R.id.tv_doctor_office));
        // With 南京市 and 骨科 both set, the Nanjing doctor drops out.
        assertTrue(idleUntil(() -> !shows(list, "钱红")));

        // the search box: a keyword over the doctors' skills
        click(search, com.calvera.baseresource.R.id.tv_keywords_search);
        SearchActivity keyword = Screens.follow();
        type(keyword, com.calvera.baseresource.R.id.edt_keywords_search, "胃炎");
        click(keyword, com.calvera.baseresource.R.id.base_fl_title_right);
        DoctorListActivity found = Screens.follow();
        assertTrue(idleUntil(() -> shows(found, "吴伟")));
        assertFalse(shows(found, "李华") || shows(found, "孙立"));
    }

    @Test
    public void signedOutUserIsSentToSignInToCollectOrRate() throws Exception {
        AppLaunch.home(app());
        DoctorDetailActivity detail = Screens.open(AppRouteUris.DOCTOR_DETAIL, new Intent().putExtra("doctor_id", "10002"));
        assertTrue(idleUntil(() -> shows(detail, "镇江市第一人民医院") && shows(detail, "李医生讲解很耐心") && shows(detail, "回复及时，很专业")));

        tap(detail, "收藏");
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.favoriteText.isSelected());
        tap(detail, "评价");
        assertTrue(Screens.peekStarted(LoginActivity.class));
    }

    @Test
    public void aTapWhileSignedOutLeavesTheFirstTapAfterSigningInToCollect() throws Exception {
        AppLaunch.home(app());
        DoctorDetailActivity detail = Screens.open(AppRouteUris.DOCTOR_DETAIL, new Intent().putExtra("doctor_id", "10002"));
        assertTrue(idleUntil(() -> shows(detail, "镇江市第一人民医院")));
        tap(detail, "收藏");
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        Screens.signIn("13800000001");
        tap(detail, "收藏");
        assertTrue(idleUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(detail.favoriteText.isSelected());
    }

    /**
     * Signs the user in and opens the doctor search from the home page's 找医生 entry, showing the
     * server's offices under the hot ones.
     */
    private static DoctorSearchActivity openSearch(String mobile) throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), mobile).get();
        // The home page's entry with key "doctor" opens the search.
        Screens.tapEntry(home, "doctor");
        DoctorSearchActivity search = Screens.follow();
        // The wait covers both the hot offices and the offices loaded from the server.
        assertTrue(idleUntil(() -> shows(search, "热门科室") && shows(search, "内科") && shows(search, "外科")));
        // an office the server marks removed is not offered
        assertFalse(shows(search, "已撤销科室"));
        return search;
    }

    /**
     * Hands the picker's answer back to the screen that asked.
     */
    private static void answer(Activity host, Activity picker) {
        // This takes the next start the host made for a result and delivers the picker's result
        // code and intent to it.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String first(DoctorListActivity list) {
        // Each adapter item is a MedicalWorker, and its base info holds the name shown in the row.
        return ((MedicalWorker) list.adapter.getItem(0)).getBaseInfo().getName();
    }
}
