/*
 * Renders HealthLesson entries in a ListView, reusing rows through a view holder kept as the row's
 * tag. Each bind fills the title, creation time, play and praise counts, review status, cover and
 * author. What is shown for the author depends on the user passed to the constructor: when the
 * lesson's special was written by that user, the row shows the review status and a visibility eye;
 * otherwise it shows the author's avatar and name. Tapping the play area opens
 * LecVideoPlayActivity with the lesson as JSON, and tapping the eye passes the lesson to the
 * ItemSelectedListener set through setOnItemSelectedListener.
 */
package com.calvera.school.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.school.R;
import com.calvera.school.model.entity.HealthLesson;
import com.calvera.school.model.entity.HealthLessonStatus;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.entity.PostAuthorInfo;
import com.calvera.school.ui.LecVideoPlayActivity;
import com.calvera.school.ui.ui.RoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 讲座适配器
 */
public final class LectureLessonAdapter extends BaseListAdapter<HealthLesson> {

    /**
     * Scratch field reused by every getView call for the row being bound; like viewHolder below,
     * it carries no meaning between calls.
     */
    private HealthLesson lesson;

    private ViewHolder viewHolder;

    /**
     * Current user, compared by id with each special's author to choose between the owner and
     * viewer layouts.
     */
    private User user;

    private ItemSelectedListener selectedListener;

    public LectureLessonAdapter(Context context, User user) {
        super(context);
        this.user = user;
    }


    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, and a holder is created only for new rows; recycled rows
            // get theirs back from the tag.
            convertView = inflater.inflate(R.layout.item_health_lesson_content, null);

            viewHolder = new ViewHolder();
            viewHolder.playLayout = (RelativeLayout) convertView.findViewById(R.id.playVideo);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.iv_lecture_create_time);
            viewHolder.checkStatusView = (TextView) convertView.findViewById(R.id.checkStatus);
            viewHolder.playNumView = (TextView) convertView.findViewById(R.id.playNum);
            viewHolder.praiseNumView = (TextView) convertView.findViewById(R.id.praiseNum);
            viewHolder.doctorNameView = (TextView) convertView.findViewById(R.id.tvDoctorName);
            viewHolder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.iv1);
            viewHolder.visibleView = (ImageView) convertView.findViewById(R.id.visiableStatus);
            viewHolder.headImage = (RoundImageView) convertView.findViewById(R.id.ivDoctorHeadImg);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips all binding, so a recycled row keeps whatever it showed before.
        lesson = items.get(position);

        if (lesson != null) {

            HealthLessonStatus lessonStatus = lesson.getStatus();

            String title = lesson.getTitle();
            // An empty title clears the recycled view's earlier text.
            if (!TextUtils.isEmpty(title)) {
                viewHolder.titleView.setText(title);
            } else {
                viewHolder.titleView.setText("");
            }

            //简单日期数据格式化
            if (lesson.getCreateDate() != null) {
                // Two-digit year, month and day, three spaces, then 24-hour hours and minutes.
                SimpleDateFormat simpleDateData = new SimpleDateFormat("yy-MM-dd   HH:mm");
                Date date = lesson.getCreateDate();
                viewHolder.timeView.setText(simpleDateData.format(date));
            } else {
                viewHolder.timeView.setText("");
            }

            // Counts start at the layout's 0, so a null count does not keep the previous row's
            // number.
            viewHolder.playNumView.setText("0");
            viewHolder.praiseNumView.setText("0");
            if (lessonStatus != null) {
                //播放数量
                Integer playNum = lessonStatus.getPlayNum();
                if (playNum != null) {
                    viewHolder.playNumView.setText(String.valueOf(playNum));
                }

                //点赞数量
                Integer praiseNum = lessonStatus.getPraiseNum();
                if (praiseNum != null) {
                    viewHolder.praiseNumView.setText(String.valueOf(praiseNum));
                }

                //讲座审核状态
                String checkStatus = lessonStatus.getCheckStatus();

                // Only approved, disapproved and wait change the label; each sets its own text and
                // colour with a shared size, and any other value leaves the label as it was.
                if (!TextUtils.isEmpty(checkStatus)) {
                    if (checkStatus.equals("approved")) {
                        viewHolder.checkStatusView.setText("审核已通过");
                        viewHolder.checkStatusView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        // getDimension returns pixels, so the size is set in pixel units.
                        viewHolder.checkStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.check_status_text_size));
                    }

                    if (checkStatus.equals("disapproved")) {
                        viewHolder.checkStatusView.setText("审核未通过");
                        viewHolder.checkStatusView.setTextColor(context.getResources().getColor(R.color.tv_apply_disapprove));
                        viewHolder.checkStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.check_status_text_size));
                    }

                    if (checkStatus.equals("wait")) {
                        viewHolder.checkStatusView.setText("等待审核");
                        viewHolder.checkStatusView.setTextColor(context.getResources().getColor(R.color.tv_apply_item_content));
                        viewHolder.checkStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.check_status_text_size));
                    }
                }

                //是否显示
                if (lessonStatus.getShow()) {
                    viewHolder.visibleView.setImageResource(R.drawable.icon_eyeopen);
                } else {
                    viewHolder.visibleView.setImageResource(R.drawable.icon_eyeclose);
                }
                // The eye is wired only when status data exists; the listener gets the item at
                // this row's captured position rather than the shared lesson field, which later
                // binds overwrite.
                viewHolder.visibleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedListener != null) {
                            selectedListener.onItemSelected(getItem(position));
                        }
                    }
                });
            }
            //封面图
            HealthSpecial special = lesson.getSpecial();
            if (special != null) {
                Image image = special.getTitleImage();
                if (image != null) {
                    Map<String, String> map = image.getSpecImageMap();

                    // The cover URL is the map's "default" entry; a missing image, map or entry
                    // falls back to the bundled video picture.
                    if (map != null && !TextUtils.isEmpty(map.get("default"))) {
                        String url = map.get("default");
                        ImageLoaderManager.getInstance().displayImage(url, viewHolder.coverImage);
                    } else {
                        viewHolder.coverImage.setImageResource(R.drawable.video);
                    }
                } else {
                    viewHolder.coverImage.setImageResource(R.drawable.video);
                }

                //专家信息
                PostAuthorInfo doctor = special.getAuthorInfo();
                if (doctor != null) {
                    // Owner check: the special's author id is compared with the current user's id,
                    // and the result decides which of two view groups is visible.
                    if (doctor.getUserId().equals(user.getId())) {
                        //显示眼睛符号
                        viewHolder.checkStatusView.setVisibility(View.VISIBLE);
                        viewHolder.visibleView.setVisibility(View.VISIBLE);
                        viewHolder.headImage.setVisibility(View.GONE);
                        viewHolder.doctorNameView.setVisibility(View.GONE);
                    } else {
                        Map<String, String> map = doctor.getHeadSpecImageMap();
                        if (map != null) {

                            if (!TextUtils.isEmpty(map.get("default"))) {
                                String url = map.get("default");
                                ImageLoaderManager.getInstance().displayImage(url, viewHolder.headImage);
                            } else {
                                viewHolder.headImage.setImageResource(R.drawable.photo_account_head_default);
                            }
                        } else {
                            viewHolder.headImage.setImageResource(R.drawable.photo_account_head_default);
                        }

                        // A null name becomes empty text; other names are trimmed.
                        String doctorName = doctor.getUserName() != null ? doctor.getUserName().trim() : "";

                        viewHolder.doctorNameView.setText(doctorName);
                        viewHolder.headImage.setVisibility(View.VISIBLE);
                        viewHolder.doctorNameView.setVisibility(View.VISIBLE);
                        viewHolder.checkStatusView.setVisibility(View.GONE);
                        viewHolder.visibleView.setVisibility(View.GONE);
                    }

                } else {
                    // Without author info only the avatar is reset; the visibility of name, status
                    // and eye stays as the recycled row had it.
                    viewHolder.headImage.setImageResource(R.drawable.photo_account_head_default);
                }
            }

            //*******点击播放事件****//
            viewHolder.playLayout.setOnClickListener(new PlayClickListener(position));
        }

        return convertView;
    }

    /**
     * 设置点击查看监听事件
     */
    public final void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Plain holder for the row's child views, kept as the row's tag so findViewById runs only when
     * a row is first inflated.
     */
    public final class ViewHolder {

        //封面图片
        RoundAngleImageView coverImage;

        //专家头像
        RoundImageView headImage;

        //标题
        TextView titleView;

        //时间
        TextView timeView;

        //审核状态
        TextView checkStatusView;

        //播放数量
        TextView playNumView;

        //点赞数量
        TextView praiseNumView;

        //专家名称
        TextView doctorNameView;

        //播放容器
        RelativeLayout playLayout;

        //对于创建者小眼睛
        ImageView visibleView;
    }

    //*******点击播放点击事件监听*******//
    final class PlayClickListener implements View.OnClickListener {

        private int position;

        public PlayClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The lesson is looked up by the position captured at bind time and sent as JSON under
            // "health_lesson_data"; a null entry opens nothing.
            HealthLesson lesson = items.get(position);
            if (lesson != null) {
                Intent intent = new Intent(context, LecVideoPlayActivity.class);
                intent.putExtra("health_lesson_data", JsonUtils.toJson(lesson));
                context.startActivity(intent);
            }
        }

    }

    /**
     * 自定义回调接口类
     */
    public interface ItemSelectedListener {
        void onItemSelected(HealthLesson item);
    }

}
