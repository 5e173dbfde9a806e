/*
 * Single-method contract that supplies request header data as a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface RequestHeaderProvider {
    JSONObject getRequestHeader();
}
