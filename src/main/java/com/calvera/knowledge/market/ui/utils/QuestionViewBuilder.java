/*
 * Builds the view for one question in a shared question list, in three forms: single choice with
 * mutually exclusive radio buttons, multiple choice with independent checkboxes, and a four-line
 * text box. Each form stacks, from top to bottom, a numbered title, the answer controls, a block
 * of question images and a tap-to-reveal standard answer. The private helpers build these parts,
 * all from the same position index. Tapping an image routes to a photo viewer with that image's
 * URL. The builder keeps no record of selections or typed text; it only produces views.
 */
package com.calvera.knowledge.market.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.knowledge.dto.KBOptionDTO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.knowledge.R;

import java.util.List;
import java.util.Map;

import mrouter.RouterHolder;

public final class QuestionViewBuilder {
    /**
     * Indexed by the position passed to every create method. A position outside the list throws
     * inside the try, and the method returns the still empty vertical layout.
     */
    public List<KBQuestionDTO> questions;

    public QuestionViewBuilder(List<KBQuestionDTO> questions) {
        this.questions = questions;
    }

    public final View createSingleChoiceView(Context context, int position) {
        LinearLayout questionLayout = null;
        // An exception after the layout is created stops construction, and the layout built so far
        // is returned. A failure midway therefore yields a question missing its later parts.
        try {
            questionLayout = new LinearLayout(context);
            questionLayout.setOrientation(LinearLayout.VERTICAL);
            questionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The radio buttons must be direct children of this RadioGroup for it to keep only one
            // checked at a time.
            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));

            //题目标题
            String questionTitle = questions.get(position).getTitle();
            View title = createQuestionTitle(context, position, questionTitle);
            questionLayout.addView(title);

            //题目选项
            List<KBOptionDTO> options = questions.get(position).getOptions();
            for (KBOptionDTO optionDTO : options) {
                // Inflated with a null parent, so the layout attributes on the item file's root
                // are not applied and the group's default params are used.
                final RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radio_button, null);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                // Key and value are joined with nothing between them: key "A" and value "Red" give
                // "ARed". Any separator has to come from the data itself.
                String opt = optionDTO.getOptionKey() + "" + optionDTO.getOptionValue();
                radioButton.setText(opt);
                radioButton.setTextColor(Color.parseColor("#333333"));
                radioGroup.addView(radioButton);
            }
            questionLayout.addView(radioGroup);

            //题目图片
            View imageLayout = createImageLayout(context, position);
            questionLayout.addView(imageLayout);

            //查看答案
            View answers = createShowAnswerView(context, position);
            questionLayout.addView(answers);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return questionLayout;
    }

    public final LinearLayout createMultipleChoiceView(Context context, int position) {
        LinearLayout questionLayout = null;
        try {
            //单个question视图
            questionLayout = new LinearLayout(context);
            questionLayout.setOrientation(LinearLayout.VERTICAL);
            questionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            //多选题标题
            String questionTitle = questions.get(position).getTitle();
            View title = createQuestionTitle(context, position, questionTitle);
            questionLayout.addView(title);

            //题目选项
            LinearLayout optionLayout = new LinearLayout(context);
            optionLayout.setOrientation(LinearLayout.VERTICAL);
            optionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            List<KBOptionDTO> options = questions.get(position).getOptions();
            for (KBOptionDTO optionDTO : options) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_checkbox, null);
                String opt = optionDTO.getOptionKey() + "" + optionDTO.getOptionValue();
                checkBox.setText(opt);
                checkBox.setTextColor(Color.parseColor("#333333"));
                optionLayout.addView(checkBox);
            }
            questionLayout.addView(optionLayout);

            //题目图片
            View imageLayout = createImageLayout(context, position);
            questionLayout.addView(imageLayout);

            //查看答案
            View answers = createShowAnswerView(context, position);
            questionLayout.addView(answers);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return questionLayout;
    }

    public final LinearLayout createTextInputView(Context context, final int position) {
        LinearLayout questionLayout = null;
        try {
            questionLayout = new LinearLayout(context);
            questionLayout.setOrientation(LinearLayout.VERTICAL);
            questionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            //题目标题
            String questionTitle = questions.get(position).getTitle();
            View title = createQuestionTitle(context, position, questionTitle);
            questionLayout.addView(title);

            //文本输入框
            EditText editText = new EditText(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Sets a 1dp margin on each side, converted to pixels with the device density.
            params.setMargins(dpToPx(context, 1), dpToPx(context, 1), dpToPx(context, 1), dpToPx(context, 1));
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.TOP);
            // setLines fixes the box at four lines tall and setMaxLines stops it growing, so
            // longer text scrolls inside it.
            editText.setLines(4);
            editText.setMaxLines(4);
            editText.setBackgroundResource(R.drawable.selector_btn_gray);
            questionLayout.addView(editText);

            //题目图片
            View imageLayout = createImageLayout(context, position);
            questionLayout.addView(imageLayout);

            //查看答案
            View answers = createShowAnswerView(context, position);
            questionLayout.addView(answers);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return questionLayout;
    }

    /**
     * Concatenation turns the Spanned from Html.fromHtml into plain text, so tags are stripped and
     * styling is lost. Numbering is 1-based: position 0 with the title "<b>Colour</b>" shows
     * "1.Colour".
     */
    private static View createQuestionTitle(Context context, int position, String questionTitle) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        textView.setGravity(Gravity.LEFT);
        String title = position + 1 + "." + Html.fromHtml(questionTitle);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(title);
        return textView;
    }
    /**
     * 创建展示图片的视图
     * @return 图片视图
     */
    private View createImageLayout(Context context, int position) {
        // Returns null when the question list is empty. Callers only reach this point after
        // questions.get(position) has already succeeded.
        LinearLayout imageLayout = null;
        try {
            if (questions != null && questions.size() > 0) {
                imageLayout = new LinearLayout(context);
                imageLayout.setOrientation(LinearLayout.VERTICAL);
                // A fixed 200 by 200 pixels, not dp, for the whole vertical stack of images,
                // however many there are.
                imageLayout.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
                List<Image> images = questions.get(position).getImages();
                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        Image image = images.get(i);
                        if (image != null) {
                            Map<String, String> imageMap = image.getSpecImageMap();
                            // Images with no spec map or no non-empty "default" entry are skipped
                            // without any placeholder.
                            if (imageMap != null && !TextUtils.isEmpty(imageMap.get("default"))) {

                                //每个图片显示的视图
                                ImageView imageView = new ImageView(context);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                imageView.setPadding(dpToPx(context, 1), dpToPx(context, 3), 1, dpToPx(context, 3));
                                String imageUrl = imageMap.get("default");
                                ImageLoaderManager.getInstance().displayImage(imageUrl, imageView);
                                // Each image gets its own listener, which carries that image's
                                // URL.
                                imageView.setOnClickListener(new ImageClickListener(imageUrl, context));
                                imageLayout.addView(imageView);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return imageLayout;
    }

    /**
     * 图片点击事件监听器
     */
    private final class ImageClickListener implements View.OnClickListener {

        private String imageUrl;

        private Context context;

        public ImageClickListener(String imageUrl, Context context) {
            this.imageUrl = imageUrl;
            this.context = context;
        }

        @Override
        public final void onClick(View v) {
            // Appends the URL unchanged as the imageUrl query parameter of the photo-show route.
            RouterHolder.Router.getInstance().navigate(AppRouteUris.QUESTION_PHOTO_SHOW + "?imageUrl=" + imageUrl);
        }
    }

    /**
     * 创建答案展示视图
     * @return 答案展示视图
     */
    private View createShowAnswerView(Context context, final int position) {
        // The inflated layout must contain the showAnswer, tvAnswer and textView ids. The answer
        // container's starting visibility comes from that layout file.
        LinearLayout answerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_show_answer_button, null);

        //答案视图
        LinearLayout linearLayout = (LinearLayout) answerLayout.findViewById(R.id.showAnswer);

        //查看答案
        TextView tvAnswer = (TextView) answerLayout.findViewById(R.id.tvAnswer);
        tvAnswer.setOnClickListener(new AnswerToggleListener(linearLayout));

        //答案View
        TextView textView = (TextView) answerLayout.findViewById(R.id.textView);

        String standard = questions.get(position).getStandardAnswer();
        if (!TextUtils.isEmpty(standard)) {
            // 标准答案为JSON数组时拼接各项，否则原样显示
            List<String> answers = JsonUtils.fromJsonList(standard, String.class);
            // Entries are joined with no separator, so ["A","C"] shows "AC"; a null or empty parse
            // result keeps the raw string.
            if (answers != null && answers.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String answer : answers) {
                    stringBuffer.append(answer);
                }
                standard = stringBuffer.toString();
            }
        } else {
            // A null or empty standard answer becomes empty text.
            standard = "";
        }
        textView.setText(standard);
        return answerLayout;
    }

    /**
     * 答案展示点击事件监听器
     */
    private final class AnswerToggleListener implements View.OnClickListener {
        private View answerView;

        public AnswerToggleListener(View answerView) {
            this.answerView = answerView;
        }

        @Override
        public final void onClick(View v) {
            // Works one way only: repeated taps keep the answer visible, and nothing here hides it
            // again.
            answerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把dp转换成px
     * @param context 上下文
     * @param dpValue dp的值
     * @return px值
     */
    private static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 3dp gives
        // 8.25 + 0.5 = 8.75, which truncates to 8 px, and 1dp gives 3 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
