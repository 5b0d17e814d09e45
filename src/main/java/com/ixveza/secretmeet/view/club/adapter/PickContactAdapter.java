/*
 * Binds a contact picker sorted by letter, with a header above the first contact of each letter
 * group, badges by sex, an avatar and, when type is 0, a checkbox. Selection state lives in a
 * boolean array that matches the data list by index. setCheckedByPosition toggles an entry and
 * rebinds the row; getCheckedUserIds and getCheckedUserNames walk the array in index order to
 * build joined strings. Contacts already in existMembers show a fixed selected icon instead of a
 * state from the array.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.List;

public class PickContactAdapter extends BaseQuickAdapter<MemberData, BaseViewHolder> {

    /**
     * Same list passed to the base adapter, read by index when building the checked ids and names.
     */
    private List<MemberData> users;

    /**
     * Entry i holds the selection of users.get(i); its size is set once from the list at
     * construction.
     */
    private boolean[] isCheckedArray;

    /**
     * 0 shows the checkbox for picking; any other value hides it.
     */
    private int type = 0;
    private List<MemberData> existMembers;//已经存在的群成员

    public PickContactAdapter(List<MemberData> data) {
        super(R.layout.item_contact_with_checkbox, data);
        isCheckedArray = new boolean[data.size()];
        for (int i = 0; i < data.size(); i++) {
            isCheckedArray[i] = false;
        }
        this.users = data;
    }

    public PickContactAdapter(List<MemberData> data, List<MemberData> existMembers) {
        super(R.layout.item_contact_with_checkbox, data);
        isCheckedArray = new boolean[data.size()];
        for (int i = 0; i < data.size(); i++) {
            isCheckedArray[i] = false;
        }
        this.users = data;
        this.existMembers = existMembers;
    }

    /**
     * Does not allocate the checked array; with a nonzero type, convert hides the checkbox and
     * never reads it.
     */
    public PickContactAdapter(List<MemberData> data, int type) {
        super(R.layout.item_contact_with_checkbox, data);
        this.users = data;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberData item) {

        String header = item.getSortLetters();
        char name = header.charAt(0);

        // Only the first row of each letter group gets the header; e.g. sort letters A, A, B show
        // headers at positions 0 and 2.
        if (helper.getAdapterPosition() == getPositionForSection(name)) {
            helper.setGone(R.id.header, true);
            helper.setText(R.id.header, item.getSortLetters());
        } else {
            helper.setGone(R.id.header, false);
        }
        helper.setText(R.id.name, item.getNickname());
        if (item.getSex() == 1) {
            //男性用户展示高度和队列
            helper.setGone(R.id.layout_user_charm, false);//锁定魅力值不显示
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip),item.getRichLevel()));
        } else {
            //女性用户展示魅力值和队列
            helper.setGone(R.id.layout_user_vip, false);//锁定等级不显示
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(helper.getView(R.id.layout_user_charm),item.getCharmValue()));
        }
        GlideUtils.showImage(helper.getView(R.id.avatar), item.getAvatar());

        //是否为手动新增群成员还是可以选择被删除的
        if (type == 0) {
            helper.setGone(R.id.checkbox, true);
            // Without existing members, every row takes its checked state straight from the array.
            if (existMembers != null) {
                boolean exist = false;
                for (int i = 0; i < existMembers.size(); i++) {
                    // Compares user ids with the existing members and stops at the first match.
                    if (item.getUserId().equals(existMembers.get(i).getUserId())) {
                        exist = true;
                        break;
                    }
                }
                // Existing members get a fixed selected icon instead of a checked state taken from
                // the array.
                if (exist) {
                    ((CheckBox) helper.getView(R.id.checkbox)).setButtonDrawable(R.mipmap.club_icon_main_popup_first_charge_selected);
                } else {
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(isCheckedArray[helper.getAdapterPosition()]);
                }
            } else {
                ((CheckBox) helper.getView(R.id.checkbox)).setChecked(isCheckedArray[helper.getAdapterPosition()]);
            }
        } else {
            helper.setGone(R.id.checkbox, false);
        }
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {

        // Linear scan that returns the first index whose uppercased first sort letter equals
        // section, or -1 when none matches.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = users.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置是否选中
     */
    public void setCheckedByPosition(int position) {
        // Toggles, so calling twice on one position deselects it again; the rebind shows the new
        // state.
        isCheckedArray[position] = !isCheckedArray[position];
        notifyItemChanged(position);
    }

    //复选联系人的id
    public String getCheckedUserIds() {
        // Comma-joined ids in list order, e.g. checked ids 7 and 9 give "7,9"; empty when nothing
        // is checked.
        String userIds = "";
        for (int i = 0; i < isCheckedArray.length; i++) {
            if (isCheckedArray[i]) {
                if (TextUtils.isEmpty(userIds)) {
                    userIds = users.get(i).getUserId();
                } else {
                    userIds = userIds + "," + users.get(i).getUserId();
                }
            }
        }
        return userIds;
    }


    public String getCheckedUserNames() {
        String names = "";
        for (int i = 0; i < isCheckedArray.length; i++) {
            if (isCheckedArray[i]) {
                if (TextUtils.isEmpty(names)) {
                    names = users.get(i).getNickname();
                } else {
                    // The first name has no prefix and each later name is preceded by a full-width
                    // comma and "@", e.g. "Ann，@Bo".
                    names = names + "，@" + users.get(i).getNickname();
                }
            }
        }
        return names;
    }
}
