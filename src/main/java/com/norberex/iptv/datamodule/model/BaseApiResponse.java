package com.norberex.iptv.datamodule.model;

/**
 * The outcome that every response carries beside its own fields. Repositories and callbacks set
 * statusCode and message from the answer, or from the failure when there is none, and the screens
 * branch on them. A body that sends these names fills them too.
 *
 * Java, so that Kotlin reads them as properties (statusCode, message, success) and the Java-style
 * getStatusCode() calls resolve as well.
 */
public class BaseApiResponse {
    private int statusCode;
    private String message = "";
    private boolean success;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
