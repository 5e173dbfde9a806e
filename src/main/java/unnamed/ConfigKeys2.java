/*
 * Groups string constants under nested interfaces for host, event name, event parameter, parameter
 * and error keys. Interface fields are implicitly public, static and final, so each value is
 * computed once by StringDecoder.decode and then shared.
 */
package unnamed;

public interface ConfigKeys2 {


    interface HostKeys {
        /**
         * These calls are not compile-time constants, so each nested interface initializes on its
         * own, and its values are computed only when one of its fields is first read.
         */
        String firstKey = StringDecoder.decode("");

    }

    interface EventKeys {
        interface EventNameKeys {
            String firstKey = StringDecoder.decode("");
            String secondKey = StringDecoder.decode("");
            String thirdKey = StringDecoder.decode("");
            String fourthKey = StringDecoder.decode("");
        }

        interface EventParamKeys {
            String firstKey = StringDecoder.decode("");
            String secondKey = StringDecoder.decode("");

        }
    }

    interface ParamKeys {
        String firstKey = StringDecoder.decode("");
        String secondKey = StringDecoder.decode("");
        String thirdKey = StringDecoder.decode("");
        String fourthKey = StringDecoder.decode("");
        String fifthKey = StringDecoder.decode("");
        String sixthKey = StringDecoder.decode("");
        String seventhKey = StringDecoder.decode("");
        String eighthKey = StringDecoder.decode("");
        String ninthKey = StringDecoder.decode("");

    }
    interface ErrorKeys {
        String firstKey = StringDecoder.decode("");
        String secondKey = StringDecoder.decode("");

    }
}
