package com.ixveza.secretmeet.contact.model;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.List;

/**
 * A contact list sorted by letter, with the letter shown above the first row of each section.
 * Rows whose letter is not set get no header.
 */
public class SortAdapter extends BaseQuickAdapter<MemberData, BaseViewHolder> {
    private List<MemberData> list;

    /** type 1 lists friends, 2 blocked users; both rows look the same. */
    public SortAdapter(List<MemberData> data, int type) {
        super(R.layout.item_contact_with_checkbox, data);
        this.list = data;
    }

    /** The list the section lookup uses; set it together with the adapter's data. */
    public void refreshData(List<MemberData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberData item) {
        String letters = item.getSortLetters();
        // A header shows only on the first row of its letter. Each bind scans the list once.
        boolean header = letters != null && !letters.isEmpty()
                && helper.getAdapterPosition() == getPositionForSection(letters.charAt(0));
        helper.setGone(R.id.header, header);
        if (header) {
            helper.setText(R.id.header, letters);
        }
        helper.setText(R.id.name, item.getNickname());
        GlideUtils.showImage(helper.getView(R.id.avatar), item.getAvatar());
        // Men show their rich level, women their charm.
        if (item.getSex() == 1) {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, true);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip), item.getRichLevel()));
        } else {
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, true);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm), item.getCharmValue()));
        }
        // Friends and blocked users are not picked.
        helper.setGone(R.id.checkbox, false);
    }

    /**
     * The first row whose letter is section (e.g. 'A'), or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // The first match wins, so the list must be grouped by letter. A later run of the same
        // letter gets no header.
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            // Only the stored letter is upper-cased, not section. A letter asked for or stored in
            // lower case therefore finds no header.
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }
}
