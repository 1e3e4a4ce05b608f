/* Stand-in backend routes of the home page, the all-episodes page and membership (not rebuilt here):
 * answers are computed from the data files home_*.json, the per-user state (watch history, consent)
 * and the request. A paid package ("SVOD") is active only after a test's own call to activate(). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class HomeRoutes {
    private static final JsonObject PROGRAMS = ApiServer.data("home_programs.json").getAsJsonObject();
    private static final JsonObject USERS = ApiServer.data("home_users.json").getAsJsonObject();
    private static final Map<String, JsonArray> histories = new HashMap<>();
    private static final Map<String, Set<String>> packages = new HashMap<>();

    private HomeRoutes() {
    }

    /** Activates a package ("SVOD", "NO_ADS") for the user with this access token. */
    public static void activate(String token, String packageType) {
        packages.computeIfAbsent(token, t -> new HashSet<>()).add(packageType);
    }

    static void register(ApiServer server) {
        server.route("GET /menu", request -> ApiServer.data("home_menu.json"));
        server.route("GET /home/all", request -> ApiServer.data("home_all.json"));
        server.route("GET /program/top", request -> topPrograms());
        server.route("GET /program/last", request -> lastProgram(request.token));
        server.route("POST /search/recommended-by-tag", request -> recommended(request.body.getAsJsonObject().get("program_id").getAsInt()));
        server.route("POST /membership/video-histories", request -> videoHistories(request.token, request.body.getAsJsonObject()));
        server.route("POST /membership/video-histories/delete", request -> deleteHistory(request.token, request.body.getAsJsonObject().get("rerun_id").getAsInt()));
        server.route("POST /membership/video-histories/program", request -> historyOfProgram(request.token, request.body.getAsJsonObject().get("programId").getAsInt()));
        server.route("GET /membership/profile", request -> user(request.token).get("profile"));
        server.route("GET /membership/pdpa-consent", request -> consent(request.token));
        server.route("GET /membership/entitlements", request -> packages.getOrDefault(request.token, Set.of()));
        server.route("POST /uid2/generate", request -> uid2(request.body.getAsJsonObject()));
        Function<ApiServer.Request, Object> allEp = request -> episodes(Integer.parseInt(request.query.get("program_id")),
                Integer.parseInt(request.query.get("page")), Integer.parseInt(request.query.get("limit")));
        server.route("GET /episode/all", allEp);
        server.route("GET /api/episode/all", allEp);
        server.route("GET /episode/program", request -> programDetail(Integer.parseInt(request.query.get("program_id"))));
    }

    private static JsonArray programs() {
        return PROGRAMS.getAsJsonArray("programs");
    }

    private static JsonObject program(int programId) {
        for (JsonElement program : programs()) {
            if (program.getAsJsonObject().get("program_id").getAsInt() == programId) {
                return program.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject user(String token) {
        return USERS.has(token) ? USERS.getAsJsonObject(token) : new JsonObject();
    }

    /** The user's watch history, newest first, starting from the data file's. */
    private static JsonArray history(String token) {
        return histories.computeIfAbsent(token, t -> user(t).has("history") ? user(t).getAsJsonArray("history").deepCopy() : new JsonArray());
    }

    private static JsonObject result(String name, Object value) {
        JsonObject result = new JsonObject();
        result.add(name, value instanceof JsonElement ? (JsonElement) value : null);
        return result;
    }

    /** The five programs with the most views. */
    private static Object topPrograms() {
        JsonArray sorted = programs().deepCopy();
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        sorted.forEach(list::add);
        list.sort((a, b) -> b.getAsJsonObject().get("views").getAsInt() - a.getAsJsonObject().get("views").getAsInt());
        JsonArray items = new JsonArray();
        list.stream().limit(5).forEach(items::add);
        return result("result", result("items", items));
    }

    private static Object lastProgram(String token) {
        JsonArray history = history(token);
        JsonObject data = new JsonObject();
        if (history.size() > 0) {
            data.add("program_id", history.get(0).getAsJsonObject().get("program_id"));
        }
        return result("data", data);
    }

    /** The latest episode of each other program sharing a tag with the program. */
    private static Object recommended(int programId) {
        JsonArray tags = program(programId).getAsJsonArray("tags");
        JsonArray items = new JsonArray();
        for (JsonElement element : programs()) {
            JsonObject other = element.getAsJsonObject();
            boolean shared = false;
            for (JsonElement tag : other.getAsJsonArray("tags")) {
                shared |= tags.contains(tag);
            }
            if (shared && other.get("program_id").getAsInt() != programId) {
                JsonObject item = new JsonObject();
                int episodes = other.get("episodes").getAsInt();
                item.addProperty("rerun_id", other.get("program_id").getAsInt() * 1000 + episodes);
                item.addProperty("video_type", 1);
                item.addProperty("title", other.get("title").getAsString() + " EP " + episodes);
                items.add(item);
            }
        }
        return result("result", result("items", items));
    }

    /** A page of the history: entries of the last `days` days, unfinished ones unless `finished`. */
    private static Object videoHistories(String token, JsonObject params) {
        int page = params.get("page").getAsInt();
        int limit = params.get("limit").getAsInt();
        int days = params.get("days").getAsInt();
        boolean finished = params.get("finished").getAsBoolean();
        JsonArray matching = new JsonArray();
        for (JsonElement element : history(token)) {
            JsonObject entry = element.getAsJsonObject();
            boolean done = entry.get("position").getAsDouble() >= entry.get("duration").getAsDouble();
            if (entry.get("days_ago").getAsInt() <= days && (finished || !done)) {
                matching.add(entry);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
            data.add(matching.get(i));
        }
        return result("data", data);
    }

    private static Object deleteHistory(String token, int rerunId) {
        JsonArray history = history(token);
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).getAsJsonObject().get("rerun_id").getAsInt() == rerunId) {
                history.remove(i);
                return message("success");
            }
        }
        return message("not found");
    }

    private static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }

    private static Object historyOfProgram(String token, int programId) {
        JsonArray data = new JsonArray();
        for (JsonElement entry : history(token)) {
            if (entry.getAsJsonObject().get("program_id").getAsInt() == programId) {
                data.add(entry);
            }
        }
        return result("data", data);
    }

    private static Object consent(String token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("user_privacy_policy_accept", user(token).has("privacy_accepted") && user(token).get("privacy_accepted").getAsBoolean());
        return answer;
    }

    /** A token made from the hashed email (or phone number). */
    private static Object uid2(JsonObject params) {
        String identity = params.has("email") ? params.get("email").getAsString().trim().toLowerCase() : params.get("phone").getAsString();
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(identity.getBytes(StandardCharsets.UTF_8));
            JsonObject model = new JsonObject();
            model.addProperty("advertisingToken", "UID2-" + java.util.Base64.getEncoder().encodeToString(hash).substring(0, 16));
            return result("uid2Model", model);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page of the program's episodes (numbered from 1, newest last); its activities with every page. */
    private static Object episodes(int programId, int page, int limit) {
        JsonObject program = program(programId);
        int total = program == null ? 0 : program.get("episodes").getAsInt();
        JsonArray items = new JsonArray();
        for (int episode = (page - 1) * limit + 1; episode <= Math.min(total, page * limit); episode++) {
            JsonObject item = new JsonObject();
            item.addProperty("rerun_id", programId * 1000 + episode);
            item.addProperty("title", program.get("title").getAsString() + " EP " + episode);
            item.add("is_music", program.get("is_music"));
            items.add(item);
        }
        JsonObject list = new JsonObject();
        list.addProperty("total", total);
        list.add("items", items);
        list.add("activities", program == null || !program.has("activities") ? new JsonArray() : program.get("activities"));
        return list;
    }

    private static Object programDetail(int programId) {
        JsonObject program = program(programId);
        JsonObject detail = new JsonObject();
        detail.addProperty("program_id", programId);
        detail.add("title", program == null ? null : program.get("title"));
        return detail;
    }
}
