/*
 * Interpolates linearly between two Integers and truncates toward zero; for example, fraction 0.5
 * from 10 to 15 gives 12.5, returned as 12.
 */
package unnamed;

public class IntEvaluator2 implements TypeEvaluator<Integer> {

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return (int) (startInt + fraction * (endValue - startInt));
    }

}
