package unnamed;

public class BaseAdapter {
}
