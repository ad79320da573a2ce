/*
 * Shows a centered popup that previews a lesson before purchase and, on confirmation, creates a
 * sale order for it. The constructor inflates the layout, caches its views and wires dimming,
 * dismissal and the confirm click. show(KBLesson) stores the lesson and fills the header, name and
 * validity at once. It also starts asynchronous requests whose callbacks later fill the subject
 * text and the video, material and exam lists. The confirm click reads the stored lesson and the
 * session user, posts the order command, and passes a complete order to the OrderCreatedListener;
 * the window behind is dimmed while the popup shows and restored by the dismiss listener.
 */
package com.calvera.knowledge.market.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.command.user.CreateKBLessonSaleOrderCommand;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonBaseInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baselibrary.model.knowledge.qo.KBResourceLessonLinkQO;
import com.calvera.baselibrary.model.knowledge.qo.KBResourceQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.adapter.ResourcePopAdapter;

import mrouter.RouterHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * kb 课程详情 订单popup
 */
public final class LessonOrderPopup extends PopupWindow implements View.OnClickListener {
    /**
     * 选中的课程对象
     */
    private KBLesson lesson;

    /**
     * Host activity; it supplies the session user, toasts, list adapters, the window whose alpha
     * is changed and the content view the popup is centered on.
     */
    Activity activity;

    /**
     * One list per resource group, filled by the resource query in show; each sits inside the
     * matching layout below, which is hidden when its group is empty.
     */
    ListView videoList, materialList, examList;
    TextView subjectsText;

    LinearLayout videoLayout, materialLayout, examLayout;


    /**
     * Called only after the server returns an order that has an id and a price in its base info.
     */
    public interface OrderCreatedListener {
        void onOrderCreated(KBLessonSaleOrder order);
    }

    OrderCreatedListener listener;

    /**
     * 课程头像
     */
    private RoundImageView headImage;

    private TextView validityText;
    private TextView lessonNameText;
    private TextView confirmButton;

    /**
     * Views are looked up once here and reused by every later show call on this instance.
     */
    public LessonOrderPopup(Activity activity, OrderCreatedListener listener) {
        this.activity = activity;
        this.listener = listener;
        View view = View.inflate(activity, R.layout.popup_lesson, null);
        headImage = view.findViewById(R.id.img_head);
        validityText = view.findViewById(R.id.tv_validity);
        subjectsText = view.findViewById(R.id.tv_subjects);
        lessonNameText = view.findViewById(R.id.tv_lesson_name);
        videoList = view.findViewById(R.id.list_video);
        materialList = view.findViewById(R.id.list_material);
        examList = view.findViewById(R.id.list_exam);
        videoLayout = view.findViewById(R.id.ll_video);
        materialLayout = view.findViewById(R.id.ll_material);
        examLayout = view.findViewById(R.id.ll_exam);
        confirmButton = view.findViewById(R.id.tv_lesson_confirm);
        confirmButton.setOnClickListener(this);

        setContentView(view);
        // Outside touchability makes the window receive ACTION_OUTSIDE events, which the touch
        // interceptor below turns into a dismiss; focusability lets the popup take key input such
        // as back.
        setOutsideTouchable(true);
        setFocusable(true);
        // PopupWindow uses a non-null background to handle outside touches and back presses on
        // older platform versions, so one is set alongside the touch settings.
        setBackgroundDrawable(new BitmapDrawable());
        //设置背景暗色调
        WindowUtils.setWindowAlpha(0.2f, activity);

        // Height follows the content so the popup grows with the resource sections it later shows.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is derived from the screen width minus 30 scaled pixels. For example, 1080
        // minus 3 times 30 gives 990.
        setWidth((int) (DisplayState.screenWidth - DisplayState.scaledDensity * 30));

        //当popup消失的时候恢复背景
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.2 dimming from the constructor and show; it runs on every dismiss,
                // including the one in onClick before the order request.
                WindowUtils.setWindowAlpha(1.0f, LessonOrderPopup.this.activity);
            }
        });

        //能够在不处理按钮的情况下，自动消失
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean hasConsume = false;
                // Touches outside the popup close it and are reported as consumed; every other
                // event returns false so the content views handle it normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    hasConsume = true;
                }
                return hasConsume;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.tv_lesson_confirm) {
            //点击确认，创建课程订单
            CreateKBLessonSaleOrderCommand command = new CreateKBLessonSaleOrderCommand();
            User user = UserSession.getUser(activity);
            // A user counts as logged in only when both the session user and its id are present;
            // otherwise a toast is shown, the login route is opened and no order is sent.
            if (user != null && user.getId() != null) {
                command.setUserId(user.getId());
                // The lesson id comes from the lesson stored by show, so this click relies on show
                // having run first. The popup is dismissed before the request is sent, so the
                // outcome reaches the user only through the listener or a toast.
                command.setLessonId(lesson.getId());

                //dismiss popup
                this.dismiss();

                //课程订单
                PostEngine.requestObject(UrlConstants.saleOrderCreateUrl, command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        // The response object is parsed as an order and checked before use.
                        KBLessonSaleOrder kbLessonSaleOrder =
                                resultO.getObject(KBLessonSaleOrder.class);
                        // An order is accepted only with a non-null base info, a price in it and
                        // an id; an empty or partial result is treated as a failed creation.
                        if (kbLessonSaleOrder != null &&
                                kbLessonSaleOrder.getBaseInfo() != null &&
                                kbLessonSaleOrder.getBaseInfo().getPrice() != null &&
                                kbLessonSaleOrder.getId() != null) {
                            // The listener receives the order from the network callback, after the
                            // popup has already been dismissed.
                            listener.onOrderCreated(kbLessonSaleOrder);
                        } else {
                            ToastUtils.showToast(activity, "订单创建失败!");
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // Server failures show the message carried in the result.
                        ToastUtils.showToast(activity, resultO.getMessage());
                    }
                });
            } else {
                //用户未登录
                ToastUtils.showToast(activity, "请先登录!");
                // 启动登录页面
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);

            }
        }
    }

    /**
     * 启动popup
     */
    public final void show(KBLesson lesson) {
        // A null lesson leaves the popup hidden and the stored lesson unchanged.
        if (lesson == null) {
            return;
        }

        String headImageUrl;
        try {
            // Stored first so the confirm click can read its id even if filling the views below
            // throws.
            this.lesson = lesson;

            //课程头像
            Image titleImage = lesson.getTitleImage();
            if (titleImage != null) {
                Map<String, String> battleImageMap = titleImage.getSpecImageMap();
                // Only the "default" spec image is used. If it is missing, the default
                // background image is shown.
                if (battleImageMap != null && !TextUtils.isEmpty(battleImageMap.get("default"))) {
                    headImageUrl = battleImageMap.get("default");
                    // The returned instance is not used; the image is loaded through the static
                    // display call into the header view.
                    ImageLoaderManager.getInstance();
                    ImageLoaderManager.displayImage(headImageUrl, headImage);
                } else {
                    // Falls back to the bundled drawable when the map is null or its default entry
                    // is missing or empty.
                    headImage.setImageResource(R.drawable.test1);
                }
            } else {
                //默认背景图
                headImage.setImageResource(R.drawable.test1);
            }

            // 课程名称
            KBLessonBaseInfo baseInfo = lesson.getBaseInfo();
            // With no base info the name view keeps whatever text it had from a previous show.
            if (baseInfo != null) {
                lessonNameText.setText(baseInfo.getTitle() != null ? baseInfo.getTitle() : "暂无标题");
            }

            //有效期
            KBLessonSaleInfo saleInfo = lesson.getSaleInfo();
            // A missing sale info likewise leaves the previous validity text in place; for example
            // 30 valid days renders as 30天.
            if (saleInfo != null) {
                // The number of valid days is shown with the 天 unit, as is the fallback.
                validityText.setText(saleInfo.getValidDays() != null ? saleInfo.getValidDays() + "天" : "0天");
            }

            //所属科目
            KBRepository repository1 = lesson.getRepository1();
            KBRepository repository2 = lesson.getRepository2();
            // The second-level repository wins over the first: with both set, only the level 2
            // query runs.
            if (repository2 != null) {
                // Queries one market repository by id at level 2 together with its parent menu, so
                // the result can be labeled as parent and child.
                KBRepositoryQO repositoryQO = new KBRepositoryQO();
                repositoryQO.setType("market");
                repositoryQO.setId(repository2.getId());
                repositoryQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                //图片
                repositoryQO.setFetchImages(true);
                // 父菜单
                repositoryQO.setFetchParentMenu(true);
                repositoryQO.setLevel(2);
                JsonUtils.log(repositoryQO);
                PostEngine.requestObject(KnowledgeUrls.repositoryQueryPath, repositoryQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        KBRepository category = jsonResultO.getObject(KBRepository.class);
                        if (category != null) {
                            // For a parent named Math and a repository named Algebra the text
                            // becomes Math-Algebra.
                            subjectsText.setText(category.getParentMenu().getName() + "-" + category.getName());
                        }
                    }

                    // A failed subject query leaves the subject text as it was.
                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                    }
                });
            } else if (repository1 != null) {
                // With only a first-level repository, the query omits the parent menu and the text
                // is just the repository name.
                KBRepositoryQO repositoryQO = new KBRepositoryQO();
                repositoryQO.setType("market");
                repositoryQO.setId(repository1.getId());
                repositoryQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                //图片
                repositoryQO.setFetchImages(true);
                // 只查询一级科目
                repositoryQO.setLevel(1);
                JsonUtils.log(repositoryQO);
                PostEngine.requestObject(KnowledgeUrls.repositoryQueryPath, repositoryQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        KBRepository category = jsonResultO.getObject(KBRepository.class);
                        if (category != null) {
                            subjectsText.setText(category.getName());
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                    }
                });
            } else {
                // Neither repository is set, so a fixed placeholder text is shown without any
                // request.
                subjectsText.setText("暂无所属科目");
            }

            //课程的资源列表
            if (!TextUtils.isEmpty(lesson.getId())) {
                // Resources are fetched only for a lesson with a non-empty id; otherwise the three
                // sections keep their previous visibility and items.
                KBLessonQO lessonQO = new KBLessonQO();
                lessonQO.setId(lesson.getId());
                lessonQO.setRemove(false);
                lessonQO.setSelling(true);
                // The lesson filter matches this lesson only if it is not removed and is on sale;
                // the resource filter excludes removed resources and sorts them by creation date
                // ascending.
                KBResourceQO resourceQO = new KBResourceQO();
                resourceQO.setRemove(false);
                //升序
                resourceQO.setOrderByCreateDate(BaseQO.ORDER_ASC);
                // The link query joins both filters and asks for the linked resources themselves,
                // returned as a list.
                KBResourceLessonLinkQO resourceLessonQO = new KBResourceLessonLinkQO();
                // fetch resource
                resourceLessonQO.setFetchResource(true);
                resourceLessonQO.setKbLessonQO(lessonQO);
                resourceLessonQO.setKbResourceQO(resourceQO);
                resourceLessonQO.setResultType(BaseQO.RESULT_TYPE_LIST);
                JsonUtils.log(resourceLessonQO);
                PostEngine.requestObject(KnowledgeUrls.resourceQueryPath, resourceLessonQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        List<KBResource> resourceList = jsonResultO.getList(KBResource.class);
                        // A null or empty list hides all three sections.
                        if (resourceList != null && resourceList.size() > 0) {

                            List<KBResource> listVideo = new ArrayList<>();
                            List<KBResource> listMaterial = new ArrayList<>();
                            List<KBResource> listExam = new ArrayList<>();
                            // Resources are split by type: media goes to videos, file to materials
                            // and any other non-empty type to exams, while a resource with an
                            // empty type is dropped. For types media, file, quiz and empty, each
                            // list gets one item and the fourth resource is skipped.
                            for (KBResource resource : resourceList) {
                                String type = resource.getResourceType();
                                if (!TextUtils.isEmpty(type)) {
                                    if (type.equals("media")) {
                                        listVideo.add(resource);
                                    } else if (type.equals("file")) {
                                        listMaterial.add(resource);
                                    } else {
                                        listExam.add(resource);
                                    }
                                }
                            }
                            // Each section is shown only when its list has items, so a lesson with
                            // only files shows just the material section.
                            if (listVideo.size() > 0) {
                                videoLayout.setVisibility(View.VISIBLE);
                            } else {
                                videoLayout.setVisibility(View.GONE);
                            }
                            if (listMaterial.size() > 0) {
                                materialLayout.setVisibility(View.VISIBLE);
                            } else {
                                materialLayout.setVisibility(View.GONE);
                            }
                            if (listExam.size() > 0) {
                                examLayout.setVisibility(View.VISIBLE);
                            } else {
                                examLayout.setVisibility(View.GONE);
                            }

                            // New adapters are created on every response, replacing those set by
                            // an earlier show call.
                            ResourcePopAdapter videoadapter = new ResourcePopAdapter(activity);
                            videoList.setAdapter(videoadapter);
                            videoadapter.setItems(listVideo);

                            ResourcePopAdapter materialadapter = new ResourcePopAdapter(activity);
                            materialList.setAdapter(materialadapter);
                            materialadapter.setItems(listMaterial);

                            ResourcePopAdapter examadapter = new ResourcePopAdapter(activity);
                            examList.setAdapter(examadapter);
                            examadapter.setItems(listExam);
                        } else {
                            videoLayout.setVisibility(View.GONE);
                            materialLayout.setVisibility(View.GONE);
                            examLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // On a failed request all sections are hidden rather than left showing
                        // earlier items.
                        videoLayout.setVisibility(View.GONE);
                        materialLayout.setVisibility(View.GONE);
                        examLayout.setVisibility(View.GONE);
                    }
                });
            }

            //显示确认button
            confirmButton.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Exceptions are only logged; control still reaches the lines below, which dim the
            // window again, since each dismiss restores full alpha, and center the popup over the
            // activity content view with whatever was filled.
            e.printStackTrace();
        }

        //设置背景暗色调
        WindowUtils.setWindowAlpha(0.2f, activity);
        // 显示popup
        this.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }
}
