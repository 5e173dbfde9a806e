package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.loader.AdVersion;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {

    public static final String codeFieldName = StringDecoder.decode("");
    public static final String nameFieldName = StringDecoder.decode("");

    public static final Map<String, AdVersion> adVersions = new HashMap<>();
    public static final Map<String, TargetInfo> targetCache = new HashMap<>();

    static {
        adVersions.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersions.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersions.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersions.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        adVersions.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersions.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersions.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersions.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersions.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersions.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersions.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersions.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersions.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersions.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersions.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersions.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersions.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        adVersions.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersions.put(StringDecoder.decode(""), AdVersion.TopOn);
        adVersions.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersions.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersions.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersions.put(StringDecoder.decode(""), AdVersion.Qiooh);
        adVersions.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersions.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    @NonNull
    public static TargetInfo lookupTarget(String adAppName) {
        TargetInfo result = new TargetInfo();
        AdVersion info = adVersions.get(adAppName);
        if (info == null) {
            return result;
        }
        result.targetCode = info.getTargetCode();
        result.targetName = info.getTargetName();
        return result;
    }

    public static void preloadAll() {
        for (String key : adVersions.keySet()) {
            loadTarget(key);
        }
    }

    public static TargetInfo loadTarget(String adAppName) {
        AdVersion adVersion = adVersions.get(adAppName);
        if (adVersion == null) {
            return null;
        }
        if (targetCache.containsKey(adAppName)) {
            return targetCache.get(adAppName);
        }
        String buildConfigName = adVersion.getBuildConfigName();
        if (TextUtils.isEmpty(buildConfigName)) {
            return null;
        }
        TargetInfo result = new TargetInfo();
        // Reads the code and name fields of the module's build config class by reflection
        try {
            Class<?> buildConfigClz = Class.forName(buildConfigName);
            Field noUse = buildConfigClz.getDeclaredField(codeFieldName);
            Field noUse2 = buildConfigClz.getDeclaredField(nameFieldName);
            noUse.setAccessible(true);
            noUse2.setAccessible(true);

            Object code = noUse.get(null);
            Object name = noUse2.get(null);
            result.targetCode = (int) code;
            result.targetName = (String) name;
            targetCache.put(adAppName, result);
            return result;

        } catch (Exception e) {
            result = null;
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + adAppName + StringDecoder.decode("") + e.getMessage());
        } finally {
            targetCache.put(adAppName, result);
        }
        return null;
    }

    public static final class TargetInfo {

        public int targetCode;

        public int getTargetCode() {
            return targetCode;
        }

        public String getTargetName() {
            return targetName;
        }

        public String targetName;
    }
}
