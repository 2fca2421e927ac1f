/*
 * Runs a small HTTP server on port 3030 when the main config enables the API, and answers
 * /api/hello with a fixed text. stop shuts the server down.
 */
package fr.galrolix.kmi.api;

import com.sun.net.httpserver.HttpServer;

import fr.galrolix.kmi.Main;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class KMIApi {

    private HttpServer server;

    public KMIApi(){
        // When the API is disabled, server stays null and stop does nothing.
        if(!Main.getMainConfig().isApiEnable()){
            return;
        }
        try {
            // A backlog of 0 lets the system choose its default.
            server = HttpServer.create(new InetSocketAddress(3030), 0);
            server.createContext("/api/hello", (exchange -> {
                String responseText = "Hello World :)";
                exchange.sendResponseHeaders(200, responseText.getBytes().length);
                OutputStream outputStream = exchange.getResponseBody();
                outputStream.write(responseText.getBytes());
                outputStream.flush();
                exchange.close();
            }));
            // A null executor makes requests run on the thread that start creates.
            server.setExecutor(null);
            server.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void stop(){
        if(server != null){
            // A delay of 0 closes the server at once.
            server.stop(0);
        }
    }
}
