/*
 * Shows one academic activity fetched by its id. onCreate reads the id from the launching intent
 * and closes the screen if the id is missing. requestAcademiaDetail then posts a unique-result
 * query, hands the returned Academia to a base-info fragment and rebuilds a row of action buttons
 * from the server's button list. Each button carries its AcademiaButtonDTO as its view tag, which
 * onClick reads back to choose between showing a message and opening the apply-info screen.
 * Screens started from here use request code 11, and any return under that code triggers a fresh
 * query.
 */
package com.calvera.academia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.academia.R;
import com.calvera.academia.model.dto.AcademiaButtonDTO;
import com.calvera.academia.model.entity.Academia;
import com.calvera.academia.model.qo.AcademiaQO;
import com.calvera.academia.ui.fragment.AcademiaBaseInfoFragment;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;

import java.util.List;

public class AcademiaDetailActivity extends BaseActivity {

    /**
     * Read from the academia_id extra; it is non-empty whenever the layout is set, and it is
     * passed on as the same extra to every screen launched from here.
     */
    private String academiaId;
    /**
     * Created once and reused, so each repeat query replaces the same instance into
     * R.id.academia_base_fragment and overwrites its academia field.
     */
    private AcademiaBaseInfoFragment baseInfoFragment;
    /**
     * Holds the generated buttons; it is cleared and refilled on every successful query.
     */
    private LinearLayout buttonContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        academiaId = getIntent().getStringExtra("academia_id");
        // An empty or absent id ends the activity before any layout is set, so buttonContainer and
        // baseInfoFragment stay null in that case.
        if (TextUtils.isEmpty(academiaId)) {
            ToastUtils.showToast(this, "未获取到活动id");
            finish();
        } else {
            setContentView(R.layout.activity_academia_detail);
            setTitle("学术活动");
            showBackIcon();
            buttonContainer = (LinearLayout) findViewById(R.id.container_academia_detail_button);
            // The fragment is only created here; it is attached later, once the query result
            // arrives.
            if (baseInfoFragment == null) {
                baseInfoFragment = new AcademiaBaseInfoFragment();
            }
            requestAcademiaDetail();
        }
    }

    /**
     * Asks /academia/query for the single record with images. Join status is requested only when
     * the current user has an id, so a user without one gets the record without that status.
     * Called from onCreate and again whenever a request-code 11 screen returns.
     */
    private void requestAcademiaDetail() {
        AcademiaQO qo = new AcademiaQO();
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setFetchImages(true);
        qo.setId(academiaId);
        if (!TextUtils.isEmpty(user.getId())) {
            qo.setFetchJoinStatus(true);
        }
        showDefaultLoading();
        // Paired with setContentVisible(true) in onSuccess; the failure path never restores it because
        // that path finishes the screen.
        setContentVisible(false);
        PostEngine.requestObject("/academia/query", qo, new NetResponseListener() {
            @Override
            public void onFailed(JSONResultO resultO) {
                // Any request failure shows the server message and closes the screen.
                dismissLoading();
                ToastUtils.showToast(AcademiaDetailActivity.this, resultO.getMessage());
                finish();
            }

            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                setContentVisible(true);
                Academia academia = resultO.getObject(Academia.class);
                // A null record and a record without base info both end the screen; only a record
                // with base info reaches the fragment and the buttons.
                if (academia == null) {
                    ToastUtils.showToast(AcademiaDetailActivity.this, "该活动已不存在!");
                    finish();
                } else if (academia.getBaseInfo() == null) {
                    ToastUtils.showToast(AcademiaDetailActivity.this, "活动基本信息异常");
                    finish();
                } else {
                    // The transaction is skipped once the activity is destroyed, but the record is
                    // still stored on the fragment below.
                    if (!isDestroyed()) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.academia_base_fragment, baseInfoFragment).commitAllowingStateLoss();
                    }
                    baseInfoFragment.academia = academia;
                    // only render right away if the fragment's view already exists
                    if (baseInfoFragment.getView() != null) {
                        baseInfoFragment.showAcademia(baseInfoFragment.academia);
                    }
                    List<AcademiaButtonDTO> buttonDTOList = academia.getAcademiaButtonDTOList();
                    //清除按钮
                    buttonContainer.removeAllViews();
                    // A null or empty list leaves the container empty, which also removes the
                    // buttons left by a previous query.
                    if (buttonDTOList == null || buttonDTOList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < buttonDTOList.size(); i++) {
                        AcademiaButtonDTO buttonDTO = buttonDTOList.get(i);
                        TextView textView = new TextView(AcademiaDetailActivity.this);
                        textView.setTag(buttonDTO);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Weight 1 on every button splits the leftover row width equally between
                        // them.
                        params.weight = 1;
                        // Container padding is set once, on the first item: none for a single
                        // button, and 10 scaled units top and bottom for several.
                        if (i == 0) {
                            if (buttonDTOList.size() == 1) {
                                buttonContainer.setPadding(0, 0, 0, 0);
                            } else {
                                buttonContainer.setPadding(0, (int) (DisplayState.scaledDensity * 10), 0, (int) (DisplayState.scaledDensity * 10));
                            }
                        }
                        // Ten times scaledDensity, e.g. 30 px when scaledDensity is 3; it is
                        // reused for side margins and for the text's vertical padding.
                        int margin = (int) (DisplayState.scaledDensity * 10);
                        // A single button spans the row edge to edge on a flat primary-colour
                        // background; several buttons get side margins and a rounded selector
                        // background.
                        if (buttonDTOList.size() == 1) {
                            params.setMargins(0, 0, 0, 0);
                            textView.setBackgroundResource(R.color.colorPrimary);
                        } else {
                            params.setMargins(margin, 0, margin, 0);
                            textView.setBackgroundResource(R.drawable.bg_corner_4dp_primary_color_selector);
                        }
                        textView.setLayoutParams(params);
                        buttonContainer.addView(textView);

                        textView.setPadding(0, margin, 0, margin);
                        String buttonName = buttonDTO.getButtonName();
                        String clickType = buttonDTO.getClickType();
                        textView.setText(buttonName);

                        // Only the click type disabled turns a button off; any other value, null
                        // included, makes it clickable and routes taps to onClick. A lone disabled
                        // button also switches to the hint-colour background.
                        if (!TextUtils.equals(clickType, "disabled")) {
                            textView.setOnClickListener(AcademiaDetailActivity.this);
                            textView.setEnabled(true);
                        } else {
                            if (buttonDTOList.size() == 1) {
                                params.setMargins(0, 0, 0, 0);
                                textView.setBackgroundResource(R.color.text_global_hint);
                            }
                            textView.setEnabled(false);
                        }
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(ContextCompat.getColor(AcademiaDetailActivity.this, R.color.text_global_title));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tag set when the buttons were built is read back here. A missing tag or one of
        // another type ends in the catch and leaves all three strings null. That case falls
        // through to the unknown-button toast.
        super.onClick(v);
        Intent intent = new Intent();
        AcademiaButtonDTO buttonDTO;
        String buttonType = null, clickType = null, message = null;
        try {
            buttonDTO = (AcademiaButtonDTO) v.getTag();
            clickType = buttonDTO.getClickType();
            buttonType = buttonDTO.getButtonType();
            message = buttonDTO.getMessage();
        } catch (Exception e) {
            buttonDTO = null;
        }

        // The show click type only displays the server message and takes precedence over the
        // button type.
        if (TextUtils.equals(clickType, "show")) {
            //显示
            ToastUtils.showToast(this, message);
        } else {
            //点击
            if (buttonType == null) {
                buttonType = "";
            }
            // Both apply and apply_record open the apply-info screen with code 11, so returning
            // from either one reloads this page.
            switch (buttonType) {
                case "apply":
                    intent = new Intent(this, AcademiaApplyInfoActivity.class);
                    intent.putExtra("academia_id", academiaId);
                    startActivityForResult(intent, 11);
                    break;
                case "apply_record":
                    intent = new Intent(this, AcademiaApplyInfoActivity.class);
                    intent.putExtra("academia_id", academiaId);
                    startActivityForResult(intent, 11);
                    break;
                default:
                    ToastUtils.showToast(this, "按钮信息不详!");
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is never checked. Code 290 is handed to PayUtils, and its success
        // callback also opens the apply-info screen under code 11, so that path ends in a reload
        // on return as well.
        if (requestCode == 290) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.showToast(AcademiaDetailActivity.this, "报名成功！");
                    Intent intent = new Intent();
                    intent.putExtra("academia_id", academiaId);
                    intent.setClass(AcademiaDetailActivity.this, AcademiaApplyInfoActivity.class);
                    startActivityForResult(intent, 11);
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(AcademiaDetailActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showToast(AcademiaDetailActivity.this, "支付失败:" + msg);
                }
            });
        } else if (requestCode == 11) {
            // Re-queries so the buttons reflect the latest join status.
            requestAcademiaDetail();
        }
    }
}
