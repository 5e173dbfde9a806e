package unnamed;

public interface v91 {
}
