/*
 * Runs download tasks one at a time on a dedicated HandlerThread. enqueue puts a task on a
 * blocking queue, and each MSG_TAKE_NEXT message makes the worker take the next task, attach the
 * shared listener and start it. When that task finishes, the listener clears currentTask and posts
 * another take message unless the queue is paused. pause parks queued tasks and detaches and
 * pauses the current one, and resume reverses this. State changes synchronize on the listener
 * object, and stop returns the parked tasks and quits the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

//串行下载逻辑
public class SerialDownloadManager {

    private final static int MSG_TAKE_NEXT = 1;

    /**
     * Returned by getCurrentTaskId while no task is running.
     */
    public static final int STATUS_NONE = 0;

    /**
     * Volatile because it is written on the worker thread and in finish callbacks, and read from
     * caller threads.
     */
    public volatile DownloadTask2 currentTask;

    //下载进度队列中的对象锁
    private final Object lock = new Object();
    //阻塞的下载队列
    private final BlockingQueue<DownloadTask2> taskQueue;
    //下载进度暂停的ArrayList
    private final List<DownloadTask2> pausedTasks;

    public volatile boolean paused;

    private final HandlerThread workerThread;
    private final Handler handler;

    /**
     * Its monitor is the lock for enqueue, pause, resume and stop, and onTaskFinished is
     * synchronized on the same object, so a finish callback cannot interleave with them.
     */
    public final TaskCompletionListener listener;

    /**
     * 任务结束时的回调，负责调度下一个任务
     */
    public static class TaskCompletionListener implements DownloadTask2.DownloadTaskCallback {

        /**
         * Tasks hold this listener, so the weak reference keeps them from keeping the manager
         * alive; once the manager is collected, a callback only detaches itself.
         */
        private final WeakReference<SerialDownloadManager> ownerRef;

        public TaskCompletionListener(final WeakReference<SerialDownloadManager> ownerRef) {
            this.ownerRef = ownerRef;
        }

        //结束状态
        @Override
        public synchronized void onTaskFinished(final DownloadTask2 task) {
            // Detaching first means a later restart of the same task will not report back unless
            // the listener is attached again.
            task.removeListener(this);

            if (null == ownerRef) return;
            SerialDownloadManager manager = ownerRef.get();
            if (manager == null) {
                return;
            }
            //队列执行中的任务为空
            manager.currentTask = null;

            //如果队列已暂停，则不再执行下一个任务
            if (manager.paused) {
                return;
            }
            //获取下个任务，然后开始此任务
            scheduleNextTask(manager);
        }
    }

    public SerialDownloadManager() {
        // internal vars
        taskQueue = new LinkedBlockingQueue<DownloadTask2>();
        pausedTasks = new ArrayList<>();

        // thread init
        workerThread = new HandlerThread(DownloadUtils.threadName("SerialDownloadManager"));
        workerThread.start();

        handler = new Handler(workerThread.getLooper(), new MessageHandler());

        listener = new TaskCompletionListener(new WeakReference<>(this));

        // The first take is posted at once; with an empty queue the worker blocks in take() until
        // enqueue supplies a task.
        postTakeMessage();
    }

    private void postTakeMessage() {
        handler.sendEmptyMessage(MSG_TAKE_NEXT);
    }

    /**
     * 执行完毕后的下一步动作
     */
    private static void scheduleNextTask(final SerialDownloadManager manager) {
        manager.postTakeMessage();
    }

    /**
     * 停止队列，并返回尚未执行的任务
     */
    @SuppressWarnings("WeakerAccess")
    public List<DownloadTask2> stop() {

        // When a task is running, pause first moves the queued tasks into pausedTasks, so they
        // become part of the returned list.
        synchronized (listener) {
            if (currentTask != null) {
                pause();
            }
            //获取没有下载完的任务列表
            final List<DownloadTask2> unfinishedTasks = new ArrayList<>(pausedTasks);
            //清空下载列表
            pausedTasks.clear();

            // Drops pending take messages; the interrupt breaks a worker blocked in take(), where
            // it is swallowed, and quit ends the looper.
            handler.removeMessages(MSG_TAKE_NEXT);
            //中断下载的线程
            workerThread.interrupt();
            //退出下载队列
            workerThread.quit();
            return unfinishedTasks;
        }
    }

    public void enqueue(final DownloadTask2 task) {
        synchronized (listener) {
            if (paused) {
                // While paused, tasks wait in pausedTasks so the worker cannot pick them up;
                // resume moves them to the queue in order.
                pausedTasks.add(task);
            } else {
                try {
                    //否则，将任务加入到下载队列中
                    taskQueue.put(task);
                } catch (InterruptedException e) {
                    // On interruption the error is only printed and the task is not queued.
                    e.printStackTrace();
                }
            }
        }
    }

    //获取队列中等待执行的任务数量
    public int size() {
        // Counts queued and parked tasks, not the one that is running.
        return taskQueue.size() + pausedTasks.size();
    }

    //对下载队列中的任务进行暂停
    @SuppressWarnings("WeakerAccess")
    public void pause() {
        synchronized (listener) {
            if (paused) {
                // A repeated pause is logged and ignored.
                DownloadLogger.log(this, "require pause this queue(remain %d), but it has already been paused", taskQueue.size());
                return;
            }

            paused = true;
            // drainTo moves every queued task and keeps their order.
            taskQueue.drainTo(pausedTasks);
            if (currentTask != null) {
                // Detaching before pausing means no finish callback from this task reaches the
                // manager, so currentTask stays set for resume to restart.
                currentTask.removeListener(listener);
                currentTask.pause();
            }
        }
    }

    public int getCurrentTaskId() {
        return currentTask != null ? currentTask.getId() : STATUS_NONE;
    }

    /**
     * 对下载队列进行重新加入，并开始下载
     */
    @SuppressWarnings("WeakerAccess")
    public void resume() {
        synchronized (listener) {
            if (paused == false) {
                DownloadLogger.log(this, "require resume this queue(remain %d), but it is still running", taskQueue.size());
                return;
            }
            // 重新添加任务队列到待下载列表
            paused = false;
            taskQueue.addAll(pausedTasks);
            pausedTasks.clear();

            //判断是否有下一个任务待执行，可以直接开始下载任务
            if (currentTask == null) {
                // No task is running, so a take message starts the next queued one.
                postTakeMessage();
            } else {
                //否则，重新监听并继续当前任务
                currentTask.addListener(listener);
                // Reattaches the listener and restarts the task that pause stopped.
                currentTask.start();
            }
        }
    }

    public class MessageHandler implements Handler.Callback {

        private MessageHandler() {
        }

        @Override
        public boolean handleMessage(final Message msg) {
            if (msg.what == MSG_TAKE_NEXT) {
                try {
                    // The guard turns take messages into no-ops while paused or while a task runs.
                    if (paused == false && currentTask == null) {
                        // take() blocks the worker thread until a task is enqueued, and messages
                        // posted meanwhile wait behind it.
                        currentTask = taskQueue.take();
                        currentTask.addListener(listener).start();
                    }
                } catch (InterruptedException ignored) {
                }
            }
            // Returning false passes the message on to the Handler's own handleMessage, which does
            // nothing because the Handler is not subclassed.
            return false;
        }
    }
}
