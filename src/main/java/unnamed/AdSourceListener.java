package unnamed;

public interface AdSourceListener extends AdListener2 {
}
