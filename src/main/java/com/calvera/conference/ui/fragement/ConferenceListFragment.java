/*
 * Shows a paged list of conferences that can be narrowed by administrative office, credit type and
 * conference status, each chosen on a separate screen opened for a result. onActivityResult turns
 * each returned choice into a filter field, updates the matching label and calls refresh().
 * buildQuery then reads those fields, the search text and the "conference_type" argument to build
 * the ConferenceQO handed back to the base class, which sends it to getUrl(). Tapping a row opens
 * ConferenceDetailActivity with that conference's id.
 */
package com.calvera.conference.ui.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.qo.AdministrativeOfficeQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.common.activity.TextListSelectorActivity;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.ui.ConferenceDetailActivity;
import com.calvera.conference.ui.adapter.ConferenceListAdapter;
import mrouter.RouterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议列表
 */
public class ConferenceListFragment extends BaseDataPageViewFragment {

    /**
     * Labels for the current filter choices; the score and state labels are also sent to the
     * selector as the preselected text.
     */
    private TextView officeFilterView, scoreFilterView, stateFilterView;
    /**
     * Set from the office screen's result. Only childOffice narrows the query; parentOffice is
     * kept so it can be handed back when the office screen is reopened.
     */
    private AdministrativeOffice childOffice, parentOffice;
    /**
     * Option texts shown by the selector. Their order matters because onActivityResult maps the
     * returned position by index to a filter code.
     */
    private List<String> scoreOptions, stateOptions;
    /**
     * Filter codes put into the query; null means no status filter.
     */
    private String conferenceStatus;
    /**
     * Credit-type code for the query; null means no credit-type filter.
     */
    private String scoreType;
    /**
     * Read from the "conference_type" argument; only the value "live" changes the query, by
     * restricting it to live conferences.
     */
    private String conferenceType;

    @Override
    protected void onItemClick(int position, Object data) {
        // Rows are cast to Conference, so the adapter must hold Conference items.
        openConferenceDetail((Conference) data);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        return new ConferenceListAdapter(context);
    }

    @Override
    protected final View createView(LayoutInflater inflater) {
        // Inflated without a parent; the base class attaches the returned view.
        View parentView = inflater.inflate(R.layout.fragment_conf_list_main, null);

        //控件
        officeFilterView = (TextView) parentView.findViewById(R.id.tv_conf_list_filter_office);
        scoreFilterView = (TextView) parentView.findViewById(R.id.tv_conf_list_filter_score);
        stateFilterView = (TextView) parentView.findViewById(R.id.tv_conf_list_filter_state);
        // The three filter buttons share this fragment as listener and are told apart by id in
        // onClick.
        parentView.findViewById(R.id.btn_conf_list_filter_office).setOnClickListener(this);
        parentView.findViewById(R.id.btn_conf_list_filter_score).setOnClickListener(this);
        parentView.findViewById(R.id.btn_conf_list_filter_state).setOnClickListener(this);
        parentView.findViewById(R.id.conf_list_filter_container).setVisibility(View.VISIBLE);

        return parentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built in onAttach so both lists exist before any click or result. The score list's five
        // entries match switch positions 0–4 and the state list's six entries match 0–5; entry 0
        // of each clears its filter.
        scoreOptions = new ArrayList<>();
        scoreOptions.add("");
        scoreOptions.add("");
        scoreOptions.add("");
        scoreOptions.add("二类学分(区县项目)");
        scoreOptions.add("二类学分(单位自管项目)");

        stateOptions = new ArrayList<>();
        stateOptions.add("");
        stateOptions.add("");
        stateOptions.add("");
        stateOptions.add("");
        stateOptions.add("");
        stateOptions.add("");

        // With no arguments conferenceType stays null and all conferences are queried.
        Bundle args = getArguments();
        if (args != null) {
            conferenceType = args.getString("conference_type");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the office screen opened with request code 102; both offices come back as JSON
        // extras.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // If parsing throws, any field not yet assigned keeps its earlier value, so a failed
            // result leaves the previous office filter in place.
            try {
                childOffice = JsonUtils.fromJson(data.getStringExtra("office_child"), AdministrativeOffice.class);
                parentOffice = JsonUtils.fromJson(data.getStringExtra("office_parent"), AdministrativeOffice.class);
            } catch (Exception e) {
            }
            // The label changes only when a child office exists.
            if (childOffice != null) {
                officeFilterView.setText(childOffice.getName());
            }
            // Reloads the list so buildQuery picks up the new office.
            refresh();
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            int position = 0;
            String text;
            try {
                // A missing extra yields -1, so get(-1) throws, text becomes empty and the default
                // branch clears the filter. Example: position 3 takes its label from
                // scoreOptions.get(3) and sets scoreType to "twoCounty".
                position = data.getIntExtra("selected_position", -1);    //position必须是顺序的。
                text = scoreOptions.get(position);
            } catch (Exception e) {
                text = "";
            }
            // Position 0 clears the filter and blanks the label even though the list has text for
            // it.
            switch (position) {
                case 0:
                    scoreType = null;
                    text = "";
                    break;
                case 1:
                    scoreType = "one";
                    break;
                case 2:
                    scoreType = "two";
                    break;
                case 3:
                    scoreType = "twoCounty";
                    break;
                case 4:
                    scoreType = "twoSelfManage";
                    break;
                default:
                    text = "";
                    scoreType = null;
                    break;
            }
            scoreFilterView.setText(text);
            refresh();
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            int position = 0;
            String text;
            try {
                // Same fallback as the score result: -1 leads to an empty label and no status
                // filter. Example: position 5 sets conferenceStatus to "conference_end".
                position = data.getIntExtra("selected_position", -1);    //position必须是顺序的。
                text = stateOptions.get(position);
            } catch (Exception e) {
                text = "";
            }
            switch (position) {
                case 0:
                    conferenceStatus = null;
                    text = "";
                    break;
                case 1:
                    conferenceStatus = "apply_not_start";
                    break;
                case 2:
                    conferenceStatus = "apply_start";
                    break;
                case 3:
                    conferenceStatus = "apply_end";
                    break;
                case 4:
                    conferenceStatus = "conference_start";
                    break;
                case 5:
                    conferenceStatus = "conference_end";
                    break;
                default:
                    text = "";
                    conferenceStatus = null;
                    break;
            }
            stateFilterView.setText(text);
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // The office screen is opened through the router with the current offices as JSON so it
        // can show the present choice; its result arrives under request code 102.
        if (id == R.id.btn_conf_list_filter_office) {
            Intent intent = new Intent();
            intent.putExtra("office_child", JsonUtils.toJson(childOffice));
            intent.putExtra("office_parent", JsonUtils.toJson(parentOffice));
            RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.DOCTOR_FILTER_OFFICE, 102, intent);
        } else if (id == R.id.btn_conf_list_filter_score) {
            // The selector receives the full option list as JSON and the label's current text; its
            // result arrives under request code 103.
            Intent intent = new Intent(getContext(), TextListSelectorActivity.class);
            intent.putExtra("text_list", JsonUtils.toJson(scoreOptions));
            intent.putExtra("selected_text", scoreFilterView.getText());
            startActivityForResult(intent, 103);
        } else if (id == R.id.btn_conf_list_filter_state) {
            // The status selector works the same way, answering under request code 104.
            Intent intent = new Intent(getContext(), TextListSelectorActivity.class);
            intent.putExtra("selected_text", stateFilterView.getText());
            intent.putExtra("text_list", JsonUtils.toJson(stateOptions));
            startActivityForResult(intent, 104);
        }
    }

    /**
     * 打开会议详情
     */
    protected void openConferenceDetail(Conference conference) {
        Intent intent = new Intent();
        intent.putExtra("conference_id", conference.getId());
        intent.setClass(context, ConferenceDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected final String getUrl() {
        return ConferenceUrls.conferenceQueryPath;
    }

    @Override
    protected BaseQO buildQuery(String filter) {
        // Every query asks for pages of 10 with images and join status fetched, and orders by both
        // sort value and creation date descending.
        ConferenceQO conferenceQO = new ConferenceQO();
        conferenceQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        conferenceQO.setPageSize(10);
        conferenceQO.setFetchImages(true);
        conferenceQO.setOrderBySort(BaseQO.ORDER_DESC);
        conferenceQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        conferenceQO.setFetchJoinStatus(true);

        if (TextUtils.equals(conferenceType, "live")) {
            conferenceQO.setLive(true);
        }

        // Limits the fields returned for each conference to those listed.
        conferenceQO.setProjectionProperties(new String[]{
                "", "baseInfo.title", "baseInfo.score", "baseInfo.scoreType",
                "baseInfo.beginDate", "baseInfo.endDate", "baseInfo.address", "baseInfo.createDate", "baseInfo.sponsor",
                "baseInfo.liveStatus", "baseInfo.live"
        });

        // Search text matches titles with a like comparison; empty text adds no title condition.
        if (!TextUtils.isEmpty(filter)) {
            conferenceQO.setTitle(filter);
            conferenceQO.setTitleLike(true);
        }

        if (!TextUtils.isEmpty(conferenceStatus)) {
            conferenceQO.setConferenceStatus(conferenceStatus);
        }
        if (!TextUtils.isEmpty(scoreType)) {
            conferenceQO.setScoreType(scoreType);
        }
        // childOffice may be null; the resulting exception is caught and treated as no office
        // filter.
        try {
            filter = childOffice.getId();
        } catch (Exception ee) {
            filter = null;
        }
        // Only the child office id is sent; parentOffice never enters the query.
        if (!TextUtils.isEmpty(filter)) {
            AdministrativeOfficeQO qo = new AdministrativeOfficeQO();
            qo.setId(childOffice.getId());
            conferenceQO.setAdministrativeOfficeQO(qo);
        }
        return conferenceQO;
    }

    @Override
    protected final List<Conference> parsePage(PaginationO page) {
        return page.getList(Conference.class);
    }

}
