/*
 * Shows a bottom-anchored popup with a parent list and a child list, and reports the confirmed
 * item through a Selector callback. Subclasses supply row text through bindParent and bindChild,
 * and child lists through getChildren; the two PopupItemAdapter instances forward each row to
 * those hooks. Taps move parentIndex and childIndex. Confirm hands the chosen item to
 * parentSelector when the child list is hidden and to childSelector otherwise, then stores both
 * indices so the next show() restores them. The window behind is dimmed while the popup is open
 * and restored on dismiss.
 */
package com.calvera.doctor.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.doctor.R;

import java.util.List;

/**
 * 双级菜单
 */
public abstract class CascadePopup<Parent,Child> extends PopupWindow implements View.OnClickListener{

    /**
     * Current highlighted positions, where -1 means nothing is chosen; they change on every tap
     * but are kept only when Confirm copies them into the saved indices.
     */
    public int parentIndex=-1;
    public int childIndex=-1;

    public Selector<Parent> parentSelector;
    public Selector<Child> childSelector;

    /**
     * Positions last confirmed, reapplied by show(); Cancel leaves them alone, so reopening after
     * a cancel restores the earlier choice rather than the abandoned taps.
     */
    private int savedParentIndex=0;
    private int savedChildIndex=0;

    /**
     * 完成点击操作按钮
     */
    private TextView confirmView;

    /**
     * 取消点击操作按钮
     */
    private TextView cancelView;

    /**
     * 一级菜单
     */
    private ListView parentList;

    /**
     * 二级菜单
     */
    public ListView childList;

    /**
     * 展示基础目录
     */
    public PopupItemAdapter<Parent> parentAdapter;

    /**
     * 显示子目录列表
     */
    private PopupItemAdapter<Child> childAdapter;

    /**
     * The activity is kept for dimming and restoring its window alpha; anchorView is its content
     * view, the parent used by showAtLocation.
     */
    private Activity activity;
    private View anchorView;


    /**
     * The popup always fills the parent's width; contentHeight sets its height.
     */
    public CascadePopup(Activity activity, int contentHeight) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,contentHeight);
        this.activity=activity;
        anchorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // Inflated without a parent because the PopupWindow becomes the container through
        // setContentView.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_identify_list, null);
        confirmView = contentView.findViewById(R.id.tv_apply_popup_complete);
        cancelView = contentView.findViewById(R.id.tv_apply_popup_cancel);
        parentList=contentView.findViewById(R.id.list_identify_popup_parent);
        childList=contentView.findViewById(R.id.list_identify_popup_child);


        setContentView(contentView);
        // Focus, a background drawable and outside touchability together let an outside tap or the
        // back key close the popup, which runs the dismiss listener below.
        setFocusable(true);
        setAnimationStyle(com.calvera.baseresource.R.style.PopupAnimation);
        ColorDrawable drawable =new ColorDrawable(0);
        drawable.setAlpha(204);
        setBackgroundDrawable(drawable);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.2 dimming from show(), whichever way the popup closes.
                WindowUtils.setWindowAlpha(1f,CascadePopup.this.activity);
            }
        });


        // Both adapters delegate row text to the abstract bind hooks, so a subclass only decides
        // what each row shows.
        parentAdapter = new PopupItemAdapter<Parent>(activity) {
            @Override
            public void bindItem(TextView itemView, Parent item) {
                bindParent(itemView,item);
            }
        };
        childAdapter = new PopupItemAdapter<Child>(activity) {
            @Override
            public void bindItem(TextView itemView, Child item) {
                bindChild(itemView,item);
            }
        };

        parentList.setAdapter(parentAdapter);
        childList.setAdapter(childAdapter);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Taps only move the highlight; nothing is reported until Confirm.
        parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectParent(position);
            }
        });
        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectChild(position);
            }
        });
    }

    /**
     * 保存父目录
     * @param position PopupWindow选中的位置
     */
    private void selectParent(int position) {
        // Tapping the current parent again does nothing, which keeps the child selection. An empty
        // parent list, or a position past its end, is ignored.
        if(parentIndex==position||parentAdapter.getCount()==0||position>=parentAdapter.getCount()){
            return;
        }

        // The highlight and parentIndex are updated before the visibility check, so single-level
        // mode still confirms the tapped parent.
        parentList.setSelection(position);
        parentAdapter.setSelectedPosition(position);
        Parent parent = parentAdapter.getItem(position);
        parentIndex =position;
        if(childList.getVisibility()!=View.VISIBLE){
            return;
        }

        // Two-level mode reloads the children for the new parent and preselects the first: a
        // parent with 3 children gives childIndex 0, while null or an empty list gives -1, for
        // which Confirm reports nothing.
        List<Child> children = getChildren(parent);
        childAdapter.setItems(children);
        if(children!=null && children.size()>0){
            childIndex=0;
            childAdapter.setSelectedPosition(childIndex);
            childList.setSelection(childIndex);
        }else{
            childIndex=-1;
        }

    }

    /**
     * 保存子目录
     * @param position PopupWindow选中的位置
     */
    private void selectChild(int position) {
        // Beyond these checks the position is taken as given; list taps supply one within the
        // child list.
        if(childList.getVisibility()==View.GONE || childAdapter.getCount()==0){
            return;
        }
        childList.setSelection(position);
        childAdapter.setSelectedPosition(position);
        childIndex=position;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_apply_popup_complete) {
            // Single-level mode (child list gone) reports the parent, otherwise the child; an
            // index of -1 or past the end reports nothing, yet the indices are still saved and the
            // popup still closes.
            if(childList.getVisibility()==View.GONE){
                if(parentIndex>=0 && parentIndex<parentAdapter.getCount()){
                    parentSelector.onSelected(parentAdapter.getItem(parentIndex));
                }
            }else{
                if(childIndex>=0 && childIndex<childAdapter.getCount()){
                    childSelector.onSelected(childAdapter.getItem(childIndex));
                }
            }

            savedChildIndex=childIndex;
            savedParentIndex=parentIndex;

            dismiss();
        } else if (viewId == R.id.tv_apply_popup_cancel) {
            dismiss();
        }
    }

    /**
     * Restores the last confirmed selection, then dims the window and opens the popup at the
     * bottom of the content view. selectParent runs first because in two-level mode it loads the
     * children that selectChild indexes.
     */
    public final void show(){
        selectParent(savedParentIndex);
        selectChild(savedChildIndex);
        WindowUtils.setWindowAlpha(0.2f, activity);
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Switches to single-level mode and opens the popup. The child list is hidden and cleared,
     * childSelector is dropped, and both indices are reset to -1 so the selectParent call in
     * show() is not skipped as a repeat tap. With an empty list nothing is highlighted and Confirm
     * reports nothing.
     */
    protected void setData(List<Parent> parentList,Selector<Parent> selector){
        this.parentSelector =selector;
        this.childSelector =null;

        childList.setVisibility(View.GONE);
        parentAdapter.setItems(parentList);
        childAdapter.setItems(null);
        parentIndex =-1;
        childIndex =-1;
        show();
    }

    /**
     * Called in two-level mode each time a different parent is chosen; null or an empty list
     * leaves no child selected.
     */
    public abstract List<Child> getChildren(Parent parent);

    /**
     * 绑定显示方式
     * @param itemView 显示的item
     * @param parent 父目录
     */
    public abstract void bindParent(TextView itemView, Parent parent);

    public abstract void bindChild(TextView itemView, Child child);

    /**
     * Highlights one row by marking its TextView as selected and drawing it in fake bold.
     */
    public abstract class PopupItemAdapter<T> extends BaseListAdapter<T> {

        /**
         * Starts at 0, so the first row is drawn highlighted until setSelectedPosition is called.
         */
        private int selectedPosition;

        public PopupItemAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, so bindItem and both branches below must overwrite
            // its earlier text, selected state and bold.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_list_popup_identify, null);
            }

            ViewHolder holder = ViewHolder.from(convertView);
            TextView textView = holder.findView(R.id.tv_popup_identify);

            T item=getItem(position);

            bindItem(textView,item);

            if(position==selectedPosition) {
                textView.setSelected(true);
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.setSelected(false);
                textView.getPaint().setFakeBoldText(false);
            }

            return convertView;
        }

        /**
         * notifyDataSetChanged makes the list redraw its rows so the highlight moves.
         */
        public final void setSelectedPosition(int position){
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        public abstract void bindItem(TextView itemView,T item);
    }

    /**
     * 选择器
     * @param <Item> 选中项的类型
     */
    public interface Selector<Item>{
        /**
         * Called at most once per Confirm tap, with the item at the confirmed index.
         */
        void onSelected(Item item);
    }
}
