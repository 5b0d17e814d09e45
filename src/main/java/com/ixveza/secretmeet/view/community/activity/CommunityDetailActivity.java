/*
 * Shows one community post with its author header and a paged, two-level comment list, and lets
 * the viewer like, gift, comment, reply, pin, report or delete it. initData builds a RecyclerView
 * whose header row holds the post and asks the presenter for it. The presenter answers through the
 * CommunityDetailContract.View callbacks, which fill the header through initHeaderData and feed
 * the adapter. Comment and gift dialogs report back into handleCommentSuccess, which relies on
 * commentType, commentPosition and targetNickName being set just before the dialog opened. One
 * MediaPlayer serves both the post's voice clip and voice comments, and like and delete outcomes
 * go back to the caller as a RESULT_OK intent with targetPosition and a type code.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.GrabData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.community.CommentData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.event.HomeDynamicEvent;
import com.ixveza.secretmeet.event.LuckGiftEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.presenter.community.CommunityDetailContract;
import com.ixveza.secretmeet.presenter.community.CommunityDetailPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.ButtonUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.club.activity.PreviewDynamicPicActivity;
import com.ixveza.secretmeet.view.club.activity.ReportActivity;
import com.ixveza.secretmeet.view.community.adapter.CommentDetailAdapter;
import com.ixveza.secretmeet.view.community.adapter.ImageAdapter;
import com.ixveza.secretmeet.view.community.dialog.CommentDialogFragment;
import com.ixveza.secretmeet.view.community.dialog.CommentVoiceDialogFragment;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UserMoreDialogFragment;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.libpag.PAGImageView;

/**
 * 社区详情页
 */
public class CommunityDetailActivity extends BaseMvpActivity<CommunityDetailPresenter>
        implements CommunityDetailContract.View, UserMoreDialogFragment.IUserMoreListener, View.OnClickListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
        , CommentDialogFragment.DialogConfirmCallBack, CommentDetailAdapter.SecondCommentItemClick
        , CommentVoiceDialogFragment.DialogVoiceConfirmCallBack, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Holds the comments with the post header as its header view; its data indices are what
     * commentPosition, rewardPosition and the delete callbacks refer to.
     */
    CommentDetailAdapter adapter;
    /**
     * Null until the first onCommunityDetail arrives; the click handlers return early while it is
     * null, since nearly every action reads ids or the author from it.
     */
    private DynamicData dynamicData;
    /**
     * Inflated once in initData and reused; initHeaderView caches its child views so each later
     * reload only rebinds them in initHeaderData.
     */
    private View headerView;
    private LinearLayout layoutItemSex, layoutVoice;
    private ImageView ivSex, ivVoiceControl;
    private TextView tvLabel, tvUserName, tvDynamic, tvComment, tvGift, tvLike
            , tvDynamicCommentCount, tvLocation, tvDuration;
    private RoundImageView ivAvatar;
    private FrameLayout layoutAvatar, layoutUserVip, layoutUserCharm, layoutVideo;
    private ImageView ivVipDetail, ivVipIcon, imVideo;
    private PAGImageView pvFrame;
    private EaseExpandGridView gridView;
    private View layoutLine;
    private LottieAnimationView ivVoiceAnimation;
    @BindView(R.id.layout_right_menu)
    LinearLayout layoutRightMenu;
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Read from the launching intent and reused for every detail reload, refresh and comment page
     * request.
     */
    private String dynamicId;
    /**
     * Index into the adapter read by onRewardSuccess when rewardType is not 1; it keeps its
     * default of zero unless something assigns it.
     */
    private int rewardPosition;
    /**
     * Starts false and flips only after a successful pin request; it picks the label for the pin
     * entry in the menu and the toast text.
     */
    private boolean isTop;//判断是置顶
    /**
     * The clip last asked to play, compared against a tapped clip so that a second tap on the same
     * playing clip stops it instead of restarting it.
     */
    private String voiceUrl;
    /**
     * Remembers the animation that started with the current playback so stopVoicePlayAnimation can
     * cancel it later, even for a row inside the list.
     */
    private LottieAnimationView voiceAnimation;
    private ImageView playingImageView;

    /**
     * Created for each playback in playVoice and discarded in stopVoicePlayAnimation and
     * onDestroy; startVoice switches it to voice mode when one exists.
     */
    private AudioSensorBinder audioSensorBinder;
    /**
     * Created on the first playback and reused afterwards through reset; it is released only in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Carries the delayed restart that playVoice posts when a clip is already playing; every new
     * play request and onDestroy clear it first.
     */
    private final Handler voiceHandler = new Handler();

    /**
     * List position of this post in the screen that opened it, echoed back in the result intent so
     * that screen can update or drop the row; it is -1 when no position was passed.
     */
    private int targetDynamicPosition;
    /**
     * Name of the comment author being replied to, set when a reply dialog opens and copied onto
     * the new comment by setCommentUserInfo; opening a top-level comment does not clear it.
     */
    private String targetNickName;
    private int rewardType = 1;//1,动态打赏 2，评论打赏
    private int commentType = 1;//1,是对动态评论 2，是对评论评论
    private int commentPosition;//评论具体位置
    /**
     * Next page of top-level comments to request: each detail load or comment page increments it,
     * and pull-to-refresh resets it to 1.
     */
    int page = 1;

    /**
     * 进入社区详情
     */
    public static void enterCommunityDetailActivity(Fragment activity, String dynamicId, int position) {
        // Starting through the fragment with request code 100 sends the RESULT_OK intent from like
        // or delete back to that fragment's onActivityResult.
        Intent intent = new Intent(activity.getActivity(), CommunityDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("dynamicId", dynamicId);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Uses plain startActivity, so the result intent this screen sets is not delivered to the
     * opener on this path.
     */
    public static void enterCommunityDetailActivity(Context context, String dynamicId, int position) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    /**
     * Same extras as the other entry points, with request code 100 so the opening activity gets
     * the like or delete result.
     */
    public static void enterCommunityDetailActivity(Activity context, String dynamicId, int position) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected CommunityDetailPresenter getPresenter() {
        return new CommunityDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration lasts for the life of the screen; onDestroy unregisters only when it is
        // still registered.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(LuckGiftEvent event) {

    }

    @Override
    protected void initData() {
        // The adapter starts empty; comments arrive later through onCommunityDetail or
        // onDynamicCommentsList.
        List<CommentData> data = new ArrayList<>();
        adapter = new CommentDetailAdapter(data);
        // Lets the header and the no-comment empty view show together, so the post stays visible
        // when it has no comments.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setSecondCommentItemClick(this);
        adapter.setEmptyView(R.layout.layout_no_comment, recycleView);
        // Inflated against the RecyclerView for correct layout params but not attached, because
        // the adapter adds it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_dynamic_detail_head, recycleView, false);
        adapter.setHeaderView(headerView);
        // Has to run before any presenter callback, since initHeaderData and the like and comment
        // handlers write into the views it looks up.
        initHeaderView();
        dynamicId = getIntent().getStringExtra("dynamicId");
        // Falls back to -1 when the caller passed no position.
        targetDynamicPosition = getIntent().getIntExtra("position", -1);
        // Passes the refresh layout so the presenter can control its spinner while requests run.
        mPresenter.setSwipeRefreshLayout(refreshLayout);
        //首次初始化更新数据
        mPresenter.getCommunityDetail(dynamicId);
        refreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page before reloading; onCommunityDetail then replaces the
                // list and moves page to 2, so the next load-more asks for page 2.
                page = 1;
                mPresenter.getCommunityDetail(dynamicId);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more can fire after the presenter has been torn down, so the request is
                // skipped when it is null.
                if (mPresenter == null) return;
                //刷新评论
                mPresenter.getDynamicComments(dynamicId, page);
            }
        }, recycleView);
    }

    @Override
    public void onCommunityDetail(DynamicData dynamicData) {
        // The list stays hidden until the first detail arrives, then shows for good.
        recycleView.setVisibility(View.VISIBLE);
        this.dynamicData = dynamicData;
        initHeaderData();
        // Gives the adapter the post author's id, for rows that need to compare a commenter
        // against the author.
        adapter.setUserId(dynamicData.getUserId());
        //更新评论
        if (dynamicData.getCommentList().size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.setNewData(dynamicData.getCommentList());
            adapter.loadMoreComplete();
        }
        // Counts the embedded comments as page 1: starting from 1, a first load leaves page at 2
        // for the next load-more request.
        page++;
    }

    @Override
    public void onPraiseSuccess() {
        int count;
        // Toggles the local like state without refetching; for example 5 likes with isLike 1
        // become 4 likes with isLike 0 and the unselected icon.
        if (dynamicData.getIsLike() == 1) {
            count = dynamicData.getLikeCount() - 1;
            dynamicData.setIsLike(0);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_world_like_n, 0, 0, 0);
        } else {
            count = dynamicData.getLikeCount() + 1;
            dynamicData.setIsLike(1);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_world_like_s, 0, 0, 0);
        }
        dynamicData.setLikeCount(count);
        tvLike.setText(String.valueOf(count));
        // Type 1 marks a like change; together with targetPosition and isLike it lets the opener
        // update that row in place.
        Intent intent = new Intent();
        intent.putExtra("targetPosition", targetDynamicPosition);
        intent.putExtra("isLike", dynamicData.getIsLike());
        intent.putExtra("type", 1);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onRewardSuccess() {
        // A gift to the post reloads the whole detail to get fresh totals; any other rewardType
        // marks the comment at rewardPosition as rewarded and adds one to its count.
        if (rewardType == 1) {
            mPresenter.getCommunityDetail(dynamicData.getDynamicId());
        } else {
            CommentData data = adapter.getItem(rewardPosition);
            data.setIsReward(1);
            data.setRewardCount(data.getRewardCount() + 1);
            adapter.setData(rewardPosition, data);
        }
    }

    @Override
    public void onTopSuccess(String dynamicId) {
        // The toast reflects the state before the toggle, because isTop flips only after the
        // message is chosen.
        if (isTop) {
            showToast("取消置顶成功");
        } else {
            showToast("置顶成功");
        }
        isTop = !isTop;
        // Tells other screens that listen for this event that the pinned state changed.
        EventBus.getDefault().post(new HomeDynamicEvent());
    }

    @Override
    public void onDeleteSuccess() {
        // Refreshes the current user's data right after the delete.
        MyApplication.getInstance().getUserData();
        // Type 0 marks a deletion, so the opener can remove the row at targetPosition before this
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra("targetPosition", targetDynamicPosition);
        intent.putExtra("type", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDeleteCommentSuccess(int position, int secondPosition) {
        // A secondPosition of -1 means a top-level comment was removed, and its adapter row goes
        // with it.
        if (secondPosition == -1) {//删除评论
            adapter.remove(position);
        } else {
            // For a reply, the parent is read at position - 1 because the long-click path passes
            // the row position it received, which sits one above the data index.
            CommentData data = adapter.getItem(position-1);
            List<CommentData> commentList = data.getSecondCommentList();
            // An out-of-range index leaves the list unchanged; otherwise the id at secondPosition
            // is read first and then the first entry with that id is removed.
            if (commentList.size() > secondPosition) {
                String commentId = commentList.get(secondPosition).getCommentId();
                for (Iterator<CommentData> iter = commentList.iterator(); iter.hasNext(); ) {
                    if (commentId.equals(iter.next().getCommentId())) {
                        iter.remove();
                        break;
                    }
                }
                data.setSecondCommentList(commentList);
                adapter.setData(position-1, data);
            }
        }
    }

    @Override
    public void onDynamicCommentsList(List<CommentData> commentsList) {
        // An empty page ends paging without touching the shown rows; page 1 replaces the list and
        // later pages append to it.
        if (commentsList.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            if (page == 1) {
                adapter.setNewData(commentsList);
            } else {
                adapter.addData(commentsList);
            }
            adapter.loadMoreComplete();
        }
        // The counter moves on even after an empty page; for example a load-more for page 2 leaves
        // page at 3.
        page++;
    }

    @Override
    public void onCommentCommentsList(List<CommentData> comments, int secondCommentPage, int parentPosition) {
        // Returns when the adapter has not been built yet, since the parent row cannot be looked
        // up.
        if (adapter == null) {
            return;
        }
        CommentData data = adapter.getItem(parentPosition);
        // An empty reply page just marks the parent as having no more replies and redraws it.
        if (comments.isEmpty()) {
            data.setNoMore(true);
            adapter.setData(parentPosition, data);
        } else {
            // Fewer than 10 replies is taken as the last page; for example 7 replies on page 1
            // clear the old list, add the 7, set the next page to 2 and hide the more link.
            if (comments.size() < 10) {
                data.setNoMore(true);
            }
            if (data.getSecondCommentList() == null) {
                data.setSecondCommentList(new ArrayList<>());
            }
            // A first page replaces any replies already attached to the parent, for example ones
            // added locally by handleCommentSuccess, instead of appending after them.
            if (data.getSecondCommentPage() == 1) {
                data.getSecondCommentList().clear();
            }
            data.getSecondCommentList().addAll(comments);
            data.setSecondCommentPage(secondCommentPage + 1);
            adapter.setData(parentPosition, data);
        }
    }

    /**
     * Looks up every header child once and attaches this activity as click handler for the avatar,
     * comment, gift and like views; the voice view gets its handler later in initHeaderData.
     */
    public void initHeaderView() {
        layoutItemSex = headerView.findViewById(R.id.layout_item_sex);
        ivSex = headerView.findViewById(R.id.iv_item_sex);
        tvLabel = headerView.findViewById(R.id.tv_item_label);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvUserName = headerView.findViewById(R.id.tv_user_name);
        tvDynamic = headerView.findViewById(R.id.tv_dynamic);
        gridView = headerView.findViewById(R.id.gridView);
        tvComment = headerView.findViewById(R.id.tv_comment);
        tvGift = headerView.findViewById(R.id.tv_gift);
        tvDynamicCommentCount = headerView.findViewById(R.id.tv_dynamic_comment_count);
        tvLike = headerView.findViewById(R.id.tv_like);
        layoutUserVip = headerView.findViewById(R.id.layout_user_vip);
        layoutUserCharm = headerView.findViewById(R.id.layout_user_charm);
        ivVipDetail = headerView.findViewById(R.id.iv_vip_detail);
        ivVipIcon = headerView.findViewById(R.id.iv_dynamic_header_bag);
        pvFrame = headerView.findViewById(R.id.pv_dynamic_header_frame);
        tvLocation = headerView.findViewById(R.id.tv_item_city);
        layoutVoice = headerView.findViewById(R.id.layout_voice);
        ivVoiceAnimation = headerView.findViewById(R.id.iv_voice);
        ivVoiceControl = headerView.findViewById(R.id.iv_voice_control);
        tvDuration = headerView.findViewById(R.id.tv_duration);
        layoutVideo = headerView.findViewById(R.id.layout_video);
        imVideo = headerView.findViewById(R.id.im_video);
        layoutLine = headerView.findViewById(R.id.layout_line);
        // The divider line in the header is always hidden on this screen.
        layoutLine.setVisibility(View.GONE);

        ivAvatar.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvGift.setOnClickListener(this);
        tvLike.setOnClickListener(this);
    }

    /**
     * Rebinds the whole header from dynamicData and runs on every detail load, so each branch sets
     * visibility both ways instead of relying on earlier state.
     */
    public void initHeaderData() {
        // Without the author's profile nothing in the header is filled, including the counts at
        // the end.
        if (dynamicData.getUserBox() == null) return;
        // Sex code 1 gets one set of label and badge styles; any other code gets the second set.
        if (dynamicData.getUserBox().getSex() == 1) {
            tvLabel.setBackgroundResource(R.drawable.ch_bg_index_microphone_label);
            layoutItemSex.setBackgroundResource(R.drawable.ch_bg_index_microp_city);
            ivSex.setImageResource(R.mipmap.ch_icon_home_man_logo);
        } else {
            tvLabel.setBackgroundResource(R.drawable.ch_bg_index_online_label);
            layoutItemSex.setBackgroundResource(R.drawable.ch_bg_index_online_age);
            ivSex.setImageResource(R.mipmap.ch_icon_home_girl_logo);
        }

        String tagContent = dynamicData.getUserBox().getTag();
        // The tag is a JSON string decoded into TagBean; both a missing value and the literal text
        // "null" hide the label, as does a decoded bdsmTag of "null".
        if (tagContent != null && !tagContent.equals("null")) {
            TagBean tag = new Gson().fromJson(tagContent, TagBean.class);
            if (tag != null && !tag.getBdsmTag().equals("null")) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(tag.getBdsmTag());
            } else {
                tvLabel.setVisibility(View.GONE);
            }
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        // The remark is shown unless it is the literal text "null", in which case the nickname is
        // shown.
        if (!"null".equals(dynamicData.getUserBox().getRemark())) {
            tvUserName.setText(dynamicData.getUserBox().getRemark());
        } else {
            tvUserName.setText(dynamicData.getUserBox().getNickname());
        }

        GlideUtils.showImage(ivAvatar, dynamicData.getUserBox().getAvatar());

        // CommonUtil.setVipResource decides the VIP badge, avatar decoration and animated frame
        // from the author's profile.
        CommonUtil.setVipResource(ivVipIcon, dynamicData.getUserBox(), ivAvatar, pvFrame);
        if (dynamicData.getUserBox().isSuperVip()) {
            ivVipDetail.setVisibility(View.VISIBLE);
            tvUserName.setTextColor(getResources().getColor(R.color.vip_detail_text_color));
        } else {
            ivVipDetail.setVisibility(View.GONE);
            tvUserName.setTextColor(getResources().getColor(R.color.text_262626_sixty_color));
        }
        // Sex code 2 shows the charm badge and hides the wealth badge; every other code does the
        // reverse, each using the resource CommonUtil picks for the level.
        if (dynamicData.getUserBox().getSex() == 2) {
            layoutUserVip.setVisibility(View.GONE);
            layoutUserCharm.setBackgroundResource(CommonUtil.getCharmListResource(layoutUserCharm, dynamicData.getUserBox().getCharmValue()));
        } else {
            layoutUserCharm.setVisibility(View.GONE);
            layoutUserVip.setBackgroundResource(CommonUtil.getRichListResource(layoutUserVip, dynamicData.getUserBox().getRichLevel()));
        }
        // The location view is visible in both branches; when the address is the literal text
        // "null" it reads 保密 instead.
        if (!"null".equals(dynamicData.getUserBox().getIpAddress())) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(dynamicData.getUserBox().getIpAddress());
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText("保密");
        }
        tvDynamic.setVisibility(View.VISIBLE);
        tvDynamic.setText(dynamicData.getContent());

        //按内容类型展示图片、语音或视频
        if (dynamicData.getContentType() == 1) {
            layoutVideo.setVisibility(View.GONE);
            layoutVoice.setVisibility(View.GONE);
            String photo = dynamicData.getPhoto();
            // The grid is hidden whenever the photo string contains the text "null" anywhere; an
            // empty string keeps the grid visible but builds no adapter.
            if (!photo.contains("null")) {
                gridView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(photo)) {
                    // Photos are separated by semicolons; for example "a;b;c" gives three preview
                    // items and three grid cells, and tapping the second opens the preview at
                    // selectPosition 1.
                    String[] photos = photo.split(";");
                    final ArrayList<DynamicMediaData> mediaDataList = new ArrayList<DynamicMediaData>();
                    for (String url : photos) {
                        DynamicMediaData mediaData = new DynamicMediaData();
                        mediaData.setUrl(url);
                        mediaDataList.add(mediaData);
                    }
                    // The preview list is built from the same split array, so grid positions and
                    // preview indices line up.
                    ImageAdapter imageAdapter = new ImageAdapter(this, photos, 3);
                    gridView.setAdapter(imageAdapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.setClass(CommunityDetailActivity.this, PreviewDynamicPicActivity.class);
                            intent.putParcelableArrayListExtra("preMediaList", mediaDataList);
                            intent.putExtra("selectPosition", position);
                            // The preview opens in view-only mode because this is someone's posted
                            // content, not a draft.
                            intent.putExtra("hideDelete", true);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                gridView.setVisibility(View.GONE);
            }
        } else if (dynamicData.getContentType() == 2) {
            layoutVideo.setVisibility(View.GONE);
            layoutVoice.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

            // For voice posts the photo field holds the clip URL, whose duration query parameter
            // is shown; for example a URL ending in "?duration=12" displays as 12''.
            if (!"null".equals(dynamicData.getPhoto())) {
                Uri uri = Uri.parse(dynamicData.getPhoto());
                String duration = uri.getQueryParameter("duration");
                tvDuration.setText(String.format("%s''", duration));
                // The voice row becomes clickable only when a clip URL exists; the click reaches
                // onClick's layout_voice case.
                layoutVoice.setOnClickListener(this);
            }
        } else if (dynamicData.getContentType() == 3) {
            layoutVideo.setVisibility(View.VISIBLE);
            layoutVoice.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            if (!"null".equals(dynamicData.getPhoto())) {
                // For video posts the photo field holds the video URL, used both for the thumbnail
                // and for playback.
                GlideUtils.showOssVideo(imVideo, dynamicData.getPhoto());
                layoutVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoActivity.enterVideoActivity(CommunityDetailActivity.this, dynamicData.getPhoto(), 1);
                    }
                });
            }

        } else {
            layoutVideo.setVisibility(View.GONE);
            layoutVoice.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
        // Comment and like counts of zero show as blank text rather than 0.
        tvComment.setText(dynamicData.getCommentCount() != 0 ? String.valueOf(dynamicData.getCommentCount()) : "");
        // receiveDiamond is a numeric string; Double.parseDouble throws on a null or non-numeric
        // value, while "0" or "0.00" leaves the gift label blank.
        if (Double.parseDouble(dynamicData.getReceiveDiamond()) > 0) {
            tvGift.setText(dynamicData.getReceiveDiamond());
        } else {
            tvGift.setText("");
        }
        // The gift and like views switch to the highlighted color and the selected icon when the
        // viewer has already given a gift or a like.
        tvGift.setTextColor(dynamicData.getIsSendGift() == 1 ? Color.parseColor("#FF85D6") : getResources().getColor(R.color.text_262626_forty_color));
        tvGift.setCompoundDrawablesWithIntrinsicBounds(dynamicData.getIsSendGift() == 1 ? R.mipmap.ch_icon_world_gift_s : R.mipmap.ch_icon_world_gift_n, 0, 0, 0);
        tvGift.setVisibility(View.VISIBLE);
        tvLike.setText(dynamicData.getLikeCount() > 0 ? String.valueOf(dynamicData.getLikeCount()) : "");
        tvLike.setTextColor(dynamicData.getIsLike() == 1 ? Color.parseColor("#FF85D6") : getResources().getColor(R.color.text_262626_forty_color));
        tvLike.setCompoundDrawablesWithIntrinsicBounds(dynamicData.getIsLike() == 1 ? R.mipmap.ch_icon_world_like_s : R.mipmap.ch_icon_world_like_n, 0, 0, 0);
    }

    @OnClick({R.id.layout_right_menu, R.id.layout_input, R.id.rl_btn_back, R.id.iv_voice})
    public void onViewClicked(View view) {
        // Until the post has loaded only the back button works, because the other actions read ids
        // and the author from dynamicData.
        if (dynamicData == null && view.getId() != R.id.rl_btn_back) return;
        switch (view.getId()) {
            case R.id.layout_right_menu:
                // The menu is told whether the viewer owns the post, which decides what its first
                // entry does in onFirstClick, and gets a pin label matching the current isTop.
                UserMoreDialogFragment userMoreDialogFragment = UserMoreDialogFragment.newInstance(
                        MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId()),
                        isTop ? "取消置顶" : "置顶");
                userMoreDialogFragment.setUserMoreListener(this);
                userMoreDialogFragment.show(getSupportFragmentManager(), "UserMoreDialogFragment");
                break;
            case R.id.layout_input:
                // Any playing clip is stopped before a comment dialog opens so recording or typing
                // does not overlap playback.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlaying();
                }
                // Marks the next comment as a reply to the post itself so handleCommentSuccess
                // inserts it at the top of the list.
                commentType = 1;
                commentPosition = 0;
                CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance(dynamicData.getDynamicId(),
                        1, 0, null, dynamicData.getUserBox().getNickname(), dynamicData.getUserId(), dynamicData.getUserBox().getSex());
                commentDialogFragment.setDialogConfirmCallBack(this);
                commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.iv_voice:
                MyApplication.getInstance().getAllUserData().getUserInfo();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlaying();
                }
                commentType = 1;
                commentPosition = 0;
                // Opens the voice-comment dialog aimed at the post author; its result comes back
                // through onCommentVoiceSuccess.
                CommentVoiceDialogFragment commentVoiceDialogFragment = CommentVoiceDialogFragment.newInstance(dynamicData.getDynamicId(),
                        1, dynamicData.getUserBox().getNickname(), dynamicData.getUserId(), 2, dynamicData.getUserBox().getSex());
                commentVoiceDialogFragment.setDialogVoiceConfirmCallBack(this);
                commentVoiceDialogFragment.show(getSupportFragmentManager(), "CommentVoiceDialogFragment");
                break;
            case R.id.rl_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onFirstClick() {
        // The first menu entry toggles pinning for the post owner and opens a report screen for
        // anyone else.
        if (MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())) {
            mPresenter.topDynamic(dynamicData.getDynamicId());
        } else {
            MyApplication.getInstance().getUserData();
            ReportActivity.enterReportActivity(this, dynamicData.getDynamicId(), dynamicData.getUserBox().getSex(),
                    dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getNickname(), dynamicData.getUserBox().getUserId(), 1);
        }
    }

    @Override
    public void onSecondClick() {
        // Deletion asks for confirmation first; only the confirm callback sends the request, and
        // success lands in onDeleteSuccess.
        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("是否删除瞬间？", "确定", R.drawable.pink_button_gradient_shape_bg);
        commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
        commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
            @Override
            public void onConfirm() {
                mPresenter.deleteDynamic(dynamicData.getDynamicId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Header clicks are ignored until the post has loaded.
        if (dynamicData == null) return;
        switch (v.getId()) {
            case R.id.iv_avatar:
                UserHomepageActivity.enterUserHomepageActivity(this, dynamicData.getUserId());
                break;
            case R.id.layout_voice:
                // A tap on the clip that is already playing stops it; any other state records this
                // URL and starts it through playVoice.
                if (mediaPlayer != null && dynamicData.getPhoto().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    voiceUrl = dynamicData.getPhoto();
                    playVoice(dynamicData.getPhoto(), ivVoiceAnimation, ivVoiceControl);
                }
                break;
            case R.id.tv_comment:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlaying();
                }
                commentType = 1;
                commentPosition = 0;
                CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance(dynamicData.getDynamicId(),
                        1, 0, null, dynamicData.getUserBox().getNickname(), dynamicData.getUserId(), dynamicData.getUserBox().getSex());
                commentDialogFragment.setDialogConfirmCallBack(this);
                commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.tv_gift:
                // Gifts are refused for one's own post and for users with sex code 2 whose
                // community certification is still 0.
                if (MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己送礼");
                } else {
                    if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                        showToast("资料审核中，通过后解锁全部功能");
                        return;
                    }
                    // Set before the dialog so the comment created by a successful gift is
                    // inserted at the top as a post comment.
                    commentType = 1;
                    commentPosition = 0;
                    String targetUserId = dynamicData.getUserId();
                    GiftCollectionDialogFragment giftCollectionDialogFragment = GiftCollectionDialogFragment.newInstance(targetUserId,
                            dynamicData.getDynamicId(), 2, dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex(), false);
                    giftCollectionDialogFragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                        @Override
                        public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int quantity, GiftSendData sendData) {
                            PAGAnimationActivity.start(CommunityDetailActivity.this, giftTemplateData.getLogo(), giftTemplateData.getCartoonUrl());
                            EventBus.getDefault().post(new MessageRefreshEvent());
                            // Only the first gift switches the gift view to its highlighted look;
                            // later gifts just update the total.
                            if (dynamicData.getIsSendGift() == 0) {
                                dynamicData.setIsSendGift(1);
                                tvGift.setTextColor(dynamicData.getIsSendGift() == 1 ? Color.parseColor("#FF85D6") : getResources().getColor(R.color.text_262626_forty_color));
                                tvGift.setCompoundDrawablesWithIntrinsicBounds(dynamicData.getIsSendGift() == 1 ? R.mipmap.ch_icon_world_gift_s : R.mipmap.ch_icon_world_gift_n, 0, 0, 0);
                            }
                            // The new total is the gift's diamond value times the quantity, added
                            // to the post's receiveDiamond string by CommonUtil.
                            String multiply = CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()), String.valueOf(quantity));
                            String addVs = CommonUtil.getTotalDiamondAdd(dynamicData.getReceiveDiamond(), multiply);
                            dynamicData.setReceiveDiamond(addVs);
                            tvGift.setText(dynamicData.getReceiveDiamond());
                            //更新评论
                            CommunityDetailActivity.this.handleCommentSuccess(sendData.getComment());
                            boolean isSameSex = dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex();
                            MessageUtil.sendInteractiveMessage("有人在你的瞬间里赠送了礼物，快去看看吧", "htho.user." + targetUserId, isSameSex);

                            //加入可聊名单
                            if (!isSameSex) {
                                MemberData memberData = DemoHelper.getInstance().getContactList().get(dynamicData.getUserId());
                                if (MyApplication.getInstance().getUserData().getSex() == 1 && memberData == null) {
                                    memberData = new MemberData(dynamicData.getUserId(), dynamicData.getUserBox().getNickname()
                                            , dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(),
                                            dynamicData.getUserBox().getCharmValue(), dynamicData.getUserBox().getVip());
                                    memberData.setMoreParams(memberData, dynamicData.getUserBox());
                                    DemoHelper.getInstance().saveContact(memberData);
                                }
                                if (memberData == null) {
                                    memberData = new MemberData(dynamicData.getUserId(), dynamicData.getUserBox().getNickname()
                                            , dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(),
                                            dynamicData.getUserBox().getCharmValue(), dynamicData.getUserBox().getVip());
                                    memberData.setMoreParams(memberData, dynamicData.getUserBox());
                                    DemoHelper.getInstance().saveContact(memberData);
                                }

                            }
                        }

                        @Override
                        public void onShowRecharge() {
                            // When the balance is too low the user is offered a recharge screen,
                            // opened only on confirm.
                            CommonDialogFragment commonDialogFragment1 = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                            commonDialogFragment1.show(getSupportFragmentManager(), "CommonDialogFragment1");
                            commonDialogFragment1.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                @Override
                                public void onConfirm() {
                                    CommunityDetailActivity.this.startActivity(new Intent(CommunityDetailActivity.this, BoyAssetActivity.class));
                                }
                            });
                        }
                    });
                    giftCollectionDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                }
                break;
            case R.id.tv_like:
                // Own posts cannot be liked; otherwise the presenter gets the current isLike so it
                // can send like or unlike, and onPraiseSuccess then flips the local state.
                if (MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己点赞");
                } else {
                    mPresenter.praiseDynamic(dynamicData.getDynamicId(), dynamicData.getUserId(), dynamicData.getIsLike());
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a comment starts a reply to it: playback stops, and commentType 2 with this
        // position tells handleCommentSuccess where to attach the reply.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
        commentType = 2;
        commentPosition = position;
        CommentData commentData = (CommentData) adapter.getItem(position);
        // Rows with no author profile are ignored after the reply state has already been set.
        if (commentData == null || commentData.getUserBox() == null) return;
        targetNickName = commentData.getUserBox().getNickname();
        CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance(commentData.getCommentId(),
                2, 0, null, commentData.getUserBox().getNickname(), commentData.getUserId(), commentData.getUserBox().getSex());
        commentDialogFragment.setDialogConfirmCallBack(this);
        commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click is dispatched on the tapped view's id against the comment at this data
        // position.
        CommentData commentData = (CommentData) adapter.getItem(position);
        if (commentData == null) return;
        switch (view.getId()) {
            case R.id.layout_avatar:
                UserHomepageActivity.enterUserHomepageActivity(this, commentData.getUserId());
                break;
            case R.id.layout_gift:
                // Gift comments keep the gift template as JSON in their content; a parse failure
                // is printed and nothing is shown.
                try {
                    Gson gson = new Gson();
                    GiftTemplateData giftTemplateData = gson.fromJson(commentData.getContent(), GiftTemplateData.class);
                    PAGAnimationActivity.start(this, giftTemplateData.getGiftLogo(), giftTemplateData.getCartoonUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_voice:
                // The animation and control views are looked up inside the tapped row, so the
                // playing animation belongs to that comment.
                LottieAnimationView ivVoiceAnimation = view.findViewById(R.id.iv_voice);
                ImageView ivVoiceControl = view.findViewById(R.id.iv_voice_control);

                if (mediaPlayer != null && commentData.getContent().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    voiceUrl = commentData.getContent();
                    playVoice(commentData.getContent(), ivVoiceAnimation, ivVoiceControl);
                }
                break;
            case R.id.tv_comment_gift:
                // Gifts to a comment follow the same rules as gifts to the post: not to oneself,
                // and not for users with sex code 2 whose certification is 0.
                if (MyApplication.getInstance().getUserData().getUserId().equals(commentData.getUserId())) {
                    showToast("不能对自己送礼");
                } else {
                    if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                        showToast("资料审核中，通过后解锁全部功能");
                        return;
                    }
                    // commentType 2 and this position make the comment created by the gift attach
                    // as a reply under this row.
                    commentType = 2;
                    commentPosition = position;
                    String targetUserId = commentData.getUserId();
                    GiftCollectionDialogFragment giftCollectionDialogFragment = GiftCollectionDialogFragment.newInstance(targetUserId,
                            commentData.getCommentId(), 3, commentData.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex(), false);
                    giftCollectionDialogFragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                        @Override
                        public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int quantity, GiftSendData sendData) {
                            PAGAnimationActivity.start(CommunityDetailActivity.this, giftTemplateData.getLogo(), giftTemplateData.getCartoonUrl());
                            EventBus.getDefault().post(new MessageRefreshEvent());

                            // Unlike the post branch, the row is redrawn through adapter.setData
                            // below, so only the flag changes here.
                            if (commentData.getIsSendGift() == 0) {
                                commentData.setIsSendGift(1);
                            }

                            String multiply = CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()), String.valueOf(quantity));
                            String addVs = CommonUtil.getTotalDiamondAdd(commentData.getReceiveDiamond(), multiply);
                            commentData.setReceiveDiamond(addVs);
                            // The row is redrawn with the new total before the gift's comment is
                            // added by handleCommentSuccess.
                            adapter.setData(position, commentData);
                            //更新评论
                            CommunityDetailActivity.this.handleCommentSuccess(sendData.getComment());
                            boolean isSameSex = commentData.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex();
                            MessageUtil.sendInteractiveMessage("有人在你的评论里赠送了礼物，快去看看吧", "htho.user." + targetUserId, isSameSex);

                            //加入可聊名单
                            if (!isSameSex) {
                                MemberData memberData = DemoHelper.getInstance().getContactList().get(commentData.getUserId());
                                if (MyApplication.getInstance().getUserData().getSex() == 1 && memberData == null) {
                                    memberData = new MemberData(commentData.getUserId(), commentData.getUserBox().getNickname()
                                            , commentData.getUserBox().getAvatar(), commentData.getUserBox().getSex(),
                                            commentData.getUserBox().getCharmValue(), commentData.getUserBox().getVip());
                                    memberData.setMoreParams(memberData, commentData.getUserBox());
                                    DemoHelper.getInstance().saveContact(memberData);
                                }
                                if (memberData == null) {
                                    memberData = new MemberData(commentData.getUserId(), commentData.getUserBox().getNickname()
                                            , commentData.getUserBox().getAvatar(), commentData.getUserBox().getSex(),
                                            commentData.getUserBox().getCharmValue(), commentData.getUserBox().getVip());
                                    memberData.setMoreParams(memberData, commentData.getUserBox());
                                    DemoHelper.getInstance().saveContact(memberData);
                                }

                            }
                        }

                        @Override
                        public void onShowRecharge() {
                            CommonDialogFragment commonDialogFragment1 = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                            commonDialogFragment1.show(getSupportFragmentManager(), "CommonDialogFragment1");
                            commonDialogFragment1.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                @Override
                                public void onConfirm() {
                                    CommunityDetailActivity.this.startActivity(new Intent(CommunityDetailActivity.this, BoyAssetActivity.class));
                                }
                            });
                        }
                    });
                    giftCollectionDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                }
                break;
            case R.id.iv_comment_url:
                //跳转视频界面
                VideoActivity.enterVideoActivity(this, commentData.getPhoto());
                break;
            case R.id.tv_more:
                //点击加载更多
                if (ButtonUtils.isFastDoubleClick(R.id.tv_more)) {
                    return;
                }
                String commentId = commentData.getCommentId();
                // Each comment tracks its own next reply page, which onCommentCommentsList moves
                // forward after each response.
                int secondPage = commentData.getSecondCommentPage();
                //点击加载更多，查看评论的评论
                mPresenter.getCommentComments(commentId, secondPage, position);
                break;
        }
    }

    @Override
    public void onSecondCommentItemClick(int parentPosition, CommentData commentData) {
        if (commentData == null) return;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
        commentType = 2;
        // The reply is attached to the parent at parentPosition - 1, which handleCommentSuccess
        // then uses as a data index into the adapter.
        commentPosition = parentPosition - 1;
        targetNickName = commentData.getUserBox().getNickname();
        CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance(commentData.getCommentId(),
                2, 0, null, commentData.getUserBox().getNickname(), commentData.getUserId(), commentData.getUserBox().getSex());
        commentDialogFragment.setDialogConfirmCallBack(this);
        commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public void onSecondCommentItemLongClick(int parentPosition, int position, CommentData commentData) {
        // Only the post owner may delete replies, and replies with contentType 3 are never offered
        // for deletion.
        if (!MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId()))
            return;
        if (commentData.getContentType() == 3) return;
        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("是否删除评论？", "确定", R.drawable.pink_button_gradient_shape_bg);
        commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
        commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
            @Override
            public void onConfirm() {
                // Both positions are forwarded so onDeleteCommentSuccess can locate the parent row
                // and the reply inside it.
                mPresenter.deleteComment(commentData.getCommentId(), parentPosition, position);
            }
        });
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Long-press deletion of a top-level comment follows the same owner and contentType rules
        // as for replies, and secondPosition -1 marks it as top-level.
        CommentData commentData = (CommentData) adapter.getItem(position);
        if (commentData == null) return false;
        if (!MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId()))
            return false;
        if (commentData.getContentType() == 3) return false;
        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("是否删除评论？", "确定", R.drawable.pink_button_gradient_shape_bg);
        commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
        commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
            @Override
            public void onConfirm() {
                mPresenter.deleteComment(commentData.getCommentId(), position, -1);
            }
        });
        // Returns false in every path.
        return false;
    }

    /**
     * 评论文字成功
     */
    @Override
    public void onCommentSuccess(GrabData grabData) {
        handleCommentSuccess(grabData.getCommentData());
    }

    @Override
    public void onCommentVoiceSuccess(GrabData data) {
        handleCommentSuccess(data.getCommentData());
    }

    /**
     * Shared by typed comments, voice comments and gifts; it increments the post's comment count,
     * updates both count labels, then places the new comment according to commentType.
     */
    public void handleCommentSuccess(CommentData data) {
        dynamicData.setCommentCount(dynamicData.getCommentCount() + 1);
        tvComment.setText(dynamicData.getCommentCount() != 0 ? String.valueOf(dynamicData.getCommentCount()) : "回应");
        tvDynamicCommentCount.setText(String.format("回应(%s)", String.valueOf(dynamicData.getCommentCount())));

        // A null comment still counts toward the total but adds no row.
        if (data != null) {
            if (commentType == 1) {//对动态评论
                // A post comment goes to data index 0, and the list scrolls to position 1, the
                // first row below the header.
                adapter.addData(0, setCommentUserInfo(data));
                recycleView.smoothScrollToPosition(1);
            } else {//对评论评论
                // A reply is appended to the parent's reply list at commentPosition, which is
                // created if missing, and the parent's own count goes up by one.
                CommentData commentData = adapter.getItem(commentPosition);
                commentData.setCommentCount(commentData.getCommentCount() + 1);
                if (commentData.getSecondCommentList() == null) {
                    commentData.setSecondCommentList(new ArrayList<>());
                }
                commentData.getSecondCommentList().add(setCommentUserInfo(data));
                adapter.setData(commentPosition, commentData);
            }
        }
    }

    /**
     * The server's comment comes back without display fields, so the current user's profile and
     * the reply target's name are filled in locally before it is shown.
     */
    public CommentData setCommentUserInfo(CommentData data) {
        data.setUserBox(MyApplication.getInstance().getUserData());
        data.setTargetNickname(targetNickName);
        return data;
    }


    @Override
    public void onPause() {
        // Playback stops whenever the screen leaves the foreground.
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed restarts are removed first so none can run against the player released
        // below.
        voiceHandler.removeCallbacksAndMessages(null);
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pauses the animated avatar frame so it stops drawing once the screen is gone.
        if (pvFrame != null) {
            pvFrame.pause();
        }
        super.onDestroy();
    }

    /**
     * Clears any pending restart, then plays the clip through the audio cache proxy. With no
     * player one is created and started; a playing player is stopped and restarted 500 ms later;
     * an idle one is reset and started at once.
     */
    private void playVoice(String path, LottieAnimationView ivVoiceAnimation, ImageView ivVoiceControl) {
        voiceHandler.removeCallbacksAndMessages(null);
        Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(path));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, ivVoiceAnimation, ivVoiceControl);
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayAnimation();
                voiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed restart does nothing if onDestroy has already released the
                        // player.
                        if (mediaPlayer == null) return;
                        mediaPlayer.reset();
                        startVoice(uri, ivVoiceAnimation, ivVoiceControl);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                startVoice(uri, ivVoiceAnimation, ivVoiceControl);
            }
        }
        // A new sensor binder is made for every play request; on the first and idle paths
        // startVoice has already run, so only the delayed restart sees this binder in voice mode.
        audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
    }

    /**
     * Loads the URI and prepares it asynchronously; playback and the row animation start only once
     * preparation completes, and completion stops the animation.
     */
    public void startVoice(Uri uri, LottieAnimationView ivVoiceAnimation, ImageView ivVoiceControl) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(ivVoiceAnimation, ivVoiceControl);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        // Does nothing unless a clip is playing; otherwise the animation and sensor binder are
        // cleared before the player stops.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    public void startVoicePlayAnimation(LottieAnimationView ivVoiceAnimation, ImageView ivVoiceControl) {
        // Stored so a later stop can cancel this animation even after another row's views are
        // used.
        voiceAnimation = ivVoiceAnimation;
        ivVoiceAnimation.playAnimation();
    }

    public void stopVoicePlayAnimation() {
        // Cancels the remembered animation and drops the sensor binder, which the next playVoice
        // creates again.
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the list, the refresh layout and the bottom input bar bound through
        // BindView and OnClick above.
        return R.layout.activity_community_detail;
    }

    @Override
    protected void onClick() {

    }
}
