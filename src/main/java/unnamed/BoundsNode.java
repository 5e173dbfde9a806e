package unnamed;

/** The primary information InfoProvider hands out. */
public interface BoundsNode {
}
