/*
 * Converts colors between ARGB ints and hex strings, and also tints a whole Activity window.
 * formatColorToHex normalizes loose input (rgb(), rgba(), argb() or bare hex of odd length) into
 * #RRGGBB or #AARRGGBB, which formatColor then hands to Color.parseColor. The saturation helpers
 * apply a ColorMatrix filter to the window's decor view layer.
 */
package com.telvito.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

public class ColorUtil {



	/**
	 * 给颜色值添加alpha
	 *
	 * @param color
	 * @param alpha
	 * @return
	 */
	public static int addAlpha(float alpha, final int color) {
		// Alpha is a 0–1 fraction, clamped and scaled, and replaces the color's own alpha: 0.5
		// gives 127 (0x7F), so 0xFF112233 becomes 0x7F112233.
		int alpha255 = Math.min(255, Math.max(0, (int) (alpha * 255)));

		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = (color) & 0xFF;
		return (alpha255 << 24) + (r << 16) + (g << 8) + (b);
	}

	/**
	 * 将颜色值转化为英文16进制的字符串
	 *
	 * @param color
	 * 		划分颜色的方式不同，这里采用 #RRGGBB 的方式来显示颜色代码。
	 * 		[R(Red) G(Green) B(Blue)] 红、绿、蓝三颜色的16进制数
	 * @return
	 */
	public static String toHexEncode(int color) {
		StringBuilder sb = new StringBuilder();
		String R, G, B;
		// Alpha is ignored. Color.rgb(10, 255, 0) gives #0AFF00.
		R = Integer.toHexString(Color.red(color));
		G = Integer.toHexString(Color.green(color));
		B = Integer.toHexString(Color.blue(color));
		//判断获取到的R、G、B值的长度 如果长度等于1  给R、G、B值的前边添0
		R = R.length() == 1 ? "0" + R : R;
		G = G.length() == 1 ? "0" + G : G;
		B = B.length() == 1 ? "0" + B : B;
		sb.append("#").append(R.toUpperCase()).append(G.toUpperCase()).append(B.toUpperCase());
		return sb.toString();
	}

	public static int formatColor(String color) {
		// Whatever formatColorToHex returns must still be valid for Color.parseColor, which throws
		// IllegalArgumentException otherwise.
		return Color.parseColor(formatColorToHex(color));
	}

	public static String formatColorToHex(String color) {
		// Spaces are stripped first, so "rgb( 1, 2, 3 )" parses like "rgb(1,2,3)".
		color = color.replace(" ", "");

		// An empty string or the literal "null" maps to fully transparent black.
		if (TextUtils.isEmpty(color) || "null".equals(color)) {
			return "#00000000";
		}

		// rgb(255,255,255) or (255,1,0)
		if (color.contains("rgb") && color.contains(",")) {
			if (color.startsWith("rgba")) {
				color = color.replace("rgba", "").replace("(", "").replace(")", "");
				String[] rgbs = color.split(",");
				if (rgbs.length < 4) {
					return "#00000000";
				}
				float fA = Float.parseFloat(rgbs[3]);
				// A value of 1 or less is read as a fraction and scaled, so 0.5 becomes 127. A
				// larger value is taken as 0..255. Channels are zero-padded to two digits.
				int a = (int) (fA <= 1 ? fA * 255 : fA);
				String hexString = String.format("#%2s%2s%2s%2s",
						Integer.toHexString(a),
						Integer.toHexString(Integer.parseInt(rgbs[0])),
						Integer.toHexString(Integer.parseInt(rgbs[1])),
						Integer.toHexString(Integer.parseInt(rgbs[2]))).replace(' ', '0');

				return hexString;
			} else if (color.startsWith("argb")) {

				color = color.replace("argb", "").replace("(", "").replace(")", "");
				String[] argbs = color.split(",");
				if (argbs.length < 4) {
					return "#00000000";
				}

				// In argb the alpha comes first, with the same fraction-or-0..255 rule as rgba.
				float fA = Float.parseFloat(argbs[0]);
				int a = (int) (fA <= 1 ? fA * 255 : fA);
				String hexString = String.format("#%2s%2s%2s%2s",
						Integer.toHexString(a),
						Integer.toHexString(Integer.parseInt(argbs[1])),
						Integer.toHexString(Integer.parseInt(argbs[2])),
						Integer.toHexString(Integer.parseInt(argbs[3]))).replace(' ', '0');

				return hexString;
			} else {
				color = color.replace("rgb", "").replace("(", "").replace(")", "");
				String[] rgbs = color.split(",");
				if (rgbs.length < 3) {
					return "#00000000";
				}

				// Each %2s pads a one-digit hex value with a leading space, which is then turned
				// into 0: rgb(5,16,255) gives #0510ff.
				String hexString = String.format("#%2s%2s%2s",
						Integer.toHexString(Integer.parseInt(rgbs[0])),
						Integer.toHexString(Integer.parseInt(rgbs[1])),
						Integer.toHexString(Integer.parseInt(rgbs[2]))).replace(' ', '0');

				return hexString;
			}
		}

		if (!color.startsWith("#")) {
			color = String.format("#%s", color);
		}

		// Lengths 7 and 9 pass through. Length 8 is cut to #RRGGBB, longer strings are cut to 9,
		// and shorter ones get trailing zeros, so #FFF becomes #FFF000.
		if (color.length() == 7 || color.length() == 9) {
			return color;
		} else if (color.length() == 8) {
			return color.substring(0, 7);
		} else if (color.length() > 9) {
			return color.substring(0, 9);
		} else {
			while (color.length() < 7) {
				color = String.format("%s0", color);
			}
			return color;
		}
	}

	/**
	 * 修改全局背景色饱和度
	 *
	 * @param activity
	 * @param value    饱和度 : 0 - 1.0   0为灰色
	 */
	public static void setSaturation(Activity activity, float value) {
		// A hardware layer drawn with this paint passes the whole window through the matrix: 0 is
		// fully gray and 1 leaves colors unchanged.
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(value);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(filter);
		activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}

	/**
	 * 修改全局背景色变灰
	 *
	 * @param activity
	 */
	public static void setGrayscale(Activity activity) {
		setSaturation(activity, 0);
	}
}
