/*
 * Stores single String, int and boolean values in SharedPreferences, reached through one lazily
 * created shared instance. Each value lives in its own preferences file named after argName, under
 * the key argName plus "_id", so the setter and getter for a name must use the same type. Writes
 * call commit, which blocks until the value is saved. Reads return "", 0 or false when nothing was
 * stored.
 */
package com.zalvador.ccccltd.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static SPUtils instance;

    private SPUtils() {
    }

    public static SPUtils getInstance() {

        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test keeps two threads that both saw null from creating two instances.
        if (instance == null) {

            synchronized (SPUtils.class) {

                if (instance == null) {

                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 保存String类型
     */
    public void setString(Context mContext, String argName, String argValue) {

        SharedPreferences.Editor sp = mContext.getSharedPreferences(argName, mContext.MODE_PRIVATE).edit();
        // For argName "set_gesture" this writes the key "set_gesture_id" into a file also named
        // "set_gesture".
        sp.putString(argName + "_" + "id", argValue);
        sp.commit();
    }

    /**
     * 读取String类型
     */
    public String getString(Context mContext, String argName) {

        SharedPreferences sp = mContext.getSharedPreferences(argName, mContext.MODE_PRIVATE);
        return sp.getString(argName + "_" + "id", "");
    }

    /**
     * 保存int类型
     */
    public void setInt(Context mContext, String argName, int argValue) {

        SharedPreferences.Editor sp = mContext.getSharedPreferences(argName, mContext.MODE_PRIVATE).edit();
        sp.putInt(argName + "_" + "id", argValue);
        sp.commit();
    }

    /**
     * 读取int类型
     */
    public int getInt(Context mContext, String argName) {

        SharedPreferences sp = mContext.getSharedPreferences(argName, mContext.MODE_PRIVATE);
        return sp.getInt(argName + "_" + "id", 0);
    }

    /**
     * 保存Boolean类型
     */
    public void setBoolean(Context mContext, String argName, boolean argValue) {

        SharedPreferences.Editor sp = mContext.getSharedPreferences(argName, mContext.MODE_PRIVATE).edit();
        sp.putBoolean(argName + "_" + "id", argValue);
        sp.commit();
    }

    /**
     * 读取Boolean类型
     */
    public boolean getBoolean(Context mContext, String argName) {

        SharedPreferences sp = mContext.getSharedPreferences(argName, mContext.MODE_PRIVATE);
        return sp.getBoolean(argName + "_" + "id", false);
    }


}
