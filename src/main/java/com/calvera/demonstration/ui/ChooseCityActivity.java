/*
 * Lets the user pick a city before searching for companies. Binding setup creates the view model
 * and the back and item-click listeners, view setup puts a three-column grid adapter on the list,
 * and listener setup asks the server for the cities of one fixed province and fills the adapter.
 * Tapping a city passes its id to CompanySearchActivity as the "cityId" extra and closes this
 * screen, so going back from the search skips the picker.
 */
package com.calvera.demonstration.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ChooseCityBinding;
import com.calvera.demonstration.adapter.ChooseCityAdapter;
import com.calvera.demonstration.api.ApiUrls;
import com.calvera.demonstration.decoration.MarginDecoration;
import com.calvera.demonstration.model.qo.DemonstrationBaseUtilsQO;
import com.calvera.demonstration.viewmodel.CityItemViewModel;
import com.calvera.demonstration.viewmodel.CityPickerViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseLogicDataBindingActivity {

    ChooseCityAdapter cityAdapter;

    private ChooseCityBinding binding;
    private CityPickerViewModel.Listener backListener;
    private CityItemViewModel.Listener cityListener;
    private CityPickerViewModel viewModel;

    @Override
    protected final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_city);
        viewModel =new CityPickerViewModel();
        binding.setCityModel(viewModel);
        // The back listener is bound as the layout callback, so the toolbar action leaves through
        // onBackPressed.
        backListener=new BackListener();

        cityListener=new CityClickListener();
        binding.setCallback(backListener);
    }

    @Override
    protected final void initViews() {
        cityAdapter = new ChooseCityAdapter();
        // Fallback in case the click listener was not created earlier; the adapter must have one
        // before any item is tapped.
        if (cityListener == null) {
            cityListener = new CityClickListener();
        }
        cityAdapter.listener = cityListener;
        // Three cities per row, with a margin decoration sized from the global_padding dimension.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        getResources().getDimensionPixelSize(R.dimen.global_padding);
        binding.recyclerView.addItemDecoration(new MarginDecoration(this, R.dimen.global_padding));
        binding.recyclerView.setAdapter(cityAdapter);
    }

    @Override
    protected final void initListeners() {
        DemonstrationBaseUtilsQO demonstrationBaseUtilsQO = new DemonstrationBaseUtilsQO();
        // The province id is fixed, so only that one province's cities are ever requested.
        demonstrationBaseUtilsQO.setProvinceId("370000");
        PostEngine.requestObject(ApiUrls.citiesUrl, demonstrationBaseUtilsQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                List<City> cityList = resultO.getList(City.class);
                List<CityItemViewModel> cityItemViewModels = new ArrayList<>();
                // A null list still reaches setData as an empty list, which clears the grid; null
                // entries are skipped.
                if (cityList != null) {
                    for (City demonstrationBaseInfoDTO : cityList) {
                        CityItemViewModel demonstrationUnitViewModel = null;
                        if (demonstrationBaseInfoDTO != null) {
                            demonstrationUnitViewModel = new CityItemViewModel();
                            // The item's name field holds the city id and code holds the city
                            // name; the click handler relies on name to read the id.
                            demonstrationUnitViewModel.name.set(demonstrationBaseInfoDTO.getId());
                            demonstrationUnitViewModel.code.set(demonstrationBaseInfoDTO.getName());
                        }
                        if (demonstrationUnitViewModel != null) {
                            cityItemViewModels.add(demonstrationUnitViewModel);
                        }
                    }
                }
                cityAdapter.setItems(cityItemViewModels);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure the grid keeps its current items and only the server message is
                // shown.
                ToastUtils.showToast(ChooseCityActivity.this, resultO.getMessage());
            }
        });
    }

    private final class BackListener implements CityPickerViewModel.Listener{

        @Override
        public final void onAction() {
            onBackPressed();
        }
    }

    private final class CityClickListener implements CityItemViewModel.Listener{

        @Override
        public final void onItemClick(CityItemViewModel model) {
            // Sends the city id, stored in name, as "cityId", then finishes so this picker is not
            // left on the back stack.
            Intent intent = new Intent(ChooseCityActivity.this, CompanySearchActivity.class);
            intent.putExtra("cityId", model.name.get());
            startActivity(intent);
            finish();
        }
    }
}
