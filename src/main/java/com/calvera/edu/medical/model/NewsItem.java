/*
 * View model for one news row: the id used to open its detail page, plus observable title, snippet
 * and image.
 */
package com.calvera.edu.medical.model;

import android.databinding.ObservableField;

public final class NewsItem {

    public String id = "";
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> snippet = new ObservableField<>();
    public ObservableField<String> image = new ObservableField<>();

    public interface NewsItemListener {
        void onNewsClick(NewsItem newsItem);
    }

}
