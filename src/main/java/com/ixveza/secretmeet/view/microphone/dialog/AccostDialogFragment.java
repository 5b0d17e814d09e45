/*
 * Shows a centred dialog for greeting one user, using the target id, avatar, name and source list
 * position that newInstance packs into the arguments. onViewCreated fills three template lists
 * (text, voice and image) from the application object, preselects stored defaults through
 * getDefaultPosition, and sets the click handlers. Each picker click rebuilds an option array
 * whose first two entries are the do-not-send and random choices. The chosen label, together with
 * voiceIndex or imageIndex, carries the choice to the send button. The send handler turns each
 * non-placeholder choice into content for the presenter's accostOne, and onAccostSuccess posts the
 * list position on EventBus and closes the dialog.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.event.AccostListChangeEvent;
import com.ixveza.secretmeet.presenter.microphone.SummonUserContract;
import com.ixveza.secretmeet.presenter.microphone.SummonUserPresenter;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.my.dialog.SelectListDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 打招呼dialog
 */
public class AccostDialogFragment extends BaseMvpDialogFragment<SummonUserPresenter> implements SummonUserContract.View {

    @BindView(R.id.iv_accost_avatar)
    ImageView ivAccostAvatar;
    @BindView(R.id.tv_accost_name)
    TextView tvAccostName;
    @BindView(R.id.tv_button)
    TextView tvButton;

    /**
     * Text templates: the user's own ones come first, then at most 10 general ones; the text
     * picker shows them from option index 2 onward.
     */
    List<AccostTemplateListBean> accostTemplateListBeans = new ArrayList<>();
    /**
     * Voice templates, indexed by voiceIndex when the send button reads the chosen content.
     */
    List<AccostTemplateListBean> accostVoiceTemplateListBeans = new ArrayList<>();
    /**
     * Image templates, indexed by imageIndex when the send button reads the chosen content.
     */
    List<AccostTemplateListBean> accostImageTemplateListBeans = new ArrayList<>();

    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Rebuilt on every picker click and read back by the matching choose callback, so a callback
     * only works after its click has built the list; heightOptions holds the text options.
     */
    List<String> voiceOptions;
    List<String> imageOptions;
    List<String> heightOptions;

    private HideSuccessListener hideSuccessListener;

    /**
     * Position of the list the dialog was opened from, read from the arguments and sent back in
     * the success event.
     */
    private int listPosition;

    public void setHideSuccessListener(HideSuccessListener hideSuccessListener) {
        this.hideSuccessListener = hideSuccessListener;
    }

    /**
     * 打招呼成功
     */
    @Override
    public void onAccostSuccess() {
        // Posts the position given to newInstance so the list that opened the dialog can react to
        // the greeting.
        EventBus.getDefault().post(new AccostListChangeEvent(listPosition));
        showToast("打招呼已发送~");
        dismiss();
    }

    /**
     * Packs the arguments that onViewCreated reads; position becomes listPosition.
     */
    public static AccostDialogFragment newInstance(String userId, String avatar, String name, int position) {
        Bundle args = new Bundle();
        AccostDialogFragment fragment = new AccostDialogFragment();
        args.putString("userId", userId);
        args.putString("avatar", avatar);
        args.putString("name", name);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_accost, null);
        return rootView;
    }

    @Override
    protected SummonUserPresenter getPresenter() {
        return new SummonUserPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments no views are filled and no click handlers are set, so the dialog stays
        // inert.
        if (getArguments() == null) {
            return;
        }

        String avatar = getArguments().getString("avatar");
        String name = getArguments().getString("name");

        GlideUtils.showImage(ivAccostAvatar, avatar);
        tvAccostName.setText(name);

        String userId = getArguments().getString("userId");

        // 从哪个列表撩人的
        listPosition = getArguments().getInt("position", 0);

        // Send handler: reads the three labels and sends only the choices that are real content.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvText.getText().toString();
                String textContent = null;
                String textEasemobContent = null;

                // The text label holds the chosen content itself, so only the prompt label and the
                // do-not-send label mean no text.
                if (!"选择文字".equals(text) && !"不发送文字".equals(text)) {
                    textContent = text;
                    textEasemobContent = MessageUtil.getTextEasemobContent(textContent);
                }

                String voice = tvVoice.getText().toString();
                String voiceContent = null;
                String voiceEasemobContent = null;

                // The voice label is only a display name, so the content comes from the template
                // at voiceIndex, which the picker or the default preselection sets.
                if (!"选择语音".equals(voice) && !"不发送语音".equals(voice)) {
                    voiceContent = accostVoiceTemplateListBeans.get(voiceIndex).getContent();
                    voiceEasemobContent = MessageUtil.getVoiceEasemobContent(voiceContent);
                }

                String image = tvImage.getText().toString();
                String imageContent = null;
                String imageEasemobContent = null;

                if (!"选择图片".equals(image) && !"不发送图片".equals(image)) {
                    imageContent = accostImageTemplateListBeans.get(imageIndex).getContent();
                    imageEasemobContent = MessageUtil.getImageEasemobContent(imageContent);
                }

                // At least one of the three kinds must be chosen before the request goes out.
                if (textContent == null && voiceContent == null && imageContent == null) {
                    showToast("请选择至少一种搭讪方式");
                    return;
                }

                mPresenter.accostOne(userId, textContent, textEasemobContent, voiceContent, voiceEasemobContent, imageContent, imageEasemobContent);
            }
        });

        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is do-not-send and index 1 is random, so template i sits at option i + 2
                // and the callback subtracts 2. Templates without a remark, or whose remark is the
                // literal string "null", show as the prefix plus their custom id.
                voiceOptions = new ArrayList<>();
                voiceOptions.add("不发送语音");
                voiceOptions.add("随机一条语音");
                for (int i = 0;i < accostVoiceTemplateListBeans.size();i++) {
                    AccostTemplateListBean bean = accostVoiceTemplateListBeans.get(i);
                    if (bean.getRemark() != null && !bean.getRemark().equals("null")) {
                        voiceOptions.add(bean.getRemark());
                    }else {
                        voiceOptions.add("语音" + bean.getAccostCustomId());
                    }
                }

                showVoiceOptionDialogFragment(voiceOptions.toArray(new String[0]), "请选择语音");
            }
        });

        tvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same layout as the voice options: two fixed entries, then one label per image
                // template.
                imageOptions = new ArrayList<>();
                imageOptions.add("不发送图片");
                imageOptions.add("随机一张图片");
                for (int i = 0;i < accostImageTemplateListBeans.size();i++) {
                    AccostTemplateListBean bean = accostImageTemplateListBeans.get(i);
                    if (bean.getRemark() != null && !bean.getRemark().equals("null")) {
                        imageOptions.add(bean.getRemark());
                    }else {
                        imageOptions.add("图片" + bean.getAccostCustomId());
                    }
                }
                showImageOptionDialogFragment(imageOptions.toArray(new String[0]), "请选择图片");
            }
        });

        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text options show each template's full content, and the chosen option's text is
                // later sent exactly as shown.
                heightOptions = new ArrayList<>();
                heightOptions.add("不发送文字");
                heightOptions.add("随机一条文字");
                for (int i = 0;i < accostTemplateListBeans.size();i++) {
                    heightOptions.add(accostTemplateListBeans.get(i).getContent());
                }
                showTextOptionDialogFragment(heightOptions.toArray(new String[0]), "请选择文字");
            }
        });

        // 设置是否默认的
        if (MyApplication.getInstance().getMyTextAccostListBean() != null) {
            // A saved default only changes the label when getDefaultPosition finds it; otherwise
            // the prompt label stays.
            accostTemplateListBeans.addAll(MyApplication.getInstance().getMyTextAccostListBean());
            boolean isTextDefault = SPUtil.getBoolean("isTextDefault");
            if (isTextDefault) {
                String textDefaultId = SPUtil.getString("textDefaultId");
                int position = getDefaultPosition(accostTemplateListBeans, textDefaultId);
                if (position != -1) {
                    tvText.setText(accostTemplateListBeans.get(position).getContent());
                }
            }
        }

        List<AccostTemplateListBean> accostListBean = MyApplication.getInstance().getAccostListBean();
        if (accostListBean != null) {
            // More than 10 general templates are shuffled and cut to the first 10, so 25 become a
            // random 10; 10 or fewer are all added.
            if (accostListBean.size() > 10) {
                Collections.shuffle(accostListBean);
                accostTemplateListBeans.addAll(accostListBean.subList(0, 10));
            }else {
                accostTemplateListBeans.addAll(accostListBean);
            }

        }

        // Default preselection also sets voiceIndex, because the send handler reads the voice
        // content by index, not from the label.
        if (MyApplication.getInstance().getMyVoiceAccostListBean() != null) {
            accostVoiceTemplateListBeans.addAll(MyApplication.getInstance().getMyVoiceAccostListBean());
            boolean isVoiceDefault = SPUtil.getBoolean("isVoiceDefault");
            if (isVoiceDefault) {
                String voiceDefaultId = SPUtil.getString("voiceDefaultId");
                int position = getDefaultPosition(accostVoiceTemplateListBeans, voiceDefaultId);
                if (position != -1) {
                    voiceIndex = position;
                    if (accostVoiceTemplateListBeans.get(position).getRemark() != null && !accostVoiceTemplateListBeans.get(position).getRemark().equals("null")) {
                        tvVoice.setText(accostVoiceTemplateListBeans.get(position).getRemark());
                    }else {
                        tvVoice.setText(String.format("语音%s", accostVoiceTemplateListBeans.get(position).getAccostCustomId()));
                    }
                }
            }
        }

        // Same preselection as for voice, setting imageIndex for the send handler.
        if (MyApplication.getInstance().getMyImageAccostListBean() != null) {
            accostImageTemplateListBeans.addAll(MyApplication.getInstance().getMyImageAccostListBean());
            boolean isImageDefault = SPUtil.getBoolean("isImageDefault");
            if (isImageDefault) {
                String imageDefaultId = SPUtil.getString("imageDefaultId");
                int position = getDefaultPosition(accostImageTemplateListBeans, imageDefaultId);
                if (position != -1) {
                    imageIndex = position;
                    if (accostImageTemplateListBeans.get(position).getRemark() != null && !accostImageTemplateListBeans.get(position).getRemark().equals("null")) {
                        tvImage.setText(accostImageTemplateListBeans.get(position).getRemark());
                    }else {
                        tvImage.setText(String.format("图片%s", accostImageTemplateListBeans.get(position).getAccostCustomId()));
                    }
                }
            }
        }
    }

    /**
     * 返回默认搭讪位置
     */
    public int getDefaultPosition(List<AccostTemplateListBean> accostListBean, String defaultId) {
        // With no stored id, the first template with check status 2 is the default; otherwise it
        // is the first whose custom id matches. Returns -1 when nothing matches or the list is
        // empty, and callers then leave the label unchanged.
        int position = -1;

        if (defaultId == null || defaultId.length() == 0) {
            for (int i = 0;i < accostListBean.size();i++) {
                if (accostListBean.get(i).getCheckStatus() == 2) {
                    position = i;
                    break;
                }
            }
            return position;
        }

        for (int i = 0;i < accostListBean.size();i++) {
            if (accostListBean.get(i).getAccostCustomId().equals(defaultId)) {
                position = i;
                break;
            }
        }

        return position;
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if the fragment has no dialog. The transparent background lets the
        // layout's own background show, centred at a fixed dimen_300 width.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.AnimFade);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_300);
        window.setAttributes(attributes);
    }

    /**
     * 展示文字选项dialog
     * @param num   选项
     * @param title 标题
     */
    private void showTextOptionDialogFragment(String[] num, String title) {
        SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment(num, title);
        selectListDialogFragment.setChooseOptionListener(new SelectListDialogFragment.IChooseOptionListener() {
            @Override
            public void onChooseOption(int index, String text) {
                // Random pick: nextInt(size - 2) + 2 skips the two fixed entries. With 4 templates
                // the size is 6, nextInt(4) gives 0..3 and the pick is option 2..5. The size check
                // keeps the bound positive.
                if ("随机一条文字".equals(text)) {
                    Random random = new Random();
                    if (accostTemplateListBeans.size() > 0) {
                        int randomNum = random.nextInt(heightOptions.size() - 2) + 2;
                        tvText.setText(heightOptions.get(randomNum));
                    }else {
                        tvText.setText("不发送文字");
                    }
                    return;
                }
                tvText.setText(text);
            }
        });
        selectListDialogFragment.show(getChildFragmentManager(), title);
    }

    /**
     * Index into accostVoiceTemplateListBeans of the chosen voice; it is only read when the label
     * is not a placeholder.
     */
    private int voiceIndex;

    /**
     * 显示语音选择
     */
    private void showVoiceOptionDialogFragment(String[] num, String title) {
        SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment(num, title);
        selectListDialogFragment.setChooseOptionListener(new SelectListDialogFragment.IChooseOptionListener() {
            @Override
            public void onChooseOption(int index, String text) {
                if ("随机一条语音".equals(text)) {
                    if (accostVoiceTemplateListBeans.size() > 0) {
                        Random random = new Random();
                        // With 3 voices the options size is 5, randomNum is 2..4 and voiceIndex is
                        // 0..2.
                        int randomNum = random.nextInt(voiceOptions.size() - 2) + 2;
                        voiceIndex = randomNum - 2;
                        tvVoice.setText(voiceOptions.get(randomNum));
                    }else {
                        tvVoice.setText("不发送语音");
                    }
                    return;
                }
                // Do-not-send leaves voiceIndex as it is; the send handler ignores it because of
                // the label.
                if ("不发送语音".equals(text)) {
                    tvVoice.setText(text);
                    return;
                }
                // Option index minus the two fixed entries gives the template index, so option 3
                // is template 1.
                voiceIndex = index - 2;
                tvVoice.setText(text);
            }
        });
        selectListDialogFragment.show(getChildFragmentManager(), title);
    }

    /**
     * Index into accostImageTemplateListBeans of the chosen image, read only for a non-placeholder
     * label.
     */
    private int imageIndex;

    /**
     * 选择图片dialog
     */
    private void showImageOptionDialogFragment(String[] num, String title) {
        SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment(num, title);
        selectListDialogFragment.setChooseOptionListener(new SelectListDialogFragment.IChooseOptionListener() {
            @Override
            public void onChooseOption(int index, String text) {
                if ("随机一张图片".equals(text)) {
                    if (accostImageTemplateListBeans.size() > 0) {
                        Random random = new Random();
                        // Same range as the voice pick: randomNum is 2..size - 1, and imageIndex
                        // is that value minus 2.
                        int randomNum = random.nextInt(imageOptions.size() - 2) + 2;
                        imageIndex = randomNum - 2;
                        tvImage.setText(imageOptions.get(randomNum));
                    }else {
                        tvImage.setText("不发送图片");
                    }
                    return;
                }
                if ("不发送图片".equals(text)) {
                    tvImage.setText(text);
                    return;
                }
                // Option index minus the two fixed entries gives the image template index.
                imageIndex = index - 2;
                tvImage.setText(text);
            }
        });
        selectListDialogFragment.show(getChildFragmentManager(), title);
    }

    /**
     * 成功后回调
     */
    public interface HideSuccessListener {
        void onConfirm();
    }


    /**
     * Only the accost-success callback acts in this dialog; the other contract callbacks do
     * nothing here.
     */
    @Override
    public void setBannerList(List<BannerBean> bannerList) {

    }

    @Override
    public void onList(int pageCount, List<UserInfo> userInfoList) {

    }

    @Override
    public void onAccostGiftSuccess(UserInfo userInfo, GiftTemplateData giftTemplateData) {

    }

    @Override
    public void onChatTypeList(List<ChatTypeBean> chatTypeBeans) {

    }

    @Override
    public void onGetAccostListSuccess() {

    }
}
