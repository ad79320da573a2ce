/*
 * Hosts a three-column image picker grid built on ConfManageUploadAdapter. On attach it turns the
 * "image_list" JSON argument into server-image items, and raises the adapter's cap if there are
 * more of them than the cap. Tapping the trailing add cell opens ImageSelector, limited by
 * getRemainingCount and given the current local paths. When selection succeeds, onActivityResult
 * keeps the leading server images and replaces every local entry with the new picks. All methods
 * share the one lazily created adapter, whose items list is the single store of state.
 */
package com.calvera.membership.plan.fragment;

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
import com.calvera.membership.R;
import com.calvera.membership.plan.adapter.ConfManageUploadAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentImageUpload extends BaseLogicFragment {

    private ConfManageUploadAdapter adapter;

    private IRecyclerView recyclerView;

    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing argument bundle, missing key or bad JSON all end in the catch, and images
        // becomes an empty list instead.
        List<Image> images = null;
        try {
            images = JsonUtils.fromJsonList(getArguments().getString("image_list"), Image.class);
        } catch (Exception ex) {
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        // Server images start with a null path, which getImagePaths and getRemainingCount use to
        // tell them apart from local picks.
        List<ConfManageUploadAdapter.UploadItem> itemList = new ArrayList<>();
        for (Image image : images) {
            ConfManageUploadAdapter.UploadItem uploadItem = new ConfManageUploadAdapter.UploadItem();
            uploadItem.image = image;
            uploadItem.path = null;
            itemList.add(uploadItem);
        }
        getAdapter().setItems(itemList);
        // Raising the cap keeps every existing image visible; with 12 images maxCount becomes 12,
        // so getItemCount returns 12 and no add cell is shown.
        if (itemList.size() > getAdapter().maxCount) {
            getAdapter().maxCount = itemList.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.member_fragment_img_upload, null);
        this.context = getActivity();

        this.recyclerView = (IRecyclerView) rootView.findViewById(R.id.grid_image);

        // Three columns, matching the third-of-width sizing used for grid cells.
        GridLayoutManager gm = new GridLayoutManager(getContext(), 3);
        gm.setOrientation(GridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(gm);

        this.recyclerView.setEnableRefresh(false);
        this.recyclerView.setEnableLoadMore(false);

        this.recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter itemAdapter, int position) {
                // 点击添加图片的位置时打开图片选择
                if (getAdapter().getRawItemCount() < getAdapter().maxCount && position == getAdapter().getRawItemCount()) {
                    ImageSelector selector = ImageSelector.create();
                    selector.showCamera();
                    selector.count(getRemainingCount());
                    selector.multi();
                    // The cast holds because getImagePaths always builds an ArrayList.
                    selector.origin((ArrayList<String>) getImagePaths());
                    selector.start(FragmentImageUpload.this);
                }
            }
        });
        this.recyclerView.setAdapter(getAdapter());

        return rootView;
    }

    /**
     * Finds the index of the first item with no server image, which is the first local pick, or
     * the list size if there is none, and subtracts it from the cap. Local picks count as free
     * because a new selection replaces them. Example with cap 9, 4 server images and 2 local
     * picks: the first null image is at index 4, so 9 - 4 = 5.
     */
    final int getRemainingCount() {
        int index = 0;
        int selectedIndex = -1;
        List<ConfManageUploadAdapter.UploadItem> itemList = getImageItems();
        for (; index < itemList.size(); index++) {
            if (itemList.get(index).image == null) {
                selectedIndex = index;
                break;
            }
        }
        if (selectedIndex == -1) {
            selectedIndex = itemList.size();
        }
        return getAdapter().maxCount - selectedIndex;
    }

    /**
     * Only the ImageSelector request code with RESULT_OK is acted on; other results leave the grid
     * as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled.
        if (requestCode == ImageSelector.REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // 获取所选图片路径
            ArrayList<String> imagePaths = data.getStringArrayListExtra("select_result");
            List<ConfManageUploadAdapter.UploadItem> imageItems = getImageItems();
            // This is the index of the last server image. With cap 9 and 4 server images the
            // remaining count is 5, so 9 - 5 - 1 = 3, and indices 0 to 3 are kept.
            int selectedIndex = adapter.maxCount - getRemainingCount() - 1;
            // 去掉多余位置
            List<ConfManageUploadAdapter.UploadItem> newItemList;
            if (selectedIndex >= 0) {
                newItemList = imageItems.subList(0, selectedIndex + 1);
            } else {
                // With no server images the index is -1, so the new list starts empty.
                newItemList = new ArrayList<>();
            }
            // 将当前所选的图片添加到列表后面
            for (int index = 0; index < imagePaths.size(); index++) {
                // New picks carry only a path, so later remaining counts treat them as replaceable
                // local entries.
                ConfManageUploadAdapter.UploadItem uploadItem = new ConfManageUploadAdapter.UploadItem();
                uploadItem.path = imagePaths.get(index);
                uploadItem.image = null;
                newItemList.add(uploadItem);
            }
            // Replaces the adapter's whole list, so earlier local picks not in the new selection
            // are dropped.
            getAdapter().setItems(newItemList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Created on first use with getContext(), which in practice is the first call from onAttach;
     * every method then shares this one instance.
     */
    final ConfManageUploadAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ConfManageUploadAdapter(getContext());
        }
        return adapter;
    }

    /**
     * Returns the adapter's own list when it has one, so changes made through the result reach the
     * adapter; otherwise it returns a new empty list.
     */
    private List<ConfManageUploadAdapter.UploadItem> getImageItems() {
        List<ConfManageUploadAdapter.UploadItem> items = getAdapter().items;
        return items == null ? new ArrayList<ConfManageUploadAdapter.UploadItem>() : items;
    }

    /**
     * Collects only local file paths in list order and skips server images, whose path is null.
     */
    public final List<String> getImagePaths() {
        List<ConfManageUploadAdapter.UploadItem> imageItems = getAdapter().items;
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        List<String> imagePaths = new ArrayList<>();
        for (int index = 0; index < imageItems.size(); index++) {
            ConfManageUploadAdapter.UploadItem uploadItem = imageItems.get(index);
            if (uploadItem.path != null) {
                imagePaths.add(uploadItem.path);
            }
        }
        return imagePaths;
    }
}
