/*
 * Shows a swipeable preview of the media items passed in the "preMediaList" extra, with an
 * "n/total" counter and an optional delete button. initView reads the extras, builds the pager
 * adapter and selects the starting page. Page changes and deletions both refresh the counter
 * through refreshPageSelect. Going back, whether by the system back action or the back arrow,
 * returns RESULT_OK with the list as it stands under "remainFiles", so the caller sees which items
 * were deleted.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lcw.library.imagepicker.view.HackyViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.view.club.adapter.DynamicPreViewPagerAdapter;

import java.util.ArrayList;

/**
 *  动态图片预览
 *
 */
public class PreviewDynamicPicActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
        public static final String EXTRA_PREVIEW_MEDIA_LIST = "preMediaList";
        public static final String EXTRA_HIDE_DELETE = "hideDelete";
        public static final String EXTRA_SELECT_POSITION = "selectPosition";

        HackyViewPager vpPreview;
        TextView tvPicListInfo;
        ImageView ivDynamicPicListDelete;
        ImageView imageBack;

        /**
         * Replaced by the intent's list in initView, so deletions change the list that
         * onBackPressed sends back.
         */
        private ArrayList<DynamicMediaData> mediaFiles = new ArrayList<>();
        private DynamicPreViewPagerAdapter viewPagerAdapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ButterKnife.bind(this);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_preview_dynamic_pic_list;
        }


        @Override
        protected void initView() {
            vpPreview = (HackyViewPager) findViewById(R.id.vp_dynamic_preview);
            tvPicListInfo = (TextView) findViewById(R.id.tv_pic_list_info);
            ivDynamicPicListDelete = (ImageView) findViewById(R.id.iv_dynamic_pic_list_delete);
            imageBack = (ImageView) findViewById(R.id.image_back);

            imageBack.setOnClickListener(v -> onBackPressed());

            mediaFiles = getIntent().getParcelableArrayListExtra(EXTRA_PREVIEW_MEDIA_LIST);
            // With no items the method returns before the adapter and page listener are set,
            // leaving the pager empty.
            if (mediaFiles == null || mediaFiles.isEmpty()) {
                return;
            }
            if (getIntent().getBooleanExtra(EXTRA_HIDE_DELETE, false)) {
                ivDynamicPicListDelete.setVisibility(View.GONE);
            }

            viewPagerAdapter = new DynamicPreViewPagerAdapter(this, mediaFiles);
            vpPreview.setAdapter(viewPagerAdapter);
            vpPreview.addOnPageChangeListener(this);
            viewPagerAdapter.notifyDataSetChanged();
            // Defaults to the first page. The counter is refreshed directly because setCurrentItem
            // need not fire onPageSelected, for example when the index is already 0.
            int selectItem = getIntent().getIntExtra(EXTRA_SELECT_POSITION, 0);
            vpPreview.setCurrentItem(selectItem);
            refreshPageSelect(selectItem);
        }

        @Override
        protected void initData() {

        }


        @Override
        protected void onClick() {
            ivDynamicPicListDelete.setOnClickListener(v -> {
                if (mediaFiles != null) {
                    // The counter is recomputed from the pager's current page after the adapter
                    // refresh. Once the last item is gone, the screen closes through onBackPressed
                    // and returns the empty list.
                    mediaFiles.remove(vpPreview.getCurrentItem());
                    viewPagerAdapter.notifyDataSetChanged();
                    refreshPageSelect(vpPreview.getCurrentItem());
                    if (mediaFiles.size() == 0) {
                        onBackPressed();
                    }
                }
            });
        }

        @Override
        public void onBackPressed() {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("remainFiles", mediaFiles);
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        }

        @Override
        protected void onPause() {
            super.onPause();
            GSYVideoManager.onPause();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            refreshPageSelect(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    private void refreshPageSelect(int position) {
            if (position == -1) {
                return;
            }
            int count = mediaFiles.size();
            if (count == 0) {
                return;
            }
            // Pages are 0-based, so position 0 of 3 items shows "1/3".
            tvPicListInfo.setText(String.format("%d/%d", position + 1, count));
        }
    }
