/*
 * Shows a three-column grid of games that GamePresenter loads into GameAdapter through setList.
 * Tapping a game stamps it with a room id, serializes it to JSON with Gson, opens
 * GameIntroActivity with the voiceType and easemobId this screen was started with, and then
 * finishes. enterGameActivity supplies those two extras.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.club.GameBean;
import com.ixveza.secretmeet.presenter.club.GameContract;
import com.ixveza.secretmeet.presenter.club.GamePresenter;
import com.ixveza.secretmeet.view.club.adapter.GameAdapter;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.Date;
import java.util.List;

public class GameActivity extends BaseMvpActivity<GamePresenter> implements GameContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    GameAdapter adapter;
    int voiceType;
    String easemobId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void initData() {
        // voiceType falls back to 3 when the extra is absent; easemobId is null if it was not
        // passed.
        voiceType = getIntent().getIntExtra("voiceType", 3);
        easemobId = getIntent().getStringExtra("easemobId");
        adapter = new GameAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The empty layout stands in while the list is empty; setHeaderAndEmpty(true) lets header
        // views show together with it.
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        mPresenter.getGameList();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, for example a tap outside the data range, does nothing.
                GameBean item = (GameBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Room id is seconds since the epoch followed by the current user id as text; for
                // example, 1000 seconds and user "42" give "100042". The item is changed in place
                // before serialization.
                item.setRoomId(String.format("%s%s", new Date().getTime() / 1000, MyApplication.getInstance().getUserData().getUserId()));
                GameIntroActivity.enterGameIntroActivity(GameActivity.this, voiceType, new Gson().toJson(item), easemobId);
                // Finishing means that back from the intro screen does not return to this grid.
                finish();
            }
        });
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected GamePresenter getPresenter() {
        return new GamePresenter();
    }

    @Override
    public void setList(List<GameBean> list) {
        adapter.setNewData(list);
    }


    /**
     * Starts this screen with the two extras that initData reads.
     */
    public static void enterGameActivity(Context context, int voiceType, String easemobId) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("voiceType", voiceType);
        intent.putExtra("easemobId", easemobId);
        context.startActivity(intent);
    }
}
