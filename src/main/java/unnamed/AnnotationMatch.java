package unnamed;

/** The answer of Annotations.findAnnotation when the asked annotation is present (FqNameMatcher). */
public final class AnnotationMatch {
    public static final AnnotationMatch DEFAULT = new AnnotationMatch();

    private AnnotationMatch() {
    }
}
