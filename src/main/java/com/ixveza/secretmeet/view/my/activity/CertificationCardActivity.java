/*
 * Lets the user enter a real name and ID number for real-name certification, or shows an existing
 * certification read-only and masked. loadCard reads the saved UserData from MyApplication and
 * picks between these two states. onViewClicked checks the input locally and passes it to the
 * presenter's checkIdCard. The contract callback onCallBack receives an IdCardBean; on success it
 * stores a CertificationData in UserData, saves it, re-runs loadCard and posts a
 * CertificationEvent on the EventBus.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.my.CertificationData;
import com.ixveza.secretmeet.entiy.my.IdCardBean;
import com.ixveza.secretmeet.event.CertificationEvent;
import com.ixveza.secretmeet.presenter.my.CertificationCardContract;
import com.ixveza.secretmeet.presenter.my.CertificationCardPresenter;
import com.ixveza.secretmeet.utils.CardUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CertificationCardActivity extends BaseMvpActivity<CertificationCardPresenter> implements CertificationCardContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.layout_desc)
    LinearLayout layoutDesc;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_card;
    }

    @Override
    protected CertificationCardPresenter getPresenter() {
        return new CertificationCardPresenter();
    }

    @Override
    protected void initData() {
        int statusHeightPx = CommonUtil.getStatusHeightPx(this);
        // The cast requires rl_title's parent to be a FrameLayout, otherwise it throws
        // ClassCastException; the top margin equals the status-bar height in pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.setMargins(0, statusHeightPx, 0, 0);
        rlTitle.setLayoutParams(layoutParams);
        CommonUtil.setFullScreen(this,true);
        new TitleBar(this).setTitle("");
        // Chooses the editable or read-only state from the saved data.
        loadCard();
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onCallBack(IdCardBean data) {
        // A null result is ignored with no message to the user.
        if (data == null) {
            return;
        }
        if (data.isIsok()) {
            UserData userData = MyApplication.getInstance().getAllUserData();
            // Builds the record from the text the fields hold now, not from the trimmed values
            // passed to checkIdCard.
            CertificationData certificationData = new CertificationData(etAccount.getText().toString(), etName.getText().toString());
            userData.setCertification(certificationData);
            MyApplication.getInstance().saveUserData(userData);
            loadCard();
            // Posted after the save so subscribers that reload user data see the new
            // certification.
            EventBus.getDefault().post(new CertificationEvent());
        } else {
            // On failure the bean's reason text is shown and the fields stay editable.
            showToast(data.getReason());
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        String name = etName.getText().toString().trim();
        // The name and ID number are checked in order after trimming; the first empty one gets a
        // toast and stops the submit.
        if (name.length() == 0) {
            showToast("请输入姓名");
            return;
        }
        String account = etAccount.getText().toString().trim();
        if (account.length() == 0) {
            showToast("请输入身份证号码");
            return;
        }

        // CardUtils.IDCardValidate returns the literal string "true" when valid; any other return
        // is treated as the message to show. It is given the untrimmed text.
        String sResult = CardUtils.IDCardValidate(etAccount.getText().toString());
        if (!"true".equals(sResult)) {
            showToast(sResult);
            return;
        }
        // Sends the trimmed values; the outcome is handled in onCallBack.
        mPresenter.checkIdCard(account, name);
    }

    public void loadCard() {
        UserData userData = MyApplication.getInstance().getAllUserData();
        // With no saved user data the screen closes instead of showing either state.
        if (userData == null) {
            finish();
            return;
        }
        CertificationData certification = userData.getCertification();
        // A null certification, a null card number or an empty card number all count as not
        // certified.
        if (certification == null || certification.getCardNo() == null || certification.getCardNo().length() <= 0) {
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            etAccount.setFocusable(true);
            etAccount.setFocusableInTouchMode(true);

            tvConfirm.setVisibility(View.VISIBLE);
            layoutDesc.setVisibility(View.VISIBLE);
            tvStatus.setText("实名认证");
        } else {
            // Certified: both fields become non-focusable, so the masked text cannot be edited,
            // and the confirm button and description are hidden.
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);
            etAccount.setFocusable(false);
            etAccount.setFocusableInTouchMode(false);

            tvConfirm.setVisibility(View.GONE);
            layoutDesc.setVisibility(View.GONE);
            tvStatus.setText("实名认证成功!");

            String name = certification.getRealName();
            String card = certification.getCardNo();
            etName.setText(replaceNameX(name));
            // Keeps the first and last characters of the card number; the branch condition
            // guarantees it is non-empty.
            etAccount.setText(replaceCardId(card, 1, 1));
        }
    }

    /**
     * Masks every character but the last, e.g. "ABC" becomes "**C" and a one-character name stays
     * as is; the name must be non-null since length() is called on it.
     */
    private String replaceNameX(String nationName) {
        int len = nationName.length();
        StringBuffer result = new StringBuffer();
        // ".{1}" matches one character at a time, except line terminators, which are not counted
        // as matches.
        Pattern pattern = Pattern.compile(".{1}");
        Matcher matcher = pattern.matcher(nationName);
        int i = 0;

        while (matcher.find()) {
            ++i;
            // The last match is skipped without appendReplacement, so appendTail copies that
            // character unchanged.
            if (i == len) {
                continue;
            }
            matcher.appendReplacement(result, "*");
        }

        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Keeps startLen leading and endLen trailing characters and stars the rest, e.g. "ABCDEF" with
     * 1 and 1 gives 6 - 1 - 1 = 4 stars, so "A****F".
     */
    private String replaceCardId(String string, int startLen, int endLen) {
        int start = string.length() - startLen - endLen;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < start; i++) {
            builder.append('*');
        }
        return string.substring(0, startLen) + builder.toString() + string.substring(string.length() - endLen);
    }
}
