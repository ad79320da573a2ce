/*
 * Loads provinces with nested cities from a JSON asset and shows them in a bottom PopupWindow,
 * with a province list beside a city list. provinceCityData must run before show, because it
 * stores the Context that show needs to be an Activity. The selection lives in provinceIndex and
 * cityIndex. These are shared by the list click handlers, the title text and the confirm handler;
 * the two NameAdapters only mirror them for highlighting. Confirm reports the chosen pair, and any
 * other dismissal reports onDismiss.
 */
package com.calvera.baselibrary.view.pickerview.style.citypickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.R;
import com.calvera.baselibrary.view.pickerview.listener.OnAddressSelectListener;
import com.calvera.baselibrary.view.pickerview.model.CityBean;
import com.calvera.baselibrary.view.pickerview.model.ProvinceBean;
import com.calvera.baselibrary.view.pickerview.options.PickerOptions;
import com.calvera.baselibrary.view.pickerview.util.PickerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 省市选择弹窗：左列省、右列市，从屏幕底部弹出。
 * 数据取自 assets/province_city.json；完成时回调选中的省市，未完成就关闭时回调 onDismiss
 */
public final class CityPicker {

    /**
     * File name under the app's assets, read through PickerUtils.readAssetFile.
     */
    private static final String DATA_FILE = "province_city.json";

    /**
     * 选中项的文字颜色
     */
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;
    private static final int NORMAL_TEXT_COLOR = 0xFF999999;

    /**
     * Set by provinceCityData. show returns early unless it is an Activity.
     */
    private Context context;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Built with builder defaults until setConfig replaces it.
     */
    private PickerOptions options = new PickerOptions.OptionsBuilder().build();
    private OnAddressSelectListener listener;

    /**
     * provinceIndex points into provinces, and cityIndex points into the selected province's city
     * list.
     */
    private int provinceIndex;
    private int cityIndex;

    /**
     * 读取省市数据
     */
    public CityPicker provinceCityData(Context context) {
        this.context = context;
        // Cleared first, so calling this again reloads rather than duplicates.
        provinces.clear();
        try {
            // Expects an array of objects, each with a "name" and an optional "cityList" array of
            // objects with a "name". On a JSONException, provinces added before the failure stay
            // and the rest are dropped.
            JSONArray array = new JSONArray(PickerUtils.readAssetFile(context, DATA_FILE));
            for (int i = 0; i < array.length(); i++) {
                JSONObject provinceJson = array.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(provinceJson.getString("name"));
                JSONArray cities = provinceJson.optJSONArray("cityList");
                // A province without a cityList gets an empty city list.
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    province.getCityList().add(new CityBean(cities.getJSONObject(j).getString("name")));
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setConfig(PickerOptions options) {
        this.options = options;
    }

    public void setOnCityItemClickListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 在 provinceCityData 传入的 Activity 底部弹出
     */
    public void show() {
        // Does nothing if provinceCityData was not called with an Activity, or if loading produced
        // no provinces.
        if (!(context instanceof Activity) || provinces.isEmpty()) {
            return;
        }
        final Activity activity = (Activity) context;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_city_picker, null);
        // Passing true makes the window focusable. With outsideTouchable and a background, a tap
        // outside closes it, which goes through the dismiss listener below.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(parseColor(options.getBgColor(), Color.WHITE)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        View titleBar = contentView.findViewById(R.id.layout_city_picker_title);
        final TextView titleText = (TextView) contentView.findViewById(R.id.tv_city_picker_title);
        TextView cancelText = (TextView) contentView.findViewById(R.id.tv_city_picker_cancel);
        TextView confirmText = (TextView) contentView.findViewById(R.id.tv_city_picker_confirm);
        ListView provinceList = (ListView) contentView.findViewById(R.id.list_city_picker_province);
        final ListView cityList = (ListView) contentView.findViewById(R.id.list_city_picker_city);

        titleBar.setBackgroundColor(parseColor(options.getTitleBackgroundColor(), Color.LTGRAY));
        titleText.setTextColor(parseColor(options.getTitleColor(), Color.DKGRAY));
        cancelText.setText(options.getCancelText());
        cancelText.setTextColor(parseColor(options.getCancelColor(), Color.BLUE));
        confirmText.setText(options.getSubmitText());
        confirmText.setTextColor(parseColor(options.getSubmitColor(), Color.BLUE));
        // At the PRO level the city column is hidden, and selectedCity returns null.
        boolean showCity = options.level != PickerOptions.PickerLevel.PRO;
        cityList.setVisibility(showCity ? View.VISIBLE : View.GONE);

        // indexOfName returns -1 for an empty or unmatched name. Clamping turns that into the
        // first province.
        provinceIndex = Math.max(0, indexOfName(provinces, options.getProvince()));
        // The preset city is searched only within the province chosen on the line above.
        cityIndex = Math.max(0, indexOfName(provinces.get(provinceIndex).getCityList(), options.getCity()));

        final NameAdapter provinceAdapter = new NameAdapter(namesOf(provinces));
        final NameAdapter cityAdapter = new NameAdapter(namesOf(provinces.get(provinceIndex).getCityList()));
        provinceAdapter.selected = provinceIndex;
        cityAdapter.selected = cityIndex;
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        // Scrolls each list so the preselected row is visible.
        provinceList.setSelection(provinceIndex);
        cityList.setSelection(cityIndex);
        titleText.setText(selectionText());

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 换省后市回到第一项
                provinceIndex = position;
                cityIndex = 0;
                provinceAdapter.select(position);
                // setNames also resets the adapter's highlight to row 0, matching cityIndex = 0.
                cityAdapter.setNames(namesOf(provinces.get(position).getCityList()));
                cityList.setSelection(0);
                titleText.setText(selectionText());
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                cityAdapter.select(position);
                titleText.setText(selectionText());
            }
        });

        // A one-element array, because the anonymous listeners can only capture a final variable
        // but must share a flag they can change.
        final boolean[] confirmed = {false};
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismiss, because dismiss runs the dismiss listener, and
                // that listener checks the flag to skip onDismiss.
                confirmed[0] = true;
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onSelected(provinces.get(provinceIndex), selectedCity());
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied just before the window is shown.
                PickerUtils.setWindowAlpha(activity, 1.0f);
                if (!confirmed[0] && listener != null) {
                    listener.onDismiss();
                }
            }
        });

        // Dims the activity window to half opacity while the picker is open.
        PickerUtils.setWindowAlpha(activity, 0.5f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private CityBean selectedCity() {
        if (options.level == PickerOptions.PickerLevel.PRO) {
            return null;
        }
        List<CityBean> cities = provinces.get(provinceIndex).getCityList();
        // A province with no cities, or an index past the end of the list, yields a null city.
        return cityIndex < cities.size() ? cities.get(cityIndex) : null;
    }

    /**
     * 标题显示当前选中的省市，以分隔符连接
     */
    private String selectionText() {
        CityBean city = selectedCity();
        String text = provinces.get(provinceIndex).getName();
        // For example, a separator of "-" gives "Province-City". With no city, only the province
        // name is shown.
        return city == null ? text : text + options.getSeparator() + city.getName();
    }

    /**
     * 按名称查找，"河南" 与 "河南省" 视为同一个；找不到返回 -1
     */
    private static int indexOfName(List<?> beans, String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        List<String> names = namesOf(beans);
        for (int i = 0; i < names.size(); i++) {
            String candidate = names.get(i);
            // Matches when either name is a prefix of the other. The first such entry wins, so
            // list order decides between several candidates.
            if (candidate.startsWith(name) || name.startsWith(candidate)) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> namesOf(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            // Every element must be a ProvinceBean or a CityBean. Anything else fails the CityBean
            // cast.
            names.add(bean instanceof ProvinceBean ? ((ProvinceBean) bean).getName() : ((CityBean) bean).getName());
        }
        return names;
    }

    private static int parseColor(String color, int fallback) {
        try {
            // A colour string that Color.parseColor rejects falls back to the given default.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private final class NameAdapter extends BaseAdapter {

        private List<String> names;
        /**
         * The row shown highlighted. Set directly for the preselection, and through select or
         * setNames afterwards.
         */
        int selected;

        NameAdapter(List<String> names) {
            this.names = names == null ? Collections.<String>emptyList() : names;
        }

        void setNames(List<String> names) {
            this.names = names;
            this.selected = 0;
            notifyDataSetChanged();
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public String getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. Padding is set only on creation. Text,
            // size, colour and boldness are set on every bind because a recycled row keeps its old
            // state.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        parent.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.itemTextSize);
            textView.setText(names.get(position));
            boolean isSelected = position == selected;
            textView.setTextColor(isSelected ? SELECTED_TEXT_COLOR : NORMAL_TEXT_COLOR);
            // The selected row uses the darker colour and fake bold, and all other rows the
            // lighter colour.
            textView.getPaint().setFakeBoldText(isSelected);
            return textView;
        }
    }
}
