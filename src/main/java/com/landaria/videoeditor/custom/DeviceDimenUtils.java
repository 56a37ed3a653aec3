/*
 * Answers whether the device reports the MIUI_VERSION_PROP system property, and converts dp and sp
 * sizes to whole pixels. The property check runs once and caches its answer in a static Boolean:
 * below Android O it reads the system build.prop file, and from O on it calls the hidden
 * SystemProperties.get by reflection. The conversions use the system display metrics rather than a
 * Context, so any code in the package can call them.
 */
package com.landaria.videoeditor.custom;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

final class DeviceDimenUtils {

    private static final String MIUI_VERSION_PROP = "ro.miui.ui.version.name";
    /**
     * Null until the first isMiui call, then holds that answer for the life of the process.
     */
    private static Boolean isMiuiCache;
    private static Properties buildProps = new Properties();

    @SuppressWarnings("ALL")
    static boolean isMiui() {
        if (isMiuiCache != null) {
            return isMiuiCache;
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                    // A read failure leaves buildProps empty, so the key lookup below returns
                    // false.
                    buildProps.load(fis);
                } catch (IOException exception) {
                    exception.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                isMiuiCache = buildProps.containsKey(MIUI_VERSION_PROP);
            } else {
                try {
                    @SuppressLint("PrivateApi") Class spClass = Class.forName("android.os.SystemProperties");
                    Method get = spClass.getDeclaredMethod("get", String.class);
                    // An empty or missing property value counts as false, and any reflection
                    // failure also yields false.
                    isMiuiCache = !TextUtils.isEmpty(((String) get.invoke(null, MIUI_VERSION_PROP)));
                } catch (Exception exception) {
                    isMiuiCache = false;
                }
            }
            return isMiuiCache;
        }
    }

    static int dpToPx(int dp) {
        // The cast truncates toward zero: 18 dp is 27 px at density 1.5, and at density 1.33 it is
        // 23.94, stored as 23.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    static int spToPx(int sp) {
        // sp also scales by the user's font size setting, so the same input can give more pixels
        // than dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
