/*
 * Exercises the vote module against the server StubServerSupport starts. The screens run from the
 * activity list, through an activity's candidates, to a candidate's detail. candidate() signs in
 * 13800000001, opens the vote entry, waits for both activities, taps one and waits for the named
 * candidate. It then taps 详情 inside that candidate's row to reach VoteDetailActivity. ranking()
 * reads candidate names from whichever fragment has the "ranking" type argument and a created
 * view. The tests cover voting limits, a closed activity, the ranking order and loading a second
 * page of activities.
 */
package com.calvera.vote;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.vote.model.entity.Candidate;
import com.calvera.vote.ui.VoteCandidateActivity;
import com.calvera.vote.ui.VoteDetailActivity;
import com.calvera.vote.ui.VoteMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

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
    public void voteForACandidateOnceADay() {
        VoteDetailActivity detail = candidate("2026年度镇江市十佳医生评选", "陈立新");
        // The count before voting is 120; one vote raises it to 121 while the confirmation dialog
        // shows.
        assertEquals("120", text(detail, R.id.tv_vote_num));
        tap(detail, "投票");
        // The dialog appears only after the server answers, so the test waits until it is an
        // AlertDialog and showing.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("121", text(detail, R.id.tv_vote_num));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the activity's rule: one vote a day for a candidate
        tap(detail, "投票");
        // A second vote on the same day is refused by the server with this toast.
        assertTrue(idleUntil(() -> "今日对该候选人的投票次数已用完".equals(ShadowToast.getTextOfLatestToast())));
        // The refused vote leaves the count at 121.
        assertEquals("121", text(detail, R.id.tv_vote_num));
    }

    @Test
    public void aClosedActivityRefusesTheVote() {
        VoteDetailActivity detail = candidate("2026年度优秀护士评选", "孙晓梅");
        tap(detail, "投票");
        assertTrue(idleUntil(() -> "投票活动已结束".equals(ShadowToast.getTextOfLatestToast())));
        // A refused vote in a closed activity leaves the count at 40.
        assertEquals("40", text(detail, R.id.tv_vote_num));
    }

    @Test
    public void theRankingTabListsTheCandidatesByTheirVotes() {
        Screens.signIn("13800000001");
        VoteMainActivity main = Screens.openEntry("secondly_entry", "vote");
        assertTrue(idleUntil(() -> shows(main, "2026年度镇江市十佳医生评选")));
        tap(main, "2026年度镇江市十佳医生评选");
        VoteCandidateActivity candidates = Screens.follow();
        // Tab index 2 is the ranking tab.
        candidates.tabLayout.getTabAt(2).select();
        // Candidates are listed by votes, highest first, compared as the list's toString.
        assertTrue(idleUntil(() -> "[吴国栋, 陈立新, 周雅琴]".equals(ranking(candidates).toString())));
    }

    @Test
    public void aRowOfTheSecondPageOpensItsOwnActivity() throws Exception {
        Screens.signIn("13800000001");
        VoteMainActivity main = Screens.openEntry("secondly_entry", "vote");
        assertTrue(idleUntil(() -> shows(main, "2026年度镇江市十佳医生评选") && shows(main, "2026年度优秀护士评选")));
        // one activity a page: the list is loaded again, then its second page below the first
        Field pageSize = VoteMainActivity.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        // Reflection sets the private page size to 1, so each page holds one activity.
        pageSize.setInt(main, 1);
        PullToRefreshListView list = main.findViewById(R.id.lv_vote_main);
        // Reloads the list from its first page with the new page size.
        list.doPullRefreshing(false, 0L);
        // With one activity a page, only one of the two titles stays shown.
        assertTrue(idleUntil(() -> !shows(main, "2026年度优秀护士评选") || !shows(main, "2026年度镇江市十佳医生评选")));
        // The second page must hold whichever title is now missing.
        String second = shows(main, "2026年度优秀护士评选") ? "2026年度镇江市十佳医生评选" : "2026年度优秀护士评选";
        // Scrolling to the end asks for the next page.
        Screens.scrolledToEnd(list);
        assertTrue(idleUntil(() -> shows(main, second)));

        tap(main, second);
        VoteCandidateActivity candidates = Screens.follow();
        // The row tapped on the second page must open its own activity, passed as the title extra.
        assertEquals(second, candidates.getIntent().getStringExtra("title"));
    }

    /**
     * The names the 排名 tab lists, in its order.
     */
    private static List<String> ranking(VoteCandidateActivity candidates) {
        List<String> names = new ArrayList<>();
        for (Fragment page : candidates.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped, since they hold no list to
            // read.
            if ("ranking".equals(page.getArguments().getString("type")) && page.getView() != null) {
                // The pull-to-refresh wrapper holds the actual ListView, reached with
                // getRefreshableView.
                ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_vote_candidate)).getRefreshableView();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // Only Candidate items are read, so other kinds of adapter items are left out
                    // of the names.
                    if (list.getAdapter().getItem(i) instanceof Candidate) {
                        names.add(((Candidate) list.getAdapter().getItem(i)).getName());
                    }
                }
            }
        }
        return names;
    }

    private static VoteDetailActivity candidate(String activity, String name) {
        Screens.signIn("13800000001");
        VoteMainActivity main = Screens.openEntry("secondly_entry", "vote");
        assertTrue(idleUntil(() -> shows(main, "2026年度镇江市十佳医生评选") && shows(main, "2026年度优秀护士评选")));
        tap(main, activity);
        VoteCandidateActivity candidates = Screens.follow();
        assertTrue(idleUntil(() -> shows(candidates, name)));
        // The name's view sits two levels below its row, so its grandparent holds that candidate's
        // own 详情 button.
        View row = Screens.find(candidates.getWindow().getDecorView(), name);
        tap((View) row.getParent().getParent(), "详情");
        VoteDetailActivity detail = Screens.follow();
        // The detail screen must belong to the candidate whose row was tapped.
        assertTrue(shows(detail, name));
        return detail;
    }
}
