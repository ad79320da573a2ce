/*
 * Vertical white LinearLayout that renders a questionnaire as a stack of rows. For each non-null
 * question, bindQuestionnaire appends a numbered title row and then the answer widget that a
 * QuestionViewBuilder builds for that index. The builder is kept in a public field, so callers can
 * later read the views and answer holders it recorded, keyed by question index. ForwardingListener
 * passes network success and failure results straight through to a wrapped listener.
 */
package com.calvera.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestion;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaire;

import java.util.List;

/**
 * 在线诊疗问答列表
 */

public class ConsultTableUiEx extends LinearLayout {

    /**
     * Kept so that title rows and answer widgets can be inflated when questions are bound, which
     * happens after construction.
     */
    private Context context;

    public QuestionViewBuilder builder;

    private DiagnoseQuestionnaire questionnaire;

    public ConsultTableUiEx(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ConsultTableUiEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ConsultTableUiEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.color.white);
    }

    /**
     * 绑定问题
     * @param questionnaire
     */
    public final void bindQuestionnaire(DiagnoseQuestionnaire questionnaire, User user, String doctorId) {
        // Views are appended without removing existing ones, so a second call stacks another copy.
        // A null questionnaire only sets this field and leaves the previous builder in place.
        this.questionnaire = questionnaire;
        if (null != questionnaire) {
            // A new builder per call replaces the previous builder's view and answer maps.
            builder = new QuestionViewBuilder(questionnaire, user, doctorId);
            List<DiagnoseQuestion> questions = questionnaire.getQuestions();
            if (questions != null && questions.size() > 0) {
                for (int i = 0; i < questions.size(); i++) {
                    DiagnoseQuestion question = questions.get(i);
                    if (question != null) {
                        new StringBuilder().append(i).append(":").append(question.getContent()).append("   ")
                                .append(question.getAnswerType());
                        // Titles are 1-based while builder indexes are 0-based. A skipped null
                        // question still uses up its index, so for questions [A, null, C] the
                        // titles read 1 and 3.
                        addView(QuestionViewBuilder.createTableRow(context, i + 1, question.getContent()));
                        addView(builder.createQuestionView(context, i));
                    }
                }
            }
        }
    }

    /**
     * Both callbacks forward unchanged to the wrapped listener, which must be non-null or either
     * callback throws.
     */
    public static final class ForwardingListener extends NetResponseListener {
        final ConsultTableUiEx tableView;
        final NetResponseListener listener;

        public ForwardingListener(ConsultTableUiEx tableView, NetResponseListener listener) {
            this.tableView = tableView;
            this.listener = listener;
        }

        @Override
        public final void onSuccess(JSONResultO result) {
            this.listener.onSuccess(result);
        }

        @Override
        public final void onFailed(JSONResultO result) {
            this.listener.onFailed(result);
        }
    }
}
