package com.calvera.edu.course.mapper;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.edu.course.model.LessonTypeItem;
import com.calvera.edu.model.EduLessonTypeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CourseMapper$2 implements Function {
    final CourseMapper mapper;

    public CourseMapper$2(CourseMapper courseMapper) {
        super();

        mapper = courseMapper;
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        List items = new ArrayList<>();
        for (EduLessonTypeVO lessonType : (List<EduLessonTypeVO>) list) {
            LessonTypeItem item = new LessonTypeItem();
            item.id = lessonType.getKbReposeId();
            // The image is parsed from a JSON map and only its "default" entry is used as the URL.
            HashMap imageMap = JsonUtils.fromJson(lessonType.getImageJOSN(), HashMap.class);
            item.imageUrl.set(imageMap.get("default").toString());
            item.name.set(lessonType.getName());
            item.intro.set(lessonType.getIntro());
            items.add(item);
        }
        return items;
    }
}
