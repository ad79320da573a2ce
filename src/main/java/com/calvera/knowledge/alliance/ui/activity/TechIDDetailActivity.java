/*
 * Shows one alliance application record, read-only, fetched by the id in the "identify_record"
 * extra. Text fields show "未提交" when the server value is empty. The two certificate images load
 * from their "default" spec entry. With no id, no request is made, and a failed request leaves the
 * layout's own contents.
 */
package com.calvera.knowledge.alliance.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.alliance.model.entity.AllianceAuthRecord;
import com.calvera.knowledge.alliance.model.qo.AllianceAuthRecordQO;
import com.calvera.knowledge.alliance.ui.view.ItemApplyView;

import java.util.Map;

public class TechIDDetailActivity extends BaseActivity implements View.OnClickListener {

    ItemApplyView docNameItem;
    ItemApplyView contactPhoneItem;
    ItemApplyView hospitalItem;
    ItemApplyView agencyNumItem;
    ItemApplyView registerItem;
    TextView introView;
    ScaleImageView idCardImageView;
    ScaleImageView licenseImageView;
    private String recordId;
    /**
     * Holds the last fetched record; assigned only in the success callback.
     */
    AllianceAuthRecord authRecord;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_detail);
        docNameItem = (ItemApplyView) findViewById(R.id.item_doc_name);
        contactPhoneItem = (ItemApplyView)findViewById(R.id.item_contact_phone);
        hospitalItem = (ItemApplyView)findViewById(R.id.item_apply_edit_hospital);
        agencyNumItem = (ItemApplyView)findViewById(R.id.item_apply_edit_num);
        registerItem = (ItemApplyView)findViewById(R.id.item_apply_edit_register);
        introView = (TextView)findViewById(R.id.edt_unit_intro);
        idCardImageView = (ScaleImageView)findViewById(R.id.img_apply_photo_cert1);
        licenseImageView = (ScaleImageView)findViewById(R.id.img_apply_photo_cert2);
        showBackIcon();
        setTitle("申请详情");
        recordId = getIntent().getStringExtra("identify_record");
        // Both image caches are cleared on every onCreate, before the request starts.
        ImageLoaderManager.getInstance().clearMemoryCache();
        ImageLoaderManager.getInstance().clearDiskCache();
        // A missing extra skips the request, leaving the views as the layout defines them.
        if (recordId !=null){
            AllianceAuthRecordQO authRecordQO = new AllianceAuthRecordQO();
            authRecordQO.setId(recordId);
            authRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            PostEngine.requestObject(KnowledgeUrls.allianceAuthApplyQueryPath, authRecordQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO response) {
                    authRecord = response.getObject(AllianceAuthRecord.class);
                    // A null record leaves every view unchanged.
                    if(authRecord!=null){
                        // Name and mobile are set as returned. The fields below substitute "未提交"
                        // when empty.
                        docNameItem.setText(authRecord.getName());
                        contactPhoneItem.setText(authRecord.getMobile());
                        if(!TextUtils.isEmpty(authRecord.getAgencyName())){
                            hospitalItem.setText(authRecord.getAgencyName());
                        }else {
                            hospitalItem.setText("未提交");
                        }
                        if(!TextUtils.isEmpty(authRecord.getAgencyCode())){
                            agencyNumItem.setText(authRecord.getAgencyCode());
                        }else {
                            agencyNumItem.setText("未提交");
                        }
                        if (!TextUtils.isEmpty(authRecord.getLicenseCode())){
                            registerItem.setText(authRecord.getLicenseCode());
                        }else {
                            registerItem.setText("未提交");
                        }
                        if (!TextUtils.isEmpty(authRecord.getAgencyIntro())){
                            introView.setText(authRecord.getAgencyIntro());
                        }else {
                            introView.setText("未提交");
                        }
                        Image idCardImage = authRecord.getIdCardImage();
                        Image licenseImage = authRecord.getLicenseImage();
                        //加载idcard image
                        ImageLoaderManager.getInstance();
                        // A null image leaves its view as it was. A null map or an empty "default"
                        // URL makes the view INVISIBLE, so it keeps its space in the layout.
                        if (idCardImage !=null){
                            Map<String,String > map = idCardImage.getSpecImageMap();
                            if (map !=null){
                                if (!TextUtils.isEmpty(map.get("default"))){
                                    String idCardImageUrl = map.get("default");
                                    ImageLoaderManager.displayImage(idCardImageUrl,idCardImageView);
                                }else {
                                    idCardImageView.setVisibility(View.INVISIBLE);
                                }
                            }else {
                                idCardImageView.setVisibility(View.INVISIBLE);
                            }
                        }
                        //加载 license image
                        if (licenseImage !=null){
                            Map<String,String > map = licenseImage.getSpecImageMap();
                            if (map!=null){
                                if (!TextUtils.isEmpty(map.get("default"))){
                                    String licenseImageUrl = map.get("default");
                                    ImageLoaderManager.displayImage(licenseImageUrl,licenseImageView);
                                }else {
                                    licenseImageView.setVisibility(View.INVISIBLE);
                                }
                            }else {
                                licenseImageView.setVisibility(View.INVISIBLE);
                            }

                        }

                    }
                }
                @Override
                public void onFailed(JSONResultO response) {

                }
            });

        }
    }
}
