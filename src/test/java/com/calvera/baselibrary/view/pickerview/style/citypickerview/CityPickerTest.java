/*
 * Shows the city picker at province-and-city level with a default choice and records what its
 * listener reports. Before each test, the picker is set up with defaults and shown, and its popup
 * content is saved for the tests. Confirm reports the province and city. Cancel reports no choice
 * and calls onDismiss.
 */
package com.calvera.baselibrary.view.pickerview.style.citypickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.R;
import com.calvera.baselibrary.view.pickerview.listener.OnAddressSelectListener;
import com.calvera.baselibrary.view.pickerview.model.CityBean;
import com.calvera.baselibrary.view.pickerview.model.ProvinceBean;
import com.calvera.baselibrary.view.pickerview.options.PickerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The member application picks the native place as province and city.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    /**
     * Index 0 holds the province name and index 1 the city name. Both stay null until a choice is
     * reported.
     */
    private final String[] picked = new String[2];
    /**
     * Set only when the listener's onDismiss runs.
     */
    private boolean dismissed;
    private View content;

    @Before
    public void showPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CityPicker picker = new CityPicker();
        // The province and city data is loaded before the config that names the defaults.
        picker.provinceCityData(activity);
        // The default province is given without its suffix, yet the title shows the full "河南省".
        // The separator joins the province and city.
        picker.setConfig(new PickerOptions.OptionsBuilder()
                .pickerType(PickerOptions.PickerLevel.PRO_CITY)
                .separator(" ")
                .defaultProvince("河南")
                .defaultCity("新乡市")
                .build());
        picker.setOnCityItemClickListener(new OnAddressSelectListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city) {
                picked[0] = province.getName();
                picked[1] = city.getName();
            }

            @Override
            public void onDismiss() {
                dismissed = true;
            }
        });
        picker.show();
        // The picker appears as a popup window, fetched as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        content = popup.getContentView();
    }

    private String title() {
        return ((TextView) content.findViewById(R.id.tv_city_picker_title)).getText().toString();
    }

    @Test
    public void opensOnTheLastChoiceAndConfirmReportsIt() {
        assertEquals("河南省 新乡市", title());
        content.findViewById(R.id.tv_city_picker_confirm).performClick();
        assertEquals("河南省", picked[0]);
        assertEquals("新乡市", picked[1]);
        // Confirming reports a choice without calling onDismiss.
        assertEquals(false, dismissed);
    }

    @Test
    public void anotherProvinceStartsAtItsFirstCityAndCancelReportsNoChoice() {
        ListView provinces = (ListView) content.findViewById(R.id.list_city_picker_province);
        // Choosing the first province resets the city to that province's first city.
        provinces.performItemClick(null, 0, 0);
        assertEquals("北京市 北京市", title());
        content.findViewById(R.id.tv_city_picker_cancel).performClick();
        // Cancel reports no choice, so picked stays null, and it calls onDismiss.
        assertNull(picked[0]);
        assertTrue(dismissed);
    }
}
