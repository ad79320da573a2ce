/*
 * Shows one lesson, fetched by the id in the "TECH" extra, with prices shown according to two
 * member flags read from ConfigStore. loadLesson sets the buy button's text, and that text is the
 * state handleBuyAction later reads. A click checks login, then alliance membership (from the
 * cached user, or from a refreshed one), then handleBuyAction. That path either opens the order
 * popup, views the plan, or offers TechIdentifyActivity. A payment started with request code 297
 * comes back through onActivityResult, which reloads the lesson.
 */
package com.calvera.knowledge.alliance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.view.LessonOrderPopup;
import com.calvera.knowledge.recovery.RecoveryDetailActivity;

import java.text.SimpleDateFormat;

public class TechDetailActivity extends BaseActivity implements View.OnClickListener{
    private ImageView imageTop;
    private TextView techTitleText;
    private TextView releaseDateView;
    private TextView applyNumView;
    private ContentWebView webView;
    private TextView buyButton;
    private  LinearLayout bottomLayout;
    private TextView yuanLabel;
    private TextView costText;
    private TextView costPointText;

    protected String pageTag = "TechDetailActivity";
    /**
     * Formats the lesson's create date for the release-date line, e.g. "2020.01.05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    private KBLesson lesson;
    /**
     * Only assigned in the payment-success callback; starts null, so the first success creates a
     * new instance.
     */
    private KBLessonPermission permission;
    private String techId;

    //是否为知识服务成员
    private boolean isKnowledgeMember = false;
    //是否为联盟成员
    private boolean isAllianceMember = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_detail);
        imageTop = (ImageView)findViewById(R.id.img_top);
        techTitleText = (TextView)findViewById(R.id.tv_title);
        releaseDateView = (TextView)findViewById(R.id.tv_release_date);
        applyNumView = (TextView)findViewById(R.id.tv_apply_num);
        webView = (ContentWebView)findViewById(R.id.web_tech_info);
        buyButton = (TextView)findViewById(R.id.tv_bt_buy);
        buyButton.setOnClickListener(this);
        bottomLayout = (LinearLayout)findViewById(R.id.ll_bottom);
        yuanLabel = (TextView)findViewById(R.id.tv_yuan);
        costText = (TextView)findViewById(R.id.tvItemCost);
        costPointText = (TextView)findViewById(R.id.tvItemCostPoint);
        // Falls back to "技术" when the "entry_data" extra cannot be parsed or its name is empty, so
        // the title always ends in "详情".
        String extraTitle = "技术";
        try{
            MainEntry subscribeEntry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            extraTitle = subscribeEntry.getName();
        }catch (Exception e){
        }
        setTitle((TextUtils.isEmpty(extraTitle)?"技术":extraTitle) + "详情");
        showBackIcon();
        techId = getIntent().getExtras().getString("TECH");

        //初始化判断登录的成员信息并获取对应的内容
        isAllianceMember = ConfigStore.isPointAllow(TechDetailActivity.this, "knowledge");
        isKnowledgeMember = ConfigStore.isRmbAllow(TechDetailActivity.this, "knowledge");
        loadLesson(techId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 297 is the request code handleBuyAction passes to payWithPaymentOrder, so only results
        // of that payment are handled here.
        if (requestCode == 297 && resultCode == Activity.RESULT_OK) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    if (permission == null) {
                        permission = new KBLessonPermission();
                    }
                    // Marks the lesson paid locally before loadLesson replaces lesson with the
                    // server's copy.
                    permission.setValid(true);
                    permission.setUserId(user.getId());
                    lesson.setPermission(permission);
                    ToastUtils.showToast(TechDetailActivity.this, "支付成功!");
                    loadLesson(techId);
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(TechDetailActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String message) {
                    ToastUtils.showToast(TechDetailActivity.this, "支付失败:" + message);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_bt_buy) {
            if(!(UserSession.isLogin(TechDetailActivity.this))){
                openHomePage();
            }else{//已经登录
                // Any exception reading the flag from currentUser counts as not a member, which
                // leads to the refresh below.
                boolean isAllianceMemberLocal = false;
                try{
                    isAllianceMemberLocal = user.getAllianceMember();
                }catch (Exception e){
                }
                //用户已登录判断是否已经是联盟成员
                if (isAllianceMemberLocal){
                    handleBuyAction(true);
                }else { //尝试重新获取用户信息 再次判断
                    UserBridge.refreshUserInfo(TechDetailActivity.this, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO response) {
                            //获取用户信息成功 并判断是否为联盟成员
                            boolean loadIsAllianceMember = false;
                            try {
                                // On success currentUser is replaced by the refreshed user. A parse
                                // failure still ends in handleBuyAction(false), the join prompt.
                                user = response.getObject(User.class);
                                loadIsAllianceMember = user.getAllianceMember();
                            }catch (Exception e){

                            }
                            //根据是否是联盟成员 处理订单项
                            handleBuyAction(loadIsAllianceMember);
                        }
                        @Override
                        public void onFailed(JSONResultO response) {
                            //获取用户信息失败
                            handleBuyAction(false);
                        }
                    });
                }
            }
        }
    }

    /**
     * The parameter shadows the isAllianceMember field, so here only the value passed by onClick
     * counts. The button text decides the action, so this depends on loadLesson having already
     * run.
     */
    private void handleBuyAction(boolean isAllianceMember){
        if(isAllianceMember){
            //立即购买或重新购买
            if ("立即购买".equals(buyButton.getText().toString())||"重新购买".equals(buyButton.getText().toString())){   //购买
                final KBLesson lesson = this.lesson;
                if (!UserSession.isLogin(TechDetailActivity.this)) {
                    openHomePage();
                } else {
                    // The popup is built once and reused. Its listener turns every created order
                    // into a payment with request code 297.
                    if (marketDialog == null) {
                        marketDialog = new LessonOrderPopup(TechDetailActivity.this, new LessonOrderPopup.OrderCreatedListener() {
                            @Override
                            public void onOrderCreated(KBLessonSaleOrder order) {
                                PayUtils.payWithPaymentOrder(TechDetailActivity.this, order.getPaymentOrder(), 297);
                            }
                        });
                    }
                    marketDialog.show(lesson);
                }
            }else if ("查看方案".equals(buyButton.getText().toString())){
                // "查看方案" passes the whole lesson as JSON under "LESSON".
                Intent intent = new Intent(TechDetailActivity.this,RecoveryDetailActivity.class);
                intent.putExtra("LESSON", JsonUtils.toJson(lesson));
                startActivity(intent);
            }
        }else{ //提示并开启成为联盟成员界面
            SimpleDialogUtils.showSimpleDialog(TechDetailActivity.this, "您还不是技术联盟成员，是否申请加入？", new SimpleDialogFragment.SimpleDialogListener() {
                @Override
                public void onOk() {
                    Intent intent = new Intent(TechDetailActivity.this, TechIdentifyActivity.class);
                    startActivity(intent);
                }
                @Override
                public void onBack() {
                }
            });
        }

    }


    private LessonOrderPopup marketDialog;

    /**
     * Requests a single lesson with images. Permission is fetched only when logged in, and on
     * success the lesson drives every view on the page.
     */
    private void loadLesson(String id) {
        KBLessonQO qo = new KBLessonQO();
        qo.setId(id);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setFetchImages(true);
        if (UserSession.isLogin(TechDetailActivity.this)) {
            qo.setFetchPermission(true);
        }
        qo.setLoginUserId(user.getId());
        showDefaultLoading();
        JsonUtils.toJson(qo);
        PostEngine.requestObject(KnowledgeUrls.lessonQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO response) {
                dismissLoading();
                lesson = response.getObject(KBLesson.class);
                // A missing lesson closes the page after a toast.
                if (lesson == null) {
                    ToastUtils.showToast(TechDetailActivity.this, "未获取到数据");
                    finish();
                } else {
                    double pointPrice = 0;
                    double price = 0;
                    try{
                        //获取标价
                        KBLessonSaleInfo saleInfo = lesson.getSaleInfo();
                        // A null saleInfo or null price counts as 0, and 0 hides that price.
                        // Example: both flags true, price 30.0, points 100.0 give "100.0积分" and
                        // "30.0/" with the yuan label shown.
                        pointPrice = (saleInfo == null || saleInfo.getPointPrice() == null)?0:saleInfo.getPointPrice();
                        price = (saleInfo == null || saleInfo.getPrice() == null)?0:saleInfo.getPrice();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    //判断是否显示积分标价
                    if (isAllianceMember && pointPrice>0){
                        costPointText.setVisibility(View.VISIBLE);
                    }else {
                        costPointText.setVisibility(View.GONE);
                    }
                    //是否显示金额标签
                    if (isKnowledgeMember && price>0){
                        yuanLabel.setVisibility(View.VISIBLE);
                        costText.setVisibility(View.VISIBLE);
                    }else {
                        yuanLabel.setVisibility(View.GONE);
                        costText.setVisibility(View.GONE);
                    }
                    //是否显示斜杠
                    String slash ="";
                    // The slash is added only when both flags are set and both prices are
                    // positive, since only then are both labels visible.
                    if (isAllianceMember && isKnowledgeMember && price>0 && pointPrice>0){
                        slash = "/";
                    }
                    if (pointPrice>0 || price>0 ){
                        costPointText.setText(String.valueOf(pointPrice)+"积分");
                        costText.setText(String.valueOf(price) + slash);
                        lesson.getPermission();
                    }else { //积分标价和金额标价都为0  显示免费并隐藏积分标签
                        costText.setText("免费");
                        costText.setVisibility(View.VISIBLE);
                        costPointText.setText("");
                        yuanLabel.setVisibility(View.GONE);
                    }

                    // The button text is the state read in handleBuyAction. With price > 0, no
                    // permission or no valid flag gives "立即购买", valid gives "查看方案", and expired
                    // gives "重新购买". With price 0 the button always reads "查看方案" and the free label
                    // replaces the price labels, even when a point price was set above.
                    if(price>0){
                        Boolean valid = null;
                        try {
                            valid = lesson.getPermission().getValid();
                        } catch (Exception ignored) {
                        }
                        if (valid==null){ //从未支付
                            buyButton.setText("立即购买");
                        }else {
                            if (valid){     //支付后有效
                                buyButton.setText("查看方案");
                            }else { //支付 但已过期
                                buyButton.setText("重新购买");
                            }
                        }
                    }else {//有效
                        buyButton.setText("查看方案");
                        costText.setText("免费");
                        costText.setVisibility(View.VISIBLE);
                        costPointText.setText("");
                        yuanLabel.setVisibility(View.GONE);
                    }

                    //设置标题图
                    String techImageUrl = null;
                    try{
                        // The "default" entry of the title image's spec map is used. Any break in
                        // that chain, or an empty URL, shows R.drawable.test1.
                        techImageUrl = lesson.getTitleImage().getSpecImageMap().get("default");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(TextUtils.isEmpty(techImageUrl)){
                        imageTop.setImageResource(R.drawable.test1);
                    }else {
                        ImageLoaderManager.getInstance().displayImage(techImageUrl,imageTop);
                    }

                    //设置标题
                    String title = "暂无";
                    // Each block below keeps its placeholder text when a getter in its chain
                    // throws.
                    try{
                        title = lesson.getBaseInfo().getTitle();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    techTitleText.setText(title);

                    //设置技术简介
                    String intro = "暂无介绍";
                    try {
                        intro = lesson.getBaseInfo().getIntro();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    webView.loadHtml(intro);

                    //时间
                    String  createDate = "暂无";
                    try{
                        createDate = dateFormat.format(lesson.getStatus().getCreateDate());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    releaseDateView.setText("发布时间:" + createDate);

                    //申请数
                    String buyNum = "暂无";
                    try{
                        buyNum = String.valueOf( lesson.getStatus().getBuyNum());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    applyNumView.setText("已申请:" + buyNum +"人");


                }
            }

            @Override
            public void onFailed(JSONResultO response) {
                dismissLoading();
                ToastUtils.showToast(TechDetailActivity.this, response.getMessage());
                finish();
            }
        });

    }
}
