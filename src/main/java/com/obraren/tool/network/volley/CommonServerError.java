package com.obraren.tool.network.volley;

import com.android.volley.VolleyError;

/** A server answer that says the request failed: its code, error code and the message to show. */
public class CommonServerError extends VolleyError {
    private int code;
    private int errorCode;
    private String toastMsg;
    private String message;

    public CommonServerError(String response) {
        super(response);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        if (message != null) {
            return message;
        }
        return toastMsg != null ? toastMsg : super.getMessage();
    }
}
