/*
 * Wraps login payloads in UTF-8 Base64 and sends form data by HTTP POST, returning the reply as
 * text.
 */
package com.fkcq.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * 登录协议的编码与 HTTP 请求
 */
public class J8Util {

    public static String encodeString(String str) {
        return Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Input that is not Base64 makes the decoder throw IllegalArgumentException, which is not
     * caught here.
     */
    public static String decodeString(String str) {
        return new String(Base64.getDecoder().decode(str), StandardCharsets.UTF_8);
    }

    // 以表单 POST params，返回应答内容，失败时返回空串
    public static String submitPostData(String strUrl, Map<String, String> params, String encode) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys are written as they are and only values are URL-encoded, with an '&' before
                // every pair but the first; for example {data: "a+b"} becomes data=a%2Bb.
                body.append(body.length() > 0 ? "&" : "").append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue(), encode));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(encode));
            }
            // An HTTP error status makes getInputStream throw IOException, so such replies also
            // give an empty string.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), encode);
            }
        } catch (IOException e) {
            // An unknown charset name also ends here, as UnsupportedEncodingException is an
            // IOException.
            return "";
        }
    }
}
