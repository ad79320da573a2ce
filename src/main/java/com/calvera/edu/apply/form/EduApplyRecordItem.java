/*
 * Row view model for one apply record; the repository fills only createDate and status, so name
 * and remark keep their defaults.
 */
package com.calvera.edu.apply.form;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;

import java.util.Date;

public final class EduApplyRecordItem extends BaseObservable{

    public String name="";
    public ObservableField<Date> createDate = new ObservableField<>();
    public SocietyApplyJoinRecordVO.Status status=null;
    public String remark="无";


    public interface ItemListener{

    }

}
