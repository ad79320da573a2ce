/*
 * Lists a question's options as "key: value" rows with a checkbox each, and keeps a single choice
 * in selectedKey. Ticking a box records its key, tells the listener, and redraws every row so the
 * other boxes uncheck; unticking clears the key and reports null. Callers set submittedAnswer and
 * correctAnswer, and once a non-empty submission equals the correct answer, every box is disabled.
 */
package com.calvera.learning.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.knowledge.dto.KBOptionDTO;
import com.calvera.learning.R;

import java.util.List;

/**
 * 试题选项 adapter
 */
public final class QuestionOptionAdapter extends BaseListAdapter<KBOptionDTO> {

    private OptionSelectListener selectListener;
    /**
     * 当前选中的 key
     */
    public String selectedKey;
    /**
     * 提交的答案
     */
    public String submittedAnswer;
    /**
     * 正确答案
     */
    public String correctAnswer;

    public QuestionOptionAdapter(Context context, OptionSelectListener selectedListener) {
        super(context);
        // Called on each tap without a null check, so the listener passed in must not be null.
        selectListener = selectedListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_question_option, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);

        final CheckBox box = holder.findView(R.id.check_option);
        TextView tvOptionContent = holder.findView(R.id.tv_option_content);

        final KBOptionDTO uiOptionDTO = getItem(position);

        try {
            tvOptionContent.setText(uiOptionDTO.getOptionKey() + ": " + uiOptionDTO.getOptionValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checked state is rebuilt from selectedKey on each bind, so a recycled box never
        // keeps another row's tick.
        if (selectedKey != null && TextUtils.equals(uiOptionDTO.getOptionKey(), selectedKey)) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        // The option rides on the box as its tag, so the click code knows which option was tapped.
        box.setTag(uiOptionDTO);
        // E.g. submitted B with correct B locks all boxes; submitted A with correct B leaves them
        // tappable for another try.
        if (!TextUtils.isEmpty(submittedAnswer) && TextUtils.equals(correctAnswer, submittedAnswer)) {
            box.setEnabled(false);
            box.setOnClickListener(null);
        } else {
            box.setEnabled(true);
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KBOptionDTO tag = (KBOptionDTO) v.getTag();
                    if (((CheckBox) v).isChecked()) {
                        selectedKey = tag.getOptionKey();
                        selectListener.onOptionSelected(tag);
                    } else {
                        selectedKey = null;
                        selectListener.onOptionSelected(null);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    @Override
    public void setItems(List<KBOptionDTO> items) {
        super.setItems(items);
    }

    /**
     * 选项选中监听器
     */
    public interface OptionSelectListener {
        void onOptionSelected(KBOptionDTO uiOptionDTO);
    }
}
