package com.calvera.user.ui.hospital.adapter;

import com.calvera.user.ui.view.LandscapeViewEx;

/**
 * Bridges a doctor click in a landscape view to the adapter's OnDoctorSelectedListener.
 */
public final class HospitalOnlineDoctorAdapter$1 implements LandscapeViewEx.DoctorClickListener {
    final HospitalOnlineDoctorAdapter doctorAdapter;

    public HospitalOnlineDoctorAdapter$1(HospitalOnlineDoctorAdapter adapter) {
        this.doctorAdapter = adapter;
    }

    @Override
    public final void onDoctorClick(int position) {
        // Throws if no listener was set on the adapter.
        doctorAdapter.listener.onDoctorSelected(position);
    }

}
