package com.calvera.edu.course.mapper;

import io.reactivex.functions.Function;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.edu.model.BannerVO;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CourseMapper$1 implements Function {
    final CourseMapper mapper;

    public CourseMapper$1(CourseMapper courseMapper) {
        super();

        mapper = courseMapper;
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        ArrayMap banners = new ArrayMap<>();
        for (BannerVO banner : (List<BannerVO>) list) {
            HashMap imageMap = JsonUtils.fromJson(banner.getImagejson(), HashMap.class);
            // Banners with the same default image URL share one key, so duplicates collapse into
            // one entry.
            banners.put(new Pair<>(imageMap.get("default").toString(), ""), "");
        }
        return banners;
    }
}
