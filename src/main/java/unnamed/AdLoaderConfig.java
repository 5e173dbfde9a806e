package unnamed;

import java.util.HashMap;

/** Configuration of the network layer. */
public final class AdLoaderConfig {

    private AdLoaderConfig() {
    }

    public static class Builder {
        private final RequestOptions2 options = new RequestOptions2();
        private NetworkApi executor;

        public Builder setBaseUrl(String baseUrl) {
            options.setBaseUrl(baseUrl);
            return this;
        }

        public Builder setCommonParams(HashMap<String, String> params) {
            options.setCommonParams(params);
            return this;
        }

        public Builder setExecutor(NetworkApi executor) {
            this.executor = executor;
            return this;
        }

        /** Installs the settings; without an executor the Volley client is used. */
        public void build() {
            HttpManager.getInstance().setExecutor(executor, options);
        }
    }
}
