package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Holds bindable fields for the detail screen, with detailB to detailL starting as empty strings.
 * Its listener has thirteen action callbacks, A to M, which outnumber the fields.
 */
public final class ExpertDetailViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>("申请为专家");
    public ObservableField<String> detailB = new ObservableField<>("");
    public ObservableField<String> detailC = new ObservableField<>("");
    public ObservableField<String> detailD = new ObservableField<>("");
    public ObservableField<String> detailE = new ObservableField<>("");
    public ObservableField<String> detailF = new ObservableField<>("");
    public ObservableField<String> detailG = new ObservableField<>("");
    public ObservableField<String> detailH = new ObservableField<>("");
    public ObservableField<String> detailI = new ObservableField<>("");
    public ObservableField<String> detailJ = new ObservableField<>("");
    public ObservableField<String> detailK = new ObservableField<>("");
    public ObservableField<String> detailL = new ObservableField<>("");

    public interface ExpertDetailListener {
        void onDetailActionA();
        void onDetailActionB();
        void onDetailActionC();
        void onDetailActionD();
        void onDetailActionE();
        void onDetailActionF();
        void onDetailActionG();
        void onDetailActionH();
        void onDetailActionI();
        void onDetailActionJ();
        void onDetailActionK();
        void onDetailActionL();
        void onDetailActionM();
    }
}
