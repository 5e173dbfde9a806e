/*
 * Empty subclass of BaseActivity2 that inherits all behaviour unchanged.
 */
package unnamed;

public class BaseComponent extends BaseActivity2 {

}
