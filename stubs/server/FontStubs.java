package stubs.server;

import java.io.IOException;
import java.util.List;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the font files the content themes name (com.cysanix.fonts.core.FontService, GET of
 * the font's own URL): /fonts/{name} answers the bytes of stubs/data/fonts/{name} as they are.
 */
final class FontStubs {
    private FontStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/fonts/{name}", FontStubs::font)
    );

    static Response font(StubServer server, Request request) throws IOException {
        byte[] font = server.readBytes("fonts/" + request.params().get("name"));
        if (font == null) {
            return StubServer.error(404, "font_not_found");
        }
        return new Response(200, null, font);
    }
}
