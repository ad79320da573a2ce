/*
 * Builds one question page per entry of the question list, all up front in the constructor, and
 * hands those prebuilt pages to a ViewPager. The constructor inflates each page and fills in its
 * number, title, standard answer and navigation buttons. It keeps each page's option, edit and
 * answer containers in parallel lists indexed by page position. instantiateItem fills a page the
 * first time it is shown, adding a free-text box or tappable option rows depending on the question
 * type, and a check for an existing first child keeps a page from being filled twice. Answers live
 * in userAnswers under the 1-based question number, and collectAnswers maps them back to question
 * ids when the last page's submit button calls the listener.
 */
package com.calvera.exam.offline.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.model.knowledge.dto.KBOptionDTO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.exam.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamPagerAdapter extends PagerAdapter {

    Context context;
    List<KBQuestionDTO> questions;
    /**
     * Type code of whichever page was instantiated or clicked last; it is reassigned in
     * instantiateItem and in the option click handlers, so it holds no per-page value between
     * calls.
     */
    String questionType;

    /**
     * When true, pages are review pages: the standard answer is shown, the edit area is hidden and
     * option taps get no listener. When false, pages take answers.
     */
    private boolean showAnswer;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    /**
     * These view fields are reused on every pass of the constructor loop, so after construction
     * they point at the last page's views; per-page views are reached through the lists below.
     */
    private ViewGroup currentPage;
    private LinearLayout optionLayout;
    private LinearLayout editLayout;
    private LinearLayout answerLayout;
    private ScrollView answerScroll;
    private TextView answerText;
    private TextView typeText;
    private TextView titleText;
    private TextView currentNumText;
    private TextView totalNumText;
    private Button previousButton;

    /**
     * Parallel lists with one entry per question, where index i belongs to the page at position i
     * and to questions.get(i).
     */
    ArrayList<LinearLayout> optionContainers;
    private ArrayList<LinearLayout> editContainers;
    private ArrayList<LinearLayout> answerContainers;
    private ArrayList<ScrollView> scrollViews;

    /**
     * Per page position, maps option key to whether that option is selected; filled when a choice
     * page is first built and updated in place by multi-select taps.
     */
    Map<Integer, Map<String, Boolean>> optionStates;
    /**
     * Scratch map shared by the build loop and the click handlers; it is the same object that is
     * stored in optionStates for the page being built or clicked.
     */
    Map<String, Boolean> optionChecked;

    /**
     * Keys are 1-based question numbers as strings, so "1" is the first page. Values are the typed
     * text, the single chosen key, or the sorted chosen keys for multi-select. An empty answer is
     * removed rather than stored.
     */
    public Map<String, String> userAnswers;

    /**
     * Called from the submit-labelled button on the last page in answer mode.
     */
    private OnSubmitAnswerListener submitListener;

    /**
     * Inflates and wires every page eagerly, so work grows with the question count; questions must
     * be non-null because its size is read before any null check.
     */
    public ExamPagerAdapter(Context context, boolean showAnswer, ViewPager pager, List<KBQuestionDTO> questions) {
        super();
        this.context = context;
        this.showAnswer = showAnswer;
        this.viewPager = pager;
        this.questions = questions;
        optionStates = new HashMap<>();
        userAnswers = new HashMap<>();
        pageViews = new ArrayList<>();
        optionContainers = new ArrayList<>();
        editContainers = new ArrayList<>();
        answerContainers = new ArrayList<>();
        scrollViews = new ArrayList<>();

        for (int i = 0; i < this.questions.size(); i++) {
            // Inflated with a null parent, so the page gets its layout params only when the pager
            // adds it.
            currentPage = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_exam_question, null);
            optionLayout = currentPage.findViewById(R.id.linearlayout_v);
            editLayout = currentPage.findViewById(R.id.ll_editText);
            answerLayout = currentPage.findViewById(R.id.ll_answer_text);
            answerScroll = currentPage.findViewById(R.id.sl_answer);
            typeText = currentPage.findViewById(R.id.tv_question_type);
            titleText = currentPage.findViewById(R.id.tv_question_title);
            answerText = currentPage.findViewById(R.id.tv_answer);
            currentNumText = currentPage.findViewById(R.id.tv_current_num);
            totalNumText = currentPage.findViewById(R.id.tv_all_num);
            previousButton = currentPage.findViewById(R.id.btn_exam_previous);
            final Button nextButton = currentPage.findViewById(R.id.btn_exam_next);

            // In review mode the end buttons are hidden instead of relabelled; for example, with 3
            // questions page 0 shows only next, page 2 only previous, and page 1 both.
            if (showAnswer) {
                answerLayout.setVisibility(View.VISIBLE);
                answerScroll.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                //第一页
                if (i == 0) {
                    previousButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                    //最后一页
                } else if (i == this.questions.size() - 1) {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
                //只有一道题
                if (this.questions.size() == 1) {
                    previousButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                }
            } else {
                answerLayout.setVisibility(View.GONE);
                answerScroll.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                //第一页
                if (i == 0 && this.questions.size() > 1) {
                    previousButton.setVisibility(View.GONE);
                    nextButton.setText("下一题");
                    //最后一页
                } else if (i == this.questions.size() - 1) {
                    previousButton.setVisibility(View.GONE);
                    nextButton.setText("交卷并提交答案");
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setText("下一题");
                }
            }

            //题目和答案
            if (this.questions != null && this.questions.size() > 0) {
                if (this.questions.get(i).getTitle() != null) {
                    titleText.setText(this.questions.get(i).getTitle());
                }
                if (this.questions.get(i).getStandardAnswer() != null) {
                    // Drops the first two and last two characters of the standard answer before
                    // display. An answer shorter than 4 characters is shown as it is.
                    answerText.setText(this.questions.get(i).getStandardAnswer().length() < 4 ? this.questions.get(i).getStandardAnswer() : this.questions.get(i).getStandardAnswer().substring(2, this.questions.get(i).getStandardAnswer().length() - 2));
                }
            }

            //题号
            currentNumText.setText(String.valueOf(i + 1));
            totalNumText.setText(String.valueOf(this.questions.size()));
            //添加到容器
            optionContainers.add(optionLayout);
            editContainers.add(editLayout);
            answerContainers.add(answerLayout);
            scrollViews.add(answerScroll);
            pageViews.add(currentPage);
            //上一题
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            });
            //下一题
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextButton.getText().toString().equals("下一题")) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                    if (nextButton.getText().toString().equals("交卷并提交答案")) {
                        submitListener.onSubmitAnswer();
                    }
                }
            });

        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (pageViews != null && pageViews.size() != 0) {
            if (questions != null && questions.size() > 0) {
                if (questions.get(position).getQuestionType() != null) {
                    questionType = questions.get(position).getQuestionType();
                    // Type codes fall into three groups: free-text types get an edit box, choice
                    // and judge types get option rows, and any other code shows a toast and hides
                    // both inputs.
                    switch (questionType) {
                        //名词解释、问答、填空
                        case "110_explanation_of_nouns":
                        case "120_qa_answer":
                        case "100_single_fill":
                            // The edit box is created only while the container is empty, so
                            // returning to the page keeps the existing EditText and its text.
                            if (editContainers.get(position).getChildAt(0) == null) {
                                if (questionType.equals("110_explanation_of_nouns")) {
                                    // The type label is found by position in the layout: the
                                    // page's first child must be a RelativeLayout whose first
                                    // child is the TextView, or this cast fails.
                                    TextView questionTypeText = (TextView) ((RelativeLayout) ((ViewGroup) pageViews.get(position)).getChildAt(0)).getChildAt(0);
                                    questionTypeText.setText("名词解释题");
                                } else if (questionType.equals("120_qa_answer")) {
                                    TextView questionTypeText = (TextView) ((RelativeLayout) ((ViewGroup) pageViews.get(position)).getChildAt(0)).getChildAt(0);
                                    questionTypeText.setText("问答题");
                                } else if (questionType.equals("100_single_fill")) {
                                    TextView questionTypeText = (TextView) ((RelativeLayout) ((ViewGroup) pageViews.get(position)).getChildAt(0)).getChildAt(0);
                                    questionTypeText.setText("填空题");
                                }

                                // Converts 300 dp to pixels for the box height; at density 2.0 the
                                // box is 600 px tall. The 30 px side margins and 20 px padding are
                                // raw pixels.
                                float density = context.getResources().getDisplayMetrics().density;

                                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        (int) (density * 300.0F));
                                ll.setMargins(30, 0, 30, 0);

                                EditText editText = new EditText(context);
                                editText.setLayoutParams(ll);
                                editText.setBackgroundResource(R.drawable.bg_edit_text);
                                editText.setGravity(Gravity.TOP);
                                editText.setPadding(20, 20, 20, 20);
                                editText.setTextSize(12);
                                editText.setTextColor(context.getResources().getColor(R.color.text_global_hint));
                                editText.setHint("请输入您的答案...");
                                editText.setHintTextColor(context.getResources().getColor(R.color.text_global_hint));
                                editContainers.get(position).addView(editText);

                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // Each text change overwrites the stored answer for
                                        // question number position + 1; clearing the box removes
                                        // the entry, so an empty box counts as unanswered.
                                        userAnswers.put(String.valueOf(position + 1), String.valueOf(s));
                                        if (String.valueOf(s).equals("")) {
                                            userAnswers.remove(String.valueOf(position + 1));
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                            }
                            ((ScrollView) optionContainers.get(position).getParent()).setVisibility(View.GONE);
                            break;
                        //选择或单选
                        case "30_muti_select_x":
                        case "10_single_select_a1":
                        case "20_single_select_a2":
                        case "40_single_select_group_B1":
                        case "50_single_select_group_A3":
                        case "90_single_judge":
                            //选项尚未添加时才创建
                            if (optionContainers.get(position).getChildAt(0) == null) {

                                //加载判断题
                                if (questionType.equals("90_single_judge")) {
                                    TextView questionTypeText = (TextView) ((RelativeLayout) ((ViewGroup) pageViews.get(position)).getChildAt(0)).getChildAt(0);
                                    questionTypeText.setText("判断题");
                                    // The generated options replace the question's own option
                                    // list. Ids are the 1-based number plus the key, so position 2
                                    // gives "3T" and "3F", and the keys T and F are what a tap
                                    // stores in userAnswers.
                                    List<KBOptionDTO> judgeOptions = new ArrayList<>();
                                    KBOptionDTO judgeRightOption = new KBOptionDTO();
                                    judgeRightOption.setOptionId(String.valueOf(position + 1) + "T");
                                    judgeRightOption.setOptionKey("T");
                                    judgeRightOption.setOptionValue("正确");
                                    KBOptionDTO judgeWrongOption = new KBOptionDTO();
                                    judgeWrongOption.setOptionId(String.valueOf(position + 1) + "F");
                                    judgeWrongOption.setOptionKey("F");
                                    judgeWrongOption.setOptionValue("错误");
                                    judgeOptions.add(judgeRightOption);
                                    judgeOptions.add(judgeWrongOption);
                                    questions.get(position).setOptions(judgeOptions);
                                } else if (questionType.equals("10_single_select_a1") || questionType.equals("20_single_select_a2") || questionType.equals("40_single_select_group_B1") || questionType.equals("50_single_select_group_A3")) {
                                    TextView questionTypeText = (TextView) ((RelativeLayout) ((ViewGroup) pageViews.get(position)).getChildAt(0)).getChildAt(0);
                                    questionTypeText.setText("单项选择题");
                                } else if (questionType.equals("30_muti_select_x")) {
                                    TextView questionTypeText = (TextView) ((RelativeLayout) ((ViewGroup) pageViews.get(position)).getChildAt(0)).getChildAt(0);
                                    questionTypeText.setText("多项选择题");
                                }

                                // With no options the page stays empty and no entry is put into
                                // optionStates for this position.
                                if (questions.get(position).getOptions() != null && questions.get(position).getOptions().size() > 0) {
                                    // A fresh map for each page build; it receives one entry per
                                    // option key and is stored in optionStates once all rows are
                                    // built.
                                    optionChecked = new HashMap<>();
                                    List<KBOptionDTO> selectOptions = questions.get(position).getOptions();
                                    List<String> finalOptions = new ArrayList<>();
                                    List<String> standardAnswers = questions.get(position).getStandardAnswers();
                                    List<String> standardAnswerList = new ArrayList<>();
                                    // Splits the first standard answer into single characters, so
                                    // "AC" becomes ["A","C"]. A null or empty standardAnswers list
                                    // gives no characters.
                                    String standardAnswer = standardAnswers != null && standardAnswers.size() > 0 ? standardAnswers.get(0) : "";
                                    // Each character of the standard answer becomes one key to
                                    // match against option keys below.
                                    for (int index = 0; index < standardAnswer.length(); index++) {
                                        standardAnswerList.add(String.valueOf(standardAnswer.charAt(index)));
                                    }
                                    for (KBOptionDTO option : selectOptions) {
                                        // An option with a null id is skipped entirely: it gets no
                                        // row and no state entry.
                                        if (option.getOptionId() != null) {
                                            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    100);
                                            LinearLayout realLayout = new LinearLayout(context);
                                            realLayout.setLayoutParams(llParams);
                                            realLayout.setOrientation(LinearLayout.HORIZONTAL);
                                            realLayout.setGravity(Gravity.CENTER_VERTICAL);
                                            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
                                                    (int) (33 * DisplayState.scaledDensity),
                                                    (int) (33 * DisplayState.scaledDensity)
                                            );
                                            keyParams.setMargins((int) context.getResources().getDimension(R.dimen.global_padding), 0, 0, 0);
                                            final TextView optionKeyView = new TextView(context);
                                            optionKeyView.setLayoutParams(keyParams);
                                            optionKeyView.setBackgroundResource(R.drawable.btn_circle_null);
                                            optionKeyView.setText(option.getOptionKey());
                                            optionKeyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                            optionKeyView.setGravity(Gravity.CENTER);
                                            // Takes a saved selection for this key when
                                            // optionStates already holds one for this page;
                                            // otherwise the key starts unselected.
                                            if (optionStates != null && optionStates.size() > 0 && optionStates.get(position) != null && optionStates.get(position).get(option.getOptionKey()) != null) {
                                                optionChecked.put(option.getOptionKey(), optionStates.get(position).get(option.getOptionKey()));
                                            } else {
                                                optionChecked.put(option.getOptionKey(), false);
                                            }
                                            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                            );
                                            final TextView optionValueView = new TextView(context);
                                            valueParams.setMargins(30, 0, 0, 0);
                                            optionValueView.setLayoutParams(valueParams);
                                            optionValueView.setTextColor(context.getResources().getColorStateList(R.color.text_global_dark));
                                            optionValueView.setText(option.getOptionValue());
                                            realLayout.addView(optionKeyView);
                                            realLayout.addView(optionValueView);
                                            optionContainers.get(position).addView(realLayout);

                                            //提示用户答案
                                            if (showAnswer) {
                                                for (String standard : standardAnswerList) {
                                                    if (option.getOptionKey().equals(standard)) {
                                                        optionKeyView.setBackgroundResource(R.drawable.btn_circle_selected);
                                                        optionValueView.setTextColor(context.getResources().getColorStateList(R.color.colorPrimary));
                                                    }
                                                }
                                            } else {
                                                //选择或单选
                                                optionKeyView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Reads the type again from the question, because
                                                        // the questionType field may have been changed by
                                                        // another page since this listener was created.
                                                        questionType = questions.get(position).getQuestionType();
                                                        //单选
                                                        if (questionType.equals("10_single_select_a1") || questionType.equals("20_single_select_a2") || questionType.equals("40_single_select_group_B1") || questionType.equals("50_single_select_group_A3") || questionType.equals("90_single_judge")) {
                                                            // Single select resets every row on this page, then
                                                            // highlights the tapped key and stores it as the
                                                            // answer, replacing any earlier choice. Each row
                                                            // must keep the key view at child 0 and the text at
                                                            // child 1. optionStates is not touched on this path.
                                                            for (int i = 0; i < (optionContainers.get(position)).getChildCount(); i++) {
                                                                View realLayoutView = (optionContainers.get(position)).getChildAt(i);
                                                                View tv = ((ViewGroup) realLayoutView).getChildAt(0);
                                                                tv.setBackgroundResource(R.drawable.btn_circle_null);
                                                                ((TextView) ((ViewGroup) realLayoutView).getChildAt(1)).setTextColor(context.getResources().getColorStateList(R.color.text_global_dark));
                                                            }
                                                            optionKeyView.setBackgroundResource(R.drawable.btn_circle_selected);
                                                            optionValueView.setTextColor(context.getResources().getColorStateList(R.color.colorPrimary));
                                                            userAnswers.put(String.valueOf(position + 1), optionKeyView.getText().toString());
                                                        } else if (questionType.equals("30_muti_select_x")) {
                                                            // Reads this key's current state from optionStates,
                                                            // which the build step filled for every option key
                                                            // on this page.
                                                            boolean curChecked = optionStates.get(position).get(option.getOptionKey());
                                                            String answer = userAnswers.get(String.valueOf(position + 1));
                                                            if (curChecked) {
                                                                optionKeyView.setBackgroundResource(R.drawable.btn_circle_null);
                                                                optionValueView.setTextColor(context.getResources().getColorStateList(R.color.text_global_dark));
                                                                // Unselecting deletes the key letter from the stored
                                                                // string, so "ABD" with B unselected becomes "AD".
                                                                answer = TextUtils.isEmpty(answer) ? null : answer.replace(option.getOptionKey(), "");
                                                            } else {
                                                                optionKeyView.setBackgroundResource(R.drawable.btn_circle_selected);
                                                                optionValueView.setTextColor(context.getResources().getColorStateList(R.color.colorPrimary));
                                                                // Selecting appends the key, so "AD" plus B gives
                                                                // "ADB", which the sort below turns into "ABD".
                                                                answer = TextUtils.isEmpty(answer) ? option.getOptionKey() : (answer + option.getOptionKey());
                                                            }
                                                            // Sorting keeps the stored answer in key order,
                                                            // whatever order the keys were tapped in.
                                                            answer = sortCharacters(answer);
                                                            //多选答案设值
                                                            userAnswers.put(String.valueOf(position + 1), answer);
                                                            //多选答案为空的设置
                                                            if (TextUtils.isEmpty(answer)) {
                                                                userAnswers.remove(String.valueOf(position + 1));
                                                            }
                                                            //选项的设置
                                                            optionChecked = optionStates.get(position);
                                                            optionChecked.put(option.getOptionKey(), !curChecked);
                                                            optionStates.put(position, optionChecked);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                    // Stores the map built for this page under its position, so
                                    // multi-select taps can read and toggle each key.
                                    optionStates.put(position, optionChecked);
                                }
                            }
                            // Choice pages never show the edit container, whether or not rows were
                            // built.
                            editContainers.get(position).setVisibility(View.GONE);
                            break;
                        default:
                            // The page is still attached for an unknown type, but it has no input
                            // and records no answer.
                            Toast.makeText(context, "暂无此题型", Toast.LENGTH_SHORT).show();
                            editContainers.get(position).setVisibility(View.GONE);
                            optionContainers.get(position).setVisibility(View.GONE);
                    }
                }
            }
        }

        // The cached view is added on every call; the matching destroyItem removed it when the
        // page left range.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    //对字符串进行排序
    public static String sortCharacters(String input) {
        String finalString = "";
        //将字符串转换为字节数组
        byte[] inputBytes = input.getBytes();
        //对字符串进行排序
        Arrays.sort(inputBytes);
        for (int i = 0; i < inputBytes.length; i++) {
            finalString += (char) inputBytes[i];
        }
        return finalString;
    }

    //计算所有答案
    public final Map<String, String> collectAnswers() {
        Map<String, String> answerMap = new HashMap<>();//收集的答案
        String questionId;//题目Id
        String key;
        String answer;
        //有多少题遍历多少次
        for (KBQuestionDTO entry : questions) {
            questionId = entry.getQuestionId();
            answer = "";
            //循环查找答案
            for (String s : userAnswers.keySet()) {
                key = s;
                int keyInt = Integer.parseInt(key);
                //找到题号相同的答案
                if (TextUtils.equals(questionId, questions.get(keyInt - 1).getQuestionId())) {
                    answer = userAnswers.get(String.valueOf(keyInt));
                    break;
                }
            }
            //存放
            answerMap.put(questionId, answer);
        }
        return answerMap;
    }

    //交卷接口
    public interface OnSubmitAnswerListener {
        void onSubmitAnswer();
    }

    /**
     * Must be set before the submit button on the last page is tapped in answer mode, since the
     * tap calls the listener directly.
     */
    public void setOnSubmitAnswerListener(OnSubmitAnswerListener listener) {
        this.submitListener = listener;
    }
}
