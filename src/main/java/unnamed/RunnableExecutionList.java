package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.google.common.base.Preconditions;

/**
 * 可运行执行列表
 */
@GwtIncompatible
public final class RunnableExecutionList {

  private static final Logger logger =
      Logger.getLogger(RunnableExecutionList.class.getName());

  /**
   * The runnables to execute when .execute() is called. This is mutated once execute is called.
   * Once this happens no other runnables can be added.
   */
  @GuardedBy("this")
  private RunnableNode head;

  /**
   * Whether execute() has already been called.
   */
  @GuardedBy("this")
  private boolean executed;

  /**
   * 安全运行
   *
   * @param runnable 是可运行的
   * @param executor 是执行的
   */
  private static void executeSafely(Runnable runnable, Executor executor) {
    try {
      executor.execute(runnable);
    } catch (RuntimeException e) {
      logger.log(
          Level.SEVERE,
          "RuntimeException while executing runnable " + runnable + " with executor " + executor, e);
    }
  }

  /**
   * 添加
   *
   * @param runnable 是可运行的
   * @param executor 是执行的
   */
  public void add(Runnable runnable, Executor executor) {
    Preconditions.checkNotNull(runnable, "Runnable was null.");
    Preconditions.checkNotNull(executor, "Executor was null.");

    // Lock while we update our list, so that concurrent calls to execute don't see partial writes to
    // the list.
    synchronized (this) {
      if (!executed) {
        head = new RunnableNode(runnable, executor, head);
        return;
      }
    }
    // Execute the runnable immediately. Because of scheduling this may end up getting called before
    // some of the previously added runnables, but we're OK with that. If we want to change the
    // contract to guarantee ordering among runnables we'd have to modify the logic here to allow
    // it.
    executeSafely(runnable, executor);
  }

  /**
   * 运行所有列表中的可运行的命令，之后的添加调用将立即执行可运行的命令。
   * Runs this execution list, executing all existing pairs and new pairs immediately after their
   * addition to the list.
   */
  public void execute() {
    // Lock while we update our list, so that concurrent calls to add don't see partial writes to the
    // list.
    RunnableNode list;
    synchronized (this) {
      if (executed) {
        return;
      }
      executed = true;
      list = head;
      head = null;
    }
    // If there are concurrent calls to add() then that blocks on the synchronized lock above, then
    // they will execute immediately upon acquiring the lock since executed == true.

    // Nodes are prepended on add, so reverse the list to run them in the order they were added.
    RunnableNode reversedList = null;
    while (list != null) {
      final RunnableNode tmp = list;
      list = list.next;
      tmp.next = reversedList;
      reversedList = tmp;
    }
    while (reversedList != null) {
      executeSafely(reversedList.runnable, reversedList.executor);
      reversedList = reversedList.next;
    }
  }

  /**
   * runnable命令节点
   */
  public static final class RunnableNode {

    public final Runnable runnable;
    public final Executor executor;
    public RunnableNode next;

    public RunnableNode(Runnable runnable, Executor executor, RunnableNode next) {
      this.runnable = runnable;
      this.executor = executor;
      this.next = next;
    }
  }
}
