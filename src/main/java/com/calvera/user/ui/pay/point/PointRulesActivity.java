/*
 * Shows the point award rules as numbered lines of text. It uses PointRuleCache when that holds a
 * list and otherwise queries the server for the full rule list. One listener handles both paths: a
 * cache hit is wrapped in a successful JSONResultO and passed to onSuccess. On failure the server
 * message is shown as a toast and the "暂无规则" placeholder is displayed.
 */
package com.calvera.user.ui.pay.point;

import android.os.Bundle;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.point.entity.PointAwardRule;
import com.calvera.baselibrary.model.point.qo.PointAwardRuleQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.ui.pay.point.cache.PointRuleCache;

import java.util.List;

public class PointRulesActivity extends BaseActivity {

    private TextView rulesView;
    List<PointAwardRule> rules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_rules);
        initToolbar();

        rulesView = (TextView) findViewById(R.id.tv_point_rules);

        if (rules == null) {
            NetResponseListener responseListener = new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    rules = jsonResultO.getList(PointAwardRule.class);
                    showRules(rules);
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    ToastUtils.showToast(PointRulesActivity.this, jsonResultO.getMessage());
                    // rules is still null here unless it was set earlier, so the placeholder text
                    // is shown.
                    showRules(rules);
                }
            };
            if (PointRuleCache.cachedRules != null) {
                // The cached list is wrapped as a successful result so cached and fetched rules
                // share the same display path.
                responseListener.onSuccess(new JSONResultO("0", "请求成功", PointRuleCache.cachedRules));
            } else {
                PointAwardRuleQO qo = new PointAwardRuleQO();
                // RESULT_TYPE_LIST asks for every rule in one response instead of pages.
                qo.setResultType(BaseQO.RESULT_TYPE_LIST);
                PostEngine.requestObject(UserPaths.queryPointAwardRule, qo, responseListener);
            }
        } else {
            showRules(rules);
        }
    }

    private void showRules(List<PointAwardRule> rules) {
        // Null gets the placeholder; an empty list gives empty text.
        if (rules == null) {
            rulesView.setText("暂无规则");
        } else {
            StringBuilder ruleStrBuilder = new StringBuilder();
            for (int i = 0; i < rules.size(); i++) {
                // Numbers each description from 1 and puts each on its own line. For two rules A
                // and B the text is "1、A\n2、B\n".
                ruleStrBuilder.append((i + 1) + "、" + rules.get(i).getDescription() + "\n");
            }
            rulesView.setText(ruleStrBuilder);
        }
    }

}
