/*
 * Builds the answer widget for each question of a questionnaire. For each 0-based question index
 * it records both the widget, in questionViews, and a DiagnoseAnswerHolder carrying a prepared
 * CreateDiagnoseAnswerCommand, in questionAnswers. createQuestionView picks the widget from the
 * question's answer type: a radio group (optionally with a free-text box), a checkbox column or a
 * multi-line text field. Each widget is pre-filled from any answer already stored on the question,
 * and is made non-interactive when isEditable returns false. The constructor reads the question
 * list once, so the questionnaire must be non-null.
 */
package com.calvera.question.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.question.QuestionPermission;
import com.calvera.question.R;
import com.calvera.question.model.command.user.diagnose.CreateDiagnoseAnswerCommand;
import com.calvera.question.model.entity.diagnose.DiagnoseAnswerOption;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestion;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaire;
import com.calvera.question.view.diagnose.DiagnoseAnswerHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QuestionViewBuilder {

    /**
     * Insertion order is kept, so entries follow the order in which createQuestionView was called.
     */
    public Map<Integer, DiagnoseAnswerHolder> questionAnswers = new LinkedHashMap<>();

    private DiagnoseQuestionnaire questionnaire;

    private User user;

    /**
     * Compared with the user's id in isEditable; ConsultTableUiEx passes its doctorId argument
     * here.
     */
    private String currentUserId;

    public List<DiagnoseQuestion> questions;

    public Map<Integer, View> questionViews = new LinkedHashMap<>();

    /**
     * 构造QuestionViewBuilder
     * @param questionnaire
     */
    public QuestionViewBuilder(DiagnoseQuestionnaire questionnaire, User user, String currentUserId) {
        this.questionnaire = questionnaire;
        this.user = user;
        this.currentUserId = currentUserId;
        questions = questionnaire.getQuestions();
    }

    /**
     * 创建问题的标题条
     * @param context
     * @param index
     * @param question
     * @return View
     */
    public static View createTableRow(Context context, int index, String question) {
        View row = null;
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied;
        // the row takes its params from the container it is added to.
        row = LayoutInflater.from(context).inflate(R.layout.item_table_ll, null);
        TextView tvPosition = (TextView) row.findViewById(R.id.tvPosition);
        TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
        tvPosition.setText(String.valueOf(index));
        tvTitle.setText(question);
        return row;
    }

    /**
     * 创建单选组视图
     * @param context
     * @param index
     * @param selectWithOther
     * @return View
     */
    private View createChoiceView(Context context, final int index, boolean selectWithOther) {
        // Returns the bare RadioGroup when selectWithOther is false. Otherwise it returns a
        // vertical LinearLayout holding the group followed by the free-text box.
        DiagnoseQuestion question = questions.get(index);
        RadioGroup view = null;
        view = (RadioGroup) LayoutInflater.from(context).inflate(R.layout.item_radio_group, null);
        view.setId(R.id.rgSingle);

        // 创建组件其他选择项，意思是可编辑并展示
        LinearLayout result = new LinearLayout(context);
        final EditText input;
        if(selectWithOther){
            input = new EditText(context);
            input.setId(R.id.etTable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dpToPx(context,15),dpToPx(context,0),dpToPx(context,15),dpToPx(context,15));
            input.setBackgroundResource(R.drawable.selector_btn_gray);
            input.setLayoutParams(lp);
            input.setLines(1);
            input.setTextColor(Color.parseColor("#666666"));
            // A stored answer fills the free-text box and disables it, so earlier text cannot be
            // retyped. The box starts visible either way.
            if (question.getAnswer() != null){
                input.setText(question.getAnswer().getContent());
                input.setEnabled(false);
            }
            input.setVisibility(View.VISIBLE);
        }else {
            input = null;
        }


        // The loop needs a non-null option list; an empty list yields an empty group.
        final List<DiagnoseAnswerOption> options = question.getAnswerOptions();
        List<String> strings = null;
        if (question.getAnswer() != null) {
            strings = question.getAnswer().getAnswerOptionKeys();
        }
        for (final DiagnoseAnswerOption option : options) {
            // idSeed is static and grows by 111 per button across all builders, so ids differ
            // between groups. The first button gets rbSingle+111, the second rbSingle+222, and so
            // on.
            idSeed += 111;
            RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radio_button, null);
            rb.setId(R.id.rbSingle + idSeed);
            rb.setTag(option);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            rb.setTextColor(Color.parseColor("#666666"));
            // An option starts checked when its key is among the stored answer's option keys.
            if (strings != null && strings.contains(option.getKey())) {
                rb.setChecked(true);
            }
            if (!isEditable()) {
                rb.setClickable(false);
            }
            // An option with empty content acts as the "other" choice and is labelled 其他.
            if (!TextUtils.isEmpty(option.getContent())) {
                rb.setText(option.getContent());
            } else {
                rb.setText("其他");
            }

            final EditText finalInput = input;
            // The listener is attached after the setChecked above, so pre-checking fires nothing.
            // Afterwards, checking the empty-content option shows the free-text box and unchecking
            // it hides the box.
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 单选题没有其他输入框
                    if (finalInput == null) {
                        return;
                    }
                    if (isChecked){
                        if (TextUtils.isEmpty(option.getContent())){
                            finalInput.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (TextUtils.isEmpty(option.getContent())){
                            finalInput.setVisibility(View.GONE);
                        }
                    }
                }
            });
            view.addView(rb, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        }
        // 存入其他
        if(selectWithOther){
            result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            result.setOrientation(LinearLayout.VERTICAL);
            result.addView(view);
            result.addView(input);
        }else {
            result = null;
        }
        return selectWithOther ? result : view;
    }


    /**
     * 创建复选组视图
     * @param context
     * @param index
     * @return LinearLayout
     */
    private LinearLayout createCheckBoxGroup(Context context, int index) {
        // Only the inner divider-separated column of checkboxes is returned. Each box is tagged
        // with its option key, so checked keys can be read back from the boxes.
        DiagnoseQuestion question = questions.get(index);
        LinearLayout result = new LinearLayout(context);
        result.setOrientation(LinearLayout.VERTICAL);
        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout view = new LinearLayout(context);
        view.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        view.setDividerDrawable(context.getResources().getDrawable(R.drawable.shape_line));
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(ll);

        final List<DiagnoseAnswerOption> options = question.getAnswerOptions();
        List<String> strings = null;
        if (question.getAnswer() != null) {
            strings = question.getAnswer().getAnswerOptionKeys();
        }
        for (final DiagnoseAnswerOption option : options) {
            CheckBox cb = (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_checkbox, null);
            cb.setText(option.getContent());
            cb.setTextColor(Color.parseColor("#666666"));
            cb.setTag(option.getKey());
            if (strings != null && strings.contains(option.getKey())) {
                cb.setChecked(true);
            }
            if (!isEditable()) {
                cb.setClickable(false);
            }
            view.addView(cb);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dpToPx(context, 5), dpToPx(context, 5), dpToPx(context, 5), dpToPx(context, 5));
        return view;
    }


    /**
     * 按答题类型创建问题视图，并登记对应的答案命令
     *
     * @param index
     * @return
     */
    public final View createQuestionView(Context context, int index) {
        View result = null;
        // A null answerType throws in the switch. Any type not listed leaves result null, and that
        // null is still stored and returned.
        DiagnoseQuestion question = questions.get(index);
        String answerType = question.getAnswerType();
        switch (answerType) {
            case "select_with_other":
                result = createChoiceView(context, index, true);
                break;
            case "single_select":
                result = createChoiceView(context, index, false);
                break;
            case "multi_select":
                result = createCheckBoxGroup(context, index);
                break;
            case "content":
                result = createEditView(context, index);
                break;
        }
        questionViews.put(index, result);
        // Every call registers a holder, even when no view was built. The holder's content is the
        // answer type string, not the answer text.
        DiagnoseAnswerHolder answer = new DiagnoseAnswerHolder();

        CreateDiagnoseAnswerCommand command = new CreateDiagnoseAnswerCommand();
        // The user id is set only for a user whose id is non-empty.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            command.setUserId(user.getId());
        }
        // Both ids start as the questionnaire id. The question id is then written over below, so
        // the command ends with the question's own id plus the questionnaire id.
        command.setDiagnoseQuestionId(questionnaire.getId());
        command.setDiagnoseQuestionnairId(questionnaire.getId());
        answer.command = command;
        answer.command.setDiagnoseQuestionId(question.getId());
        answer.content = answerType;
        questionAnswers.put(index, answer);
        return result;
    }

    /**
     * Static, so it is shared by every builder and never reset.
     */
    static int idSeed = 0;

    /**
     * 创建编辑视图
     * @param context
     * @param index
     * @return
     */
    private View createEditView(Context context, int index) {
        // A four-line field pre-filled from the stored answer content. When not editable it is
        // disabled, whereas radio buttons and checkboxes are only made unclickable.
        DiagnoseQuestion question = questions.get(index);
        final EditText editText = new EditText(context);
        editText.setId(R.id.etContent);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dpToPx(context, 5), dpToPx(context, 5), dpToPx(context, 5), dpToPx(context, 5));
        editText.setGravity(Gravity.TOP);
        editText.setLayoutParams(lp);
        editText.setLines(4);
        editText.setMaxLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setBackgroundResource(R.drawable.selector_btn_gray);
        if (question.getAnswer() != null) {
            editText.setText(question.getAnswer().getContent());
        }
        if (!isEditable()) {
            editText.setEnabled(false);
        }
        return editText;
    }

    /**
     * 将dp转成px
     * @param context
     * @param dpValue
     * @return 间距
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5, which truncates to
        // 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 是否可编辑
     * @return
     */
    private boolean isEditable() {
        // Editable when there is no questionnaire, or when the questionnaire is not yet
        // doctor-read and either QuestionPermission.isDoctorUser(user) is false or the user's id
        // equals currentUserId. Because && binds tighter than ||, the doctor-read check covers
        // both cases. A doctor user with a null id throws here.
        return !(questionnaire != null) || !questionnaire.getDoctorRead() && (!QuestionPermission.isDoctorUser(user) || user.getId().equals(currentUserId));
    }

}
