/*
 * Lesson list that adds buying: a buy tap on a row opens an order popup, a created order starts
 * payment with request code 297, and a successful payment marks that row's lesson as permitted.
 * selectedPosition is the state shared between the buy tap and the later activity result. The list
 * must still hold the purchased lesson at that position when the result returns.
 */
package com.calvera.knowledge.recovery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.knowledge.market.ui.adapter.KBLessonAdapter;
import com.calvera.knowledge.market.ui.view.LessonOrderPopup;

public class RecoveryLessonListFragment extends BaseKBLessonListFragment {

    LessonOrderPopup buyView;
    int selectedPosition;

    @NonNull
    @Override
    protected final Object createAdapter() {
        // The adapter is built once and kept, so later calls return the same instance with the
        // same buy listener.
        if (adapter == null) {
            adapter = new KBLessonAdapter(getContext(), new KBLessonAdapter.BuyClickListener() {
                @Override
                public final void onBuyClick(int position) {
                    // This is recorded at tap time because the payment result arrives later in
                    // onActivityResult, which has no other way to know which row was bought.
                    selectedPosition = position;
                    KBLesson lesson = (KBLesson) ((IAdapter) adapter).getItem(position);
                    if (lesson != null) {
                        // A guest is sent to the login page and no popup opens; buying needs
                        // another tap after logging in.
                        if (!isLoggedIn()) {
                            openLoginPage();
                        } else {
                            // One popup is created lazily and reused. Its order listener does not
                            // depend on the lesson, and show receives whichever lesson was just
                            // tapped.
                            if (buyView == null) {
                                buyView = new LessonOrderPopup(getActivity(),
                                        new LessonOrderPopup.OrderCreatedListener() {
                                            @Override
                                            public final void onOrderCreated(KBLessonSaleOrder order) {
                                                // 297 must match the request code checked in
                                                // onActivityResult, or the payment result is never
                                                // handled here.
                                                PayUtils.payFromFragment(RecoveryLessonListFragment.this, order.getPaymentOrder(), 297);
                                            }
                                        });
                            }
                            buyView.show(lesson);
                        }
                    }
                }
            });
        }
        return (IAdapter) adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results go only to the superclass; handlePayResult then
        // reports success, cancel or failure to the listener.
        if (requestCode == 297 && resultCode == Activity.RESULT_OK) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public final void onSuccess() {
                    KBLessonPermission permission = ((KBLesson) ((IAdapter) adapter).getItem(selectedPosition)).getPermission();
                    if (permission == null) {
                        // A lesson with no permission object gets a new one so it can be flagged
                        // valid; refreshItem then redraws just that row with the updated
                        // permission.
                        permission = new KBLessonPermission();
                    }
                    permission.setValid(true);
                    ((KBLesson) ((IAdapter) adapter).getItem(selectedPosition)).setPermission(permission);
                    ((IAdapter) adapter).refreshItem(selectedPosition);

                    showToast("");
                }

                @Override
                public final void onCancel() {
                    showToast("您取消了支付!");
                }

                @Override
                public final void onFailure(String errorMsg) {
                    showToast("" + errorMsg);
                }
            });
        }
    }
}
