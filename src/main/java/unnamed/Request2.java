package unnamed;

import java.util.HashMap;

/** One request of the network layer. Methods: 1 GET, 2 POST, 3 PUT, 4 DELETE. */
public class Request2 {
    public static final int GET = 1;
    public static final int POST = 2;
    public static final int PUT = 3;
    public static final int DELETE = 4;

    private final int method;
    private final String url;
    private final HashMap<String, Object> params = new HashMap<>();
    private final HashMap<String, String> headers = new HashMap<>();

    public Request2(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
