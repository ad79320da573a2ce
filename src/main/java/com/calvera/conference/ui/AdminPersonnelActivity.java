/*
 * Management hub for one conference. It parses the conference from the "conference_data" JSON
 * extra and shows its title, sponsor and date range in a list header. It then fills a three-column
 * grid of menu entries chosen by whether the logged-in user is the conference admin or one of its
 * managers. Tapping an entry opens the target screen with the extras that screen needs. Two
 * requests run on start and again after some results: one fills the applied, signed and absent
 * counts in the header, the other puts the pending-review count as a badge on the first menu
 * entry.
 */
package com.calvera.conference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.dto.ConferenceTotalAndHaveSignedInAndLossNumberDTO;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.model.entity.ConferenceManager;
import com.calvera.conference.model.qo.ConferenceApplyRecordQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.repository.ConferenceRepository;
import com.calvera.conference.data.api.ApplyEditFirstContract;
import com.calvera.conference.ui.holder.MenuItem2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 会议管理员的管理功能入口
 */
public class AdminPersonnelActivity extends BaseMedicalWorkerActivity implements View.OnClickListener {

    /**
     * Header views for the conference title, sponsor and date range, set by showConference.
     */
    TextView conferenceTitleText, unitView, startDateView;

    IRecyclerView recyclerView;

    /**
     * Stays null or empty when the extra cannot be parsed, and onCreate then closes the screen.
     */
    String conferenceId;

    /**
     * Parsed from the intent, and replaced when the sign-time screen returns an updated conference
     * under request 110.
     */
    Conference conference;

    /**
     * 菜单列表适配器
     */
    IAdapter<MenuItem2> menuAdapter;

    /**
     * 列表头View
     */
    private View headerView;
    /**
     * Header count views, written only by CountObserver on the main thread.
     */
    private TextView applyCountView;
    private TextView signCountView;
    private TextView absentCountView;

    private ConferenceRepository conferenceStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen is one IRecyclerView. The details-and-counts layout is added as its
        // header, so it scrolls together with the menu grid.
        recyclerView = new IRecyclerView(this);
        setContentView(recyclerView);
        headerView = View.inflate(this, R.layout.activity_admin_personnel, null);
        recyclerView.addHeadView(headerView);

        showBackIcon();
        setTitle("会议管理");

        // Any parse failure, including a missing extra, is swallowed and leaves conferenceId null,
        // so the emptiness check below closes the screen.
        try {
            //解析数据
            String dataStr = getIntent().getStringExtra("conference_data");
            conference = JsonUtils.fromJson(dataStr, Conference.class);
            conferenceId = conference.getId();
        } catch (Exception e) {
            //no log
        }

        if (TextUtils.isEmpty(conferenceId)) {
            ToastUtils.showToast(this, "未获取到会议信息！");
            finish();
        } else {
            //初始化视图
            applyCountView = (TextView) headerView.findViewById(R.id.conf_apply_member_count);
            signCountView = (TextView) headerView.findViewById(R.id.conf_sign_member_count);
            absentCountView = (TextView) headerView.findViewById(R.id.conf_absent_member_count);
            conferenceTitleText = (TextView) headerView.findViewById(R.id.tv_conference_title);
            unitView = (TextView) headerView.findViewById(R.id.tv_conference_unit);
            startDateView = (TextView) headerView.findViewById(R.id.tv_conference_start_date);

            //设置布局方向
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            // Three columns. Load-more and pull-to-refresh are turned off because the menu is a
            // fixed list that is built once.
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setEnableLoadMore(false);
            recyclerView.setEnableRefresh(false);
            recyclerView.setAdapter(getMenuAdapter());
            //点击事件
            recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
                private Class targetActivity;

                @Override
                public void onItemBind(RecyclerView.Adapter adapter, int position) {
                    try {
                        MenuItem2 item = menuAdapter.getItem(position);
                        targetActivity = item.targetClass;
                    } catch (Exception e) {
                        //no log
                    }
                    // The menu entry's targetClass decides both the screen to open and which
                    // extras and request code it gets.
                    Intent intent = new Intent();
                    intent.setClass(AdminPersonnelActivity.this, targetActivity);
                    //跳转不同页面，参数需要不同
                    if (ConferenceCheckWaitActivity.class.equals(targetActivity)) {
                        // Request code 10 is used by screens whose changes can alter the counts.
                        // When they return RESULT_OK, onActivityResult reloads the header counts
                        // and the pending badge.
                        intent.putExtra("conference_id", conferenceId);
                        startActivityForResult(intent, 10);
                    } else if (ConferenceCheckApprovedActivity.class.equals(targetActivity)) {
                        intent.putExtra("conference_id", conferenceId);
                        startActivity(intent);
                    } else if (ConferenceCheckRejectedActivity.class.equals(targetActivity)) {
                        intent.putExtra("conference_id", conferenceId);
                        startActivity(intent);
                    } else if (ConferenceSignRecordActivity.class.equals(targetActivity)) {
                        intent.putExtra("conference_id", conferenceId);
                        startActivity(intent);
                    } else if (ConfManageApplyActivity.class.equals(targetActivity)) {
                        intent.putExtra("conference_id", conferenceId);
                        startActivityForResult(intent, 10);
                    } else if (ManagerSignTimeActivity.class.equals(targetActivity)) {
                        // The sign-time screen gets the whole conference as JSON under request
                        // 110, and onActivityResult reads an updated conference back from the same
                        // extra key.
                        String data = JsonUtils.toJson(conference);
                        intent.putExtra("conference_data", data);
                        startActivityForResult(intent, 110);
                    } else if (ScanQRCodeActivity.class.equals(targetActivity)) {
                        intent.putExtra("conference_id", conferenceId);
                        // The scan screen also gets the conference title, read from baseInfo.
                        intent.putExtra("conference_title", conference.getBaseInfo().getTitle());
                        startActivityForResult(intent, 10);
                    } else if (LiveControlActivity.class.equals(targetActivity)) {
                        // Live control uses different extra keys. Request 37121 lets
                        // onActivityResult update the live entry from the returned
                        // "scope_live_status" value.
                        intent.putExtra("DATA_ID", conferenceId);
                        intent.putExtra("DATA_SCOPE", "scope_live_status");
                        startActivityForResult(intent, 37121);
                    } else {
                        // Any other target, such as result or staff management, gets only the
                        // conference id and returns no result.
                        intent.putExtra("conference_id", conferenceId);
                        startActivity(intent);
                    }
                }
            });

            //设置可显示的菜单
            String userId = user.getId();
            //判断当前用户是否为管理员
            boolean isAdmin = false;
            try {
                isAdmin = TextUtils.equals(userId, conference.getAdminInfo().getUserId());
            } catch (Exception e) {
                //no log
            }
            //判断当前用户是否为工作人员
            boolean isWorker = false;
            try {
                List<ConferenceManager> conferenceManagers = conference.getManagers();
                // Stops at the first manager whose user id matches the logged-in user.
                for (int i = 0; i < conferenceManagers.size(); ++i) {
                    ConferenceManager cm = conferenceManagers.get(i);
                    if (TextUtils.equals(cm.getUserId(), userId)) {
                        isWorker = true;
                        break;
                    }
                }
            } catch (Exception e) {
                //no log
            }
            //判断当前用户是管理员还是会议工作人员
            List<MenuItem2> menuItems = new ArrayList<>();
            // Admin is checked first, so an admin who is also a manager gets the full admin menu.
            // With an empty user id or neither role, the list stays empty and the grid shows no
            // entries.
            if (!TextUtils.isEmpty(userId) && isAdmin) {
                menuItems.add(createMenuItem("待审核名单", R.drawable.ic_conf_check_wait, "", -1, ConferenceCheckWaitActivity.class));
                menuItems.add(createMenuItem("已通过名单", R.drawable.ic_conf_check_approved, "", -1, ConferenceCheckApprovedActivity.class));
                menuItems.add(createMenuItem("未通过名单", R.drawable.ic_conf_check_rejected, "", -1, ConferenceCheckRejectedActivity.class));
                menuItems.add(createMenuItem("扫描签到", R.drawable.ic_conf_sign_scan, "", -1, ScanQRCodeActivity.class));
                menuItems.add(createMenuItem("签到记录", R.drawable.ic_conf_sign_record, "", -1, ConferenceSignRecordActivity.class));
                menuItems.add(createMenuItem("签到设置", R.drawable.ic_conf_sign_setting, "", -1, ManagerSignTimeActivity.class));
                menuItems.add(createMenuItem("会议结果管理", R.drawable.ic_conf_result, "", -1, ConfResultMangeActivity.class));
                menuItems.add(createMenuItem("工作人员管理", R.drawable.ic_conf_worker_manager, "", -1, ConfManageAssistantActivity.class));
                // The live entry appears only for live conferences. Its summary text and badge
                // background come from the current live status.
                if (conference.getBaseInfo().getLive()) {
                    menuItems.add(createMenuItem("直播管理", R.drawable.ic_conf_live_control, liveStatusText(conference.getBaseInfo().getLiveStatus()), liveStatusIcon(conference.getBaseInfo().getLiveStatus()), LiveControlActivity.class));
                }
            } else if (!TextUtils.isEmpty(userId) && isWorker) {
                menuItems.add(createMenuItem("待审核名单", R.drawable.ic_conf_check_wait, "", -1, ConferenceCheckWaitActivity.class));
                menuItems.add(createMenuItem("已通过名单", R.drawable.ic_conf_check_approved, "", -1, ConferenceCheckApprovedActivity.class));
                menuItems.add(createMenuItem("未通过名单", R.drawable.ic_conf_check_rejected, "", -1, ConferenceCheckRejectedActivity.class));
                menuItems.add(createMenuItem("扫描签到", R.drawable.ic_conf_sign_scan, "", -1, ScanQRCodeActivity.class));
                menuItems.add(createMenuItem("签到记录", R.drawable.ic_conf_sign_record, "", -1, ConferenceSignRecordActivity.class));
                // 结果
                menuItems.add(createMenuItem("会议结果管理", R.drawable.ic_conf_result, "", -1, ConfResultMangeActivity.class));
            }
            // Both role menus put the pending-review entry first, and loadPendingReviewCount relies on that by
            // writing its badge to position 0.
            getMenuAdapter().setItems(menuItems);

            conferenceStore = new ConferenceRepository();

            //获取会议人数统计
            loadHeaderCounts();

            //初始化数据
            showConference(conference);

            //获取待审核人数
            loadPendingReviewCount();

        }
    }

    /**
     * 初始化数据
     *
     * @param conference conference
     */
    private void showConference(Conference conference) {

        // Fills the header from baseInfo. It is called on start and again after the sign-time
        // screen returns new data.
        String text;
        text = conference.getBaseInfo().getTitle();
        conferenceTitleText.setText(text);
        text = conference.getBaseInfo().getSponsor();
        unitView.setText(text);
        Date start = conference.getBaseInfo().getBeginDate();
        Date end = conference.getBaseInfo().getEndDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Begin and end dates are each formatted as yyyy.MM.dd and joined with a hyphen into one
        // range string.
        text = sdf.format(start) + "-" + sdf.format(end);
        startDateView.setText(text);

    }

    /**
     * 获取会议申请数据
     */
    private void loadHeaderCounts() {
        // Posts the conference id to the count endpoint and maps the response with
        // ConferenceCountMapper. The result is delivered to CountObserver on the main thread so it
        // can set the header text views.
        CountObserver observer = new CountObserver();
        ConferenceApplyRecordQO reqBody = new ConferenceApplyRecordQO();
        reqBody.setConferenceId(conferenceId);
        PostEngine.getNetPOSTResultObservable(ConferenceUrls.applyTotalStatsPath, reqBody)
                .map(new ApplyEditFirstContract.SignCountMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 创建菜单项
     *
     * @param title   标题
     * @param iconId  图标
     * @param summary 摘要
     */
    private static MenuItem2 createMenuItem(String title, int iconId, String summary, int iconRes, Class targetClass) {
        // iconId becomes the entry's id, which the adapter shows as the menu image. iconRes is the
        // badge background, and any negative value, such as the -1 passed by every fixed entry,
        // falls back to bg_red_circle_text.
        MenuItem2 menuItem = new MenuItem2();
        menuItem.id = iconId;
        menuItem.title = title;
        menuItem.summary = summary;
        menuItem.targetClass = targetClass;
        if (iconRes < 0) {
            menuItem.iconRes = R.drawable.bg_red_circle_text;
        } else {
            menuItem.iconRes = iconRes;
        }
        return menuItem;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The live entry is found by its title, then its summary and badge are rebuilt from the
        // returned status string and only that row is updated.
        if (requestCode == 37121) {
            if (resultCode == RESULT_OK) {
                String scope = data.getStringExtra("scope_live_status");
                List<MenuItem2> menuItems = menuAdapter.items;
                for (int i = 0; i < menuItems.size(); i++) {
                    MenuItem2 menuItem = menuItems.get(i);
                    if (menuItem.title.equals("直播管理")) {
                        menuItem.summary = liveStatusText(scope);
                        menuItem.iconRes = liveStatusIcon(scope);
                        menuAdapter.replaceItem(i, menuItem);
                        break;
                    }
                }
            }
        } else if (requestCode == 10) {
            // A RESULT_OK from a request-10 screen reloads both the header counts and the
            // pending-review badge.
            if (resultCode == RESULT_OK) {
                //刷新数据
                loadHeaderCounts();
                loadPendingReviewCount();
            }
        } else if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                // If parsing the returned JSON throws, the previous conference is kept and shown
                // again.
                try {
                    //解析数据
                    String dataStr = data.getStringExtra("conference_data");
                    this.conference = JsonUtils.fromJson(dataStr, Conference.class);
                } catch (Exception e) {
                    //no log
                }

                //刷新数据
                showConference(conference);
            }
        }
    }

    /**
     * 获取菜单项适配器
     */
    @NonNull
    private IAdapter<MenuItem2> getMenuAdapter() {
        // Created once and cached, so setAdapter, setDataList and the later badge updates all work
        // on the same instance.
        if (menuAdapter != null) {
            return menuAdapter;
        }
        menuAdapter = new IAdapter<MenuItem2>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(AdminPersonnelActivity.this, null, R.layout.item_mange_menu);
            }

            private MenuItem2 item;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IViewHolder mHolder = (IViewHolder) holder;
                ImageView img_apply = (ImageView) mHolder.findView(R.id.img_apply);
                TextView num = (TextView) mHolder.findView(R.id.tv_num);
                TextView tv_title = (TextView) mHolder.findView(R.id.tv_title);
                ViewGroup.LayoutParams params = mHolder.itemView.getLayoutParams();

                if (params == null) {
                    params = new ViewGroup.LayoutParams(-1, -2);
                }
                // Each cell is made square at a third of the screen width; a 1080 px wide screen
                // gives 360 by 360 px cells.
                params.width = DisplayState.screenWidth / 3;
                params.height = DisplayState.screenWidth / 3;
                mHolder.itemView.setLayoutParams(params);

                // id holds the drawable passed as iconId to createMenuItem. It stays 0 when
                // getItem throws, and then the error image is shown.
                int id = 0;
                try {
                    item = getItem(position);
                    id = item.id;
                } catch (Exception e) {
                    //no log
                }
                if (id == 0) {
                    img_apply.setImageResource(R.drawable.ic_default_image_error);
                } else {
                    img_apply.setImageResource(id);
                }
                String title = null;
                try {
                    title = item.title;
                } catch (Exception e) {
                    //no log
                }
                tv_title.setText(title);
                String summary = item.summary;
                num.setBackgroundResource(item.iconRes);
                // A non-empty summary is shown as a badge drawn on iconRes. An empty one hides the
                // badge, and this is how a pending count of zero clears it.
                if (!StringUtils.isEmpty(summary)) {
                    num.setVisibility(View.VISIBLE);
                    num.setText(summary);
                } else {
                    num.setVisibility(View.GONE);
                }
            }
        };
        return menuAdapter;
    }

    /**
     * 显示报名、签到和缺席人数
     */
    private final class CountObserver extends BaseDataObserver<ConferenceTotalAndHaveSignedInAndLossNumberDTO> {
        @Override
        protected void onDataError(DataException de) {
            // A data error is shown only as a toast, and the count views keep their earlier text.
            ToastUtils.showToast(AdminPersonnelActivity.this, de.getMsg());
        }

        @Override
        public void onNext(ConferenceTotalAndHaveSignedInAndLossNumberDTO item) {
            if (item != null) {
                // Negative totals and signed counts show as 0. A loss number of exactly -1 shows
                // "统计中", and any other loss value is shown as is, for example -1 total gives "0".
                applyCountView.setText(String.valueOf((item.getTotalNumber() >= 0) ? item.getTotalNumber() : 0));
                signCountView.setText(String.valueOf((item.getHaveSignedInNumber() >= 0) ? item.getHaveSignedInNumber() : 0));
                absentCountView.setText(item.getLossNumber() == -1 ? "统计中" : String.valueOf(item.getLossNumber()));
            }
        }
    }

    private void loadPendingReviewCount() {
        // Asks for the number of applications in "wait" status for this conference, using the
        // count result type. The number is written into the first menu entry's summary.
        if (!TextUtils.isEmpty(conferenceId)) {
            ConferenceApplyRecordQO reqBody = new ConferenceApplyRecordQO();
            reqBody.setResultType(BaseQO.RESULT_TYPE_COUNT);
            ConferenceQO conferenceQO = new ConferenceQO();
            conferenceQO.setId(conferenceId);
            reqBody.setStatus("wait");
            reqBody.setConferenceQO(conferenceQO);
            String url = ConferenceUrls.conferencePath;
            url += ConferenceUrls.applyQueryPath;
            PostEngine.requestObject(url, reqBody, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO res) {
                    try {
                        Integer count = res.getObject(Integer.class);
                        MenuItem2 menuItem;
                        menuItem = menuAdapter.getItem(0);
                        // For example, 3 pending shows "3" on the pending-review entry and 0
                        // clears the badge. A null count or an empty menu throws inside the try
                        // and leaves the badge as it was.
                        if (count > 0) {
                            //更新菜单badge
                            menuItem.summary = String.valueOf(count);
                            menuAdapter.replaceItem(0, menuItem);
                        } else {
                            menuItem.summary = "";
                            menuAdapter.replaceItem(0, menuItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(JSONResultO res) {
                    // A failed request shows the server message and leaves the badge unchanged.
                    ToastUtils.showToast(AdminPersonnelActivity.this, res.getMessage());
                }
            });
        }
    }

    private static String liveStatusText(String liveStatus) {
        // Maps a live status to its label. Any value other than "start", "pause" or "end" shows
        // "待开始".
        switch (liveStatus) {
            case "start":
                return "播放中";
            case "pause":
                return "暂停中";
            case "end":
                return "已结束";
            default:
                return "待开始";
        }
    }

    @DrawableRes
    private static int liveStatusIcon(String liveStatus) {
        // Only "start" gets the accent badge background. Every other status uses the grey one.
        switch (liveStatus) {
            case "start":
                return R.drawable.conf_tip_circle_accent_9;
            default:
                return R.drawable.conf_tip_circle_grey_9;
        }
    }
}
