/*
 * Bindable model of one course resource: id, URL, a FileType code, a title and an icon resource
 * id, plus a click callback. fileType starts as FileType.NORMAL and iconRes starts at 0.
 */
package com.calvera.edu.course.model;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.calvera.baselibrary.tools.filetype.FileType;

public final class ResourceItem {

    public interface ResourceItemCallback {
        void onItemClick(ResourceItem resourceItem);
    }

    public ObservableField<String> displayName = new ObservableField<>();
    public String id = "";
    public String url = "";
    public int fileType = FileType.NORMAL;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableInt iconRes = new ObservableInt();

}
