package unnamed;

/**
 * Marker interface that adds no members to AdComponent.
 */
public interface RewardAdContract extends AdComponent {
}
