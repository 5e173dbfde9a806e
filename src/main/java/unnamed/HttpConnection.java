/*
 * Abstracts an HTTP exchange as status code, header map, body stream and error stream, each of
 * which may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
  int getStatusCode() throws IOException;

  InputStream getErrorStream() throws IOException;

  Map<String, List<String>> getHeaderFields() throws IOException;

  InputStream getInputStream() throws IOException;
}
