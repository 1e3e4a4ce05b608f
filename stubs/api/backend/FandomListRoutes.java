/* Stand-in for the app's backend, fandom list part: events sorted and paged, crown stars and an
 * artist's info, computed from the data files and the request. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The fandom list screens' endpoints: events (sorted, paged), crown stars and artist info. */
final class FandomListRoutes {
    private FandomListRoutes() {
    }

    static void register(ApiServer server) {
        JsonArray events = ApiServer.data("events.json").getAsJsonArray();
        JsonObject stars = ApiServer.data("stars.json").getAsJsonObject();
        JsonArray infos = ApiServer.data("artist_info.json").getAsJsonArray();

        server.route("POST /search/fandom/events", request -> {
            JsonObject params = request.body.getAsJsonObject();
            String orderBy = params.get("order_by").getAsString();
            int page = params.get("page").getAsInt();
            int limit = params.get("limit").getAsInt();
            List<JsonElement> sorted = new ArrayList<>();
            events.forEach(sorted::add);
            Comparator<JsonElement> order = Comparator.comparing(e -> e.getAsJsonObject().get(orderBy).getAsString());
            sorted.sort("DESC".equals(params.get("sort_by").getAsString()) ? order.reversed() : order);
            JsonArray list = new JsonArray();
            sorted.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("event_list", list);
            answer.addProperty("totalItem", sorted.size());
            return answer;
        });

        server.route("POST /search/fandom/stars", request -> {
            JsonArray items = new JsonArray();
            for (JsonElement id : request.body.getAsJsonObject().getAsJsonArray("ids")) {
                if (stars.has(id.getAsString())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("artistId", id.getAsInt());
                    item.add("star", stars.get(id.getAsString()));
                    items.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });

        server.route("GET /search/fandom/artist-info", request -> {
            for (JsonElement info : infos) {
                if (info.getAsJsonObject().get("dara_id").getAsString().equals(request.query.get("dara_id"))) {
                    return info;
                }
            }
            return new JsonObject();
        });
    }
}
