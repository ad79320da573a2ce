/*
 * Forwards the answer sheet's answers, ids and elapsed-time text to ExamScoreActivity when submit
 * is tapped.
 */
package com.calvera.exam.offline.activity;

import android.content.Intent;
import android.view.View;

import com.calvera.exam.model.entity.Answers;

final class SubmitClickListener implements View.OnClickListener {
    final ExamAnswerSheetActivity activity;

    SubmitClickListener(ExamAnswerSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 转入到考试结果
        Intent intent = new Intent(activity, ExamScoreActivity.class);
        // The map is wrapped in a new Answers object so it travels as one Serializable extra.
        Answers getAnswers = new Answers();
        getAnswers.setAnswers(activity.answers);
        intent.putExtra("answers", getAnswers);
        intent.putExtra("practiceId", activity
                .practiceId);
        intent.putExtra("kbQuestionnaireId", activity
                .kbQuestionnaireId);
        intent.putExtra("useTimeStr", activity
                .useTimeStr);
        // Request code 1 is the case that ExamAnswerSheetActivity.onActivityResult checks for the
        // finish signal.
        activity.startActivityForResult(intent, 1);
    }
}
