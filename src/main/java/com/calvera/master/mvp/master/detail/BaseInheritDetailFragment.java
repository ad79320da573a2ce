/*
 * Shared detail screen for masters and apprentices. initView finds every view in one layout, and
 * subclasses then call bindMaster or bindApprentice to fill them. bindMaster also builds one
 * clickable row per apprentice and tags each row with its Apprentice, so onClick can open that
 * apprentice's own detail screen. The action button appears only on a master page whose master and
 * apprentices do not include the logged-in user. It is enabled only when the apply status is
 * apply. Both bind methods need initView to have run first, because they write straight into the
 * cached view fields.
 */
package com.calvera.master.mvp.master.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.master.R;
import com.calvera.master.base.IBaseFragment;
import com.calvera.master.model.entity.Apprentice;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.Master;

import java.util.List;

/**
 * Description :医者详情
 */
public abstract class BaseInheritDetailFragment extends IBaseFragment {


    /**
     * This is final, so both screens share one layout, and the view ids looked up in initView rely
     * on that.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.master_fragment_master_detail;
    }

    protected RoundImageView headImage;
    protected TextView nameView;
    protected TextView officeView;
    protected TextView titleView;
    protected TextView hospitalView;
    protected TextView skillContent;
    protected TextView introContent;
    protected LinearLayout inheritContent;

    /**
     * These containers wrap the skill, intro and apprentice sections, so a whole section can be
     * hidden at once.
     */
    protected View skillContainer;
    protected View introContainer;
    protected View inheritContainer;

    //申请状态在老师界面才能显示，且可能有登陆用户已经收老师，此时整个界面不显示按钮
    protected TextView actionButton;


    @Override
    public void initView() {

        // Views are looked up once here and kept in fields. Calling a bind method before this
        // leaves them null.
        headImage = (RoundImageView) rootView.findViewById(R.id.master_img_detail_head);
        nameView = (TextView) rootView.findViewById(R.id.master_tv_detail_name);
        officeView = (TextView) rootView.findViewById(R.id.master_tv_detail_office);
        titleView = (TextView) rootView.findViewById(R.id.master_tv_detail_title);
        hospitalView = (TextView) rootView.findViewById(R.id.master_tv_detail_hospital);

        skillContainer = rootView.findViewById(R.id.master_ll_detail_container_skill);
        introContainer = rootView.findViewById(R.id.master_ll_detail_container_intro);
        inheritContainer = rootView.findViewById(R.id.master_ll_detail_container_inherit);

        skillContent = (TextView) rootView.findViewById(R.id.master_tv_detail_skill_content);
        introContent = (TextView) rootView.findViewById(R.id.master_tv_detail_intro_content);
        inheritContent = (LinearLayout) rootView.findViewById(R.id.master_ll_detail_inherit_content);
        actionButton= (TextView)rootView.findViewById(R.id.master_tv_detail_btn);
    }

    /**
     * Fills the views from a master, including the apprentice rows and the action button's state.
     */
    protected final void bindMaster(Master master) {
        // An empty InheritBaseInfo is attached to the master object itself, so the getter chains
        // below cannot fail on a null base info.
        if(master.getBaseInfo()==null){
            master.setBaseInfo(new InheritBaseInfo());
        }

        String headUrl = null;

        // Any failure in this chain, such as a missing image map, leaves headUrl null, and the
        // default head picture is used.
        try {
            headUrl = master.getBaseInfo().getHeadImageMap().get("default");
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoaderManager.getInstance().displayImage(headUrl, headImage);
        } else {
            headImage.setImageResource(R.drawable.photo_account_head_default);
        }

        String name = master.getUserName();
        String office = master.getBaseInfo().getOfficeName();
        String title = master.getBaseInfo().getTitleName();
        String hospital = master.getBaseInfo().getHospitalName();
        String skill = master.getBaseInfo().getSkillIntro();
        String info = master.getBaseInfo().getPersonIntro();
        List<Apprentice> apprentices = master.getApprentices();


        nameView.setText(name);
        officeView.setText(office);
        titleView.setText(title);
        hospitalView.setText(hospital);

        skillContent.setText(skill);
        introContent.setText(info);

        // Set when the logged-in user is this master or one of the listed apprentices. When set,
        // the action button is hidden.
        boolean isInput=false;
        // Rows are cleared first, so binding again does not duplicate apprentices.
        inheritContent.removeAllViews();
        if (apprentices != null) {
            for (Apprentice tmp : apprentices) {
                // Null entries in the list are skipped.
                if(tmp==null){
                    continue;
                }
                View item = createApprenticeItem(tmp);
                // The tag carries the Apprentice for onClick, and this fragment is the click
                // listener for every row.
                item.setTag(tmp);
                item.setOnClickListener(this);
                inheritContent.addView(item);
                //如果是同一个人
                if(TextUtils.equals(tmp.getUserId(), loadUser().getId())){
                    isInput=true;
                }
            }
        }

        //如果是同一个人
        if(TextUtils.equals(master.getUserId(), currentUser.getId())){
            isInput=true;
        }

        // Set explicitly on the master screen, because bindApprentice hides these same containers.
        skillContainer.setVisibility(View.VISIBLE);
        inheritContainer.setVisibility(View.VISIBLE);


        // The button is enabled only for status apply; any other value shows it disabled.
        if(master.getApplyStatus()== Master.ApplyStatus.apply){
            actionButton.setEnabled(true);
        }else{
            actionButton.setEnabled(false);
        }

        // Visibility is decided separately from the enabled state. A related user gets no button
        // at all, and everyone else sees it enabled or disabled.
        if(isInput){
            actionButton.setVisibility(View.GONE);
        }else{
            actionButton.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Fills the shared views from an apprentice. The skill section, the apprentice section and the
     * action button are hidden.
     */
    protected final void bindApprentice(Apprentice  apprentice ) {

        // As in bindMaster, an empty base info is attached so the later getters cannot fail on
        // null.
        if(apprentice.getBaseInfo()==null){
            apprentice.setBaseInfo(new InheritBaseInfo());
        }

        String headUrl = null;

        try {
            headUrl = apprentice.getBaseInfo().getHeadImageMap().get("default");
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoaderManager.getInstance().displayImage(headUrl, headImage);
        } else {
            headImage.setImageResource(R.drawable.photo_account_head_default);
        }

        String name = apprentice.getUserName();
        String office = apprentice.getBaseInfo().getOfficeName();
        String title = apprentice.getBaseInfo().getTitleName();
        String hospital = apprentice.getBaseInfo().getHospitalName();

        String info = apprentice.getBaseInfo().getPersonIntro();


        nameView.setText(name);
        officeView.setText(office);
        titleView.setText(title);
        hospitalView.setText(hospital);

        introContent.setText(info);

        skillContainer.setVisibility(View.GONE);
        inheritContainer.setVisibility(View.GONE);

        //徒弟界面不显示活动按钮
        actionButton.setVisibility(View.GONE);

    }
    /**
     * Inflates one apprentice row with its head picture and name. A missing or failing image URL
     * falls back to the default picture.
     */
    private View createApprenticeItem(Apprentice apprentice) {
        String headUrl = null;

        try {
            headUrl = apprentice.getBaseInfo().getHeadImageMap().get("default");
        } catch (Exception e) {
        }

        String name = apprentice.getUserName();

        // Inflated with a null parent, so the root layout params from the XML are not applied
        // before addView.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.master_detail_item_apprentice, null);
        RoundImageView headImage = (RoundImageView) item.findViewById(R.id.master_img_detail_item_head);
        TextView nameView = (TextView) item.findViewById(R.id.master_tv_detail_item_name);

        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoaderManager.getInstance().displayImage(headUrl, headImage);
        } else {
            headImage.setImageResource(R.drawable.photo_account_head_default);
        }

        headImage.setAdjustViewBounds(true);
        nameView.setText(name);

        return item;
    }

    /**
     * Only views tagged with an Apprentice react here. They open InheritDetailActivity for that
     * apprentice's id, and an empty id is ignored there.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getTag()!=null&&v.getTag()instanceof Apprentice){
            String id=((Apprentice)v.getTag()).getId();
            InheritDetailActivity.startForApprentice(getContext(),id);
        }
    }


}
