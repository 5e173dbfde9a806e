/*
 * Three fixed integer request codes, shared as interface constants.
 */
package unnamed;

public interface RequestCodes {
    int CODE_A = 10102;
    int CODE_B = 10103;
    int CODE_C = 10129;
}
