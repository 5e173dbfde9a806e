package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载器入口（FileDownloader 之上）：setup 之后用 create(url) 建任务，按任务 id 查询进度、状态，暂停或取消。
 */
public class DownloadBuilder {

    private static final DownloadBuilder INSTANCE = new DownloadBuilder();

    /**
     * 已开始、尚未结束的任务
     */
    private final Map<Integer, DownloadTask2> runningTasks = new ConcurrentHashMap<>();

    public static void setup(Context context) {
        FileDownloader.setup(context);
    }

    /**
     * 每次在主线程处理的下载消息数
     */
    public static void setMaxTaskCount(int count) {
        FileDownloader.setGlobalHandleSubPackageSize(count);
    }

    /**
     * 下载消息在回到主线程前缓冲的时长（毫秒）
     */
    public static void setBufferSize(int intervalMillis) {
        FileDownloader.setGlobalPost2UIInterval(intervalMillis);
    }

    public static DownloadTask2 create() {
        return new DownloadTask2();
    }

    public static DownloadBuilder getInstance() {
        return INSTANCE;
    }

    public DownloadTask2 create(String url) {
        return new DownloadTask2(url);
    }

    void add(DownloadTask2 task) {
        runningTasks.put(task.getId(), task);
    }

    void remove(DownloadTask2 task) {
        runningTasks.remove(task.getId(), task);
    }

    public boolean isServiceConnected() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public void bindService(Runnable onConnected) {
        FileDownloader.getImpl().bindService(onConnected);
    }

    public void setMaxRunningTasks(int count) {
        FileDownloader.getImpl().setMaxNetworkThreadCount(count);
    }

    public void startForeground(int id, Notification notification) {
        FileDownloader.getImpl().startForeground(id, notification);
    }

    public long getDownloadedBytes(int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public long getTotalBytes(int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    public int getStatus(int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public void pause(int id) {
        FileDownloader.getImpl().pause(id);
    }

    /**
     * 停止任务并删除已下载的数据
     */
    public void cancel(int id) {
        DownloadTask2 task = runningTasks.remove(id);
        if (task != null) {
            task.cancel();
        } else {
            FileDownloader.getImpl().pause(id);
        }
    }
}
