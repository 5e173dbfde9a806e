package unnamed;

public interface FlagProvider extends AnnotationDescriptor {
    boolean isEnabled();
}
