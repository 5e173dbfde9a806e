package unnamed;

/** Handle of the network layer's requests: cancel one URL's or all. */
public interface RequestBuilder3 {

    void cancel(String url);

    void cancelAll();
}
