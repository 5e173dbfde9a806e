/*
 * Concrete BaseBuilder whose self() returns this instance, typed as SelfTypedBuilder.
 */
package unnamed;

public class SelfTypedBuilder extends BaseBuilder<SelfTypedBuilder> {
    @Override
    public SelfTypedBuilder self() {
        return this;
    }
}
