/*
 * Binds each question item of a list to a row: a numbered HTML title, the time where its knowledge
 * point sits in the media, and a right or wrong mark. A row is inflated only when the list offers
 * no view to reuse, so every field is set again on each call.
 */
package com.calvera.learning.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.html.HtmlImageGetter;
import com.calvera.learning.R;

public final class QuestionAdapter extends BaseListAdapter<KBQuestionDTO> {

    public QuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_learning_question, null);
        }
        ViewHolder viewHolder = ViewHolder.from(convertView);
        TextView tv_question_title = (TextView) viewHolder.findView(R.id.tv_question_title);
        TextView tv_question_time = (TextView) viewHolder.findView(R.id.tv_question_time);
        ImageView img_answer = (ImageView) viewHolder.findView(R.id.img_answer);

        KBQuestionDTO kbQuestionDTO = getItem(position);
        if (kbQuestionDTO != null) {
            try {
                int num = position + 1;
                // The row number is position plus one, so the first item reads "1、" before its
                // title. The title is parsed as HTML, and its images are fetched through
                // HtmlImageGetter into this TextView.
                CharSequence charSequence = Html.fromHtml(num + "、" + kbQuestionDTO.getTitle(), new HtmlImageGetter(tv_question_title), null);
                tv_question_title.setText(charSequence);

                double time = kbQuestionDTO.getPlayTime();
                // Splits the play time in seconds: 125.7 gives second 5 and minite 2, shown as
                // 2′5″. Below 60, for example 45, only 45″ is shown.
                int second = (int) (time % 60);
                int minite = (int) (time / 60);
                StringBuilder sb = new StringBuilder();
                sb.append("知识点所在时间：");
                if (time >= 60) {
                    sb.append(minite + "′");
                }
                sb.append(second + "″");
                tv_question_time.setText(sb.toString());

                // Hidden first because a reused row may still show the mark of an earlier item;
                // only "right" or "wrong" make it visible again.
                img_answer.setVisibility(View.GONE);
                if (TextUtils.equals(kbQuestionDTO.getAnswerStatus(), "right")) {
                    img_answer.setImageResource(R.drawable.ic_learning_answer_true);
                    img_answer.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(kbQuestionDTO.getAnswerStatus(), "wrong")) {
                    img_answer.setImageResource(R.drawable.ic_learning_answer_faile);
                    img_answer.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any failure while binding keeps the fields set so far and leaves the rest as the
                // reused row had them.
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
