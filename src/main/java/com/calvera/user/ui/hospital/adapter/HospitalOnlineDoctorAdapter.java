/*
 * Pages prebuilt LandscapeViewEx views in a ViewPager and relays doctor taps from those views to a
 * single OnDoctorSelectedListener through DoctorClickBridge. The fields are public and filled by
 * the caller; of them, only landscapeViews and listener are read here.
 */
package com.calvera.user.ui.hospital.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.user.ui.view.LandscapeViewEx;

import java.util.List;

public class HospitalOnlineDoctorAdapter extends PagerAdapter {

    public int currentPosition = 0;
    /**
     * 医生分页的页数，由详情页按每页医生数算出
     */
    public int pageCount;
    public List<LandscapeViewEx> landscapeViews;
    public List<Doctor> doctors;
    public OnDoctorSelectedListener listener;

    @Override
    public int getCount() {
        // A null or empty list yields zero pages, so the pager shows nothing.
        if (landscapeViews == null || landscapeViews.size() == 0) {
            return 0;
        }
        return landscapeViews.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = landscapeViews.get(position);
        // The view is detached from any previous parent first, since a View may have only one and
        // addView would otherwise throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (landscapeViews.size() > 0) {
            container.removeView(landscapeViews.get(position));
        }
    }

    public void setOnHospitalOnlineListener(OnDoctorSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDoctorSelectedListener {
        void onDoctorSelected(int position);
    }

    /**
     * Relays a LandscapeViewEx doctor click to the adapter's listener, passing on the position the
     * view reports. The listener is read at click time, so setOnHospitalOnlineListener must be
     * called before the first tap.
     */
    public static final class DoctorClickBridge implements LandscapeViewEx.DoctorClickListener {
        final HospitalOnlineDoctorAdapter doctorAdapter;

        public DoctorClickBridge(HospitalOnlineDoctorAdapter adapter) {
            this.doctorAdapter = adapter;
        }

        @Override
        public final void onDoctorClick(int position) {
            doctorAdapter.listener.onDoctorSelected(position);
        }

    }
}
