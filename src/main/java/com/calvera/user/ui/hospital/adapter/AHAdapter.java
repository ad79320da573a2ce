/*
 * Binds a two-level area-to-hospital picker in which each row is an AreaGroup header with a nested
 * IRecyclerView, and only the row at selectedPosition shows its nested list. A row whose group has
 * sub-groups nests another AHAdapter over them. A row without sub-groups nests an OrgAdapter over
 * its organizations. Inner adapters are cached per outer position, along with the inner index last
 * tapped, so rebinding keeps their state. A sub-group tap fires OnOrgTypeSelectedListener,
 * organizations later arrive through updateOrganizations, and an organization tap at any depth
 * reaches the outer OnOrganizationSelectedListener.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.user.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 区域医院选择适配器
 */
public class AHAdapter extends IAdapter {
    private Context context;

    /** 选择选中的存放的position */
    private int selectedPosition = -1;

    /**
     * Horizontal padding for nested sub-group lists; 0 means not yet read, so the global_margin
     * dimension is looked up once, on the first bind of a row with sub-groups.
     */
    private int padding = 0;
    /** 嵌套adapter存储 */
    private HashMap<Integer, AHAdapter> nestedAdapters = new HashMap<>();
    /** 没有孩子的适配器存储 */
    private HashMap<Integer, OrgAdapter> orgAdapters = new HashMap<>();

    /** 选择二级目录的点修改后的position都存放到map中 */
    HashMap<Integer, Integer> selectedItemPositions = new HashMap<>();

    OnOrgTypeSelectedListener typeListener;

    /** 获取医院对象 */
    OnOrganizationSelectedListener orgListener;

    public interface OnOrgTypeSelectedListener {
        void onTypeSelected(AreaGroup type);
    }

    public interface OnOrganizationSelectedListener {
        void onOrganizationSelected(Organization o);
    }

    /**
     * The listener is called without a null check, both here and by every nested AHAdapter that
     * forwards to it.
     */
    public AHAdapter(Context context, OnOrganizationSelectedListener l) {
        this.context = context;
        this.orgListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_list_area_hospital);
    }

    /**
     * Picks the sub-group or organization branch from the group's contents and attaches a cached
     * inner adapter. It then shows the inner list only for the selected row, and copies that
     * visibility into the header's selected state.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final IViewHolder iHolder = (IViewHolder) holder;
        iHolder.findView(R.id.container_area_item);
        TextView tv_area_name = (TextView) iHolder.findView(R.id.tv_area_name);
        final IRecyclerView lv_area_hospital = (IRecyclerView) iHolder.findView(R.id.lv_area_hospital);

        AreaGroup ag = (AreaGroup) getItem(position);
        String type = ag.getType();
        final List<AreaGroup> mItems = ag.getOrgItemList();
        final List<Organization> organizationList = ag.getOrganizationList();
        // A non-empty orgItemList takes precedence, so a group holding both sub-groups and
        // organizations is shown as sub-groups only.
        if (mItems != null && mItems.size() > 0) {
            if (padding == 0) {
                padding = context.getResources().getDimensionPixelSize(R.dimen.global_margin);
            }

            lv_area_hospital.setPadding(padding, 0, padding, 0);
            lv_area_hospital.setLayoutManager(new LinearLayoutManager(context));
            lv_area_hospital.setEnableRefresh(false);
            lv_area_hospital.setEnableLoadMore(false);
            lv_area_hospital.setNestedScrollingEnabled(false);

            // The nested adapter cached for this outer position is reused so its own
            // selectedPosition survives rebinding.
            AHAdapter adapter = nestedAdapters.containsKey(position) ? nestedAdapters.get(position) : null;
            if (adapter == null) {
                // The nested adapter forwards organization picks to this adapter's orgListener, so
                // a pick at any depth reaches the outermost listener.
                adapter = new AHAdapter(context, new OnOrganizationSelectedListener() {
                    @Override
                    public final void onOrganizationSelected(Organization o) {
                        orgListener.onOrganizationSelected(o);
                    }
                });
                nestedAdapters.put(position, adapter);
            }
            // Reapplies the inner index stored by the click handler below; with no entry, the
            // nested adapter keeps its current selection, initially -1.
            if (selectedItemPositions.containsKey(position)) {
                adapter.setSelectedPosition(selectedItemPositions.get(position));
            }
            adapter.setItems(mItems);
            lv_area_hospital.setAdapter(adapter);

            // Only the selected row expands: selectedPosition 2 shows row 2's list and hides every
            // other row's list. The default -1 matches no row, so all rows start collapsed.
            if (selectedPosition == position && selectedPosition >= 0) {
                lv_area_hospital.setVisibility(View.VISIBLE);
                // A sub-group tap marks it selected in the nested adapter, which expands that
                // inner row. It also records the index under this outer position for rebinding and
                // for updateOrganizations, then reports the AreaGroup to typeListener if one is
                // set.
                lv_area_hospital.setOnDataItemClickListener(new OnItemBindListener() {
                    @Override
                    public final void onItemBind(RecyclerView.Adapter boundAdapter, int innerPosition) {
                        AHAdapter innerAdapter = (AHAdapter) boundAdapter;
                        innerAdapter.setSelectedPosition(innerPosition);
                        AreaGroup areaGroup = (AreaGroup) innerAdapter.getItem(innerPosition);
                        selectedItemPositions.put(position, innerPosition);
                        if (typeListener != null) {
                            typeListener.onTypeSelected(areaGroup);
                        }
                    }
                });
            } else {
                lv_area_hospital.setVisibility(View.GONE);
            }
        } else {
            lv_area_hospital.setPadding(0, 0, 0, 0);
            lv_area_hospital.setLayoutManager(new LinearLayoutManager(context));
            lv_area_hospital.setEnableRefresh(false);
            lv_area_hospital.setEnableLoadMore(false);
            lv_area_hospital.setNestedScrollingEnabled(false);

            OrgAdapter adapter = orgAdapters.containsKey(position) ? orgAdapters.get(position) : null;
            if (adapter == null) {
                adapter = new OrgAdapter(context);
                orgAdapters.put(position, adapter);
            }
            adapter.setItems(organizationList);
            lv_area_hospital.setAdapter(adapter);

            if (selectedPosition == position && selectedPosition >= 0) {
                lv_area_hospital.setVisibility(View.VISIBLE);
                lv_area_hospital.setOnDataItemClickListener(new OnItemBindListener() {
                    @Override
                    public final void onItemBind(RecyclerView.Adapter innerAdapter, int innerPosition) {
                        Organization organization = organizationList.get(innerPosition);
                        orgListener.onOrganizationSelected(organization);
                    }
                });
                lv_area_hospital.scrollToPosition(0);
            } else {
                lv_area_hospital.setVisibility(View.GONE);
            }

        }
        tv_area_name.setText(type);

        if (lv_area_hospital.getVisibility() == View.VISIBLE) {
            tv_area_name.setSelected(true);
        } else {
            tv_area_name.setSelected(false);
        }
    }

    /**
     * Attaches organizations to the group at position. If the row has sub-groups, they go to the
     * sub-group recorded in selectedItemPositions and only that inner row of the cached nested
     * adapter is refreshed; otherwise they go to the row itself. The sub-group path needs a
     * recorded index for position. For example, tapping sub-group 3 in row 1 stores 1→3, so this
     * call updates mItems.get(3) and refreshes item 3 of nestedAdapters.get(1).
     */
    public final void updateOrganizations(int position, List<Organization> organizations) {
        List<AreaGroup> mItems = ((AreaGroup) getItem(position)).getOrgItemList();
        // 更新分层单位
        if (mItems != null && mItems.size() > 0) {
            AreaGroup subGroup = mItems.get(selectedItemPositions.get(position));
            subGroup.setOrganizationList(organizations);

            AHAdapter adapter = nestedAdapters.get(position);
            adapter.refreshItem(selectedItemPositions.get(position));
        }
        // 更新非分层单位
        else {
            ((AreaGroup) getItem(position)).setOrganizationList(organizations);
            refreshItem(position);
        }
    }

    /**
     * Redraws the whole list rather than one row, so the previously expanded row collapses too;
     * passing -1 collapses every row.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnOrgTypeSelected(OnOrgTypeSelectedListener listener) {
        typeListener = listener;
    }

    /**
     * A node of the area tree: type is the row label, orgItemList holds child groups, and
     * mOrganizationList holds a leaf's organizations.
     */
    public static final class AreaGroup implements Serializable {

        private String id;
        private String type;
        private List<Organization> mOrganizationList;
        private List<AreaGroup> orgItemList;

        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final List<Organization> getOrganizationList() {
            return mOrganizationList;
        }

        public final void setOrganizationList(List<Organization> mOrganizationList) {
            this.mOrganizationList = mOrganizationList;
        }

        public final List<AreaGroup> getOrgItemList() {
            return orgItemList;
        }

        public final void setOrgItemList(List<AreaGroup> orgItemList) {
            this.orgItemList = orgItemList;
        }
    }
}
