package com.calvera.edu.course.mapper;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baselibrary.tools.filetype.FileType;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.edu.R;
import com.calvera.edu.course.model.CourseDetail;
import com.calvera.edu.course.model.ResourceItem;
import com.calvera.edu.model.EduLessonVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CourseMapper$4 implements Function {
    final CourseMapper mapper;

    public CourseMapper$4(CourseMapper courseMapper) {
        super();

        mapper = courseMapper;
    }

    @Override
    public final Object apply(Object o) {
        EduLessonVO lesson = (EduLessonVO) o;
        CourseDetail detail = new CourseDetail();
        detail.lessonId = lesson.getLessionId();
        // Only the "default" entry of the image JSON is used for the cover image.
        HashMap imageMap = JsonUtils.fromJson(lesson.getLessionIdImageJSON(), HashMap.class);
        Object defaultImage = imageMap == null ? null : imageMap.get("default");
        if (defaultImage != null) {
            detail.imageUrl.set(defaultImage.toString());
        }
        detail.name.set(lesson.getLessionName());
        detail.intro.set(lesson.getLessonIntro());
        List<KBResource> resources = lesson.getResources();
        List<ResourceItem> items = new ArrayList<>();
        // A lesson without resources yields an empty list rather than null.
        if (resources != null) {
            for (KBResource resource : resources) {
                ResourceItem item = new ResourceItem();
                item.id = resource.getId();
                item.url = resource.getUrl();
                item.title.set(resource.getTitle());
                // A missing storage info map is treated as an empty suffix; FileType.suffix
                // decides the type from it.
                item.fileType = FileType.suffix(resource.getStorageInfoMap() == null ? ""
                        : (String) resource.getStorageInfoMap().get("suffix"));
                // choose the icon matching the file type
                int iconRes;
                if (item.fileType == FileType.PDF) {
                    iconRes = R.drawable.icon_resource_pdf;
                } else if (item.fileType == FileType.DOC) {
                    iconRes = R.drawable.icon_resource_doc;
                } else if (item.fileType == FileType.EXCEL) {
                    iconRes = R.drawable.icon_resource_excel;
                } else if (item.fileType == FileType.PPT) {
                    iconRes = R.drawable.icon_resource_ppt;
                } else if (item.fileType == FileType.VIDEO) {
                    iconRes = R.drawable.icon_resource_video;
                } else {
                    // Any type other than PDF, DOC, EXCEL, PPT or VIDEO gets the default icon.
                    iconRes = R.drawable.icon_resource_unknow;
                }
                item.iconRes.set(iconRes);
                items.add(item);
            }
        }
        detail.resources = items;
        return detail;
    }
}
