/*
 * Lets a logged-in user write a reply in a rich HTML editor, either to a post or to one of its
 * replies, attach pictures, and send it to the server. Picking pictures opens an image selector.
 * Each chosen file is compressed and uploaded on its own, and every uploaded Image is kept in
 * images and inserted into the editor by URL. The title bar's right action validates the content
 * and maps the image tags still in the HTML back to uploaded images to collect their ids. It then
 * posts a create-reply command; on success the new reply goes back to the caller as JSON and the
 * screen closes. The upload callbacks share successCount, failCount and callList to tell when a
 * batch has finished.
 */
package com.calvera.group.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import okhttp3.Call;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.listener.impl.UIProgressListener;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RichEditor;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.common.image_selector.ImageSelector;
import com.calvera.baseresource.view.LoadingDialog;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.model.command.user.post.CreatePostReplyCommand;
import com.calvera.group.model.entity.PostReply;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发表回复
 */
public class ReplyActivity extends BaseUserLoginActivity {

    private ImageView picturesImage;
    private Drawable pictureIcon;
    private LinearLayout uploadPicturesButton;
    private String postId;
    /**
     * 上传成功的图片
     */
    List<Image> images = new ArrayList<>();
    /**
     * Rebuilt on each submit that has uploaded images, from only those images whose tags are still
     * in the editor HTML.
     */
    private List<String> imageIds = new ArrayList<>();
    RichEditor editor;
    /**
     * Passed to the image selector through origin each time it opens.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    LoadingDialog progressDialog = null;
    /**
     * Each upload call reported by PostEngine is added here, so its size is the number of uploads
     * the batch counters are compared against.
     */
    List<Call> callList = new ArrayList<>();
    /**
     * successCount and failCount count finished uploads; their sum reaching callList size marks
     * the end of a batch.
     */
    int successCount = 0;
    int failCount = 0;
    private String postReplyId;
    /**
     * Floor number of the reply being answered; -1 when the caller sent none.
     */
    private int replyFloor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        showBackIcon();
        setTitleText("确定");
        Intent intent = getIntent();

        postId = intent.getStringExtra("post_id");
        postReplyId = intent.getStringExtra("post_reply_id");
        // Only a positive floor appears in the title: 3 gives "回复3楼", while 0 or the default -1
        // gives the plain "回复楼层".
        replyFloor = intent.getIntExtra("REPLY_FLOOR_KEY", -1);
        // An empty post_reply_id means the reply targets the post itself rather than another
        // reply.
        if (TextUtils.isEmpty(postReplyId)) {
            setTitle("回复帖子");
        } else {
            // 如果有回复楼层，就显示回复楼层
            setTitle(replyFloor > 0 ? "回复" + replyFloor + "楼" : "回复楼层");
        }

        picturesImage = (ImageView) findViewById(R.id.img_reply_pictures);
        if (pictureIcon == null) {
            pictureIcon = getTintedDrawable(R.drawable.ic_post_picture, R.color.colorPrimary);
        }
        picturesImage.setImageDrawable(pictureIcon);
        editor = (RichEditor) findViewById(R.id.edt_reply_content);
        // Keeps the editor at least half the screen width tall, even when it is empty.
        editor.setMinHeight(DisplayState.screenWidth / 2);
        uploadPicturesButton = (LinearLayout) findViewById(R.id.btn_reply_upload_pictures);
        // Focusable in touch mode, so a tap moves focus to the button; onClick then hands focus
        // back to the editor before the picker opens.
        uploadPicturesButton.setFocusable(true);
        uploadPicturesButton.setFocusableInTouchMode(true);
        uploadPicturesButton.setOnClickListener(this);
        editor.focusEditor();
        // Starts from empty HTML so the emptiness check in validateContent sees no leftover
        // markup.
        editor.setHtml("");
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange() {
                String className = simpleName;
            }
        });

    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();

        boolean isSubmit = true;
        // Blank content blocks the submit, shows a toast and puts the cursor back in the editor.
        if (!validateContent()) {
            isSubmit = false;
            ToastUtils.showToast(this, "请填写内容");
            editor.focusEditor();
        }

        if (isSubmit) {
            // The command always carries the user id and the raw editor HTML; each target id is
            // set only when its extra was non-empty.
            CreatePostReplyCommand command = new CreatePostReplyCommand();
            command.setUserId(getCurrentUser().getId());
            command.setContent(editor.getHtml());

            if (!TextUtils.isEmpty(postId)) {
                command.setTargetPostId(postId);
            }

            if (!TextUtils.isEmpty(postReplyId)) {
                command.setTargetPostReplyId(postReplyId);
            }

            // 收集内容中引用的已上传图片id
            if (images != null && images.size() > 0) {
                String html = editor.getHtml();
                // Works on a copy so that matched entries can be removed without changing the
                // field. A removed image cannot be claimed again by a later tag with the same
                // name.
                List<Image> images = new ArrayList<>(this.images);
                // Matches only tags whose src starts with UrlConstants.articleAppId, the prefix
                // that upload success passes to insertImage. Group 1 is the text up to a dot and a
                // 2–6 character extension. For src "PREFIXabc/x1.jpg" it captures "abc/x1".
                String regexStr = "<img src=\"" + UrlConstants.articleAppId + "(.*?)\\..{2,6}\" alt=\"";
                Pattern patern = Pattern.compile(regexStr);
                Matcher m = patern.matcher(html);
                imageIds = new ArrayList<>();
                String fileName;
                while (m.find()) {
                    fileName = m.group(1);
                    int imgNum = -1;
                    for (int i = 0; i < images.size(); i++) {
                        // The first image whose default URL contains the captured name wins;
                        // setting i to the size ends the loop.
                        if (images.get(i).getSpecImageMap().get("default").contains(fileName)) {
                            imgNum = i;
                            i = images.size();
                        }
                    }
                    // 如果在images中找到了
                    if (imgNum >= 0) {
                        Image image = images.get(imgNum);
                        imageIds.add(image.getId());
                        images.remove(imgNum);
                    }
                }
                // The ids are attached only when at least one tag matched an uploaded image.
                if (imageIds.size() > 0) {
                    command.setImageIds(imageIds);
                }

            }

            //提交数据
            showDefaultLoading();
            PostEngine.requestObject(GroupUrls.replyCreateUrl, command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    PostReply reply = resultO.getObject(PostReply.class);

                    Intent data = new Intent();
                    // The created reply is serialized to JSON under "post_reply_data" so the
                    // caller can rebuild it with RESULT_OK.
                    String json = JsonUtils.toJson(reply);
                    data.putExtra("post_reply_data", json);
                    setResult(RESULT_OK, data);

                    String className = simpleName;
                    finish();
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    // The server's message is shown, and the screen stays open with the draft
                    // intact.
                    ToastUtils.showToast(ReplyActivity.this, resultO.getMessage());
                }
            });


        }


    }

    /**
     * Returns false when the HTML is empty, or when its text is empty once all whitespace is
     * stripped. If parsing throws, plainText stays null and the input counts as empty.
     */
    private boolean validateContent() {
        boolean result = true;
        String plainText = null;
        try {
            plainText = Html.fromHtml(editor.getHtml()).toString().trim();
            plainText = plainText.replaceAll("\\s", "");
            plainText = plainText.replaceAll("\r", "");
            plainText = plainText.replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both checks are needed, because parsing may fail and leave plainText null. For "<p>
        // </p>", the text " " trims to "" and the content is rejected.
        if (TextUtils.isEmpty(editor.getHtml()) || TextUtils.isEmpty(plainText)) {
            editor.focusEditor();
            result = false;
        }

        return result;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Blank content is reset to "" before picking, so leftover empty markup does not surround
        // the inserted images.
        if (view.getId() == R.id.btn_reply_upload_pictures) {
            if (!validateContent()) {
                editor.setHtml("");
            }
            // 没有焦点就让编辑器获取焦点
            if (!editor.hasFocus()) {
                editor.focusEditor();
            }
            openImagePicker();
        }
    }

    private void openImagePicker() {
        // Without a network connection the picker simply does not open.
        if (NetworkUtil.isNetworkAvailable(this)) {
            ImageSelector selector = ImageSelector.create();
            selector.showCamera();
            // Allows up to 9 pictures with multi-select and a camera option; the result returns
            // under request code 2.
            selector.count(9);
            selector.multi();
            selector.origin(selectedPaths);
            selector.start(this, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 18:
                // Reopens the picker only when the first requested permission was granted; other
                // request codes go to the base class.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // Paths chosen in the selector arrive as the "select_result" string list.
                    List<String> selectPathList = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < selectPathList.size(); i++) {
                        String path = selectPathList.get(i);
                        ImageFileCompressor imageCompressor = new ImageFileCompressor(new File(path));
                        // Each picture is compressed to the screen's height and width before it is
                        // uploaded.
                        imageCompressor.setSize(DisplayState.screenHeight, DisplayState.screenWidth);
                        // Every file becomes its own upload, and the progress updates are ignored.
                        PostEngine.uploadData(imageCompressor, new UIProgressListener() {
                            @Override
                            public void onUIProgress(long currentNum, long totalNum, boolean done) {

                            }
                        }, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO resultO) {
                                Image image = resultO.getObject(Image.class);
                                images.add(image);
                                // The inserted src is articleAppId plus the default URL; this is
                                // the form the submit regex later matches.
                                editor.insertImage(UrlConstants.articleAppId + image.getSpecImageMap().get("default"), "image");
                                successCount++;
                                // With 3 pictures where 2 succeed and 1 fails, the third callback
                                // makes the sum 3, equal to callList size, which shows "2个上传成功!" /
                                // "1个上传失败!" and calls showSuccess.
                                if (successCount + failCount == callList.size()) {
                                    ToastUtils.showToast(ReplyActivity.this, successCount + "个上传成功!"
                                            + "\n" + failCount + "个上传失败!");
                                    progressDialog.showSuccess();
                                }
                            }

                            @Override
                            public void onFailed(JSONResultO resultO) {
                                // A failed upload adds nothing to images or the editor; it only
                                // counts toward the batch total.
                                failCount++;
                                if (successCount + failCount == callList.size()) {
                                    ToastUtils.showToast(ReplyActivity.this, successCount + "个上传成功!"
                                            + "\n" + failCount + "个上传失败!");
                                    progressDialog.showSuccess();
                                }

                            }
                        }, new PostEngine.OnCallListener() {
                            @Override
                            public void onListenCall(Call call) {
                                callList.add(call);
                            }
                        });
                    }
                    // The dialog is created after all uploads have started and made
                    // non-cancelable, so it stays up while they run.
                    progressDialog = new LoadingDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                }
                break;
            default:
                break;
        }
    }
}
