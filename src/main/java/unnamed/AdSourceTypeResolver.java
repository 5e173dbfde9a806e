/*
 * Turns an ad loader into a broad ad category using two lookups. The string returned by the
 * loader's source getSourceType() picks an inner table from sourceTypeMap. The loader's
 * getAdType() then picks a category from that table. The static initializer builds every table
 * once, when the class loads. Each block creates its map, registers it under its key, and only
 * then fills it; this works because the outer map holds a reference to the inner map.
 * resolveAdSourceType reads these tables and turns every failed lookup into OTHER.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据类型判断 AdSource 的 广告类型
 *
 */
public class AdSourceTypeResolver {

    /**
     * Each source's ad-type codes belong to that source alone. For example, 5 gives FEED in the
     * table filled first but FULL_VIDEO in the second. The field is a public mutable HashMap, so
     * other code can add or replace tables after loading. Class initialization finishes before
     * resolveAdSourceType can run, so the tables are complete before any lookup.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {

        {
            // Each block is its own scope, which lets every block reuse the local name typeMap.
            // HashMap.put replaces an existing entry, so a block registered under a key equal to
            // an earlier block's key would replace that earlier table. Several codes here share a
            // category: 3, 5 and 7 give FEED, and 9 and 11 give INTERACTION. Code 4 has no entry,
            // so a loader of this source with ad type 4 resolves to OTHER.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.FEED);
            typeMap.put(6, AdSourceType.REWARD_VIDEO);
            typeMap.put(7, AdSourceType.FEED);
            typeMap.put(8, AdSourceType.SPLASH);
            typeMap.put(9, AdSourceType.INTERACTION);
            typeMap.put(10, AdSourceType.BANNER);
            typeMap.put(11, AdSourceType.INTERACTION);
            typeMap.put(12, AdSourceType.FULL_VIDEO);
        }

        {
            // The codes in this table run from 1 to 23 with gaps. 20, 21 and 23 all give BANNER,
            // while 22 has no entry and falls through to OTHER. 1, 6, 12 and 15 all give
            // INTERACTION.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.INTERACTION);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.FULL_VIDEO);
            typeMap.put(6, AdSourceType.INTERACTION);
            typeMap.put(7, AdSourceType.SPLASH);
            typeMap.put(8, AdSourceType.FEED);
            typeMap.put(12, AdSourceType.INTERACTION);
            typeMap.put(15, AdSourceType.INTERACTION);
            typeMap.put(16, AdSourceType.FEED);
            typeMap.put(17, AdSourceType.FEED);
            typeMap.put(20, AdSourceType.BANNER);
            typeMap.put(21, AdSourceType.BANNER);
            typeMap.put(23, AdSourceType.BANNER);
        }

        {
            // Entries are put out of numeric order, for example 9 before 4; insertion order has no
            // effect on HashMap lookups.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(2, AdSourceType.SPLASH);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(9, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.FEED);
            typeMap.put(6, AdSourceType.REWARD_VIDEO);
            typeMap.put(7, AdSourceType.BANNER);
            typeMap.put(8, AdSourceType.INTERACTION);
            typeMap.put(10, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.FEED);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.BANNER);
            typeMap.put(5, AdSourceType.FULL_VIDEO);
            typeMap.put(6, AdSourceType.SPLASH);
            typeMap.put(7, AdSourceType.INTERACTION);
        }

        {
            // A one-entry table: only ad type 1 resolves, to FEED, and any other code for this key
            // ends as OTHER.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.BANNER);
            typeMap.put(2, AdSourceType.FEED);
        }

        {
            // OTHER is stored here explicitly for code 2. The result is the same as for a code
            // with no entry, because resolveAdSourceType also falls back to OTHER.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.OTHER);
            typeMap.put(3, AdSourceType.FEED);
        }

        {
            // Two codes share a value twice here: 1 and 6 both give REWARD_VIDEO, and 2 and 5 both
            // give OTHER.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.OTHER);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(5, AdSourceType.OTHER);
            typeMap.put(6, AdSourceType.REWARD_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.FEED);
            typeMap.put(2, AdSourceType.INTERACTION);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.SPLASH);
            typeMap.put(5, AdSourceType.REWARD_VIDEO);
            typeMap.put(6, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.FEED);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.REWARD_VIDEO);
            typeMap.put(5, AdSourceType.FEED);
            typeMap.put(7, AdSourceType.BANNER);
            typeMap.put(6, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.FULL_VIDEO);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.FEED);
            typeMap.put(6, AdSourceType.OTHER);
            typeMap.put(7, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.INTERACTION);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.BANNER);
            typeMap.put(2, AdSourceType.SPLASH);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.REWARD_VIDEO);
            typeMap.put(6, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(3, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(3, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.FEED);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(3, AdSourceType.FULL_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(5, AdSourceType.BANNER);
            typeMap.put(6, AdSourceType.FEED);
            typeMap.put(7, AdSourceType.INTERACTION);
        }

        {
            // Only three scattered codes are listed. 1 gives REWARD_VIDEO, 6 and 8 give FEED, and
            // codes 2 to 5 and 7 end as OTHER.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(8, AdSourceType.FEED);
            typeMap.put(6, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(5, AdSourceType.BANNER);
            typeMap.put(8, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(8, AdSourceType.FEED);
            typeMap.put(9, AdSourceType.FEED);
            typeMap.put(12, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(1, AdSourceType.SPLASH);
        }

        {
            // This table is registered but left empty. The outer lookup for this key finds a map
            // rather than null, yet every ad type in it misses and the result is OTHER.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMap.put(StringDecoder.decode(""), typeMap);
        }

    }

    /**
     * The result is never null: any source, key or code that cannot be matched yields OTHER.
     */
    public static AdSourceType resolveAdSourceType(AdLoader loader){
        AdSource source = loader.getSource();
        AdSourceType sourceType = null;
        // A loader without a source, or whose source is a DisabledAdSource, skips both lookups and
        // ends as OTHER.
        if (source != null && !(source instanceof DisabledAdSource)) {
            // A source type with no registered table gives null here, which leaves sourceType
            // null.
            Map<Integer, AdSourceType> typeMap = AdSourceTypeResolver.sourceTypeMap.get(loader.getSource().getSourceType());
            if (typeMap != null) {
                // A worked example with the table filled first: ad type 6 gives REWARD_VIDEO,
                // while ad type 4 gives null and becomes OTHER below.
                sourceType = typeMap.get(loader.getAdType());
            }
        }
        // All three ways of missing end here as OTHER: no usable source, no table for the source
        // type, or no entry for the ad type.
        return sourceType == null ? AdSourceType.OTHER : sourceType;
    }
}
