package unnamed;

/**
 * Names cache files by the hash code of the image URI (UIL's HashCodeFileNameGenerator).
 */
public class HashCodeFileNameGenerator extends com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator
        implements StringTransformer2 {

    @Override
    public String transform(String transformString) {
        return generate(transformString);
    }
}
