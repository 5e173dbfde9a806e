package unnamed;

import java.util.HashMap;

/** Settings every request of the network layer shares: the base URL and common header parameters. */
public class RequestOptions2 {
    private String baseUrl;
    private HashMap<String, String> commonParams;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public HashMap<String, String> getCommonParams() {
        return commonParams;
    }

    public void setCommonParams(HashMap<String, String> commonParams) {
        this.commonParams = commonParams;
    }
}
