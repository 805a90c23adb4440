// Stand-in for the Aliyun OSS Android SDK's PutObjectResult (not served by any registry): a finished upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
