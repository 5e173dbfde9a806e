/*
 * Serves a stored response map as an HttpConnection without network access. The status comes from
 * the "code" entry, and both the input and error streams return the "body" string as bytes. Header
 * fields combine an "apc" flag with the map's "headers" entry. Each stream call builds a fresh
 * ByteArrayInputStream, so the body can be read any number of times.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CachedHttpResponse implements HttpConnection {
    /**
     * Response map read by every accessor through the keys "code", "body" and "headers". When it
     * is null, the status is -1, the body is "{}" and only the apc header is returned.
     */
    private HashMap<String, Object> data;
    private boolean apcEnabled;
    public CachedHttpResponse(HashMap<String, Object> data) {
        this.data = data;
        this.apcEnabled = false;
    }

    public CachedHttpResponse(HashMap<String, Object> data, boolean apcEnabled) {
        this.data = data;
        this.apcEnabled = apcEnabled;
    }

    /**
     * Falls back to the JSON text "{}" when the map or its "body" entry is absent. getBytes uses
     * the platform default charset.
     */
    private byte[] getBodyBytes() {
        String body = "{}";
        if (data != null && data.containsKey("body")) {
            body = (String)data.get("body");
        }
        return body.getBytes();
    }
    @Override
    public int getStatusCode() throws IOException {
        if (data != null) {
            return (int)data.get("code");
        }
        return -1;
    }

    @Override
    public InputStream getErrorStream() throws IOException {
        return new ByteArrayInputStream(getBodyBytes());
    }

    @Override
    public Map<String, List<String>> getHeaderFields() throws IOException {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();

        // The apc flag is reported as a one-element list holding "true" or "false". A "headers"
        // entry named "apc" replaces it, because that entry is put later.
        String apcValue = String.valueOf(apcEnabled);
        ArrayList<String> apcList = new ArrayList<String>();
        apcList.add(apcValue);
        headers.put("apc", apcList);

        if (data != null && data.containsKey("headers")) {
            HashMap<String, Object> systemHeaders = (HashMap<String, Object>)data.get("headers");
            if (systemHeaders != null) {
                // String values are wrapped in a one-element list and List values are passed on as
                // they are. Values of any other type are dropped.
                for (Map.Entry<String, Object> entry : systemHeaders.entrySet()) {
                    if (entry.getValue() instanceof String) {
                        ArrayList<String> v = new ArrayList<String>();
                        v.add((String)entry.getValue());
                        headers.put(entry.getKey(), v);
                    }
                    else if (entry.getValue() instanceof List<?>) {
                        headers.put(entry.getKey(), (List<String>)entry.getValue());
                    }
                }
            }
        }

        return headers;
    }

    public HashMap<String, Object> getData(){
        return this.data;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(getBodyBytes());
    }

}
