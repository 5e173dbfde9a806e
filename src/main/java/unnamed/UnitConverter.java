/*
 * Static, stateless conversions between units of temperature, speed, time and angle. The integer
 * variants truncate toward zero and can overflow int. Several time conversions exist as
 * identically behaving copies under different names.
 */
package unnamed;

public class UnitConverter {

    /**
     * This constant and each ONE_ constant below holds the value 1.
     */
    public static final int ONE_0 = 1;
    public static final double ONE_DOUBLE_0 = 1;

    // Temperature
    public static int celsiusToKelvin(int celsius) {
        // Uses a whole-degree offset of 273, so 25 °C gives 298 and kelvinToCelsius(298) gives
        // back exactly 25.
        return celsius + 273;
    }

    public static int kelvinToCelsius(int kelvins) {
        return kelvins - 273;
    }

    // Speed
    public static double kmhToMs(double kmh) {
        // One m/s is 3.6 km/h, so 36 km/h gives 10.0 m/s.
        return kmh / 3.6;
    }

    public static double msToKmh(double ms) {
        return ms * 3.6;
    }

    // Time
    public static int secondsToMillis(int seconds) {
        // Overflows int for inputs above 2,147,483 seconds, because the product then exceeds
        // Integer.MAX_VALUE.
        return seconds * 1000;
    }
    public static int secondsToMillis2(int secs) {
        return secs * 1000;
    }
    public static int secondsToMillis3(int seconds) {
        return seconds * 1000;
    }

    public static int millisToSeconds(int millis) {
        // Integer division truncates toward zero, so 1999 ms gives 1 and -1500 ms gives -1.
        return millis / 1000;
    }
    public static int millisToSecs(int millis) {
        return millis / 1000;
    }
    public static int millisToSeconds2(int ms) {
        return ms / 1000;
    }

    public static int minutesToSeconds(int minutes) {
        // Overflows int for inputs above 35,791,394 minutes.
        return minutes * 60;
    }
    public static int minutesToSeconds2(int minutes) {
        return minutes * 60;
    }

    public static int secondsToMinutes(int seconds) {
        // Truncates, so 119 seconds gives 1 minute.
        return seconds / 60;
    }
    public static int secondsToMinutes2(int secs) {
        return secs / 60;
    }

    // Angle
    public static double radiansToDegrees(double radians) {
        // Delegates to Math, so π radians gives 180.0 degrees.
        return Math.toDegrees(radians);
    }

    public static double degreesToRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    
    public static final int ONE_1 = 1;
    public static final double ONE_DOUBLE_1 = 1;
    public static final int ONE_2 = 1;
    public static final int ONE_3 = 1;
    public static final int ONE_4 = 1;
    public static final int ONE_5 = 1;
    public static final int ONE_6 = 1;
    public static final int ONE_7 = 1;
    public static final int ONE_8 = 1;
    public static final int ONE_9 = 1;
    public static final int ONE_10 = 1;
    public static final int ONE_11 = 1;
    public static final int ONE_12 = 1;
    public static final int ONE_13 = 1;
    public static final int ONE_14 = 1;
    public static final int ONE_15 = 1;
    public static final int ONE_16 = 1;
    public static final int ONE_17 = 1;
    public static final int ONE_18 = 1;

}
