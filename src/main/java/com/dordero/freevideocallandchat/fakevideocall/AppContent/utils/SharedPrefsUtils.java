package com.dordero.freevideocallandchat.fakevideocall.AppContent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * 在{@link SharedPreferences}中保存数据的类
 */
public final class SharedPrefsUtils {

    public static final String KEY_DISPLAY_AD = "KEY_DISPLAY_AD";

    /**
     * 私有的构造函数
     */
    private SharedPrefsUtils() {
    }

    /**
     * 获取{@link Boolean}首选项
     *
     * @param context      上下文
     * @param key          首选项的键值对
     * @param defaultValue 返回的默认值
     */
    public static boolean getBooleanPreference(final Context context, final String key, final boolean defaultValue) {

        // Returned unchanged when no preferences object is available or the key has never been
        // stored.
        boolean result = defaultValue;

        // Every accessor reads the app-wide default preferences file, so all callers share one key
        // space. A key stored with another type makes the typed getter throw ClassCastException
        // instead of returning the default.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {

            result = preferences.getBoolean(key, defaultValue);
        }

        return result;
    }

    /**
     * 获取{@link Float}首选项
     *
     * @param context      上下文
     * @param key          首选项的键值对
     * @param defaultValue 返回的默认值
     */
    public static float getFloatPreference(final Context context, final String key, final float defaultValue) {

        float result = defaultValue;

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {

            result = preferences.getFloat(key, defaultValue);
        }

        return result;
    }

    /**
     * 获取{@link Integer}首选项
     *
     * @param context      上下文
     * @param key          首选项的键值对
     * @param defaultValue 返回的默认值
     */
    public static int getIntegerPreference(final Context context, final String key, final int defaultValue) {

        int result = defaultValue;

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {

            result = preferences.getInt(key, defaultValue);
        }

        return result;
    }

    /**
     * 获取{@link Long}首选项
     *
     * @param context      上下文
     * @param key          首选项的键值对
     * @param defaultValue 返回的默认值
     */
    public static long getLongPreference(final Context context, final String key, final long defaultValue) {

        long result = defaultValue;

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {

            result = preferences.getLong(key, defaultValue);
        }

        return result;
    }

    /**
     * 获取{@link String}首选项
     *
     * @param context 上下文
     * @param key     键值对
     */
    public static String getStringPreference(final Context context, final String key) {

        // There is no default parameter here. A missing key yields null, so callers must handle
        // null.
        String result = null;

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {

            result = preferences.getString(key, null);
        }

        return result;
    }

    /**
     * 存放{@link Boolean}值放入键值对中
     *
     * @param context 上下文
     * @param key     键值对中的首选项键值
     * @param value   存放在键值对中的首选项值
     * @return 如果保存了信息则为 <tt>true</tt>
     */
    public static boolean setBooleanPreference(final Context context, final String key, final boolean value) {

        // Returns false without writing when no preferences object is available. The other setters
        // follow the same rule.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (preferences == null) {
            return false;
        }

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously on the calling thread and returns whether the write
        // reached storage. That result is what this method reports.
        return editor.commit();
    }

    /**
     * 存放{@link Float}值放入键值对中
     *
     * @param context 上下文
     * @param key     键值对中的首选项键值
     * @param value   存放在键值对中的首选项值
     * @return 如果保存了信息则为 <tt>true</tt>
     */
    public static boolean setFloatPreference(final Context context, final String key, final float value) {

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences == null) {
            return false;
        }

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * 存放{@link Integer}值放入键值对中
     *
     * @param context 上下文
     * @param key     键值对中的首选项键值
     * @param value   存放在键值对中的首选项值
     * @return 如果保存了信息则为 <tt>true</tt>
     */
    public static boolean setIntegerPreference(final Context context, final String key, final int value) {

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences == null) {
            return false;
        }

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * 存放{@link Long}值放入键值对中
     *
     * @param context 上下文
     * @param key     键值对中的首选项键值
     * @param value   存放在键值对中的首选项值
     * @return 如果保存了信息则为 <tt>true</tt>
     */
    public static boolean setLongPreference(final Context context, final String key, final long value) {

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences == null) {

            return false;
        }

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 存放{@link String}值放入键值对中
     *
     * @param context 上下文
     * @param key     键值对中的首选项键值
     * @param value   存放在键值对中的首选项值
     * @return 如果保存了信息则为 <tt>true</tt>
     */
    public static boolean setStringPreference(final Context context, final String key, final String value) {

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the String setter rejects a null or empty key. A null value passed to putString
        // removes the key instead of storing anything.
        if (preferences == null || TextUtils.isEmpty(key)) {

            return false;
        }

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
