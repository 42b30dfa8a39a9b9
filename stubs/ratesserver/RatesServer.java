// Stand-in for the rates server, which can't be had here: serves the files beside this class
// (currencyV4.json, units per US dollar) over HTTP on 127.0.0.1, at a free port.
package ratesserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class RatesServer {
  /** Starts the server and returns the address of the rates file. */
  public static String start() throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      try (InputStream file = RatesServer.class.getResourceAsStream(exchange.getRequestURI().getPath().substring(1))) {
        if (file == null) {
          exchange.sendResponseHeaders(404, -1);
        } else {
          byte[] body = file.readAllBytes();
          exchange.sendResponseHeaders(200, body.length);
          try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
          }
        }
      }
      exchange.close();
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/currencyV4.json";
  }
}
