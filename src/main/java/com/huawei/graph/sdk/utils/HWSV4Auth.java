/*
 * Builds Signature Version 4 style authentication headers once, in the constructor. It stamps the
 * current UTC time and merges it into the caller's headers. It then builds the canonical request
 * and the string to sign, and derives the signing key by chaining HMAC-SHA256 over day, region,
 * service and terminator. Builder only collects inputs, so all hashing and signing happens in
 * build().
 */
package com.huawei.graph.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request with an access key and secret key in the style of Signature Version 4: a canonical
 * request, a string to sign over it, and an HMAC-SHA256 signing key derived from the secret key, date,
 * region and service. getHeaders() gives the headers that carry the signature.
 */
public class HWSV4Auth {
    private static final String ALGORITHM = "AWS4-HMAC-SHA256";

    private static final String TERMINATOR = "aws4_request";

    private static final String DATE_HEADER = "X-Amz-Date";

    /**
     * Signed headers plus Authorization, in the case-insensitive order used for signing; filled
     * only by the constructor.
     */
    private final Map<String, String> headers;

    private HWSV4Auth(Builder builder) {
        // Both stamps come from one Date, so the day in the scope always matches the day inside
        // the time stamp, even a moment before midnight UTC.
        Date now = new Date();
        String timeStamp = format("yyyyMMdd'T'HHmmss'Z'", now);
        String dateStamp = format("yyyyMMdd", now);
        // Case-insensitive keys merge names that differ only in case; if the caller already passed
        // x-amz-date in any spelling, the put below keeps that spelling but replaces its value
        // with the fresh stamp.
        TreeMap<String, String> signed = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (builder.awsHeaders != null) {
            signed.putAll(builder.awsHeaders);
        }
        signed.put(DATE_HEADER, timeStamp);

        StringBuilder canonicalHeaders = new StringBuilder();
        StringBuilder signedHeaders = new StringBuilder();
        // Iteration follows the case-insensitive order, e.g. Host and X-Amz-Date give the lines
        // "host:..." then "x-amz-date:..." and the signed list "host;x-amz-date"; a null header
        // value throws NullPointerException on trim.
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            String name = entry.getKey().toLowerCase();
            canonicalHeaders.append(name).append(':').append(entry.getValue().trim()).append('\n');
            signedHeaders.append(signedHeaders.length() == 0 ? "" : ";").append(name);
        }
        // the request has no query string, so its canonical form is empty
        String canonicalRequest = builder.httpMethodName + "\n" + builder.canonicalURI + "\n\n"
                + canonicalHeaders + "\n" + signedHeaders + "\n" + hex(sha256(builder.payload));
        // A null region or service becomes the text "null" in this scope, but the hmac call with
        // it below then throws NullPointerException.
        String scope = dateStamp + "/" + builder.regionName + "/" + builder.serviceName + "/" + TERMINATOR;
        String stringToSign = ALGORITHM + "\n" + timeStamp + "\n" + scope + "\n" + hex(sha256(canonicalRequest));

        // Each HMAC result keys the next one, so the final key depends on secret, day, region and
        // service in that order; changing the order changes every signature.
        byte[] key = hmac(("AWS4" + builder.secretKey).getBytes(StandardCharsets.UTF_8), dateStamp);
        key = hmac(key, builder.regionName);
        key = hmac(key, builder.serviceName);
        key = hmac(key, TERMINATOR);
        String signature = hex(hmac(key, stringToSign));

        // The copy keeps the case-insensitive comparator of signed; Authorization is added after
        // signing, so it is never part of SignedHeaders.
        this.headers = new TreeMap<>(signed);
        this.headers.put("Authorization", ALGORITHM + " Credential=" + builder.accessKey + "/" + scope
                + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * A new SimpleDateFormat per call, set to UTC so the literal Z in the time pattern holds
     * whatever the default zone is.
     */
    private static String format(String pattern, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Two lowercase digits per byte; Formatter treats a negative byte as unsigned, so -1 gives
     * "ff", and a SHA-256 digest gives 64 characters.
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Collects the parts of the request to sign.
     */
    public static class Builder {
        private final String accessKey;

        private final String secretKey;

        private String regionName;

        private String serviceName;

        private String httpMethodName;

        private String canonicalURI;

        private TreeMap<String, String> awsHeaders;

        /**
         * Defaults to empty, so a request without a body hashes the empty string instead of
         * failing.
         */
        private String payload = "";

        public Builder(String accessKey, String secretKey) {
            this.accessKey = accessKey;
            this.secretKey = secretKey;
        }

        public Builder regionName(String regionName) {
            this.regionName = regionName;
            return this;
        }

        public Builder serviceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public Builder httpMethodName(String httpMethodName) {
            this.httpMethodName = httpMethodName;
            return this;
        }

        public Builder canonicalURI(String canonicalURI) {
            this.canonicalURI = canonicalURI;
            return this;
        }

        public Builder awsHeaders(TreeMap<String, String> awsHeaders) {
            this.awsHeaders = awsHeaders;
            return this;
        }

        public Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

        public HWSV4Auth build() {
            return new HWSV4Auth(this);
        }
    }
}
