/*
 * Lets the user tick several users in a four-column grid and send each of them one greeting, made
 * of any mix of a text, a voice and an image part, through the presenter. Users arrive in onList
 * after getAccostBoyList requests. The three template lists are filled once in onViewCreated from
 * MyApplication, and any stored default choice is written into the labels. Each label opens a
 * SelectListDialogFragment whose options start with a no-send entry and a random entry, so
 * template i sits at option i+2. The send button reads the text label itself, and voiceIndex or
 * imageIndex for the other parts.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.presenter.microphone.SummonUserContract;
import com.ixveza.secretmeet.presenter.microphone.SummonUserPresenter;
import com.ixveza.secretmeet.utils.ButtonUtils;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.microphone.adapter.QuickChatAdapter;
import com.ixveza.secretmeet.view.my.dialog.SelectListDialogFragment;
import com.ixveza.secretmeet.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Implementing SummonUserContract.View lets the presenter report back through onList and
 * onAccostSuccess; its other callbacks do nothing here.
 */
public class QuickChatDialogFragment extends BaseMvpDialogFragment<SummonUserPresenter> implements SummonUserContract.View {
    private HideSuccessListener mHideSuccessListener;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    private QuickChatAdapter adapter;
    /**
     * Text templates: the user's own templates first, then at most ten from the shared list, in
     * the order onViewCreated adds them.
     */
    List<AccostTemplateListBean> accostTemplateListBeans = new ArrayList<>();
    List<AccostTemplateListBean> accostVoiceTemplateListBeans = new ArrayList<>();
    List<AccostTemplateListBean> accostImageTemplateListBeans = new ArrayList<>();

    /**
     * Rebuilt on each tap of tvText. The random-text pick reads it after the chooser closes, so it
     * always matches the options that were shown.
     */
    List<String> heightOptions;
    List<String> voiceOptions;
    List<String> imageOptions;
    /**
     * Index into accostVoiceTemplateListBeans, starting at 0. It is set by the stored default, by
     * a random pick, or by a chosen option's position minus 2.
     */
    private int voiceIndex;
    private int imageIndex;

    /**
     * Always attaches a Bundle, even an empty one, because onViewCreated skips all setup when
     * there are no arguments.
     */
    public static QuickChatDialogFragment newInstance() {
        Bundle args = new Bundle();
        QuickChatDialogFragment fragment = new QuickChatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setHideSuccessListener(QuickChatDialogFragment.HideSuccessListener hideSuccessListener) {
        this.mHideSuccessListener = hideSuccessListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_quick_chat, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the grid, listeners and templates are never set up.
        if (getArguments() == null) return;

        adapter = new QuickChatAdapter();
        // Four equal columns, with the dimen_12 spacing used both across and down.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.addItemDecoration(
                new GridSpaceItemDecoration(4
                        , (int) getResources().getDimension(R.dimen.dimen_12)
                        , (int) getResources().getDimension(R.dimen.dimen_12)));
        recyclerView.setAdapter(adapter);
        // A tap flips only that user's check flag. Nothing is sent until tvButton is pressed.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's items are UserInfo. A null item ends the tap without a change.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) {
                    return;
                }
                userInfo.setCheck(!userInfo.isCheck());
                // Putting the item back at the same position makes that cell redraw with its new
                // check state.
                adapter.setData(position, userInfo);
            }
        });

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of the checked users with commas, in grid order. For example,
                // checked ids 11 and 42 give "11,42".
                List<UserInfo> data = adapter.getData();
                StringBuilder sb = new StringBuilder();
                for (UserInfo datum : data) {
                    if (datum.isCheck()) {
                        if (sb.length() != 0) {
                            sb.append(",");
                        }
                        sb.append(datum.getUserId());
                    }
                }
                // An empty builder means no user is checked, so nothing is sent.
                if (sb.length() == 0) {
                    showToast("至少选择一个用户");
                    return;
                }
                // 是否有文字
                String textContent = null;
                String textEasemobContent = null;
                // The label's own text is what gets sent, unless it still shows the prompt or the
                // no-send entry.
                String textStr = tvText.getText().toString();
                if (!"选择文字".equals(textStr) && !"不发送文字".equals(textStr)) {
                    textContent = textStr;
                    textEasemobContent = MessageUtil.getTextEasemobContent(textStr);
                }
                // 是否有语音
                String voiceContent = null;
                String voiceEasemobContent = null;
                String voiceStr = tvVoice.getText().toString();
                if (!"选择语音".equals(voiceStr) && !"不发送语音".equals(voiceStr)) {
                    // The label only decides whether a voice is sent. The template itself comes
                    // from voiceIndex, which the chooser and the default keep in step with the
                    // label.
                    voiceContent = accostVoiceTemplateListBeans.get(voiceIndex).getContent();
                    voiceEasemobContent = MessageUtil.getVoiceEasemobContent(voiceContent);
                }
                
                // 是否有图片
                String imageContent = null;
                String imageEasemobContent = null;
                String image = tvImage.getText().toString();
                if (!"选择图片".equals(image) && !"不发送图片".equals(image)) {
                    imageContent = accostImageTemplateListBeans.get(imageIndex).getContent();
                    imageEasemobContent = MessageUtil.getImageEasemobContent(imageContent);
                }
                // 文字、语音、图片必须有其中一种
                if (textContent == null && voiceContent == null && imageContent == null) {
                    showToast("请选择至少一种搭讪方式");
                    return;
                }
                // On success the presenter calls onAccostSuccess, which closes the dialog.
                mPresenter.accostSome(sb.toString(), textContent, textEasemobContent, voiceContent, voiceEasemobContent, imageContent, imageEasemobContent);
            }
        });
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first two entries are fixed, so text template i is option i+2.
                heightOptions = new ArrayList<>();
                heightOptions.add("不发送文字");
                heightOptions.add("随机一条文字");
                for (int i = 0; i < accostTemplateListBeans.size(); i++) {
                    heightOptions.add(accostTemplateListBeans.get(i).getContent());
                }
                showTextOptionDialogFragment(heightOptions.toArray(new String[]{}), "请选择文字");
            }
        });
        tvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageOptions = new ArrayList<>();
                imageOptions.add("不发送图片");
                imageOptions.add("随机一张图片");
                for (int i = 0; i < accostImageTemplateListBeans.size(); i++) {
                    AccostTemplateListBean bean = accostImageTemplateListBeans.get(i);
                    // A remark that is null or the literal string "null" falls back to a label
                    // built from the accost custom id.
                    if(bean.getRemark() == null || bean.getRemark().equals("null")) {
                        imageOptions.add("图片"+bean.getAccostCustomId());
                    } else {
                        imageOptions.add(bean.getRemark());
                    }
                }
                showImageOptionDialogFragment(imageOptions.toArray(new String[]{}), "请选择图片");
            }
        });
        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceOptions = new ArrayList<>();
                voiceOptions.add("不发送语音");
                voiceOptions.add("随机一条语音");
                for (int i = 0; i < accostVoiceTemplateListBeans.size(); i++) {
                    AccostTemplateListBean bean = accostVoiceTemplateListBeans.get(i);
                    if(bean.getRemark() == null || bean.getRemark().equals("null")) {
                        voiceOptions.add("语音"+bean.getAccostCustomId());
                    } else {
                        voiceOptions.add(bean.getRemark());
                    }
                }
                showVoiceOptionDialogFragment(voiceOptions.toArray(new String[]{}), "请选择语音");
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are ignored, so a burst of taps asks for only one new batch.
                if (ButtonUtils.isFastDoubleClick(tvChange.getId()))
                    return;
                mPresenter.getAccostBoyList();
            }
        });
        // Loads the first batch of users. The result lands in onList.
        mPresenter.getAccostBoyList();

        // When defaults are on, the stored text id, or the first template with checkStatus 2 if no
        // id is stored, preselects the text label.
        if (MyApplication.getInstance().getMyTextAccostListBean()!=null){
            accostTemplateListBeans.addAll(MyApplication.getInstance().getMyTextAccostListBean());
            if (SPUtil.getBoolean("isTextDefault")){
                int pos = getDefaultPosition(accostTemplateListBeans,SPUtil.getString("textDefaultId"));
                // With no match (-1) the label keeps its prompt.
                if (pos!=-1)
                tvText.setText(accostTemplateListBeans.get(pos).getContent());
            }
        }
        List<AccostTemplateListBean> accostListBean = MyApplication.getInstance().getAccostListBean();
        if (accostListBean != null){
            // With more than ten shared templates, a shuffle and then the first ten give a random
            // ten. For example, 25 entries add ten random ones, and 7 entries add all seven.
            if (accostListBean.size()>10){
                Collections.shuffle(accostListBean);
                accostTemplateListBeans.addAll(accostListBean.subList(0,10));
            }else{
                accostTemplateListBeans.addAll(accostListBean);
            }
        }

        if (MyApplication.getInstance().getMyVoiceAccostListBean()!=null){
            accostVoiceTemplateListBeans.addAll(MyApplication.getInstance().getMyVoiceAccostListBean());
            if (SPUtil.getBoolean("isVoiceDefault")){
                int pos = getDefaultPosition(accostVoiceTemplateListBeans,SPUtil.getString("voiceDefaultId"));
                if (pos!=-1){
                    // Setting voiceIndex here lets a send use the default even if the chooser was
                    // never opened.
                    voiceIndex = pos;
                    if (accostVoiceTemplateListBeans.get(pos).getRemark()==null || accostVoiceTemplateListBeans.get(pos).getRemark().equals("null")){
                        tvVoice.setText(String.format("语音%s", accostVoiceTemplateListBeans.get(pos).getAccostCustomId()));
                    }else{
                        tvVoice.setText(accostVoiceTemplateListBeans.get(pos).getRemark());
                    }
                }
            }
        }

        if (MyApplication.getInstance().getMyImageAccostListBean()!=null){
            accostImageTemplateListBeans.addAll(MyApplication.getInstance().getMyImageAccostListBean());
            if (SPUtil.getBoolean("isImageDefault")){
                int pos = getDefaultPosition(accostImageTemplateListBeans,SPUtil.getString("imageDefaultId"));
                if (pos!=-1){
                    imageIndex = pos;
                    if (accostImageTemplateListBeans.get(pos).getRemark()==null || accostImageTemplateListBeans.get(pos).getRemark().equals("null")){
                        tvImage.setText(String.format("图片%s", accostImageTemplateListBeans.get(pos).getAccostCustomId()));
                    }else{
                        tvImage.setText(accostImageTemplateListBeans.get(pos).getRemark());
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the default template, or -1. With an empty or null id it picks the
     * first bean whose checkStatus is 2. Otherwise it picks the first bean whose accostCustomId
     * equals id. For example, id "7" over ids 3, 7, 9 returns 1.
     */
    public int getDefaultPosition(List<AccostTemplateListBean> beans,String id){
        int pos = -1;
        if (id==null || id.length()==0){
            for (int i = 0; i < beans.size(); i++) {
                AccostTemplateListBean bean = beans.get(i);
                if (bean.getCheckStatus()==2){
                    pos = i;
                    break;
                }
            }
        }else{
            for (int i = 0; i < beans.size(); i++) {
                AccostTemplateListBean bean = beans.get(i);
                if (bean.getAccostCustomId().equals(id)){
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Throws if the fragment has no dialog, which would happen before the window is styled.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.AnimFade);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // A fixed dimen_300 width, centered over a transparent background.
        params.width = (int) getResources().getDimension(R.dimen.dimen_300);
        window.setAttributes(params);
    }

    private void showTextOptionDialogFragment(String[] items, String title) {
        SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment(items, title);
        selectListDialogFragment.setChooseOptionListener(new SelectListDialogFragment.IChooseOptionListener() {
            @Override
            public void onChooseOption(int position, String option) {
                // Picks from option index 2 up to the last option, which skips the two fixed
                // entries. For example, 3 templates give 5 options, nextInt(3)+2 gives 2 to 4.
                if ("随机一条文字".equals(option)) {
                    Random random = new Random();
                    if (accostTemplateListBeans.size() > 0) {
                        int r1 = random.nextInt(heightOptions.size()-2)+2;
                        tvText.setText(heightOptions.get(r1));
                    } else {
                        tvText.setText("不发送文字");
                    }
                } else {
                    tvText.setText(option);
                }

            }
        });
        selectListDialogFragment.show(getChildFragmentManager(), title);
    }

    private void showVoiceOptionDialogFragment(String[] items, String title) {
        SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment(items, title);
        selectListDialogFragment.setChooseOptionListener(new SelectListDialogFragment.IChooseOptionListener() {
            @Override
            public void onChooseOption(int position, String option) {
                if ("随机一条语音".equals(option)) {
                    if (accostVoiceTemplateListBeans.size() > 0) {
                        Random random = new Random();
                        int r1 = random.nextInt(voiceOptions.size() - 2) + 2;
                        // Subtracting the two fixed entries maps the option back to its template
                        // index.
                        voiceIndex=r1-2;
                        tvVoice.setText(voiceOptions.get(r1));
                    } else {
                        tvVoice.setText("不发送语音");
                    }
                } else if (("不发送语音").equals(option)) {
                    tvVoice.setText(option);
                } else {
                    // Any other option is a template, at position minus the two fixed entries.
                    voiceIndex = position - 2;
                    tvVoice.setText(option);
                }
            }
        });
        selectListDialogFragment.show(getChildFragmentManager(), title);
    }

    private void showImageOptionDialogFragment(String[] items, String title) {
        SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment(items, title);
        selectListDialogFragment.setChooseOptionListener(new SelectListDialogFragment.IChooseOptionListener() {
            @Override
            public void onChooseOption(int position, String option) {
                if ("随机一张图片".equals(option)) {
                    if (accostImageTemplateListBeans.size() > 0) {
                        Random random = new Random();
                        int r1 = random.nextInt(imageOptions.size() - 2) + 2;
                        // Same mapping as for voice: option r1 is image template r1-2.
                        imageIndex=r1-2;
                        tvImage.setText(imageOptions.get(r1));
                    } else {
                        tvImage.setText("不发送图片");
                    }
                } else if (("不发送图片").equals(option)) {
                    tvImage.setText(option);
                } else {
                    // Any other option is a template, at position minus the two fixed entries.
                    imageIndex = position -2;
                    tvImage.setText(option);
                }
            }
        });
        selectListDialogFragment.show(getChildFragmentManager(), title);
    }


    @Override
    protected SummonUserPresenter getPresenter() {
        return new SummonUserPresenter();
    }

    @Override
    public void setBannerList(List<BannerBean> bannerList) {

    }

    @Override
    public void onList(int page, List<UserInfo> mBeans) {
        // An empty batch is ignored, so the users already shown stay in the grid. The page number
        // is not used.
        if (mBeans.isEmpty()) {
            return;
        }
        // Replaces the whole grid, so any ticks on earlier users are dropped.
        adapter.setNewData(mBeans);
    }

    @Override
    public void onGetAccostListSuccess() {

    }

    @Override
    public void onChatTypeList(List<ChatTypeBean> mBeans) {

    }

    @Override
    public void onAccostSuccess() {
        // Confirms the greeting was sent, then closes the dialog.
        showToast("打招呼已发送~");
        dismiss();
    }

    @Override
    public void onAccostGiftSuccess(UserInfo userInfo, GiftTemplateData giftTemplateData) {

    }

    /**
     * Callback type stored through setHideSuccessListener.
     */
    public interface HideSuccessListener {

        void onConfirm();
    }
}
