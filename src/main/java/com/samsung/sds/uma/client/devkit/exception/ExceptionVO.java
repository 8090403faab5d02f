/*
 * Carries a status code and an error message, the shape UmaCallback expects when Gson parses a
 * server error body. Gson fills the fields by name from the JSON keys umaStatusCode and
 * errorMessage.
 */
package com.samsung.sds.uma.client.devkit.exception;

public class ExceptionVO {
    private int umaStatusCode;
    private String errorMessage;

    public ExceptionVO(int umaStatusCode, String errorMessage) {
        this.umaStatusCode = umaStatusCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getUmaStatusCode() {
        return umaStatusCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setUmaStatusCode(int umaStatusCode) {
        this.umaStatusCode = umaStatusCode;
    }
}
