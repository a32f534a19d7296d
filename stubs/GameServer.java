// Stand-in for the game's login server: java stubs/GameServer.java PORT. It decodes the form field data (the login
// request, a Base64 JSON) and answers in the same encoding the user it signed in, or an error for a request it can't read.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class GameServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/apis/", exchange -> {
            String request = "";
            Matcher data = Pattern.compile("(^|&)data=([^&]*)").matcher(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            try {
                if (data.find()) {
                    request = new String(Base64.getDecoder().decode(URLDecoder.decode(data.group(2), UTF_8)), UTF_8);
                }
            } catch (IllegalArgumentException e) {
                // not Base64: answered as an error
            }
            Matcher user = Pattern.compile("\"userId\":\"([^\"]+)\"").matcher(request);
            String answer = user.find() ? "{\"code\":0,\"msg\":\"ok\",\"userId\":\"" + user.group(1) + "\"}"
                    : "{\"code\":1,\"msg\":\"bad request\"}";
            byte[] body = Base64.getEncoder().encode(answer.getBytes(UTF_8));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
