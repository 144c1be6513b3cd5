package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the content services of bridge/Bridge.kt: the article CMS (BridgeCmsService:
 * articles by id, slug, query and category, feeds, categories), the campaign blocks
 * (BridgeCampaignService: by id, by tags, by placement), the forms (BridgeFormService) and the live
 * blogs (BridgeLiveBlogService), read from stubs/data/content: articles/, categories.json, feeds/
 * (a feed is a saved article query), campaigns/, placements/ (the campaigns each runs, in order),
 * forms/, liveblogs/. An article whose auth says loginRequired comes blocked, its content left out,
 * to a caller not signed in (without a known token, or with an anonymous one). Answers are
 * {"status", "data"}.
 */
final class ContentStubs {
    private ContentStubs() {}

    private static final String FORMS = "/provider/forms-management-system";
    private static final String LIVE_BLOGS = "/provider/live-blog-management-system";

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/v2/articles", ContentStubs::articles),
        new Route("GET", null, "/v2/articles/grouped", ContentStubs::groupedArticles),
        new Route("GET", null, "/v2/articles/slug/{slug}", ContentStubs::articleBySlug),
        new Route("GET", null, "/v2/articles/{id}", ContentStubs::article),
        new Route("GET", null, "/v2/categories", ContentStubs::categories),
        new Route("GET", null, "/v2/categories/{categoryId}", ContentStubs::category),
        new Route("GET", null, "/v1/feeds/{feedId}/execute", ContentStubs::feed),
        new Route("GET", null, "/v1/{clientId}/campaigns/content/{campaignId}", ContentStubs::campaign),
        new Route("GET", null, "/v1/{clientId}/campaigns/content", ContentStubs::campaigns),
        new Route("GET", null, "/v1/{clientId}/campaigns/placements/{placementId}/execute", ContentStubs::placement),
        new Route("GET", null, FORMS + "/v1/{clientId}/forms/{formId}", ContentStubs::form),
        new Route("GET", null, FORMS + "-stage/v1/{clientId}/forms/{formId}", ContentStubs::form),
        new Route("GET", null, FORMS + "/v1/{clientId}/forms", ContentStubs::forms),
        new Route("GET", null, FORMS + "-stage/v1/{clientId}/forms", ContentStubs::forms),
        new Route("GET", null, LIVE_BLOGS + "/v1/clients/{clientId}/live-blogs/{liveBlogId}", ContentStubs::liveBlog),
        new Route("GET", null, LIVE_BLOGS + "-stage/v1/clients/{clientId}/live-blogs/{liveBlogId}", ContentStubs::liveBlog),
        new Route("GET", null, LIVE_BLOGS + "/v1/clients/{clientId}/live-blogs", ContentStubs::liveBlogs),
        new Route("GET", null, LIVE_BLOGS + "-stage/v1/clients/{clientId}/live-blogs", ContentStubs::liveBlogs)
    );

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    // ---- articles

    static Response articles(StubServer server, Request request) throws IOException {
        List<JsonObject> found = query(server, request.query("clientId"), request.queryAll("tags"),
            request.query("notTags"), request.query("categoryId"), request.query("articleId"),
            request.query("linkedIds"), request.query("linkedIdsOperator"), languages(request));
        return articleList(server, request, sorted(found, request.query("sort")));
    }

    static Response feed(StubServer server, Request request) throws IOException {
        JsonObject feed = object(server.read("content/feeds/" + request.params().get("feedId") + ".json"));
        if (feed == null) {
            return StubServer.error(404, "feed_not_found");
        }
        List<JsonObject> found = query(server, string(feed, "clientId"), strings(feed, "tags"),
            string(feed, "notTags"), string(feed, "categoryId"), string(feed, "articleId"),
            string(feed, "linkedIds"), string(feed, "linkedIdsOperator"), languages(request));
        return articleList(server, request, sorted(found, string(feed, "sort")));
    }

    static Response article(StubServer server, Request request) throws IOException {
        JsonObject article = object(server.read("content/articles/" + request.params().get("id") + ".json"));
        return oneArticle(server, request, article);
    }

    static Response articleBySlug(StubServer server, Request request) throws IOException {
        String slug = request.params().get("slug");
        JsonObject article = all(server, "content/articles").stream()
            .filter(a -> slug.equals(string(a, "slug"))).findFirst().orElse(null);
        return oneArticle(server, request, article);
    }

    static Response groupedArticles(StubServer server, Request request) throws IOException {
        String clientId = request.query("clientId");
        String groupSize = request.query("groupSize");
        List<JsonObject> articles = sorted(query(server, clientId, List.of(), null, null, null, null, null, List.of()), null);
        String user = server.user(request);
        JsonObject grouped = new JsonObject();
        List<JsonObject> shown = new ArrayList<>();
        for (String categoryId : split(request.query("categoryId"), ",")) {
            JsonArray group = new JsonArray();
            articles.stream().filter(a -> inCategories(a, List.of(categoryId)))
                .limit(groupSize == null ? Long.MAX_VALUE : Long.parseLong(groupSize))
                .forEach(a -> {
                    group.add(view(a, user));
                    shown.add(a);
                });
            grouped.add(categoryId, group);
        }
        JsonObject data = new JsonObject();
        data.add("articlesGrouped", grouped);
        data.add("categories", categoriesOf(server, shown));
        return ok(data);
    }

    private static Response oneArticle(StubServer server, Request request, JsonObject article) throws IOException {
        if (article == null || !article.get("clientId").getAsString().equals(request.query("clientId"))) {
            return StubServer.error(404, "article_not_found");
        }
        JsonObject data = new JsonObject();
        data.add("article", view(article, server.user(request)));
        data.add("categories", categoriesOf(server, List.of(article)));
        return ok(data);
    }

    private static Response articleList(StubServer server, Request request, List<JsonObject> found) throws IOException {
        String user = server.user(request);
        JsonArray articles = new JsonArray();
        List<JsonObject> page = page(found, request);
        page.forEach(a -> articles.add(view(a, user)));
        JsonObject data = new JsonObject();
        data.add("articles", articles);
        data.add("categories", categoriesOf(server, page));
        return ok(data);
    }

    /** The articles of the client that pass every filter given (a null or empty filter passes all). */
    private static List<JsonObject> query(StubServer server, String clientId, List<String> tags, String notTags,
                                          String categoryId, String articleId, String linkedIds, String operator,
                                          List<String> languages) throws IOException {
        List<String> excluded = split(notTags, ",");
        List<String> categories = split(categoryId, ",");
        List<String> ids = split(articleId, ",");
        return all(server, "content/articles").stream()
            .filter(a -> clientId == null || clientId.equals(string(a, "clientId")))
            .filter(a -> tags.isEmpty() || strings(a, "tags").stream().anyMatch(tags::contains))
            .filter(a -> strings(a, "tags").stream().noneMatch(excluded::contains))
            .filter(a -> categories.isEmpty() || inCategories(a, categories))
            .filter(a -> ids.isEmpty() || ids.contains(string(a, "id")))
            .filter(linked(linkedIds, ";", operator))
            .filter(a -> languages.isEmpty() || string(a, "language") == null
                || languages.stream().anyMatch(l -> string(a, "language").startsWith(l)))
            .toList();
    }

    /** Newest first, or oldest first when the sort asks for asc ("publishDate,asc"). */
    private static List<JsonObject> sorted(List<JsonObject> articles, String sort) {
        Comparator<JsonObject> byDate = Comparator.comparing(a -> date(string(a, "publishDate")));
        List<JsonObject> sorted = new ArrayList<>(articles);
        sorted.sort(sort != null && sort.toLowerCase().endsWith("asc") ? byDate : byDate.reversed());
        return sorted;
    }

    private static boolean inCategories(JsonObject article, List<String> categoryIds) {
        List<String> ids = new ArrayList<>();
        JsonElement display = article.get("displayCategory");
        if (display != null && display.isJsonObject()) {
            ids.add(string(display.getAsJsonObject(), "id"));
        }
        array(article, "categories").forEach(c -> {
            if (c.isJsonObject()) {
                ids.add(string(c.getAsJsonObject(), "id"));
            }
        });
        return ids.stream().anyMatch(categoryIds::contains);
    }

    /** The article as this caller may read it: blocked, without its content, when it needs a login. */
    private static JsonObject view(JsonObject article, String user) {
        JsonElement auth = article.get("auth");
        boolean loginRequired = auth != null && auth.isJsonObject()
            && auth.getAsJsonObject().has("loginRequired") && auth.getAsJsonObject().get("loginRequired").getAsBoolean();
        // an anonymous token (the app's before a log-in) is a caller not signed in
        if (!loginRequired || user != null && !user.startsWith("anonymous-")) {
            return article;
        }
        JsonObject blocked = article.deepCopy();
        blocked.addProperty("blocked", true);
        blocked.add("content", new JsonArray());
        return blocked;
    }

    private static List<String> languages(Request request) {
        List<String> languages = new ArrayList<>();
        if (request.query("language") != null) {
            languages.add(request.query("language"));
        }
        languages.addAll(request.queryAll("fallbackLanguages"));
        return languages;
    }

    // ---- categories

    static Response categories(StubServer server, Request request) throws IOException {
        String clientId = request.query("clientId");
        List<String> tags = request.queryAll("tags");
        boolean tree = "true".equals(request.query("tree"));
        JsonArray categories = new JsonArray();
        for (JsonElement c : categoryTree(server)) {
            JsonObject category = c.getAsJsonObject();
            if ((clientId == null || clientId.equals(string(category, "clientId")))
                && (tags.isEmpty() || strings(category, "tags").stream().anyMatch(tags::contains))) {
                categories.add(tree ? category : withoutChildren(category));
            }
        }
        return new Response(200, envelope(categories));
    }

    static Response category(StubServer server, Request request) throws IOException {
        JsonObject category = findCategory(categoryTree(server), request.params().get("categoryId"));
        if (category == null) {
            return StubServer.error(404, "category_not_found");
        }
        return ok(request.query("tree") == null || "true".equals(request.query("tree")) ? category : withoutChildren(category));
    }

    private static JsonArray categoryTree(StubServer server) throws IOException {
        String json = server.read("content/categories.json");
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static JsonObject findCategory(JsonArray categories, String id) {
        for (JsonElement c : categories) {
            JsonObject category = c.getAsJsonObject();
            if (id.equals(string(category, "id"))) {
                return category;
            }
            JsonObject child = findCategory(array(category, "children"), id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static JsonObject withoutChildren(JsonObject category) {
        JsonObject copy = category.deepCopy();
        copy.add("children", new JsonArray());
        return copy;
    }

    /** The categories the articles name, by id. */
    private static JsonObject categoriesOf(StubServer server, List<JsonObject> articles) throws IOException {
        JsonArray tree = categoryTree(server);
        JsonObject categories = new JsonObject();
        for (JsonObject article : articles) {
            for (JsonElement c : array(article, "categories")) {
                if (c.isJsonObject()) {
                    String id = string(c.getAsJsonObject(), "id");
                    JsonObject category = findCategory(tree, id);
                    categories.add(id, category != null ? category : c);
                }
            }
        }
        return categories;
    }

    // ---- campaigns

    static Response campaign(StubServer server, Request request) throws IOException {
        JsonObject campaign = object(server.read("content/campaigns/" + request.params().get("campaignId") + ".json"));
        if (campaign == null || !request.params().get("clientId").equals(string(campaign, "clientId"))) {
            return StubServer.error(404, "campaign_not_found");
        }
        return ok(campaign);
    }

    static Response campaigns(StubServer server, Request request) throws IOException {
        String clientId = request.params().get("clientId");
        List<String> tags = split(request.query("tags"), ",");
        List<String> categories = split(request.query("categories"), ",");
        Predicate<JsonObject> linked = linked(request.query("linkedIds"), "\\|", request.query("linkedIdsOperator"));
        JsonArray found = new JsonArray();
        all(server, "content/campaigns").stream()
            .filter(c -> clientId.equals(string(c, "clientId")) && running(c))
            .filter(c -> tags.isEmpty() || strings(metadata(c), "tags").stream().anyMatch(tags::contains))
            .filter(c -> categories.isEmpty() || array(metadata(c), "categories").asList().stream()
                .anyMatch(cat -> categories.contains(string(cat.getAsJsonObject(), "id"))))
            .filter(c -> linked.test(metadata(c)))
            .sorted(Comparator.comparing((JsonObject c) -> date(string(metadata(c), "publishDate"))).reversed())
            .forEach(found::add);
        return new Response(200, envelope(found));
    }

    static Response placement(StubServer server, Request request) throws IOException {
        String placementId = request.params().get("placementId");
        JsonObject placement = object(server.read("content/placements/" + placementId + ".json"));
        if (placement == null) {
            return StubServer.error(404, "placement_not_found");
        }
        for (String campaignId : strings(placement, "campaigns")) {
            JsonObject campaign = object(server.read("content/campaigns/" + campaignId + ".json"));
            if (campaign != null && request.params().get("clientId").equals(string(campaign, "clientId")) && running(campaign)) {
                JsonObject data = new JsonObject();
                data.addProperty("id", placementId);
                data.add("name", placement.get("name"));
                data.add("campaign", campaign);
                return ok(data);
            }
        }
        return StubServer.error(404, "no_campaign_running");
    }

    private static JsonObject metadata(JsonObject campaign) {
        return campaign.getAsJsonObject("campaign");
    }

    /** Published and not yet past its end. */
    private static boolean running(JsonObject campaign) {
        OffsetDateTime now = OffsetDateTime.now();
        String publish = string(metadata(campaign), "publishDate");
        String validTo = string(metadata(campaign), "validTo");
        return (publish == null || !date(publish).isAfter(now)) && (validTo == null || date(validTo).isAfter(now));
    }

    // ---- forms and live blogs

    static Response form(StubServer server, Request request) throws IOException {
        return ownedBy(request, object(server.read("content/forms/" + request.params().get("formId") + ".json")), "form_not_found");
    }

    static Response forms(StubServer server, Request request) throws IOException {
        String clientId = request.params().get("clientId");
        List<JsonObject> forms = all(server, "content/forms").stream().filter(f -> clientId.equals(string(f, "clientId"))).toList();
        JsonArray found = new JsonArray();
        page(forms, request).forEach(found::add);
        return new Response(200, envelope(found));
    }

    static Response liveBlog(StubServer server, Request request) throws IOException {
        return ownedBy(request, object(server.read("content/liveblogs/" + request.params().get("liveBlogId") + ".json")), "live_blog_not_found");
    }

    static Response liveBlogs(StubServer server, Request request) throws IOException {
        String clientId = request.params().get("clientId");
        List<String> tags = split(request.query("tags"), ",");
        String title = request.query("title");
        String text = request.query("query");
        Predicate<JsonObject> linked = linked(request.query("linkedIds"), "\\|", null);
        List<JsonObject> blogs = all(server, "content/liveblogs").stream()
            .filter(b -> clientId.equals(string(b, "clientId")))
            .filter(b -> tags.isEmpty() || strings(b, "tags").stream().anyMatch(tags::contains))
            .filter(b -> title == null || contains(string(b, "title"), title))
            .filter(b -> text == null || contains(string(b, "title"), text) || contains(string(b, "summary"), text))
            .filter(linked)
            .toList();
        JsonArray found = new JsonArray();
        page(blogs, request).forEach(found::add);
        return new Response(200, envelope(found));
    }

    private static Response ownedBy(Request request, JsonObject item, String notFound) {
        if (item == null || !request.params().get("clientId").equals(string(item, "clientId"))) {
            return StubServer.error(404, notFound);
        }
        return ok(item);
    }

    // ---- shared

    /**
     * Linked ids as the app sends them: source systems apart by the separator, each "system:id,id".
     * With the AND operator an item must be linked to every system given, otherwise to one.
     */
    static Predicate<JsonObject> linked(String linkedIds, String separator, String operator) {
        if (linkedIds == null || linkedIds.isEmpty()) {
            return item -> true;
        }
        Map<String, List<String>> wanted = new LinkedHashMap<>();
        for (String entry : linkedIds.split(separator)) {
            String[] parts = entry.split(":", 2);
            wanted.put(parts[0], parts.length > 1 ? split(parts[1], ",") : List.of());
        }
        return item -> {
            Predicate<Map.Entry<String, List<String>>> matches = w -> array(item, "linkedIds").asList().stream()
                .map(JsonElement::getAsJsonObject)
                .anyMatch(l -> w.getKey().equals(string(l, "sourceSystem")) && w.getValue().contains(string(l, "sourceSystemId")));
            return "AND".equals(operator) ? wanted.entrySet().stream().allMatch(matches) : wanted.entrySet().stream().anyMatch(matches);
        };
    }

    static <T> List<T> page(List<T> items, Request request) {
        String size = request.query("size");
        if (size == null) {
            return items;
        }
        int pageSize = Integer.parseInt(size);
        int from = Math.min(items.size(), (request.query("page") == null ? 0 : Integer.parseInt(request.query("page"))) * pageSize);
        return items.subList(from, Math.min(items.size(), from + pageSize));
    }

    static List<JsonObject> all(StubServer server, String directory) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (String name : server.list(directory)) {
            items.add(object(server.read(directory + "/" + name)));
        }
        return items;
    }

    static JsonObject object(String json) {
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static List<String> strings(JsonObject object, String name) {
        return array(object, name).asList().stream().map(JsonElement::getAsString).toList();
    }

    static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    static List<String> split(String value, String separator) {
        return value == null || value.isEmpty() ? List.of() : Arrays.asList(value.split(separator));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    /** An ISO date-time with its offset; none sorts first. */
    private static OffsetDateTime date(String value) {
        return value == null ? OffsetDateTime.MIN : OffsetDateTime.parse(value);
    }

    static String envelope(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", data);
        return GSON.toJson(answer);
    }

    static Response ok(JsonElement data) {
        return new Response(200, envelope(data));
    }
}
