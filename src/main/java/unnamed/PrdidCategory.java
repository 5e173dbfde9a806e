package unnamed;

import android.text.TextUtils;

/**
 * 产品分类（保活通知默认文案按分类选择）
 */
public final class PrdidCategory {

    public static final String CATEGORY_1 = StringDecoder.decode("");
    public static final String CATEGORY_2 = StringDecoder.decode("");
    public static final String CATEGORY_3 = StringDecoder.decode("");
    public static final String CATEGORY_4 = StringDecoder.decode("");

    private PrdidCategory() {
    }

    /** 产品 id 的分类（产品 id 前缀） */
    public static String normalize(String prdid) {
        if (TextUtils.isEmpty(prdid)) return "";
        String trimmed = prdid.trim();
        return trimmed.length() > 1 ? trimmed.substring(0, 1) : trimmed;
    }
}
