/*
 * Shows a two-group tag picker. The user chooses one to three "我是" tags and one to three "我爱玩"
 * tags from shuffled FlexboxLayout chips. Submit then merges the picks into the user's tag JSON
 * and hands the result to a TagChooseInterface. onViewCreated must keep its order: it loads the
 * current picks with initUserTags, reads optional server tag lists from version data, then fills
 * both groups through getRandomList and initItems. The picks live in userTag1 and userTag2 as
 * "、"-joined strings, shared by the chip listeners, the counters, selection marking and submit.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FunTagDialogFragment extends BaseDialogFragment {
  @BindView(R.id.flexBoxLayout1)
  FlexboxLayout flexBoxLayout1;

  @BindView(R.id.flexBoxLayout2)
  FlexboxLayout flexBoxLayout2;

  @BindView(R.id.tv_tag_1)
  TextView tvTag1;

  @BindView(R.id.tv_tag_2)
  TextView tvTag2;

  @BindView(R.id.tv_cancel)
  TextView tvCancel;

  @BindView(R.id.tv_submit)
  TextView tvSubmit;

  @BindView(R.id.tv_random_1)
  TextView tvRandom1;

  @BindView(R.id.tv_random_2)
  TextView tvRandom2;

  /**
   * Receives the merged tag JSON on submit; when null, submit only validates and dismisses.
   */
  private TagChooseInterface tagChooseInterface;

  /**
   * The arguments bundle is left empty because the dialog reads its state from MyApplication user
   * and version data instead.
   */
  public static FunTagDialogFragment newInstance() {
    Bundle args = new Bundle();

    FunTagDialogFragment fragment = new FunTagDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class result is discarded, and the layout is inflated without a parent, so its root
    // layout parameters are not resolved against a container.
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.dialog_fun_tag, null);
  }

  /**
   * Current picks, each a "、"-joined string such as "专一、声控". initUserTags sets them to "" when
   * there is nothing saved, and the chip listeners rewrite them on every accepted tap.
   */
  String userTag1;
  String userTag2;

  /**
   * Fallback chip list that getRandomList uses when the version data supplies no server list.
   */
  private String[] adminMyTags = new String[] {
    "社交牛人", "专一", "TS", "小杠精", "夜场爱好者",
    "多重角色", "声控", "选择困难", "才华出众", "特单纯",
    "干饭王", "妹控"
  };

  private String[] adminLikeTags = new String[] {
    "文图", "剧本", "纯文字", "做任务", "角色扮演", "吃鸡", "k哥", "鱼塘", "二次元", "Cosplay", "情趣", "狩猎"
  };

  /**
   * Comma-separated server tag lists taken from version data. They stay null if parsing fails,
   * which makes getRandomList fall back to the admin arrays.
   */
  String myTag = null;
  String likeTag = null;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    tvSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        LogUtil.e("userTag1", userTag1);
        LogUtil.e("userTag2", userTag2);
        // Submit requires at least one pick in each group; the chip listeners already cap each
        // group at three.
        if (userTag1 == null || userTag1.length() == 0) {
          showToast("至少选择一项我是标签");
        } else if (userTag2 == null || userTag2.length() == 0) {
          showToast("至少选择一项我爱玩标签");
        } else {
          if (tagChooseInterface != null) {
            String tag = MyApplication.getInstance().getUserData().getTag();
            TagBean tagBean;
            // Existing tag JSON is reused so that fields other than the two pick lists survive;
            // the literal string "null" counts as no saved data.
            if (tag != null && !tag.equals("null")) {
              tagBean = new Gson().fromJson(tag, TagBean.class);
            } else {
              // With no saved JSON a fresh bean is built, and its third tag field is set to the
              // string "null" rather than left unset.
              tagBean = new TagBean();
              tagBean.setBdsmTag("null");
            }
            tagBean.setMyTag(userTag1);
            tagBean.setLikeTag(userTag2);
            tagChooseInterface.onTagChoose(new Gson().toJson(tagBean));
          }
          dismiss();
        }
      }
    });
    // Must run before the chips are built, because getRandomList orders them and setTagIsSelect
    // marks them from userTag1 and userTag2.
    initUserTags(MyApplication.getInstance().getUserData().getTag());
    try {
      // Version tag text is expected as "mine;like", each half comma-separated. If the data or
      // text is null, both fields stay null. With no ";", tags[1] throws after myTag is set, so
      // only likeTag stays null.
      String[] tags = MyApplication.getInstance().getVersionData().getTag().split(";");
      myTag = tags[0];
      likeTag = tags[1];
    } catch (Exception e) {
      e.printStackTrace();
    }
    initItems1(getRandomList(userTag1, myTag, adminMyTags));
    initItems2(getRandomList(userTag2, likeTag, adminLikeTags));
    // Reshuffle rebuilds only the chips; the picks are kept and stay at the front.
    tvRandom1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        initItems1(getRandomList(userTag1, myTag, adminMyTags));
      }
    });
    tvRandom2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        initItems2(getRandomList(userTag2, likeTag, adminLikeTags));
      }
    });
  }

  /**
   * Parses the saved tag JSON and sets each counter to the number of "、"-separated picks, so
   * "专一、声控" gives 我是(2/3). Missing JSON, or a field equal to "null", yields an empty pick string
   * and a count of 0.
   */
  private void initUserTags(String tag) {
    if (tag != null && !"null".equals(tag)) {
      TagBean tagBean = new Gson().fromJson(tag, TagBean.class);
      userTag1 = "null".equals(tagBean.getMyTag()) ? "" : tagBean.getMyTag();
      userTag2 = "null".equals(tagBean.getLikeTag()) ? "" : tagBean.getLikeTag();
      if (userTag1.length() > 0) {
        int count = userTag1.split("、").length;
        tvTag1.setText(String.format("我是(%s/3)", count));
      } else {
        tvTag1.setText("我是(0/3)");
      }
      if (userTag2.length() > 0) {
        int count = userTag2.split("、").length;
        tvTag2.setText(String.format("我爱玩(%s/3)", count));
      } else {
        tvTag2.setText("我爱玩(0/3)");
      }
    } else {
      userTag1 = "";
      userTag2 = "";
      tvTag1.setText("我是(0/3)");
      tvTag2.setText("我爱玩(0/3)");
    }

  }

  /**
   * Toggles a chip in the first group. Deselecting is refused when the chip is the only pick, and
   * selecting is refused at three picks. An empty string splits into one element, so the first
   * pick passes the limit check and replaces the empty string instead of being appended. The
   * chip's selected state flips only after the string and counter are updated, and refused taps
   * return before that.
   */
  private View.OnClickListener itemOnClick1 = view -> {
    TextView textView = (TextView) view;
    if (view.isSelected()) {
      if (userTag1.split("、").length <= 1) {
        showToast("最少选择1个");
        return;
      }
      userTag1 = removeTagInString(userTag1, textView.getText().toString());
    } else {
      if (userTag1.split("、").length >= 3) {
        showToast("最多选择3个");
        return;
      }
      if (userTag1.length() == 0) {
        userTag1 = textView.getText().toString();
      } else {
        userTag1 = String.format("%s、%s", userTag1, textView.getText().toString()) ;
      }
    }
    if (userTag1.length() > 0) {
      int count = userTag1.split("、").length;
      tvTag1.setText(String.format("我是(%s/3)", count));
    } else {
      tvTag1.setText("我是(0/3)");
    }
    view.setSelected(!view.isSelected());
  };

  /**
   * Same toggle rules as itemOnClick1, applied to userTag2, tvTag2 and the second group.
   */
  private View.OnClickListener itemOnClick2 = view -> {
    TextView textView = (TextView) view;
    if (view.isSelected()) {
      if (userTag2.split("、").length <= 1) {
        showToast("最少选择1个");
        return;
      }
      userTag2 = removeTagInString(userTag2, textView.getText().toString());
    } else {
      if (userTag2.split("、").length >= 3) {
        showToast("最多选择3个");
        return;
      }
      if (userTag2.length() == 0) {
        userTag2 = textView.getText().toString();
      } else {
        userTag2 = String.format("%s、%s", userTag2, textView.getText().toString());
      }
    }
    if (userTag2.length() > 0) {
      int count = userTag2.split("、").length;
      tvTag2.setText(String.format("我爱玩(%s/3)", count));
    } else {
      tvTag2.setText("我爱玩(0/3)");
    }
    view.setSelected(!view.isSelected());
  };

  public void setTagChooseInterface(TagChooseInterface tagChooseInterface) {
    this.tagChooseInterface = tagChooseInterface;
  }

  /**
   * Clears the first group and adds at most twelve chips (i runs up to 11). getRandomList puts the
   * picks first, so they are among the chips shown.
   */
  private void initItems1(String[] tags) {
    if (flexBoxLayout1.getChildCount() > 0) {
      flexBoxLayout1.removeAllViews();
    }
    for(int i = 0;i < tags.length && i <= 11;i++){
      String tag = tags[i];
      TextView item = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.item_user_tag,flexBoxLayout1,false);
      item.setText(tag);
      item.setOnClickListener(itemOnClick1);
      // Only ever sets the selected state, never clears it; that relies on each chip being newly
      // inflated just above.
      setTagIsSelect(item, tag, userTag1);
      flexBoxLayout1.addView(item);
    }
  }

  /**
   * Same as initItems1 for the second group, wired to itemOnClick2 and userTag2.
   */
  private void initItems2(String[] tags) {
    if (flexBoxLayout2.getChildCount() > 0) {
      flexBoxLayout2.removeAllViews();
    }
    for(int i = 0;i < tags.length && i <= 11;i++){
      String tag = tags[i];
      TextView item = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.item_user_tag,flexBoxLayout2,false);
      item.setText(tag);
      item.setOnClickListener(itemOnClick2);
      setTagIsSelect(item, tag, userTag2);
      flexBoxLayout2.addView(item);
    }
  }

  /**
   * 从字段中删除某段字符串
   */
  private String removeTagInString(String tags, String remove) {
    // Rebuilds the "、"-joined string without any element equal to remove. For example, "A、B、C"
    // minus "B" gives "A、C", and removing the only element gives "".
    String[] array = tags.split("、");
    String result = "";
    for (String tag : array) {
      if (!tag.equals(remove)) {
        if (result.length() == 0) {
          result = tag;
        } else {
          result = String.format("%s、%s", result, tag);
        }
      }
    }
    return result;
  }

  /**
   * 判断选中状态
   */
  private void setTagIsSelect(TextView it, String me, String list) {
    // Requires an exact whole-element match, so a pick that is only part of a chip's text does not
    // select it.
    for (String tag : list.split("、")) {
      if (tag.equals(me)) {
        it.setSelected(true);
        break;
      }
    }
  }


  /**
   * 随机列表并保留状态
   * @param userTags  用户选中过的Tag列表
   * @param serverTags  服务端服务器计算好的 Tag列表
   */
  private  String[] getRandomList(String userTags, String serverTags, String[] adminTags) {
    // Builds the chip order: current picks first in their saved order, then the source list with
    // those picks removed and shuffled. The source is serverTags split on ",", or adminTags when
    // serverTags is null. For example, picks "A、B" with server "A,C,D" give [A, B] plus a shuffle
    // of [C, D], such as [A, B, D, C]. A pick absent from the source still appears at the front.
    // With no picks, a copy of the whole source is shuffled, leaving adminTags itself in order.
    String[] list;
    if (userTags != null && userTags.length() > 0) {
      String[] myTags = userTags.split("、");
      list = serverTags != null ? serverTags.split(",") : adminTags;
      List<String> tagList = new ArrayList(Arrays.asList(list));
      Iterator<String> iterator = tagList.iterator();
      while (iterator.hasNext()) {
        String str = iterator.next();
        for (String str1 :  myTags) {
          if (str1.equals(str)) {
            iterator.remove();
            break;
          }
        }
      }
      List<String> all = new ArrayList(Arrays.asList(myTags));
      Collections.shuffle(tagList);
      all.addAll(tagList);
      list = all.toArray(new String[0]);
    } else {
      list = serverTags != null ? serverTags.split(",") : adminTags;
      List<String> tagList = new ArrayList(Arrays.asList(list));
      Collections.shuffle(tagList);
      list = tagList.toArray(new String[0]);
    }
    return list;
  }

  public interface TagChooseInterface{
    void onTagChoose(String tag);
  }
}
