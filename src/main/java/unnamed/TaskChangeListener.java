package unnamed;

/**
 * DownloadTaskManager3 中单个任务状态变化的监听
 */
public interface TaskChangeListener {

    void onTaskChanged(AppInfo2 task);
}
