package unnamed;

public interface AdCallbackContract extends AdapterItem {

}
