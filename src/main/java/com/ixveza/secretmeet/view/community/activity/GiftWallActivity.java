/*
 * Shows the gift wall as a vertical list. initData attaches a WallAdapter to the bound
 * RecyclerView and asks WallPresenter for the full list. onList then replaces the adapter's rows
 * with the returned list. Tapping a child view inside a row opens PAGAnimationActivity with that
 * gift's logo and cartoon URL.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.presenter.community.WallContract;
import com.ixveza.secretmeet.presenter.community.WallPresenter;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.community.adapter.WallAdapter;

import java.util.List;

public class GiftWallActivity extends BaseMvpActivity<WallPresenter> implements WallContract.View{

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    WallAdapter wallAdapter;

    @Override
    protected WallPresenter getPresenter()
    {
        return new WallPresenter();
    }

    @Override
    protected void initView()
    {
        super.initView();
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("礼物墙");
    }

    @Override
    protected void initData()
    {
        wallAdapter = new WallAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is set before any data arrives, so layout_data shows until onList
        // supplies rows, and again if a returned list is empty.
        wallAdapter.setEmptyView(R.layout.layout_data,recyclerView);
        recyclerView.setAdapter(wallAdapter);
        wallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The null check ignores a tap whose position no longer maps to an item.
                GiftWallBean item = (GiftWallBean) adapter.getItem(position);
                if (item != null) {
                    PAGAnimationActivity.start(GiftWallActivity.this,item.getLogo(),item.getCartoonUrl());
                }
            }
        });
        // The request is sent only after the adapter exists, because onList writes straight into
        // wallAdapter.
        mPresenter.getListAll();
    }

    @Override
    protected void onClick()
    {

    }

    @Override
    public void onList(List<GiftWallBean> list)
    {
        // setNewData replaces the rows rather than adding to them, so the list always shows the
        // latest result.
        wallAdapter.setNewData(list);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_gift_wall;
    }
}
