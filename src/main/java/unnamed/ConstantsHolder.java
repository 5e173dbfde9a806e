/*
 * Subclass of BaseActivity2 with an Object type argument that declares three int constants and
 * passes each constructor's arguments straight to the matching super constructor.
 */
package unnamed;

public class ConstantsHolder extends BaseActivity2<Object> {
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;

    public ConstantsHolder() {
        super();
    }

    public ConstantsHolder(int value) {
        super(value);
    }

    public ConstantsHolder(int value, Object data) {
        super(value, data);
    }
}
