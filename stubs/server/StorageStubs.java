package stubs.server;

import java.io.IOException;
import java.util.List;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the ElraTec storage host, which serves a client's JSON files as they are: prizes
 * (com.cysanix.fs.settings.data.prizes.network.PrizesService, prizes/{client}.json), rules
 * (RulesService, rules/{client}.json), sponsor banners (com.cysanix.elratec2.data.sponsor.SponsorService,
 * elratec/sponsors/{predictors,motm}/{name}.json), share texts (ShareService, elratec/config/{client}.json)
 * and pundits (PunditService), and the prize images those prizes files name (images/prizes/{name},
 * loaded by the app's image loader). Each path is answered from the same path under
 * stubs/data/storage; a file that isn't there answers 404, as the storage host does.
 */
final class StorageStubs {
    private StorageStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/prizes/{file}", StorageStubs::file),
        new Route("GET", null, "/rules/{file}", StorageStubs::file),
        new Route("GET", null, "/elratec/sponsors/predictors/{file}", StorageStubs::file),
        new Route("GET", null, "/elratec/sponsors/motm/{file}", StorageStubs::file),
        new Route("GET", null, "/elratec/config/{file}", StorageStubs::file),
        new Route("GET", null, "/elratec/world-cup/pundits/{file}", StorageStubs::file),
        new Route("GET", null, "/images/prizes/{file}", StorageStubs::image)
    );

    static Response file(StubServer server, Request request) throws IOException {
        String json = request.params().get("file").endsWith(".json") ? server.read("storage" + request.path()) : null;
        return json == null ? StubServer.error(404, "not_found") : new Response(200, json);
    }

    static Response image(StubServer server, Request request) throws IOException {
        byte[] image = server.readBytes("storage" + request.path());
        return image == null ? StubServer.error(404, "not_found") : new Response(200, null, image);
    }
}
