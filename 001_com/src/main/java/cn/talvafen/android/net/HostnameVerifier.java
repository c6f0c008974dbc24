package cn.talvafen.android.net;

import android.text.TextUtils;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameVerifier implements javax.net.ssl.HostnameVerifier {

    public VerifierHostIPCall hostIpCall;

    public HostnameVerifier() {
    }

    public HostnameVerifier(VerifierHostIPCall hostIpCall) {
        this.hostIpCall = hostIpCall;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // Empty or null host names are rejected before any certificate check.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        if (hostIpCall == null) {
            return false;
        }
        // When the peer is the host or its IP, the certificate is checked against getHost(), so IP
        // direct connections need a certificate issued for that host name; any other peer is
        // checked against its own name.
        if (hostIpCall.getHost().equals(s) || hostIpCall.getIp().equals(s)) {
            //IP直连时也按原始域名校验证书
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostIpCall.getHost(), sslSession);
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }

    public interface VerifierHostIPCall {
        String getHost();

        String getIp();
    }
}
