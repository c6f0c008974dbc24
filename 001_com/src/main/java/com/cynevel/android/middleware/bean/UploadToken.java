/*
 * Serializable upload credentials and target: bucket name, token, file URL, public endpoint,
 * access key id and secret, security token and key.
 */
package com.cynevel.android.middleware.bean;

import java.io.Serializable;

public class UploadToken implements Serializable {
    public String bucketName;
    public String token;
    public String fileUrl;
    public String publicEndPoint;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String key;
}
