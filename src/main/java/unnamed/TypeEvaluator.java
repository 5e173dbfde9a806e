/*
 * Interpolates between start and end values of type T at a given fraction.
 */
package unnamed;

public interface TypeEvaluator<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
