package unnamed;

/**
 * 广告业务处理基类：创建、销毁，下载任务的状态交给 TaskStateListener
 */
public abstract class BaseAdHandler {

    protected TaskStateListener taskStateListener;

    public abstract void onCreate();

    public abstract void onDestroy();

    public void setTaskStateListener(TaskStateListener taskStateListener) {
        this.taskStateListener = taskStateListener;
    }
}
