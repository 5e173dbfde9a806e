/*
 * Extends RequestBuilder3 with callback registration and a request method returning a builder.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

public interface NetworkApi extends RequestBuilder3 {


    void registerCallback(RequestOptions2 requestOptions);

    <T> RequestBuilder3 request(Request2 request, IResponse<T> responseCallback);

}
