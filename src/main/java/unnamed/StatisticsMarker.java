/*
 * A marker interface that adds no members of its own to ModalityMember.
 */
package unnamed;

public interface StatisticsMarker extends ModalityMember {

}
