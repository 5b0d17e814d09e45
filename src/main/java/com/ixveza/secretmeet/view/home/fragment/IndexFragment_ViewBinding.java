/*
 * Attaches the views of an index screen layout to the fields of an IndexFragment and detaches them
 * again. The constructor runs once with the fragment and its root view and looks up twelve
 * required views by id: a title frame, rank and sign icons, four LinearLayout entries, three
 * TextView tabs, a NoScrollViewPager and a plain ViewPager. The binding keeps the fragment as its
 * target until unbind clears it, so the constructor must come first and unbind may run only once.
 */
package com.ixveza.secretmeet.view.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled. It becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private IndexFragment target;

    /**
     * The view must be the root that holds every listed id. Each lookup throws an
     * IllegalStateException naming the quoted field if the id is absent or the view has another
     * type, so a layout change that drops or retypes one of these views fails here rather than
     * later.
     */
    public IndexFragment_ViewBinding(IndexFragment indexFragment, View view) {
        this.target = indexFragment;
        indexFragment.layoutIndexTitle = Utils.findRequiredViewAsType(view, R.id.layout_index_title, "field 'layoutIndexTitle'", FrameLayout.class);
        indexFragment.ivRankIndex = Utils.findRequiredViewAsType(view, R.id.iv_rank_index, "field 'ivRankIndex'", ImageView.class);
        indexFragment.ivSignIndex = Utils.findRequiredViewAsType(view, R.id.iv_sign_index, "field 'ivSignIndex'", ImageView.class);
        indexFragment.layoutManIndexRank = Utils.findRequiredViewAsType(view, R.id.layout_man_index_rank, "field 'layoutManIndexRank'", LinearLayout.class);
        indexFragment.layoutManIndexVoice = Utils.findRequiredViewAsType(view, R.id.layout_man_index_voice, "field 'layoutManIndexVoice'", LinearLayout.class);
        indexFragment.layoutManIndexSummon = Utils.findRequiredViewAsType(view, R.id.layout_man_index_summon, "field 'layoutManIndexSummon'", LinearLayout.class);
        indexFragment.layoutManIndexGift = Utils.findRequiredViewAsType(view, R.id.layout_man_index_gift, "field 'layoutManIndexGift'", LinearLayout.class);
        indexFragment.tvIndexRecommend = Utils.findRequiredViewAsType(view, R.id.tv_index_recommend, "field 'tvIndexRecommend'", TextView.class);
        indexFragment.tvIndexOnline = Utils.findRequiredViewAsType(view, R.id.tv_index_online, "field 'tvIndexOnline'", TextView.class);
        indexFragment.tvIndexNew = Utils.findRequiredViewAsType(view, R.id.tv_index_new, "field 'tvIndexNew'", TextView.class);
        indexFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        indexFragment.giftViewpager = Utils.findRequiredViewAsType(view, R.id.giftViewpager, "field 'giftViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IndexFragment indexFragment = this.target;
        if (indexFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any later unbind throw instead of running a
        // second time.
        this.target = null;
        // Nulling every field drops the fragment's references to the destroyed view tree, so the
        // fragment no longer holds it in memory.
        indexFragment.layoutIndexTitle = null;
        indexFragment.ivRankIndex = null;
        indexFragment.ivSignIndex = null;
        indexFragment.layoutManIndexRank = null;
        indexFragment.layoutManIndexVoice = null;
        indexFragment.layoutManIndexSummon = null;
        indexFragment.layoutManIndexGift = null;
        indexFragment.tvIndexRecommend = null;
        indexFragment.tvIndexOnline = null;
        indexFragment.tvIndexNew = null;
        indexFragment.viewPager = null;
        indexFragment.giftViewpager = null;
    }
}
