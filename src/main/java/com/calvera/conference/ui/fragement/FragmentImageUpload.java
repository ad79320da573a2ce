/*
 * Embeds a three-column grid holding images already uploaded plus local files picked on the
 * device. Images passed as the JSON "image_list" argument become UploadItems with an Image and no
 * local path. Tapping the position just past the last item while below maxCount opens
 * ImageSelector; its result, with request code 2, keeps the leading items that have an Image and
 * appends one item per picked path. getImages and getSelectedPaths let the host read back the two
 * kinds of item, and getAdapter creates the adapter lazily so onAttach can fill it before any view
 * exists.
 */
package com.calvera.conference.ui.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.common.image_selector.ImageSelector;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.conference.R;
import com.calvera.conference.ui.adapter.ConfManageUploadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传：
 * 直接嵌入窗口
 */
public class FragmentImageUpload extends BaseLogicFragment {

    private IRecyclerView recyclerView;
    private ConfManageUploadAdapter adapter;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Missing arguments or JSON that fails to parse are caught and leave an empty list, so the
        // grid starts empty.
        List<Image> images;
        try {
            String json = getArguments().getString("image_list");
            images = JsonUtils.fromJsonList(json, Image.class);
        } catch (Exception ex) {
            images = null;
        }
        if (images == null) {
            images = new ArrayList<>();
        }

        List<ConfManageUploadAdapter.UploadItem> items = new ArrayList<>();
        for (Image img : images) {
            ConfManageUploadAdapter.UploadItem uploadItem = new ConfManageUploadAdapter.UploadItem();
            uploadItem.image = img;
            uploadItem.localPath = null;
            items.add(uploadItem);
        }
        getAdapter().setItems(items);
        // Raising maxCount lets a preset list longer than the limit fit, which leaves zero free
        // slots.
        if (items.size() > getAdapter().maxCount) {
            getAdapter().maxCount = items.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_img_upload, null);
        // Sets the context field that the base class's subclasses use.
        context = getActivity();

        recyclerView = (IRecyclerView) rootView.findViewById(R.id.grid_image);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public final void onItemBind(RecyclerView.Adapter recyclerAdapter, int position) {
                // A pick starts only when there is room and the tapped position equals the item
                // count, i.e. the first position after the real items.
                if (getAdapter().getRealItemCount() < getAdapter().maxCount) {
                    if (position == getAdapter().getRealItemCount()) {
                        ImageSelector selector = ImageSelector.create();
                        selector.showCamera(); // 是否显示相机
                        // The selector may return up to the remaining slot count and receives the
                        // local paths already chosen.
                        selector.count(getRemainingSlots()); // 最大选择图片数量
                        selector.multi(); // 选择模式
                        selector.origin((ArrayList<String>) getSelectedPaths());

                        selector.start(FragmentImageUpload.this);
                    }
                }
            }
        });
        recyclerView.setAdapter(getAdapter());

        return rootView;
    }

    /**
     * 返回能未填充的数量。
     */
    final int getRemainingSlots() {
        // Counts free slots from the first item without an Image, so local-only picks count as
        // free and are replaced by the next pick. Example: maxCount 9 with items [image, image,
        // path, path] gives emptyIndex 2 and returns 7; with no Image-less item emptyIndex becomes
        // the list size.
        List<ConfManageUploadAdapter.UploadItem> items = getItems();
        //已填充列表第一个没有对象（实体图片为空）的位置，如果都没有，即全填充（只要有图片对象，就算填充，不管是上传前还是上传后）
        int emptyIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).image == null) {
                emptyIndex = i;
                break;
            }
        }
        emptyIndex = (emptyIndex == -1 ? items.size() : emptyIndex);
        return adapter.maxCount - emptyIndex;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> path = data.getStringArrayListExtra("select_result");

            List<ConfManageUploadAdapter.UploadItem> oldItems = getItems();
            // retain equals the index of the first item without an Image. Example: maxCount 9 with
            // 7 free slots gives retain 2, so the two uploaded images are kept and the earlier
            // local picks are replaced by the returned selection.
            int retain = adapter.maxCount - getRemainingSlots();

            List<ConfManageUploadAdapter.UploadItem> uploadItems;
            // With retain 0 a new list is used and only the returned paths remain.
            if (retain - 1 >= 0) {
                uploadItems = oldItems.subList(0, retain - 1 + 1);
            } else {
                uploadItems = new ArrayList<>();
            }

            for (int i = 0; i < path.size(); i++) {
                // New picks carry only a local path; getImages skips them.
                ConfManageUploadAdapter.UploadItem uploadItem = new ConfManageUploadAdapter.UploadItem();
                uploadItem.localPath = path.get(i);
                uploadItem.image = null;
                uploadItems.add(uploadItem);
            }
            getAdapter().setItems(uploadItems);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Created on first use so onAttach, the click listener and onActivityResult all share one
     * adapter.
     */
    final ConfManageUploadAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ConfManageUploadAdapter(getContext());
        }
        return adapter;
    }

    private List<ConfManageUploadAdapter.UploadItem> getItems() {
        // A null item list is treated as empty without being stored in the adapter.
        List<ConfManageUploadAdapter.UploadItem> uploadItems = getAdapter().items;
        return uploadItems != null ? uploadItems : new ArrayList<ConfManageUploadAdapter.UploadItem>();
    }

    /**
     * Returns local paths of picked files in grid order, skipping items that only hold an uploaded
     * Image.
     */
    public final List<String> getSelectedPaths() {
        List<ConfManageUploadAdapter.UploadItem> uploadItems = getAdapter().items;
        uploadItems = (uploadItems != null ? uploadItems : new ArrayList<ConfManageUploadAdapter.UploadItem>());

        List<String> paths = new ArrayList<>();
        for (int i = 0; i < uploadItems.size(); i++) {
            String localPath = uploadItems.get(i).localPath;
            if (localPath != null) {
                paths.add(localPath);
            }
        }
        return paths;
    }

    /**
     * Returns the uploaded Image of each item that has one, in grid order, skipping local-only
     * picks.
     */
    public final List<Image> getImages() {
        List<ConfManageUploadAdapter.UploadItem> uploadItems = getAdapter().items;
        uploadItems = (uploadItems != null ? uploadItems : new ArrayList<ConfManageUploadAdapter.UploadItem>());

        List<Image> images = new ArrayList<>();
        for (int i = 0; i < uploadItems.size(); i++) {
            Image image = uploadItems.get(i).image;
            if (image != null) {
                images.add(image);
            }
        }
        return images;
    }

}
