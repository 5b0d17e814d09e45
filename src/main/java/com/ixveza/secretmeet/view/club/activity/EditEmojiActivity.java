/*
 * Manages the user's grid of custom emoji images. EmojiPresenter loads the list, and it is shown
 * five per row with a placeholder cell at index 0 that opens the image picker. Tapping any other
 * cell offers delete or detail. A picked image is compressed off the main thread and uploaded
 * through UpyunUtil; the returned path goes through CommonUtil.encrypt and then to mPresenter.add.
 * The presenter answers through setList, onAddSuccess and onDeleteSuccess. isChange records
 * whether an add or delete succeeded, and onBackPressed hands the current list back to the caller
 * only in that case.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.data.MediaFile;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.club.EmojiBean;
import com.ixveza.secretmeet.presenter.club.EmojiContract;
import com.ixveza.secretmeet.presenter.club.EmojiPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.dialog.EmojiDialogFragment;
import com.ixveza.secretmeet.view.community.adapter.EmojiAdapter;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.GridSpaceItemDecoration;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditEmojiActivity extends BaseMvpActivity<EmojiPresenter> implements EmojiContract.View {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * Backs the grid; setList and onAddSuccess always put the "0" placeholder at index 0, so tap
     * positions already count that extra cell.
     */
    EmojiAdapter emojiAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_emoji;
    }

    @Override
    protected void initData() {
        TitleBar bar = new TitleBar(this, true);
        bar.setTitle("自定义表情");
        bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        emojiAdapter = new EmojiAdapter();
        // Five columns here, and the decoration below is also told 5 with dimen_6 spacing both
        // ways, so the two counts are kept equal.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(5, (int) getResources().getDimension(R.dimen.dimen_6),
                (int) getResources().getDimension(R.dimen.dimen_6)));
        recyclerView.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                EmojiBean emojiBean = (EmojiBean) adapter.getItem(position);
                // An emoji id of "0" marks the placeholder cell inserted at index 0, so tapping it
                // starts image selection instead of opening the action dialog.
                if ("0".equals(emojiBean.getEmojiId())) {
                    routeToSelectImage();
                } else {
                    EmojiDialogFragment fragment = EmojiDialogFragment.newInstance();
                    fragment.show(getSupportFragmentManager(), "EmojiDialogFragment");
                    fragment.setEmojiListener(new EmojiDialogFragment.EmojiListener() {
                        @Override
                        public void onDelete() {
                            // The tapped adapter position is sent along with the id;
                            // onDeleteSuccess later takes a position and removes that row from the
                            // adapter.
                            mPresenter.delete(position, emojiBean.getEmojiId());
                        }

                        @Override
                        public void onDetail() {
                            VideoActivity.enterVideoActivity(EditEmojiActivity.this, emojiBean.getPicUrl(), 0);
                        }
                    });
                }
            }
        });

        // Runs only after the adapter and listeners are set up, so the result arriving in setList
        // lands in a ready grid.
        mPresenter.getList();
    }

    /**
     * Matched in onActivityResult; both picker launch paths in routeToSelectImage use it.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    /**
     * Becomes true after any successful add or delete; without it, onBackPressed finishes without
     * setting RESULT_OK or returning data.
     */
    private boolean isChange;

    @Override
    protected void onClick() {

    }

    @Override
    protected EmojiPresenter getPresenter() {
        return new EmojiPresenter();
    }

    @Override
    public void setList(List<EmojiBean> list) {
        // Prepends the placeholder in place, so the presenter's list must be modifiable; an empty
        // list still yields one add cell.
        list.add(0, new EmojiBean("0"));
        emojiAdapter.setNewData(list);
    }

    @Override
    public void onAddSuccess(List<EmojiBean> list) {
        // The full list is received rather than the new item, so the grid is replaced wholesale
        // and the placeholder must be added again.
        list.add(0, new EmojiBean("0"));
        emojiAdapter.setNewData(list);
        isChange = true;
    }

    @Override
    public void onDeleteSuccess(int position) {
        // The position already includes the placeholder at index 0, so no offset is applied here.
        emojiAdapter.remove(position);
        isChange = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from this request code continues; a cancelled pick leaves the grid and
        // isChange untouched.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // The picker returns its selection under "selectMedias"; setMaxCount(1) limits it to
            // one file, so only entry 0 is read.
            ArrayList<MediaFile> picList = data.getParcelableArrayListExtra("selectMedias");
            if (picList != null && picList.size() > 0) {
                MediaFile mediaFile = picList.get(0);
                // Progress is shown before the asynchronous compression starts; the failure
                // callbacks below dismiss it.
                showProgress("处理中，请稍后");
                initCompressorRxJava(mediaFile.getPath());
            }
        }
    }

    /**
     * Checks the three permissions without prompting. If all are granted, the picker opens at
     * once. Otherwise an explanation dialog comes before the system request, and a denial leads to
     * a dialog that offers the app's settings page.
     */
    public void routeToSelectImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            // Configures the shared picker instance before launching it: one image only, no camera
            // or video, GIFs filtered. The granted branch further down repeats this setup, so the
            // two must be changed together.
            ImagePicker.getInstance()
                    .setTitle("返回")
                    .showCamera(false)
                    .showImage(true)
                    .filterGif(true)
                    .showVideo(false)
                    .setMaxCount(1)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader());

            Intent intent = new Intent(this, ImagePickerActivity.class);
            startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
        } else {
            CommonDialogFragment fragment = CommonDialogFragment.newInstance(
                    "获取相册需要授权读取、存储和相机权限？",
                    "确定",
                    R.drawable.pink_button_gradient_shape_bg);
            fragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
            fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    // The request emits one Boolean that is true only when every permission from
                    // PermissionUtils.getPhotoRxPermissions() was granted.
                    rxPermissions.request(PermissionUtils.getPhotoRxPermissions()).subscribe(aBoolean -> {
                        if (!aBoolean) {
                            DialogUtil.showNormalDialog(EditEmojiActivity.this,
                                    "去申请权限",
                                    "获取相册需要授权读取、存储和相机权限，是否要去重新设置？",
                                    (dialog, which) -> {
                                        // Opens the app's detail settings screen so the user can
                                        // grant the permissions manually.
                                        CommonUtil.getAppDetailSettingIntent(EditEmojiActivity.this);
                                        dialog.dismiss();
                                    })
                                    .show();
                        } else {
                            ImagePicker.getInstance()
                                    .setTitle("返回")
                                    .showCamera(false)
                                    .showImage(true)
                                    .filterGif(true)
                                    .showVideo(false)
                                    .setMaxCount(1)
                                    .setSingleType(true)
                                    .setImageLoader(new GlideLoader());

                            Intent intent = new Intent(EditEmojiActivity.this, ImagePickerActivity.class);
                            startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
                        }
                    });
                }
            });
        }
    }


    /**
     * 压缩图片
     */
    private void initCompressorRxJava(String filePath) {
        // Compression runs on the io scheduler, and results are observed on the main thread so the
        // callbacks below can touch views and the presenter.
        Compressor mCompressor = new Compressor(this);
        mCompressor.compressToFileAsFlowable(new File(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {

                        // The listener is set before formUpload starts, so this upload's result
                        // reaches this activity's callbacks.
                        UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                            @Override
                            public void onUploadSuccessful(String path) {
                                // The uploaded path is encrypted before it is passed to the
                                // presenter, which reports back through onAddSuccess.
                                String emojiUrl = CommonUtil.encrypt(path);
                                mPresenter.add(emojiUrl);
                            }

                            @Override
                            public void onUploadFail(String message) {
                                dismissProgress();
                                showToast("处理失败，请重试");
                            }
                        });
                        // Uploads the compressed file's path, not the originally picked path.
                        UpyunUtil.getInstance().formUpload("emoji", file.getPath(), false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A compression error ends the flow with no upload: progress is closed and
                        // a retry toast is shown.
                        throwable.printStackTrace();
                        dismissProgress();
                        showToast("处理失败，请重试");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is routed through onBackPressed so it also returns the updated list when
        // isChange is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (isChange) {
            List<EmojiBean> data = emojiAdapter.getData();
            Intent intent = new Intent();
            // The returned data includes the "0" placeholder at index 0; the cast needs the
            // adapter's list to be Serializable, or it throws ClassCastException.
            intent.putExtra("emojiBeans", (Serializable) data);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
