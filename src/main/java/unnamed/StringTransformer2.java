package unnamed;

public interface StringTransformer2 {

    /**
     * Transform a string
     *
     * @param transformString string to transform
     * @return transformed string
     */
    String transform(String transformString);

}
