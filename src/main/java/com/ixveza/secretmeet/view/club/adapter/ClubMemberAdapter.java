/*
 * Feeds an adapter view from a member list it holds by reference. The view asks for the count,
 * then calls getView for each visible position, which fills a row with the avatar and nickname of
 * the member at that position.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.List;

/**
 * The member grid of a group: avatar and nickname of each member.
 */
public class ClubMemberAdapter extends BaseAdapter {
    private final Context context;
    private final List<MemberData> members;

    /**
     * The list is kept as given, not copied, so the view reads the caller's later changes to it.
     */
    public ClubMemberAdapter(Context context, List<MemberData> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public MemberData getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when members are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the item layout, so only a missing one is inflated; both
        // fields are set again below either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_club_member, parent, false);
        }
        MemberData member = members.get(position);
        GlideUtils.showImage((ImageView) convertView.findViewById(R.id.avatar), member.getAvatar());
        ((TextView) convertView.findViewById(R.id.name)).setText(member.getNickname());
        return convertView;
    }
}
