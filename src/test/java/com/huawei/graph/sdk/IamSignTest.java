/*
 * Checks HttpRestClient.getIamSignHeaders by rebuilding the expected Authorization value step by
 * step with its own SHA-256, HMAC and hex helpers. The only value it reuses is the time stamp the
 * client put in X-Amz-Date.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;

import com.huawei.graph.sdk.utils.HttpRestClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class IamSignTest {
    @Test
    public void signedHeadersCarryTheSignatureOfTheTokenRequest() throws Exception {
        GraphInfo info = new GraphInfo();
        info.setAccessKey("AK1");
        info.setSecretKey("SK1");
        info.setRegionName("region-1");
        Map<String, String> headers = HttpRestClient.getIamSignHeaders(info);

        // Taking the time and day from the returned header makes the recomputation independent of
        // when the test runs.
        String time = headers.get("X-Amz-Date");
        String date = time.substring(0, 8);
        String scope = date + "/region-1/iam/aws4_request";
        String payload = "{\"auth\":{\"identity\":{\"methods\":[\"hw_access_key\"],"
                + "\"hw_access_key\":{\"access\":{\"key\":\"AK1\"}}},\"scope\":{\"project\":{\"name\":\"region-1\"}}}}";
        // Expected canonical request: POST, the token path, an empty query line, x-amz-date as the
        // only signed header, and the hash of the JSON body built from the access key and region.
        String canonical = "POST\n/v3/auth/tokens/\n\nx-amz-date:" + time + "\n\nx-amz-date\n" + hex(sha256(payload));
        String toSign = "AWS4-HMAC-SHA256\n" + time + "\n" + scope + "\n" + hex(sha256(canonical));
        byte[] key = hmac(("AWS4SK1").getBytes(StandardCharsets.UTF_8), date);
        // Key chain over region, the service name iam and the terminator, continuing from the day
        // step above.
        key = hmac(hmac(hmac(key, "region-1"), "iam"), "aws4_request");

        assertEquals("AWS4-HMAC-SHA256 Credential=AK1/" + scope + ", SignedHeaders=x-amz-date, Signature="
                + hex(hmac(key, toSign)), headers.get("Authorization"));
    }

    private static byte[] sha256(String text) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
