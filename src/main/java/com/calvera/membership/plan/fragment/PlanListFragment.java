/*
 * Shows a paged list of work plans filtered by organization, year and status. On view creation the
 * year defaults to the current calendar year, and "/work_plan/condition/query" supplies the choice
 * lists, which are kept both as entity lists and as parallel name arrays. Filter buttons open
 * FilterListActivity with request codes 17, 18 and 407; a changed choice updates its index and
 * label and triggers refresh, and buildQuery turns the indices into a WorkPlanQO for
 * "/work_plan/query". Tapping a row opens PlanDetailActivity with request code 19, and the plan it
 * returns replaces that row in place.
 */
package com.calvera.membership.plan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.common.activity.FilterListActivity;
import com.calvera.membership.R;
import com.calvera.membership.plan.adapter.PlanListAdapter;
import com.calvera.membership.plan.model.entity.StatusDTO;
import com.calvera.membership.plan.model.entity.WorkPlanQueryCondition;
import com.calvera.membership.plan.model.entity.WorkPlanVO;
import com.calvera.membership.plan.model.qo.WorkPlanQO;
import com.calvera.membership.plan.ui.PlanDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanListFragment extends BaseDataPageViewFragment {

    private String selectedUnitName;

    private TextView unitView;

    private TextView yearView;

    private TextView stateView;

    /**
     * Index into both stateNames and statusList; 0 adds no status filter in buildQuery.
     */
    private int stateIndex = 0;

    /**
     * Index into yearNames and years; kept in step with selectedYear.
     */
    int yearIndex = 0;

    /**
     * Index into unitNames and organizations; 0 adds no organization filter, so whatever sits at
     * position 0 acts as the unfiltered choice.
     */
    private int unitIndex = 0;

    /**
     * These arrays stay empty until the condition query succeeds, so a filter opened before then
     * lists nothing.
     */
    String[] unitNames = new String[0];

    String[] yearNames = new String[0];

    String[] stateNames = new String[0];

    List<Organization> organizations;

    /**
     * Stays null until the condition query sets it; the year result handler reads it.
     */
    List<Integer> years;

    List<StatusDTO> statusList;

    /**
     * Always sent as the year filter, unlike unit and state, which can be left unset.
     */
    int selectedYear;

    private PlanListAdapter planAdapter;

    /**
     * Position of the row last opened in detail; the request-19 result replaces the item at this
     * position.
     */
    private int clickedPosition = 0;

    @Override
    protected final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.member_fragment_plan_list, null);

        unitView = (TextView) view.findViewById(R.id.member_tv_list_filter_unit);
        yearView = (TextView) view.findViewById(R.id.member_tv_list_filter_year);
        stateView = (TextView) view.findViewById(R.id.member_tv_list_filter_state);

        // 展开单位名称列表
        view.findViewById(R.id.member_btn_list_filter_unit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each filter passes its current index so the chooser can show it; the request
                // code tells onActivityResult which filter answered.
                FilterListActivity.startForResult(PlanListFragment.this, unitNames, unitIndex, 17);
            }
        });

        // 展开年份列表
        view.findViewById(R.id.member_btn_list_filter_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterListActivity.startForResult(PlanListFragment.this, yearNames, yearIndex, 18);
            }
        });

        // 展开状态列表
        view.findViewById(R.id.member_btn_list_filter_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterListActivity.startForResult(PlanListFragment.this, stateNames, stateIndex, 407);
            }
        });

        // 初始化展示控件及变量
        Calendar calendar = Calendar.getInstance();
        // Year filter starts at the current calendar year, before the condition query has returned
        // any year list.
        selectedYear = calendar.get(Calendar.YEAR);
        yearView.setText(selectedYear + "年");

        // 请求条件查询
        PostEngine.requestObject("/work_plan/condition/query", new WorkPlanQO(), new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO response) {
                try {
                    WorkPlanQueryCondition wpqc = response.getObject(WorkPlanQueryCondition.class);
                    // A null response throws here; the filter lists are then not built.
                    organizations = wpqc.getOrganizations();
                    years = wpqc.getYears();
                    statusList = wpqc.getStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                //可选单位列表
                List<String> units = new ArrayList<>();
                for (Organization organization : organizations) {
                    units.add(organization.getName());
                }
                // unitNames[i] is the name of organizations.get(i); buildQuery relies on this same
                // ordering to map an index to an id.
                unitNames = units.toArray(new String[units.size()]);
                //可选状态
                List<String> statusl = new ArrayList<>();
                for (StatusDTO status : statusList) {
                    statusl.add(status.getName());
                }
                // Same parallel order as statusList, so stateIndex maps to the right status id.
                stateNames = statusl.toArray(new String[statusl.size()]);
                //可选年份列表
                List<String> yearl = new ArrayList<>();
                yearIndex = 0;
                // Example: a list of three ascending years whose last is the current year gives
                // two smaller years, so yearIndex ends at 2.
                for (Integer y : years) {
                    yearl.add(String.valueOf(y));
                    // Counts earlier years so yearIndex points at the current year in an ascending
                    // list; it is reset before counting.
                    if (y < selectedYear) {
                        yearIndex++;
                    }
                }
                yearNames = yearl.toArray(new String[yearl.size()]);
            }

            @Override
            public void onFailed(JSONResultO response) {
                // The server's message is shown and the filter arrays stay as they were.
                showToast(response.getMessage());
            }
        });

        return view;
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // Created once and reused, so planAdapter also serves the detail-result replacement.
        if (planAdapter == null) {
            planAdapter = new PlanListAdapter(getContext());
        }
        return planAdapter;
    }

    @Override
    protected final List<WorkPlanVO> parsePage(PaginationO page) {
        // Each page's list is read as WorkPlanVO, the type PlanListAdapter and onItemClick cast
        // to.
        return page.getList(WorkPlanVO.class);
    }

    @Override
    protected final String getUrl() {
        return "/work_plan/query";
    }

    @Override
    protected final BaseQO buildQuery(String keyword) {
        WorkPlanQO query = new WorkPlanQO();
        // Asks for a paginated result, which the paged base class reads through parsePage.
        query.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        query.setYear(selectedYear);

        if (unitIndex != 0) {
            String organId = null;
            try {
                // A failed lookup is caught, leaving organId null, and null is still set as the
                // organization id.
                organId = organizations.get(unitIndex).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            query.setOrganizationId(organId);
        }
        if (stateIndex != 0) {
            String statusId = null;
            try {
                // Same as for the unit: a failed lookup leaves statusId null, and that null is set
                // on the query.
                statusId = statusList.get(stateIndex).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            query.setStatus(statusId);
        }
        return query;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 19 is the detail screen; every other code with OK and data is treated as a filter
        // choice. A missing "selected_position" extra reads as 0, the unfiltered choice.
        if (requestCode != 19 && resultCode == Activity.RESULT_OK && data != null) {
            int selectedIndex = data.getIntExtra("selected_position", 0);
            switch (requestCode) {
                // 单位名称返回
                case 17:
                    // Choosing the current entry again does nothing, which avoids a needless
                    // reload.
                    if (unitIndex != selectedIndex) {
                        unitIndex = selectedIndex;
                        selectedUnitName = unitNames[unitIndex];
                        unitView.setText(selectedUnitName);
                        refresh();
                    }
                    break;
                // 年份返回
                case 18:
                    if (yearIndex != selectedIndex) {
                        yearIndex = selectedIndex;
                        // The year is read from the years list at the chosen index, matching
                        // yearNames, which was built from it in the same order.
                        selectedYear = years.get(yearIndex);
                        yearView.setText(selectedYear + "年");
                        refresh();
                    }
                    break;
                // 状态返回
                case 407:
                    if (stateIndex != selectedIndex) {
                        stateIndex = selectedIndex;
                        selectedStateName = stateNames[stateIndex];
                        stateView.setText(selectedStateName);
                        refresh();
                    }
                    break;
            }
        } else if (requestCode == 19 && resultCode == Activity.RESULT_OK && data != null) {
            WorkPlanVO workPlan = null;
            try {
                // If parsing fails, workPlan stays null and that null is still passed to
                // replaceItem.
                workPlan = JsonUtils.fromJson(data.getStringExtra("plan"), WorkPlanVO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replaces only the row last opened, so the list shows detail-screen edits without a
            // full reload.
            planAdapter.replaceItem(clickedPosition, workPlan);
        }
    }

    /**
     * Label of the chosen status, set when a new status is picked.
     */
    private String selectedStateName;

    @Override
    protected final void onItemClick(int position, Object data) {
        WorkPlanVO workPlanVO = (WorkPlanVO) data;
        clickedPosition = position;

        Intent intent = new Intent(getActivity(), PlanDetailActivity.class);
        // Only the plan's id goes to the detail screen; the full plan comes back as JSON under
        // "plan".
        intent.putExtra("plan_id", workPlanVO.getId());
        startActivityForResult(intent, 19);
    }
}
