// Stand-in for the Aliyun OSS Android SDK's ClientException (not served by any registry): a local failure, such as
// an unreadable file.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
