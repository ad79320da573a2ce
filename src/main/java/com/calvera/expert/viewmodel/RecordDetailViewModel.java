package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Holds bindable fields for the record detail screen. Fields recordB to recordZ and recordExtra
 * all start as empty strings, so a field that is never set binds an empty text rather than null.
 * The only callback is onBack.
 */
public final class RecordDetailViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>("记录详情");
    public ObservableField<String> recordB = new ObservableField<>("");
    public ObservableField<String> recordC = new ObservableField<>("");
    public ObservableField<String> recordD = new ObservableField<>("");
    public ObservableField<String> recordE = new ObservableField<>("");
    public ObservableField<String> recordF = new ObservableField<>("");
    public ObservableField<String> recordG = new ObservableField<>("");
    public ObservableField<String> recordH = new ObservableField<>("");
    public ObservableField<String> recordI = new ObservableField<>("");
    public ObservableField<String> recordJ = new ObservableField<>("");
    public ObservableField<String> recordK = new ObservableField<>("");
    public ObservableField<String> recordL = new ObservableField<>("");
    public ObservableField<String> recordM = new ObservableField<>("");
    public ObservableField<String> recordN = new ObservableField<>("");
    public ObservableField<String> recordO = new ObservableField<>("");
    public ObservableField<String> recordP = new ObservableField<>("");
    public ObservableField<String> recordQ = new ObservableField<>("");
    public ObservableField<String> recordR = new ObservableField<>("");
    public ObservableField<String> recordS = new ObservableField<>("");
    public ObservableField<String> recordT = new ObservableField<>("");
    public ObservableField<String> recordU = new ObservableField<>("");
    public ObservableField<String> recordV = new ObservableField<>("");
    public ObservableField<String> recordW = new ObservableField<>("");
    public ObservableField<String> recordX = new ObservableField<>("");
    public ObservableField<String> recordY = new ObservableField<>("");
    public ObservableField<String> recordZ = new ObservableField<>("");
    public ObservableField<String> recordExtra = new ObservableField<>("");

    public interface RecordDetailListener {
        void onBack();
    }
}
