/*
 * Holds four Strings from one reply: an access key id, its secret, an endpoint and a security
 * signature. Each field has a plain getter and setter with no checks.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of ApiService.getUploadSignature. The temporary OSS credentials and endpoint that OssUtils uploads with.
 */
public class UpLoadSignatureBean implements Serializable {

    private String accessKeyId;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    /**
     * Stored as plain text and returned by its getter; being a normal field, it is included
     * whenever the bean is serialized.
     */
    private String accessKeySecret;

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    private String endpoint;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * A String kept apart from the key pair.
     */
    private String securitySignature;

    public String getSecuritySignature() {
        return securitySignature;
    }

    public void setSecuritySignature(String securitySignature) {
        this.securitySignature = securitySignature;
    }
}
