package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** One call to the backend replacement: its form fields (url-encoded or multipart), token header and uploaded file. */
final class Request {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    final Map<String, String> params = new HashMap<>();
    String token;
    String fileName;
    String fileType;
    byte[] file;

    String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    static Request parse(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.token = ex.getRequestHeaders().getFirst("token");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            req.parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            req.parseForm(new String(body, UTF_8));
        }
        return req;
    }

    private void parseForm(String form) throws IOException {
        if (form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, ISO_8859_1);
        String delimiter = "\r\n--" + boundary;
        int pos = text.indexOf("--" + boundary);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length() - 2)) {
            int headEnd = text.indexOf("\r\n\r\n", pos);
            int next = text.indexOf(delimiter, headEnd);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(text.substring(pos, headEnd).getBytes(ISO_8859_1), UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = NAME.matcher(head);
            Matcher fileNameMatch = FILE_NAME.matcher(head);
            if (fileNameMatch.find()) {
                Matcher typeMatch = TYPE.matcher(head);
                fileName = fileNameMatch.group(1);
                fileType = typeMatch.find() ? typeMatch.group(1) : "application/octet-stream";
                file = content;
            } else if (name.find()) {
                params.put(name.group(1), new String(content, UTF_8));
            }
            pos = next + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
