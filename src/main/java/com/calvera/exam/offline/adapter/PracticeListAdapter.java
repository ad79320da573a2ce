/*
 * Binds each Practice to a list row that shows its title, level and participant count, a
 * horizontal strip of tag names, and an edit icon that opens the exam screen. A tap on the icon
 * checks login through the host fragment. A logged-in user whose practice has a questionnaire id
 * starts ExamQuestionActivity with the practice's ids, title and duration as extras; otherwise a
 * login prompt or a toast is shown. Each bind creates a new tag adapter and wires it with the
 * select listener and tag provider given to the constructor.
 */
package com.calvera.exam.offline.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBOperatingQuestionnaire;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.Practice;
import com.calvera.exam.model.entity.PracticeTag;
import com.calvera.exam.offline.activity.ExamQuestionActivity;
import com.calvera.exam.offline.fragment.ExamMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习列表
 */
public final class PracticeListAdapter extends BaseListAdapter<Practice> {

    /**
     * 上下文
     */
    private Context hostContext;
    /**
     * 标签item适配器
     */
    private ExamMainTagItemAdapter tagAdapter;
    /**
     * 主fragment
     */
    private ExamMainFragment mainFragment;
    /**
     * 标签点击监听
     */
    private ExamMainTagItemAdapter.TagSelectListener tagSelectedListener;
    /**
     * 标签点击监听
     */
    private ExamMainTagItemAdapter.TagProvider tagClickListener;

    /**
     * Both listeners are stored as given and passed on to each tag adapter that getView creates.
     */
    public PracticeListAdapter(Context context, ExamMainFragment mainFragment, ExamMainTagItemAdapter.TagSelectListener tagListener, ExamMainTagItemAdapter.TagProvider tagProvider) {
        super(context);
        hostContext = context;
        this.mainFragment = mainFragment;
        this.tagSelectedListener = tagListener;
        this.tagClickListener = tagProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a reused convertView keeps its old click listener and tag adapter
        // until the code below replaces them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exam_main, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);

        final ImageView editView = (ImageView) holder.findView(R.id.iv_exam_edit);
        TextView titleView = (TextView) holder.findView(R.id.tv_exam_title);
        TextView hardView = (TextView) holder.findView(R.id.tv_exam_hard);
        TextView numView = (TextView) holder.findView(R.id.tv_people_num);

        RecyclerView tagView = (RecyclerView) holder.findView(R.id.rv_tag_item);

        // A null entry shows the placeholder title and zeros instead of practice data.
        final Practice practice = items.get(position);
        if (practice != null) {
            //标题
            String title = practice.getTitle();
            titleView.setText(TextUtils.isEmpty(title) ? "暂无" : title);
            //难易程度
            if (practice.getLevel() != null) {

                hardView.setText(String.valueOf(practice.getLevel()));
            } else {
                hardView.setText("0");
            }
            //参与人数
            if (practice.getApplyNum() != null) {
                numView.setText(String.valueOf(practice.getApplyNum()));
            } else {
                numView.setText("0");
            }

            // A new listener is set on every bind and captures this row's practice, so a recycled
            // row opens the practice it now shows.
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mainFragment.isLoggedIn()) {
                        KBOperatingQuestionnaire questionnaire = practice.getKbOperatingQuestionnaire();
                        String kbOperatingQuestionnaireId = null;
                        if (questionnaire != null) {

                            kbOperatingQuestionnaireId = questionnaire.getId();
                        }
                        // Needs both a questionnaire and its id; if either is missing, a toast
                        // appears and no screen is opened.
                        if (kbOperatingQuestionnaireId != null) {
                            Intent intent = new Intent(hostContext, ExamQuestionActivity.class);
                            // The extra names are string literals, so the receiving screen must
                            // read these same keys.
                            intent.putExtra("kbOperatingQuestionnaireId", kbOperatingQuestionnaireId);
                            intent.putExtra("practiceId", practice.getId());
                            intent.putExtra("questionTitle", practice.getTitle());
                            intent.putExtra("durationMinute", practice.getDurationMinute());
                            hostContext.startActivity(intent);
                        } else {
                            Toast.makeText(hostContext, "此试题不存在", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        mainFragment.showLoginPrompt();
                    }
                }
            });

            //列表设置
            LinearLayoutManager tagLayoutManager = new LinearLayoutManager(
                    hostContext, LinearLayoutManager.HORIZONTAL, false);
            tagView.setLayoutManager(tagLayoutManager);

            //分类标签
            List<String> labels = new ArrayList<>();
            // A practice with no tags clears the recycled row's previous tag adapter before the
            // early return, so another item's tags are not shown.
            if (practice.getPracticeTags() == null || practice.getPracticeTags().size() == 0) {
                tagView.setAdapter(null);
                return convertView;
            }
            for (PracticeTag tag : practice.getPracticeTags()) {
                // Null tags and tags without a name are skipped, so the strip can show fewer
                // labels than the practice has tags.
                if (tag != null && tag.getName() != null) {
                    labels.add(tag.getName());
                }
            }
            // A new adapter per bind holds only this practice's labels.
            tagAdapter = new ExamMainTagItemAdapter(hostContext, mainFragment, labels);
            tagView.setAdapter(tagAdapter);
            tagAdapter.setTagOnSeletedListener(tagSelectedListener);
            // The provider is assigned straight to the adapter's field after the adapter is
            // attached to the strip.
            tagAdapter.tagProvider = tagClickListener;

        } else {
            titleView.setText("暂无");
            hardView.setText("0");
            numView.setText("0");
        }
        return convertView;
    }
}
