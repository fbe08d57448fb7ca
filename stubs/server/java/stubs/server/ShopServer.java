// Stand-in for the huiju shop server (the app's API under eshop/app/ and the payment gateway under xfbpay/), for runs and tests on this machine.
package stubs.server;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop server on 127.0.0.1: one per JVM, started by {@link #start(int)} (tests) or {@link #main(String[])} (runs).
 * The app's base URL is root + "eshop/app/" (system property huiju.baseUrl), the payment gateway root + "xfbpay/"
 * (system property xfbpay.gatewayUrl).
 */
public final class ShopServer {

    private static String root;
    private static ShopApi api;
    private static PayGateway gateway;

    private ShopServer() {
    }

    /** Starts the server once per JVM (port 0: any free port) and returns its root, e.g. "http://127.0.0.1:8080/". */
    public static synchronized String start(int port) {
        if (root == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                String r = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
                Catalogue catalogue = new Catalogue(r);
                gateway = new PayGateway(r, catalogue.payment);
                api = new ShopApi(r, catalogue, gateway);
                server.createContext("/", ShopServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread t = new Thread(task, "shop-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                root = r;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return root;
    }

    /** Runs the server until killed: port from args[0], default 8080. */
    public static void main(String[] args) {
        String r = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server: " + r);
        System.out.println("app baseUrl (-Dhuiju.baseUrl): " + r + "eshop/app/");
        System.out.println("payment gateway (-Dxfbpay.gatewayUrl): " + r + "xfbpay/");
    }

    /** Test hook: the SMS code last "sent" to this mobile (the server also logs it), or null. */
    public static synchronized String lastCode(String mobile) {
        return api == null ? null : api.lastCode(mobile);
    }

    /** Test hook: marks a trade of the payment gateway paid; nothing else does. */
    public static synchronized void markPaid(String tradeNo) {
        if (gateway != null) {
            gateway.markPaid(tradeNo);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex);
            synchronized (ShopServer.class) {
                reply = req.path.startsWith("xfbpay/") ? gateway.handle(req) : api.handle(req);
            }
            if (reply == null) {
                reply = new Reply(404, "text/plain; charset=UTF-8", ("not found: /" + req.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> m = ShopApi.error(99999, "服务器错误: " + e);
            reply = new Reply(500, "application/json; charset=UTF-8", toJson(m).getBytes(StandardCharsets.UTF_8));
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher from = Pattern.compile("^bytes=(\\d{1,18})-$").matcher(range == null ? "" : range.trim());
        if (reply.status == 200 && !reply.type.startsWith("application/json") && from.find()) {
            // a resumed download (files, images): the rest of the body from the asked offset
            long start = Long.parseLong(from.group(1));
            if (start >= reply.body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + reply.body.length);
                reply = new Reply(416, reply.type, new byte[0]);
            } else {
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (reply.body.length - 1) + "/" + reply.body.length);
                reply = new Reply(206, reply.type, Arrays.copyOfRange(reply.body, (int) start, reply.body.length));
            }
        }
        System.out.println("[shop-server] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static String toJson(Object o) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(o);
    }

    /** A request: its path below the root, its parameters (query string, form or multipart text parts) and uploaded files. */
    static final class Request {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        Request(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) {
                    parseMultipart(body, m.group(1));
                }
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String p(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        private void parseForm(String form) {
            if (form == null) {
                return;
            }
            for (String pair : form.split("&")) { // Volley ends every pair with '&': empty pieces are skipped
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break; // closing delimiter
                }
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, headerEnd, start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2)); // CRLF before the delimiter
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    Matcher type = Pattern.compile("(?im)^Content-Type:\\s*([^\\s;]+)").matcher(headers);
                    files.put(name, new Part(fileName, type.find() ? type.group(1) : "application/octet-stream", content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String key) {
            Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** An uploaded file of a multipart request. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** An answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object o) {
            return new Reply(200, "application/json; charset=UTF-8", toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String page) {
            return new Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }
    }
}
