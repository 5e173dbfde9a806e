/*
 * Runs an Android Looper on its own thread and hands out a Handler bound to it. run prepares the
 * Looper and publishes it under the thread's monitor so getLooper can wait for it. It then applies
 * the priority, calls the hook methods and loops until quit. createHandlerThread builds an
 * anonymous subclass that first runs an optional task, then creates the Handler in
 * onLooperPrepared and wakes the caller, which blocks until the Handler exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class LooperThread extends Thread {
    private Looper looper;
    private int priority;
    /**
     * -1 means no loop is running; run sets it to the OS thread id.
     */
    private int tid = -1;


    /**
     * 在新的子线程中创建 handler
     * @param callback handler 的回调
     * @return handler
     */
    public static Handler createHandler(Handler.Callback callback){
        return LooperThread.createHandlerThread(null, null, callback);
    }


    /**
     * 在新的子线程中创建 handler
     * @param tag 未使用
     * @param callback handler 的回调
     * @return handler
     */
    public static Handler createNamedHandler(String tag, Handler.Callback callback){
        return LooperThread.createHandlerThread(tag, null, callback);
    }

    /**
     * 在新的子线程中创建 handler
     * @param task 可执行任务
     * @param callback handler 的回调
     * @return handler
     */
    public static Handler createHandlerWithTask(Runnable task, Handler.Callback callback){
        return LooperThread.createHandlerThread(null, task, callback);
    }

    /**
     * 在新的子线程中创建 handler，子线程先执行任务再开始消息循环
     * @param tag 未使用
     * @param task 可执行任务
     * @param callback handler 的回调
     * @return handler
     */
    public static Handler createHandlerThread(final String tag, final Runnable task, final Handler.Callback callback){
        // The one-element array lets the anonymous thread hand the Handler back, and it also
        // serves as the lock that both threads wait and notify on.
        final Handler[] handlers = new Handler[1];
        LooperThread thread = new LooperThread(){
            @Override
            public void run() {
                // The task runs before Looper.prepare; its errors are reported so the loop still
                // starts.
                if (task != null){
                    try {
                        task.run();
                    }catch (Throwable e){
                        ErrorReporter.getInstance().logError(e);
                    }
                }

                super.run();
            }

            @Override
            public void onLooperPrepared(Looper looper) {
                synchronized (handlers){
                    handlers[0] = new Handler(looper, callback);
                    handlers.notifyAll();
                }
            }
        };

        // start is called while the lock is held, so onLooperPrepared cannot notify before wait
        // begins; the new thread blocks at its synchronized block until wait releases the lock.
        synchronized (handlers){
            try {
                thread.start();
                handlers.wait();
            }catch (Throwable e){
                ErrorReporter.getInstance().logThrowable(e);
            }
        }

        // This may be null if the wait ended with an exception.
        return handlers[0];
    }


    public LooperThread(){
        priority = 0;
    }

    /**
     * 新建指定线程优先级的子线程
     * @param priority 线程优先级
     */
    public LooperThread(int priority){
        this.priority = priority;
    }


    /**
     * 获取子线程中的消息循环
     * @return 子线程的 Looper，线程未运行时为 null
     */
    public Looper getLooper(){
        // Returns null before start or after the thread ends; otherwise it waits on this object
        // until run publishes the Looper.
        if (!this.isAlive()){
            return null;
        }

        synchronized (this){
            while (this.isAlive() && this.looper == null){
                try {
                    this.wait();
                }catch (Throwable ignore){
                }
            }
        }
        return looper;
    }

    public int getTid() {
        return tid;
    }


    /**
     * 停止子线程中的消息处理器并停止子线程
     * @return 是否已停止
     */
    public boolean quit(){
        // This may block until the Looper exists; after quit, Looper.loop returns and run
        // finishes.
        Looper looper = this.getLooper();
        if (looper != null){
            looper.quit();
            return true;
        }
        return false;
    }


    @Override
    public void run() {
        try {
            onPreStart();
            this.tid = android.os.Process.myTid();
            Looper.prepare();

            // The Looper is published under this monitor, and notifyAll wakes any getLooper
            // waiters.
            synchronized (this){
                this.looper = Looper.myLooper();
                notifyAll();
            }

            // The priority is applied to the calling thread, which is the one that runs the loop.
            android.os.Process.setThreadPriority(priority);
            onLooperPrepared(looper);
            onLoopStarted();
            Looper.loop();
            // Reached only after quit ends the loop.
            this.tid = -1;
        }catch (Throwable e){
            ErrorReporter.getInstance().logError(e);
        }
    }


    public void onLooperPrepared(Looper looper){
    }

    @Deprecated
    public void onPreStart() {
    }

    public void onLoopStarted(){}
}
