/*
 * Connects an IncomeRankActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. It also puts a debounced click listener on the
 * back icon, which calls onViewClicked. unbind clears those fields and removes the listener, so
 * the activity stops holding the views, and it may run only once.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class IncomeRankActivity_ViewBinding implements Unbinder {

    private IncomeRankActivity target;

    /**
     * Kept so that unbind can remove the click listener that the constructor sets.
     */
    private View ivBackView;

    public IncomeRankActivity_ViewBinding(IncomeRankActivity target) {
        // Uses the window's decor view as the root, so the ids are searched for across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    public IncomeRankActivity_ViewBinding(final IncomeRankActivity target, View source) {
        this.target = target;
        View view;

        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.tvRankGift = Utils.findRequiredViewAsType(source, R.id.tv_rank_gift, "field 'tvRankGift'", TextView.class);
        target.tvRankVoice = Utils.findRequiredViewAsType(source, R.id.tv_rank_voice, "field 'tvRankVoice'", TextView.class);
        target.tvRankChat = Utils.findRequiredViewAsType(source, R.id.tv_rank_chat, "field 'tvRankChat'", TextView.class);
        target.tvRankWeek = Utils.findRequiredViewAsType(source, R.id.tv_rank_week, "field 'tvRankWeek'", TextView.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
                NoScrollViewPager.class);
        target.ivRankBg = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg, "field 'ivRankBg'", ImageView.class);
        // The description string is what Utils reports if the id is missing, in which case
        // construction fails rather than leaving no back handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps on
        // back call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IncomeRankActivity target = this.target;
        // The first call sets target to null, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.title = null;
        target.tvRankGift = null;
        target.tvRankVoice = null;
        target.tvRankChat = null;
        target.tvRankWeek = null;
        target.layoutTab = null;
        target.viewPager = null;
        target.ivRankBg = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
