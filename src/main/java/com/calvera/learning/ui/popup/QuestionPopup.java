/*
 * Shows a question's options in a list, with a text header view and a confirm button, and hands
 * the chosen option to a listener when the popup closes. The option adapter records each selection
 * into selectedOption. Confirm dismisses only once an option is chosen or the question was already
 * answered right. The dismiss listener restores the window alpha and reports selectedOption, which
 * may be null.
 */
package com.calvera.learning.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.model.knowledge.dto.KBOptionDTO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.learning.R;
import com.calvera.learning.ui.adapter.QuestionOptionAdapter;

/**
 * 习题数据
 *
 */
public final class QuestionPopup extends PopupWindow implements View.OnClickListener {

    public View anchorView;
    public Activity activity;

    private View contentView;
    private ListView optionList;
    public TextView headerView;
    public QuestionOptionAdapter adapter;

    public TextView confirmView;

    /**
     * Must be set before confirm is pressed, since its answer status is read there.
     */
    public KBQuestionDTO question;

    /**
     * Set by the option adapter on each selection and never cleared in this class, so it carries
     * over between showings unless a caller resets it.
     */
    public KBOptionDTO selectedOption;

    private OnOptionSelectedListener listener;

    public QuestionPopup(Activity activity, OnOptionSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_learning_question_window, null);

        confirmView = (TextView) contentView.findViewById(R.id.tv_answer_confirm);
        optionList = (ListView) contentView.findViewById(R.id.list_question_option);

        if (headerView == null) {
            headerView = new TextView(this.activity);
            headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            headerView.setTextColor(ContextCompat.getColor(this.activity, R.color.text_global_dark));
            int padding = this.activity.getResources().getDimensionPixelOffset(R.dimen.global_margin);
            headerView.setPadding(padding, padding, padding, padding);
        }
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        optionList.addHeaderView(headerView);
        if (adapter == null) {
            adapter = new QuestionOptionAdapter(this.activity, new QuestionOptionAdapter.OptionSelectListener() {
                @Override
                public void onOptionSelected(KBOptionDTO kbOptionDTO) {
                    // Only records the choice; the listener hears of it when the popup is
                    // dismissed.
                    selectedOption = kbOptionDTO;
                }
            });
        }
        optionList.setAdapter(adapter);

        confirmView.setOnClickListener(this);
        // setting the contentView
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);
        // Touches outside the popup do not dismiss it.
        this.setOutsideTouchable(false);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1f, QuestionPopup.this.activity);

                // Called on every dismissal, so the listener also receives null when nothing was
                // chosen, for example on a question already answered right.
                QuestionPopup.this.listener.onOptionSelected(selectedOption);
            }
        });

        anchorView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_answer_confirm) {
            // Without a choice, confirm only shows a toast asking the user to choose an answer,
            // unless the question is already answered right.
            if (selectedOption == null && !TextUtils.equals(question.getAnswerStatus(), "right")) {
                ToastUtils.showToast(activity, "请先选择答案");
            } else {
                dismiss();
            }
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(KBOptionDTO selectedOption);
    }
}
