/*
 * Turns a VolleyError into a (code, message) pair of strings. Branches are tested in order and the
 * first matching type wins, so a subclass must be checked before any type it extends. An error
 * that matches no branch, including null, yields two empty strings.
 */
package unnamed;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.tool.network.volley.CommonServerError;

public class VolleyErrorMapper {

    public static Pair<String, String> errorToCodeAndMessage(VolleyError error) {
        String code = "";
        String errorMessage = "";
        if (error instanceof CommonServerError) {
            CommonServerError serverError = (CommonServerError) error;
            // Appending to the empty string turns whatever getCode returns into its string form.
            code += serverError.getCode();
            errorMessage = serverError.getMessage();
        } else if (error instanceof TimeoutError) {
            code = StringDecoder.decode("");
            errorMessage = StringDecoder.decode("");
        } else if (error instanceof ParseError) {
            code = StringDecoder.decode("");
            errorMessage = StringDecoder.decode("");
        } else if (error instanceof AuthFailureError) {
            code = StringDecoder.decode("");
            errorMessage = StringDecoder.decode("");
        } else if (error instanceof NetworkError) {
            code = StringDecoder.decode("");
            errorMessage = StringDecoder.decode("");
        } else if (error instanceof ServerError) {
            // Only the HTTP status code is taken here; the message stays empty.
            code = String.valueOf(error.networkResponse.statusCode);
        }
        return new Pair<>(code, errorMessage);
    }

}
