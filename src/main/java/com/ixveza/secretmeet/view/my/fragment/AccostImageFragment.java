/*
 * Shows a list of image accost templates and lets the user add one by picking and uploading a
 * photo, delete or rename entries, preview an image, and choose one as the default. The list comes
 * in through the fragment arguments, and initView binds it to the adapter and restores the saved
 * default choice. The SPUtil keys IS_IMAGE_DEFAULT and IMAGE_DEFAULT_ID hold the default state;
 * the switch listener, row clicks, getDefaultPosition and onDeleteSuccess all read and rewrite
 * them. Presenter calls for add, delete and remark return through the contract callbacks, which
 * update the adapter.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.presenter.my.AccostTemplateContract;
import com.ixveza.secretmeet.presenter.my.AccostTemplatePresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.activity.PreviewDynamicPicActivity;
import com.ixveza.secretmeet.view.my.adapter.AccostImageTemplateAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.EditTextInfoDialogFragment;
import com.ixveza.secretmeet.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片模板页
 *
 */
public class AccostImageFragment extends BaseMvpFragment<AccostTemplatePresenter>
        implements AccostTemplateContract.View {
    /**
     * Bundle key that newInstance writes the template list under and initView reads it back from.
     */
    private static final String ARG_PARAM1 = "params";
    /**
     * SPUtil key for the ID of the chosen default template; an empty string means none is chosen.
     */
    private static final String IMAGE_DEFAULT_ID = "imageDefaultId";
    /**
     * SPUtil key for whether the default switch is on; it persists across fragment instances.
     */
    private static final String IS_IMAGE_DEFAULT = "isImageDefault";

    private List<AccostTemplateListBean> mParam1;
    /**
     * Request code used by both ImagePicker launches and matched in onActivityResult.
     */
    private static int REQUEST_SELECT_IMAGES_CODE = 100;
    @BindView(R.id.switch_accost_default)
    com.ixveza.secretmeet.widget.SwitchButton switchButton;
    @BindView(R.id.tv_accost_default_content)
    TextView tvAccostDefaultContent;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_accost_add)
    TextView tvAccostAdd;

    public AccostImageFragment() {
        // Required empty public constructor
    }

    /**
     * The list is cast to Serializable, so the caller must pass a list class that implements it,
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static AccostImageFragment newInstance(List<AccostTemplateListBean> param1) {
        AccostImageFragment fragment = new AccostImageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Every view bound by ID below must exist in this layout, because the binding looks each
        // one up as required.
        return R.layout.fragment_accost_text;
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected AccostTemplatePresenter getPresenter() {
        return new AccostTemplatePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mParam1 = (List<AccostTemplateListBean>) getArguments().getSerializable(ARG_PARAM1);
        }

        // The flag is read before any listener is attached, so the first setDefaultIndex call
        // below sees the stored value.
        boolean isDefault = SPUtil.getBoolean(IS_IMAGE_DEFAULT);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on needs a template that getDefaultPosition can resolve; on
                // -1 it shows a toast and returns before saving, so the stored flag keeps its old
                // value.
                if (isChecked) {
                    // getDefaultPosition may rewrite IMAGE_DEFAULT_ID to a fallback item, so the
                    // getString calls after it see the new ID.
                    int defaultPosition = getDefaultPosition(adapter.getData(), SPUtil.getString(IMAGE_DEFAULT_ID));
                    if (defaultPosition == -1) {
                        showToast("请等待至少一个通过的搭讪后再设置");
                        return;
                    }
                    tvAccostDefaultContent.setVisibility(View.VISIBLE);
                    AccostTemplateListBean accostTemplateListBean = adapter.getItem(defaultPosition);
                    if (accostTemplateListBean != null) {
                        updateDefaultView(accostTemplateListBean);
                    }
                } else {
                    tvAccostDefaultContent.setVisibility(View.GONE);
                }
                // The flag is saved after the label is updated, and setDefaultIndex reads the ID
                // again, which picks up any fallback written above.
                SPUtil.saveboolean(IS_IMAGE_DEFAULT, isChecked);
                adapter.setDefaultIndex(isChecked, SPUtil.getString(IMAGE_DEFAULT_ID));
            }
        });
        tvAccostAdd.setText("添加搭讪图片");
        tvAccostAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().getUserData();
                routeToSelectImage();
            }
        });
        // The switch listener reads this field, so it must be assigned before the switch can
        // change state.
        adapter = new AccostImageTemplateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // This layout is shown in the RecyclerView while the adapter has no items.
        adapter.setEmptyView(R.layout.layout_data, recyclerView);

        recyclerView.setAdapter(adapter);
        adapter.setNewData(mParam1);
        adapter.setDefaultIndex(isDefault, SPUtil.getString(IMAGE_DEFAULT_ID));
        // On start, the default is restored only when the flag is on and a position resolves.
        // Otherwise both keys are cleared. Example: saved ID "7" is no longer in the list and no
        // item has check status 2, so the result is -1 and the code saves false and "".
        if (SPUtil.getBoolean(IS_IMAGE_DEFAULT)) {
            int defaultPosition = getDefaultPosition(adapter.getData(), SPUtil.getString(IMAGE_DEFAULT_ID));
            if (defaultPosition != -1) {
                switchButton.setChecked(true);
                tvAccostDefaultContent.setVisibility(View.VISIBLE);
                AccostTemplateListBean accostTemplateListBean = adapter.getItem(defaultPosition);
                if (accostTemplateListBean != null) {
                    updateDefaultView(accostTemplateListBean);
                }
            } else {
                SPUtil.saveboolean(IS_IMAGE_DEFAULT, false);
                SPUtil.saveString(IMAGE_DEFAULT_ID, "");
                tvAccostDefaultContent.setVisibility(View.GONE);
            }
        } else {
            tvAccostDefaultContent.setVisibility(View.GONE);
        }

        // Child clicks are routed by view ID to delete, edit remark or image preview.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                AccostTemplateListBean accostTemplateListBean = (AccostTemplateListBean) adapter1.getItem(position);
                if (accostTemplateListBean == null) return;
                switch (view.getId()) {
                    case R.id.iv_delete://删除操作
                        // The position is passed along so that onDeleteSuccess can remove the same
                        // row when the presenter reports back.
                        mPresenter.deleteItem(position, accostTemplateListBean.getAccostCustomId());
                        break;
                    case R.id.accost_template_iv_edit:
                        // A remark that is null or the literal string "null" opens the dialog with
                        // empty text.
                        String text = "";
                        if (accostTemplateListBean.getRemark() != null && !accostTemplateListBean.getRemark().equals("null")) {
                            text = accostTemplateListBean.getRemark();
                        }
                        EditTextInfoDialogFragment editTextInfoDialogFragment =
                                EditTextInfoDialogFragment.newInstance(text, "模版标题", 20, "请输入内容");
                        editTextInfoDialogFragment.show(getChildFragmentManager(), "EditTextInfoDialogFragment");
                        editTextInfoDialogFragment.setEditTextChangeCallBack(new EditTextInfoDialogFragment.EditTextChangeCallBack() {
                            @Override
                            public void onTextChange(String text) {
                                // The callback captures the click-time position, which
                                // onUpdateSuccess uses to pick the row to refresh.
                                mPresenter.updateRemark(position, accostTemplateListBean.getAccostCustomId(), text);
                            }
                        });
                        break;
                    // The preview screen takes a list, so the single URL is wrapped in a
                    // one-element list, opened at index 0 with delete hidden.
                    case R.id.iv_accost_image:
                        String url = accostTemplateListBean.getContent();
                        ArrayList<DynamicMediaData> previewPicList = new ArrayList<>();
                        DynamicMediaData dynamicMediaData = new DynamicMediaData();
                        dynamicMediaData.setUrl(url);
                        previewPicList.add(dynamicMediaData);

                        Intent intent = new Intent();
                        intent.setClass(mActivity, PreviewDynamicPicActivity.class);
                        intent.putParcelableArrayListExtra("preMediaList", previewPicList);
                        intent.putExtra("selectPosition", 0);
                        intent.putExtra("hideDelete", true);
                        startActivity(intent);
                        break;
                }
            }
        });
        // A row click changes the default only while the switch is on, only for items with check
        // status 2, and only when the item is not already the default.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccostTemplateListBean accostTemplateListBean = (AccostTemplateListBean) adapter.getItem(position);
                if (accostTemplateListBean == null) return;
                //设置默认模板
                if (switchButton.isChecked()) {
                    if (accostTemplateListBean.getCheckStatus() == 2 && !accostTemplateListBean.getAccostCustomId().equals(SPUtil.getString(IMAGE_DEFAULT_ID))) {
                        SPUtil.saveString(IMAGE_DEFAULT_ID, accostTemplateListBean.getAccostCustomId());
                        updateDefaultView(accostTemplateListBean);
                        AccostImageFragment.this.adapter.setDefaultIndex(true, accostTemplateListBean.getAccostCustomId());
                    }
                }
            }
        });

    }

    /**
     * Finds the default row. With an empty ID it returns the first item with check status 2.
     * Otherwise it returns the row whose ID matches, whatever that row's status is. If no row
     * matches, it falls back to the first status-2 item and saves that item's ID. Example: IDs
     * [a,b,c] with statuses [1,2,2]: ID "" gives 1, ID "c" gives 2, and ID "z" gives 1 and saves
     * "b". An empty list gives -1.
     */
    public int getDefaultPosition(List<AccostTemplateListBean> data, String accostCustomId) {
        int defaultPosition = -1;
        if (accostCustomId == null || accostCustomId.length() == 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getCheckStatus() == 2) {
                    defaultPosition = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getAccostCustomId().equals(accostCustomId)) {
                    defaultPosition = i;
                    break;
                }
            }

            if (defaultPosition == -1) {//如果默认的模版找不到，设置其他默认模版
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getCheckStatus() == 2) {
                        defaultPosition = i;
                        SPUtil.saveString(IMAGE_DEFAULT_ID, data.get(i).getAccostCustomId());
                        break;
                    }
                }
            }
        }
        return defaultPosition;
    }

    @Override
    public void onDeleteSuccess(int position, List<AccostTemplateListBean> accostTemplateListBeans) {
        // The item is read before the row is removed so its ID can still be compared with the
        // saved default.
        AccostTemplateListBean accostTemplateListBean = adapter.getItem(position);
        if (accostTemplateListBean != null && accostTemplateListBean.getAccostCustomId().equals(SPUtil.getString(IMAGE_DEFAULT_ID))) {
            // Deleting the current default while the switch is on clears both keys and hides the
            // label, so no stale ID survives.
            if (SPUtil.getBoolean(IS_IMAGE_DEFAULT)) {
                SPUtil.saveboolean(IS_IMAGE_DEFAULT, false);
                SPUtil.saveString(IMAGE_DEFAULT_ID, "");
                switchButton.setChecked(false);
                tvAccostDefaultContent.setVisibility(View.GONE);
            }
        }
        // The row leaves the adapter only after the presenter reports success, so a failed delete
        // leaves the list unchanged.
        adapter.remove(position);
    }

    /**
     * Sets the default label from the remark. If the remark is null or "null", it uses the ID
     * instead; for example, ID "12" gives "图片12".
     */
    public void updateDefaultView(AccostTemplateListBean accostTemplateListBean) {
        if (accostTemplateListBean.getRemark() != null && !accostTemplateListBean.getRemark().equals("null")) {
            tvAccostDefaultContent.setText(accostTemplateListBean.getRemark());
        } else {
            tvAccostDefaultContent.setText(String.format("图片%s", accostTemplateListBean.getAccostCustomId()));
        }
    }

    @Override
    public void onList(List<AccostTemplateListBean> accostTemplateListBeans) {

    }

    @Override
    public void onAddSuccess(List<AccostTemplateListBean> accostTemplateListBeans) {
        // Replaces the whole list with only the entries of type 5, the same type that the upload
        // callback passes to addItem.
        List<AccostTemplateListBean> accostTemplateListBeans1 = new ArrayList<>();
        for (AccostTemplateListBean accostTemplateListBean : accostTemplateListBeans) {
            if (accostTemplateListBean.getType() == 5) {
                accostTemplateListBeans1.add(accostTemplateListBean);
            }
        }
        adapter.setNewData(accostTemplateListBeans1);
    }

    /**
     * Created in initView; the listeners and contract callbacks all use this instance.
     */
    AccostImageTemplateAdapter adapter;

    @Override
    public void onUpdateSuccess(int position, String text) {
        //改变成功
        AccostTemplateListBean accostTemplateListBean = adapter.getItem(position);
        // getItem can return null for a position that no longer holds an item, so the remark
        // update is skipped in that case.
        if (accostTemplateListBean == null) {
            return;
        }
        //更新状态
        accostTemplateListBean.setRemark(text);
        // setData replaces the item at that position so the row redraws with the new remark.
        adapter.setData(position, accostTemplateListBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match, so cancelled picks and other
        // requests are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_IMAGES_CODE) {
            //图片选择返回
            List<MediaFile> mediaList = data.getParcelableArrayListExtra("selectMedias");
            // Only the first selected file is used, and a video returns without uploading.
            if (mediaList != null && mediaList.size() > 0) {
                MediaFile mediaFile = mediaList.get(0);
                if (mediaFile.isVideo()) {
                    return;
                }
                showProgress("处理中");
                // The listener is set on the shared UpyunUtil instance before formUpload is
                // called, so that upload's callbacks reach this fragment. Each callback posts to
                // the UI thread before it touches the progress view or the presenter.
                UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                    @Override
                    public void onUploadSuccessful(String returnUrl) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                // The uploaded URL becomes a new type-5 template; the presenter's
                                // reply arrives in onAddSuccess.
                                mPresenter.addItem(5, returnUrl);
                            }
                        });
                    }

                    @Override
                    public void onUploadFail(String errorMessage) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("上传失败，请重试");
                            }
                        });
                    }
                });
                // The file goes to the "accost" folder; the outcome arrives through the listener
                // set above.
                UpyunUtil.getInstance().formUpload("accost", mediaFile.getPath(), false);
            }
        }
    }

    /**
     * 是否有相机、读写等权限
     */
    public void routeToSelectImage() {
        // When storage read and write and camera are all granted, the picker opens at once.
        // Otherwise a dialog explains why they are needed, and confirming it requests them.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            // Single-image picker with the camera available, videos hidden and GIFs filtered out.
            ImagePicker.getInstance()
                    .setTitle("返回")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(false)
                    .filterGif(true)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(this, REQUEST_SELECT_IMAGES_CODE);
        } else {
            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance(
                    "获取相册需要授权读取、存储和相机权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
            commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    //跳转权限申请
                    rxPermissions.request(PermissionUtils.getPhotoRxPermissions()).subscribe(granted -> {
                        // If the request is denied, the user is offered the system settings page
                        // for the app; if granted, the same picker opens as in the granted branch
                        // above.
                        if (!granted) {
                            DialogUtil.showNormalDialog(mActivity, "去申请权限", "获取相册需要授权读取、存储和相机权限，是否要去重新设置？",
                                    (dialog1, which) -> {
                                        // Opens the app's detail settings so that permissions can
                                        // be granted by hand.
                                        CommonUtil.getAppDetailSettingIntent(mActivity);
                                        dialog1.dismiss();
                                    }).show();
                        } else {
                            ImagePicker.getInstance()
                                    .setTitle("返回")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(false)
                                    .filterGif(true)
                                    .setSingleType(true)
                                    .setImageLoader(new GlideLoader())
                                    .start(AccostImageFragment.this, REQUEST_SELECT_IMAGES_CODE);
                        }
                    });
                }
            });
        }
    }
}
