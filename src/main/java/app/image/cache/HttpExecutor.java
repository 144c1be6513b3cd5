package app.image.cache;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Executes OkHttp requests.
 */
public interface HttpExecutor {

    /**
     * Execute a network request and return the response.
     *
     * @param request OkHttp request instance
     * @return response from the network layer
     * @throws IOException in case of networking issues
     */
    Response execute(Request request) throws IOException;
}
