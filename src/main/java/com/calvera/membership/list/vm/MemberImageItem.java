/*
 * Pairs an image with an observable title for one cell. The click callback passes both the clicked
 * view and the item.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableField;
import android.view.View;

import com.calvera.baselibrary.model.base.entity.Image;

public final class MemberImageItem {
    public Image image;
    public ObservableField<String> title = new ObservableField<>();
    public interface MemberImageListener {
        void onItemClick(View view, MemberImageItem image);
    }
}
