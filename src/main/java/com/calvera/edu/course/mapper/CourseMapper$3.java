package com.calvera.edu.course.mapper;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.bind.model.Page;
import com.calvera.edu.course.model.LessonItem;
import com.calvera.edu.model.EduLessonVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CourseMapper$3 implements Function {
    final CourseMapper mapper;

    public CourseMapper$3(CourseMapper courseMapper) {
        super();

        mapper = courseMapper;
    }

    @Override
    public final Object apply(Object o) {
        Page page = (Page) o;
        // Copying the paging flags keeps load-more and first-page handling working on the mapped
        // page.
        Page lessonPage = new Page<>(page.getIndex(), page.getNext(), page.isFirst(), page.isHasMore());
        List list = page.getList();
        List items = new ArrayList<>();
        for (EduLessonVO lesson : (List<EduLessonVO>) list) {
            LessonItem item = new LessonItem();
            item.id = lesson.getLessionId();
            HashMap imageMap = JsonUtils.fromJson(lesson.getLessionIdImageJSON(), HashMap.class);
            Object defaultImage = imageMap == null ? null : imageMap.get("default");
            if (defaultImage != null) {
                item.imageUrl.set(defaultImage.toString());
            }
            item.name.set(lesson.getLessionName());
            item.intro.set(lesson.getLessonIntro());
            items.add(item);
        }
        // The mapped items replace the list on the new page; the source page is left as it was.
        lessonPage.setList(items);
        return lessonPage;
    }
}
