/*
 * Supplies an OkHttp-style authenticate callback that always returns null, so no credentialed
 * retry request is ever built.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class AuthenticatorHelper {
    /**
     * 始终返回 null，不进行重新认证
     */
    public static Request authenticate(Route route, Response response) throws IOException {
        return null;
    }
}
