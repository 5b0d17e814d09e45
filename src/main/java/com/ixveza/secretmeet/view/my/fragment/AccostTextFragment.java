/*
 * Shows the accost text templates handed in through the fragment arguments and lets the user add,
 * delete and pick a default template. Adding goes through a text dialog and the presenter, and
 * deleting goes through a row child click and the presenter; the presenter's callbacks then update
 * the adapter. The default choice is kept in SPUtil under two keys, an on/off flag and a template
 * id. getDefaultPosition turns the saved id into a list index, and the switch, the row clicks and
 * the restore step in initView all read and write those keys.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.presenter.my.AccostTemplateContract;
import com.ixveza.secretmeet.presenter.my.AccostTemplatePresenter;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.my.adapter.AccostTemplateAdapter;
import com.ixveza.secretmeet.view.my.dialog.EditTextInfoDialogFragment;
import com.ixveza.secretmeet.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccostTextFragment extends BaseMvpFragment<AccostTemplatePresenter> implements AccostTemplateContract.View {

    @BindView(R.id.switch_accost_default)
    SwitchButton switchButton;

    @BindView(R.id.tv_accost_default_content)
    TextView tvAccostDefaultContent;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_accost_add)
    TextView tvAccostAdd;

    private static final String ARG_PARAM1 = "params";
    private static final String TEXT_DEFAULT_ID = "textDefaultId";
    private static final String IS_TEXT_DEFAULT = "isTextDefault";
    /**
     * Initial template list from the arguments, read in initView; it stays null when the fragment
     * has no arguments.
     */
    private List<AccostTemplateListBean> mParam1;

    /**
     * The list is cast to Serializable, so a list type that is not Serializable throws
     * ClassCastException here.
     */
    public static AccostTextFragment newInstance(List<AccostTemplateListBean> param1) {
        AccostTextFragment fragment = new AccostTextFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AccostTemplatePresenter getPresenter() {
        return new AccostTemplatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accost_text;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mParam1 = (List<AccostTemplateListBean>) getArguments().getSerializable(ARG_PARAM1);
        }
        // The flag is read before the adapter exists so that setDefaultIndex below can mark the
        // saved default row.
        boolean isTextDefault = SPUtil.getBoolean(IS_TEXT_DEFAULT);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on resolves the default through getDefaultPosition. For
                // example, with an empty saved id and items [status 1, status 2], it picks index
                // 1.
                if (isChecked) {
                    int defaultPosition = getDefaultPosition(adapter.getData(), SPUtil.getString(TEXT_DEFAULT_ID));
                    // -1 means that neither the saved id nor any status-2 item was found, so the
                    // method returns before it stores the flag.
                    if (defaultPosition == -1) {
                        showToast("请等待至少一个通过的搭讪后再设置");
                        return;
                    }
                    tvAccostDefaultContent.setVisibility(View.VISIBLE);
                    AccostTemplateListBean defaultBean = adapter.getItem(defaultPosition);
                    if (defaultBean != null) {
                        updateDefaultView(defaultBean);
                        // The resolved id is stored so that later row clicks and deletions compare
                        // against the template actually shown.
                        SPUtil.saveString(TEXT_DEFAULT_ID, defaultBean.getAccostCustomId());
                    }
                } else {
                    tvAccostDefaultContent.setVisibility(View.GONE);
                }
                // The flag is stored for both switch states, and the adapter then re-marks its
                // default row from the saved id.
                SPUtil.saveboolean(IS_TEXT_DEFAULT, isChecked);
                adapter.setDefaultIndex(isChecked, SPUtil.getString(TEXT_DEFAULT_ID));
            }
        });
        tvAccostAdd.setText("添加搭讪文字");
        tvAccostAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().getUserData();
                EditTextInfoDialogFragment editTextInfoDialogFragment = EditTextInfoDialogFragment.newInstance("",
                        "搭讪语", 30, "请输入快捷文字");
                editTextInfoDialogFragment.show(getChildFragmentManager());
                editTextInfoDialogFragment.setEditTextChangeCallBack(new EditTextInfoDialogFragment.EditTextChangeCallBack() {
                    @Override
                    public void onTextChange(String string) {
                        // Empty input only shows a toast. Non-empty text goes to the presenter
                        // with type 1, the same type that onAddSuccess keeps.
                        if (TextUtils.isEmpty(string)) {
                            showToast("内容不能为空");
                        } else {
                            mPresenter.addItem(1, string);
                        }
                    }
                });
            }
        });
        adapter = new AccostTemplateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The layout_data empty view appears while the adapter holds no items, including when
        // mParam1 is null.
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(mParam1);
        adapter.setDefaultIndex(isTextDefault, SPUtil.getString(TEXT_DEFAULT_ID));
        // Restores the saved state. If the flag is on but no usable template is found, both keys
        // are cleared so the stale choice is not reused.
        if (SPUtil.getBoolean(IS_TEXT_DEFAULT)) {
            int defaultPosition = getDefaultPosition(adapter.getData(), SPUtil.getString(TEXT_DEFAULT_ID));
            if (defaultPosition != -1) {
                switchButton.setChecked(true);
                tvAccostDefaultContent.setVisibility(View.VISIBLE);
                AccostTemplateListBean defaultBean = adapter.getItem(defaultPosition);
                if (defaultBean != null) {
                    updateDefaultView(defaultBean);
                }
            } else {
                SPUtil.saveboolean(IS_TEXT_DEFAULT, false);
                SPUtil.saveString(TEXT_DEFAULT_ID, "");
                tvAccostDefaultContent.setVisibility(View.GONE);
            }
        } else {
            tvAccostDefaultContent.setVisibility(View.GONE);
        }

        // A child click asks the presenter to delete the row. The row is removed from the adapter
        // only in onDeleteSuccess.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccostTemplateListBean item = (AccostTemplateListBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                mPresenter.deleteItem(position, item.getAccostCustomId());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccostTemplateListBean bean = (AccostTemplateListBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                boolean isChecked = switchButton.isChecked();
                // A row becomes the default only while the switch is on and its check status is 2.
                // Clicking the row that is already the default changes nothing.
                if (isChecked && bean.getCheckStatus() == 2) {
                    if (!bean.getAccostCustomId().equals(SPUtil.getString(TEXT_DEFAULT_ID))) {
                        SPUtil.saveString(TEXT_DEFAULT_ID, bean.getAccostCustomId());
                        //更新视图
                        updateDefaultView(bean);
                        AccostTextFragment.this.adapter.setDefaultIndex(true, bean.getAccostCustomId());
                    }
                }
            }
        });
    }

    /**
     * Assigned in initView and read by the listeners registered there.
     */
    AccostTemplateAdapter adapter;


    /**
     * Returns the index of the saved template or of a fallback, or -1 when neither exists. It
     * saves the fallback id only when a non-empty saved id is missing from the list. For example,
     * with [A status 1, B status 2] and saved id "X", nothing matches, so it saves B's id and
     * returns 1. With an empty id it returns 1 without saving anything.
     */
    public int getDefaultPosition(List<AccostTemplateListBean> accostTemplateList, String textDefaultId) {
        int defaultPosition = -1;
        if (textDefaultId != null && textDefaultId.length() != 0) {
            for (int i = 0; i < accostTemplateList.size(); i++) {
                if (accostTemplateList.get(i).getAccostCustomId().equals(textDefaultId)) {
                    defaultPosition = i;
                    break;
                }
            }
            if (defaultPosition == -1) {
                // saved id no longer present: fall back to the first approved template
                for (int i = 0; i < accostTemplateList.size(); i++) {
                    if (accostTemplateList.get(i).getCheckStatus() == 2) {
                        SPUtil.saveString(TEXT_DEFAULT_ID, accostTemplateList.get(i).getAccostCustomId());
                        defaultPosition = i;
                        break;
                    }
                }
            }
        } else {

            for (int i = 0; i < accostTemplateList.size(); i++) {
                if (accostTemplateList.get(i).getCheckStatus() == 2) {
                    defaultPosition = i;
                    break;
                }
            }
        }
        return defaultPosition;
    }

    public void updateDefaultView(AccostTemplateListBean bean) {
        tvAccostDefaultContent.setText(bean.getContent());
    }

    /**
     * Nothing is fetched here, because the list arrives through the arguments.
     */
    @Override
    protected void loadData() {

    }


    @Override
    public void onList(List<AccostTemplateListBean> accostTemplateList) {

    }

    /**
     * The deleted item is read before adapter.remove, because afterwards the position points at
     * another item. If the deleted item was the active default, both keys are cleared and the
     * switch is turned off. The list argument is not used.
     */
    @Override
    public void onDeleteSuccess(int position, List<AccostTemplateListBean> accostTemplateList) {
        AccostTemplateListBean data = adapter.getItem(position);
        if (data != null) {
            if (data.getAccostCustomId().equals(SPUtil.getString(TEXT_DEFAULT_ID)) && SPUtil.getBoolean(IS_TEXT_DEFAULT)) {
                SPUtil.saveboolean(IS_TEXT_DEFAULT, false);
                SPUtil.saveString(TEXT_DEFAULT_ID, "");
                switchButton.setChecked(false);
                tvAccostDefaultContent.setVisibility(View.GONE);
            }
        }
        adapter.remove(position);
    }

    /**
     * Replaces all adapter data with only the type-1 entries of the returned list, which matches
     * addItem(1, ...).
     */
    @Override
    public void onAddSuccess(List<AccostTemplateListBean> accostTemplateList) {
        List<AccostTemplateListBean> templates = new ArrayList<>();
        for (AccostTemplateListBean template : accostTemplateList) {
            if (template.getType() == 1) {
                templates.add(template);
            }
        }
        adapter.setNewData(templates);
    }

    @Override
    public void onUpdateSuccess(int pos, String str) {
    }


}
