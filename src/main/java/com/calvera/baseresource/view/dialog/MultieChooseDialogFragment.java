/*
 * Shows a list of ChooseItem entries as a single-choice AlertDialog and reports the tapped
 * position. newInstance stores the list in the arguments under "item", and onCreate reads it back.
 * onCreateDialog maps each item to a row through a SimpleAdapter. The caller assigns the public
 * listener field directly, and onDetach clears it.
 */
package com.calvera.baseresource.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.SimpleAdapter;

import com.calvera.baseresource.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 多类型选择Dialog
 */

public class MultieChooseDialogFragment extends DialogFragment {
    private List<ChooseItem> items;
    public OnItemChooseListener listener;

    public static MultieChooseDialogFragment newInstance(List<ChooseItem> items) {
        MultieChooseDialogFragment fragment = new MultieChooseDialogFragment();
        Bundle bundle = new Bundle();
        // The cast requires the list object itself to be Serializable, such as an ArrayList. Any
        // other List implementation throws ClassCastException here.
        bundle.putSerializable("item", (Serializable) items);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            items = (List<ChooseItem>) getArguments().getSerializable("item");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // With no arguments the list stays null, so the plain Dialog from the superclass is
        // returned instead of the chooser.
        if (items == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            List<Map<String, Object>> datas = new ArrayList<>();

            for (ChooseItem item : items) {
                Map<String, Object> data = new HashMap<>();
                data.put("img", item.getImgId());
                data.put("title", item.getTitle());
                datas.add(data);
            }
            // The "from" keys and "to" view ids pair up by array position: "img" fills R.id.ivImg
            // and "title" fills R.id.tvTitle.
            SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), datas, R.layout.layout_single_choose, new String[]{"img", "title"}, new int[]{R.id.ivImg, R.id.tvTitle});

            // A checked item of -1 means no row starts selected. The "which" value is the row
            // position in items, so tapping the third row reports 2. The dialog is dismissed
            // before the callback runs.
            builder.setSingleChoiceItems(simpleAdapter, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelect(which);
                    }
                }
            });
            builder.setCancelable(true);
            dialog = builder.create();
        }
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the detached fragment from holding on to the host's
        // listener. After a re-attach, the listener has to be assigned again.
        listener = null;
    }

    /**
     * item选择监听事件
     */
    public interface OnItemChooseListener {
        void onSelect(int index);
    }
}
