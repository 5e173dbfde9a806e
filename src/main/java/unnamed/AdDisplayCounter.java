/*
 * Keeps daily ad counters in three records loaded from AdConfigStore: counts by string key, counts
 * by position type and counts by source type. Each record is loaded lazily on first use. When its
 * creation time falls on another day than now, its maps are swapped for empty ones, so counts
 * restart each day. recordAdLoad and recordKey increment counters and write the record back
 * through AdConfigStore after every change. The get methods read the same cached records and
 * return 0 for anything not yet counted, and one shared instance is reached through getInstance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdDisplayCounter {
	/**
	 * Cached per-key record; it stays null until getKeyCounts first loads it, and recordKey saves
	 * this same object after changing its map.
	 */
	private AdConfigStore.PositionShowCount keyStats = null;
	/**
	 * Cached position-type record, filled only by the positionStats() accessor on its first call.
	 */
	private AdConfigStore.TypeShowCount positionStats;
	/**
	 * Cached source record, filled only by the sourceStats() accessor on its first call.
	 */
	private AdConfigStore.SourcesShowCount sourceStats;
	
	/**
	 * Private so the only instance is the one created by SingletonHolder.
	 */
	private AdDisplayCounter() {
	}
	
	@NonNull
	private ConcurrentHashMap<String, Integer> getKeyCounts() {
		// Loaded once and then reused; later calls only check for a day change.
		if (keyStats == null) {
			keyStats = AdConfigStore.loadAdPositionShowCount();
		}
		long lastDate = keyStats.creationTime;
		long nowDate = System.currentTimeMillis();
		boolean isSameDay = DateUtils.isSameDay(nowDate, lastDate);
		// When the stored creation time is from another day, start a fresh map and stamp the
		// record with now so the old counts are dropped; the reset stays in memory until the next
		// save.
		if (!isSameDay) {//不同一天，清空数据
			keyStats.creationTime = System.currentTimeMillis();
			keyStats.positionShowCountMap = new ConcurrentHashMap<>();
			LogUtils.logi(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}
		// Unlike the other two accessors, this one also replaces a null map, so the returned map
		// is never null.
		if (keyStats.positionShowCountMap == null) {
			keyStats.positionShowCountMap = new ConcurrentHashMap<>();
		}
		return keyStats.positionShowCountMap;
	}
	
	private AdConfigStore.SourcesShowCount sourceStats() {
		if (sourceStats == null) {
			sourceStats = AdConfigStore.loadSourcesShowCount();
		}
		long lastDate = sourceStats.creationTime;
		long nowDate = System.currentTimeMillis();
		boolean isSameDay = DateUtils.isSameDay(nowDate, lastDate);
		// Same daily reset as getKeyCounts, but there is no null check on the map afterward.
		if (!isSameDay) {
			//不同一天，清空数据
			sourceStats.creationTime = System.currentTimeMillis();
			sourceStats.sourcesShowCountMap = new ConcurrentHashMap<>();
			LogUtils.logi(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}
		return sourceStats;
	}
	
	private AdConfigStore.TypeShowCount positionStats() {
		if (positionStats == null) {
			positionStats = AdConfigStore.loadTypeShowCount();
		}
		long lastDate = positionStats.creationTime;
		long nowDate = System.currentTimeMillis();
		boolean isSameDay = DateUtils.isSameDay(nowDate, lastDate);
		if (!isSameDay) {
			//不同一天，清空数据
			positionStats.creationTime = System.currentTimeMillis();
			positionStats.typeShowCountMap = new ConcurrentHashMap<>();
			positionStats.typeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
			LogUtils.logi(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}
		return positionStats;
	}
	
	/**
	 * Delegates to the holder class, whose static field is built when the holder is first loaded,
	 * giving one-time lazy creation without explicit locking.
	 */
	public static AdDisplayCounter getInstance() {
		return AdDisplayCounter.SingletonHolder.getInstance();
	}
	
	/**
	 * Shortcut for getSourceTypeCount with a fixed key from StringDecoder.
	 */
	public int getCount() {
		return getSourceTypeCount(StringDecoder.decode(""));
	}
	
	public static class SingletonHolder {
		private static final AdDisplayCounter instance = new AdDisplayCounter();
		
		private SingletonHolder() {
		}
		
		public static AdDisplayCounter getInstance() {
			return SingletonHolder.instance;
		}
	}
	
	/**
	 * Counts one load for the loader's position type in up to three maps and saves the type
	 * record. Then, if the loader has a source, it counts the load per source type and under a
	 * separate decoded key, and saves that record.
	 */
	public void recordAdLoad(AdLoader adLoader) {
		int positionType = adLoader.getPositionType();
		int countByType = 1;
		int countExcludeB = 1;
		AdConfigStore.TypeShowCount positionStats = positionStats();
		ConcurrentHashMap<Integer, Integer> typeShowCountMap = positionStats.typeShowCountMap;
		ConcurrentHashMap<Integer, Integer> typeShowCountExcludeSource = positionStats.typeShowCountExcludeBingomobi;
		// A missing key or a null stored value leaves the count at 1; otherwise it is the old
		// value plus one, e.g. {3=4} with positionType 3 becomes {3=5}.
		if (!typeShowCountMap.isEmpty() && typeShowCountMap.containsKey(positionType)) {
			Integer countByTypeInteger = typeShowCountMap.get(positionType);
			if (countByTypeInteger != null) {
				countByType = countByTypeInteger + 1;
			}
		}
		typeShowCountMap.put(positionType, countByType);
		// The second per-type map skips loads whose source type equals a decoded constant; loads
		// with no source are still counted in it.
		if (adLoader.getSource() == null || !StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
			if (!typeShowCountExcludeSource.isEmpty() && typeShowCountExcludeSource.containsKey(positionType)) {
				Integer countExcludeBInteger = typeShowCountExcludeSource.get(positionType);
				if (countExcludeBInteger != null) {
					countExcludeB = countExcludeBInteger + 1;
				}
			}
			typeShowCountExcludeSource.put(positionType, countExcludeB);
		}
		int positionCount = 1;
		// The daily reset in positionStats() does not replace this map, so this count spans days.
		ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = positionStats.totalTypeShowCountMap;
		if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(positionType)) {
			Integer positionCountInteger = totalTypeShowCountMap.get(positionType);
			if (positionCountInteger != null) {
				positionCount = positionCountInteger + 1;
			}
		}
		totalTypeShowCountMap.put(positionType, positionCount);
		LogUtils.logi(StringDecoder.decode(""),
				StringDecoder.decode("") + positionType + StringDecoder.decode("") + countByType);
		LogUtils.logi(StringDecoder.decode(""),
				StringDecoder.decode("") + positionType + StringDecoder.decode("") + positionCount);
		// Saved before the source part runs, so the type counts persist even when the loader has
		// no source.
		AdConfigStore.saveTypeShowCount(positionStats);
		AdSource adSource = adLoader.getSource();
		if (adSource != null) {
			String sourceType = adSource.getSourceType();
			AdConfigStore.SourcesShowCount srcStats = sourceStats();
			ConcurrentHashMap<String, Integer> sourceShowCountMap = srcStats.sourcesShowCountMap;
			int nu = 1;
			int amount = 1;
			// Both counters start at 1; the empty-map check only skips the lookups and does not
			// change the result.
			if (!sourceShowCountMap.isEmpty()) {
				if (sourceShowCountMap.containsKey(sourceType)) {
					Integer sourceTypeCount = sourceShowCountMap.get(sourceType);
					if (sourceTypeCount != null) {
						amount = sourceTypeCount + 1;
					}
				}
				if (sourceShowCountMap.containsKey(StringDecoder.decode(""))) {
					Integer allSourceTypeCount = sourceShowCountMap.get(StringDecoder.decode(""));
					if (allSourceTypeCount != null) {
						nu = allSourceTypeCount + 1;
					}
				}
			}
			// This decoded key is incremented on every load that has a source, whatever its type,
			// alongside the per-type counter written next.
			sourceShowCountMap.put(StringDecoder.decode(""), nu);
			sourceShowCountMap.put(sourceType, amount);
			LogUtils.logi(StringDecoder.decode(""),
					StringDecoder.decode("") + nu);
			LogUtils.logi(StringDecoder.decode(""),
					StringDecoder.decode("") + sourceType +
							StringDecoder.decode("") + amount);
			AdConfigStore.saveSourcesShowCount(srcStats);
		}
	}
	
	public void recordKey(String key) {
		// ConcurrentHashMap rejects null keys, so a null key is ignored instead of throwing.
		if (key == null) {
			return;
		}
		int amount = 1;
		ConcurrentHashMap<String, Integer> keyCounts = getKeyCounts();
		if (!keyCounts.isEmpty() && keyCounts.containsKey(key)) {
			Integer integer = keyCounts.get(key);
			if (integer != null) {
				amount = integer + 1;
			}
		}
		keyCounts.put(key, amount);
		LogUtils.logi(StringDecoder.decode(""),
				key + StringDecoder.decode("") + amount);
		// keyStats is non-null here because getKeyCounts loaded it; saving the whole record also
		// persists any day-change reset.
		AdConfigStore.saveAdPositionShowCount(keyStats);
	}
	
	/**
	 * Returns today's count for the type from the first per-type map, or 0 when it is absent.
	 */
	public int getPositionTypeCount(int positionType) {
		int amount = 0;
		ConcurrentHashMap<Integer, Integer> typeShowCountMap = positionStats().typeShowCountMap;
		if (!typeShowCountMap.isEmpty() && typeShowCountMap.containsKey(positionType)) {
			Integer integer = typeShowCountMap.get(positionType);
			if (integer != null) {
				amount = integer;
			}
		}
		return amount;
	}
	
	/**
	 * Reads the map that recordAdLoad fills only for loads whose source type differs from the
	 * decoded constant.
	 */
	public int getPositionSourceCount(int positionType) {
		int amount = 0;
		ConcurrentHashMap<Integer, Integer> typeShowCountExcludeSource = positionStats().typeShowCountExcludeBingomobi;
		if (!typeShowCountExcludeSource.isEmpty() && typeShowCountExcludeSource.containsKey(positionType)) {
			Integer integer = typeShowCountExcludeSource.get(positionType);
			if (integer != null) {
				amount = integer;
			}
		}
		return amount;
	}
	
	public int getSourceTypeCount(String sourceType) {
		int amount = 0;
		ConcurrentHashMap<String, Integer> sourcesShowCountMap = sourceStats().sourcesShowCountMap;
		if (!sourcesShowCountMap.isEmpty() && sourcesShowCountMap.containsKey(sourceType)) {
			Integer integer = sourcesShowCountMap.get(sourceType);
			if (integer != null) {
				amount = integer;
			}
		}
		return amount;
	}
	
	/**
	 * Reads totalTypeShowCountMap, which is not reset daily, so the result can include earlier
	 * days.
	 */
	public int getPositionShowCount(int positionType) {
		int amount = 0;
		ConcurrentHashMap<Integer, Integer> positionShowCountMap = positionStats().totalTypeShowCountMap;
		if (!positionShowCountMap.isEmpty() && positionShowCountMap.containsKey(positionType)) {
			Integer integer = positionShowCountMap.get(positionType);
			if (integer != null) {
				amount = integer;
			}
		}
		return amount;
	}
	
	/**
	 * Lists each key with its count, each entry followed by two newlines so entries are separated
	 * by a blank line.
	 */
	public String dumpCounts() {
		StringBuilder sb = new StringBuilder();
		ConcurrentHashMap<String, Integer> keyCounts = getKeyCounts();
		Set<String> keySet = ((AbstractMap<String, Integer>) keyCounts).keySet();
		for (String key : keySet) {
			Integer count = keyCounts.get(key);
			// Iteration over a ConcurrentHashMap is weakly consistent; a key removed during the
			// loop yields null and is skipped.
			if (count != null) {
				sb.append(key);
				sb.append(StringDecoder.decode(""));
				sb.append(count);
				sb.append("\n");
				sb.append("\n");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Same lookup as the other getters, on the per-key map; it also triggers the daily reset if
	 * the day has changed.
	 */
	public int getKeyCount(String position) {
		int amount = 0;
		ConcurrentHashMap<String, Integer> keyCounts = getKeyCounts();
		if (!keyCounts.isEmpty() && keyCounts.containsKey(position)) {
			Integer integer = keyCounts.get(position);
			if (integer != null) {
				amount = integer;
			}
		}
		return amount;
	}
	
}
