/*
 * Shows a searchable, paged list of diagnosis questionnaire templates inside a fragment, and
 * returns whatever the chosen template's preview screen returns. The nested fragment builds the
 * query from the search text, parses each page into templates and opens ShowDiagnoseActivity
 * through the host activity it captures in onAttach. When that screen comes back with the shared
 * request code, this activity copies its result code and data to its own caller and closes.
 */
package com.calvera.question.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.question.QuestionUrls;
import com.calvera.question.R;
import com.calvera.question.adapter.QuestionnaireRvAdapter;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaireTemplate;
import com.calvera.question.model.qo.diagnose.DiagnoseQuestionnaireTemplateQO;

import java.util.List;

/**
 * 调查方案入口
 */
public class DiagnoseActivity extends BaseSearchActivity {
    /**
     * 跳转到调查问卷页面的请求码。
     */
    private static int requestCode = 18;

    /**
     * Created lazily by getQuestionnaireFragment, so onCreate and onSearch both reach the same
     * instance.
     */
    private QuestionnaireListFragment questionnaireFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        showBackIcon();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so the container holds only this one list fragment.
        transaction.replace(R.id.base_fragment_container, getQuestionnaireFragment());
        transaction.commit();
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    /**
     * Empty body: tapping the search bar does nothing, as the keyword is typed in place.
     */
    @Override
    protected final void onSearchClick() {
    }

    @Override
    protected final void onSearch(String searchText) {
        // The fragment's buildQuery turns this text into a title filter.
        getQuestionnaireFragment().setKeywords(searchText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the questionnaire screen are forwarded. For example,
        // ShowDiagnoseActivity finishing with RESULT_OK and a template_id makes this activity
        // finish with RESULT_OK and the same intent.
        if (requestCode == DiagnoseActivity.requestCode) {
            setResult(resultCode, data);
            finish();
        }
    }

    private QuestionnaireListFragment getQuestionnaireFragment() {
        if (questionnaireFragment == null) {
            questionnaireFragment = new QuestionnaireListFragment();
        }
        return questionnaireFragment;
    }

    public static class QuestionnaireListFragment extends BaseDataPageViewFragment {
        /**
         * Set in onAttach; onItemClick needs it to launch the next screen.
         */
        DiagnoseActivity activity;
        @Override
        protected final String getUrl() {
            return QuestionUrls.questionnaireTemplateQuery;
        }

        @Override
        protected final BaseQO buildQuery(String searchText) {
            DiagnoseQuestionnaireTemplateQO qo = new DiagnoseQuestionnaireTemplateQO();
            // Null or empty text leaves the query unfiltered, so all templates are listed. Text
            // such as "abc" sets the title to "abc" with titleLike enabled.
            if (!TextUtils.isEmpty(searchText)) {
                qo.setTitleLike(true);
                qo.setTitle(searchText);
            }
            return qo;
        }

        @Override
        protected final List<DiagnoseQuestionnaireTemplate> parsePage(PaginationO paginationO) {
            return paginationO.getList(DiagnoseQuestionnaireTemplate.class);
        }

        @NonNull
        @Override
        protected final Object createAdapter() {
            // Reuses the existing adapter, so repeated calls return the instance that already
            // holds the items.
            if (null == adapter) {
                adapter = new QuestionnaireRvAdapter(getContext());
            }
            return adapter;
        }

        @Override
        protected final void onItemClick(int position, Object item) {
            DiagnoseQuestionnaireTemplate template = (DiagnoseQuestionnaireTemplate) item;
            Intent intent = new Intent(activity, ShowDiagnoseActivity.class);
            // The template travels as JSON under the key that ShowDiagnoseActivity reads. It is
            // started through the activity so that the result reaches
            // DiagnoseActivity.onActivityResult with request code 18.
            if (template != null) {
                intent.putExtra("DIAGNOSE_TEMPLATE_KEY", JsonUtils.toJson(template));
                activity.startActivityForResult(intent, DiagnoseActivity.requestCode);
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The cast throws a ClassCastException if the fragment is attached to any other
            // activity.
            this.activity = (DiagnoseActivity) context;
        }
    }
}
