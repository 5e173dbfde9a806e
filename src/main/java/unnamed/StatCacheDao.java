package unnamed;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.List;

/**
 * 统计事件缓存表的读写
 */
public interface StatCacheDao {

    void insert(Stat record);

    void insertAll(List<Stat> records);

    void clearAll();

    void clearUploaded();

    void deleteByKeys(List<String> sessionIds);

    void deleteByIds(List<String> ids);

    int count();

    List<Stat> getAll();
}
