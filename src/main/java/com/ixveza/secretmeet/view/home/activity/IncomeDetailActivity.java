/*
 * Shows an income breakdown delivered by the presenter. initData asks IncomeDetailPresenter for
 * the figures, and onIncomeSuccess receives them as key/value entries. The "todayIncome" value
 * goes into the header text, "yesterdayIncome" is skipped, and every other entry becomes one
 * inflated name/value row in the list container. The back button only finishes the activity.
 */
package com.ixveza.secretmeet.view.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.presenter.home.IncomeDetailContract;
import com.ixveza.secretmeet.presenter.home.IncomeDetailPresenter;

import java.util.List;

/**
 * 收益明细
 */
public class IncomeDetailActivity extends BaseMvpActivity<IncomeDetailPresenter> implements IncomeDetailContract.View {

    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.tv_income_detail_asset)
    TextView tvIncomeDetailAsset;
    @BindView(R.id.layout_income_list)
    LinearLayout layoutIncomeList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void initData() {
        // mPresenter is used without a null check, so the instance from getPresenter must already
        // be assigned when this runs.
        mPresenter.getGirlIncome();
    }

    @Override
    protected void onClick() {

        rlBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomeDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected IncomeDetailPresenter getPresenter() {
        return new IncomeDetailPresenter();
    }

    @Override
    public void onIncomeSuccess(List<IncomeTypeBean> list) {

        // Clearing first makes a repeated result replace the rows instead of appending a second
        // copy of each.
        layoutIncomeList.removeAllViews();
        for (IncomeTypeBean model : list) {
            // If several entries carry "todayIncome", each overwrites the header, so the last one
            // in the list is what shows.
            if ("todayIncome".equals(model.getKey())) {
                tvIncomeDetailAsset.setText(model.getValue());
            } else if ("yesterdayIncome".equals(model.getKey())) {
                continue;
            } else {
                // Passing the container with attachToRoot false applies its layout params to the
                // row, and the single attach happens in addView below.
                View view = LayoutInflater.from(this).inflate(R.layout.item_today_income_detail, layoutIncomeList, false);
                TextView tv_income_detail_name = view.findViewById(R.id.tv_income_detail_name);
                TextView tv_income_detail_diamond = view.findViewById(R.id.tv_income_detail_diamond);
                tv_income_detail_name.setText(model.getName());
                tv_income_detail_diamond.setText(model.getValue());
                layoutIncomeList.addView(view);
            }
        }
    }
}
