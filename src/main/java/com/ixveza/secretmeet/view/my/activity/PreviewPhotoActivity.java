/*
 * Shows a full-screen pager that previews media items passed in the intent, with a
 * "position/total" counter and a button to delete the photo on screen. initView reads the extras,
 * sets up the adapter and page listener, and draws the first counter; each page change and each
 * successful delete runs refreshPageSelect again. Tapping delete asks the presenter to delete the
 * current item's photo id. onDeleteSuccess then removes that item from the mediaFiles list the
 * adapter was built on, posts a RemovePhotoEvent, and closes the screen once the list is empty.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcw.library.imagepicker.view.HackyViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.event.RemovePhotoEvent;
import com.ixveza.secretmeet.presenter.my.PhotoContract;
import com.ixveza.secretmeet.presenter.my.PhotoPresenter;
import com.ixveza.secretmeet.view.club.adapter.DynamicPreViewPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PreviewPhotoActivity extends BaseMvpActivity<PhotoPresenter> implements PhotoContract.View, ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys a caller must use: the start index, the parcelable media list, and a flag
     * that hides the delete button.
     */
    public static final String EXTRA_SELECT_POSITION = "selectPosition";
    public static final String EXTRA_PREVIEW_MEDIA_LIST = "preMediaList";
    public static final String EXTRA_HIDE_DELETE = "hideDelete";

    @BindView(R.id.vp_dynamic_preview)
    HackyViewPager vpPreview;
    @BindView(R.id.tv_pic_list_info)
    TextView tvPicListInfo;
    @BindView(R.id.iv_dynamic_pic_list_delete)
    ImageView ivDynamicPicListDelete;
    @BindView(R.id.image_back)
    ImageView imageBack;
    private DynamicPreViewPagerAdapter viewPagerAdapter;

    /**
     * The adapter is built on this same list object, so removing an entry here is what the adapter
     * sees on notifyDataSetChanged.
     */
    private ArrayList<DynamicMediaData> mediaFiles = new ArrayList<>();



    @Override
    protected PhotoPresenter getPresenter() {
        return new PhotoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        imageBack.setOnClickListener(view-> onBackPressed());
        // Replaces the initial empty list, so a missing extra leaves this field null; the early
        // return below then skips all pager setup.
        mediaFiles = getIntent().getParcelableArrayListExtra(EXTRA_PREVIEW_MEDIA_LIST);
        if (mediaFiles == null || mediaFiles.isEmpty()) {
            return;
        }

        // The delete button stays visible unless the caller passes true.
        if (getIntent().getBooleanExtra(EXTRA_HIDE_DELETE, false)) {
            ivDynamicPicListDelete.setVisibility(View.GONE);
        }
        viewPagerAdapter = new DynamicPreViewPagerAdapter(this, mediaFiles);

        vpPreview.setAdapter(viewPagerAdapter);
        vpPreview.addOnPageChangeListener(this);
        viewPagerAdapter.notifyDataSetChanged();
        // Opens on the first page when no index was passed.
        int selectPosition = getIntent().getIntExtra(EXTRA_SELECT_POSITION, 0);
        vpPreview.setCurrentItem(selectPosition);
        //更新当前页的信息
        // 进来主动调一次
        refreshPageSelect(selectPosition);
    }

    @Override
    protected void onClick() {

        ivDynamicPicListDelete.setOnClickListener(view -> {
            if (mediaFiles != null && !mediaFiles.isEmpty()){
                // The check also covers an empty list. After the early return in initView,
                // the list can be non-null but empty, and get() would throw there.
                mPresenter.deletePhoto(mediaFiles.get(vpPreview.getCurrentItem()).getPhotoId());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_dynamic_pic_list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any video still playing when the screen leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        //更新当前页的信息
        refreshPageSelect(position);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    private void refreshPageSelect(int position){
        // A position of -1 leaves the counter unchanged.
        if (position == -1){
            return;
        }
        int count = mediaFiles.size();
        if (count == 0){
            return;
        }
        //防止上一页作为大图展示还在播放
        GSYVideoManager.onPause();

        // The counter is one-based, e.g. position 2 with 5 items reads "3/5".
        tvPicListInfo.setText(String.format("%d/%d", position + 1, count));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDeleteSuccess() {
        EventBus.getDefault().post(new RemovePhotoEvent());
        // Removes the entry at the index the pager is showing; the counter is then recomputed from
        // whatever index the pager reports after the data change, e.g. deleting one of 3 items
        // leaves a counter ending in "/2".
        mediaFiles.remove(vpPreview.getCurrentItem());
        viewPagerAdapter.notifyDataSetChanged();
        refreshPageSelect(vpPreview.getCurrentItem());
        // After the last item is removed, refreshPageSelect returns early on a count of 0, so the
        // screen closes without updating the counter.
        if (mediaFiles.size() == 0){
            finish();
        }
    }
}
