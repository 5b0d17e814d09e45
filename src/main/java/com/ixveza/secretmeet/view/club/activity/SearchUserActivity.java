/*
 * Looks up a user by an entered ID and opens that user's homepage. A tap on search rejects blank
 * or whitespace-only input with a toast, and otherwise passes the text, untrimmed, to the
 * presenter. onSearchSuccess opens the homepage only when the result marks the user as existing
 * and carries user info, and shows a not-found toast otherwise.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.club.SearchUserContract;
import com.ixveza.secretmeet.presenter.club.SearchUserPresenter;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;

public class SearchUserActivity extends BaseMvpActivity<SearchUserPresenter>
    implements SearchUserContract.View {

  @BindView(R.id.et_unique_code)
  EditText etUniqueCode;
  @BindView(R.id.tv_search)
  TextView tvSearch;

  @Override
  protected void initData() {
    new TitleBar(this).setTitle("搜索用户");
    tvSearch.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Trimming is used only for the check: "  " is rejected, but " 42 " is sent with its
        // spaces.
        if (etUniqueCode.getText().toString().trim().length() == 0) {
          showToast("请输入ID");
          return;
        }
        mPresenter.searchUser(etUniqueCode.getText().toString());
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_search_user;
  }

  @Override protected void onClick() {

  }

  @Override protected SearchUserPresenter getPresenter() {
    return new SearchUserPresenter();
  }

  @Override public void onSearchSuccess(UserData data) {
    // Existence is a string flag, and only exactly "1" counts; a "1" without user info is still
    // treated as not found.
    if ("1".equals(data.getIsUserExist())) {
      if (data.getUserInfo() != null) {
        // The last argument is 1 when the signed-in user's sex is 2, and 0 for any other value.
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
          UserHomepageActivity.enterUserHomepageActivity(this, data.getUserInfo().getUserId(), 1);
        } else {
          UserHomepageActivity.enterUserHomepageActivity(this, data.getUserInfo().getUserId(), 0);
        }
      } else {
        showToast("用户不存在");
      }
    } else {
      showToast("用户不存在");
    }
  }
}
