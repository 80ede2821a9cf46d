/*
 * Stateless static helpers for reading raw resources, reformatting year-month strings, joining and
 * splitting string lists, checking connectivity and matching email and mobile number formats. No
 * method calls another or keeps state. Several methods return null or false on failure instead of
 * throwing.
 */
package com.bellevik.szkj.findjob.account;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    public static String readRawResource(Context ctx, int resourceId) {
        String str = null;
        try (InputStream is = ctx.getResources().openRawResource(resourceId)) {
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8. If an IOException occurs, the result stays null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            str = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Parses ym with the first pattern and formats the Date with the second; returns null when
     * parsing fails.
     */
    public static String formatYearMonth(String ym) {
        String formatted = null;
        SimpleDateFormat ymdf = new SimpleDateFormat("yyyy-m");
        SimpleDateFormat ymdf2 = new SimpleDateFormat("yyyy年mm月01日");
        try {
            Date d = ymdf.parse(ym);
            formatted = ymdf2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Items are trimmed but not null-checked, so a null element throws. For example, [" a", "b "]
     * with "," gives "a,b", and an empty list gives "".
     */
    public static String join(List<String> list, String delim) {

        if (list == null)
            return null;

        StringBuilder buffer = new StringBuilder();
        boolean first = true;

        for (String item : list) {
            // The first flag puts the delimiter only between items, never before the first one.
            buffer.append(first ? "" : delim);
            first = false;
            buffer.append(item.trim());
        }

        return buffer.toString();
    }

    /**
     * delim is a regular expression, as String.split requires, so "|" or "." must be escaped.
     * Blank pieces are dropped and the kept ones are trimmed, so " a, ,b" with "," gives ["a",
     * "b"]. A null input throws.
     */
    public static List<String> splitNonEmpty(String input, String delim) {
        List<String> list = new ArrayList<String>();
        for (String r : input.split(delim)) {
            if (!"".equals(r.trim())) {
                list.add(r.trim());
            }
        }
        return list;
    }

    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;

        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Returns true only when an active network exists, reports isConnected and is in the
        // CONNECTED state. A missing service or no active network gives false.
        return ni != null
                && ni.isConnected()
                && ni.getState() == NetworkInfo.State.CONNECTED;
    }

    public static boolean isValidEmail(String email) {
        try {
            Pattern pattern = Pattern
                    .compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            // Any exception here, such as from a null email, is caught and reported as false.
            Matcher mc = pattern.matcher(email);
            return mc.matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidPhone(String mobileNumber) {
        boolean isValid = false;
        /**
         * 判断手机号码是否符合格式
         */
        String expression = "^((13[0-9])|14(7)|(15[^4,\\D])|(17[0,8])|(18[0-3,5-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(mobileNumber);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
}
