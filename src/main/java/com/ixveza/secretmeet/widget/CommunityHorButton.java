/*
 * Horizontal strip of five selectable tabs, each a container with a top and bottom label, that
 * reports taps as positions 0 to 4. The constructor inflates the layout into this view, loads a
 * default template list, binds views, wires click handlers and then fills labels. That order
 * matters because setData reads both the list and the bound text views. Selection is shown only
 * through the selected state of the ten labels, which setCheck limits to one pair. setClick
 * changes that state from code without notifying the listener, while a tap does both.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.community.SkillTemplateData;
import com.ixveza.secretmeet.utils.CommonUtil;

import java.util.List;

public class  CommunityHorButton extends LinearLayout {

    private LinearLayout mLlNewest;
    private TextView mTvNewestTop;
    private TextView mTvNewestBottom;

    private LinearLayout mLlLove;
    private TextView mTvLoveTop;
    private TextView mTvLoveBottom;

    private LinearLayout mLlGame;
    private TextView mTvGameTop;
    private TextView mTvGameBottom;

    private LinearLayout mLlSleep;
    private TextView mTvSleepTop;
    private TextView mTvSleepBottom;

    private LinearLayout mLlAwake;
    private TextView mTvAwakeTop;
    private TextView mTvAwakeBottom;


    /**
     * Optional; each tap handler checks it for null, so taps still update selection when no
     * listener is set.
     */
    public OnButtonClickListen onButtonClickListen;

    /**
     * Entries at indices 2, 3 and 4 feed the last three tabs, so the list must hold at least five
     * entries or setData throws IndexOutOfBoundsException.
     */
    public List<SkillTemplateData> skillTemplateData;

    public CommunityHorButton(Context context) {
        this(context, null);
    }

    public CommunityHorButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CommunityHorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_community_check_button, this, true);

        // Must run before setData, which reads skillTemplateData.
        initList();
        findView();
        initView();
        setData();
    }


    private void findView() {
        mLlNewest = findViewById(R.id.ll_newest);
        mTvNewestTop = findViewById(R.id.tv_newest_top);
        mTvNewestBottom = findViewById(R.id.tv_newest_bottom);

        mLlLove = findViewById(R.id.ll_love);
        mTvLoveTop = findViewById(R.id.tv_love_top);
        mTvLoveBottom = findViewById(R.id.tv_love_bottom);

        mLlGame = findViewById(R.id.ll_game);
        mTvGameTop = findViewById(R.id.tv_game_top);
        mTvGameBottom = findViewById(R.id.tv_game_bottom);

        mLlSleep = findViewById(R.id.ll_sleep);
        mTvSleepTop = findViewById(R.id.tv_sleep_top);
        mTvSleepBottom = findViewById(R.id.tv_sleep_bottom);

        mLlAwake = findViewById(R.id.ll_awake);
        mTvAwakeTop = findViewById(R.id.tv_awake_top);
        mTvAwakeBottom = findViewById(R.id.tv_awake_bottom);
    }

    private void initView() {
        // Selection is updated before the callback, so the listener already sees the new state;
        // the positions passed here match the cases in setClick.
        mLlNewest.setOnClickListener(v -> {
                    setCheck(mTvNewestTop, mTvNewestBottom);
                    if (onButtonClickListen != null) {
                        onButtonClickListen.onCommunityClick(0);
                    }
                }
        );
        mLlLove.setOnClickListener(v -> {
                    setCheck(mTvLoveTop, mTvLoveBottom);
                    if (onButtonClickListen != null) {
                        onButtonClickListen.onCommunityClick(1);
                    }
                }
        );
        mLlGame.setOnClickListener(v -> {
                    setCheck(mTvGameTop, mTvGameBottom);
                    if (onButtonClickListen != null) {
                        onButtonClickListen.onCommunityClick(2);
                    }
                }
        );
        mLlSleep.setOnClickListener(v -> {
                    setCheck(mTvSleepTop, mTvSleepBottom);
                    if (onButtonClickListen != null) {
                        onButtonClickListen.onCommunityClick(3);
                    }
                }
        );
        mLlAwake.setOnClickListener(v -> {
                    setCheck(mTvAwakeTop, mTvAwakeBottom);
                    if (onButtonClickListen != null) {
                        onButtonClickListen.onCommunityClick(4);
                    }
                }
        );
    }

    /**
     * Selects a tab from code without firing onButtonClickListen. Any position outside 0 to 4, for
     * example -1 or 5, falls to the default and selects the first tab.
     */
    public void setClick(int position) {
        switch (position) {
            case 0:
                setCheck(mTvNewestTop, mTvNewestBottom);
                break;
            case 1:
                setCheck(mTvLoveTop, mTvLoveBottom);
                break;
            case 2:
                setCheck(mTvGameTop, mTvGameBottom);
                break;
            case 3:
                setCheck(mTvSleepTop, mTvSleepBottom);
                break;
            case 4:
                setCheck(mTvAwakeTop, mTvAwakeBottom);
                break;
            default:
                setCheck(mTvNewestTop, mTvNewestBottom);
        }
    }

    /**
     * Clears all ten labels before marking the chosen pair, so at most one tab appears selected
     * even when called repeatedly with the same pair.
     */
    private void setCheck(TextView top, TextView bottom) {
        mTvNewestTop.setSelected(false);
        mTvNewestBottom.setSelected(false);
        mTvLoveTop.setSelected(false);
        mTvLoveBottom.setSelected(false);
        mTvGameTop.setSelected(false);
        mTvGameBottom.setSelected(false);
        mTvSleepTop.setSelected(false);
        mTvSleepBottom.setSelected(false);
        mTvAwakeTop.setSelected(false);
        mTvAwakeBottom.setSelected(false);
        top.setSelected(true);
        bottom.setSelected(true);
    }

    public void setOnButtonClickListen(OnButtonClickListen onButtonClickListen) {
        this.onButtonClickListen = onButtonClickListen;
    }

    public void initList(){
        skillTemplateData = CommonUtil.getDefaultSkillTemplate();
    }

    /**
     * Only the last three tabs take text from the templates; the first two keep whatever text the
     * layout gives them.
     */
    public void setData(){
        mTvGameTop.setText(skillTemplateData.get(2).getTitle());
        mTvGameBottom.setText(skillTemplateData.get(2).getName());

        mTvSleepTop.setText(skillTemplateData.get(3).getTitle());
        mTvSleepBottom.setText(skillTemplateData.get(3).getName());

        mTvAwakeTop.setText(skillTemplateData.get(4).getTitle());
        mTvAwakeBottom.setText(skillTemplateData.get(4).getName());
    }

    /**
     * Replaces the list and redraws the labels at once; a null list or one with fewer than five
     * entries throws here.
     */
    public void setSkillTemplateData(List<SkillTemplateData> skillTemplateData){
        this.skillTemplateData = skillTemplateData;
        setData();
    }

    public interface OnButtonClickListen {
        void onCommunityClick(int position);
    }
}
