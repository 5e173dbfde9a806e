/*
 * Holds one constant, Values.value, which StringDecoder.decode produces when the interface is
 * initialized.
 */
package unnamed;

/**
 * 常量类
 */
public interface Constants {
    interface Values {
        String value = StringDecoder.decode("");
    }

}
