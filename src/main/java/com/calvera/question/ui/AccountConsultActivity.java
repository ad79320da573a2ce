/*
 * "My consultations" of the user side (route question/account/user, the Me menu's my_question
 * entry): the questions the current user asked, signed in or as a visitor, in an
 * AccountQuestionFragment filtered by that author id.
 */
package com.calvera.question.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.question.ui.fragment.AccountQuestionFragment;

/**
 * 用户端我的咨询
 */
public class AccountConsultActivity extends BaseFragmentActivity {

    @Override
    public final Fragment createFragment() {
        // 提问时用登录用户id，未登录时用游客id
        Bundle bundle = new Bundle();
        bundle.putString("user_id", UserSession.isLogin(this) ? getCurrentUser().getId() : VisitorSession.getVisitorId(this));
        AccountQuestionFragment fragment = new AccountQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的咨询");
        showBackIcon();
    }
}
