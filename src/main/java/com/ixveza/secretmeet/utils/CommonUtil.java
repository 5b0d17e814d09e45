/*
 * Static helpers shared across the app's screens: status-bar styling for each API level, a reused
 * toast, keyboard control, Glide image loading, BigDecimal arithmetic on numeric strings, and
 * feature gates. The gates combine the logged-in user from MyApplication, the channel read from
 * manifest metadata, and server version data whose JSON field is parsed with Gson. Further helpers
 * set avatar frames and chat bubbles, and search or trim in-memory lists that MyApplication holds;
 * removals always write the list back through its setter. isCheckVersion and getIsStore share one
 * decision tree, and both call getIsCheckVersion and getChannelName for the final version test.
 */
package com.ixveza.secretmeet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.domain.EaseBackData;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.entiy.PlatformData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.community.SkillTemplateData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.CardBean;
import com.ixveza.secretmeet.event.DiamondEvent;
import com.ixveza.secretmeet.view.login.activity.LoginChooseActivity;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.libpag.PAGImageView;

public class CommonUtil {

    /**
     * One Toast reused by every showToast call. It is built from the application context, so it
     * keeps no Activity alive. Later calls only replace its text, so quick repeated messages
     * update the toast on screen instead of queueing new ones.
     */
    private static Toast toast = null;

    /**
     * isDark selects dark status-bar icons over transparent, edge-to-edge content. Otherwise the
     * default visible flags and the app's action-bar colour are restored.
     */
    public static void hideStatusBar(Activity activity, boolean isDark) {
        View decorView = activity.getWindow().getDecorView();
        if (isDark) {
            // Below API 22 the dark request changes nothing at all, so the previous status-bar
            // look stays.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//设置状态栏颜色随布局变化
            // The colour comes from the application's resources, not from the activity theme, so
            // every screen gets the same bar colour here.
            activity.getWindow().setStatusBarColor(MyApplication.getInstance().getResources().getColor(R.color.actionBarColor));
        }
    }

    /**
     * On API 23+ the layout goes edge to edge with a transparent bar and no light-status flag,
     * which leaves the icons light. Older versions fall back to the solid action-bar colour.
     */
    public static void setDarkFullScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//设置状态栏颜色随布局变化
            activity.getWindow().setStatusBarColor(MyApplication.getInstance().getResources().getColor(R.color.actionBarColor));
        }
    }

    /**
     * Chooses icon contrast from the stored theme flag. A white theme gets light icons and a dark
     * theme gets dark icons, which is the reverse of setFullScreen. Rank screens are the only ones
     * that should use this mapping.
     */
    public static void setFullScreenInRank(Activity activity) {
        // isWhiteTheme is just the negation of the stored "isDark" preference.
        boolean isWhiteTheme = !SPUtil.getDarkBoolean("isDark");
        View decorView = activity.getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isWhiteTheme) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//设置状态栏颜色随布局变化
            activity.getWindow().setStatusBarColor(MyApplication.getInstance().getResources().getColor(R.color.actionBarColor));
        }
    }

    /**
     * The stored theme flag picks the icon contrast here, not the dark parameter. A light theme
     * gets dark icons (the light-status flag) and a dark theme gets light icons.
     */
    public static void setFullScreen(Activity activity, boolean dark) {
        boolean isDarkTheme = SPUtil.getDarkBoolean("isDark");
        View decorView = activity.getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isDarkTheme) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//设置状态栏颜色随布局变化
            activity.getWindow().setStatusBarColor(MyApplication.getInstance().getResources().getColor(R.color.actionBarColor));
        }
    }


    /**
     * 设置状态栏深色浅色切换
     *
     * @param activity
     * @Return 3：6.0及以上设置成功切换为深色模式，2：Flyme设置成功切换为深色模式，1：MIUI设置成功切换为深色模式，0：设置失败，仍为原模式
     */
    public static int StatusBarLightMode(Activity activity) {
        // Each strategy is tried in a fixed order and the first success decides the returned code.
        // Below API 19 nothing is attempted and 0 comes back. Before a code of 3 is possible, both
        // vendor-specific methods must fail.
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            // When the MIUISetStatusBarLightMode reflection fails it returns false without
            // touching any flags, so control moves on to the Flyme attempt.
            if (MIUISetStatusBarLightMode(activity, true)) {
                result = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }

    /**
     * 设置状态栏深色浅色切换 (Flyme 手机)
     *
     * @param dark
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // Works only through reflection on WindowManager.LayoutParams. If either field is missing,
        // or any access fails, the catch leaves result false so the caller can try another method.
        // A null window also gives false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) is used because the flag-bit field is static. The second field is
                // read from the live attributes object lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Setting ORs the bit in and clearing ANDs with its complement, so other flag
                    // bits survive. For example, with value 0b0101 and bit 0b0010, setting gives
                    // 0b0111 and clearing gives 0b0101.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes is needed to make the window apply the modified parameters.
                // Changing lp alone would not update the status bar.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置状态栏深色浅色切换 (MIUI 手机)
     *
     * @param activity
     * @param bDark
     * @return
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean bDark) {
        // Two stages. The first uses reflection on the window's setExtraFlags(value, mask), and if
        // it throws, false comes back before any standard flag changes. Once it succeeds, result
        // stays true even if the second stage throws.
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored and only the
                // class's constant value is read.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (bDark) {
                    // Passing the flag as both value and mask turns that bit on. Passing 0 as the
                    // value with the same mask turns only that bit off.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                return result;
            }

            try {
                // On API 23+ the standard light-status flag is also set or cleared, so the icons
                // follow the request even where the extra flag alone has no effect.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (bDark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            } catch (Exception e) {
                return result;
            }
        }
        return result;
    }

    /**
     * Only the first call uses mContext, and only through its application context. Later calls
     * ignore the context and reuse the cached toast.
     */
    public static void showToast(Context mContext, String content) {
        if (toast == null) {
            toast = Toast.makeText(mContext.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // A null context yields 0 instead of throwing, so callers should be ready for a zero size.
        if (context == null) {
            return 0;
        }
        // The width comes from the resources' current display metrics, in pixels. It reflects the
        // current configuration, such as orientation.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Same as getScreenWidth but returns heightPixels. A null context gives 0.
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context
                .getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * A null editText is ignored. The view is first made focusable in touch mode, because
     * requestFocus fails on a view that cannot take focus.
     */
    public static void showKeyboard(EditText editText, Context context) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the keyboard's current state rather than forcing it open,
            // so the result depends on whether the keyboard is already showing.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * editext must be non-null. Focus is cleared first, then the keyboard is hidden using that
     * view's window token.
     */
    public static void closeKeybord(EditText editext, Context context) {
        editext.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editext.getWindowToken(), 0);

    }

    //根据关键字设置全部内容的颜色
    public static void showStringColor(String key, String affterString, final TextView priceview) {
        // String.replace is literal, not a regex, and wraps every occurrence of key. For example,
        // key "5" in "Pay 5 now" becomes "Pay <font color='#FFC66D'>5</font> now". Html.fromHtml
        // then treats any other markup characters in affterString as HTML too.
        String str = affterString.replace(key, "<font color='#FFC66D'>" + key + "</font>");
        priceview.setText(Html.fromHtml(str));
    }

    public static int getStatusHeightPx(Activity activity) {
        int result = 0;
        // Looks up the system dimension by name. If the platform does not define it, resourceId is
        // 0 and the method returns 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static Drawable getForegroundDrawable(Bitmap bitmap) {
        // ScaleBM is the screen's width-to-height ratio, used to cut a strip of the bitmap with
        // the screen's aspect.
        float ScaleBM = (float) (DisplayUtil.getScreenWidth(MyApplication.getInstance()) * 1.0 / DisplayUtil.getScreenHeight(MyApplication.getInstance()) * 1.0);
        //先切图
        int width = (int) (ScaleBM * bitmap.getHeight());
        // The crop is centred horizontally and keeps the full height. With a 0.5 screen ratio and
        // a 1000×1000 bitmap, width is 500 and the crop starts at x = 250. The computed width must
        // not exceed the bitmap width, or createBitmap throws.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (int) ((bitmap.getWidth() - width) / 2.0), 0, width, bitmap.getHeight());
        // 缩放尺寸按原图计算
        bitmap = FastBlurUtil.doBlur(Bitmap.createScaledBitmap(cropped, bitmap.getWidth() / 50, bitmap.getHeight() / 50, false), 3, true);
        return new BitmapDrawable(bitmap);
    }

    public static Bitmap getImgBitmap(Context context, String url) {
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            }
        };
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher_round))
                .apply(RequestOptions.errorOf(R.mipmap.ic_launcher_round))
                .into(simpleTarget);
        return null;
    }

    /**
     * The launcher icon serves as both the placeholder while loading and the image when the load
     * fails.
     */
    public static void setImgWithGlide(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher_round))
                .apply(RequestOptions.errorOf(R.mipmap.ic_launcher_round))
                .into(imageView);
    }

    /**
     * s may carry extra segments after a slash, and only the text before the first "/" is used,
     * after trimming. For example, "abc /x" yields "abc", so the URL is Constants.PATH_DATA +
     * "abc.jpg". s must be non-null.
     */
    public static void setImg(Context context, String s, ImageView imageView) {
        String photoId;
        if (s.contains("/")) {
            String[] strings = s.split("/");
            photoId = strings[0];
        } else {
            photoId = s;
        }
        photoId = photoId.trim();
        String url = Constants.PATH_DATA + photoId + ".jpg";
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher_round))
                .apply(RequestOptions.errorOf(R.mipmap.ic_launcher_round))
                .into(imageView);
    }

    public static boolean isMobile(String mobiles) {
        // Null or empty input returns false before the pattern is compiled.
        if (TextUtils.isEmpty(mobiles)) return false;
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean  isAvilible(Context context, String packageName){
        // Builds a list of every installed package name, then checks membership with a linear
        // contains. Which packages the list holds is subject to the platform's package visibility
        // rules, so a missing name does not always mean the app is absent.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pinfo != null){
            for(int i=0; i<pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    //跳转到设置界面
    public static void getAppDetailSettingIntent(Context context) {
        // Opens the top-level system settings screen through ACTION_SETTINGS. Without
        // FLAG_ACTIVITY_NEW_TASK, context must be an Activity, because a non-Activity context
        // cannot start an activity that way.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    public static CharSequence htmlToCharSequence(String html) {
        // From API 24 the one-argument fromHtml is deprecated. FROM_HTML_MODE_LEGACY gives the
        // same rendering as the older call.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * MD5加密字符串
     *
     * @param value 加密的字符串
     * @return MD5加密后的结果
     */
    public static String md5(String value) {
        // Digests the bytes of value in the platform default charset and turns them into a
        // positive BigInteger. "%032x" left-pads to 32 hex digits, so leading zero bytes stay
        // visible. Any exception, including a null value, is printed and yields "" instead of a
        // hash.
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("");
            md5.update(value.getBytes());
            BigInteger bi = new BigInteger(1, md5.digest());
            return String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * KEY_ALGORITHM names the key type and CIPHER_ALGORITHM names the full transformation used by
     * both encrypt and decrypt; the two must stay identical for round trips to work.
     */
    private static final String KEY_ALGORITHM = "DES";
    private static final String CIPHER_ALGORITHM = "DES/ECB/PKCS5Padding";
    /**
     * DESKeySpec needs at least 8 key bytes and uses only the first 8, so changing this value
     * changes every ciphertext, and old ones can no longer be decrypted.
     */
    private static final String SECRET_KEY = "sm8Key2x"; //默认密钥

    /**
     * DES加密数据
     *
     * @param data
     * @return
     */
    public static String encrypt(String data) {
        // Builds a DES key from SECRET_KEY and encrypts the default-charset bytes of data. The
        // ciphertext is Base64-encoded with NO_WRAP, so no line breaks appear. Any failure, such
        // as a null data, is printed and returns null.
        String key = SECRET_KEY;
        String encryptResult = null;
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKey desKey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(dks);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            // PKCS5 padding rounds up to whole 8-byte blocks. A 5-byte input becomes 8 bytes, or
            // 12 Base64 characters. An 8-byte input gets a full padding block, giving 16 bytes or
            // 24 characters.
            encryptResult = Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptResult;
    }

    /**
     * DES解密数据
     *
     * @param data
     * @return
     */
    public static String decrypt(String data) {
        String key = SECRET_KEY;
        // The Base64 decode sits outside the try, so malformed Base64 or a null data throws
        // straight to the caller. A wrong key or corrupted ciphertext fails inside doFinal and
        // comes back as null.
        byte[] src = Base64.decode(data, Base64.NO_WRAP);
        String decryptResult = null;
        try {
            // --通过密钥产生一个SecretKey对象
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKey desKey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(dks);
            // --创建一个密码器
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // --用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            // --正式执行解密操作
            decryptResult = new String(cipher.doFinal(src));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptResult;
    }

    /**
     * 乘法运算
     *
     * @param num_1
     * @param num_2
     * @return
     */
    public static String multiply(String num_1, String num_2) {
        // Both strings must be valid decimal numbers, or BigDecimal throws NumberFormatException.
        // The product is exact, and its scale is the sum of the input scales: "1.5" times "2.25"
        // gives "3.375".
        BigDecimal bigDecimal_1 = new BigDecimal(num_1);
        BigDecimal bigDecimal_2 = new BigDecimal(num_2);
        return bigDecimal_1.multiply(bigDecimal_2).toString();
    }

    /**
     * 乘法运算
     * 渔汇总收入
     *
     * @param num_1
     * @param num_2
     * @return
     */
    public static String multiplyFishIncome(String num_1, String num_2) {
        BigDecimal bigDecimal_1 = new BigDecimal(num_1);
        BigDecimal bigDecimal_2 = new BigDecimal(num_2);
        // The exact product is truncated toward zero to one decimal place. "3.375" becomes "3.3",
        // "-3.375" becomes "-3.3", and "2" times "3" becomes "6.0".
        return bigDecimal_1.multiply(bigDecimal_2).setScale(1, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 获取钻石对应的金额
     *
     * @return
     */
    public static String changeDiamondToMoney(String num_1) {
        BigDecimal bigDecimal_1 = new BigDecimal(num_1);
        BigDecimal bigDecimal_2 = new BigDecimal("12");
        // Divides by a fixed 12 and rounds half up to two decimals. "100" gives 8.333…, shown as
        // "8.33", and "1" gives "0.08". The scale is fixed, so whole results still show two
        // decimals, as in "24" giving "2.00".
        return bigDecimal_1.divide(bigDecimal_2, 2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 根据分钟数计算钻石数
     */
    public static String getDiamondToMoney(String num_1) {
        BigDecimal bigDecimal_1 = new BigDecimal(num_1);
        BigDecimal bigDecimal_2 = new BigDecimal("12");
        // Divides by the same fixed 12 but truncates to a whole number. "100" gives "8" and "11"
        // gives "0".
        return bigDecimal_1.divide(bigDecimal_2, 0, RoundingMode.DOWN).toString();
    }

    /**
     * 获取两个数的商
     *
     * @return
     */
    public static String getDivideNum(String num_1, String num_2) {
        BigDecimal bigDecimal_1 = new BigDecimal(num_1);
        BigDecimal bigDecimal_2 = new BigDecimal(num_2);
        // Keeps two decimals and drops the rest, with no rounding: "10" and "3" give "3.33". A
        // divisor of "0" throws ArithmeticException.
        return bigDecimal_1.divide(bigDecimal_2, 2, RoundingMode.DOWN).toString();
    }

    /**
     * 获取Double => Int类型剩余钻石金额
     *
     * @return
     */
    public static String getIntMoney(String money) {
        if (money == null) {
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(money);
        // intValue drops the fraction toward zero, so "12.9" gives "12" and "-1.5" gives "-1".
        // Values outside the int range keep only the low 32 bits. A null input gives "", but
        // non-numeric text throws.
        return String.valueOf(bigDecimal.intValue());
    }

    /**
     * 获取Double => Int类型剩余钻石金额
     *
     * @return
     */
    public static int getMoneyForInt(String money) {
        if (money == null) {
            return 0;
        }
        BigDecimal bigDecimal = new BigDecimal(money);
        // Same conversion as getIntMoney but returns the int. Null gives 0, and non-numeric text
        // throws.
        return bigDecimal.intValue();
    }

    /**
     * 获取积分对应的钻石数int
     *
     * @return
     */
    public static String getDiamondInteger(String num_1) {
        BigDecimal bigDecimal_1 = new BigDecimal(num_1);
        // Truncates toward zero but stays a BigDecimal, so large values are not limited to the int
        // range. "12.9" gives "12".
        return bigDecimal_1.setScale(0, BigDecimal.ROUND_DOWN).toString();
    }


    public static String getTotalDiamondAdd(String num_1, String num_2) {
        BigDecimal bigDecimal_1 = new BigDecimal(num_1);
        BigDecimal bigDecimal_2 = new BigDecimal(num_2);
        // Exact sum in the larger input scale: "1.5" plus "2" gives "3.5".
        return bigDecimal_1.add(bigDecimal_2).toString();
    }

    public static String getTotalDiamondSubtract(String num_1, String num_2) {
        BigDecimal bigDecimal_1 = new BigDecimal(num_1);
        BigDecimal bigDecimal_2 = new BigDecimal(num_2);
        // After subtracting, any negative result is clamped to "0": "5" minus "7.5" gives "0",
        // while "7.5" minus "5" gives "2.5". The sign test uses doubleValue, but the returned
        // value comes from the exact BigDecimal.
        bigDecimal_1 = bigDecimal_1.subtract(bigDecimal_2);
        if (bigDecimal_1.doubleValue() < 0) {
            return "0";
        } else {
            return bigDecimal_1.toString();
        }
    }

    /**
     * Null, empty or unparsable input gives false, never an exception. "0.5" and "-3" give true,
     * and "1" gives false.
     */
    public static boolean isLessThanOne(String num) {
        if (num == null || num.isEmpty()) {
            return false;
        }
        try {
            double parsedNum = Double.parseDouble(num);
            return parsedNum < 1.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Strips zeros at the end of the fraction, and the dot too when nothing is left. "12.500"
     * becomes "12.5" and "12.000" becomes "12". A null input, or a string without a dot, comes
     * back unchanged.
     */
    public static String trimTrailingZero(String num) {
        if (num == null || !num.contains(".")) {
            return num;
        }

        // The dot must be followed by at least one character. In "12." the split drops the empty
        // trailing part, so parts[1] does not exist and an ArrayIndexOutOfBoundsException is
        // thrown.
        String[] parts = num.split("\\.");
        String integerPart = parts[0];
        String decimalPart = parts[1].replaceAll("0*$", "");

        if (decimalPart.isEmpty()) {
            return integerPart;
        } else {
            return integerPart + "." + decimalPart;
        }
    }

    /**
     * 更新钻石或积分，计算出更新后的钻石或积分进行存储
     */
    public static void updateDiamond(DiamondEvent event) {
        // Reads the stored diamond balance, applies the event amount, and writes the whole
        // UserData back through setUserData so the change is kept. Event type 2 subtracts, with
        // the result clamped at zero by getTotalDiamondSubtract. Every other type adds. Both
        // amounts must be numeric strings.
        UserData userData = MyApplication.getInstance().getAllUserData();
        String totalNum = userData.getUserInfo().getAssetDiamond();
        String addNum = event.getDiamond();
        String changeAfter;
        if (event.getType() == 2) {
            changeAfter = getTotalDiamondSubtract(totalNum, addNum);
        } else {
            changeAfter = getTotalDiamondAdd(totalNum, addNum);
        }
        userData.getUserInfo().setAssetDiamond(changeAfter);
        MyApplication.getInstance().setUserData(userData);
    }

    /**
     * 根据魅力值获取魅力等级
     */
    public static int getCharmLevel(int charm) {
        // Integer division truncates toward zero: 250 gives 2, 99 gives 0, and -150 gives -1.
        return charm / 100;
    }

    public static int dp2px(Context mContext, int dep_value){
        // The float result of applyDimension is truncated by the cast, not rounded. At density
        // 2.75, 10dp gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dep_value,
                mContext.getResources().getDisplayMetrics());
    }

    public static boolean isHideParty() {
        VersionData data = MyApplication.getInstance().getVersionData();
        // Missing version data counts as not hidden. Only a flag equal to 1 hides.
        if (data != null && data.getIsHideParty() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 根据数据获取版本
     */
    public static boolean isCheckVersion(Context mContext) {
        // Decides in a fixed order, and the first matching rule wins. Account type 9 gives true,
        // type 3 gives false, and a fatherId other than "0" gives false. The result then depends
        // on sex, on whether the channel counts as online, and on VIP or payment state. Most
        // allowed paths end in getIsCheckVersion or a configured time window. Every branch here
        // must stay in step with getIsStore.
        UserInfo userData = MyApplication.getInstance().getUserData();
        // 客服
        if (userData.getType() == 9) {
            return true;
        }
        //审核账号
        if (userData.getType() == 3) {
            return false;
        }
        // 普通用户
        if (!"0".equals(userData.getFatherId())) {
            return false;
        }

        String channel = getChannelName();
        //是否在线上渠道
        boolean onLine = false;
        // onLine is true when the channel name contains any of these substrings, and every other
        // channel takes the offline branches below.
        if (channel.contains("") || channel.contains("") || channel.contains("oppo")
                || channel.contains("vivo") || channel.contains("yingyongbao") || channel.contains("sanxing")
                || channel.contains("rongyao") || channel.contains("")
                || channel.contains("") || channel.contains("tengxun")
                || channel.contains("") || channel.contains("")) {
            onLine = true;
        }
        if (userData.getSex() == 1) {
            // 男
            if (onLine) {
                // 线上
                if("vivo".equals(channel)){
                    // For the one channel matched by exact equality, total payment above 55 turns
                    // the gate off; VIP level is not checked there. getTotalPayMoney must parse as
                    // a float, because a NumberFormatException here is not caught.
                    float payMoney = Float.parseFloat(userData.getTotalPayMoney());
                    if(payMoney > 55.0f){
                        return false;
                    }
                } else if (userData.getVip() > 0) {
                    return false;
                }
                return getIsCheckVersion();
            } else {
                // 线下
                if (channel.contains("baidu")) {
                    if (userData.getVip() > 0) {
                        return false;
                    }
                    // 百度 0 代表关闭
                    VersionData versionData = MyApplication.getInstance().getVersionData();
                    if (versionData.getBdOpenHour() != 0) {
                        return TimeUtil.atTheCurrentTime(versionData.getBdOpenHour(), 0, versionData.getBdCloseHour(), 0);
                    } else {
                        return false;
                    }
                } else if (channel.contains("")) {
                    if (userData.getVip() > 0) {
                        return false;
                    }
                    // Same window rule as the branch above, but driven by the Uc open and close
                    // hours.
                    VersionData versionData = MyApplication.getInstance().getVersionData();
                    if (versionData.getUcOpenHour() != 0) {
                        return TimeUtil.atTheCurrentTime(versionData.getUcOpenHour(), 0, versionData.getUcCloseHour(), 0);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            // 女 线上
            if (onLine) {
                // These three fixed user ids always pass on online channels, ahead of the
                // certification and version checks.
                if ("2".equals(userData.getUserId()) || "12".equals(userData.getUserId()) || "13".equals(userData.getUserId())) {
                    return true;
                }
                // A community-certified user turns the gate off before the version comparison
                // runs.
                if (userData.getIsCommunityCertification() == 1) {
                    return false;
                }
                return getIsCheckVersion();
            } else {
                // 女 线下
                return false;
            }
        }
    }

    /**
     * Returns "1" or "0" with exactly the same rule order as isCheckVersion, because every true
     * there maps to "1" here. The negated ternaries such as !x ? "0" : "1" are the same as x ? "1"
     * : "0". A change to either method has to be mirrored in the other, or callers that mix them
     * will disagree.
     */
    public static String getIsStore(){
        UserInfo userData = MyApplication.getInstance().getUserData();
        // 客服
        if (userData.getType() == 9) {
            return "1";
        }
        //审核账号
        if (userData.getType() == 3) {
            return "0";
        }
        // 普通用户
        if (!"0".equals(userData.getFatherId())) {
            return "0";
        }

        String channel = getChannelName();
        //是否在线上渠道
        boolean onLine = false;
        if (channel.contains("") || channel.contains("") || channel.contains("oppo")
                || channel.contains("vivo") || channel.contains("yingyongbao") || channel.contains("sanxing")
                || channel.contains("rongyao") || channel.contains("")
                || channel.contains("") || channel.contains("tengxun")
                || channel.contains("") || channel.contains("")) {
            onLine = true;
        }
        if (userData.getSex() == 1) {
            // 男
            if (onLine) {
                // 线上
                if("vivo".equals(channel)){
                    float payMoney = Float.parseFloat(userData.getTotalPayMoney());
                    if(payMoney > 55.0f){
                        return "0";
                    }
                } else if (userData.getVip() > 0) {
                    return "0";
                }
                return !getIsCheckVersion() ? "0" : "1";
            } else {
                // 线下
                if (channel.contains("baidu")) {
                    if (userData.getVip() > 0) {
                        return "0";
                    }
                    // 百度 0 代表关闭
                    VersionData versionData = MyApplication.getInstance().getVersionData();
                    if (versionData.getBdOpenHour() != 0) {
                        return !TimeUtil.atTheCurrentTime(versionData.getBdOpenHour(), 0, versionData.getBdCloseHour(), 0) ? "0" : "1";
                    } else {
                        return "0";
                    }
                } else if (channel.contains("")) {
                    if (userData.getVip() > 0) {
                        return "0";
                    }
                    VersionData versionData = MyApplication.getInstance().getVersionData();
                    if (versionData.getUcOpenHour() != 0) {
                        return !TimeUtil.atTheCurrentTime(versionData.getUcOpenHour(), 0, versionData.getUcCloseHour(), 0) ? "0" : "1";
                    } else {
                        return "0";
                    }
                } else {
                    return "0";
                }
            }
        } else {
            // 女 线上
            if (onLine) {
                if ("2".equals(userData.getUserId()) || "12".equals(userData.getUserId()) || "13".equals(userData.getUserId())) {
                    return "1";
                }
                if (userData.getIsCommunityCertification() == 1) {
                    return "0";
                }
                return !getIsCheckVersion() ? "0" : "1";
            } else {
                // 女 线下
                return "0";
            }
        }
    }

    public static boolean getIsCheckVersion() {
        // Without version data the result is false. Otherwise the JSON in
        // getAndroidAllCheckVersion is parsed into PlatformData, and the first channel test that
        // matches picks which version string to read. Any failure in parsing, null handling or
        // number conversion falls into the catch and gives false.
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            float channelVersion;
            float currentVersion;
            String androidAllCheckVersionString = versionData.getAndroidAllCheckVersion();
            try {
                PlatformData data = new Gson().fromJson(androidAllCheckVersionString, PlatformData.class);
                String channel = getChannelName();
                if (channel.contains("")) {
                    // For logged-in users, some channels first look at getSourceFor and return
                    // false for matching sources, before any version is read. Logged-out users
                    // skip these source checks.
                    if (MyApplication.getInstance().isLogin()) {
                        if (MyApplication.getInstance().getUserData().getSourceFor().contains("")) {
                            LogUtil.e("user is from ad");
                            return false;
                        }
                    }
                    channelVersion = Float.parseFloat(data.getHuaweiVersion());
                } else if (channel.contains("")) {
                    if (MyApplication.getInstance().isLogin()) {
                        UserInfo userData = MyApplication.getInstance().getUserData();
                        if ("".equals(userData.getSourceFor())) {
                            LogUtil.e("user is from ad");
                            return false;
                        }
                        if (userData.getSourceFor().contains("")) {
                            return false;
                        }
                    }
                    channelVersion = Float.parseFloat(data.getXiaomiVersion());
                } else if (channel.contains("oppo")) {
                    // oppo
                    if (MyApplication.getInstance().isLogin()) {
                        if (MyApplication.getInstance().getUserData().getSourceFor().contains("")) {
                            return false;
                        }
                    }
                    channelVersion = Float.parseFloat(data.getOppoVersion());
                } else if (channel.contains("vivo")) {
                    // vivo
                    if (MyApplication.getInstance().isLogin()) {
                        UserInfo userData = MyApplication.getInstance().getUserData();
                        if ("vivo-1".equals(userData.getSourceFor())) {
                            LogUtil.e("user is from ad");
                            return false;
                        }
                        if (userData.getSourceFor().contains("")) {
                            return false;
                        }
                    }
                    channelVersion = Float.parseFloat(data.getVivoVersion());
                } else if (channel.contains("yingyongbao")) {
                    // yingyongbao
                    if (channel.equals("my-yingyongbao1")) {
                        channelVersion = Float.parseFloat(data.getMyYyb1Version());
                    } else {
                        channelVersion = Float.parseFloat(data.getYingyongbaoVersion());
                    }
                } else if (channel.contains("rongyao")) {
                    if (MyApplication.getInstance().isLogin()) {
                        UserInfo userData = MyApplication.getInstance().getUserData();
                        if ("honor-1".equals(userData.getSourceFor())) {
                            LogUtil.e("user is from ad");
                            return false;
                        }
                        if (userData.getSourceFor().contains("")) {
                            return false;
                        }
                    }
                    channelVersion = Float.parseFloat(data.getRongyaoVersion());
                } else if (channel.contains("sanxing")) {
                    channelVersion = Float.parseFloat(data.getSanxingVersion());
                } else if ("".equals(channel)) {
                    channelVersion = Float.parseFloat(data.getDyVersion());
                } else if ("".equals(channel)) {
                    channelVersion = Float.parseFloat(data.getKsVersion());
                } else if (channel.contains("")) {
                    channelVersion = Float.parseFloat(data.getMyDyVersion());
                } else if (channel.contains("")) {
                    channelVersion = Float.parseFloat(data.getMyKsVersion());
                } else if (channel.contains("")) {
                    channelVersion = Float.parseFloat(data.getMyKsKVersion());
                } else {
                    // An unrecognised channel compares against 0. Because it takes the >= rule
                    // below, any positive current version then gives false.
                    channelVersion = 0;
                }
                //当前版本号
                String android = getAppVersionName(MyApplication.getInstance().getApplicationContext());
                // versionName is read as one decimal number. "2.4" becomes 2.4, and "1.10" equals
                // "1.1". A name with two dots such as "1.2.3" throws and ends in false through the
                // catch.
                currentVersion = Float.parseFloat(android);

                // For these two channel groups the server version must equal the running version
                // exactly. Everywhere else a server value at or above it passes: a server "2.5"
                // with app "2.4" gives true, and app "2.6" gives false.
                if (channel.contains("") || channel.contains("")) {
                    return channelVersion == currentVersion;
                } else {
                    return channelVersion >= currentVersion;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        }
        return false;
    }

    //判断是否有最新版本
    public static boolean haveLatestVersion(Context mContext) {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            // The server's latest version is compared with the integer versionCode, not with
            // versionName. For example, "12" against code 11 returns true. A null or non-numeric
            // latest value throws here, because nothing catches it.
            float latestVersion = Float.parseFloat(versionData.getAndroidLatestVersion());
            float currentVersion = getVersionCode(mContext);
            if (latestVersion > currentVersion) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取手机系统APP版本号
     *
     * @return
     */
    public static int getVersionCode(Context mContext) {
        // Returns 0 when the package lookup fails. versionCode is the int field on PackageInfo.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Get the current application version.
     *
     * @return String The version of the current application, the version number string.
     */
    public static String getAppVersionName(final Context context) {
        // Null, empty or failed lookups all come back as "", so callers that parse the result as a
        // number must handle that case.
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if ((versionName == null) || (versionName.length() <= 0)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @NonNull
    private static ForegroundColorSpan getGraySpan(Context context) {
        // A new span object on every call matters. Setting the same span instance on a Spannable
        // again only moves it, so getCommentBuilder's two gray ranges need separate instances.
        return new ForegroundColorSpan(context.getResources().getColor(R.color.text_262626_eighty_color));
    }

    @NonNull
    private static ForegroundColorSpan getBlueSpan(Context context) {
        return new ForegroundColorSpan(context.getResources().getColor(R.color.text_262626_forty_color));
    }

    public static SpannableStringBuilder getCommentBuilder(Context context, String msg, int authorStart, int atStart, int contentStart, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);

        builder.setSpan(getGraySpan(context), authorStart, atStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(getBlueSpan(context), atStart, contentStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(getGraySpan(context), contentStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Only the [atStart, contentStart) range gets color, and the rest of msg keeps the TextView's
     * own text colour.
     */
    public static SpannableStringBuilder getInteractBuilder(String msg, int atStart, int contentStart, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, atStart, contentStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 是否是客服
     */
    public static boolean isAteenService(String targetId) {
        boolean isAteenServer = false;
        UserInfo userData = MyApplication.getInstance().getUserData();
        // True when either the current user's id or targetId is "3". targetId must be non-null,
        // because equals is called on it.
        if (userData.getUserId().equals("3") || targetId.equals("3")) {
            isAteenServer = true;
        }
        return isAteenServer;
    }

    //token清除
    public static void clearLoginStatus(Context mContext, String msg) {
        // The order matters. The toast goes through the application context because mContext may
        // be finishing, and stored user data is cleared before the chat logout and navigation.
        // NEW_TASK together with CLEAR_TASK replaces the whole back stack with the login screen,
        // so Back cannot return to signed-in screens. NEW_TASK also lets a non-Activity context
        // start it.
        Context appContext = MyApplication.getInstance().getApplicationContext();
        showToast(appContext, msg);
        MyApplication.getInstance().clearUserData();
        DemoHelper.getInstance().logout(false, null);
        Intent intent = new Intent(mContext, LoginChooseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 社区界面默认模板
     */
    public static List<SkillTemplateData> getDefaultSkillTemplate() {
        // Builds a fresh list of five fixed templates on every call, so callers may change their
        // copy without affecting later calls.
        List<SkillTemplateData> list = new ArrayList<>();
        list.add(new SkillTemplateData("6", "10", "", "", "在你们的小黑屋内，畅所欲言，更加私密，拥有更多的情趣交流。", "在你们的小黑屋内，畅所欲言，更加私密，拥有更多的情趣交流。", "366", ""));
        list.add(new SkillTemplateData("1", "6", "", "", "要是聊出感情，我们可不负责哦", "每个小姐姐不同陪伴形式，关心你生活，为你排忧解难。", "366", ""));
        list.add(new SkillTemplateData("3", "8", "", "", "小姐姐哄你入睡，快乐轻松无烦恼", "[对方发起语音连麦] 晚上睡不着吗？小姐姐才艺多，陪你入睡，告别孤单。", "196", ""));
        list.add(new SkillTemplateData("4", "9", "", "", "小姐姐喊你起床，唤醒一天好心情", "小姐姐在约定时间电话叫醒你，唤醒一天好心情，告别起床气。", "66", ""));
        list.add(new SkillTemplateData("5", "0", "", "", "玩法多样，和小姐姐制定输赢规则，小心玩过", "玩法多样，和小姐姐制定输赢规则，小心玩过头哦。", "2", ""));
        return list;
    }

    /**
     * 设置VIP头像框
     *
     * @param iv
     * @param vip
     */
    public static void setVipResource(ImageView iv, int vip) {
        // Levels 1 to 10 only swap the image and never set VISIBLE. A view hidden by an earlier
        // default-case call stays hidden until something else shows it, which matters for recycled
        // list rows. Any other level, including 0, hides the view.
        switch (vip) {
            case 1:
                iv.setImageResource(R.mipmap.ic_avatar_frame1);
                break;
            case 2:
                iv.setImageResource(R.mipmap.ic_avatar_frame2);
                break;
            case 3:
                iv.setImageResource(R.mipmap.ic_avatar_frame3);
                break;
            case 4:
                iv.setImageResource(R.mipmap.ic_avatar_frame4);
                break;
            case 5:
                iv.setImageResource(R.mipmap.ic_avatar_frame5);
                break;
            case 6:
                iv.setImageResource(R.mipmap.ic_avatar_frame6);
                break;
            case 7:
                iv.setImageResource(R.mipmap.ic_avatar_frame7);
                break;
            case 8:
                iv.setImageResource(R.mipmap.ic_avatar_frame8);
                break;
            case 9:
                iv.setImageResource(R.mipmap.ic_avatar_frame9);
                break;
            case 10:
                iv.setImageResource(R.mipmap.ic_avatar_frame10);
                break;
            default:
                iv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置照片头像框
     *
     * @param iv
     * @param userInfo
     */
    public static void setVipResource(ImageView iv, UserInfo userInfo) {
        // 有未过期的头像框时显示，否则隐藏
        if (userInfo.getFrameTemplateId() > 0) {
            // The frame is shown only when the template id is positive and TimeUtil.isExpired
            // reports the expiry time as not passed. Every other case hides the frame view.
            if (!TimeUtil.isExpired(userInfo.getFrameExpireTime())) {
                iv.setVisibility(View.VISIBLE);
                GlideUtils.showSmallImage(iv, userInfo.getFrameLogo());
            } else {
                iv.setVisibility(View.GONE);
            }
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    public static void setVipResource(ImageView iv, UserInfo userInfo, PAGImageView pagImageView) {
        if (userInfo.getFrameTemplateId() > 0) {
            if (!TimeUtil.isExpired(userInfo.getFrameExpireTime())) {
                // In the valid-frame branch this method changes no visibility itself. Both views
                // and the frame logo go to AvatarFrameLoader.load, and only the invalid branches
                // hide the two views here.
                AvatarFrameLoader.load(
                        userInfo.getFrameLogo(),
                        userInfo.getFrameLogo().contains(""),
                        iv,
                        pagImageView,
                        iv.getContext(),
                        null
                );
            } else {
                iv.setVisibility(View.GONE);
                pagImageView.setVisibility(View.GONE);
            }
        } else {
            iv.setVisibility(View.GONE);
            pagImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置照片头像框
     *
     * @param iv
     * @param userInfo
     */
    public static void setVipResource(ImageView iv, UserInfo userInfo, RoundImageView roundImageView) {
        if (userInfo.getFrameTemplateId() > 0) {
            if (!TimeUtil.isExpired(userInfo.getFrameExpireTime())) {
                iv.setVisibility(View.VISIBLE);
                GlideUtils.showSmallImage(iv, userInfo.getFrameLogo());
                // A valid frame resets the round avatar's outer border. Without a frame, a border
                // colour is chosen by sex, 1 versus any other value.
                roundImageView.resetBorderOutsideColor();
            } else {
                iv.setVisibility(View.GONE);
                if (userInfo.getSex() == 1) {
                    roundImageView.setBorderOutsideColor("");
                } else {
                    roundImageView.setBorderOutsideColor("");
                }
            }
        } else {
            iv.setVisibility(View.GONE);
            if (userInfo.getSex() == 1) {
                roundImageView.setBorderOutsideColor("");
            } else {
                roundImageView.setBorderOutsideColor("");
            }
        }
    }

    /**
     * Combines the PAG loader path with the RoundImageView border handling. The border is reset
     * when a frame is valid, and set by sex when the frame is missing or expired.
     */
    public static void setVipResource(ImageView iv, UserInfo userInfo, RoundImageView roundImageView, PAGImageView pagImageView) {
        if (userInfo.getFrameTemplateId() > 0) {
            if (!TimeUtil.isExpired(userInfo.getFrameExpireTime())) {
                AvatarFrameLoader.load(
                        userInfo.getFrameLogo(),
                        userInfo.getFrameLogo().contains(""),
                        iv,
                        pagImageView,
                        iv.getContext(),
                        null
                );
                roundImageView.resetBorderOutsideColor();
            } else {
                iv.setVisibility(View.GONE);
                pagImageView.setVisibility(View.GONE);
                if (userInfo.getSex() == 1) {
                    roundImageView.setBorderOutsideColor("");
                } else {
                    roundImageView.setBorderOutsideColor("");
                }
            }
        } else {
            iv.setVisibility(View.GONE);
            pagImageView.setVisibility(View.GONE);
            if (userInfo.getSex() == 1) {
                roundImageView.setBorderOutsideColor("");
            } else {
                roundImageView.setBorderOutsideColor("");
            }
        }
    }

    /**
     * Same rule as the UserInfo version, applied to a club member's frame fields.
     */
    public static void setVipResource(ImageView iv, MemberData userInfo) {
        if (userInfo.getFrameTemplateId() > 0) {
            if (!TimeUtil.isExpired(userInfo.getFrameExpireTime())) {
                iv.setVisibility(View.VISIBLE);
                GlideUtils.showSmallImage(iv, userInfo.getFrameLogo());
            } else {
                iv.setVisibility(View.GONE);
            }
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Member version of the PAG frame path. Only invalid frames hide both views here.
     */
    public static void setVipResource(ImageView iv, MemberData userInfo, PAGImageView pagImageView) {
        if (userInfo.getFrameTemplateId() > 0) {
            if (!TimeUtil.isExpired(userInfo.getFrameExpireTime())) {
                AvatarFrameLoader.load(
                        userInfo.getFrameLogo(),
                        userInfo.getFrameLogo().contains(""),
                        iv,
                        pagImageView,
                        iv.getContext(),
                        null
                );
            } else {
                iv.setVisibility(View.GONE);
                pagImageView.setVisibility(View.GONE);
            }
        } else {
            iv.setVisibility(View.GONE);
            pagImageView.setVisibility(View.GONE);
        }
    }

    public static void setVipResource(ImageView iv, EaseUser user) {
        try {
            // EaseUser keeps these fields as strings. A null id counts as 0, so no frame is shown.
            // A non-numeric id or expiry throws, and the catch hides the view.
            int frameId = user.getFrameTemplateId() != null ? Integer.parseInt(user.getFrameTemplateId()) : 0;
            if (frameId > 0) {
                // A missing expiry is passed to TimeUtil.isExpired as 0.
                long expireTime = user.getFrameExpireTime() != null ? Long.parseLong(user.getFrameExpireTime()) : 0;
                if (!TimeUtil.isExpired(expireTime)) {
                    iv.setVisibility(View.VISIBLE);
                    GlideUtils.showSmallImage(iv, user.getFrameLogo());
                } else {
                    iv.setVisibility(View.GONE);
                }
            } else {
                iv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            iv.setVisibility(View.GONE);
        }
    }

    public static void setVipResource(ImageView iv, EaseUser user, PAGImageView pagImageView) {
        // String-field version of the PAG frame path. Any parse or load exception hides both
        // views.
        try {
            int frameId = user.getFrameTemplateId() != null ? Integer.parseInt(user.getFrameTemplateId()) : 0;
            if (frameId > 0) {
                long expireTime = user.getFrameExpireTime() != null ? Long.parseLong(user.getFrameExpireTime()) : 0;
                if (!TimeUtil.isExpired(expireTime)) {
                    AvatarFrameLoader.load(
                            user.getFrameLogo(),
                            user.getFrameLogo().contains(""),
                            iv,
                            pagImageView,
                            iv.getContext(),
                            null
                    );
                } else {
                    iv.setVisibility(View.GONE);
                    pagImageView.setVisibility(View.GONE);
                }
            } else {
                iv.setVisibility(View.GONE);
                pagImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            iv.setVisibility(View.GONE);
            pagImageView.setVisibility(View.GONE);
        }
    }


    /**
     * 升级界面的资源
     *
     * @param level
     * @return
     */
    public static int getRichListResource(View view, int level) {
        // Maps levels 1 to 12 to icons and returns 0 for anything else. The view is hidden only
        // for level 0, so a level like 13 leaves it VISIBLE with resource 0. getCharmListResource
        // instead hides whenever no icon matched.
        int drawableId = 0;
        switch (level) {
            case 1:
                drawableId = R.mipmap.ch_icon_vip_man_1;
                break;
            case 2:
                drawableId = R.mipmap.ch_icon_vip_man_2;
                break;
            case 3:
                drawableId = R.mipmap.ch_icon_vip_man_3;
                break;
            case 4:
                drawableId = R.mipmap.ch_icon_vip_man_4;
                break;
            case 5:
                drawableId = R.mipmap.ch_icon_vip_man_5;
                break;
            case 6:
                drawableId = R.mipmap.ch_icon_vip_man_6;
                break;
            case 7:
                drawableId = R.mipmap.ch_icon_vip_man_7;
                break;
            case 8:
                drawableId = R.mipmap.ch_icon_vip_man_8;
                break;
            case 9:
                drawableId = R.mipmap.ch_icon_vip_man_9;
                break;
            case 10:
                drawableId = R.mipmap.ch_icon_vip_man_10;
                break;
            case 11:
                drawableId = R.mipmap.ch_icon_vip_man_11;
                break;
            case 12:
                drawableId = R.mipmap.ch_icon_vip_man_12;
                break;
        }
        if (view != null) {
            view.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
        }
        return drawableId;
    }

    /**
     * 升级界面的资源
     *
     * @param level
     * @return
     */
    public static int getVipListResource(View view, int level) {
        // Maps levels 1 to 10. As in getRichListResource, only level 0 hides the view, and an
        // out-of-range level returns 0 while leaving the view visible.
        int drawableId = 0;
        switch (level) {
            case 1:
                drawableId = R.mipmap.ic_boy_lv1;
                break;
            case 2:
                drawableId = R.mipmap.ic_boy_lv2;
                break;
            case 3:
                drawableId = R.mipmap.ic_boy_lv3;
                break;
            case 4:
                drawableId = R.mipmap.ic_boy_lv4;
                break;
            case 5:
                drawableId = R.mipmap.ic_boy_lv5;
                break;
            case 6:
                drawableId = R.mipmap.ic_boy_lv6;
                break;
            case 7:
                drawableId = R.mipmap.ic_boy_lv7;
                break;
            case 8:
                drawableId = R.mipmap.ic_boy_lv8;
                break;
            case 9:
                drawableId = R.mipmap.ic_boy_lv9;
                break;
            case 10:
                drawableId = R.mipmap.ic_boy_lv10;
                break;
        }
        if (view != null) {
            view.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
        }
        return drawableId;
    }

    /**
     * 升级界面的资源
     *
     * @param level
     * @return
     */
    public static int getCharmListResource(View view, int level) {
        int drawableId = 0;
        switch (level) {
            case 1:
                drawableId = R.mipmap.ch_icon_vip_girl_1;
                break;
            case 2:
                drawableId = R.mipmap.ch_icon_vip_girl_2;
                break;
            case 3:
                drawableId = R.mipmap.ch_icon_vip_girl_3;
                break;
            case 4:
                drawableId = R.mipmap.ch_icon_vip_girl_4;
                break;
            case 5:
                drawableId = R.mipmap.ch_icon_vip_girl_5;
                break;
            case 6:
                drawableId = R.mipmap.ch_icon_vip_girl_6;
                break;
            case 7:
                drawableId = R.mipmap.ch_icon_vip_girl_7;
                break;
            case 8:
                drawableId = R.mipmap.ch_icon_vip_girl_8;
                break;
            case 9:
                drawableId = R.mipmap.ch_icon_vip_girl_9;
                break;
            case 10:
                drawableId = R.mipmap.ch_icon_vip_girl_10;
                break;
        }
        if (view != null) {
            // Visibility follows the looked-up resource, not the level. Level 11 or -1 hides the
            // view here, unlike the other two level helpers.
            view.setVisibility(drawableId == 0 ? View.GONE : View.VISIBLE);
        }
        return drawableId;
    }

    /**
     * Starts at 100, or 90 when the city is missing, and subtracts 10 for each other missing
     * field. A missing voice intro counts only for sex 2. Missing means the literal text "null",
     * so a real null field counts as filled. With city and sign missing the result is "80%". A
     * complete profile returns "" instead of "100%", and the lowest possible value is "50%".
     */
    public static String getUnInputInfoPercent() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        int percent;
        if ("null".equals(userData.getCityName())) {
            percent = 90;
        } else {
            percent = 100;
        }
        if ("null".equals(userData.getSign())) {
            percent -= 10;
        }
        if ("null".equals(userData.getSelfTagIds())) {
            percent -= 10;
        }
        if ("null".equals(userData.getInterestTagIds())) {
            percent -= 10;
        }
        if ("null".equals(userData.getVoiceIntroduce()) && userData.getSex() == 2) {
            percent -= 10;
        }
        return percent == 100 ? "" : percent + "%";
    }

    public static String[] getTestDeviceInfo(Context context) {
        // Slot 0 holds the general device id and slot 1 the MAC from DeviceConfig. A slot stays
        // null when context is null or when the call that fills it throws. Both values are also
        // written to the log.
        String[] deviceInfoArray = new String[2];
        if (context != null) {
            try {
                String vaid = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfoArray[0] = vaid;
                LogUtil.e("getDeviceIdForGeneral", vaid);
                String mac = DeviceConfig.getMac(context);
                deviceInfoArray[1] = mac;
                LogUtil.e("getMac", mac);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceInfoArray;
    }

    /**
     * 获取开场白红包数据
     *
     * @param userId   红包关联开场白发送对象：userId
     * @param targetId 红包关联开场白发送对象：targetId
     * @return
     */
    public static EaseBackData getAccostRedpacket(String userId, String targetId) {
        // Scans from the end of the shared list, so the most recently added match wins, and
        // returns null when nothing matches. The stored fields are crossed against the parameters:
        // an entry's target id must equal userId, and its user id must equal targetId.
        EaseBackData redpacketData = null;
        List<EaseBackData> redPacketAccostList = MyApplication.getInstance().getRedPacketAccostList();
        EaseBackData data;
        for (int i = redPacketAccostList.size() - 1; i > -1; i--) {
            data = redPacketAccostList.get(i);
            if (data.getTargetUserId().equals(userId) && data.getUserId().equals(targetId)) {
                redpacketData = data;
                break;
            }
        }
        return redpacketData;
    }

    public static void removeRedpacketAccost(EaseBackData easeBackData) {
        // Removes every entry whose user id and target id both match easeBackData, in the same
        // orientation, and not crossed as in getAccostRedpacket. An object returned by
        // getAccostRedpacket therefore matches its own stored entry. The list is written back
        // through setRedPacketAccostList afterwards.
        List<EaseBackData> redPacketAccostList = MyApplication.getInstance().getRedPacketAccostList();
        Iterator<EaseBackData> iterator = redPacketAccostList.iterator();
        EaseBackData data;
        while (iterator.hasNext()) {
            data = iterator.next();
            if (data.getUserId().equals(easeBackData.getUserId()) && data.getTargetUserId().equals(easeBackData.getTargetUserId())) {
                iterator.remove();
            }
        }
        MyApplication.getInstance().setRedPacketAccostList(redPacketAccostList);
    }


    public static String overThousandToDecimal(String num) {
        // Null or empty input gives "", but non-numeric text throws from parseDouble.
        if (num == null || num.length() == 0) {
            return "";
        }
        double v = Double.parseDouble(num);
        if (v > 1000) {
            // Only values strictly above 1000 take this path. The value is divided by 1000,
            // truncated to one decimal and passed to String.format, so "12345" supplies "12.3".
            return String.format("", new BigDecimal(num).divide(new BigDecimal("1000"), 1, RoundingMode.DOWN).toString());
        } else {
            // Values up to and including 1000 are rounded half up to a whole number. "999.6" gives
            // "1000" and "1000" stays "1000".
            return String.valueOf(Math.round(v));
        }
    }

    /**
     * Makes a deep copy by writing the list through Java serialization and reading it back, so the
     * list and every element must be Serializable. A NotSerializableException is an IOException,
     * so that failure and a class lookup failure both print a trace and return null.
     */
    public static <T> List<T> depCopy(List<T> list) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bout);
            out.writeObject(list);
            ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
            ObjectInputStream in = new ObjectInputStream(bin);
            return (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first card in list order with the given type whose expiry TimeUtil.isExpired
     * does not report as passed, or null if none.
     */
    public static CardBean getCardBean(int cardType) {
        CardBean cardBean = null;
        List<CardBean> cardBeans = MyApplication.getInstance().getCardBeans();
        for (int i = 0; i < cardBeans.size(); i++) {
            CardBean cardBeanTemp = cardBeans.get(i);
            if (cardBeanTemp.getType() == cardType && !TimeUtil.isExpired(cardBeanTemp.getExpireTimestamp())) {
                cardBean = cardBeanTemp;
                break;
            }
        }
        return cardBean;
    }

    /**
     * Counts with the same filter as getCardBean, so a count above 0 always means getCardBean
     * returns a card.
     */
    public static int getCardBeanCount(int cardType) {
        int count = 0;
        List<CardBean> cardBeans = MyApplication.getInstance().getCardBeans();
        for (int i = 0; i < cardBeans.size(); i++) {
            CardBean cardBeanTemp = cardBeans.get(i);
            if (cardBeanTemp.getType() == cardType && !TimeUtil.isExpired(cardBeanTemp.getExpireTimestamp())) {
                count++;
            }
        }
        return count;
    }

    /**
     * A null card is ignored. Every entry with the same card id is removed, not just the first,
     * and the list is stored back through setCardBeans. The given card's id must be non-null,
     * because equals is called on it.
     */
    public static void removeCardBean(CardBean cardBean) {
        if (cardBean == null)
            return;
        List<CardBean> cardBeans = MyApplication.getInstance().getCardBeans();
        Iterator<CardBean> iterator = cardBeans.iterator();
        CardBean tempBean;
        while (iterator.hasNext()) {
            tempBean = iterator.next();
            if (cardBean.getCardId().equals(tempBean.getCardId())) {
                iterator.remove();
            }
        }
        MyApplication.getInstance().setCardBeans(cardBeans);
    }

    public static void fadeIn(final View view) {
        if (view == null) {
            return;
        }
        // A view that is already visible is left alone. Setting VISIBLE before the 2000 ms alpha
        // animation makes a repeat call during the fade return early.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(2000);
        view.startAnimation(animation);
    }

    public static void fadeOut(final View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(2000);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeIn(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    static String getAliOssFileName(String dir) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        String userId;
        // Missing user data, or a user id of "-1", files the upload under user "0".
        if (userData == null || userData.getUserInfo() == null || "-1".equals(userData.getUserInfo().getUserId())) {
            userId = "0";
        } else {
            userId = String.valueOf(userData.getUserInfo().getUserId());
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. Month and day get a leading zero, so month 3
        // and day 5 give "03" and "05". The full path reads user/files/dir/year/month/day/userId/
        // followed by genImageName().
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        return "user/files/" + dir + "/" + year
                + "/" + (month < 10 ? "0" + month : month)
                + "/" + (date < 10 ? "0" + date : date) + "/" + userId
                + "/" + genImageName();
    }

    public static String genImageName() {
        // The name starts with the current time in milliseconds. nextInt(999) draws from 0 to 998.
        return System.currentTimeMillis() + (String.format("", new Random().nextInt(999)));
    }

    public static String getChannelName() {
        // Falls back to "admin" when the metadata bundle is missing or the lookup throws. Every
        // gate method calls this, and each call queries the PackageManager again.
        String channelId = "admin";
        try {
            PackageManager pm = MyApplication.getInstance().getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(MyApplication.getInstance().getPackageName(),
                        PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // 这里的"UMENG_CHANNEL"是在配置友盟的时候在AndroidManifest.xml里面加的标记。标记代码如下：
                    // <meta-data android:value="360" android:name="UMENG_CHANNEL"/>
                    // 这里的value对应的值就是相应的市场。
                    //key=UMENG_CHANNEL 的value即是生成渠道包时候每个包对应的渠道号
                    channelId = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("", "" + channelId);
        return channelId;
    }

    //渠道匹配且静态参数打开 dy sdk 时返回 true
    public static boolean isDyOpen() {
        // True only when the channel matches and the parsed flag equals 1. Missing version data or
        // a parse failure leaves the flag at 0 and returns false.
        String channel = getChannelName();
        if (channel.contains("")) {
            VersionData data = MyApplication.getInstance().getVersionData();
            int isDyOpen = 0;
            if (data != null) {
                try {
                    String androidAllCheckVersionString = data.getAndroidAllCheckVersion();
                    PlatformData platformData = new Gson().fromJson(androidAllCheckVersionString, PlatformData.class);
                    isDyOpen = platformData.getIsDySdk();//1 打开
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (isDyOpen == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGirlVoiceFree(){
       // The default here is the opposite of isDyOpen. Missing version data, or any parse failure,
       // returns true. Gson returns null for a null JSON string, so the NullPointerException from
       // getIsGirlVoiceFree lands in the catch and also yields true. Only a parsed flag gives
       // false, when it is anything but 1.
       VersionData data = MyApplication.getInstance().getVersionData();
       int flag = 0;
       if(data != null){
           try{
               String androidAllCheckVersionString = data.getAndroidAllCheckVersion();
               PlatformData platformData = new Gson().fromJson(androidAllCheckVersionString, PlatformData.class);
               flag = platformData.getIsGirlVoiceFree();
           }catch (Exception exception){
               exception.printStackTrace();
               return true;
           }
       } else {
           return true;
       }
       return flag == 1;
    }

    public static void setBubbleView(Context context, View containerView, TextView contentView, UserInfo userData, int defaultRes) {
        // A non-zero chat frame template makes the text white and loads the bubble from the frame
        // logo through LoadDian9TuUtil. Otherwise the default background resource is set. The
        // default branch leaves the text colour unchanged, so a reused view keeps any earlier
        // white. userData must be non-null here, unlike the MemberData variant.
        if (userData.getChatFrameTemplateId() != 0) {
            contentView.setTextColor(Color.WHITE);
            LoadDian9TuUtil.loadDian9Tu(context, containerView, userData.getChatFrameLogo());
        } else {
            containerView.setBackgroundResource(defaultRes);
        }
    }

    public static void setBubbleView(Context context, View containerView, TextView contentView, MemberData userData, int defaultRes) {
        // A null member is treated like a member without a chat frame and gets the default
        // background.
        if (userData != null && userData.getChatFrameTemplateId() != 0) {
            contentView.setTextColor(Color.WHITE);
            LoadDian9TuUtil.loadDian9Tu(context, containerView, userData.getChatFrameLogo());
        } else {
            containerView.setBackgroundResource(defaultRes);
        }
    }

    /**
     * Besides the bubble, sets a left icon: white icons go on the frame bubble, and "_r" icons on
     * the default one, chosen by isGame for game mic versus phone. chatInfo must be non-null.
     */
    public static void setBubbleView(Context context, View containerView, TextView contentView, UserInfo chatInfo, int defaultRes, boolean isGame) {
        if (chatInfo.getChatFrameTemplateId() != 0) {
            contentView.setTextColor(Color.WHITE);
            if (isGame) {
                contentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tgx_ic_chat_game_mic_white, 0, 0, 0);
            } else {
                contentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_chat_phone_white, 0, 0, 0);
            }
            LoadDian9TuUtil.loadDian9Tu(context, containerView, chatInfo.getChatFrameLogo());
        } else {
            containerView.setBackgroundResource(defaultRes);
            if (isGame) {
                contentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tgx_ic_chat_game_mic_r, 0, 0, 0);
            } else {
                contentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_chat_phone_r, 0, 0, 0);
            }
        }
    }

    /**
     * Member variant of the icon logic. Its default bubble uses the plain icons instead of the
     * "_r" ones, and a null member takes the default branch.
     */
    public static void setBubbleView(Context context, View containerView, TextView contentView, MemberData chatInfo, int defaultRes, boolean isGame) {
        if (chatInfo != null && chatInfo.getChatFrameTemplateId() != 0) {
            contentView.setTextColor(Color.WHITE);
            if (isGame) {
                contentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tgx_ic_chat_game_mic_white, 0, 0, 0);
            } else {
                contentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_chat_phone_white, 0, 0, 0);
            }
            LoadDian9TuUtil.loadDian9Tu(context, containerView, chatInfo.getChatFrameLogo());
        } else {
            containerView.setBackgroundResource(defaultRes);
            if (isGame) {
                contentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tgx_ic_chat_game_mic, 0, 0, 0);
            } else {
                contentView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_chat_phone, 0, 0, 0);
            }
        }
    }

    /**
     * A frame bubble always uses the index-voice animation. The default bubble uses chat-voice in
     * the light theme, and in the dark theme index-voice for games and chat-voice otherwise.
     */
    public static void setBubbleView(Context context, View containerView, TextView contentView, MemberData chatInfo, int defaultRes, LottieAnimationView waveView, boolean isGame) {
        if (chatInfo != null && chatInfo.getChatFrameTemplateId() != 0) {
            contentView.setTextColor(Color.WHITE);
            waveView.setAnimation("index-voice.json");
            LoadDian9TuUtil.loadDian9Tu(context, containerView, chatInfo.getChatFrameLogo());
        } else {
            containerView.setBackgroundResource(defaultRes);
            if (!SPUtil.getDarkBoolean("isDark")) {
                waveView.setAnimation("chat-voice.json");
            } else {
                if (isGame) {
                    waveView.setAnimation("index-voice.json");
                } else {
                    waveView.setAnimation("chat-voice.json");
                }
            }
        }
    }

    /**
     * Same animation choice as the MemberData version, for a UserInfo that may also be null.
     */
    public static void setBubbleView(Context context, View containerView, TextView contentView, UserInfo chatInfo, int defaultRes, LottieAnimationView waveView, boolean isGame) {
        if (chatInfo != null && chatInfo.getChatFrameTemplateId() != 0) {
            contentView.setTextColor(Color.WHITE);
            waveView.setAnimation("index-voice.json");
            LoadDian9TuUtil.loadDian9Tu(context, containerView, chatInfo.getChatFrameLogo());
        } else {
            containerView.setBackgroundResource(defaultRes);
            if (!SPUtil.getDarkBoolean("isDark")) {
                waveView.setAnimation("chat-voice.json");
            } else {
                if (isGame) {
                    waveView.setAnimation("index-voice.json");
                } else {
                    waveView.setAnimation("chat-voice.json");
                }
            }
        }
    }

    /**
     * 根据VIP获取相应vip可用的充值金额
     *
     * @param vip
     * @return
     */
    public static int MoneyOfVip(int vip) {
        // Level 0 and below give 0, level 1 gives 1, 2 to 10 give 1000, 11 to 20 give 2000, 21 to
        // 30 give 3000, and 31 or more give 5000.
        int money;
        if (vip == 0 || vip < 0) {
            money = 0;
        } else if (vip == 1) {
            money = 1;
        } else if (vip < 11) {
            money = 1000;
        } else if (vip < 21) {
            money = 2000;
        } else if (vip < 31) {
            money = 3000;
        } else {
            money = 5000;
        }
        return money;
    }


    public static int accostTotal(int dateDay) {
        // Days 0 and 1 allow 10, then each day up to 5 adds 5, reaching 30. Any other day,
        // including negatives and values above 5, falls back to 10.
        int sum = 10;
        switch (dateDay) {
            case 0:
            case 1:
                sum = 10;
                break;
            case 2:
                sum = 15;
                break;
            case 3:
                sum = 20;
                break;
            case 4:
                sum = 25;
                break;
            case 5:
                sum = 30;
                break;
        }
        return sum;
    }

    public static String callIncomePercent(int level) {
        // Returns the rate as a string so it can go straight into multiply, and it defaults to
        // "0.6" outside levels 1 to 10. The two-digit strings keep their scale, so multiply("100",
        // "0.70") gives "70.00".
        String percent = "0.6";
        switch (level) {
            case 1:
                percent = "0.6";
                break;
            case 2:
                percent = "0.61";
                break;
            case 3:
                percent = "0.62";
                break;
            case 4:
                percent = "0.64";
                break;
            case 5:
                percent = "0.66";
                break;
            case 6:
                percent = "0.68";
                break;
            case 7:
                percent = "0.70";
                break;
            case 8:
                percent = "0.72";
                break;
            case 9:
                percent = "0.75";
                break;
            case 10:
                percent = "0.80";
                break;
        }
        return percent;
    }
}
