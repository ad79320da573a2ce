/*
 * Shows a four-row list: a header with the count of groups the user follows, a collapsible
 * two-column grid of those followed groups loaded page by page, a divider whose button fetches a
 * new batch of recommended groups, and a grid of those recommendations. Each outer row keeps its
 * data in an AdapterItem. loadGroups and loadRecommended replace that data and call refreshItem,
 * and onBindViewHolder reads it back to rebuild the nested grids and labels. Followed groups are
 * kept both as previewGroups (the first four) and as allGroups, and row 1 points at one of the two
 * lists. Login checks, paging, user changes and a RESULT_OK from GroupActivity all lead into
 * loadGroups, which drops responses that a newer request has overtaken.
 */
package com.calvera.group.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.adapter.RvGroupAdapter;
import com.calvera.group.model.entity.Group;
import com.calvera.group.model.entity.WatchGroupRecord;
import com.calvera.group.model.qo.GroupQO;
import com.calvera.group.model.qo.GroupRecommendQO;
import com.calvera.group.model.qo.WatchGroupRecordQO;
import com.calvera.group.ui.GroupActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the scroll-to-top button; every other click handler is
 * an anonymous class created during binding.
 */
public class GroupSubFragment extends BaseLogicFragment implements View.OnClickListener {

    /**
     * Outer list holding the four fixed rows; its position is saved in currentItem and restored in
     * onResume.
     */
    IRecyclerView recyclerView;
    /**
     * Holds the four row items. It is created once per fragment instance and reused when the view
     * is recreated.
     */
    IAdapter<AdapterItem> adapter;
    ImageButton toTopButton;
    /**
     * First visible position of the outer list, updated on every scroll and used by onResume to
     * scroll back.
     */
    int currentItem;
    /**
     * Number of followed groups shown while row 1 is collapsed, and the threshold the
     * expand/collapse label and the pager compare against.
     */
    private final int previewCount = 4;
    /**
     * Row 1's itemData is set to either allGroups or previewGroups itself, not a copy. loadGroups
     * relies on this reference identity to tell which view is showing.
     */
    List<Group> allGroups = new ArrayList<>();
    List<Group> previewGroups = new ArrayList<>();
    /**
     * Page number of the most recent followed-groups request. The pager asks for pageNo + 1.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Cleared when the server reports the last page. A page-1 load resets it to true.
     */
    boolean hasMore = true;
    /**
     * Incremented for each followed-groups request. A response whose captured seq no longer
     * matches is ignored.
     */
    private int requestSeq;
    /**
     * True while a followed-groups request is in flight, so the scroll pager does not start a
     * second one.
     */
    private boolean loading;

    public GroupSubFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_group_sub, container, false);
        toTopButton = (ImageButton) rootView.findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(this);

        recyclerView = (IRecyclerView) rootView.findViewById(R.id.rv_group_grid);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);

        // Only the first onCreateView builds the adapter and loads page 1. A later view recreation
        // reattaches the existing adapter with its data intact.
        if (adapter == null) {
            adapter = new IAdapter<AdapterItem>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    IViewHolder holder = null;
                    switch (viewType) {
                        case 11:
                            holder = IViewHolder.inflate2(getContext(), null, R.layout.item_tab_group_head);
                            break;
                        case 22:
                            holder = IViewHolder.inflate2(getContext(), null, R.layout.item_tab_group_watch);
                            break;
                        case 33:
                            holder = IViewHolder.inflate2(getContext(), null, R.layout.item_tab_group_divider);
                            break;
                        case 44:
                            // The recommendation row is a nested list built in code. Its height is
                            // WRAP_CONTENT so it grows to fit every recommended group inside the
                            // outer scrolling list.
                            IRecyclerView recyclerView = new IRecyclerView(getContext());
                            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            holder = IViewHolder.create(getContext(), recyclerView);
                            break;
                        default:
                            break;
                    }
                    return holder;
                }

                @Override
                public int getItemViewType(int position) {
                    // Rows map positions to types by their AdapterItem: 0→11, 1→22, 2→33, 3→44, in
                    // the order set when the adapter is created.
                    AdapterItem adapterItem = getItem(position);
                    return adapterItem.getType();
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    IViewHolder viewHolder = (IViewHolder) holder;
                    final AdapterItem item = getItem(position);
                    switch (item.getType()) {
                        case 11: {
                            final TextView wNum = viewHolder.findView(R.id.tv_watch_num);
                            // Row 0's data stays null until the first successful load, then holds
                            // the server's total count. For example, a totalCount of 7 renders
                            // "已关注(7)".
                            Integer wn = 0;
                            if (item.getItemData() != null && item.getItemData() instanceof Integer) {
                                wn = (Integer) item.getItemData();
                            }
                            wNum.setText("已关注(" + wn + ")");
                            break;
                        }
                        case 22:
                            final IRecyclerView rvWatch = viewHolder.findView(R.id.rv_group_watch);
                            final TextView tvSpread = viewHolder.findView(R.id.tv_group_spread);
                            final TextView wTV = viewHolder.findView(R.id.tv_watch_state);
                            rvWatch.setEnableLoadMore(false);
                            rvWatch.setEnableRefresh(false);
                            // The nested grid, its layout manager and its adapter are rebuilt on
                            // every bind. That is why a plain refreshItem(1) is enough to show a
                            // swapped or extended list.
                            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                            layoutManager.setOrientation(LinearLayout.VERTICAL);
                            rvWatch.setLayoutManager(layoutManager);
                            final RvGroupAdapter rgAdapter = new RvGroupAdapter(getContext());
                            rvWatch.setAdapter(rgAdapter);
                            List<Group> groups = null;
                            // Row 1 starts with Integer 0 rather than a list, so this cast throws
                            // ClassCastException, which is caught, and groups stays null.
                            try {
                                groups = (List<Group>) item.getItemData();
                            } catch (Exception ex) {

                            }
                            rgAdapter.setItems(groups);
                            // Pages in more followed groups while the user scrolls the expanded
                            // grid. Example: with 10 groups expanded, reaching index 8 of 10 (8+…
                            // ≥ 9) calls loadGroups(pageNo + 1). When collapsed, gsCount is 4,
                            // which is not above previewCount, so nothing loads.
                            rvWatch.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
                                @Override
                                public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    List<Group> gs = null;
                                    try {
                                        // Reads row 1's current data instead of the groups
                                        // captured at bind time, because the expand/collapse
                                        // button or loadGroups may have swapped the list since
                                        // then.
                                        gs = (List<Group>) adapter.getItem(1).getItemData();
                                    } catch (Exception ex) {

                                    }
                                    int gsCount = 0;
                                    if (gs != null) {
                                        gsCount = gs.size();
                                    }

                                    if (hasMore && !loading) {
                                        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                                            if (gsCount > previewCount) {
                                                loadGroups(pageNo + 1);
                                            }
                                        }
                                    }
                                }
                            });
                            // Opens GroupActivity for a tapped group with its id, its JSON form
                            // and, if available, its organization's domain id. Request code 43417
                            // is matched in onActivityResult to reload page 1.
                            rvWatch.setOnDataItemClickListener(new OnItemBindListener() {
                                @Override
                                public void onItemBind(RecyclerView.Adapter adapter, int position) {
                                    RvGroupAdapter rAdapter = (RvGroupAdapter) adapter;
                                    Group g = (Group) rAdapter.getItem(position);
                                    if (g != null) {
                                        String gId = g.getId();
                                        if (!TextUtils.isEmpty(gId)) {
                                            Intent it = new Intent(context, GroupActivity.class);
                                            it.putExtra("group_id", gId);
                                            it.putExtra("group_data", JsonUtils.toJson(g));
                                            String domainId = null;
                                            try {
                                                // A group without a belonging organization throws
                                                // here. The exception is caught, and the
                                                // organization_id extra is left out.
                                                domainId = g.getBelongOrg().getDomainId();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            if (!TextUtils.isEmpty(domainId)) {
                                                it.putExtra("organization_id", domainId);
                                            }
                                            startActivityForResult(it, 43417);
                                        }
                                    }
                                }
                            });
                            tvSpread.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The label itself decides the action: "收起" (collapse) shows
                                    // the preview and "展开更多" (expand more) shows all loaded
                                    // groups. "已经到底了" matches neither branch, so clicking it does
                                    // nothing.
                                    TextView tv = (TextView) v;
                                    String tvString = tv.getText().toString();
                                    AdapterItem adapterItem = adapter.getItem(1);
                                    if (TextUtils.equals(tvString, "收起")) {
                                        adapterItem.setItemData(previewGroups);
                                        adapter.refreshItem(1);
                                    } else if (TextUtils.equals(tvString, "展开更多")) {
                                        adapterItem.setItemData(allGroups);
                                        adapter.refreshItem(1);
                                    }
                                }
                            });
                            // When logged out, the grid is replaced by a login prompt and the
                            // expand button is hidden. When logged in, the text becomes the "no
                            // follows yet" message, which shows only if the count below is zero.
                            if (!isLoggedIn()) {
                                wTV.setText("请登录后再关注!");
                                tvSpread.setVisibility(View.GONE);
                                wTV.setVisibility(View.VISIBLE);
                            } else {
                                wTV.setText("暂无关注");
                            }

                            int watchNum = 0;
                            try {
                                // Row 0's data is null before the first load, so unboxing throws
                                // and watchNum stays 0. This keeps the status text visible instead
                                // of the expand button.
                                watchNum = (int) adapter.getItem(0).getItemData();
                            } catch (Exception ex) {

                            }
                            if (watchNum > 0) {
                                tvSpread.setVisibility(View.VISIBLE);
                                wTV.setVisibility(View.GONE);
                            } else {
                                wTV.setVisibility(View.VISIBLE);
                            }
                            int ag = 0;
                            if (groups != null) {
                                ag = groups.size();
                            }
                            // The label describes the action available for what is shown. Four or
                            // fewer visible groups offer expansion, and more than four offer
                            // collapsing.
                            if (ag <= previewCount) {
                                tvSpread.setText("展开更多");
                            } else {
                                tvSpread.setText("收起");
                            }
                            int allGroupSize = 0;
                            if (allGroups != null) {
                                allGroupSize = allGroups.size();
                            }
                            // This overrides the label above when every loaded group already fits
                            // in the preview. For example, 3 followed groups give "已经到底了" (reached
                            // the end) and a button that does nothing.
                            if (allGroupSize <= previewCount) {
                                tvSpread.setText("已经到底了");
                            }
                            break;
                        case 33:
                            final LinearLayout container = viewHolder.findView(R.id.container_group_refresh);
                            container.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Row 2's data holds the next rotation target. It starts null,
                                    // so unboxing fails and 720 is used. The first click spins to
                                    // 720 and stores 0, the second spins back to 0 and stores 720,
                                    // and so on.
                                    AdapterItem refreshRow = adapter.getItem(2);
                                    int toRotation = 720;
                                    try {
                                        toRotation = (int) refreshRow.getItemData();
                                    } catch (Exception ex) {

                                    }
                                    v.findViewById(R.id.img_group_refresh).animate()
                                            .rotation(toRotation)
                                            .setDuration(400)
                                            .start();
                                    refreshRow.setItemData(toRotation > 0 ? 0 : 720);
                                    // The new recommendation request starts at once and does not
                                    // wait for the 400 ms animation.
                                    loadRecommended();
                                }
                            });
                            break;
                        case 44:
                            // The item view is the nested IRecyclerView created for type 44 in
                            // onCreateViewHolder, so no lookup by id is needed.
                            IRecyclerView recyclerView = (IRecyclerView) viewHolder.itemView;
                            recyclerView.setEnableLoadMore(false);
                            recyclerView.setEnableRefresh(false);
                            GridLayoutManager mgr = new GridLayoutManager(getContext(), 2);
                            mgr.setOrientation(LinearLayout.VERTICAL);
                            recyclerView.setLayoutManager(mgr);
                            RvGroupAdapter ragAdapter = new RvGroupAdapter(getContext());
                            recyclerView.setAdapter(ragAdapter);
                            List<Group> gl = new ArrayList<>();
                            try {
                                // Before the first recommendation response, row 3's data is null.
                                // Casting null succeeds, so gl becomes null rather than keeping
                                // the empty list.
                                gl = (List<Group>) item.getItemData();
                            } catch (Exception ex) {

                            }
                            ragAdapter.setItems(gl);
                            recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
                                @Override
                                public void onItemBind(RecyclerView.Adapter adapter, int position) {
                                    RvGroupAdapter rAdapter = (RvGroupAdapter) adapter;
                                    Group g = (Group) rAdapter.getItem(position);
                                    if (g != null) {
                                        String gId = g.getId();
                                        if (!TextUtils.isEmpty(gId)) {
                                            Intent it = new Intent(context, GroupActivity.class);
                                            it.putExtra("group_id", gId);
                                            it.putExtra("group_data", JsonUtils.toJson(g));
                                            String domainId = null;
                                            try {
                                                domainId = g.getBelongOrg().getDomainId();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            if (!TextUtils.isEmpty(domainId)) {
                                                it.putExtra("organization_id", domainId);
                                            }
                                            startActivityForResult(it, 43417);
                                        }
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }

            };
            // Code throughout this class reaches rows by fixed index (getItem(0) to getItem(3)),
            // so the order of these four rows must not change. Row 1 starts with 0, which binding
            // treats as no groups.
            List<AdapterItem> list = new ArrayList<>();
            list.add(new AdapterItem(null, 11));
            list.add(new AdapterItem(0, 22));
            list.add(new AdapterItem(null, 33));
            list.add(new AdapterItem(null, 44));
            adapter.setItems(list);
            loadGroups(1);
        }
        // This runs on every view creation, including recreations that reuse the existing adapter.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {

            @Override
            public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Remembered so onResume can return to this row. The to-top button is shown
                // whenever the first row has scrolled off.
                currentItem = firstVisibleItem;
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });
        // Slides the to-top button away on an upward swipe and back on a downward swipe, based
        // only on where the finger went down and came up.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY, moveX, moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The distance from the button's top to the list's bottom. Translating by it
                // pushes the button just below the list. For example, 1800 − 1650 moves it 150 px
                // down.
                int tTop = recyclerView.getBottom() - toTopButton.getTop();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        moveX = event.getX() - downX;
                        moveY = event.getY() - downY;
                        // Only gestures that are more vertical than horizontal count. A positive
                        // moveY (finger moved down) restores the button, and anything else hides
                        // it.
                        if (Math.abs(moveY) > Math.abs(moveX)) {
                            if (moveY > 0) {
                                toTopButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                float ttt = tTop;
                                toTopButton.animate().setDuration(300).translationY(ttt).start();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed so the list still scrolls normally.
                return false;
            }
        });

        // Unlike the followed groups, recommendations are requested on every view creation.
        loadRecommended();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Only scrolls back when the saved position is still inside the adapter.
            if (adapter.getItemCount() > currentItem) {
                recyclerView.scrollToDataPosition(currentItem);
            }
        }
        if (isLoggedIn()) {
            // A user switch reloads page 1 so the followed-groups rows do not keep the previous
            // user's data.
            if (isUserChanged()) {
                loadGroups(1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 43417:
                // A reload only happens when GroupActivity finishes with RESULT_OK. Any other
                // result leaves the list as it is.
                if (resultCode == Activity.RESULT_OK) {
                    loadGroups(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载指定页码的群组
     */
    private void loadGroups(final int pageNo) {
        // When logged out, the request and the loadUser() call are skipped. Redrawing lets row 1
        // show the login prompt.
        if (!isLoggedIn()) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Page 1 is a full reset: paging is re-enabled and both lists are replaced, which detaches
        // row 1 from the old list objects.
        if (pageNo == 1) {
            hasMore = true;
            previewGroups = new ArrayList<>();
            allGroups = new ArrayList<>();
        }
        // Later pages stop once the last page has been reported. Page 1 always passes because
        // hasMore was just reset.
        if (hasMore) {
            this.pageNo = pageNo;
            // The captured seq lets the callbacks tell whether a newer loadGroups call has started
            // since this one.
            final int seq = ++requestSeq;
            loading = true;
            GroupQO groupQO = new GroupQO();
            groupQO.setRemove(false);
            groupQO.setShow(true);
            WatchGroupRecordQO qo = new WatchGroupRecordQO();
            qo.setPageNo(this.pageNo);
            qo.setPageSize(pageSize);
            qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            qo.setUserId(loadUser().getId());
            qo.setFetchGroup(true);
            qo.setGroupQO(groupQO);

            // The group_type resource can narrow the query to the
            // "operating_agency_medical_worker" group type. Any other value leaves the type unset.
            if (TextUtils.equals(getString(R.string.group_type), "operating_agency_medical_worker")) {
                groupQO.setGroupType("operating_agency_medical_worker");
            }

            PostEngine.requestObject(GroupUrls.watchQueryUrl, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // A stale response changes nothing, including loading, which belongs to the
                    // newer request.
                    if (seq != requestSeq) {
                        return;
                    }
                    loading = false;
                    PaginationO pag = jsonResultO.getObject(PaginationO.class);
                    List<WatchGroupRecord> watchRecords = pag.getList(WatchGroupRecord.class);
                    List<Group> gList = new ArrayList<>();
                    for (WatchGroupRecord wR : watchRecords) {
                        gList.add(wR.getGroup());
                    }
                    AdapterItem item = adapter.getItem(1);
                    // Pages after the first append to allGroups, which row 1 shows only after
                    // expanding. The preview stays fixed at page 1's first
                    // previewCount items.
                    if (GroupSubFragment.this.pageNo > 1) {
                        // When row 1 shows a list other than previewGroups (the expanded list),
                        // the new page is appended to that exact list, so the visible grid grows
                        // in place.
                        if (item.getItemData() != previewGroups) {
                            allGroups = (List<Group>) item.getItemData();
                        }
                        allGroups.addAll(gList);
                    } else {
                        // Page 1 rebuilds both lists. For example, 10 returned groups give
                        // previewGroups items 0–3 and allGroups all 10, and row 1 starts
                        // collapsed.
                        previewGroups = new ArrayList<>();
                        allGroups = new ArrayList<>();
                        for (int i = 0; i < gList.size(); i++) {
                            Group g = gList.get(i);
                            if (i < previewCount) {
                                previewGroups.add(g);
                            }
                            allGroups.add(g);
                        }
                        item.setItemData(previewGroups);
                    }
                    adapter.refreshItem(1);
                    // Paging continues until the server marks a page as the last one.
                    hasMore = !pag.isLastPage();
                    int totalCount = pag.getTotalCount();
                    // The header shows the server's total count of followed groups, not how many
                    // have been loaded so far.
                    adapter.getItem(0).setItemData(totalCount);
                    adapter.refreshItem(0);
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    showToast(jsonResultO.getMessage());
                    // Only the current request may clear loading. A stale failure still shows its
                    // toast and redraws.
                    if (seq == requestSeq) {
                        loading = false;
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 加载新一页的推荐群组
     */
    final void loadRecommended() {
        GroupRecommendQO qo = new GroupRecommendQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setOrderByWatchNum(BaseQO.ORDER_DESC);
        qo.setRemove(false);
        qo.setShow(true);
        List<Group> previousGroup = null;
        try {
            // The ids of the recommendations now on screen are sent as lastGroupIds. Before the
            // first response, row 3's data is null and no ids are sent.
            previousGroup = (List<Group>) adapter.getItem(3).getItemData();
        } catch (Exception ex) {

        }
        if (previousGroup != null) {
            if (previousGroup.size() > 0) {
                List<String> groupIds = new ArrayList<>();
                for (Group g : previousGroup) {
                    groupIds.add(g.getId());
                }
                qo.setLastGroupIds(groupIds);
            }
        }

        if (TextUtils.equals(getString(R.string.group_type), "operating_agency_medical_worker")) {
            qo.setGroupType("operating_agency_medical_worker");
        }

        PostEngine.requestObject(GroupUrls.recommendQueryUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // Each response replaces row 3's whole list, which the next bind loads into a
                // fresh nested adapter.
                List<Group> gs = jsonResultO.getList(Group.class);
                adapter.getItem(3).setItemData(gs);
                adapter.refreshItem(3);
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                showToast(jsonResultO.getMessage());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Jumps the outer list back to its first row, which also makes the scroll listener hide
        // this button.
        if (v.getId() == R.id.iv_to_top && adapter.getItemCount() > 0) {
            recyclerView.scrollToDataPosition(0);
        }
    }

    /**
     * Mutable holder for one outer row. setItemData does not redraw anything, so every caller
     * follows it with refreshItem or notifyDataSetChanged.
     */
    final class AdapterItem implements Serializable {

        /**
         * The object kind depends on the row: row 0 holds an Integer total, rows 1 and 3 hold
         * List<Group> (row 1 starts as Integer 0), and row 2 holds the Integer rotation target for
         * the refresh icon.
         */
        private Object itemData;

        /**
         * 11.head|22.watch 列表|33.divider|44.recommend 列表
         */
        private int type;

        public AdapterItem(Object itemData, int type) {
            this.itemData = itemData;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getItemData() {
            return itemData;
        }

        public void setItemData(Object itemData) {
            this.itemData = itemData;
        }
    }
}
