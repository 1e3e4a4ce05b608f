/* Stand-in backend routes of the news screens: the menu, the news home, hit news and hot issues,
 * news by category or permalink, news programs and a program's news, and the
 * news home's companion ad rule. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltelor.thaitv3android.networking.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewsRoutes {
    static final int CATEGORY_PAGE = 30;

    private static final JsonObject menu = ApiServer.data("news_menu.json").getAsJsonObject();
    /** The news data; a test may change it (e.g. the companion ad rule). */
    public static final JsonObject news = ApiServer.data("news.json").getAsJsonObject();

    private NewsRoutes() {
    }

    static void register(ApiServer server) {
        server.route("GET /news/menu", request -> result(menu));
        server.route("GET /news/home", request -> home());
        server.route("GET /news/hitnews", request -> page(hitNews(request.query.get("type")), request, number(request, "limit", 10)));
        server.route("GET /news/hotissue", request -> result(news.get("hot_issues")));
        server.route("GET /news/category", request -> page(categoryNews(category("cate_key", request.query.get("cate_key"))), request, CATEGORY_PAGE));
        server.route("GET /news/permalink", request -> page(categoryNews(category("cate_permalink", request.query.get("permalink"))), request, number(request, "limit", CATEGORY_PAGE)));
        server.route("GET /news/programs", request -> programList(request));
        server.route("GET /news/program", request -> program(request));
        server.route("GET /news/companion", request -> {
            JsonObject rule = new JsonObject();
            JsonElement companion = news.getAsJsonObject("companion").get(request.query.get("page_type"));
            rule.addProperty("adsCompanionApp", companion == null ? 0 : companion.getAsInt());
            return result(rule);
        });
    }

    private static JsonObject result(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private static int number(ApiServer.Request request, String name, int missing) {
        String value = request.query.get(name);
        return value == null ? missing : Integer.parseInt(value);
    }

    private static List<JsonObject> newsCategories() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement top : menu.getAsJsonArray("categories")) {
            for (JsonElement sub : top.getAsJsonObject().getAsJsonArray("categories")) {
                list.add(sub.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject category(String field, String value) {
        return newsCategories().stream().filter(c -> c.get(field).getAsString().equals(value)).findFirst().orElse(null);
    }

    /** The news of a category: ids cate_id*100+1.., as many as news.json counts. */
    private static List<JsonObject> categoryNews(JsonObject category) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement count = category == null ? null : news.getAsJsonObject("counts").get(category.get("cate_key").getAsString());
        for (int i = 1; count != null && i <= count.getAsInt(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("news_id", category.get("cate_id").getAsInt() * 100 + i);
            item.addProperty("news_type", "1");
            item.addProperty("title", category.get("cate_en").getAsString() + " news " + i);
            item.addProperty("date_post", "2026-12-" + (10 + i % 20));
            items.add(item);
        }
        return items;
    }

    private static Map<Integer, JsonObject> allNews() {
        Map<Integer, JsonObject> all = new HashMap<>();
        for (JsonObject category : newsCategories()) {
            categoryNews(category).forEach(item -> all.put(item.get("news_id").getAsInt(), item));
        }
        return all;
    }

    private static List<JsonObject> hitNews(String type) {
        List<JsonObject> items = new ArrayList<>();
        Map<Integer, JsonObject> all = allNews();
        news.getAsJsonObject("hits").getAsJsonArray(type).forEach(id -> items.add(all.get(id.getAsInt())));
        return items;
    }

    /** One page of the items, with the page fields of a news list and its category's name. */
    private static JsonObject page(List<JsonObject> items, ApiServer.Request request, int size) {
        int page = Math.max(1, number(request, "page", 1));
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("totalPages", Math.max(1, (items.size() + size - 1) / size));
        result.add("items", slice(items, page, size));
        JsonObject category = request.query.containsKey("cate_key") ? category("cate_key", request.query.get("cate_key"))
                : request.query.containsKey("permalink") ? category("cate_permalink", request.query.get("permalink")) : null;
        if (category != null) {
            result.addProperty("categoryNameTH", category.get("cate_th").getAsString());
        }
        addAds(result);
        return result(result);
    }

    private static JsonArray slice(List<? extends JsonElement> items, int page, int size) {
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            array.add(items.get(i));
        }
        return array;
    }

    private static void addAds(JsonObject result) {
        JsonObject ads = news.getAsJsonObject("ads");
        result.addProperty("adsUnitLeaderboardApp", ads.get("unit").getAsString());
        result.addProperty("adsUnitLeaderboardAppHuawei", ads.get("huawei").getAsString());
    }

    /** The named programs of news.json, then more_programs numbered ones with two videos each. */
    private static List<JsonObject> programs() {
        List<JsonObject> list = new ArrayList<>();
        news.getAsJsonArray("programs").forEach(p -> list.add(p.getAsJsonObject()));
        for (int i = 1; i <= news.get("more_programs").getAsInt(); i++) {
            JsonObject program = new JsonObject();
            program.addProperty("permalink", "program-" + i);
            program.addProperty("name", "Program " + i);
            program.addProperty("detail", "");
            program.addProperty("videos", 2);
            list.add(program);
        }
        return list;
    }

    private static JsonObject otherItem(JsonObject program) {
        JsonObject item = new JsonObject();
        item.addProperty("program_permalink", program.get("permalink").getAsString());
        item.addProperty("program_name", program.get("name").getAsString());
        return item;
    }

    private static JsonObject programList(ApiServer.Request request) {
        List<JsonObject> items = new ArrayList<>();
        programs().forEach(p -> items.add(otherItem(p)));
        int page = Math.max(1, number(request, "page", 1));
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("total_page", (items.size() + CATEGORY_PAGE - 1) / CATEGORY_PAGE);
        result.add("items", slice(items, page, CATEGORY_PAGE));
        addAds(result);
        return result(result);
    }

    /** A program's videos as news items, each with its video on this server. */
    private static List<JsonObject> programVideos(JsonObject program) {
        List<JsonObject> items = new ArrayList<>();
        String permalink = program.get("permalink").getAsString();
        for (int i = 1; i <= program.get("videos").getAsInt(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("news_id", 9000 + i);
            item.addProperty("news_type", "2");
            item.addProperty("title", program.get("name").getAsString() + " " + i);
            item.addProperty("video_url", System.getProperty(Service.HOST_SETTING) + "/media/" + permalink + "/" + i + ".mp4");
            item.addProperty("image_small", System.getProperty(Service.HOST_SETTING) + "/media/" + permalink + "/" + i + ".jpg");
            items.add(item);
        }
        return items;
    }

    private static Object program(ApiServer.Request request) {
        JsonObject program = programs().stream()
                .filter(p -> p.get("permalink").getAsString().equals(request.query.get("permalink"))).findFirst().orElse(null);
        if (program == null) {
            return result(null);
        }
        int page = Math.max(1, number(request, "page", 1));
        int size = number(request, "limit", 10);
        List<JsonObject> videos = programVideos(program);
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("totalPages", Math.max(1, (videos.size() + size - 1) / size));
        result.add("items", slice(videos, page, size));
        result.add("hitnews_other", page == 1 ? slice(hitNews("d"), 1, size) : new JsonArray());
        result.addProperty("categoryNameTH", program.get("name").getAsString());
        result.addProperty("categoryDetail", program.get("detail").getAsString());
        result.addProperty("ga_screen_name", "news/program/" + program.get("permalink").getAsString());
        result.addProperty("prerollUrlApp", news.get("preroll").getAsString());
        result.addProperty("categoryCover", System.getProperty(Service.HOST_SETTING) + "/media/cover.jpg");
        addAds(result);
        return result(result);
    }

    private static JsonObject home() {
        List<JsonObject> programs = programs();
        JsonObject result = new JsonObject();
        result.add("breaking_news", slice(categoryNews(category("cate_key", "breaking")), 1, 5));
        JsonObject morning = programs.get(0);
        JsonObject playlist = new JsonObject();
        playlist.addProperty("program_id", "1");
        playlist.addProperty("program_name", morning.get("name").getAsString());
        playlist.addProperty("program_permalink", morning.get("permalink").getAsString());
        playlist.add("video_list", slice(programVideos(morning), 1, 3));
        result.add("video_playlist", playlist);
        JsonArray list = new JsonArray(), others = new JsonArray();
        for (int i = 0; i < 6; i++) {
            (i < 3 ? list : others).add(otherItem(programs.get(i)));
        }
        result.add("program_list", list);
        result.add("program_other_list", others);
        addAds(result);
        return result(result);
    }
}
