/*
 * Wraps Image entities in bindable items, one per non-null image, for lists whose rows bind to an
 * ObservableField of Image.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.calvera.baselibrary.model.base.entity.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Image View Model
 *
 */
public final class ImageItemViewModel extends BaseObservable {
    public interface MemberApplyImagesCallback {
    }

    public ObservableField<Image> image = new ObservableField<>();

    public static List<ImageItemViewModel> wrapImages(List<Image> images) {
        List<ImageItemViewModel> itemViewModels = new ArrayList<>();
        // Null or empty input returns an empty list, never null.
        if (images != null && images.size() > 0) {
            ImageItemViewModel item;
            for (Image image : images) {
                // Reset on each pass so that a null image adds nothing instead of adding the
                // previous item again.
                item = null;
                // Null entries are skipped, so for example [a, null, b] yields two items.
                if (image != null) {
                    item = new ImageItemViewModel();
                    item.image.set(image);
                }
                if (item != null) {
                    itemViewModels.add(item);
                }
            }
        }
        return itemViewModels;
    }
}
