package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Holds bindable fields for the info screen, with infoB to infoM all starting as empty strings.
 * The listener has one callback per action, A to J, whose meanings are set by the layout bindings.
 */
public final class ExpertInfoViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>("申请为专家");
    public ObservableField<String> infoB = new ObservableField<>("");
    public ObservableField<String> infoC = new ObservableField<>("");
    public ObservableField<String> infoD = new ObservableField<>("");
    public ObservableField<String> infoE = new ObservableField<>("");
    public ObservableField<String> infoF = new ObservableField<>("");
    public ObservableField<String> infoG = new ObservableField<>("");
    public ObservableField<String> infoH = new ObservableField<>("");
    public ObservableField<String> infoI = new ObservableField<>("");
    public ObservableField<String> infoJ = new ObservableField<>("");
    public ObservableField<String> infoK = new ObservableField<>("");
    public ObservableField<String> infoL = new ObservableField<>("");
    public ObservableField<String> infoM = new ObservableField<>("");

    public interface ExpertInfoListener {
        void onActionA();
        void onActionB();
        void onActionC();
        void onActionD();
        void onActionE();
        void onActionF();
        void onActionG();
        void onActionH();
        void onActionI();
        void onActionJ();
    }
}
