/*
 * Pages through a list of full-size ImageViews in a ViewPager and offers a helper that builds that
 * list. Each page object is the view itself, so isViewFromObject compares identities and
 * instantiateItem returns the view it added.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class HospitalImageAdapter extends PagerAdapter {

    public List<ImageView> images;

    public HospitalImageAdapter() {
        super();
    }

    public HospitalImageAdapter(final List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // An absent or empty list still reports one page, the same minimum that createImageViews
        // produces.
        if (images == null || images.size() == 0) {
            return 1;
        }

        return images.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView image = images.get(position);
        // A View can have only one parent, so it is detached from any earlier container first;
        // otherwise addView would throw.
        ViewGroup parent = (ViewGroup) image.getParent();
        if (parent != null) {
            parent.removeView(image);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Removal is skipped when the list is empty.
        if (images.size() > 0) {
            container.removeView(images.get(position));
        }
    }

    /**
     * Builds size ImageViews that fill their parent and center-crop their image. A size of zero or
     * less still yields one view, so size 0 returns a one-element list that matches getCount's
     * minimum of one page.
     */
    public static List<ImageView> createImageViews(Context context, int size) {
        List<ImageView> imageViews = new ArrayList<>();
        if (size <= 0) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        } else {
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(imageView);
            }
        }
        return imageViews;
    }
}
