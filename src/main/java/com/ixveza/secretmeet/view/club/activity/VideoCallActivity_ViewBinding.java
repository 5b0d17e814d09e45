/*
 * Butter Knife binding that finds seventeen views of the game call layout and stores them in the
 * activity's fields, then clears them again on unbind. One constructor uses the window's decor
 * view as the root; the other accepts any root view. Bind once, unbind once: after unbind the
 * activity holds no view references from this binding, and a second unbind throws.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it as its guard against running
     * twice.
     */
    private VideoCallActivity target;

    /**
     * Searches the whole window, so the content view must already be set or every required lookup
     * fails.
     */
    public VideoCallActivity_ViewBinding(VideoCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view is not of the given class; the quoted field name goes into that message.
        target.layoutGameBox = Utils.findRequiredViewAsType(source, R.id.layout_game_box, "field 'layoutGameBox'", FrameLayout.class);
        target.tvGameTargetName = Utils.findRequiredViewAsType(source, R.id.tv_game_target_name, "field 'tvGameTargetName'", TextView.class);
        target.ivGameTargetAvatar = Utils.findRequiredViewAsType(source, R.id.iv_game_target_avatar, "field 'ivGameTargetAvatar'", ImageView.class);
        target.tvGameMyName = Utils.findRequiredViewAsType(source, R.id.tv_game_my_name, "field 'tvGameMyName'", TextView.class);
        target.ivGameMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_game_my_avatar, "field 'ivGameMyAvatar'", ImageView.class);
        target.layoutGameMenu = Utils.findRequiredViewAsType(source, R.id.layout_game_menu, "field 'layoutGameMenu'", LinearLayout.class);
        target.ivGameFloat = Utils.findRequiredViewAsType(source, R.id.iv_game_float, "field 'ivGameFloat'", ImageView.class);
        target.ivGameSetOpen = Utils.findRequiredViewAsType(source, R.id.iv_game_set_open, "field 'ivGameSetOpen'", ImageView.class);
        target.ivGameSetClose = Utils.findRequiredViewAsType(source, R.id.iv_game_set_close, "field 'ivGameSetClose'", ImageView.class);
        target.layoutGameHangUp = Utils.findRequiredViewAsType(source, R.id.layout_game_hang_up, "field 'layoutGameHangUp'", LinearLayout.class);
        target.layoutGameGift = Utils.findRequiredViewAsType(source, R.id.layout_game_gift, "field 'layoutGameGift'", LinearLayout.class);
        target.layoutGameMute = Utils.findRequiredViewAsType(source, R.id.layout_game_mute, "field 'layoutGameMute'", LinearLayout.class);
        target.ivGameMute = Utils.findRequiredViewAsType(source, R.id.iv_game_mute, "field 'ivGameMute'", ImageView.class);
        target.layoutGameHandsfree = Utils.findRequiredViewAsType(source, R.id.layout_game_handsfree, "field 'layoutGameHandsfree'", LinearLayout.class);
        target.ivGameHandsfree = Utils.findRequiredViewAsType(source, R.id.iv_game_handsfree, "field 'ivGameHandsfree'", ImageView.class);
        target.tvGameHandsfree = Utils.findRequiredViewAsType(source, R.id.tv_game_handsfree, "field 'tvGameHandsfree'", TextView.class);
        target.layoutGameReport = Utils.findRequiredViewAsType(source, R.id.layout_game_report, "field 'layoutGameReport'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoCallActivity target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so the binding no longer keeps the activity
        // reachable.
        this.target = null;

        // Every bound field is nulled; activity code that touches these views after unbind must
        // allow for null.
        target.layoutGameBox = null;
        target.tvGameTargetName = null;
        target.ivGameTargetAvatar = null;
        target.tvGameMyName = null;
        target.ivGameMyAvatar = null;
        target.layoutGameMenu = null;
        target.ivGameFloat = null;
        target.ivGameSetOpen = null;
        target.ivGameSetClose = null;
        target.layoutGameHangUp = null;
        target.layoutGameGift = null;
        target.layoutGameMute = null;
        target.ivGameMute = null;
        target.layoutGameHandsfree = null;
        target.ivGameHandsfree = null;
        target.tvGameHandsfree = null;
        target.layoutGameReport = null;
    }
}
