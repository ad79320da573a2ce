/*
 * Shows one group post: it fetches the post by the id passed in the intent, fills a list header
 * with the author avatar, name, creation time, title and reply count, puts the HTML body in a
 * fragment, and pages the post's replies into a pull-to-refresh list. The post's status decides
 * canViewPost and canReply. A post that may not be viewed closes the screen, and the reply flag
 * gates both the floating reply button and clicks on single replies. Reply paging keeps pageNo and
 * the previous response between calls, so a page that was not full is requested again and only its
 * new tail is appended. A successful return from ReplyActivity reloads replies the same way, and
 * closing the screen reports RESULT_OK.
 */
package com.calvera.group.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.adapter.PostReplyAdapter;
import com.calvera.group.model.entity.Post;
import com.calvera.group.model.entity.PostAuthorInfo;
import com.calvera.group.model.entity.PostReply;
import com.calvera.group.model.qo.PostQO;
import com.calvera.group.model.qo.PostReplyQO;
import com.calvera.group.ui.fragment.PostHtmlFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 在群组下面——帖子
 */
public class PostActivity extends BaseActivity {

    //悬浮回复按钮的图标
    private Drawable replyIcon;

    /**
     * Formats the post's create date for the header as year-month-day hour:minute:second.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Index of the first visible list item from the last scroll event. Above 0, the to-top button
     * is shown.
     */
    int scrollOffset = 0;

    ImageButton toTopButton;
    ImageView replyButton;

    /**
     * Read from the "post_id" extra. onCreate finishes when it is empty, so every later request
     * carries one.
     */
    String postId;
    Post post;

    PostHtmlFragment contentFragment;

    /**
     * The reply page last requested, starting at 1. loadReplies only moves it past the current
     * page when the previous response filled a whole page.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Mirrors the server's last-page flag and decides whether load-more stays enabled.
     */
    private boolean hasMorePages = true;

    /**
     * Both stay false until the post query succeeds with a status, so a logged-in user who taps
     * reply before then gets the no-permission toast.
     */
    boolean canReply;
    boolean canViewPost;

    private PostReplyAdapter replyAdapter;
    private List<PostReply> replyList;

    //每次请求帖子回复的数据，都保存。因为当這查出来的数量为pageSize时，就肯定下一页请求將返回下一页数据
    private List<PostReply> loadedReplies = new ArrayList<>();

    IRecyclerView postRecyclerView;

    RoundImageView authorAvatar;
    TextView authorNameView;
    TextView postTimeView;
    TextView postTitleView;
    TextView replyCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post);

        initToolbar();
        setTitle("");

        postId = getIntent().getStringExtra("post_id");

        if (TextUtils.isEmpty(postId)) {
            ToastUtils.showToast(this, "未获取到帖子的id!");
            finish();
            return;
        }

        toTopButton = (ImageButton) findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(this);

        replyButton = (ImageView) findViewById(R.id.img_reply_post);
        // The tinted icon is built once per instance and reused.
        if (replyIcon == null) {
            replyIcon = getTintedDrawable(R.drawable.ic_reply_post_float, R.color.colorPrimary);
        }
        replyButton.setImageDrawable(replyIcon);
        replyButton.setOnClickListener(this);

        postRecyclerView = (IRecyclerView) findViewById(R.id.container_post);
        // Inflated without a parent and added as the list's header, so the author, time, title and
        // reply count scroll together with the replies.
        View header = LayoutInflater.from(this).inflate(R.layout.head_post, null);
        authorAvatar = (RoundImageView) header.findViewById(R.id.img_post_author);
        authorNameView = (TextView) header.findViewById(R.id.tv_post_author);
        postTimeView = (TextView) header.findViewById(R.id.tv_post_time);
        postTitleView = (TextView) header.findViewById(R.id.tv_post_title);
        replyCountView = (TextView) header.findViewById(R.id.tv_post_reply_count);

        postRecyclerView.addHeadView(header);

        // A fresh adapter starts with a refresh, which the pull listener set below runs, so the
        // replies load as the post opens.
        if (replyAdapter == null) {
            replyAdapter = new PostReplyAdapter(this);
            postRecyclerView.refresh();
        }
        postRecyclerView.setAdapter(replyAdapter);
        // Replying to a single reply passes its id as "post_reply_id" along with the post id.
        // Users who are not logged in are sent to the home page instead, and the reply screen's
        // result comes back to onActivityResult under 41233.
        replyAdapter.setOnReplyClickListener(new PostReplyAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(PostReply reply) {
                if (UserSession.isLogin(PostActivity.this)) {
                    //判断，是否具有回复权限
                    if (canReply) {
                        Intent intent = new Intent(PostActivity.this, ReplyActivity.class);
                        intent.putExtra("post_reply_id", reply.getId());
                        intent.putExtra("post_id", postId);
                        startActivityForResult(intent, 41233);
                    } else {
                        ToastUtils.showToast(PostActivity.this, "对不起!您没有回复该帖子的权限");
                    }
                } else {
                    openHomePage();
                }
            }
        });

        // A refresh always reloads page 1. Load-more asks for the next page, which loadReplies may
        // turn into a second request for the current page.
        postRecyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadReplies(1);
            }

            @Override
            public void onLoadMore() {
                loadReplies(pageNo + 1);
            }
        });
        postRecyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollOffset = firstVisibleItem;
                if (scrollOffset > 0){
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });
        // On release, a mostly vertical drag moves both floating buttons. Dragging down (positive
        // offY) slides them back to their resting place, and dragging up pushes them down by
        // itemHeight. Returning false leaves the event to the list, so scrolling still works.
        postRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            float downX = 0;
            float downY = 0;
            float offX = 0;
            float offY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The gap from the top of the to-top button to the list's bottom. Example: list
                // bottom 1800 and button top 1650 give a 150 px slide.
                int itemHeight = postRecyclerView.getBottom() - toTopButton.getTop();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        offX = event.getX() - downX;
                        offY = event.getY() - downY;
                        String className = simpleName;
                        new StringBuilder("offX==").append(offX).append("    offY==").append(offY).append("    currItem==").append(scrollOffset);
                        //纵向距离大于横向距离
                        if (Math.abs(offY) > Math.abs(offX)) {
                            //滑动距离
                            if (offY > 0) {
                                replyButton.animate().setDuration(300).translationY(0).start();
                                toTopButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                replyButton.animate().setDuration(300).translationY(itemHeight).start();
                                toTopButton.animate().setDuration(300).translationY(itemHeight).start();
                            }
                        }
                        break;
                }
                return false;
            }
        });


        // The post is fetched once as a single entity together with its group and images. The
        // content stays hidden behind the loading view until the response decides whether it may
        // be shown.
        PostQO postQO = new PostQO();
        postQO.setId(postId);
        //查询回显實體
        postQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        //查询群组
        postQO.setFetchGroup(true);
        //查图片
        postQO.setFetchImages(true);
        showDefaultLoading();
        setContentVisible(false);

        PostEngine.requestObject(GroupUrls.postQueryUrl, postQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                Post loadedPost = resultO.getObject(Post.class);
                post = loadedPost;
                canReply = false;
                canViewPost = false;
                //status可能为空
                try {
                    // When the post or its status is null, the exception is swallowed and the flag
                    // stays false.
                    canReply = loadedPost.getStatus().getCanReply();
                } catch (Exception e) {}
                try {
                    canViewPost = loadedPost.getStatus().getCanPostShow();
                } catch (Exception e) {}

                // Without view permission, which includes an empty post or status, the screen
                // closes before any header field is filled.
                if (!canViewPost) {
                    finish();
                    ToastUtils.showToast(PostActivity.this, "对不起!您没有查看该帖子的权限");
                    return;
                }

                if (loadedPost == null) {
                    ToastUtils.showToast(PostActivity.this, "暂无帖子信息");
                    return;
                } else {
                    setContentVisible(true);
                }

                PostAuthorInfo authorInfo = loadedPost.getAuthorInfo();
                String avatarUri = null;
                try {
                    avatarUri = authorInfo.getHeadSpecImageMap().get("default");
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(avatarUri)) {
                    avatarUri = "drawable://" + R.drawable.photo_account_head_default;
                }
                ImageLoaderManager.getInstance().displayImage(avatarUri, authorAvatar);
                authorNameView.setText(authorInfo != null ? authorInfo.getUserNickName() : "");


                String createDate = "";
                try {
                    // A missing base info or date leaves the time empty.
                    createDate = dateFormat.format(loadedPost.getBaseInfo().getCreateDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postTimeView.setText(createDate);

                postTitleView.setText(loadedPost.getBaseInfo() != null ? loadedPost.getBaseInfo().getTitle() : "");

                //加载帖子內容
                contentFragment = new PostHtmlFragment();
                // The body HTML goes to the fragment under "html_content", or null when there is
                // no base info. replace swaps out any fragment already in the container.
                Bundle bundle = new Bundle();
                bundle.putString("html_content", loadedPost.getBaseInfo() != null ? loadedPost.getBaseInfo().getContent() : null);
                contentFragment.setArguments(bundle);
                PostActivity.this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.group_post_content_container, contentFragment)
                        .commit();

                replyCountView.setText("回复(" + loadedPost.getStatus().getReplyNum() + ")");

                setTitle("来自" + loadedPost.getGroup().getBaseInfo().getName());
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(PostActivity.this, resultO.getMessage());
                finish();
            }
        });

    }

    /**
     * Together with finish below, the caller sees success however this screen closes, including
     * the early finishes in onCreate.
     */
    @Override
    public void onBackPressed() {
        //无论如何，如果是这个界面返回，则置为成功。
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        //无论如何，如果是这个界面finish，则置为成功。
        setResult(RESULT_OK);
        super.finish();
    }

    //加载帖子的回复
    private void loadReplies(int pageNo) {


        // this.pageNo is the page last requested, and the parameter is the page asked for. Example
        // with pageSize 10: while on page 2, a call with 3 moves to page 3 only if the previous
        // response held exactly 10 replies. If it held 6, page 2 is requested again. A call with 1
        // always resets to page 1. lastPageNo and requestPage are final copies, so the callback
        // compares against the values in force when the request was sent.
        final int lastPageNo = this.pageNo;
        if (pageNo > this.pageNo && loadedReplies.size() == pageSize) {
            //如果小于或等于，那么就没有数据了
            this.pageNo = pageNo;
        }
        if (pageNo == 1) {
            this.pageNo = 1;
        }
        final int requestPage = this.pageNo;

        PostReplyQO postReplyQO = new PostReplyQO();
        // Replies come one page at a time in ascending floor order, each with the reply it
        // targets.
        postReplyQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        postReplyQO.setPageNo(this.pageNo);
        postReplyQO.setPageSize(pageSize);
        postReplyQO.setOrderByFloor(BaseQO.ORDER_ASC);
        PostQO postQO = new PostQO();
        postQO.setId(postId);
        postReplyQO.setPostQO(postQO);
        postReplyQO.setFetchTargetReply(true);


        PostEngine.requestObject(GroupUrls.replyQueryUrl, postReplyQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO pagination = resultO.getObject(PaginationO.class);
                // The server's own last-page flag, not the count returned, decides whether
                // load-more stays on.
                hasMorePages = !pagination.isLastPage();
                postRecyclerView.setEnableLoadMore(hasMorePages);
                // Ends the refresh or load-more that asked for this page.
                postRecyclerView.finishLoad(hasMorePages);
                // A null list is treated as empty, so the size checks and loadedReplies below
                // never see null.
                List<PostReply> replies = pagination.getList(PostReply.class);
                if (replies == null) {
                    replies = new ArrayList<>();
                }
                if (requestPage > 1) {   //总是加到后面去

                    // The page advanced and the server returned the requested page, so these are
                    // all new replies.
                    if (pagination.getPageNo() == requestPage && requestPage != lastPageNo) {
                        //新加载的——直接加到后面去
                        replyAdapter.appendItems(replies);
                    } else {

                        // When the same page was re-requested, only the part beyond what was
                        // already shown is appended. Example: 4 replies shown before, 7 returned
                        // now, so the sublist starts at index 4 and runs to the end.
                        if (loadedReplies.size() < replies.size()) {
                            //如果新数据的大小比旧数据的大，说明这个列表包含了前面的，还有后面新加载的那部分
                            List<PostReply> movePageReplies = replies.subList(loadedReplies.size(), replies.size());
                            replyAdapter.appendItems(movePageReplies);
                        }

                    }

                } else {
                    // Page 1 replaces the whole list with a copy of the response.
                    replyList = new ArrayList<>();
                    replyList.addAll(replies);
                    replyAdapter.setItems(replyList);
                }

                // This response becomes the baseline for the next call. Its size decides whether
                // the page advances and where the tail of a re-requested page begins.
                loadedReplies = replies;

            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure the message is shown and the pending refresh or load-more is ended
                // through finishLoadWithMore.
                ToastUtils.showToast(PostActivity.this, resultO.getMessage());
                postRecyclerView.finishLoadWithMore();
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // To-top jumps to the first position only when the adapter reports items.
        if (viewId == R.id.iv_to_top) {

            //数据个数>0时
            if (replyAdapter.getItemCount() > 0){
                postRecyclerView.scrollToPosition(0);
            }

        } else if (viewId == R.id.img_reply_post) {
            // The floating button replies to the post itself, so only the post id is passed, under
            // the same request code as replies to a single reply.
            if (!UserSession.isLogin(this)) {
                openHomePage();
            } else if (canReply) {
                //具有回复权限
                Intent intent = new Intent(this, ReplyActivity.class);
                intent.putExtra("post_id", postId);
                startActivityForResult(intent, 41233);
            } else {
                ToastUtils.showToast(this, "对不起!您没有回复该帖子的权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 41233:{
                // After a successful reply, loadReplies(pageNo + 1) fetches whatever follows what
                // is shown. Example with pageSize 10: on page 2 with 4 replies, the previous
                // response was not full, so page 2 is requested again. If it now returns 5, only
                // index 4 onward, the new reply, is appended. On page 1 the request stays on page
                // 1 and the list is replaced.
                if (resultCode == RESULT_OK) {
                    //从回复页面返回到帖子详情页面时，直接刷新下回复列表即可
                    String disconnect = data.getStringExtra("post_reply_data");
                    JsonUtils.fromJson(disconnect, PostReply.class);

                    loadReplies(pageNo + 1);
                }
                break;
            }
            default:
                break;
        }
    }
}
