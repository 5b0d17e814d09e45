/*
 * Runs the edit-profile screen. initData asks the presenter for the user's info, onLoadUserInfo
 * fills the rows, and a click on a row opens a text, list, tag or city dialog whose result goes to
 * a presenter update method. The presenter answers through the View callbacks, which refresh the
 * row and post a MainUserEvent on EventBus; city and tag results are also written into the cached
 * UserData held by MyApplication. A voice intro plays from its row through one reused MediaPlayer,
 * a Handler for delayed restarts and an AudioSensorBinder, and onDestroy tears all of these down.
 * The EventBus registration made in initView is undone in onDestroy, so a CertificationEvent
 * reaches the card row only while the screen is alive.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.community.SkillStatus;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.CertificationData;
import com.ixveza.secretmeet.entiy.my.CityBean;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.event.CertificationEvent;
import com.ixveza.secretmeet.event.MainUserEvent;
import com.ixveza.secretmeet.presenter.my.EditPersonalInfoContract;
import com.ixveza.secretmeet.presenter.my.EditPersonalInfoPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.my.dialog.BdsmDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.EditChooseDateDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.EditTextInfoDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.FunTagDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.SelectListDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditPersonalInfoActivity extends BaseMvpActivity<EditPersonalInfoContract.Presenter> implements EditPersonalInfoContract.View, View.OnClickListener, EditChooseDateDialogFragment.IChooseDateListener {

    private static final String TAG = "EditPersonalInfo";
    /**
     * Only matched in onActivityResult: a RESULT_OK reply that carries an Intent takes its
     * "voiceUrl" extra and shows that recording in state 2 of setVoiceData.
     */
    private static final int REQUEST_CODE_CHANGE_VOICE = 120;
    /**
     * Passed to startActivityForResult for the avatar editor. A RESULT_OK reply with a non-null
     * Intent only shows a review toast; the avatar image on this screen is not changed.
     */
    private static final int REQUEST_CODE_EDIT_AVATAR = 103;


    @BindView(R.id.ll_bwh)
    LinearLayout llBwh;
    /**
     * This row, the next one and layoutFriendTitle are hidden together when
     * CommonUtil.isCheckVersion returns true in onLoadUserInfo.
     */
    @BindView(R.id.layout_label)
    LinearLayout layoutLabel;
    @BindView(R.id.layout_bdsm)
    LinearLayout layoutBdsm;
    @BindView(R.id.layout_friend_title)
    FrameLayout layoutFriendTitle;

    @Override
    protected EditPersonalInfoContract.Presenter getPresenter() {
        return new EditPersonalInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the isRegistered check and unregister in onDestroy; without this
        // registration the @Subscribe onEvent handler never receives a CertificationEvent.
        EventBus.getDefault().register(this);
        new TitleBar(this).setTitle("编辑资料");
    }

    @Override
    protected void initData() {
        // The reply arrives later in onLoadUserInfo. The card row below does not wait for it: its
        // visibility comes from the cached sex code, where 1 hides the row and any other value
        // shows it.
        mPresenter.loadUserInfo();
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            llCard.setVisibility(View.GONE);
        } else {
            llCard.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_personal_status)
    TextView tvPersonalStatus;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_height_info)
    TextView tvHeightInfo;
    @BindView(R.id.tv_weight_info)
    TextView tvWeightInfo;
    @BindView(R.id.tv_bwh_info)
    TextView tvBwhInfo;
    @BindView(R.id.tv_profession_info)
    TextView tvProfessionInfo;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_bdsm)
    TextView tvBdsm;
    @BindView(R.id.tv_user_location)
    TextView tvUserLocation;
    @BindView(R.id.tv_edit_info_voice_status)
    TextView tvEditInfoVoiceStatus;
    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.layout_edit_info_voice_data)
    LinearLayout layoutEditInfoVoiceData;
    @BindView(R.id.layout_edit_info_voice_no)
    FrameLayout layoutEditInfoVoiceNo;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.ll_card)
    LinearLayout llCard;


    /**
     * ButterKnife routes every listed id here, and the switch on the view id picks the dialog or
     * screen to open; the ll_user_location case does nothing.
     */
    @OnClick({R.id.ll_user_avatar, R.id.ll_nick_name, R.id.ll_personal_status, R.id.ll_user_age, R.id.ll_height, R.id.ll_weight, R.id.ll_bwh, R.id.ll_profession, R.id.ll_user_location, R.id.layout_voice, R.id.layout_edit_info_voice_no, R.id.layout_label, R.id.layout_bdsm, R.id.ll_card})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_avatar:
                Intent editAvatar = new Intent();
                editAvatar.putExtra("avatarUrl", avatarUrl);
                editAvatar.setClass(EditPersonalInfoActivity.this, EditAvatarActivity.class);
                startActivityForResult(editAvatar, REQUEST_CODE_EDIT_AVATAR);
                break;

            case R.id.ll_nick_name:
                // The row's current text seeds the dialog, and the number is the maximum length: 8
                // for the nickname, 15 for the sign and 10 for the measurements.
                showEditTextDialog(tvNickName, "修改昵称", 8, "请勿涉及广告营销等信息");
                break;
            case R.id.ll_personal_status:
                showEditTextDialog(tvPersonalStatus, "个性签名", 15, "请勿发布违规信息");
                break;
            case R.id.ll_user_age:
                List<String> ageData = new ArrayList<>();
                // Builds 43 choices from "18" to "60"; the chosen string goes to updateAge
                // unchanged.
                for (int i = 18; i <= 60; i++) {
                    ageData.add(String.valueOf(i));
                }
                showOptionDialogFragment(tvUserAge, ageData.toArray(new String[0]), "年龄");
                break;
            case R.id.ll_height:
                List<String> heightData = new ArrayList<>();
                // Builds 71 choices from "140cm" to "210cm"; the unit is part of the string sent
                // to updateHeight, for example "170cm".
                for (int i = 140; i <= 210; i++) {
                    heightData.add(i + "cm");
                }
                showOptionDialogFragment(tvHeightInfo, heightData.toArray(new String[0]), "身高");
                break;
            case R.id.ll_weight:
                List<String> weightData = new ArrayList<>();
                // Builds 61 choices from "40kg" to "100kg"; as with height, the suffix goes with
                // the value to updateWeight.
                for (int i = 40; i <= 100; i++) {
                    weightData.add(i + "kg");
                }
                showOptionDialogFragment(tvWeightInfo, weightData.toArray(new String[0]), "体重");

                break;
            case R.id.ll_bwh:
                showEditTextDialog(tvBwhInfo, "填写三围", 10, "例如：90-60-80（胸围-腰围-臀围）");
                break;
            case R.id.ll_profession:
                String[] professionList = {"IT互联网", "金融", "服务业", "房产建筑", "文化传媒", "医疗生物", "教育培训", "个体户", "学生", "其他"};
                showOptionDialogFragment(tvProfessionInfo, professionList, "职业");
                break;
            case R.id.ll_card:
                Intent intent = new Intent(this, CertificationCardActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_user_location:
                break;

            case R.id.layout_voice:
                // There is nothing to play until onLoadUserInfo or a voice result has set
                // voiceUrl. Otherwise the row toggles: a running player is stopped, and an idle or
                // missing one starts playback.
                if (voiceUrl == null) return;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    playVoice(voiceUrl, ivVoice);
                }

                break;
            case R.id.layout_edit_info_voice_no:
                // Recording is offered only when the cached isVoiceOpen is 0. A skill check with
                // status 2 stops it with the "审核中" toast before VoiceRecordActivity is opened.
                if (MyApplication.getInstance().getUserData().getIsVoiceOpen() == 0) {
                    SkillStatus skillCheck = MyApplication.getInstance().getAllUserData().getSkillCheck();
                    if (skillCheck != null && skillCheck.getSkillCheckStatus() == 2) {
                        showToast("审核中");
                        return;
                    }
                    VoiceRecordActivity.enterVoiceRecordActivity(this, 1);
                }
                break;
            case R.id.layout_label:
                FunTagDialogFragment funTagDialogFragment = FunTagDialogFragment.newInstance();
                funTagDialogFragment.setTagChooseInterface(new FunTagDialogFragment.TagChooseInterface() {
                    @Override
                    public void onTagChoose(String labelInfo) {
                        // The chosen string goes straight to updateTag. The label and bdsm dialogs
                        // share this call, and the reply comes back through updateTagSuccess.
                        mPresenter.updateTag(labelInfo);
                    }
                });
                funTagDialogFragment.show(getSupportFragmentManager(), "FunTagDialogFragment");
                break;

            case R.id.layout_bdsm:
                BdsmDialogFragment tagDialogFragment = BdsmDialogFragment.newInstance();
                tagDialogFragment.setBdsmChooseInterface(new BdsmDialogFragment.BdsmChooseInterface() {
                    @Override
                    public void onBdsmChoose(String bdsmTag) {
                        mPresenter.updateTag(bdsmTag);

                    }
                });
                tagDialogFragment.show(getSupportFragmentManager(), "BdsmDialogFragment");
                break;
        }
    }

    /**
     * Shows the dialog and then attaches its callback. Empty input is rejected with a toast and
     * sends no request. Otherwise the id of the target TextView picks the presenter method. The
     * row's text is not changed here: the success callbacks set it, or only show a toast for the
     * nickname and the sign.
     */
    private void showEditTextDialog(final TextView textView, String title, int maxLength, String remind) {

        EditTextInfoDialogFragment dialog = EditTextInfoDialogFragment.newInstance(textView.getText().toString(), title, maxLength, remind);
        dialog.show(getSupportFragmentManager());
        dialog.setEditTextChangeCallBack(editTextInfo -> {
            if (TextUtils.isEmpty(editTextInfo)) {
                showToast("内容不能为空");
                return;
            }
            switch (textView.getId()) {
                case R.id.tv_nick_name:
                    mPresenter.updateNickName(editTextInfo);
                    break;
                case R.id.tv_personal_status:
                    mPresenter.updateSign(editTextInfo);
                    break;
                case R.id.tv_bwh_info:
                    mPresenter.updateMeasurement(editTextInfo);
                    break;
                case R.id.tv_profession_info:
                    mPresenter.updateProfession(editTextInfo);
                    break;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_EDIT_AVATAR:
                if (resultCode == RESULT_OK) {
                    // A successful avatar edit that returns no Intent ends here silently, without
                    // the toast.
                    if (data == null) return;
                    showToast("头像已提交审核，请等待通过");
                }
                break;
            case REQUEST_CODE_CHANGE_VOICE:
                if (resultCode == RESULT_OK) {
                    if (data == null) return;
                    // Stored so that the voice row plays the new recording. State 2 shows it with
                    // a close button and sets no review text.
                    voiceUrl = data.getStringExtra("voiceUrl");
                    setVoiceData(voiceUrl, 2);
                }
                break;
        }
    }

    /**
     * Switches the voice area by state code. State 0 and any unknown code show the empty
     * placeholder. State 1 shows the recording with review text and no close button. State 2 shows
     * it with a close button. State 3 shows rejection text and a close button. For states 1 to 3
     * the duration comes from the URL's "duration" query parameter, so "...?duration=12" is shown
     * as 12''.
     */
    public void setVoiceData(String voiceUrl, int state) {

        switch (state) {
            case 0:
            default:
                layoutEditInfoVoiceNo.setVisibility(View.VISIBLE);
                layoutEditInfoVoiceData.setVisibility(View.GONE);
                break;
            case 1:
                String duration = Uri.parse(voiceUrl).getQueryParameter("duration");
                tvDuration.setText(String.format("%s\'\'", duration));
                layoutEditInfoVoiceNo.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.VISIBLE);
                layoutEditInfoVoiceData.setVisibility(View.VISIBLE);
                tvEditInfoVoiceStatus.setText("审核中");
                tvEditInfoVoiceStatus.setVisibility(View.VISIBLE);
                ivCloseVoice.setVisibility(View.GONE);
                break;
            case 2:
                String duration1 = Uri.parse(voiceUrl).getQueryParameter("duration");
                tvDuration.setText(String.format("%s\'\'", duration1));
                layoutEditInfoVoiceNo.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.VISIBLE);
                layoutEditInfoVoiceData.setVisibility(View.VISIBLE);
                // The close button only swaps the layout back to the placeholder on screen: it
                // makes no presenter call and keeps voiceUrl. State 2 also leaves
                // tvEditInfoVoiceStatus as it was.
                ivCloseVoice.setVisibility(View.VISIBLE);
                ivCloseVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutEditInfoVoiceNo.setVisibility(View.VISIBLE);
                        layoutEditInfoVoiceData.setVisibility(View.GONE);
                    }
                });
                break;
            case 3:
                String duration2 = Uri.parse(voiceUrl).getQueryParameter("duration");
                tvDuration.setText(String.format("%s\'\'", duration2));
                layoutEditInfoVoiceNo.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.VISIBLE);
                layoutEditInfoVoiceData.setVisibility(View.VISIBLE);
                tvEditInfoVoiceStatus.setText("审核未通过，重新认证");
                tvEditInfoVoiceStatus.setVisibility(View.VISIBLE);
                ivCloseVoice.setVisibility(View.VISIBLE);
                ivCloseVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutEditInfoVoiceNo.setVisibility(View.VISIBLE);
                        layoutEditInfoVoiceData.setVisibility(View.GONE);
                    }
                });
                break;

        }
    }

    /**
     * Appends "、" after every item, then deletes the last character to drop the trailing
     * separator. For example ["a","b"] gives "a、b", and an empty list gives "".
     */
    private String getSelectItems(java.util.List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s);
            builder.append("、");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Joins an array in the same way as getSelectItems, so {"a","b"} gives "a、b".
     */
    private String getStringItems(String[] list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s);
            builder.append("、");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * The flag puts a comma only between items, so ["a","b","c"] gives "a,b,c". A null list
     * returns null and an empty list returns "".
     */
    private String listToString(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * Shows a list dialog whose fragment tag is the title. Only the chosen string reaches the
     * presenter; position is ignored, and the success callbacks update the row.
     */
    private void showOptionDialogFragment(final TextView textView, String[] optionList, String title) {
        SelectListDialogFragment fragment = new SelectListDialogFragment(optionList, title);
        fragment.setChooseOptionListener((position, info) -> {
            switch (textView.getId()) {
                case R.id.tv_user_age:
                    mPresenter.updateAge(info);
                    break;
                case R.id.tv_height_info:
                    mPresenter.updateHeight(info);
                    break;
                case R.id.tv_weight_info:
                    mPresenter.updateWeight(info);
                    break;
                case R.id.tv_profession_info:
                    mPresenter.updateProfession(info);
                    break;
            }
        });
        fragment.show(getSupportFragmentManager(), title);
    }


    /**
     * Turns the birth date from EditChooseDateDialogFragment into whole years. A negative age is
     * dropped without a request; the year arithmetic gives one for a date later than today.
     */
    @Override
    public void onDateChange(Date date) {
        int age = getAge(date);
        if (age < 0) {
            return;
        }
        mPresenter.updateAge(String.valueOf(age));
    }

    /**
     * Subtracts the birth year from the current year, then takes off one year if this year's
     * birthday has not yet come. Example: born in month 5 on day 20, today is month 5 day 10,
     * years 30 apart, result 29; on day 20 itself the result stays 30. Only the order of the
     * zero-based Calendar.MONTH values matters.
     */
    public static int getAge(Date birthTime) {
        // 取出系统当前时间的年、月、日部分
        Calendar cal = Calendar.getInstance();
        // 当前时间在出生时间之前，肯定有问题
        if (cal.before(birthTime)) {
            return -1;
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);

        // 将日期设置为出生日期
        cal.setTime(birthTime);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);
        // 计算整岁数
        int age = yearNow - yearBirth;
        // An earlier current month always decrements the age. The same month decrements it only
        // when the birth day has not been reached. A later month keeps the plain year difference.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    private String avatarUrl;
    private UserInfo userInfo;

    /**
     * Fills the rows from the server reply. setText skips blank values, so those rows keep their
     * layout default. avatarUrl is kept for the avatar editor and userInfo for the rest of the
     * screen.
     */
    @Override
    public void onLoadUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        avatarUrl = userInfo.getAvatar();
        GlideUtils.showImage(ivUserAvatar, avatarUrl);
        setText(tvNickName, userInfo.getNickname());
        setText(tvPersonalStatus, userInfo.getSign());
        setText(tvUserAge, String.valueOf(userInfo.getAge()));
        setText(tvHeightInfo, userInfo.getHeight());
        setText(tvWeightInfo, userInfo.getWeight());
        setText(tvProfessionInfo, userInfo.getProfession());
        // Both a null address and the literal string "null" are shown as "保密".
        setText(tvUserLocation, userInfo.getIpAddress() == null || userInfo.getIpAddress().equals("null") ? "保密" : userInfo.getIpAddress());
        setTags(userInfo.getTag());
        UserData userData = MyApplication.getInstance().getAllUserData();
        // The voice state comes from the cached skill check, not from userInfo. With no skill
        // check the empty placeholder is shown.
        SkillStatus skillStatus = userData.getSkillCheck();
        if (skillStatus != null) {
            voiceUrl = skillStatus.getVideoUrl();
            setVoiceData(skillStatus.getVideoUrl(), skillStatus.getSkillCheckStatus());
        } else {
            setVoiceData(null, 0);
        }

        CertificationData cardData = userData.getCertification();
        // The row counts as certified only when the cached certification has a non-empty cardNo.
        if (cardData != null && cardData.getCardNo() != null && cardData.getCardNo().length() > 0) {
            tvCard.setText("已认证");
            tvCard.setTextColor(getResources().getColor(R.color.text_262626_eighty_color));
        } else {
            tvCard.setText("未认证");
            tvCard.setTextColor(getResources().getColor(R.color.ch_rank_tab_select_color));
        }

        CommonUtil.getChannelName();

        // When this returns true, the label, bdsm and friend-title sections are hidden.
        if (CommonUtil.isCheckVersion(this)) {
            layoutLabel.setVisibility(View.GONE);
            layoutBdsm.setVisibility(View.GONE);
            layoutFriendTitle.setVisibility(View.GONE);
        }

    }

    /**
     * Delivered through EventBus while the screen is registered. It marks the card row certified
     * using text_262626_color, while onLoadUserInfo uses the eighty variant for the same state.
     */
    @Subscribe
    public void onEvent(CertificationEvent event) {
        tvCard.setText("已认证");
        tvCard.setTextColor(getResources().getColor(R.color.text_262626_color));
    }


    /**
     * The nickname and sign success callbacks only show a toast, so the row keeps its old text.
     */
    @Override
    public void updateNickNameSuccess(String nickName) {
        showToast("昵称已提交审核，请等待通过");
    }

    @Override
    public void updateSignSuccess(String sign) {
        showToast("签名已提交审核，请等待通过");
    }

    @Override
    public void updateAgeSuccess(String age) {
        setText(tvUserAge, age);
        // The age event carries the value with code 4. The height, weight, measurement and
        // profession callbacks post an empty MainUserEvent instead.
        EventBus.getDefault().post(new MainUserEvent(age, 4));
    }

    @Override
    public void updateHeightSuccess(String height) {
        setText(tvHeightInfo, height);
        EventBus.getDefault().post(new MainUserEvent());
    }

    @Override
    public void updateWeightSuccess(String weight) {
        setText(tvWeightInfo, weight);
        EventBus.getDefault().post(new MainUserEvent());
    }

    @Override
    public void updateMeasurementSuccess(String measurement) {
        setText(tvBwhInfo, measurement);
        EventBus.getDefault().post(new MainUserEvent());
    }

    @Override
    public void updateProfessionSuccess(String profession) {
        setText(tvProfessionInfo, profession);
        EventBus.getDefault().post(new MainUserEvent());
    }

    @Override
    public void updateCityCodeSuccess(String cityName) {
        setText(tvUserLocation, cityName);
        // The cached UserData is updated and saved so that code reading MyApplication sees the new
        // city. The event then carries it with code 5.
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setCityName(cityName);
        MyApplication.getInstance().saveUserData(userData);
        EventBus.getDefault().post(new MainUserEvent(cityName, 5));
    }

    @Override
    public void loadCitiesBack(List<CityBean> cityBeanList) {
        // Each province is added to options1Items at the same index as its city list in
        // options2Items. The picker's index pair depends on this alignment.
        for (int i = 0; i < cityBeanList.size(); i++) {//遍历省份
            options1Items.add(cityBeanList.get(i));//省份的对象，里面有城市集合

            if (cityBeanList.get(i).getCityList().size() > 0) {
                ArrayList<CityBean.CityListBean> cityList = new ArrayList<>(cityBeanList.get(i).getCityList());
                options2Items.add(cityList);
            } else {
                // 没有下级城市时，用省份自身作为唯一的二级选项
                ArrayList<CityBean.CityListBean> cityList = new ArrayList<>();
                // Uses the province itself as its only city, so options2Items.get(options1).get(0)
                // exists when the province is picked. The last two fields are "0".
                cityList.add(new CityBean.CityListBean(cityBeanList.get(i).getCityCode(), cityBeanList.get(i).getCityName(), "0", "0"));
                options2Items.add(cityList);
            }
        }
        // The picker is built again and shown each time a city list arrives.
        initOptionPicker();
    }

    @Override
    public void updateTagSuccess(String tag) {
        // Persists the tag in the same way as the city, then renders it with setTags and posts it
        // with code 10.
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setTag(tag);
        MyApplication.getInstance().saveUserData(userData);
        setTags(tag);
        EventBus.getDefault().post(new MainUserEvent(tag, 10));
    }


    /**
     * Empty text, "null" and "0" count as missing, and the view keeps its previous text; an age of
     * 0, for example, never replaces what is shown.
     */
    private void setText(TextView textView, String data) {
        if (TextUtils.isEmpty(data)) return;
        if (data.equals("null")) return;
        if (data.equals("0")) return;
        textView.setText(data);
    }


    //================================城市选择器相关变量==========================

    private ArrayList<CityBean> options1Items = new ArrayList<>();
    /**
     * Holds the second level for each province, at the same index as its province in
     * options1Items.
     */
    private ArrayList<ArrayList<CityBean.CityListBean>> options2Items = new ArrayList<>();


    /**
     * Assigned again on every call to initOptionPicker.
     */
    private OptionsPickerView pvOptions;


    /**
     * Builds a two-level picker over options1Items and options2Items, starting at selection (0,0).
     * On confirm it sends the city name and code of the chosen second-level entry to
     * updateCityCode.
     */
    private void initOptionPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Looks up options2Items[options1][option2]; the level-three index options3 is not
            // used.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mPresenter.updateCityCode(options2Items.get(options1).get(option2).getCityName(),
                        options2Items.get(options1).get(option2).getCityCode());
            }
        })
                .setTitleText("城市选择")
                .setTitleSize(14)
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.black_transparency_sixty_color))
                .setSelectOptions(0, 0)
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.text_262626_color))
                .setCancelColor(getResources().getColor(R.color.text_262626_color))
                .setSubmitColor(getResources().getColor(R.color.text_262626_color))
                .setTextColorCenter(getResources().getColor(R.color.text_262626_color))
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0x99000000) 			//设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();


        // Only the two lists are given, and setLabels("", "", "") adds no unit text to any column.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();

    }

    @Override
    protected void onDestroy() {
        // The pending delayed restart is removed first, so it cannot call reset on a player
        // released below.
        voiceHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels a running animation and also resets and drops the sensor binder before the
        // player is released.
        stopVoicePlayAnimation();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();

    }


    /**
     * tips is JSON for TagBean. Null or "null" sets both hints. myTag and likeTag are joined with
     * "、", so "A" and "B" give "A、B", and a part equal to "null" is skipped. bdsmTag alone fills
     * the second row.
     */
    private void setTags(String tips) {
        if (tips == null || "null".equals(tips)) {
            tvLabel.setHint("未填写");
            tvBdsm.setHint("未填写");
            return;
        }
        TagBean tagBean = new Gson().fromJson(tips, TagBean.class);
        String myTag = tagBean.getMyTag();
        String likeTag = tagBean.getLikeTag();
        String bdsmTag = tagBean.getBdsmTag();
        if ("null".equals(myTag)) {
            myTag = "";

        }
        if (!"null".equals(likeTag)) {
            if (myTag.length() != 0) {
                myTag = myTag + "、";
            }
            myTag += likeTag;
        }
        if (myTag.length() == 0) {
            tvLabel.setHint("未填写");
        } else {
            tvLabel.setText(myTag);
        }

        if (!"null".equals(bdsmTag)) {
            tvBdsm.setText(bdsmTag);
        } else {
            tvBdsm.setHint("未填写");
        }


    }


    /**
     * voice
     */
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    /**
     * Shown by setVoiceData states 2 and 3, with a click handler that goes back to the
     * placeholder.
     */
    @BindView(R.id.iv_close_voice)
    ImageView ivCloseVoice;


    /**
     * URL of the recording, set from the skill check in onLoadUserInfo or from the voice result.
     * While it is null, the voice row ignores clicks.
     */
    private String voiceUrl;

    private MediaPlayer mediaPlayer;
    /**
     * Created with the activity, so it posts to the main thread's looper. It only carries the 500
     * ms delayed restart in playVoice.
     */
    private final Handler voiceHandler = new Handler();
    /**
     * A new one is made on each playVoice call and dropped in stopVoicePlayAnimation.
     */
    private AudioSensorBinder audioSensorBinder;

    /**
     * Clears any pending restart, then turns the URL into a Uri through HttpProxyCacheUtil's audio
     * proxy. A missing player is created and started. A playing one is stopped, and after 500 ms
     * it is reset and started again. An idle one is reset and started at once.
     */
    private void playVoice(String voiceUrl, LottieAnimationView voiceAnimation) {
        voiceHandler.removeCallbacksAndMessages(null);
        Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voiceUrl));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, voiceAnimation);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayAnimation();
            voiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    startVoice(uri, voiceAnimation);
                }
            }, 500);
        } else {
            // reset returns the player to the idle state, where MediaPlayer allows setDataSource;
            // without it a second play would throw inside startVoice and the error would be
            // swallowed there.
            mediaPlayer.reset();
            startVoice(uri, voiceAnimation);
        }

        // Replaces any earlier binder with one bound to the current player. It is created after
        // startVoice, so the setVoiceMode call there only sees a binder from an earlier play.
        audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);

    }

    /**
     * Sets the sensor voice mode if a binder exists, sets the data source and prepares the player
     * asynchronously. Playback and the animation start in onPrepared, and on completion the
     * animation and binder are stopped. Any exception is printed and swallowed, leaving no
     * playback and no animation.
     */
    public void startVoice(Uri url, LottieAnimationView voiceAnimation) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }

        try {
            mediaPlayer.setDataSource(this, url);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startVoicePlayAnimation(voiceAnimation);
                        }
                    });


                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayAnimation();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Acts only on a player that is playing. The player is kept for reuse, and playVoice resets it
     * before the next start.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * The last animation started, kept so that stopVoicePlayAnimation can cancel it.
     */
    private LottieAnimationView voiceAnimation;


    public void startVoicePlayAnimation(LottieAnimationView voiceAnimation) {
        if (voiceAnimation == null) return;
        this.voiceAnimation = voiceAnimation;
        voiceAnimation.playAnimation();
    }

    /**
     * Called on completion, on stop and in onDestroy. Setting audioSensorBinder to null makes the
     * next playVoice bind a fresh one.
     */
    public void stopVoicePlayAnimation() {
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }

    }


}
