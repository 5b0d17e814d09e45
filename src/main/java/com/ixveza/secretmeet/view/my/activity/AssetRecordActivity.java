/*
 * Shows the user's asset balance above two swipeable pages, an AssetFragment and a
 * WithdrawFragment, switched by two text tabs, and only lets the withdraw button open the withdraw
 * page once real-name certification is on record. initView does all the setup: it offsets the
 * title bar, caches the tab sizes and colours, wires the withdraw click, fills the pager and links
 * tabs and pages both ways. currentIndex is the shared state. The page-change callback writes it,
 * and each tab's click handler reads it to skip a page change that is not needed.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.CertificationData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.InviteRecordViewPagerAdapter;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.fragment.AssetFragment;
import com.ixveza.secretmeet.view.my.fragment.WithdrawFragment;

import java.util.ArrayList;
import java.util.List;

public class AssetRecordActivity extends BaseActivity {

    @BindView(R.id.include_title)
    FrameLayout title;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_asset_withdraw)
    TextView tvAssetWithdraw;
    @BindView(R.id.vPager)
    ViewPager2 vPager;
    @BindView(R.id.tv_girl_asset)
    TextView tvGirlAsset;
    /**
     * Index of the page shown, 0 or 1. onPageSelected and the tab clicks keep it current, so a
     * click on the tab already showing does nothing.
     */
    private int currentIndex;
    /**
     * Pixel sizes and colours for the selected and unselected tab styles, read from resources in
     * initView before the first setTabUI call, which would otherwise apply zeros.
     */
    int tabSelectedSize;
    int tabDefaultSize;
    int tabSelectedColor;
    int tabDefaultColor;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_record;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initView() {
        // The title frame gets a fixed height from dimen_44 and a top margin equal to the status
        // bar height, so with a 72 px status bar it starts 72 px down.
        CommonUtil.setFullScreen(this, true);
        int statusHeightPx = CommonUtil.getStatusHeightPx(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0, statusHeightPx, 0, 0);
        title.setLayoutParams(params);

        tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        //选中tab的颜色
        tabSelectedColor = getResources().getColor(R.color.text_262626_color);
        //默认tab的颜色
        tabDefaultColor = getResources().getColor(R.color.text_262626_thirty_two_color);

        //标题栏
        new TitleBar(this).setTitle("我的账户");
        // The withdraw button checks the stored certification first: a null record, a null card
        // number or an empty card number all count as not certified.
        tvAssetWithdraw.setOnClickListener(view -> {
            CertificationData certification = MyApplication.getInstance().getAllUserData().getCertification();
            if (certification == null || certification.getCardNo() == null || certification.getCardNo().length() <= 0) {
                // Not certified: a dialog explains that certification is needed, and confirming it
                // opens CertificationCardActivity.
                CommonDialogFragment dialog =
                        CommonDialogFragment.newInstance(("需要您进行实名认证后，才能使用提现功能"),
                                ("确定"), R.drawable.pink_button_gradient_shape_bg);
                dialog.show(getSupportFragmentManager(), "CommonSampleDialogFragment");
                dialog.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(AssetRecordActivity.this, CertificationCardActivity.class));
                    }
                });
            } else {
                // The page, given the user id and token, opens in this app's web view, as on the
                // user detail page, so no other app gets the token.
                WebviewActivity.enterWebViewActivity(AssetRecordActivity.this, Constants.USER_WITHDRAW_URL, true);
            }
        });

        // getUserData is dereferenced directly, so this screen expects user data to be loaded; the
        // balance label shows the asset diamond value.
        UserInfo userData = MyApplication.getInstance().getUserData();
        //用户资产
        tvGirlAsset.setText(userData.getAssetDiamond());
        // List order fixes the tab mapping: index 0 is AssetFragment under tvRecommend, index 1 is
        // WithdrawFragment under tvNew.
        List<Fragment> fragmentList = new ArrayList<>();
        AssetFragment recommendFragment = new AssetFragment();
        WithdrawFragment newFragment = new WithdrawFragment();
        fragmentList.add(recommendFragment);
        fragmentList.add(newFragment);
        InviteRecordViewPagerAdapter adapter = new InviteRecordViewPagerAdapter(this);
        adapter.setFragments(fragmentList);
        vPager.setAdapter(adapter);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Every page change, whether by swipe or by setCurrentItem from a tab, records the index
        // and restyles both tabs, so exactly one tab looks selected.
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                setTabUI(tvRecommend, position == 0);
                setTabUI(tvNew, position == 1);
            }
        });
        //刷新viewpager
        adapter.notifyDataSetChanged();
        //默认选中推荐
        setTabUI(tvRecommend, true);
        // Together with the line above, this styles the tabs for page 0, where the pager starts,
        // without waiting for a page callback.
        setTabUI(tvNew, false);

        //绑定tab切换
        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the tab already shown returns early. Otherwise setCurrentItem leads
                // to onPageSelected, which restyles the tabs.
                if (currentIndex == 0) {
                    return;
                }
                currentIndex = 0;
                vPager.setCurrentItem(0);
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentIndex == 1) {
                    return;
                }
                currentIndex = 1;
                vPager.setCurrentItem(1);
            }
        });
    }

    /**
     * A selected tab gets the larger size, the selected colour and an underline drawable below its
     * text. An unselected tab gets the smaller size, the default colour and no bottom drawable
     * (resource id 0). The sizes are already in pixels, hence COMPLEX_UNIT_PX rather than sp.
     */
    private void setTabUI(TextView tv, boolean isSelect) {
        float size = isSelect ? tabSelectedSize : tabDefaultSize;
        int color = isSelect ? tabSelectedColor : tabDefaultColor;
        int drawable = isSelect ? R.drawable.ch_accost_tab_underline : 0;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv.setTextColor(color);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable);
    }

}
