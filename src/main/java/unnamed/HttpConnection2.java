package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection2 {
  int NO_ERROR = 0;
  int HTTP_OK = 1;

  /**
   * Executes the request.
   *
   * @throws IOException Many different errors can occur with I/O
   */
  void execute() throws IOException;

  /**
   * Returns the response code returned by the remote HTTP server
   *
   * @return the HTTP response code
   * @throws IOException Network or connection errors
   */
  int getResponseCode() throws IOException;

  /**
   * Returns an {@link InputStream} to the body contents
   *
   * @return The newly created {@link InputStream}
   * @throws IOException Network or connection errors
   */
  InputStream getInputStream() throws IOException;

  /**
   * Returns the {@link Map} of header fields returned by the HTTP server
   *
   * @return the {@link Map} containing the header fields
   */
  Map<String, List<String>> getHeaderFields();

  /**
   * Returns the value of a header field.
   *
   * @param name name of the header field.
   * @return the value of the named field
   */
  String getHeaderField(String name);

  void disconnect();

  boolean setRequestMethod(String method) throws ProtocolException;

  Map<String, List<String>> getRequestHeaders();

  void addHeader(String field, String newValue);

  boolean setIfModifiedSince(String lastModified, long ifModifiedSince);
}
