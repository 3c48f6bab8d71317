/*
 * Static helpers for the me screens: regular-expression checks for names, phone numbers, six-digit
 * codes and passwords, an in-place filter on class lists, and a two-step formatter for decimals.
 */
package com.caldario.epaper.modules.me.helper;

import android.text.TextUtils;

import com.caldario.epaper.modules.me.bean.Clazz;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

    public static void removeUnsupportedClasses(List<Clazz> list) {
        // Keeps only class types 1 and 6; null entries stay, and removal goes through the iterator
        // so the list can change while it is walked.
        if (null == list || list.isEmpty()) return;
        Iterator<Clazz> iterator = list.iterator();
        while (iterator.hasNext()) {
            Clazz o = iterator.next();
            if (null != o && o.getClassType() != 1 && o.getClassType() != 6) {
                iterator.remove();
            }
        }
    }

    public static boolean isChineseName(String userName) {
        // Accepts two to ten characters in U+4E00 to U+9FA5; the anchors make find() act as a full
        // match.
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{2,10}$");
        Matcher matcher = p.matcher(userName);
        return matcher.find();
    }

    public static boolean isPhoneNumber(String phone) {


        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Eleven digits: a listed three-digit prefix plus eight more; 15[^4\D] allows any digit
        // but 4 after 15, so 15412345678 fails while 15512345678 passes.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[57])|(15[^4\\D])|(18[012345-9])|(17[01678]))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    public static boolean isSixDigitCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^\\d{6}$");
        Matcher matcher = pattern.matcher(code);
        return matcher.matches();
    }

    public static boolean isValidPassword(String pwd) {
        // Six to sixteen ASCII letters or digits; any symbol or space fails.
        Pattern pattern = Pattern.compile("^[0-9A-Za-z]{6,16}$");
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }
    //保留两位小数
    public static float roundToTwoDecimals(double number) {
        if (number == 0) {
            return 0f;
        } else {
            // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below
            // that, rounds half-up to 2.67, not 2.68; the result is then narrowed to float.
            BigDecimal tempbg = new BigDecimal(number);
            BigDecimal round = tempbg.setScale(2, BigDecimal.ROUND_HALF_UP);
            return round.floatValue();
        }

    }

    public static String formatFloat(float a) {
        int sub = Math.round(a);
        float subtract = sub - a;
        // A whole value prints without a fraction: 3.0f gives "3" and 3.5f gives "3.5".
        if (subtract == 0) {
            return String.valueOf((long) a);
        }
        return String.valueOf(a);
    }

    public static String formatDecimal(double db) {
        // 3.004 rounds to 3.0 and prints "3"; 2.5 prints "2.5".
        return formatFloat(roundToTwoDecimals(db));
    }
}
