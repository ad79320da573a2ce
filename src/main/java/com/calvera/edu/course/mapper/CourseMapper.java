/*
 * Converts network value objects into the bindable models used by course screens, as untyped
 * RxJava Function objects meant for map steps. Each mapper is built with a CourseMapper instance
 * that it keeps in a field. Image URLs come from a JSON string, parsed into a HashMap and read at
 * the "default" key. BannerMapper and LessonTypeMapper turn lists into flat collections.
 * LessonPageMapper copies paging metadata while swapping the list contents, and CourseDetailMapper
 * builds one detail together with its resource items and a per-file-type icon.
 */
package com.calvera.edu.course.mapper;

import io.reactivex.functions.Function;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baselibrary.tools.filetype.FileType;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.bind.model.Page;
import com.calvera.edu.R;
import com.calvera.edu.course.model.CourseDetail;
import com.calvera.edu.course.model.LessonItem;
import com.calvera.edu.course.model.LessonTypeItem;
import com.calvera.edu.course.model.ResourceItem;
import com.calvera.edu.model.BannerVO;
import com.calvera.edu.model.EduLessonTypeVO;
import com.calvera.edu.model.EduLessonVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the course mappers, each of which takes an instance of it.
 */
public final class CourseMapper {

    @SuppressWarnings("unchecked")
    public static final class BannerMapper implements Function {
        final CourseMapper mapper;

        public BannerMapper(CourseMapper courseMapper) {
            super();

            mapper = courseMapper;
        }

        @Override
        public final Object apply(Object o) {
            List list = (List) o;
            ArrayMap banners = new ArrayMap<>();
            for (BannerVO banner : (List<BannerVO>) list) {
                HashMap imageMap = JsonUtils.fromJson(banner.getImagejson(), HashMap.class);
                // toString is called on the "default" value, so the key is the string form of
                // whatever the JSON held there.
                banners.put(new Pair<>(imageMap.get("default").toString(), ""), "");
            }
            return banners;
        }
    }

    @SuppressWarnings("unchecked")
    public static final class LessonTypeMapper implements Function {
        final CourseMapper mapper;

        public LessonTypeMapper(CourseMapper courseMapper) {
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
                HashMap imageMap = JsonUtils.fromJson(lessonType.getImageJOSN(), HashMap.class);
                item.imageUrl.set(imageMap.get("default").toString());
                item.name.set(lessonType.getName());
                item.intro.set(lessonType.getIntro());
                items.add(item);
            }
            return items;
        }
    }

    @SuppressWarnings("unchecked")
    public static final class LessonPageMapper implements Function {
        final CourseMapper mapper;

        public LessonPageMapper(CourseMapper courseMapper) {
            super();

            mapper = courseMapper;
        }

        @Override
        public final Object apply(Object o) {
            Page page = (Page) o;
            // Index, next, first and hasMore are copied unchanged, so a consumer can still tell a
            // first page from a later one and know whether more pages remain.
            Page lessonPage = new Page<>(page.getIndex(), page.getNext(), page.isFirst(), page.isHasMore());
            List list = page.getList();
            List items = new ArrayList<>();
            for (EduLessonVO lesson : (List<EduLessonVO>) list) {
                LessonItem item = new LessonItem();
                item.id = lesson.getLessionId();
                HashMap imageMap = JsonUtils.fromJson(lesson.getLessionIdImageJSON(), HashMap.class);
                // If the image JSON does not parse to a map, or the map has no "default" entry,
                // imageUrl is left unset.
                Object defaultImage = imageMap == null ? null : imageMap.get("default");
                if (defaultImage != null) {
                    item.imageUrl.set(defaultImage.toString());
                }
                item.name.set(lesson.getLessionName());
                item.intro.set(lesson.getLessonIntro());
                items.add(item);
            }
            lessonPage.setList(items);
            return lessonPage;
        }
    }

    @SuppressWarnings("unchecked")
    public static final class CourseDetailMapper implements Function {
        final CourseMapper mapper;

        public CourseDetailMapper(CourseMapper courseMapper) {
            super();

            mapper = courseMapper;
        }

        @Override
        public final Object apply(Object o) {
            EduLessonVO lesson = (EduLessonVO) o;
            CourseDetail detail = new CourseDetail();
            detail.lessonId = lesson.getLessionId();
            HashMap imageMap = JsonUtils.fromJson(lesson.getLessionIdImageJSON(), HashMap.class);
            Object defaultImage = imageMap == null ? null : imageMap.get("default");
            if (defaultImage != null) {
                detail.imageUrl.set(defaultImage.toString());
            }
            detail.name.set(lesson.getLessionName());
            detail.intro.set(lesson.getLessonIntro());
            List<KBResource> resources = lesson.getResources();
            List<ResourceItem> items = new ArrayList<>();
            // When the lesson has no resource list, the detail ends up with an empty list rather
            // than null.
            if (resources != null) {
                for (KBResource resource : resources) {
                    ResourceItem item = new ResourceItem();
                    item.id = resource.getId();
                    item.url = resource.getUrl();
                    item.title.set(resource.getTitle());
                    // When the storage info map is absent, an empty suffix string is passed
                    // instead, so FileType.suffix never receives a null map lookup.
                    item.fileType = FileType.suffix(resource.getStorageInfoMap() == null ? ""
                            : resource.getStorageInfoMap().get("suffix"));
                    // choose the icon matching the file type
                    int iconRes;
                    // Only the five listed types get their own icon, and any other type code gets
                    // the unknown icon. For example, FileType.PDF yields icon_resource_pdf, while
                    // FileType.NORMAL falls to icon_resource_unknow.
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
                        iconRes = R.drawable.icon_resource_unknow;
                    }
                    item.iconRes.set(iconRes);
                    items.add(item);
                }
            }
            // Always assigns a freshly built list, replacing CourseDetail's immutable empty
            // default.
            detail.resources = items;
            return detail;
        }
    }
}
