/*
 * Shows a full-screen popup with a title, a prefilled text field and a confirm button; one integer
 * code in inputType picks the keyboard, a per-keystroke filter and the check run on confirm. The
 * constructors store the settings and call initView, which inflates the layout, applies the code
 * and configures the window. show anchors the popup at the bottom of the activity's content view
 * and dims the host window, and the dismiss listener undoes the dimming. On confirm, onClick
 * validates the text for the code and either shows a toast and stays open, or passes the text to
 * OnConfirmListener and dismisses.
 */
package com.calvera.baseresource.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baselibrary.tools.PasswordValidator;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baseresource.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框
 */
@Deprecated
public final class EditPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * 用户回调接口
     */
    public interface OnConfirmListener {

        /**
         * Receives the accepted text: the reformatted amount for code 277, the trimmed text for
         * 280, and otherwise the field content as entered.
         */
        void onConfirm(String inputStr);
    }

    /**
     * Outer layer; a tap on it dismisses the popup.
     */
    private FrameLayout dialogContainer;
    /**
     * Registered with this listener, but onClick has no branch for its id, so its clicks change
     * nothing.
     */
    private LinearLayout popContainer;
    private TextView confirmView;
    private TextView titleView;
    private EditText inputField;
    private OnConfirmListener onConfirmListener;
    /**
     * Host activity: source of the inflater, the input method service and the content view used as
     * anchor, and the window whose alpha show lowers and the dismiss listener restores.
     */
    private Activity context;
    private View dialogView;
    /**
     * Both constructors overwrite these defaults before initView runs.
     */
    private String titleStr = "请输入姓名:";
    private String defaultStr = "姓名";
    private View parent;
    /**
     * Selects the keyboard, the filter and the confirm check in initView and onClick; codes
     * outside the handled set keep the layout's keyboard and make confirm do nothing.
     */
    private int inputType = 281;

    /**
     * Only code 292 checks it, on confirm, against the raw text length.
     */
    private int maxLength = 10;

    /**
     * Passed as the first argument to PasswordValidator.checkInput for codes 281 and 292, so it
     * must be set before the user confirms for those codes.
     */
    public String unitName = "";

    /**
     * The caller picks the code; maxLength keeps 10, which only code 292 reads.
     */
    public EditPopupWindow(Activity context, int inputType, String defaultStr, String titleStr, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.inputType = inputType;
        this.defaultStr = defaultStr;
        this.titleStr = titleStr;
        this.onConfirmListener = listener;
        initView();
    }

    /**
     * Fixes code 292, so the given maxLength limits the confirmed text.
     */
    public EditPopupWindow(Activity context, String defaultStr, String titleStr, int maxLength, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.inputType = 292;
        this.defaultStr = defaultStr;
        this.titleStr = titleStr;
        this.maxLength = maxLength;
        this.onConfirmListener = listener;
        initView();
    }

    /**
     * 初始化界面 参数 主界面：主要装载的布局
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.dialog_edit, null);
        dialogContainer = (FrameLayout) dialogView.findViewById(R.id.container_edit_dialog);
        popContainer = (LinearLayout) dialogView.findViewById(R.id.container_poplayout);
        titleView = (TextView) dialogView.findViewById(R.id.tv_modify_text_title);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_account_nickname_ok);
        inputField = (EditText) dialogView.findViewById(R.id.et_account_nickname);
        // Set before the switch so that code 277 can clear a prefilled value.
        inputField.setText(defaultStr);
        titleView.setText(titleStr);

        dialogContainer.setOnClickListener(this);
        popContainer.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        //根据输入框样式设置不同的输入键盘
        switch (inputType) {
            case 274:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 276:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 277:
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // For amounts, a prefilled value that NumeralUtils.parseMoney reads as zero or
                // negative is cleared, so the field starts empty rather than showing it.
                if(!TextUtils.isEmpty(defaultStr)) {
                    if (NumeralUtils.parseMoney(defaultStr) <= 0) {
                        defaultStr = "";
                        inputField.setText(defaultStr);
                    }
                }
                break;
            case 278:
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 279:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 280:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 273:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 281:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 289:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 288:
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 290:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 291:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 275:
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 292:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            // Unlisted codes keep the input type from the layout.
            default:
                break;
        }
        // Matches the whole screen; focusable so the text field can take keyboard input.
        setContentView(dialogView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // Color 0 has zero alpha, and setAlpha scales that alpha, so the background stays
        // transparent while the popup still has a background drawable.
        ColorDrawable dw = new ColorDrawable(0);
        dw.setAlpha(0xcc);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, restoring the full opacity that show lowered to 0.2.
                WindowUtils.setWindowAlpha(1f, context);
            }
        });
        // Anchor view for showAtLocation in show.
        parent = context.getWindow().getDecorView().findViewById(android.R.id.content);
        //过滤输入框
        inputField.setFilters(new InputFilter[] { new InputFilter() {
            // Called for each edit with the inserted text in source; returning an empty string
            // drops the insertion, and returning null keeps it. A deletion passes an empty source,
            // and dropping that still deletes, so no code blocks a deletion.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                switch (inputType) {
                    case 273:
                        String value = source.toString();
                        String errInfo = null;
                        // Only the inserted chunk is checked, not the whole field, so a chunk that
                        // checkLength rejects is dropped whole.
                        errInfo = PasswordValidator.checkLength(value, 1, 50);
                        if (errInfo != null) {
                            return "";
                        }
                        break;
                    case 277:
                        // A lone '.' always passes, whatever the field already holds; any other
                        // chunk passes only if every character is a digit, so typing '5' passes
                        // while pasting '1.5' or '-3' is dropped.
                        if (!source.toString().equals(".")) {
                            String key = source.toString();
                            boolean allDigits = true;
                            for (int i = key.length() - 1; i >= 0; i--) {
                                if (!Character.isDigit(key.charAt(i))) {
                                    allDigits = false;
                                    break;
                                }
                            }
                            if (!allDigits) {
                                return "";
                            }
                        }
                        break;
                    default:
                        break;
                }
                return null;
            }

        } });
    }

    /**
     * 显示popupWindow 参数 无返回：无
     */
    public void show() {
        // Anchors the popup at the bottom of the content view, dims the host window, puts the
        // cursor after the prefilled text and toggles the soft keyboard, which opens it when it is
        // hidden.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowUtils.setWindowAlpha(0.2f, context);
        inputField.setSelection(inputField.getText().length());
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_account_nickname_ok) {
                // The text is stored back in defaultStr even when the check below fails.
                defaultStr = inputField.getText().toString();
                switch (inputType) {
                    case 274:
                        String unitStr = defaultStr;
                        String errorMsg = null;
                        //判断单位名称是否合法
                        {
                            // toString never returns null, and text of only spaces counts as
                            // empty. The first find tells whether any character outside ASCII
                            // letters, digits and the CJK range exists, and the second looks for
                            // another one after it. So 'a  b' with two spaces gets the first
                            // message, 'a b' with one space gets the last, and a 51-character name
                            // with no such characters gets the too-long message.
                            if (unitStr != null && unitStr.replaceAll(" ", "").length() != 0) {
                                Pattern specialCharPattern_id = Pattern.compile("[^A-Za-z0-9\\u4e00-\\u9fa5]");
                                Matcher specialCharMatcher = specialCharPattern_id.matcher(unitStr);
                                boolean specialCharFlag = !specialCharMatcher.find();
                                // the second find continues after the first match
                                if (specialCharMatcher.find()) {
                                    errorMsg = "单位内部含有非法字符，请按要求输入字符";
                                } else if (unitStr.length() <= 0 && specialCharFlag) {
                                    errorMsg = "单位太短，请输入1至50位有效字符";
                                } else if (unitStr.length() > 50 && specialCharFlag) {
                                    errorMsg = "单位太长，请输入1至50位有效字符";
                                } else if (!specialCharFlag) {
                                    errorMsg = "单位内部含有非法字符，请输入1至50位有效字符";
                                }
                            } else {
                                errorMsg = "单位不能为空";
                            }
                        }
                        if (errorMsg != null) {
                            ToastUtils.showToast(context, errorMsg);
                        } else {
                            if (onConfirmListener != null) {
                                onConfirmListener.onConfirm(defaultStr);
                            }
                            dismiss();
                        }
                        break;
                    case 276:
                        String departmentStr = defaultStr;
                        String departmentError = null;
                        //判断部门名称是否合法
                        {
                            // Same checks as for the unit name, with a 7-character limit: 'ab c'
                            // gets the last message and 'abcdefgh' gets the too-long one.
                            if (departmentStr != null && departmentStr.replaceAll(" ", "").length() != 0) {
                                Pattern specialCharPattern_id = Pattern.compile("[^A-Za-z0-9\\u4e00-\\u9fa5]");
                                Matcher specialCharMatcher = specialCharPattern_id.matcher(departmentStr);
                                boolean specialCharFlag = !specialCharMatcher.find();
                                // the second find continues after the first match
                                if (specialCharMatcher.find()) {
                                    departmentError = "科室内部含有非法字符，请按要求输入字符";
                                } else if (departmentStr.length() <= 0 && specialCharFlag) {
                                    departmentError = "科室太短，请输入1至7位有效字符";
                                } else if (departmentStr.length() > 7 && specialCharFlag) {
                                    departmentError = "科室太长，请输入1至7位有效字符";
                                } else if (!specialCharFlag) {
                                    departmentError = "科室内部含有非法字符，请输入1至7位有效字符";
                                }
                            } else {
                                departmentError = "科室不能为空";
                            }
                        }
                        if (departmentError != null) {
                            ToastUtils.showToast(context, departmentError);
                        } else {
                            if (onConfirmListener != null) {
                                onConfirmListener.onConfirm(defaultStr);
                            }
                            dismiss();
                        }
                        break;
                    case 277:
                        // Never rejected: empty text becomes 0.00, and any text is normalised
                        // through NumeralUtils.parseMoney and formatDouble before it is passed on.
                        if (TextUtils.isEmpty(defaultStr)) {
                            defaultStr = "0.00";
                        }
                        defaultStr = NumeralUtils.formatDouble(NumeralUtils.parseMoney(defaultStr));
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);
                        }
                        dismiss();
                        break;
                    case 278:
                        // Text that is not an integer leaves -1, so it is rejected along with
                        // anything outside 0 to 100 inclusive: '100' passes, while '101' and 'abc'
                        // do not.
                        int age = -1;
                        try {
                            age = Integer.parseInt(defaultStr);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (age < 0 || age > 100) {
                            ToastUtils.showToast(context, "请输入正确的年龄");
                        } else {
                            if (onConfirmListener != null) {
                                onConfirmListener.onConfirm(defaultStr);
                            }
                            dismiss();
                        }

                        break;
                    case 279:
                        String errInfo = null;
                        // Length must be 2 to 20 per PasswordValidator.checkLength, whose message
                        // is shown; the break leaves the switch with the popup still open, as in
                        // the cases below.
                        errInfo = PasswordValidator.checkLength(defaultStr, 2, 20);
                        if (errInfo != null) {
                            ToastUtils.showToast(context, errInfo);
                            break;
                        }
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);
                        }
                        dismiss();
                        break;
                    case 280:

                        if (onConfirmListener != null) {
                            // No check; only the value passed on is trimmed, and defaultStr keeps
                            // its spaces.
                            onConfirmListener.onConfirm(defaultStr.trim());
                        }
                        dismiss();
                        break;
                    case 273:

                        String realName = defaultStr;
                        String errorRealNameInfo = null;
                        // The same 1 to 50 rule that the keystroke filter applies, now applied to
                        // the whole text.
                        errorRealNameInfo = PasswordValidator.checkLength(realName, 1, 50);
                        if (errorRealNameInfo != null) {
                            ToastUtils.showToast(context, errorRealNameInfo);
                            break;
                        }

                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);

                        }
                        dismiss();
                        break;
                    case 281:

                        String WORK_UNIT = defaultStr;
                        String errorWorkInfo = null;
                        // Checked together with unitName by PasswordValidator.checkInput.
                        errorWorkInfo = PasswordValidator.checkInput(unitName, WORK_UNIT);
                        if (errorWorkInfo != null) {
                            ToastUtils.showToast(context, errorWorkInfo);
                            break;
                        }
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);

                        }
                        dismiss();
                        break;
                    case 292:
                        String value = defaultStr;
                        String inputError = null;
                        inputError = PasswordValidator.checkInput(unitName, value);
                        if (inputError != null) {
                            ToastUtils.showToast(context, inputError);
                            break;
                        } else {
                            // The length check runs only after checkInput passes; with maxLength
                            // 10, an 11-character entry shows the limit toast. Both branches end
                            // in break, so control never falls into the email case.
                            if (value.length() > maxLength) {
                                ToastUtils.showToast(context, "超出输入限制长度:" + maxLength);
                                break;
                            }
                            if (onConfirmListener != null) {
                                onConfirmListener.onConfirm(defaultStr);

                            }
                            dismiss();
                            break;
                        }

                    case 289:

                        String email = defaultStr;
                        Pattern pattern = Pattern
                            .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
                        Matcher matcher = pattern.matcher(email);
                        if (!matcher.matches()) {
                            ToastUtils.showToast(context, "请输入正确的电子邮箱地址！");
                            break;
                        }

                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);
                        }
                        dismiss();

                        break;
                    case 288:

                        // Validation is delegated entirely to StringUtils.isMobile.
                        if (!StringUtils.isMobile(defaultStr)) {
                            ToastUtils.showToast(context, "请输入正确的手机号！");
                            break;
                        }

                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);
                        }
                        dismiss();
                        break;
                    case 290:
                        // Delegated to StringUtils.isIdCard, like the mobile check above it.
                        if (!StringUtils.isIdCard(defaultStr)) {
                            ToastUtils.showToast(context, "请输入正确的身份证号码！");
                            break;
                        }

                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);
                        }
                        dismiss();
                        break;
                    // Codes 291 and 275 accept any text, including empty text.
                    case 291:
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);
                        }
                        dismiss();
                        break;
                    case 275:
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(defaultStr);
                        }
                        dismiss();
                        break;
                    // Unknown codes do nothing on confirm, and the popup stays open.
                    default:
                        break;
                }
        } else if (id == R.id.container_edit_dialog) {
                // Dismissing here also triggers the dismiss listener that restores the window
                // alpha.
                EditPopupWindow.this.dismiss();
        }
    }

}
