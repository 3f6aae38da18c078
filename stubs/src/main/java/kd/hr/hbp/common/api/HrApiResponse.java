/*
 * Stand-in for the platform's HrApiResponse: success with data, or failure with a message.
 */
package kd.hr.hbp.common.api;

/**
 * Immutable result: success carries data, fail carries an error message instead.
 */
public class HrApiResponse {
    private final boolean success;
    private final Object data;
    private final String errorMessage;

    private HrApiResponse(boolean success, Object data, String errorMessage) {
        this.success = success;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static HrApiResponse success(Object data) {
        return new HrApiResponse(true, data, null);
    }

    public static HrApiResponse fail(String message) {
        return new HrApiResponse(false, null, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
