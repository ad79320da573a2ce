/*
 * Shows one group's detail screen: a header with the group's images, name, counters, follow button
 * and an optional meeting card, above the list that the base fragment manages. onAttach takes the
 * group id from the arguments, and createView then queries the group unless a load has already
 * finished. The result decides the shared deleted, watched and permission flags that showGroup,
 * refresh and the click handlers read. initViews builds the header and loads the meeting for the
 * organization on an RxJava background thread, delivering the result on the main thread. Following
 * and unfollowing go through watchGroup, which updates the count and the button from the server
 * response.
 */
package com.calvera.group.ui.fragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoadCallback;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.compress.BitmapCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.model.command.user.group.WatchGroupCommand;
import com.calvera.group.model.entity.Group;
import com.calvera.group.model.entity.GroupStatus;
import com.calvera.group.model.qo.GroupQO;
import com.calvera.group.model.qo.WatchGroupRecordQO;
import com.calvera.group.ui.ToPostActivity;
import com.calvera.meeting.model.entity.Meeting;
import com.calvera.meeting.model.qo.MeetingQO;
import com.calvera.meeting.ui.MeetingSignManagerActivity;
import com.calvera.meeting.ui.MeetingSignQRActivity;
import com.google.common.base.Optional;

import java.text.SimpleDateFormat;

import mrouter.RouterHolder;

public class GroupDetailFragment extends BaseGroupDetailFragment {

    /**
     * Formats meeting and sign-in times as year.month.day hour:minute; showMeeting joins a begin
     * and an end time with a dash.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * Set once the group query returns, whether it succeeds or fails, so a recreated view reuses
     * the stored group instead of querying again.
     */
    boolean loaded = false;
    /**
     * When false the header is still inflated and filled, but it is never added to the list.
     */
    private boolean showHeadView = true;
    private String organizationId;

    private ImageView groupBgView;
    private ImageView groupImageView;
    private TextView groupNameView;
    private TextView watchButton;
    private TextView watchNumView;
    private TextView postNumView;
    private TextView memberView;
    private View meetingContainer;
    private TextView meetingTitleView;
    private TextView meetingDateView;
    private TextView meetingSignDateView;
    private TextView meetingAddressView;
    private TextView meetingSignButton;
    private TextView meetingSignManagerButton;

    private View floatContainer;
    private ImageView floatImageView;
    public TextView toPostView;
    /**
     * Cached so that the tinted drawable is built only once, even when the view is created again.
     */
    private Drawable floatIcon;

    private View rootView;

    /**
     * Mirrors the follow button: updateWatchState and watchGroup's success path set it, and the
     * confirm dialog and the failure path read it.
     */
    boolean watched = false;
    /**
     * Post and follow counts keep their last value when the group status can't be read; watchGroup
     * adjusts watchNum by one locally after each success.
     */
    int postNum = 0;
    int watchNum = 0;
    protected Group group;
    Meeting meeting;
    /**
     * Both permissions default to false and are recomputed by every showGroup call from the
     * group's status, where a missing status or a null flag counts as false.
     */
    private boolean canShowGroup;
    private boolean canCreatePost;

    private AlertDialog unfollowDialog;
    private Disposable meetingDisposable;
    /**
     * Starts true, so refresh does nothing and the follow and member buttons report a deleted
     * group until the group query returns a non-null group.
     */
    boolean deleted = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any exception here is swallowed, including null arguments or a missing or unparsable
        // group_data entry; in those cases groupId keeps whatever group_id supplied.
        Bundle arguments = getArguments();
        try {
            showHeadView = arguments.getBoolean("show_head_view", true);
            groupId = arguments.getString("group_id");
            organizationId = arguments.getString("organization_id");
            group = JsonUtils.fromJson(arguments.getString("group_data"), Group.class);
            // When group_data parses, its id overrides the group_id argument.
            groupId = group.getId();
        } catch (Exception e) {
            // ignore
        }
        // Without an id nothing can be queried, so the hosting activity is closed straight away.
        if (TextUtils.isEmpty(groupId)) {
            showToast("未获取到圈子id");
            getActivity().finish();
        }
    }

    @Override
    protected final View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_group_detail, null);

        floatContainer = findView(R.id.container_group_float);
        floatContainer.setOnClickListener(this);

        floatImageView = (ImageView) findView(R.id.img_group_float);
        if (floatIcon == null) {
            floatIcon = getTintedDrawable(R.drawable.ic_group_float, R.color.colorPrimary);
        }
        floatImageView.setImageDrawable(floatIcon);
        floatImageView.setOnClickListener(this);

        toPostView = (TextView) findView(R.id.tv_group_to_post);
        toPostView.setOnClickListener(this);


        // Keeps the backdrop container clickable only while the post button is showing, matching
        // what toggleFloatMenu sets.
        if (toPostView.getVisibility() == View.VISIBLE) {
            floatContainer.setClickable(true);
        } else {
            floatContainer.setClickable(false);
        }

        if (loaded) {
            showGroup(group);
        } else {
            GroupQO groupQO = new GroupQO();
            groupQO.setId(groupId);
            // The group is queried as a single unique result, limited to the organization when one
            // was passed in.
            groupQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            if (!TextUtils.isEmpty(this.organizationId)) {
                groupQO.setBelongOrgId(this.organizationId);
            }
            PostEngine.requestObject(GroupUrls.groupQueryUrl, groupQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // A null object from a successful call is treated as a deleted group: paging
                    // is switched off and a full-size prompt image becomes the list's empty view.
                    Group loadedGroup = jsonResultO.getObject(Group.class);
                    loaded = true;
                    if (loadedGroup != null) {
                        deleted = false;
                        group = loadedGroup;
                        // Runs after deleted is cleared, so the base refresh is allowed to run
                        // here.
                        refresh();
                    } else {
                        deleted = true;
                        // 被删除
                        recyclerView.setEnableLoadMore(false);
                        recyclerView.setEnableRefresh(false);
                        ImageView imageView = new ImageView(getContext());
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imageView.setImageResource(R.drawable.bg_group_delete_prompt);
                        imageView.setLayoutParams(lp);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        recyclerView.setEmptyView(imageView);
                    }

                    // Called in both branches; with deleted set, showGroup only hides the float
                    // button before filling the header.
                    showGroup(group);

                    // Signed-out users always see the follow label; signed-in users get a count of
                    // their follow records for this group, and any count above zero means
                    // followed.
                    if (!isLoggedIn()) {
                        updateWatchState(false);
                    } else {
                        WatchGroupRecordQO recordQO = new WatchGroupRecordQO();
                        recordQO.setUserId(loadUser().getId());
                        GroupQO groupQO = new GroupQO();
                        groupQO.setId(groupId);
                        // The group type filter is added only when the string resource group_type
                        // equals this exact value.
                        if (TextUtils.equals(getString(R.string.group_type), "operating_agency_medical_worker")) {
                            groupQO.setGroupType("operating_agency_medical_worker");
                        }
                        recordQO.setGroupQO(groupQO);
                        recordQO.setResultType(BaseQO.RESULT_TYPE_COUNT);

                        PostEngine.requestObject(GroupUrls.watchQueryUrl, recordQO, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResultO) {
                                // The response data is read as an Integer count.
                                Integer watchNum = (Integer) jsonResultO.getData();
                                updateWatchState(watchNum > 0);
                            }

                            @Override
                            public void onFailed(JSONResultO jsonResultO) {
                                updateWatchState(false);
                            }
                        });
                    }

                    if (actionListener != null) {
                        actionListener.onGroupStateChanged(deleted);
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    showToast(jsonResultO.getMessage());
                    // A failed group query closes the screen; the activity null check covers a
                    // fragment that is already detached when the callback arrives.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    loaded = true;
                }
            });
        }


        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发帖返回
        if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            refresh();
        } else if (requestCode == 17) {
            loadMeeting();
        }
    }

    /**
     * Skips the base refresh while the group is unknown or deleted, so a deleted group never loads
     * a list.
     */
    @Override
    public final void refresh() {
        if (!deleted) {
            super.refresh();
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // The header is inflated without a parent, so its views exist and can be filled even when
        // showHeadView keeps it out of the list.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_group, null);
        groupBgView = headView.findViewById(R.id.img_group_bg);
        groupImageView = headView.findViewById(R.id.img_group);
        groupNameView = headView.findViewById(R.id.tv_group_name);
        watchButton = headView.findViewById(R.id.tv_group_watch);
        watchNumView = headView.findViewById(R.id.tv_group_watch_num);
        postNumView = headView.findViewById(R.id.tv_group_post_num);
        memberView = headView.findViewById(R.id.tv_group_member);
        memberView.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        headView.setClickable(false);


        this.meetingContainer = headView.findViewById(R.id.meeting_container_head);
        this.meetingTitleView = this.meetingContainer.findViewById(R.id.meeting_tv_title);
        this.meetingDateView = this.meetingContainer.findViewById(R.id.meeting_tv_date);
        this.meetingSignDateView = this.meetingContainer.findViewById(R.id.meeting_tv_sign_date);
        this.meetingAddressView = this.meetingContainer.findViewById(R.id.meeting_tv_address);
        this.meetingSignButton = this.meetingContainer.findViewById(R.id.meeting_tv_sign);
        this.meetingSignManagerButton = this.meetingContainer.findViewById(R.id.meeting_tv_sign_manager);

        this.meetingSignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both meeting buttons read the meeting field when clicked; showMeeting makes them
                // visible only after a non-null meeting has been shown.
                Intent intent = new Intent(getContext(), MeetingSignQRActivity.class);
                intent.putExtra("meeting_id", meeting.getId());
                startActivityForResult(intent, 17);
            }
        });

        this.meetingSignManagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MeetingSignManagerActivity.class);
                intent.putExtra("meeting_data", JsonUtils.toJson(meeting));
                startActivity(intent);
            }
        });

        // Hidden until showMeeting has a meeting to display.
        this.meetingContainer.setVisibility(View.GONE);


        if (showHeadView) {
            recyclerView.addHeadView(headView);
        }

        // A meeting kept from an earlier view is shown again without a new request.
        if (meeting != null) {
            showMeeting(this.meeting);
        } else {
            loadMeeting();
        }

    }


    /**
     * Without an organization id no request is made, and the current meeting, possibly null, is
     * shown as it stands.
     */
    private void loadMeeting() {
        if (TextUtils.isEmpty(organizationId)) {
            this.showMeeting(this.meeting);
        } else {
            String orgId = organizationId;
            MeetingQO meetingQO = new MeetingQO();
            meetingQO.setOrganizationId(orgId);
            meetingQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);


            // The query runs on the IO scheduler and its callbacks run on the main thread, because
            // they touch views; the subscription is kept so that onDestroy can cancel it.
            PostEngine.getDataNullableObservable("/meeting/query", meetingQO, Meeting.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Optional<Meeting>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            meetingDisposable = d;
                        }

                        @Override
                        public void onNext(Optional<Meeting> optional) {
                            // An absent result keeps any earlier meeting rather than clearing it.
                            if (optional.isPresent()) {
                                meeting = optional.get();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both error and completion end by showing the stored meeting, so the
                            // card is hidden or filled either way.
                            showToast(e.getMessage());
                            showMeeting(meeting);
                        }

                        @Override
                        public void onComplete() {
                            showMeeting(meeting);
                        }
                    });
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending meeting request from updating views after the fragment is
        // destroyed.
        if (meetingDisposable != null && !meetingDisposable.isDisposed()) {
            meetingDisposable.dispose();
        }
    }

    /**
     * Looks only inside the fragment layout from createView, so it works only after rootView has
     * been inflated; header views are found through the header instead.
     */
    private View findView(int id) {
        return rootView.findViewById(id);
    }


    /**
     * Each field is read inside its own try block, so a missing value, for example a null address,
     * shows the placeholder text for that line only and the rest of the card still fills.
     */
    private void showMeeting(Meeting meeting) {
        if (meeting == null) {
            this.meetingContainer.setVisibility(View.GONE);
        } else {
            this.meetingContainer.setVisibility(View.VISIBLE);

            String title = "暂无";
            try {
                title = meeting.getTitle();
            } catch (Exception e) {
                //ignore
            }
            this.meetingTitleView.setText(title);

            String date = "暂无";
            try {
                date = dateFormat.format(meeting.getBeginDate()) + "-" + dateFormat.format(meeting.getEndDate());
            } catch (Exception e) {
                //ignore
            }
            this.meetingDateView.setText("会议时间： " + date);

            String signDate = "暂无";
            try {
                signDate = dateFormat.format(meeting.getSignBeginDate()) + "-" + dateFormat.format(meeting.getSignEndDate());
            } catch (Exception e) {
                //ignore
            }
            this.meetingSignDateView.setText("签到时间： " + signDate);

            String address = "暂无";
            try {
                address = meeting.getAddress().getDetail();
            } catch (Exception e) {
                //ignore
            }
            this.meetingAddressView.setText("会议地址： " + address);

            // 会场签到信息
            if (TextUtils.equals(meeting.getAdminUserId(), loadUser().getId())) {
                this.meetingSignManagerButton.setVisibility(View.VISIBLE);
                this.meetingSignButton.setVisibility(View.GONE);
            } else {
                this.meetingSignManagerButton.setVisibility(View.GONE);
                this.meetingSignButton.setVisibility(View.VISIBLE);
                boolean signStatus = false;
                // Any exception while reading the sign status counts as not signed, which leaves
                // the sign button enabled.
                try {
                    signStatus = meeting.getSignStatus();
                } catch (Exception e) {
                    signStatus = false;
                }

                if (signStatus) {
                    this.meetingSignButton.setText("已签到");
                    this.meetingSignButton.setEnabled(false);
                } else {
                    this.meetingSignButton.setText("我要签到");
                    this.meetingSignButton.setEnabled(true);
                }
            }


        }

    }

    @Override
    protected final void setupRecycler(IRecyclerView recycler) {
        recycler.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
                // The back-to-top button shows once the first visible item is past position 0,
                // which is the header when it is shown.
                if (firstVisibleItem > 0) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
                // The first visible position is stored so that the scrollToPosition call at the
                // end of this method can return to it when the recycler is set up again.
                scrollOffset = firstVisibleItem;
            }
        });

        recycler.setOnTouchListener(new View.OnTouchListener() {
            float deltaX = 0;
            float deltaY = 0;
            float downX = 0;
            float downY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The slide distance is the gap between the list's bottom and the float
                // container's top: for example, a list bottom at 1800 and a container top at 1600
                // give a 200 pixel shift, which moves the container below the list's bottom edge.
                int offset = recyclerView.getBottom() - floatContainer.getTop();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaX = event.getX() - downX;
                        deltaY = event.getY() - downY;
                        // Only gestures that are mostly vertical count; a downward drag brings the
                        // button back and an upward drag slides it away.
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            if (deltaY > 0) {
                                floatContainer.animate().setDuration(300).translationY(0).start();
                            } else {
                                floatContainer.animate().setDuration(300).translationY(offset).start();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the recycler, so scrolling still works.
                return false;
            }
        });

        // The stored offset may be out of range for the current list, so any exception is ignored.
        try {
            recycler.scrollToPosition(scrollOffset);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Sets both the label and the watched flag, then redraws every adapter row.
     */
    private void updateWatchState(boolean watch) {
        if (watch) {
            watchButton.setText("取消关注");
            watched = true;
        } else {
            watchButton.setText("+ 关注");
            watched = false;
        }
        if (adapter != null) {
            ((IAdapter) adapter).notifyDataSetChanged();
        }
    }

    private void showGroup(Group group) {
        // Without a group there is nothing to post into, so the float button is hidden and the
        // header is left untouched.
        if (group == null) {
            floatContainer.setVisibility(View.GONE);
            return;
        }

        canShowGroup = false;
        canCreatePost = false;

        GroupStatus status = group.getStatus();
        if (status != null) {
            if (status.getCanGroupShow() != null) {
                canShowGroup = status.getCanGroupShow();
            }
            if (status.getCanCreatePost() != null) {
                canCreatePost = status.getCanCreatePost();
            }
        }

        // For a live group that the user isn't allowed to view, the activity is closed and a
        // message chosen by login state is shown, and the header is never filled.
        if (deleted) {
            floatContainer.setVisibility(View.GONE);
        } else {
            floatContainer.setVisibility(View.VISIBLE);
            if (!canShowGroup) {
                getActivity().finish();
                if (isLoggedIn()) {
                    showToast("对不起!该圈子未对您开放");
                } else {
                    showToast("请先登录");
                }
                return;
            }
        }

        String domain = null;
        try {
            // The organization's domain id comes from the group, and stays null if any part of
            // that chain is missing.
            domain = group.getBelongOrg().getDomainId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (memberView != null) {
            // The member entry is hidden only when neither the fragment argument nor the group
            // supplies an organization.
            if (TextUtils.isEmpty(organizationId) && TextUtils.isEmpty(domain)) {
                memberView.setVisibility(View.GONE);
            } else {
                memberView.setVisibility(View.VISIBLE);
            }
        }

        try {
            // The default title image is loaded twice: once as is into the small group image, and
            // once as a bitmap that is blurred for the header background.
            String backgroundUrl = group.getBaseInfo().getTitleSpecImageMap().get("default");
            ImageLoaderManager.getInstance().displayImage(backgroundUrl, groupImageView);

            ImageLoaderManager.getInstance().loadBitmap(backgroundUrl, new ImageLoadCallback() {
                @Override
                public void onLoadComplete(Bitmap bitmap) {
                    Bitmap blurredBitmap = BitmapCompressor.blur(bitmap);
                    groupBgView.setImageBitmap(blurredBitmap);
                }

                @Override
                public void onLoadFailed(String errorMessage) {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            groupNameView.setText(group.getBaseInfo().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the status or a count can't be read, the previous value of the field is shown.
            postNum = group.getStatus().getPostNum();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            watchNum = group.getStatus().getWatchNum();
        } catch (Exception e) {
            e.printStackTrace();
        }

        postNumView.setText("帖子:" + postNum);
        watchNumView.setText("关注:" + watchNum);
    }


    /**
     * Toggles the post button from its current visibility and returns true when the menu is now
     * open. Opening rotates the icon 135 degrees, grows and fades the post button in and darkens a
     * clickable backdrop; closing reverses all of these.
     */
    public final boolean toggleFloatMenu() {
        boolean open;
        if (toPostView.getVisibility() == View.VISIBLE) {
            floatImageView.animate().rotation(0).setDuration(200).start();
            toPostView.setAlpha(1);
            toPostView.animate()
                    .alpha(0).scaleX(0).scaleY(0)
                    .setDuration(200).start();
            toPostView.setVisibility(View.GONE);
            floatContainer.setBackgroundResource(R.color.bg_transparent);
            floatContainer.setClickable(false);
            open = false;
        } else {
            floatImageView.animate().rotation(135).setDuration(200).start();
            toPostView.setAlpha(0);
            toPostView.animate()
                    .alpha(1).scaleX(1).scaleY(1)
                    .setDuration(200).start();
            toPostView.setVisibility(View.VISIBLE);
            floatContainer.setBackgroundResource(R.color.bg_half_transparent);
            floatContainer.setClickable(true);
            open = true;
        }
        return open;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.img_group_float) {
            toggleFloatMenu();
        } else if (i == R.id.tv_group_to_post) {
            // After the post action, whether it posts, shows the permission message or opens
            // login, the menu is toggled, which closes it because this button is visible only
            // while the menu is open.
            if (isLoggedIn()) {
                if (canCreatePost) {
                    Intent intent = new Intent(getContext(), ToPostActivity.class);
                    intent.putExtra("group_id", groupId);
                    startActivityForResult(intent, 34);
                } else {
                    showToast("对不起!您没有发帖权限");
                }
            } else {
                openLoginPage();
            }
            toggleFloatMenu();
        } else if (i == R.id.container_group_float) {
            // 触摸 toggle 菜单
            if (toPostView.getVisibility() == View.VISIBLE) {
                toggleFloatMenu();
            }
        } else if (i == R.id.tv_group_watch) {
            if (!isLoggedIn()) {
                openLoginPage();
            } else {
                // Unfollowing asks first through one dialog that is built on first use and reused
                // afterwards; its confirm button calls watchGroup with the negated watched flag,
                // which is false while the user follows the group.
                if (watched) {
                    if (unfollowDialog == null) {
                        unfollowDialog = new AlertDialog.Builder(getContext()).setMessage("确认取消关注")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        watchGroup(!watched);
                                        dialogInterface.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                    }
                    unfollowDialog.show();
                } else {
                    // Following a deleted group is refused here, while unfollowing it still goes
                    // through the dialog.
                    if (deleted) {
                        showToast("该圈子已被删除");
                    } else {
                        watchGroup(true);
                    }
                }
            }
        } else if (i == R.id.tv_group_member) {
            if (deleted) {
                showToast("该圈子已被删除");
            } else {
                // An empty name is sent when the group's organization is missing. Without an
                // organization_id argument the group's organization is the one listed.
                String orgName = "";
                String orgId = organizationId;
                try {
                    orgName = group.getBelongOrg().getDomainName();
                    if (TextUtils.isEmpty(orgId)) {
                        orgId = group.getBelongOrg().getDomainId();
                    }
                } catch (Exception e) {
                    // ignore
                }
                // The organization id and name are added to the route URI as query parameters.
                RouterHolder.Router.getInstance().navigate(AppRouteUris.MEMBERSHIP_MEMBERS_IN_ORG + "?organization_id=" + orgId + "&organization_name=" + orgName);
            }

        }
    }

    /**
     * Notified after the group query and after every successful follow change; it may be null.
     */
    OnActionListener actionListener;

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * onGroupChanged follows a successful follow or unfollow, and onGroupStateChanged reports the
     * deleted flag once the group query returns.
     */
    public interface OnActionListener {
        void onGroupChanged();

        void onGroupStateChanged(boolean deleted);
    }

    /**
     * The parameter is true to follow and false to unfollow, and the command's cancel field is set
     * to its negation. The button is disabled and a progress dialog is shown until either callback
     * runs, which blocks repeated taps.
     */
    private void watchGroup(final boolean cancel) {
        WatchGroupCommand groupCommand = new WatchGroupCommand();
        groupCommand.setUserId(loadUser().getId());
        groupCommand.setTargetGroupId(groupId);
        groupCommand.setCancel(!cancel);
        watchButton.setEnabled(false);
        showDialog("正在加载,请稍后");
        PostEngine.requestObject(GroupUrls.watchUrl, groupCommand, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // The count changes only by one locally: for example, 10 followers and a
                // successful follow show "关注:11" without querying the group again.
                if (cancel) {
                    showToast("关注成功");
                    watchNum ++;
                } else {
                    showToast("成功取消关注");
                    watchNum --;
                }
                watchNumView.setText("关注:" + watchNum);
                updateWatchState(cancel);
                watchButton.setEnabled(true);
                if (actionListener != null) {
                    actionListener.onGroupChanged();
                }

                dismissDialog();
                // Already set by updateWatchState above; the same value is stored again.
                watched = cancel;
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                if (cancel) {
                    showToast("关注失败");
                } else {
                    showToast("取消关注失败");
                }
                // On failure the button is reset to the current state, and the count is left
                // unchanged.
                updateWatchState(watched);
                watchButton.setEnabled(true);
                dismissDialog();
            }
        });
    }
}
