package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewUtils {

	public static void setAssetFont(TextView textView) {
		textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
				StringDecoder.decode("")));
	}

	/**
	 * @param textView
	 * @param assetFontPath 完整的字体路径
	 */
	public static void setFontFromPath(TextView textView, String assetFontPath) {
		try {
			textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), assetFontPath));

		} catch (Exception e) {
			DebugLog2.debug(StringDecoder.decode(""));
		}
	}

	public static void setAssetFontDefault(TextView textView) {
		textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
				StringDecoder.decode("")));
	}

	public static void setAssetFontAlt(TextView textView) {
		textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
				StringDecoder.decode("")));
	}

	/**
	 * Sets a 1px border for the text 设置文本的1px描边
	 */
	public static void setHairlineOutline(TextView textView) {
		setOutline(textView, 1);
	}

	/**
	 * Sets a 2px border for the text 设置文本的2px描边
	 */
	public static void setLightOutline(TextView textView) {
		setOutline(textView, 2);
	}

	/**
	 * Sets a 3px border for the text 设置文本的3px描边
	 */
	public static void setMediumOutline(TextView textView) {
		setOutline(textView, 3);
	}

	/**
	 * Sets a 4px border for the text 设置文本的4px描边
	 */
	public static void setHeavyOutline(TextView textView) {
		setOutline(textView, 4);
	}

	/**
	 * Clear the border from the text 清除文本描边
	 */
	public static void clearOutline(TextView textView) {
		textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		textView.getPaint().setStrokeWidth(0);
	}

	/**
	 * Sets the outline width when drawing text 设置绘制文本的描边宽度
	 *
	 * @param textView the TextView
	 * @param strokeWidth the width of the outline
	 */
	public static void setOutline(TextView textView, int strokeWidth) {
		strokeWidth = strokeWidth < 0 ? 0 : strokeWidth;
		textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		textView.getPaint().setStrokeWidth(strokeWidth);
	}

	/**
	 * Makes the text bold 让文字加粗
	 */
	public static void setBold(TextView textView) {
		textView.getPaint().setFakeBoldText(true);
	}

	/**
	 * Makes the text normal, removing bold
	 */
	public static void clearBold(TextView textView) {
		textView.getPaint().setFakeBoldText(false);
	}

	/**
	 * 按视图宽度给文本插入换行
	 * @param textView
	 * @return 换行后的文本
	 */
	public static String getEllipsizedText(TextView textView) {
		String src = textView.getText().toString();
		Paint pt = textView.getPaint();
		float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		String str = src.replaceAll("\r", "");
		String[] arrays = str.split("\n");
		StringBuilder sb = new StringBuilder();
		float textLength;
		for (String text : arrays) {
			textLength = pt.measureText(text);
			if (textLength <= width) {
				sb.append(text);
			} else {
				float w = 0;
				int i = 0;
				while (i != text.length()) {
					char ch = text.charAt(i);
					float wc = pt.measureText(String.valueOf(ch));
					w += wc;
					// a single character wider than the line still goes on its own line
					if (w <= width || w == wc) {
						sb.append(ch);
					} else {
						sb.append("\n");
						i--;
						w = 0;
					}
					i++;
				}
			}
			sb.append("\n");
		}
		//把结尾会多出来的\n去掉
		if (!src.endsWith("\n")) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * 设置删除线
	 * @param textView
	 */
	public static void setStrikeThrough(TextView textView) {
		textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
	}

}
