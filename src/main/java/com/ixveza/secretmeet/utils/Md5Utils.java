/*
 * Hashes text with MD5 into a 32-character lowercase hex string, and upper-cases part of a string.
 * The text is encoded with the platform default charset, so the same text can hash differently
 * where defaults differ.
 */
package com.ixveza.secretmeet.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Md5Utils {
    /**
     * 进行MD5加密并不能达到防止对方破解的目的
     * 它真正的作用是：验证内容在传输过程中没有被篡改
     * 注意：由于MD5的加密算法并不可靠和安全，千万不要用它做与安全相关的工作
     */

    public static String Md5(String plainText) {

        //0. 最终最终字符串
        String supToken = "";
        try {

            //1. 获取MessageDigest对象
            MessageDigest mMessageDigest = MessageDigest.getInstance("MD5");

            //2. 传入明文,返回密文byte[]
            mMessageDigest.update(plainText.getBytes());
            byte[] digest = mMessageDigest.digest();

            StringBuffer stringBuffer = new StringBuffer("");
            //3. byte[]转成字符串
            for (int i = 0; i < digest.length; i++) {

                // A byte of -1 becomes 255 and prints as ff; a byte of 10 prints as 0a after
                // padding, so each byte gives exactly two digits.
                int d = digest[i];

                //为了避免生成的数值里面出现负数
                if (d < 0) {

                    //保证转换后是正数
                    d += 256;
                }
                //看看生成的数值是不是两位
                if (d < 16) {

                    //是就在前面添上0
                    stringBuffer.append("0");
                }

                //进行处理
                String hexString = Integer.toHexString(d);

                //保存
                stringBuffer.append(hexString);
            }

            supToken = stringBuffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Empty if MD5 is unavailable; a null plainText throws before this point.
        return supToken;
    }

    public static String toUpperCase(String source, int position, int length) {
        // The third argument serves as the end index, and the extracted text is matched as a
        // regular expression whose first match is replaced.
        return source.replaceFirst(source.substring(position, length), source.substring(position, length).toUpperCase(Locale.getDefault()));
    }

    public static String firstLetterToUpperCase(String source) {
        // Math.min keeps an empty string from failing, since substring(0, 0) is empty and the
        // string returns unchanged; "abc" becomes "Abc".
        return toUpperCase(source, 0, Math.min(1, source.length()));
    }

}
