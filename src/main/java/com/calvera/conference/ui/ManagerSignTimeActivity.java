/*
 * Lets a conference manager edit the list of sign-in periods and save it to the server. The
 * conference arrives as JSON in the "conference_data" extra, and its existing periods seed the
 * adapter. The start and end fields each open a date picker that leads into a time picker, which
 * writes the text the add button later parses. Add validates both texts, builds a two-element
 * start/end list and appends it to the adapter, and the delete callback removes rows. Submit posts
 * the adapter's list with the conference id and, on success, returns the updated conference as
 * JSON under the same extra key.
 */
package com.calvera.conference.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.command.user.ModifyConferenceSignInDateCommand;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.ui.adapter.ManagerSignTimeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 管理会议-签到时间设置页面
 */
public class ManagerSignTimeActivity extends BaseActivity {



    /**
     * 签到开始时间
     */
    TextView startTimeView;

    /**
     * 签到结束时间
     */
    TextView endTimeView;

    /**
     * 添加时间按钮
     */
    private TextView addSignTimeView;

    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 时间列表
     */
    private IRecyclerView signTimeList;


    /**
     * Each inner list is one sign-in period holding the start and then the end, the same shape the
     * add button builds.
     */
    private List<List<Date>> signInDates;

    ManagerSignTimeAdapter adapter;

    Conference conference;

    /**
     * The add button parses with this pattern. The pickers write month, day and hour without zero
     * padding, and SimpleDateFormat still parses that text because dashes, a space and a colon
     * separate the fields.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_sign_time);
        String conferenceStr = getIntent().getStringExtra("conference_data");
        conference = JsonUtils.fromJson(conferenceStr, Conference.class);
        // A missing or unparseable extra leaves conference null, and returning right after
        // finish() keeps the view setup below from running.
        if (conference == null) {
            ToastUtils.showToast(this, "未获取到会议信息！");
            finish();
            return;
        }
        startTimeView = (TextView) findViewById(R.id.tv_sign_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_sign_end_time);
        addSignTimeView = (TextView) findViewById(R.id.tv_add_sign_time);
        submitButton = (Button) findViewById(R.id.btn_sign_time_submit);
        signTimeList = (IRecyclerView) findViewById(R.id.rv_sign_time);
        initToolbar();
        signInDates = conference.getApplyInfo().getSignInDates();
        adapter = new ManagerSignTimeAdapter(this);
        signTimeList.setLayoutManager(new LinearLayoutManager(this));
        signTimeList.setEnableLoadMore(false);
        signTimeList.setEnableRefresh(false);
        signTimeList.setAdapter(adapter);
        // The adapter starts from the saved periods; adds and deletes then change the adapter's
        // list, and that list is what submit sends.
        adapter.setItems(signInDates);
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView textView = (TextView) v;
                // Each click gets a new buffer, so a pick cancelled earlier leaves nothing behind;
                // the date is appended first and the time second.
                final StringBuffer buffer = new StringBuffer();
                final Calendar instance = Calendar.getInstance();
                int year = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH);
                int day = instance.get(Calendar.DAY_OF_MONTH);
                final int hour = instance.get(Calendar.HOUR_OF_DAY);
                final int minute = instance.get(Calendar.MINUTE);
                final TimePickerDialog timeDialog = new TimePickerDialog(ManagerSignTimeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Minutes are padded to two digits and the hour is written as is, so hour
                        // 9 and minute 5 become "9:05" after the date part already in the buffer.
                        String m = String.valueOf(minute);
                        buffer.append(" ");
                        buffer.append(hourOfDay).append(":").append(m.length() == 1 ? "0" + m : m);
                        textView.setText(buffer);
                    }
                }, hour, minute, true) {
                    // The empty override means the picker's own onStop never runs when the dialog
                    // stops.
                    @Override
                    protected void onStop() {

                    }
                };

                DatePickerDialog dateDialog = new DatePickerDialog(ManagerSignTimeActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Picker months are zero-based, so month index 2 is written as 3. The time
                        // dialog opens only from here, so cancelling the date leaves the field
                        // unchanged.
                        buffer.append(year).append("-").append(month + 1).append("-").append(dayOfMonth);
                        timeDialog.show();
                    }
                }, year, month, day) {
                    @Override
                    protected void onStop() {

                    }
                };

                // Only the date dialog is shown directly; the time dialog is reached through the
                // date callback.
                dateDialog.show();
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same date-then-time flow as the start field, but it writes into the
                // end field.
                final TextView textView = (TextView) v;
                final StringBuffer buffer = new StringBuffer();
                final Calendar instance = Calendar.getInstance();
                int year = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH);
                int day = instance.get(Calendar.DAY_OF_MONTH);
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                int minute = instance.get(Calendar.MINUTE);
                final TimePickerDialog timeDialog = new TimePickerDialog(ManagerSignTimeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String m = String.valueOf(minute);
                        buffer.append(" ");
                        buffer.append(hourOfDay).append(":").append(m.length() == 1 ? "0" + m : m);
                        textView.setText(buffer);
                    }
                }, hour, minute, true) {
                    @Override
                    protected void onStop() {

                    }
                };

                DatePickerDialog dateDialog = new DatePickerDialog(ManagerSignTimeActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        buffer.append(year).append("-").append(month + 1).append("-").append(dayOfMonth);
                        timeDialog.show();
                    }
                }, year, month, day) {
                    @Override
                    protected void onStop() {

                    }
                };
                dateDialog.show();
            }
        });
        addSignTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean canAdd = true;
                // Start is checked first, so when both fields are empty only the start prompt
                // appears.
                if (TextUtils.isEmpty(startTimeView.getText().toString())) {
                    canAdd = false;
                    ToastUtils.showToast(ManagerSignTimeActivity.this, "请添加签到开始时间");
                } else if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    canAdd = false;
                    ToastUtils.showToast(ManagerSignTimeActivity.this, "请添加签到结束时间");
                }
                if (canAdd) {
                    // Texts that fail to parse or are out of order stop here with a toast from
                    // validateSignTimes, and both fields stay filled so the user can correct them.
                    if (!validateSignTimes()) {
                        return;
                    }
                    // A fresh list is made on every add, so rows already in the adapter never
                    // share a list with the next entry.
                    selectedDates = new ArrayList<Date>();
                    String start = startTimeView.getText().toString();
                    String end = endTimeView.getText().toString();
                    try {
                        selectedDates.add(dateFormat.parse(start));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        selectedDates.add(dateFormat.parse(end));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A row is inserted only when both texts parsed; validateSignTimes has already
                    // checked that, so this normally holds.
                    if (selectedDates.size() == 2) {
                        adapter.addItem(adapter.getItemCount(), selectedDates);
                    }
                    // Both fields are cleared after the add so the next period starts empty.
                    startTimeView.setText("");
                    endTimeView.setText("");
                }
            }
        });

        /**
         * 提交设置时间
         */
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyConferenceSignInDateCommand modifyConferenceSignInDateCommand = new ModifyConferenceSignInDateCommand();
                modifyConferenceSignInDateCommand.setConferenceId(conference.getId());
                // Sends the adapter's current list, which includes every addition and deletion
                // made since the screen opened.
                modifyConferenceSignInDateCommand.setSignInDates(adapter.items);
                showDefaultLoading();
                PostEngine.requestObject(ConferenceUrls.conferencePath + ConferenceUrls.signInDateModifyPath, modifyConferenceSignInDateCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        dismissLoading();
                        // The server's copy of the conference is returned to the caller with
                        // RESULT_OK, and the JSON travels under the same key this screen reads on
                        // entry.
                        Conference conference = jsonResultO.getObject(Conference.class);
                        String data = JsonUtils.toJson(conference);
                        Intent intent = new Intent();
                        intent.putExtra("conference_data", data);
                        setResult(RESULT_OK, intent);
                        finish();
                        ToastUtils.showToast(ManagerSignTimeActivity.this, jsonResultO.getMessage());
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        dismissLoading();
                        // On failure the screen stays open with the edits intact, so the user can
                        // submit again.
                        ToastUtils.showToast(ManagerSignTimeActivity.this, jsonResultO.getMessage());
                    }
                });
            }
        });
        adapter.setTimeOnDeleteListener(new ManagerSignTimeAdapter.OnTimeDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Deleting changes only the adapter's list; nothing reaches the server until
                // submit.
                adapter.removeItem(position);
            }
        });
    }

    List<Date> selectedDates;


    /**
     * 检查结束时间是否晚于开始时间
     */
    final boolean validateSignTimes() {
        // Checks that both texts parse with the full pattern and that start is strictly before
        // end, returning false with a toast in either failing case.
        boolean canAdd = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date start = format.parse(startTimeView.getText().toString());
            Date end = format.parse(endTimeView.getText().toString());
            // before is strict, so a start and end at the same minute, such as 9:00 and 9:00, get
            // the order toast.
            if (start.before(end)) {
                canAdd = true;
            } else {
                ToastUtils.showToast(this, "结束时间必须大于开始时间");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "请检查设置时间是否正确");
        }
        return canAdd;
    }


}
