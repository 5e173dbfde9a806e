package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import com.google.common.base.Preconditions;

@GwtCompatible(emulated = true)
public final class Stopwatch {
  private final Ticker ticker;
  private boolean running;
  private long elapsedNanos;
  private long startTick;

  /** Creates (but does not start) a new stopwatch using the system ticker as its time source. */
  public Stopwatch() {
    this.ticker = Ticker.systemTicker();
  }

  /**
   * Creates (but does not start) a new stopwatch, using the specified time source.
   * 
   * @param ticker {@link Ticker} to use
   */
  public Stopwatch(Ticker ticker) {
    this.ticker = Preconditions.checkNotNull(ticker, "ticker");
  }

  private long elapsedNanos() {
    return running ? ticker.read() - startTick + elapsedNanos : elapsedNanos;
  }

  private static String abbreviate(TimeUnit unit) {
    switch (unit) {
      case NANOSECONDS:
        return "";
      case MICROSECONDS:
        return "";
      case MILLISECONDS:
        return "";
      case SECONDS:
        return "";
      case MINUTES:
        return "min";
      case HOURS:
        return "";
      case DAYS:
        return "";
    }
    throw new AssertionError();
  }

  private static TimeUnit bestUnit(long nanos) {
    if (TimeUnit.DAYS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.DAYS;
    } else if (TimeUnit.HOURS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.HOURS;
    } else if (TimeUnit.MINUTES.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MINUTES;
    } else if (TimeUnit.SECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.SECONDS;
    } else if (TimeUnit.MILLISECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MILLISECONDS;
    } else if (TimeUnit.MICROSECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MICROSECONDS;
    }
    return TimeUnit.NANOSECONDS;
  }

  /**
   * Creates (and starts) a new stopwatch using the system ticker as its time source.
   */
  public static Stopwatch createStarted() {
    return new Stopwatch().start();
  }

  /**
   * Creates (and starts) a new stopwatch, using the specified time source.
   *
   * @param ticker {@link Ticker} to use
   */
  public static Stopwatch createStartedWithTicker(Ticker ticker) {
    return new Stopwatch(ticker).start();
  }

  /**
   * Creates (but does not start) a new stopwatch, using the specified time source.
   *
   * @param ticker {@link Ticker} to use
   */
  public static Stopwatch createUnstartedWithTicker(Ticker ticker) {
    return new Stopwatch(ticker);
  }

  /**
   * Creates (but does not start) a new stopwatch using the system ticker as its time source.
   */
  public static Stopwatch createUnstarted() {
    return new Stopwatch();
  }

  /**
   * Returns the current elapsed time shown on this stopwatch, expressed in the desired time unit,
   * with any fraction rounded down.
   */
  public long elapsed(TimeUnit desiredUnit) {
    return desiredUnit.convert(elapsedNanos(), TimeUnit.NANOSECONDS);
  }

  /**
   * Returns the current elapsed time shown on this stopwatch, as a {@link Duration}. Unlike {@link
   * #elapsed}, this method does not lose any precision due to rounding.
   */
  @GwtIncompatible // Duration
  public Duration elapsedDuration() {
    return Duration.ofNanos(elapsedNanos());
  }

  /** Returns {@code true} if {@link #start()} has been called on this stopwatch, and {@link #stop()} has not been called since the last call to {@code start()}. */
  public boolean isRunning() {
    return running;
  }

  /**
   * Sets the elapsed time for this stopwatch to zero, and places it in a stopped state.
   *
   * @return this {@code Stopwatch} instance
   */
  @CanIgnoreReturnValue
  public Stopwatch reset() {
    elapsedNanos = 0;
    running = false;
    return this;
  }

  /**
   * Starts the stopwatch.
   * 
   * @return this {@code Stopwatch} instance
   */
  @CanIgnoreReturnValue
  public Stopwatch start() {
    Preconditions.checkState(!running, "This stopwatch is already running.");
    running = true;
    startTick = ticker.read();
    return this;
  }

  /**
   * Stops the stopwatch. Future reads will return the fixed duration that had elapsed up to this
   * point.
   * 
   * @return this {@code Stopwatch} instance
   */
  @CanIgnoreReturnValue
  public Stopwatch stop() {
    long tick = ticker.read();
    Preconditions.checkState(running, "This stopwatch is already stopped.");
    running = false;
    elapsedNanos += tick - startTick;
    return this;
  }

  /**
   * Returns a string representation of the current elapsed time.
   */
  @Override
  public String toString() {
    long nanos = elapsedNanos();

    TimeUnit unit = bestUnit(nanos);
    double value = (double) nanos / TimeUnit.NANOSECONDS.convert(1, unit);

    return DoubleFormatter.format(value) + " " + abbreviate(unit);
  }
}
