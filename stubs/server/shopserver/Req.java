/*
 * Stand-in for the shop server, which cannot be had here: one request to it, with the query,
 * the url-encoded or multipart body and the cookies merged into one parameter map.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> p = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    String cookieSid;
    /** 本次请求所用的 sid（由 session 参数或 cookie 得来）。 */
    String sid;
    /** 要回给客户端的 Set-Cookie。 */
    String setCookie;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";\\s*")) {
                if (c.startsWith("sid=")) cookieSid = c.substring(4);
            }
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** 按边界切分 multipart 正文：文本字段进参数表，文件字段进 files。 */
    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int at = text.indexOf(sep);
        while (at >= 0) {
            int start = at + sep.length();
            if (text.startsWith("--", start)) break;
            int head = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + sep, head);
            if (head < 0 || next < 0) break;
            String headers = text.substring(start, head);
            byte[] content = text.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(headers, "name");
            if (headers.contains("filename=")) files.put(name, content);
            else if (name != null) p.put(name, new String(content, StandardCharsets.UTF_8));
            at = next + 2;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
