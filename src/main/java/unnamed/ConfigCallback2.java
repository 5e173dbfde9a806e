package unnamed;

import java.util.List;

public interface ConfigCallback2 {

    /**
     * 回调方法：当配置信息加载完成时被调用
     * @param configs 包含应用配置信息的列表
     */
    void onConfigsLoaded(List<AppInfo2> configs);

}
