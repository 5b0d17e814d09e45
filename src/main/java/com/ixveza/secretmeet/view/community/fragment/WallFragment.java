package com.ixveza.secretmeet.view.community.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.presenter.community.WallContract;
import com.ixveza.secretmeet.presenter.community.WallPresenter;
import com.ixveza.secretmeet.view.community.adapter.WallAdapter;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WallFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WallFragment extends BaseMvpFragment<WallPresenter> implements WallContract.View {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Wall type read from the arguments; 1 means the whole wall, anything else the gift wall.
     */
    private int mParam1;
    WallAdapter wallAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 1 loads the whole wall, any other value the gift wall.
     * @return A new instance of fragment WallFragment.
     */
    public static WallFragment newInstance(int param1) {
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public WallFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wall;
    }

    /**
     * Adapter and layout manager are set before any request so onList always has an adapter to
     * fill. Without arguments no request is made and the list stays empty.
     */
    @Override
    protected void loadData() {
        wallAdapter = new WallAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(wallAdapter);
        if (getArguments() != null) {
            // A missing key falls back to 1, so a Bundle without the value loads the whole wall.
            mParam1 = getArguments().getInt(ARG_PARAM1,1);

            if (mParam1 == 1) {
                mPresenter.getListAll();
            } else {
                mPresenter.getListGift();
            }
        }
    }

    @Override
    protected WallPresenter getPresenter() {
        return new WallPresenter();
    }

    /**
     * Replaces the adapter contents with each result instead of appending to them.
     */
    @Override
    public void onList(List<GiftWallBean> data) {
        wallAdapter.setNewData(data);
    }
}
