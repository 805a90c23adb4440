// Stand-in for the Aliyun OSS Android SDK's OSSAuthCredentialsProvider (not served by any registry): names the STS
// server that would hand out upload credentials; the local stand-in client asks it nothing.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSAuthCredentialsProvider {
    public OSSAuthCredentialsProvider(String authServerUrl) {
    }
}
