/*
 * Static helpers that read device facts from the Android framework: OS release, model, brand,
 * default locale, telephony or secure-settings identifiers, the app's label, screen pixel size,
 * and dp/px conversion. No state is kept between calls. Each method queries only the Context or
 * the Build constants it is given. The identifier and label helpers turn framework failures into
 * null or an empty string instead of throwing.
 */
package com.torsatix.app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public class SystemUtil {
	//获取系统版本
	public static String getSystemVersion(){
		return Build.VERSION.RELEASE;
	}
	//获取手机型号
	public static String getSystemModel(){
		return Build.MODEL;
	}
	
	//获取手机品牌
	public static String getDeviceBrand(){
		return Build.BRAND;
	}
    public static String getSystemLanguage() {
        // Returns the language of the process's default Locale as a lowercase code such as "zh" or
        // "en", without the country part.
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getSystemLanguageList() {
        // Returns every locale the runtime supports, not the list of languages the user has
        // chosen.
        return Locale.getAvailableLocales();
    }
	//获取手机IMEI
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// From Android 10, or without the phone-state permission, the id is refused: null as well.
		if (tm != null) {
			try {
				return tm.getDeviceId();
			} catch (SecurityException e) {
				return null;
			}
		}
		return null;
	}
	@SuppressLint("HardwareIds")
	public static String getIMEIDeviceId(Context context) {

		String deviceId = "";
		// API 29 and up go straight to ANDROID_ID. Below that, the telephony id is tried first,
		// and ANDROID_ID is the fallback when it is null.
		if (Build.VERSION.SDK_INT >= 29) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}else {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Below API 23 permissions are granted at install, so the runtime check only runs
				// on M and later. A denied permission yields an empty string, not null.
				if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
					return "";
				}
			}
			if (tm.getDeviceId() != null) {
				// The id is read twice on this path: getDeviceId decides whether a telephony id
				// exists, then API 26 and up read getImei instead. Example: API 28 with the
				// permission granted and an id present returns the getImei value.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					deviceId = tm.getImei();
				} else {
					deviceId = tm.getDeviceId();
				}
			}else {
				deviceId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
		}
		return deviceId;
	}

	//获取应用名称
	public static String getAppName(Context context) {
		String appName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// labelRes is 0 when the label is declared as a literal string instead of a resource.
			// getString then throws, the catch absorbs it, and the empty name is returned.
			int labelRcs = packageInfo.applicationInfo.labelRes;
			appName = context.getResources().getString(labelRcs);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return appName;
	}
	/**
	 * 手机像素
	 * @param context
	 * @return
	 * 0 width
	 * 1 height
	 */
	public static int[] getScreen(Context context){
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	    DisplayMetrics dm = new DisplayMetrics();
	    wm.getDefaultDisplay().getMetrics(dm);
	    
		int width = dm.widthPixels;//宽度
		int height = dm.heightPixels;//高度
	    float fd = dm.density;//屏幕密度
	    int fdi = dm.densityDpi;//屏幕密度dpi
	    
	    int [] reInt = new int[2];
	    reInt[0]=width;
	    reInt[1]=height;
	    return reInt;
	}
	public static int dp2px(Context context, float dp) {
		float scale ;
		try {
			scale = context.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
			return (int) dp;
		}
		// Adding 0.5 before the int cast rounds positive input to the nearest pixel: 10 dp at
		// density 2.75 gives 27.5 + 0.5 = 28. Negative input rounds toward zero instead: -10 dp at
		// density 2 gives -19.5, cast to -19. If the density cannot be read, the dp value comes
		// back truncated, as if the density were 1.
		return (int) (dp * scale + 0.5f);
	}
	//根据手机的分辨率从 px(像素) 的单位 转成为 dp

	public static int px2dp(Context context, float pxValue) {

		float scale ;
		try {
			scale = context.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
			return (int) pxValue;
		}
		// Inverse of dp2px with the same rounding: 100 px at density 2.75 gives 36.36 + 0.5 =
		// 36.86, cast to 36.
		return (int) (pxValue / scale + 0.5f);

	}
}
