/*
 * Shows an intro screen for medical appraisal: a two-column grid of downloadable files under a
 * header image, built in code instead of from a layout. The file list is requested once from
 * "/article/file/query" and kept in the adapter field, so a recreated view reuses it. Tapping a
 * file saves it under the app cache's "article" directory through the shared download manager and
 * opens it when the download finishes.
 */
package com.calvera.article.medical.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.article.R;
import com.calvera.article.model.entity.ArticleChannelFile;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.SpannableUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;

import java.io.File;
import java.util.List;

/**
 * 医学鉴定简介
 */

public class MedicalIntroFragment extends BaseLogicFragment {

    /**
     * Kept across view recreation: onCreateView only builds the adapter and file query when this
     * is null, so a recreated view reuses the loaded list without a second request.
     */
    IAdapter<ArticleChannelFile> adapter;
    private IRecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The recycler view is built fresh on every call, but the adapter may be carried over from
        // an earlier view.
        recyclerView = new IRecyclerView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.global_margin));
        // Two spans per row give the grid its two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With a null parent, the root's layout_* attributes in the header layout are not applied.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_article_medical_intro_head, null);
        ImageView imgArticleMedialIntro = (ImageView) headView.findViewById(R.id.img_article_medial_intro);
        ImageLoaderManager.getInstance().displayImage("assets://article_medical_appraisal_intro.png", imgArticleMedialIntro);
        recyclerView.addHeadView(headView);
        // If the request fails, the adapter stays non-null and empty, so recreating the view does
        // not retry.
        if (adapter == null) {
            adapter = new ChannelFileAdapter();
            BaseQO baseQO = new BaseQO<>();
            baseQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            // The request is asynchronous; the adapter is attached below straight away and fills
            // in when onSuccess calls setItems.
            PostEngine.requestObject("/article/file/query", baseQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    List<ArticleChannelFile> articleChannelFileList = jsonResultO.getList(ArticleChannelFile.class);
                    adapter.setItems(articleChannelFileList);
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // A failed request leaves the grid empty and shows the server's message.
                    showToast(jsonResultO.getMessage());
                }
            });
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter mAdapter, int position) {
                // The tapped item is read from the fragment's adapter field, not from the adapter
                // passed to the callback.
                final ArticleChannelFile channelFile = adapter.getItem(position);
                new StringBuilder("downloadFile channelFile==").append(JsonUtils.toJson(channelFile));
                // The file id becomes the download task id, and the title is used as the
                // notification text.
                String id = channelFile.getId();
                String fileName = channelFile.getTitle();
                String fileUrl = channelFile.getUrl();
                DownloadTask.Builder builder = new DownloadTask.Builder().setId(id);
                String dirStr = channelFile.getTitle();
                String cacheDir = AppCacheDirs.getCacheDir(getContext()) + "/article";
                File dir = new File(cacheDir);
                // This creates the whole cache/article path if it is missing; the result of mkdirs
                // is not checked.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The save directory is the parent of dir/title. For a title with no path
                // separator that is the "article" directory itself, but a title like "a/b.pdf"
                // moves the save directory down to "article/a".
                File titleFile = new File(dir, dirStr);
                dirStr = titleFile.getParent();
                // The notification is set up with the file title and the launcher icon, so
                // download progress shows there and not in this screen.
                DownloadTask downloadTask = builder.setSaveDirPath(dirStr)
                        .setNotificationConfig(getContext(), fileName, R.mipmap.ic_launcher)
                        .setUrl(fileUrl)
                        .setListener(new DownloadTaskListener() {
                            @Override
                            public void onDownloading(DownloadTask task, long fileCurrentSize, long fileTotalSize, String percent) {

                            }

                            @Override
                            public void onDownloadSuccess(DownloadTask task, final File file) {
                                // The only callback with behaviour: the finished file is handed to
                                // FilePathUtils to open. Progress, pause, error and cancel do
                                // nothing here.
                                FilePathUtils.openFile(file, getContext());
                            }

                            @Override
                            public void onPause(DownloadTask task, long fileCurrentSize, long fileTotalSize, String percent) {
                            }

                            @Override
                            public void onError(DownloadTask task, int e) {
                            }

                            @Override
                            public void onCancel(DownloadTask task) {
                            }
                        })
                        .build();

                // The download runs under the singleton manager, outside the fragment's lifecycle.
                DownloadManager.getInstance().addDownloadTask(downloadTask);

            }
        });
        return recyclerView;
    }

    /**
     * Binds each file's title into a grid cell; it is an inner class, so it can reach the
     * fragment's context.
     */
    private final class ChannelFileAdapter extends IAdapter<ArticleChannelFile> {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IViewHolder iHolder = (IViewHolder) holder;

            ArticleChannelFile articleChannelFile = getItem(position);
            TextView fileNameTv = iHolder.findView(R.id.tv_article_medical_file_name);
            // Fallback shown if reading the title throws or the title is null.
            String text = "未知";
            try {
                text = articleChannelFile.getTitle();
            } catch (Exception e) {
            }
            // This also covers a title that is read without error but is null.
            if (text == null) {
                text = "未知";
            }
            SpannableString spannableTitle = new SpannableString(text);
            // The same string is passed both as plain text and as the spannable to highlight.
            fileNameTv.setText(SpannableUtils.highlight(text, spannableTitle));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return IViewHolder.inflate2(MedicalIntroFragment.this.getContext(), parent, R.layout.item_grid_article_medical_file);
        }
    }

}
