/** Stand-in for the OPPO instant-app router's Callback (not served by any registry): the result of a request. */
package com.nearme.instant.router.callback;

import java.util.Map;

public abstract class Callback {
    public abstract void onResponse(Response response);

    /** A response for a request made with these parameters. */
    public void onResponse(Map<String, Object> params, Response response) {
        onResponse(response);
    }

    public static class Response {
        public static final int CODE_SUCCESS = 1;
        public static final int CODE_FAILED = -1;
        private final int code;
        private final String msg;

        public Response(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
