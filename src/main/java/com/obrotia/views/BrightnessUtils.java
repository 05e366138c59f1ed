package com.obrotia.views;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

public class BrightnessUtils {
	// 获取系统的屏幕亮度
	public static int getScreenBrightness(Activity context) {
		// Returns -1 when the setting cannot be read.
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, -1);
	}

	// 设置系统亮度(亮度 值0~255)
	public static void setScreenBrightness(Activity context, int brightness) {
		try {
			// Writing system settings can fail without permission (WRITE_SETTINGS is not granted
			// on API 23+); the catch then shows a toast, and the window brightness below still
			// changes.
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, brightness);
		} catch (Exception e) {
			Toast.makeText(context, "无法改变亮度", Toast.LENGTH_SHORT).show();
		}
		// 使设置生效
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		// The system setting already got the original value; only the window value is raised
		// to at least 1.
		if(brightness <= 0)
			brightness = 1;
		// Scale 0-255 to 0-1, e.g. 255 gives 1.0 and 128 about 0.502; negative values would
		// mean "follow the system".
		params.screenBrightness = brightness / 255f;
		context.getWindow().setAttributes(params);
	}
}
