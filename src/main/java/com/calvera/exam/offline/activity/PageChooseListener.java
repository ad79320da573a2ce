/*
 * Returns the option chosen on the answer sheet to whoever started ExamAnswerSheetActivity, as the
 * "page" extra with RESULT_OK, then closes the sheet.
 */
package com.calvera.exam.offline.activity;

import android.app.Activity;
import android.content.Intent;

import com.calvera.exam.offline.adapter.ExamAnswerSheetOptionAdapter;

final class PageChooseListener implements ExamAnswerSheetOptionAdapter.OptionSelectListener {

    final ExamAnswerSheetActivity activity;

    PageChooseListener(ExamAnswerSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionSelected(int option) {
        Intent intent = new Intent();
        intent.putExtra("page", option);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
