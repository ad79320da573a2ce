/*
 * Wraps another NetResponseListener so that a member query answers only yes or no. On success,
 * MemberStatusListener parses the result as a SocietyMemberVO and passes on a new result with code
 * "0". Its payload is true when a member was parsed and false when the parse gives null. Failures
 * are handed on unchanged.
 */
package com.calvera.membership.check;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.membership.model.vo.SocietyMemberVO;

/**
 * 检查是否是会员
 *      查询结果以 Boolean 通过成功回调交给监听器: 有会员信息为 true, 否则为 false
 */

public final class MembershipStatusChecker {


    public static final class MemberStatusListener extends NetResponseListener {

        private final NetResponseListener listener;

        public MemberStatusListener(NetResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(JSONResultO result) {

            SocietyMemberVO member = result.getObject(SocietyMemberVO.class);

            if (member == null) {
                listener.onSuccess(new JSONResultO("0", "success", false));
            } else {
                listener.onSuccess(new JSONResultO("0", "success", true));
            }
        }

        @Override
        public void onFailed(JSONResultO result) {
            String message = result.getMessage();
            listener.onFailed(result);
        }
    }

}
