/*
 * Shows a full-width popup at the bottom of an activity's content view. It holds a parent
 * ListView, a child ListView and complete and cancel buttons, and it reports the chosen item
 * through a callback. A subclass supplies parent row text through bindParent and opens the popup
 * with showList, which loads the parent items, hides the child list, replays the last completed
 * selection and dims the window. Row taps only move the highlight and the stored index. Complete
 * sends the parent item while the child list is hidden and the child item otherwise, then saves
 * both indices for the next showing.
 */
package com.calvera.baselibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.R;
import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.tools.WindowUtils;

import java.util.List;

public abstract class CascadePopup<Parent, Child> extends PopupWindow implements View.OnClickListener {

    private Activity anchorActivity;
    private View anchorView;
    private TextView completeButton;
    private TextView cancelButton;
    private ListView parentList;
    private ListView childList;
    private OptionAdapter<Parent> parentAdapter;
    private OptionAdapter<Child> childAdapter;
    private SelectCallback<Parent> parentCallback;
    private SelectCallback<Child> childCallback;

    /**
     * -1 in either index means no row is chosen, which makes Complete report nothing; showList
     * resets both to -1 before replaying the saved positions.
     */
    private int parentIndex = -1;
    private int childIndex = -1;
    /**
     * Written only by Complete, so Cancel and outside taps leave them as they were. They start at
     * 0, so the first showList highlights row 0 of a non-empty list.
     */
    private int savedParentIndex = 0;
    private int savedChildIndex = 0;

    public CascadePopup(Activity parentView, int height) {
        super(WindowManager.LayoutParams.MATCH_PARENT, height);
        anchorActivity = parentView;
        // The content view serves only as the parent for showAtLocation, which places the popup at
        // the bottom of this activity's window.
        anchorView = parentView.getWindow().getDecorView().findViewById(android.R.id.content);
        View popupView = LayoutInflater.from(anchorActivity).inflate(R.layout.pop_window_list, null);
        this.completeButton = (TextView) popupView.findViewById(R.id.tv_apply_popup_complete);
        this.cancelButton = (TextView) popupView.findViewById(R.id.tv_apply_popup_cancel);
        this.parentList = (ListView) popupView.findViewById(R.id.list_identify_popup_parent);
        this.childList = (ListView) popupView.findViewById(R.id.list_identify_popup_child);
        this.setContentView(popupView);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupWindowAnimation);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dw.setAlpha((int) (0.8 * 255));
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        // Runs on every dismissal path, whether Complete, Cancel or an outside tap, and undoes the
        // 0.2 dimming applied in showList.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1f, anchorActivity);
            }
        });
        parentAdapter = new OptionAdapter<Parent>(anchorActivity) {
            @Override
            public void bindItem(TextView itemText, Parent parent) {
                bindParent(itemText, parent);
            }


        };
        childAdapter = new OptionAdapter<Child>(anchorActivity) {
            @Override
            public void bindItem(TextView itemText, Child child) {

            }
        };
        parentList.setAdapter(parentAdapter);
        childList.setAdapter(childAdapter);
        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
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
     * Called from the parent adapter's getView for each parent row being drawn; the selected and
     * bold styling is applied after it returns.
     */
    public abstract void bindParent(TextView itemText, Parent parent);

    /**
     * Ignores a tap on the row already chosen and any tap while the parent list is empty. While
     * the child list is visible, picking another parent empties the child list and resets
     * childIndex, so a child from the old parent can't be delivered.
     */
    private void selectParent(int position) {
        if (parentIndex != position && parentAdapter.getCount() != 0) {
            parentList.setSelection(position);
            parentAdapter.setSelectedPosition(position);
            parentAdapter.getItem(position);
            parentIndex = position;
            if (childList.getVisibility() == View.VISIBLE) {
                childAdapter.setItems(null);
                childIndex = -1;
            }
        }
    }

    /**
     * Unlike selectParent, a tap on the already chosen child repeats the update; nothing happens
     * while the child list is GONE or empty.
     */
    private void selectChild(int position) {
        if (childList.getVisibility() != View.GONE && childAdapter.getCount() != 0) {
            childList.setSelection(position);
            childAdapter.setSelectedPosition(position);
            childIndex = position;
        }
    }


    /**
     * Cancel dismisses without touching the saved indices, so the next showList restores the
     * selection of the last completed use.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_apply_popup_complete) {
            if (childList.getVisibility() == View.GONE) {
                // The range check means Complete with nothing chosen (index -1), or with a saved
                // index beyond the new list's size, sends no callback but still dismisses.
                if (parentIndex >= 0 && parentIndex < parentAdapter.getCount()) {
                    parentCallback.onSelect(parentAdapter.getItem(parentIndex));
                }
            } else {
                if (childIndex >= 0 && childIndex < childAdapter.getCount()) {
                    childCallback.onSelect(childAdapter.getItem(childIndex));
                }
            }
            // Saved even when no callback fired. A saved -1 matches the -1 that showList resets
            // parentIndex to, so the next showing highlights no parent row.
            savedParentIndex = parentIndex;
            savedChildIndex = childIndex;
            dismiss();
        } else if (viewId == R.id.tv_apply_popup_cancel) {
            dismiss();
        }
    }

    /**
     * The callback passed here is stored as the parent callback and receives a parent item on
     * Complete, because this method hides the child list.
     */
    protected void showList(List<Parent> list, SelectCallback<Parent> childSelectCallback) {
        this.parentCallback = childSelectCallback;
        this.childCallback = null;
        this.childList.setVisibility(View.GONE);
        this.parentAdapter.setItems(list);
        this.childAdapter.setItems(null);
        parentIndex = -1;
        childIndex = -1;
        selectParent(savedParentIndex);
        selectChild(savedChildIndex);
        WindowUtils.setWindowAlpha(0.2f, anchorActivity);
        this.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, 0);
    }

    public interface SelectCallback<Type> {
        void onSelect(Type selection);
    }

    private abstract class OptionAdapter<T> extends BaseListAdapter<T> {

        public OptionAdapter(Context context) {
            super(context);
        }

        public abstract void bindItem(TextView itemText, T t);

        /**
         * An int field starts at 0, so until setSelectedPosition is called the first row is drawn
         * as selected.
         */
        private int selectedPosition;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_list_pop_window, null);
            }
            ViewHolder viewHolder = ViewHolder.from(convertView);
            TextView itemIdentify = (TextView) viewHolder.findView(R.id.tv_popup_identify);
            bindItem(itemIdentify, getItem(position));
            // Both branches are needed because convertView is reused; a recycled row would
            // otherwise keep the selected and bold state of the row it last showed.
            if (position == selectedPosition) {
                itemIdentify.setSelected(true);
                itemIdentify.getPaint().setFakeBoldText(true);
            } else {
                itemIdentify.setSelected(false);
                itemIdentify.getPaint().setFakeBoldText(false);

            }
            return convertView;
        }
    }


}
