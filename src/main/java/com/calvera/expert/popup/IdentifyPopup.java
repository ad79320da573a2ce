/*
 * Presents a bottom popup with a parent list, a child list, and complete and cancel buttons.
 * Subclasses supply row text through bindItem and open it with showItems. showItems loads the
 * parent data, hides the child list, restores the last confirmed selection and dims the activity
 * window; dismissing restores full opacity. Item clicks go through selectParent and selectChild,
 * which keep the selected index fields and the adapters' highlights in step. Complete hands the
 * chosen item to the callback for whichever list is showing and stores the selection for the next
 * showItems, while cancel only closes.
 */
package com.calvera.expert.popup;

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
import com.calvera.certificate.R;

import java.util.List;

/**
 * Identify PopupWindow.
 * [ parent <-> child ]
 *
 * @param <Parent> your parent data type
 * @param <Child>  your child data type
 */
public abstract class IdentifyPopup<Parent, Child> extends PopupWindow implements View.OnClickListener {

    /**
     * Receives the item the user confirmed; it is called at most once per complete click.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    private TextView completeButton;
    private TextView cancelButton;

    /**
     * Current, unconfirmed picks; -1 means nothing is chosen.
     */
    private int selectedParent = -1;
    private int selectedChild  = -1;

    /**
     * Save result.
     */
    private int savedParent = 0;
    /**
     * Both saved indices are last confirmed choices, copied from the current picks on complete and
     * replayed by showItems. Parent starts at 0, so a first show highlights the first row when the
     * list is not empty.
     */
    private int savedChild  = 0;

    private ListView parentList;
    private ListView childList;
    private IdentifyAdapter<Parent> parentAdapter;
    private IdentifyAdapter<Child>  childAdapter;

    private ResultCallback<Parent> parentCallback;
    private ResultCallback<Child>  childCallback;

    private Activity activity;
    /**
     * The activity's content view; showAtLocation needs a view of that window to attach the popup.
     */
    private View     anchorView;

    public IdentifyPopup(Activity context, int listHeight) {
        // Width fills the screen, and listHeight fixes the popup height in pixels.
        super(ViewGroup.LayoutParams.MATCH_PARENT, listHeight);
        this.activity = context;
        this.anchorView = context.getWindow().getDecorView().findViewById(android.R.id.content);

        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.popup_identify_list, null);
        completeButton = (TextView) contentView.findViewById(R.id.tv_apply_popup_complete);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_apply_popup_cancel);
        parentList = (ListView) contentView.findViewById(R.id.list_identify_popup_parent);
        childList = (ListView) contentView.findViewById(R.id.list_identify_popup_child);

        setContentView(contentView);
        setFocusable(true);
        setAnimationStyle(com.calvera.baseresource.R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dw.setAlpha(204);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        // Restores full window opacity however the popup closes, undoing the 0.2 dim set in
        // showItems.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1.0f, IdentifyPopup.this.activity);
            }
        });

        parentAdapter = new IdentifyAdapter<Parent>(this.activity) {
            @Override
            public void bindItem(TextView itemView, Parent valueItem) {
                IdentifyPopup.this.bindItem(itemView, valueItem);
            }
        };
        // Child rows get no text from this adapter; only parent rows go through the subclass
        // bindItem.
        childAdapter = new IdentifyAdapter<Child>(this.activity) {
            @Override
            public void bindItem(TextView itemView, Child valueItem) {
                // Do nothing.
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

    private void selectParent(int position) {
        // Re-selecting the current index does nothing, which is why showItems resets
        // selectedParent to -1 first, so the saved index is applied afresh.
        if (selectedParent == position) {
            // No changed.
            return;
        }
        if (parentAdapter.getCount() == 0) {
            return;
        }
        parentList.setSelection(position);
        parentAdapter.setSelectedIndex(position);
        parentAdapter.getItem(position);
        selectedParent = position;
        // Clear children.
        if (childList.getVisibility() == View.VISIBLE) {
            childAdapter.setItems(null);
            selectedChild = -1;
        }
    }

    private void selectChild(int position) {
        // After showItems the child list is gone, so restoring savedChild there returns here
        // without effect.
        if (childList.getVisibility() == View.GONE) {
            return;
        }
        if (childAdapter.getCount() == 0) {
            return;
        }
        childList.setSelection(position);
        childAdapter.setSelectedIndex(position);
        selectedChild = position;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_apply_popup_complete) {
            // Which callback fires depends on which list is visible. An out-of-range pick, such as
            // -1 when nothing was chosen, reports nothing but still closes. Callbacks are called
            // without a null check, so each shown list needs its callback set.
            if (childList.getVisibility() == View.GONE) {
                if (selectedParent >= 0 && selectedParent < parentAdapter.getCount()) {
                    parentCallback.onResult(parentAdapter.getItem(selectedParent));
                }
            } else {
                if (selectedChild >= 0 && selectedChild < childAdapter.getCount()) {
                    childCallback.onResult(childAdapter.getItem(selectedChild));
                }
            }
            // The picks are saved even when they are -1. The next showItems then calls
            // selectParent(-1), which matches the reset value and returns, leaving no row chosen.
            savedParent = selectedParent;
            savedChild = selectedChild;
            dismiss();
        } else if (id == R.id.tv_apply_popup_cancel) {
            // Cancel keeps the previous saved indices, so reopening shows the last confirmed
            // choice.
            dismiss();
        }
    }

    protected void showItems(List<Parent> parentDataList, ResultCallback<Parent> callback) {
        parentCallback = callback;
        childCallback = null;

        // Close child list.
        childList.setVisibility(View.GONE);
        parentAdapter.setItems(parentDataList);
        childAdapter.setItems(null);
        selectedParent = -1;
        selectedChild = -1;

        // Replays the last confirmed choice; for example, savedParent 2 sets the list position,
        // highlights row 2 and makes it the current pick.
        selectParent(savedParent);
        selectChild(savedChild);

        WindowUtils.setWindowAlpha(0.2f, activity);
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public abstract void bindItem(TextView itemView, Parent parentData);

    /**
     * Identify List Adapter.
     *
     * @param <T> data type
     */
    private abstract class IdentifyAdapter<T> extends BaseListAdapter<T> {

        /**
         * The row drawn as selected; it starts at 0, so row 0 is highlighted until
         * setSelectedIndex runs.
         */
        private int selectedIndex;

        public IdentifyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_list_popup_identify, null);
            }
            ViewHolder holder = ViewHolder.from(convertView);
            TextView tvIdentify = (TextView) holder.findView(R.id.tv_popup_identify);
            bindItem(tvIdentify, getItem(position));
            if (position == selectedIndex) {
                tvIdentify.setSelected(true);
                tvIdentify.getPaint().setFakeBoldText(true);
            } else {
                tvIdentify.setSelected(false);
                tvIdentify.getPaint().setFakeBoldText(false);
            }
            return convertView;
        }

        public abstract void bindItem(TextView itemView, T valueItem);

        public final void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }
}
