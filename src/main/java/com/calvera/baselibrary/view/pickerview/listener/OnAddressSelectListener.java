/*
 * Callback for an address picker whose methods have empty default bodies, so subclasses override
 * only the events they need.
 */
package com.calvera.baselibrary.view.pickerview.listener;

import com.calvera.baselibrary.view.pickerview.model.CityBean;
import com.calvera.baselibrary.view.pickerview.model.ProvinceBean;

public abstract class OnAddressSelectListener {

    public void onSelected(ProvinceBean province, CityBean city) {
    }

    public void onDismiss() {
    }
}
