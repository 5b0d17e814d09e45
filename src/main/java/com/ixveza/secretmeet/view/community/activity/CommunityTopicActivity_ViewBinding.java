/*
 * Connects the activity's layout to its fields and click handlers. The constructor finds each
 * required view by id, casts it into the matching field, and sends clicks on the publish and back
 * views to onViewClicked through debouncing listeners. unbind reverses this by nulling the fields
 * and removing the listeners, and it may run only once.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CommunityTopicActivity_ViewBinding implements Unbinder {
  private CommunityTopicActivity target;

  private View publishDynamicViewBinding;

  private View backViewBinding;

  public CommunityTopicActivity_ViewBinding(CommunityTopicActivity target) {
    // Binds against the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityTopicActivity_ViewBinding(final CommunityTopicActivity target, View view) {
    this.target = target;

    // A missing id or a view of another type throws, and the error message names the field.
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.ivTopicBackground = Utils.findRequiredViewAsType(view, R.id.iv_topic_background, "field 'ivTopicBackground'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View publishView = Utils.findRequiredView(view, R.id.tv_publish_dynamic, "field 'tvPublishDynamic' and method 'onViewClicked'");
    target.tvPublishDynamic = Utils.castView(publishView, R.id.tv_publish_dynamic, "field 'tvPublishDynamic'", TextView.class);
    publishDynamicViewBinding = publishView;
    // Debouncing ignores a click that arrives while an earlier one is still being handled, so one
    // quick double tap does not open the publish screen twice.
    publishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view has no field, only the click handler.
    View backView = Utils.findRequiredView(view, R.id.tv_back, "method 'onViewClicked'");
    backViewBinding = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityTopicActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivTopicBackground = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.tvPublishDynamic = null;

    // Listeners are removed so the views no longer reference the activity.
    publishDynamicViewBinding.setOnClickListener(null);
    publishDynamicViewBinding = null;
    backViewBinding.setOnClickListener(null);
    backViewBinding = null;
  }
}
