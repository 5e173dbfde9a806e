package unnamed;

/** A property of the reflection model, as AdProvider hands it out. */
public interface AdConfig2 {
}
