/*
 * Turns a tagged layout root into its binding object in two steps. The first is a fixed table from
 * tag to binding class name, filled once when the class initializes and only read afterwards. The
 * second is a reflective search of that class for a static factory taking the root view and a
 * DataBindingComponent. getDataBinder is the only entry point. It returns null for an untagged or
 * unlisted root, and reports a missing class, a missing factory or a failed access as an
 * IllegalStateException.
 */
package android.databinding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's map from a binding layout to its binding class, which the data-binding build step
 * used to generate. A layout's root carries the tag {@code layout/<name>_0}; the class is reached
 * by name and made through its static factory taking the root view and a
 * {@link DataBindingComponent}.
 */
public class DataBinderMapperImpl {

    /**
     * Keys are the tag strings a root carries, and values are fully qualified class names. Because
     * values are strings rather than Class objects, a binding class is loaded only when a root
     * with its tag is bound through Class.forName. The map is written only in the static block
     * below.
     */
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        // A second put with the same key would silently replace the earlier class name, since
        // HashMap keeps the last value. The order of the puts does not affect lookup. The class
        // name cannot be derived from the key: activity_choose_city maps to ChooseCityBinding, not
        // ActivityChooseCityBinding, so each layout needs its own entry.
        BINDINGS.put("layout/activity_choose_city_0", "com.calvera.certificate.databinding.ChooseCityBinding");
        BINDINGS.put("layout/activity_company_search_0", "com.calvera.certificate.databinding.CompanySearchBinding");
        BINDINGS.put("layout/activity_conference_apply_type_0", "com.calvera.conference.databinding.ConferenceApplyTypeBinding");
        BINDINGS.put("layout/activity_conference_check_approved_0", "com.calvera.conference.databinding.ConferenceCheckApprovedBinding");
        BINDINGS.put("layout/activity_conference_check_wait_0", "com.calvera.conference.databinding.ConferenceCheckWaitBinding");
        BINDINGS.put("layout/activity_conference_sign_record_0", "com.calvera.conference.databinding.ConferenceSignRecordBinding");
        // Key and class share little of their names here, so this pairing can only be read from
        // the table.
        BINDINGS.put("layout/activity_demonstration_apply_choose_company_no_result_0", "com.calvera.certificate.databinding.CompanyNoResultBinding");
        BINDINGS.put("layout/activity_demonstration_command_0", "com.calvera.certificate.databinding.ActivityDemonstrationCommandBinding");
        BINDINGS.put("layout/activity_demonstration_record_to_detail_0", "com.calvera.certificate.databinding.DemonstrationRecordToDetailBinding");
        BINDINGS.put("layout/activity_demonstration_record_0", "com.calvera.certificate.databinding.ActivityDemonstrationRecordBinding");
        // The edu bindings live in com.calvera.edu.binding rather than a databinding package. A
        // value may be any fully qualified name that Class.forName can find, whatever its package.
        BINDINGS.put("layout/activity_edu_medical_apply_0", "com.calvera.edu.binding.ApplyActivityBinding");
        BINDINGS.put("layout/activity_edu_medical_apply_record_0", "com.calvera.edu.binding.ApplyRecordBinding");
        BINDINGS.put("layout/activity_exam_check_admission_0", "com.calvera.exam.binding.ActivityExamCheckAdmissionBinding");
        BINDINGS.put("layout/activity_exam_entry_manage_0", "com.calvera.exam.binding.ExamEntryManageBinding");
        BINDINGS.put("layout/activity_exam_view_result_0", "com.calvera.exam.binding.ActivityExamViewResultBinding");
        BINDINGS.put("layout/activity_expert_0", "com.calvera.certificate.databinding.ActivityExpertBinding");
        BINDINGS.put("layout/activity_expert_command_0", "com.calvera.certificate.databinding.ActivityExpertCommandBinding");
        BINDINGS.put("layout/activity_expert_command_final_0", "com.calvera.certificate.databinding.ExpertCommandFinalBinding");
        BINDINGS.put("layout/activity_expert_command_next_0", "com.calvera.certificate.databinding.ExpertCommandNextBinding");
        BINDINGS.put("layout/activity_expert_record_0", "com.calvera.certificate.databinding.ExpertRecordActivityBinding");
        BINDINGS.put("layout/activity_expert_record_detail_0", "com.calvera.certificate.databinding.ExpertRecordDetailActivityBinding");
        BINDINGS.put("layout/activity_member_apply_check_0", "com.calvera.membership.binding.ActivityMemberApplyCheckBinding");
        BINDINGS.put("layout/activity_member_apply_command_0", "com.calvera.membership.binding.MemberApplyCommandBinding");
        BINDINGS.put("layout/activity_member_apply_command_final_0", "com.calvera.membership.binding.MemberApplyCommandFinalBinding");
        BINDINGS.put("layout/activity_member_apply_command_next_0", "com.calvera.membership.binding.ActivityMemberApplyCommandNextBinding");
        BINDINGS.put("layout/activity_member_apply_command_passed_0", "com.calvera.membership.binding.ActivityMemberApplyCommandPassedBinding");
        BINDINGS.put("layout/activity_member_apply_command_record_0", "com.calvera.membership.binding.MemberApplyCommandRecordBinding");
        BINDINGS.put("layout/activity_member_apply_command_record_detail_0", "com.calvera.membership.binding.MemberApplyCommandRecordDetailBinding");
        BINDINGS.put("layout/activity_member_apply_command_success_0", "com.calvera.membership.binding.ActivityMemberApplyCommandSuccessBinding");
        BINDINGS.put("layout/activity_member_apply_main_0", "com.calvera.membership.binding.ActivityMemberApplyMainBinding");
        BINDINGS.put("layout/activity_member_apply_msg_detail_0", "com.calvera.membership.binding.ActivityMemberApplyMsgDetailBinding");
        BINDINGS.put("layout/activity_member_apply_msg_manager_0", "com.calvera.membership.binding.ActivityMemberApplyMsgManagerBinding");
        BINDINGS.put("layout/activity_member_apply_msg_system_0", "com.calvera.membership.binding.ActivityMemberApplyMsgSystemBinding");
        BINDINGS.put("layout/activity_member_apply_pay_0", "com.calvera.membership.binding.MemberApplyPayBinding");
        BINDINGS.put("layout/activity_member_apply_pay_success_0", "com.calvera.membership.binding.MemberApplyPaySuccessBinding");
        // The activity layout maps to MemberApplyRecordBinding2, while item_member_apply_record_0
        // maps to MemberApplyRecordBinding. The two names must stay distinct, or one layout's root
        // would be handed to the other's factory.
        BINDINGS.put("layout/activity_member_apply_record_0", "com.calvera.membership.binding.MemberApplyRecordBinding2");
        BINDINGS.put("layout/activity_member_apply_record_detail_0", "com.calvera.membership.binding.ActivityMemberApplyRecordDetailBinding");
        BINDINGS.put("layout/activity_member_fee_manage_0", "com.calvera.membership.binding.MemberFeeManageBinding");
        BINDINGS.put("layout/activity_member_hint_0", "com.calvera.certificate.databinding.ActivityMemberHintBinding");
        BINDINGS.put("layout/activity_member_message_main_0", "com.calvera.membership.binding.MemberMessageMainBinding");
        BINDINGS.put("layout/activity_member_pay_detail_0", "com.calvera.membership.binding.ActivityMemberPayDetailBinding");
        // Lookup uses only the tag, never the screen or module that inflates the view, so these
        // toolbar layouts each need exactly one entry.
        BINDINGS.put("layout/bind_base_activity_toolbar_0", "com.calvera.bind.toolbar.ActivityToolbarBinding");
        BINDINGS.put("layout/bind_base_activity_toolbar_search_0", "com.calvera.bind.toolbar.ActivityToolbarSearchBinding");
        BINDINGS.put("layout/bind_base_toolbar_0", "com.calvera.bind.toolbar.BaseToolbarBinding");
        BINDINGS.put("layout/bind_base_toolbar_search_0", "com.calvera.bind.toolbar.BaseToolbarSearchBinding");
        BINDINGS.put("layout/bind_base_toolbar_search_history_0", "com.calvera.bind.toolbar.ToolbarSearchHistoryBinding");
        BINDINGS.put("layout/bind_base_toolbar_search_history_item_0", "com.calvera.bind.toolbar.SearchHistoryItemBinding");
        BINDINGS.put("layout/conf_activity_live_control_0", "com.calvera.conference.databinding.LiveControlActivityBinding");
        BINDINGS.put("layout/conf_activity_live_control_test_0", "com.calvera.conference.databinding.LiveControlTestBinding");
        BINDINGS.put("layout/dialog_conf_check_0", "com.calvera.conference.databinding.ConfCheckDialogBinding");
        BINDINGS.put("layout/dialog_image_show_0", "com.calvera.membership.binding.DialogImageShowBinding");
        BINDINGS.put("layout/dialog_member_apply_0", "com.calvera.membership.binding.DialogMemberApplyBinding");
        BINDINGS.put("layout/dialog_sign_info_0", "com.calvera.exam.binding.DialogSignInfoBinding");
        BINDINGS.put("layout/edu_medical_activity_edu_course_detail_0", "com.calvera.edu.binding.CourseDetailBinding");
        BINDINGS.put("layout/edu_medical_activity_edu_course_list_0", "com.calvera.edu.binding.CourseListBinding");
        BINDINGS.put("layout/edu_medical_activity_edu_course_tag_0", "com.calvera.edu.binding.CourseTagBinding");
        BINDINGS.put("layout/edu_medical_activity_edu_main_0", "com.calvera.edu.binding.MainBinding");
        BINDINGS.put("layout/edu_medical_item_course_0", "com.calvera.edu.binding.CourseItemBinding");
        BINDINGS.put("layout/edu_medical_item_course_res_0", "com.calvera.edu.binding.CourseResItemBinding");
        BINDINGS.put("layout/edu_medical_item_course_tag_0", "com.calvera.edu.binding.CourseTagItemBinding");
        BINDINGS.put("layout/edu_medical_item_main_entry_0", "com.calvera.edu.binding.MainEntryItemBinding");
        BINDINGS.put("layout/edu_medical_item_main_news_0", "com.calvera.edu.binding.MainNewsItemBinding");
        BINDINGS.put("layout/edu_medical_view_main_header_0", "com.calvera.edu.binding.MainHeaderBinding");
        BINDINGS.put("layout/fragment_member_fee_manage_0", "com.calvera.membership.binding.FragmentMemberFeeManageBinding");
        BINDINGS.put("layout/fragment_member_me_0", "com.calvera.membership.binding.FragmentMemberMeBinding");
        BINDINGS.put("layout/item_choose_city_0", "com.calvera.certificate.databinding.ItemChooseCityBinding");
        BINDINGS.put("layout/item_company_search_history_0", "com.calvera.certificate.databinding.ItemCompanySearchHistoryBinding");
        BINDINGS.put("layout/item_company_search_result_0", "com.calvera.certificate.databinding.ItemCompanySearchResultBinding");
        BINDINGS.put("layout/item_conf_member_0", "com.calvera.conference.databinding.ItemConfMemberBinding");
        BINDINGS.put("layout/item_demonstration_record_0", "com.calvera.certificate.databinding.DemonstrationRecordBinding");
        BINDINGS.put("layout/item_dropdown_0", "com.calvera.conference.databinding.ItemDropdownBinding");
        BINDINGS.put("layout/item_edu_medical_apply_0", "com.calvera.edu.binding.ApplyItemBinding");
        BINDINGS.put("layout/item_exam_entry_manage_0", "com.calvera.exam.binding.ItemExamEntryManageBinding");
        BINDINGS.put("layout/item_exam_view_result_0", "com.calvera.exam.binding.ItemExamViewResultBinding");
        BINDINGS.put("layout/item_expert_record_0", "com.calvera.certificate.databinding.ExpertRecordBinding");
        BINDINGS.put("layout/item_expert_search_result_0", "com.calvera.certificate.databinding.ExpertSearchResultBinding");
        BINDINGS.put("layout/item_member_apply_check_0", "com.calvera.membership.binding.ItemMemberApplyCheckBinding");
        BINDINGS.put("layout/item_member_apply_command_record_0", "com.calvera.membership.binding.ItemMemberApplyCommandRecordBinding");
        BINDINGS.put("layout/item_member_apply_main_0", "com.calvera.membership.binding.ItemMemberApplyMainBinding");
        BINDINGS.put("layout/item_member_apply_msg_manager_0", "com.calvera.membership.binding.ItemMemberApplyMsgManagerBinding");
        BINDINGS.put("layout/item_member_apply_msg_system_0", "com.calvera.membership.binding.ItemMemberApplyMsgSystemBinding");
        BINDINGS.put("layout/item_member_apply_record_0", "com.calvera.membership.binding.MemberApplyRecordBinding");
        BINDINGS.put("layout/item_member_apply_record_detail_images_grid_0", "com.calvera.membership.binding.MemberApplyRecordImagesGridBinding");
        BINDINGS.put("layout/item_member_apply_record_detail_progress_0", "com.calvera.membership.binding.MemberApplyRecordDetailProgressBinding");
        BINDINGS.put("layout/item_member_arch_child_0", "com.calvera.membership.binding.MemberArchChildBinding");
        // Similar keys map to different classes: item_member_arch_group_0 maps to
        // MemberArchGroupItemBinding, while member_item_arch_group_0 maps to ArchGroupItemBinding.
        BINDINGS.put("layout/item_member_arch_group_0", "com.calvera.membership.binding.MemberArchGroupItemBinding");
        BINDINGS.put("layout/item_member_fee_manage_0", "com.calvera.membership.binding.MemberFeeManageItemBinding");
        BINDINGS.put("layout/item_member_hint_0", "com.calvera.certificate.databinding.MemberHintBinding");
        BINDINGS.put("layout/item_member_hint_head_0", "com.calvera.certificate.databinding.ItemMemberHintHeadBinding");
        BINDINGS.put("layout/item_member_message_0", "com.calvera.membership.binding.MemberMessageItemBinding");
        BINDINGS.put("layout/member_activity_arch_0", "com.calvera.membership.binding.MemberActivityArchBinding");
        BINDINGS.put("layout/member_activity_arch_group_0", "com.calvera.membership.binding.ArchGroupActivityBinding");
        BINDINGS.put("layout/member_activity_me_0", "com.calvera.membership.binding.MeActivityBinding");
        BINDINGS.put("layout/member_activity_message_detail_0", "com.calvera.membership.binding.MessageDetailActivityBinding");
        BINDINGS.put("layout/member_activity_profile_0", "com.calvera.membership.binding.ActivityProfileBinding");
        BINDINGS.put("layout/member_activity_profile_edit_0", "com.calvera.membership.binding.ProfileEditBinding");
        BINDINGS.put("layout/member_item_arch_group_0", "com.calvera.membership.binding.ArchGroupItemBinding");
        BINDINGS.put("layout/member_item_main_menu_0", "com.calvera.membership.binding.MainMenuItemBinding");
        BINDINGS.put("layout/member_item_message_0", "com.calvera.membership.binding.MessageItemBinding");
        BINDINGS.put("layout/member_item_message_user_0", "com.calvera.membership.binding.ItemMessageUserBinding");
        BINDINGS.put("layout/member_view_profile_img_0", "com.calvera.membership.binding.ProfileImageBinding");
        BINDINGS.put("layout/pay_activity_base_pay_0", "com.calvera.cmpt.pay.binding.BasePayActivityBinding");
        BINDINGS.put("layout/pay_activity_html_pay_0", "com.calvera.cmpt.pay.binding.PayActivityHtmlPayBinding");
        BINDINGS.put("layout/report_activity_detail_0", "com.calvera.knowledge.databinding.ReportDetailActivityBinding");
        BINDINGS.put("layout/report_activity_download_0", "com.calvera.knowledge.databinding.ReportDownloadBinding");
        BINDINGS.put("layout/report_activity_list_0", "com.calvera.knowledge.databinding.ReportActivityListBinding");
        BINDINGS.put("layout/report_activity_order_0", "com.calvera.knowledge.databinding.ReportActivityOrderBinding");
        BINDINGS.put("layout/report_item_list_0", "com.calvera.knowledge.databinding.ReportItemListBinding");
        BINDINGS.put("layout/report_item_list_select_0", "com.calvera.knowledge.databinding.ReportItemListSelectBinding");
        BINDINGS.put("layout/toolbar_search_0", "com.calvera.certificate.databinding.ToolbarSearchBinding");
        BINDINGS.put("layout/toolbar_search_expert_0", "com.calvera.certificate.databinding.ToolbarSearchExpertBinding");
        // A layout with no entry here makes getDataBinder return null for its root instead of
        // throwing.
        BINDINGS.put("layout/tools_activity_web_0", "com.calvera.edu.binding.ToolsWebBinding");
    }

    /**
     * Makes the binding of a layout root by its tag.
     *
     * @return the new binding, or null if the root's tag names no binding layout
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root) {
        // getTag returns an Object, and Map.get accepts any Object. A tag that is not a String, or
        // a null tag that no key matches, finds nothing. root itself must not be null, since
        // getTag is called on it directly.
        String className = BINDINGS.get(root.getTag());
        // Null means the root's tag is not a key above, and the caller decides what to do with
        // that.
        if (className == null) {
            return null;
        }
        // For example, a root tagged layout/item_dropdown_0 resolves to
        // com.calvera.conference.databinding.ItemDropdownBinding. That class is loaded and
        // searched for its static (View, DataBindingComponent) factory, which is then called with
        // this root and component.
        try {
            // getDeclaredMethods lists only the methods the class itself declares, not inherited
            // ones, in no particular order. The first method passing every test wins, so if a
            // class declared two such methods, which one runs would depend on that order.
            for (Method method : Class.forName(className).getDeclaredMethods()) {
                // All five tests must hold: static, so it can be called without an instance;
                // returning ViewDataBinding or a subtype, so the cast below holds; exactly two
                // parameters; the first exactly View; the second exactly DataBindingComponent.
                // Parameter types are compared with ==, so a factory declared with a View subclass
                // or a component subtype does not match.
                if (Modifier.isStatic(method.getModifiers())
                        && ViewDataBinding.class.isAssignableFrom(method.getReturnType())
                        && method.getParameterTypes().length == 2
                        && method.getParameterTypes()[0] == View.class
                        && method.getParameterTypes()[1] == DataBindingComponent.class) {
                    // A null receiver is what invoke takes for a static method. A non-public
                    // factory makes invoke throw IllegalAccessException, which the last catch
                    // handles.
                    return (ViewDataBinding) method.invoke(null, root, bindingComponent);
                }
            }
            // Reached only when no declared method matches. IllegalStateException is not a
            // ReflectiveOperationException, so neither catch below takes it, and it leaves the
            // method as thrown.
            throw new IllegalStateException(className + " has no static factory from a view");
        } catch (InvocationTargetException e) {
            // The factory itself threw. An unchecked exception is rethrown unwrapped, so the
            // caller sees the factory's own exception type.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            // Anything else the factory threw, whether a checked exception or an Error, becomes
            // the cause of an IllegalStateException, since this method declares no checked
            // exceptions.
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Catches ClassNotFoundException, raised when the table names a class absent at run
            // time, and IllegalAccessException alike, with the original attached as the cause.
            // InvocationTargetException is also a ReflectiveOperationException, which is why its
            // catch must come before this one.
            throw new IllegalStateException("Binding class of " + root.getTag() + " is missing", e);
        }
    }
}
