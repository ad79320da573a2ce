/*
 * Gives fragments the logged-in user from UserSession and a way to open the login page through the
 * router. onCreate loads the user and remembers its id. isUserChanged later compares that id with
 * the session's current user, so a fragment can tell whether a different account logged in after
 * it was created.
 */
package com.calvera.baseresource.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calvera.baselibrary.base.BaseFragment;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baseresource.AppRouteUris;

import mrouter.RouterHolder;

/**
 * <pre>
 *     desc   : 基础 登录逻辑检查 fragment
 * </pre>
 */
public class BaseLogicFragment extends BaseFragment {
    /**
     * 当前用户
     */
    public User currentUser;



    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.currentUser = this.loadUser();
        // The id is taken only while it is still empty, so later onCreate calls keep the first
        // user seen.
        if (TextUtils.isEmpty(userId)) {
            userId = currentUser.getId();
        }
    }


    /**
     * 打开登录页
     */
    public static void openLoginPage() {
        RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);
    }


    /**
     * 获取登录用户
     */
    public final User loadUser() {
        // Each call reads the session again and overwrites currentUser.
        this.currentUser = UserSession.getUser(this.context);
        return this.currentUser;
    }

    public final boolean isLoggedIn() {
        return UserSession.isLogin(this.context);
    }

    /**
     * 判断 用户是否修改
     *
     * @return
     */
    protected final boolean isUserChanged() {
        // Defaults to true, so with no remembered id, or when reading the session's user throws,
        // the user counts as changed.
        boolean isChanged = true;
        User user = UserSession.getUser(context);
        try {
            if(!TextUtils.isEmpty(userId)){
                isChanged = !TextUtils.equals(user.getId(), userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isChanged;
    }

}
