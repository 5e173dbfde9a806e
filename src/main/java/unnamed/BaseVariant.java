package unnamed;

public class BaseVariant {
}
