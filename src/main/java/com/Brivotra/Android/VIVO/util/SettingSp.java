package com.Brivotra.Android.VIVO.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.Brivotra.Android.VIVO.VIVO;

/**
 * Settings that the ad classes read: the SharedPreferences file "setting" of the current activity,
 * read again at each call, so a value the game stores later is used by the next load.
 */
public class SettingSp {

    private static SettingSp instance = null;

    public static SettingSp getInstance() {
        if(null == instance)
            instance = new SettingSp();
        return instance;
    }

    /**
     * The file is named "setting" in the activity's private storage, so whatever writes these keys
     * must use the same name through the same application.
     */
    private SharedPreferences getSp() {
        return VIVO.Instance().GetCurrentActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    // 取字符串设置，未设置时返回默认值
    public String getStringValue(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    // 取整数设置，未设置时返回默认值
    public int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }
}
