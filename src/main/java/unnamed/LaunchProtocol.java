/*
 * Marker interface that adds nothing to BaseProtocol.
 */
package unnamed;

public interface LaunchProtocol extends BaseProtocol {


}
