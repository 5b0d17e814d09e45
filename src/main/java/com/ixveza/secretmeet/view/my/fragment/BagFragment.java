/*
 * Shows the user's backpack of owned frames in a three-column grid and lets the user put each one
 * into use or take it out. The item list arrives through newInstance as a serialized fragment
 * argument and is read back in initView. Tapping an item child asks BagPresenter to change its use
 * state. The presenter's onUserSuccess callback then updates the list flags and the cached
 * UserData, and notifies other screens through EventBus.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.my.AvatarBagBean;
import com.ixveza.secretmeet.entiy.my.BagMapBean;
import com.ixveza.secretmeet.event.MainUserEvent;
import com.ixveza.secretmeet.presenter.my.BagContract;
import com.ixveza.secretmeet.presenter.my.BagPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.view.my.adapter.BagAdapter;
import com.ixveza.secretmeet.widget.GridSpaceItemDecoration;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *个性背包
 */
public class BagFragment extends BaseMvpFragment<BagPresenter> implements BagContract.View {

    /**
     * Bundle key shared by newInstance and initView for the item list.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private int currentPage;
    private List<AvatarBagBean> mParam1;
    private BagAdapter adapter;

    public BagFragment() { }

    public static BagFragment newInstance(List<AvatarBagBean> data) {
        BagFragment fragment = new BagFragment();
        Bundle args = new Bundle();
        // The list is cast to Serializable, so callers must pass a serializable List such as
        // ArrayList, or the cast throws ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BagPresenter getPresenter() {
        return new BagPresenter();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mParam1 = (List<AvatarBagBean>) getArguments().getSerializable(ARG_PARAM1);
            // Three columns with four dimen_10 gaps, two at the edges and two between; for a 1080
            // px screen with dimen_10 at 30 px each item is (1080 - 120) / 3 = 320 px wide.
            int itemWidth = (CommonUtil.getScreenWidth(mActivity) - getResources().getDimensionPixelOffset(R.dimen.dimen_10) * 4) / 3;
            adapter = new BagAdapter(itemWidth);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, 0, (int) getResources().getDimension(R.dimen.dimen_10)));
            recyclerView.setAdapter(adapter);
            // The empty view is set before data arrives, so an empty or null list shows
            // layout_data.
            adapter.setEmptyView(R.layout.layout_data, recyclerView);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    AvatarBagBean bagBean= (AvatarBagBean) adapter.getItem(position);
                    if(bagBean!=null){
                        // The action code follows the current flag: "2" when the item is in use
                        // (isInUse 1), "1" otherwise; the position goes along so onUserSuccess can
                        // find the same row.
                        if(bagBean.getIsInUse()==1){
                            mPresenter.useBag(bagBean.getBagId(),"2",position);
                        }else {
                            mPresenter.useBag(bagBean.getBagId(),"1",position);
                        }
                    }
                }
            });
            adapter.setNewData(mParam1);
        }
    }

    @Override
    public void onBagList(BagMapBean bagMapBean) {

    }

    @Override
    public void onUserSuccess(int position) {
        // The position is the row sent with useBag; index keeps the flag from before the change,
        // so 0 means the item was just put into use and 1 means it was taken out.
        AvatarBagBean bagBean=adapter.getItem(position);
        int index = bagBean.getIsInUse();
        UserData userData = MyApplication.getInstance().getAllUserData();
        if(index==0){
            // Putting one item into use resets every other row flagged 1, whatever its frame type;
            // e.g. with row 0 in use and row 2 tapped, row 0 drops to 0 here and row 2 becomes 1
            // at the end.
            List<AvatarBagBean> bagBeans=adapter.getData();
            for (int j=0;j<bagBeans.size();j++){
                if(bagBeans.get(j).getIsInUse()==1){
                    bagBeans.get(j).setIsInUse(0);
                    adapter.setData(j,bagBeans.get(j));
                }
            }
            if(bagBean.getFrameTemplate() != null) {
                // Type 1 writes the avatar frame fields and any other type writes the chat frame
                // fields; frameTemplateId must parse as a decimal int or parseInt throws
                // NumberFormatException.
                if (bagBean.getFrameTemplate().getType() == 1) {
                    userData.getUserInfo().setFrameTemplateId(Integer.parseInt(bagBean.getFrameTemplate().getFrameTemplateId()));
                    userData.getUserInfo().setFrameLogo(bagBean.getFrameTemplate().getLogo());
                    userData.getUserInfo().setFrameExpireTime(bagBean.getExpireTime());
                } else {
                    userData.getUserInfo().setChatFrameTemplateId(Integer.parseInt(bagBean.getFrameTemplate().getFrameTemplateId()));
                    userData.getUserInfo().setChatFrameLogo(bagBean.getFrameTemplate().getLogo());
                    userData.getUserInfo().setChatFrameExpireTime(bagBean.getExpireTime());
                }
                // The user data is saved and a MainUserEvent with code 8 is posted only when the
                // item has a frame template; without one, only the list flags change.
                MyApplication.getInstance().saveUserData(userData);
                EventBus.getDefault().post(new MainUserEvent("", 8));
            }
        }else {
            if(bagBean.getFrameTemplate() != null){
                if (bagBean.getFrameTemplate().getType() == 1) {
                    // Taking an item out of use sets the matching fields to id 0, logo text "null"
                    // and expire time 0.
                    userData.getUserInfo().setFrameTemplateId(0);
                    userData.getUserInfo().setFrameLogo("null");
                    userData.getUserInfo().setFrameExpireTime(0);
                } else {
                    userData.getUserInfo().setChatFrameTemplateId(0);
                    userData.getUserInfo().setChatFrameLogo("null");
                    userData.getUserInfo().setChatFrameExpireTime(0);
                }
                MyApplication.getInstance().saveUserData(userData);
                EventBus.getDefault().post(new MainUserEvent("", 8));
            }

        }
        // The tapped row's flag is flipped last, after the branches above have read its old value
        // through index.
        bagBean.setIsInUse(index==1?0:1);
        adapter.setData(position, bagBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bag;
    }
}
