package com.calvera.knowledge.report.lesson;

import io.reactivex.functions.BiFunction;

import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.knowledge.report.ui.viewmodel.ReportItemViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Combines a checked lesson with the member flag into the report detail view model.
 */
public final class LessonRepository$8 implements BiFunction<KBLesson, Boolean, ReportItemViewModel> {

    final LessonRepository owner;
    
    public LessonRepository$8(LessonRepository owner) {
        this.owner = owner;
    }

    @Override
    public final ReportItemViewModel apply(KBLesson lesson, Boolean isMember) {
        ReportItemViewModel itemViewModel;
        itemViewModel = new ReportItemViewModel();
        itemViewModel.result.set(lesson.getBaseInfo().getTitle());
        itemViewModel.time.set((lesson.getBaseInfo().getAuthor() == null ? "无" : lesson.getBaseInfo().getAuthor()));
        itemViewModel.score.set((lesson.getBaseInfo().getSubjectName() == null ? "无" : lesson.getBaseInfo().getSubjectName()));
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The create date is shown as yyyy-MM-dd, for example 2020-03-05, in the default locale. A
        // null status or date throws.
        itemViewModel.summary.set(format.format(lesson.getStatus().getCreateDate()));
        if (lesson.getTitleImage() != null) {
            itemViewModel.name.set(lesson.getTitleImage().getSpecImageMap().get("default"));
        }
        itemViewModel.count.set(lesson.getStatus().getBuyNum());
        itemViewModel.state.set(lesson.getStatus().getScanNum() == null ? 0 : lesson.getStatus().getScanNum().intValue());
        itemViewModel.type.set(lesson.getStatus().getCollectNum());
        itemViewModel.width.set(lesson.getSaleInfo().getPrice());
        // The member price falls back to the regular price when none is set.
        itemViewModel.height.set(lesson.getSaleInfo().getMemberPrice() == null ? lesson.getSaleInfo().getPrice() : lesson.getSaleInfo().getMemberPrice());
        itemViewModel.hint.set(lesson.getBaseInfo().getIntro());

        String imgUrl = lesson.getBaseInfo().getPreview();
        itemViewModel.imageUrl = imgUrl == null ? "无预览内容" : imgUrl;
        // Resource 0 must exist; the lesson check earlier in the chain guarantees a non-empty
        // list.
        String url = ((KBResource) lesson.getResources().get(0)).getUrl();
        itemViewModel.path = url;
        String resourceId = ((KBResource) lesson.getResources().get(0)).getTitle();
        itemViewModel.remark = resourceId;
        itemViewModel.expanded.set(lesson.getCollectStatus());
        itemViewModel.selected.set(lesson.getPermission() != null);
        // free when already permitted or the applicable price is zero
        itemViewModel.selected.set(itemViewModel.selected.get() || (isMember ? itemViewModel.height.get() : itemViewModel.width.get()) == 0.0);
        return itemViewModel;
    }
}
