// Stand-in for the Aliyun OSS Android SDK's ServiceException (not served by any registry): a failure reported by
// the OSS service.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final String errorCode, rawMessage;

    public ServiceException(String errorCode, String rawMessage) {
        super(rawMessage);
        this.errorCode = errorCode;
        this.rawMessage = rawMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
