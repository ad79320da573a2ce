/*
 * Feeds a two-level expandable list from the public groups list, where each MemberGroupItem holds
 * a children list of MemberFilterViewModel entries. Group and child rows are inflated through data
 * binding, and each row view keeps its binding as its tag so a recycled view can reuse it. Group
 * rows get the group listener and child rows the child listener passed to the constructor. Nothing
 * here refreshes the list when groups changes, so whoever edits it must call the inherited
 * notifyDataSetChanged.
 */
package com.calvera.membership.list.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.calvera.membership.R;
import com.calvera.membership.binding.MemberArchChildBinding;
import com.calvera.membership.binding.MemberArchGroupItemBinding;
import com.calvera.membership.list.vm.MemberFilterViewModel;
import com.calvera.membership.list.vm.MemberGroupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员身份列表的适配器
 */
public final class MemberArchAdapter extends BaseExpandableListAdapter {

    /**
     * Public and mutable: every count and lookup below reads it directly by index, so it must not
     * be changed without notifying the list.
     */
    public List<MemberGroupItem> groups = new ArrayList<>();


    private MemberGroupItem.MemberGroupItemListener groupListener;

    private MemberFilterViewModel.MemberFilterListener childListener;

    public MemberArchAdapter(MemberGroupItem.MemberGroupItemListener groupListener, MemberFilterViewModel.MemberFilterListener childListener) {
        this.groupListener = groupListener;
        this.childListener = childListener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The children list of each group is dereferenced without a check, so a group whose
        // children is null throws here.
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: after a reorder the
        // same id names a different group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, because only the child position is used; they are unique
        // only together with the group id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        // No recycled row: inflate without attaching, since the list attaches the view itself, and
        // keep the binding in the tag for later reuse.
        if (convertView==null){
           binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_member_arch_group, parent, false);
            View view =binding.getRoot();
            view.setTag(binding);
            convertView=view;
        }else{
            // Works only because every view handed back was made above, with its binding as the
            // tag.
            binding = (ViewDataBinding) convertView.getTag();
        }
      if(binding instanceof MemberArchGroupItemBinding){
          // Compares by reference, so a recycled row already showing this same group object skips
          // setItem and setListener.
          if(((MemberArchGroupItemBinding) binding).item==null||((MemberArchGroupItemBinding) binding).item!=getGroup(groupPosition)){
              ((MemberArchGroupItemBinding) binding).setItem((MemberGroupItem) getGroup(groupPosition));
              ((MemberArchGroupItemBinding) binding).setListener(groupListener);
          }
      }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        if (convertView==null){
            binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_member_arch_child, parent, false);
            View view =binding.getRoot();
            view.setTag(binding);
            convertView=view;
        }else{
            // Recycled child rows also carry their binding in the tag set at inflation.
            binding = (ViewDataBinding) convertView.getTag();

        }
        if(binding instanceof MemberArchChildBinding){
            // Rebinds only when the row shows a different child object, as with group rows.
            if(((MemberArchChildBinding) binding).mViewModel==null||((MemberArchChildBinding) binding).mViewModel!=getChild(groupPosition,childPosition)){
                ((MemberArchChildBinding) binding).setViewModel((MemberFilterViewModel) getChild(groupPosition,childPosition));
                ((MemberArchChildBinding) binding).setCallback(childListener);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports selectable, so child clicks reach the list.
        return true;
    }
}
