/*
 * Shows a paged list of on-sale lessons, filtered by keyword and by one repository or skill
 * filter, and lets the user buy or play a lesson. Filter values come from the arguments bundle in
 * onAttach and from setRepositoryId2. buildQuery turns them into the request that the base page
 * fragment posts to the lesson query URL. Tapping buy or an item records selectedPosition and then
 * starts payment or the player. onActivityResult later uses that same position to patch the
 * lesson's permission in place and redraw only that row, without reloading the list.
 */
package com.calvera.knowledge.market.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.market.ui.KnowLedgePlayActivity;
import com.calvera.knowledge.market.ui.adapter.LessonRvAdapter;
import com.calvera.knowledge.market.ui.view.LessonOrderPopup;

import java.util.List;

public class LessonListFragment extends BaseDataPageViewFragment {

    /**
     * Top-level repository filter, used by buildQuery only when repositoryId2 is empty.
     */
    private String repositoryId1;

    /**
     * Second-level repository filter. It takes precedence over repositoryId1 and skillId in
     * buildQuery and can change after creation through setRepositoryId2.
     */
    private String repositoryId2;

    private String skillId;

    /**
     * Adapter position of the lesson last tapped for buy or play, and -1 until the first tap.
     * onActivityResult reads it to find the row to update, so it must be set before the payment or
     * player screen starts.
     */
    int selectedPosition = -1;

    /**
     * Request code for the player screen. It differs from the payment code 296, so
     * onActivityResult can tell the two results apart.
     */
    private int playRequestCode = 562;

    @Override
    @NonNull
    protected Object createAdapter() {
        // Returns the cached adapter on repeat calls, so the buy listener is created only once.
        if (this.adapter != null) {
            return this.adapter;
        }
        this.adapter = new LessonRvAdapter(getContext(), new LessonRvAdapter.OnRvBuyClickListener() {
            @Override
            public void onBuyClick(int position) {
                // Stored before the null and login checks, so even an attempt that stops early
                // still moves selectedPosition.
                selectedPosition = position;
                KBLesson lesson = (KBLesson) ((IAdapter) adapter).getItem(position);
                if (lesson == null) {
                    return;
                }

                // When not logged in, this opens the login page and stops; the user has to tap buy
                // again afterwards.
                if (!isLoggedIn()) {
                    openLoginPage();
                    return;
                }

                // The popup is created on the first buy tap and reused for later lessons;
                // show(lesson) points it at the lesson just tapped.
                if (purchaseDialog == null) {
                    purchaseDialog = new LessonOrderPopup((Activity) getContext(), new LessonOrderPopup.OrderCreatedListener() {
                        @Override
                        public void onOrderCreated(KBLessonSaleOrder saleOrder) {
                            // Once the order exists, payment starts with request code 296, the
                            // same code onActivityResult checks to handle the pay result.
                            PayUtils.payFromFragment(LessonListFragment.this, saleOrder.getPaymentOrder(), 296);
                        }
                    });
                }
                purchaseDialog.show(lesson);
            }
        });
        return this.adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read on attach, before any query is built. Missing keys stay null, which
        // buildQuery treats as no filter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.repositoryId1 = arguments.getString("repository_1_id", null);
            this.repositoryId2 = arguments.getString("repository_2_id", null);
            // Writes into the inherited keywords field rather than a field of this class.
            this.keywords = arguments.getString("keywords", null);
            this.skillId = arguments.getString("skill_id", null);
        }
    }

    @Override
    protected void onItemClick(int position, Object item) {
        KBLesson lesson = (KBLesson) item;
        Intent intent = new Intent(getContext(), KnowLedgePlayActivity.class);
        intent.putExtra("lessonId", lesson.getId());
        // The position is recorded so the lesson data returned by the player can be written back
        // to this row.
        selectedPosition = position;
        // Started for a result so onActivityResult can refresh this lesson's permission after
        // viewing.
        startActivityForResult(intent, playRequestCode);
    }

    /**
     * Shared purchase popup, null until the first buy tap.
     */
    LessonOrderPopup purchaseDialog;

    public void setRepositoryId2(String repositoryId2) {
        // TextUtils.equals counts two nulls as equal, so selecting the same repository again
        // causes no reload. Any real change calls refresh, which runs buildQuery again with the
        // new id.
        if (!TextUtils.equals(repositoryId2, this.repositoryId2)) {
            this.repositoryId2 = repositoryId2;
            recyclerView.refresh();
        }
    }

    @Override
    protected String getUrl() {
        return KnowledgeUrls.lessonQueryPath;
    }

    @Override
    protected BaseQO buildQuery(String keywords) {
        // Paginated query for lessons that are not removed and are on sale, newest first, with
        // images.
        KBLessonQO qo = new KBLessonQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setRemove(false);
        qo.setSelling(true);
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
        qo.setFetchImages(true);
        // Permission data is requested only for logged-in users, and the purchase state of each
        // row depends on it.
        if (isLoggedIn()) {
            qo.setFetchPermission(true);
        }
        qo.setLoginUserId(currentUser.getId());

        // Null or empty keywords add no title filter. Otherwise title matching is turned on, with
        // keywords as the title.
        if (!TextUtils.isEmpty(keywords)) {
            qo.setTitleLike(true);
            qo.setTitle(keywords);
        }

        // Repository sub-query limited to shown, not-removed market repositories. It is attached
        // under at most one of the two repository slots.
        KBRepositoryQO kbRepositoryQO = new KBRepositoryQO();
        kbRepositoryQO.setType("market");
        kbRepositoryQO.setShow(true);
        kbRepositoryQO.setRemove(false);

        // Only one filter applies, checked in this order: repositoryId2, then repositoryId1, then
        // skillId. Example: with repositoryId1 "a" and repositoryId2 "b", the sub-query gets id
        // "b" in the second-level slot and "a" is ignored. With none set, no repository sub-query
        // is attached.
        if (!TextUtils.isEmpty(this.repositoryId2)) {
            kbRepositoryQO.setId(this.repositoryId2);
            qo.setKbRepository2QO(kbRepositoryQO);
        } else if (!TextUtils.isEmpty(this.repositoryId1)) {
            kbRepositoryQO.setId(this.repositoryId1);
            qo.setKbRepository1QO(kbRepositoryQO);
        } else if (!TextUtils.isEmpty(this.skillId)) {
            // The skill filter uses the first-level slot and matches by skill position id instead
            // of by repository id.
            kbRepositoryQO.setSkillPositionId(this.skillId);
            qo.setKbRepository1QO(kbRepositoryQO);
        }

        return qo;
    }

    @Override
    protected List<KBLesson> parsePage(PaginationO pagination) {
        // Converts the page's raw list into lessons for the base fragment to show.
        return pagination.getList(KBLesson.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK payment return is passed to PayUtils; any other result code for 296 is
        // ignored here.
        if (requestCode == 296 && resultCode == Activity.RESULT_OK) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    // Marks the lesson at selectedPosition as owned on the client, and creates a
                    // permission object when the lesson had none. Only that row is redrawn, with
                    // no new query.
                    KBLessonPermission permission = ((KBLesson) ((IAdapter) adapter).getItem(selectedPosition)).getPermission();
                    if (permission == null) {
                        permission = new KBLessonPermission();
                    }
                    permission.setValid(true);
                    permission.setUserId(currentUser.getId());
                    ((KBLesson) ((IAdapter) adapter).getItem(selectedPosition)).setPermission(permission);
                    ((IAdapter) adapter).refreshItem(selectedPosition);
                    showToast("支付成功!");
                }

                @Override
                public void onCancel() {
                    showToast("您取消了支付!");
                }

                @Override
                public void onFailure(String reason) {
                    showToast("支付失败:" + reason);
                }
            });
        } else if (requestCode == playRequestCode && resultCode == Activity.RESULT_OK) {
            // 观看结束后更新列表中当前课程的权限
            if (data != null) {
                // Reads the lesson JSON that the player returns under "lesson_data" and copies
                // only its permission onto the listed lesson. If reading or parsing fails, the row
                // keeps its old permission but is still redrawn.
                try {
                    String dataStr = data.getStringExtra("lesson_data");
                    KBLessonPermission permission = JsonUtils.fromJson(dataStr, KBLesson.class).getPermission();
                    ((KBLesson) ((IAdapter) adapter).getItem(selectedPosition)).setPermission(permission);
                } catch (Exception e) {
                }
                ((IAdapter) adapter).refreshItem(selectedPosition);
            }
        }
    }
}
