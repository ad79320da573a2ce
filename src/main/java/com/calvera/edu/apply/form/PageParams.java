/*
 * Paging parameters for the record list, held as a bindable object.
 */
package com.calvera.edu.apply.form;

import android.databinding.BaseObservable;

public final class PageParams extends BaseObservable{
    /**
     * 从第一页开始
     */
    public long pageNo = 1;
    /**
     * 每页 10 项
     */
    public int pageSize = 10;
}
