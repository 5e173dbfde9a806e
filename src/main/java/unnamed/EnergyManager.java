/*
 * Tracks one process-wide energy value in static fields, splits it into randomized per-step
 * amounts and durations, and drains it on a background thread. startCountdown or startRecharge
 * sets the energy and starts the decay thread. That thread waits until startTime plus a grace
 * period, then subtracts a fixed amount every 3 seconds and posts an EnergyChangedEvent on the
 * default EventBus. It stops when energy reaches zero or when stopRunning clears the running flag.
 * Start and boot times are persisted through ContextChecker and reloaded lazily by the timeout
 * checks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class EnergyManager {
    private static float maxEnergy;
    private static float energy;
    private static long startTime;
    private static long bootTime;
    private static boolean running;
    private static boolean runThreadActive;
    private static int maxStep;
    private static float baseEnergy;

    /**
     * Durations in milliseconds, produced by createStepSplit and read back by getStepDuration;
     * null until the first split.
     */
    private static List<Integer> steps;

    private static int stepCount;

    public static float getSpeedFactor() {
        // With no base energy set, returns a fresh random whole number from 2 to 4 on each call,
        // since nextInt(3) yields 0 to 2.
        return baseEnergy == 0 ? new Random().nextInt(3) + 2 : baseEnergy;
    }

    public static boolean isRunning() {
        return running;
    }

    public static float getEnergy() {
        return energy;
    }

    public static float getCurrentEnergy() {
        return energy;
    }

    public static int getStepCount() {
        return stepCount;
    }

    /**
     * 获取回充开始时间
     *
     * @return 时间
     */
    public static long getRechargeStartTime() {
        return startTime;
    }

    /**
     * 获取回充开始时间
     *
     * @return 时间
     */
    public static long getStartTime() {
        return startTime;
    }

    public static void setBaseEnergy(float baseEnergy) {
        EnergyManager.baseEnergy = baseEnergy;
    }

    public static void setMaxEnergy(float e) {
        maxEnergy = e;
    }

    public static void setMaxStep(int step) {
        maxStep = step;
    }

    public static int getMaxStep() {
        return maxStep;
    }

    public static void setStepCount(int count) {
        stepCount = count;
    }

    /**
     * 获取最大能量
     * @return 能量
     */
    public static float getMaxEnergy() {
        return maxEnergy;
    }

    public static void setBootTime(long bootTime) {
        EnergyManager.bootTime = bootTime;
        ContextChecker.saveBootTime(bootTime);
    }

    /**
     * 生成各步骤的能量
     *
     * @param count 需要的步骤数
     * @return 各步骤能量数组
     */
    public static float[] createStepEnergies(int count) {
        if (count == 0) {
            return new float[]{0};
        }

        Random random = new Random();
        // The array is one slot longer than count, so the final slot stays 0; count is expected to
        // be positive.
        float[] stepEnerries = new float[count + 1];
        // 仅使用30%能量
        float total = maxEnergy * 0.3f;

        float restEnergy;
        restEnergy = total / count;
        float a = 50;
        // Steps are paired. An even index takes a random a percent (10 to 59) of restEnergy, and
        // the following odd index takes the other 100 - a percent, so each pair sums to
        // restEnergy. With maxEnergy 100 and count 4, restEnergy is 7.5, and a = 20 gives 1.5 and
        // 6.0 for the first pair.
        if (count % 2 == 0) {
            for (int i = 0; i < count; i++) {
                if (i % 2 == 0) {
                    a = random.nextInt(50) + 10;
                    stepEnerries[i] = restEnergy * a / 100;
                } else {
                    stepEnerries[i] = (100 - a) * restEnergy / 100;
                }
            }
        } else {
            // With an odd count, the last step gets a whole restEnergy and the remaining even
            // number of steps are paired as above.
            stepEnerries[count - 1] = restEnergy;
            for (int i = 0; i < count - 1; i++) {
                if (i % 2 == 0) {
                    a = random.nextInt(50) + 10;
                    stepEnerries[i] = restEnergy * a / 100;
                } else {
                    stepEnerries[i] = (100 - a) * restEnergy / 100;
                }
            }
        }
        return stepEnerries;
    }

    public static float[] createStepSplit(int count) {
        if (count == 0) {
            return new float[]{0};
        }

        Random random = new Random();
        float[] stepSplits = new float[count + 1];
        // The list is shared static state, so each call replaces the durations from the previous
        // split.
        if (steps == null) {
            steps = new ArrayList<>();
        } else {
            steps.clear();
        }

        float energyPerStep;
        energyPerStep = energy / count;

        // A total duration of 4 to 7 seconds is divided across the steps; for count 3 and nextInt
        // returning 2, this is 6000 / 3 = 2000 ms.
        int stepDuration = (int) ((random.nextInt(4) + 4) * 1000f / count);
        float a = 50;
        // 偶数步骤
        if (count % 2 == 0) {
            for (int i = 0; i < count; i++) {
                if (i % 2 == 0) {
                    a = random.nextInt(50) + 10;
                    stepSplits[i] = energyPerStep * a / 100;
                    // Each duration uses the same percentage as its energy share, truncated to
                    // whole milliseconds; with stepDuration 2000 and a = 30, the pair gets 600 and
                    // 1400.
                    steps.add((int) (stepDuration * a / 100));
                } else {
                    stepSplits[i] = (100 - a) * energyPerStep / 100;
                    steps.add((int) (stepDuration * (100 - a) / 100));
                }
            }
        } else {
            // 奇数步骤，结尾都是固定时间
            stepSplits[count - 1] = energyPerStep;
            for (int i = 0; i < count - 1; i++) {
                if (i % 2 == 0) {
                    a = random.nextInt(50) + 10;
                    stepSplits[i] = energyPerStep * a / 100;
                    steps.add((int) (stepDuration * a / 100));
                } else {
                    stepSplits[i] = (100 - a) * energyPerStep / 100;
                    steps.add((int) (stepDuration * (100 - a) / 100));
                }
            }
            // Odd counts end with one full stepDuration, matching the full energyPerStep given to
            // the last slot.
            steps.add(stepDuration);
        }

        return stepSplits;
    }

    public static int getStepDuration(int step) {
        // Falls back to 500 ms for negative indexes, for indexes above maxStep, or when no split
        // has filled the list yet.
        if (step < 0 || step > maxStep || steps == null || step >= steps.size()) {
            return 500;
        }

        return steps.get(step);
    }

    /**
     * 设置能量
     *
     * @param e 能量
     * @return 能量
     */
    public static float setEnergy(float e) {
        energy = e;
        return energy;
    }

    /**
     * 设置倒计时
     */
    public static void startCountdown() {
        // If more than 3 minutes have passed since startTime, the existing energy is kept rather
        // than reset to 15 percent of maxEnergy.
        if (!isTimedOut()) {
            energy = maxEnergy * 0.15f;
        }
        running = true;
        if (energy > 0) {
            // Each tick removes one fortieth of the starting energy, so about 40 ticks of 3
            // seconds drain it; decay begins 90 seconds after startTime.
            startDecayThread(energy / 40, 1000 * 90);
        }
    }

    /**
     * 设置回充
     *
     * @param millis 时间
     */
    public static void startRecharge(long millis) {
        startTime = millis;
        ContextChecker.saveStartTime(millis);
        // Unlike startCountdown, this does not set running, so the decay loop only proceeds if
        // running is already true.
        energy = maxEnergy * 0.3f;
        EventBus.getDefault().post(new EnergyChangedEvent(energy));
        if (energy > 0) {
            // Uses the same decay rate as the countdown but waits 180 seconds; with 30 percent of
            // a maxEnergy of 100, each tick removes 0.75.
            startDecayThread(energy / 40, 1000 * 180);
        }
    }

    public static boolean setRunThreadActive(boolean active) {
        runThreadActive = active;
        return runThreadActive;
    }

    private static void startDecayThread(float decayEnergy, long timeout) {
        // The flag keeps a second decay thread from starting while one is looping; the thread
        // clears it when it exits.
        if (runThreadActive) {
            return;
        }

        setRunThreadActive(true);

        // 超时后每3秒减少
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRunning()) {
                    // 能量耗尽
                    if (getEnergy() <= 0) {
                        EventBus.getDefault().post(new EnergyChangedEvent(0));
                        break;
                    }

                    if (isTimedOut()) {
                        // decayEnergy was fixed when the thread started, so later setEnergy calls
                        // change how many ticks remain but not the step size.
                        setEnergy(getEnergy() - decayEnergy);
                        if (getEnergy() <= 0) {
                            // Clamps to zero so listeners never receive a negative value from this
                            // thread.
                            setEnergy(0);
                            EventBus.getDefault().post(new EnergyChangedEvent(0));
                            break;
                        } else {
                            EventBus.getDefault().post(new EnergyChangedEvent(getEnergy()));
                            try {
                                Thread.sleep(1000 * 3);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            // Sleeps until startTime plus the grace period; startTime is reread on
                            // each pass, so a new recharge moves the wake-up time.
                            long sleepTime = timeout + getStartTime() - System.currentTimeMillis();
                            if (sleepTime > 0) {
                                Thread.sleep(sleepTime);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Runs on every exit path, including stopRunning ending the loop, so a later start
                // can launch a new thread.
                setRunThreadActive(false);
            }
        }).start();
    }

    /**
     * 当前是否已经超时
     *
     * @return 是否超时
     */
    public static boolean isTimedOut() {
        // A zero start time means none was set in this process, so the value persisted through
        // ContextChecker is loaded instead.
        if (startTime == 0) {
            startTime = ContextChecker.getSavedStartTime();
        }
        long diff = System.currentTimeMillis() - startTime;
        // True only after more than 180,000 ms have passed since startTime.
        return diff > 1000 * 60 * 3;
    }

    public static boolean isOtherTimedOut() {
        // Same check as isTimedOut, but against the boot time stored by setBootTime.
        if (bootTime == 0) {
            bootTime = ContextChecker.getSavedBootTime();
        }
        long diff = System.currentTimeMillis() - bootTime;
        return diff > 1000 * 60 * 3;
    }

    public static void stopRunning() {
        running = false;
    }
}
