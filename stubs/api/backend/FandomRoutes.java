/* Stand-in for the app's backend, fandom part: artists and their monthly heart ranking, the fandom
 * home page, news feed, fan missions (campaigns) with goals and supporters, votes, follows and the
 * subscription. Hearts raise scores, follow/unfollow change the user's list; a subscription stays
 * inactive unless a test activates it. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class FandomRoutes {
    private static final JsonObject ARTISTS = ApiServer.data("fandom_artists.json").getAsJsonObject();
    private static final JsonObject CAMPAIGNS = ApiServer.data("fandom_campaigns.json").getAsJsonObject();
    private static final JsonObject FEED = ApiServer.data("fandom_feed.json").getAsJsonObject();
    private static final Set<String> ACTIVE_SUBSCRIPTIONS = new HashSet<>();
    /** Feature switches (votes, event); a test may change them. */
    public static final JsonObject FEATURES = CAMPAIGNS.getAsJsonObject("features");

    private final JsonObject scores = ARTISTS.getAsJsonObject("scores").deepCopy();
    private final JsonArray campaigns = CAMPAIGNS.getAsJsonArray("campaigns").deepCopy();
    private final JsonObject supporters = CAMPAIGNS.getAsJsonObject("supporters").deepCopy();
    private final Map<String, JsonArray> followed = new HashMap<>();

    /** Makes the subscription of the user with this access token active. */
    public static synchronized void activateSubscription(String token) {
        ACTIVE_SUBSCRIPTIONS.add(token);
    }

    static void register(ApiServer server) {
        FandomRoutes fandom = new FandomRoutes();
        server.route("GET /search/fandom/artists", request -> fandom.artists());
        server.route("GET /search/fandom/rank", fandom::rank);
        server.route("GET /search/fandom/home", request -> ApiServer.data("fandom_home.json"));
        server.route("GET /search/fandom/features", request -> FEATURES);
        server.route("POST /search/fandom/newfeed", fandom::feed);
        server.route("POST /search/fandom/artist-supporters", fandom::artistSupporters);
        server.route("POST /search/fandom/campaigns", fandom::campaigns);
        server.route("GET /search/fandom/campaign-supporters", fandom::campaignSupporters);
        server.route("POST /search/fandom/votes", request -> data("items", page(CAMPAIGNS.getAsJsonArray("votes"), request)));
        server.route("GET /member/subscription", FandomRoutes::subscription);
        server.route("GET /member/followed", fandom::followed);
        server.route("POST /member/follow", request -> fandom.follow(request, true));
        server.route("POST /member/unfollow", request -> fandom.follow(request, false));
        server.route("POST /member/vote-artist", fandom::voteArtist);
        server.route("POST /member/vote-campaign", fandom::voteCampaign);
    }

    private static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonObject data(String name, JsonElement value) {
        return object("data", object(name, value));
    }

    private static String now(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private static int id(ApiServer.Request request, String name) {
        return request.body.getAsJsonObject().get(name).getAsInt();
    }

    private static JsonArray page(JsonArray all, ApiServer.Request request) {
        int offset = id(request, "offset");
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + id(request, "limit")); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private JsonObject artists() {
        return object("artistProfileList", ARTISTS.get("artists"));
    }

    /** The month's ranking by score (current month only; other months have none yet). */
    private synchronized Object rank(ApiServer.Request request) {
        String month = request.query.getOrDefault("year_month", "");
        List<JsonObject> ranked = new ArrayList<>();
        if (month.isEmpty() || month.equals(new SimpleDateFormat("yyyyMM", Locale.US).format(new Date()))) {
            for (JsonElement artist : ARTISTS.getAsJsonArray("artists")) {
                String id = artist.getAsJsonObject().get("dara_id").getAsString();
                if (scores.get(id).getAsInt() > 0) {
                    JsonObject rank = new JsonObject();
                    rank.addProperty("dara_id", Integer.parseInt(id));
                    rank.addProperty("score", scores.get(id).getAsInt());
                    rank.addProperty("gender", artist.getAsJsonObject().get("gender").getAsString());
                    ranked.add(rank);
                }
            }
        }
        ranked.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonArray list = new JsonArray();
        Map<String, Integer> genderRanks = new HashMap<>();
        for (JsonObject rank : ranked) {
            rank.addProperty("global_rank", list.size() + 1);
            rank.addProperty("gender_rank", genderRanks.merge(rank.remove("gender").getAsString(), 1, Integer::sum));
            list.add(rank);
        }
        return object("artist_global_rank", list);
    }

    /** The clips of the followed artists' programmes; all clips when none is followed. */
    private Object feed(ApiServer.Request request) {
        JsonArray ids = request.body.getAsJsonObject().getAsJsonArray("dara_ids");
        JsonArray items = new JsonArray();
        for (JsonElement item : FEED.getAsJsonArray("items")) {
            if (ids.isEmpty() || ids.contains(item.getAsJsonObject().get("dara_id"))) {
                items.add(item);
            }
        }
        return object("items", items);
    }

    private Object artistSupporters(ApiServer.Request request) {
        JsonArray artists = request.body.getAsJsonObject().getAsJsonArray("artisList").deepCopy();
        for (JsonElement artist : artists) {
            JsonElement top = ARTISTS.getAsJsonObject("top_supporters").get(artist.getAsJsonObject().get("dara_id").getAsString());
            artist.getAsJsonObject().add("supporter", top);
        }
        return object("artisList", artists);
    }

    /** A campaign as the app sees it: goal end dates counted from now, passed once their hearts are reached. */
    private JsonObject campaign(JsonObject stored) {
        JsonObject campaign = stored.deepCopy();
        JsonArray goals = new JsonArray();
        for (JsonElement element : (JsonArray) campaign.remove("goals")) {
            JsonObject goal = element.getAsJsonObject();
            JsonObject shown = new JsonObject();
            long millis = goal.get("endInHours").getAsLong() * 3_600_000L;
            shown.addProperty("passed", campaign.get("heart").getAsInt() >= goal.get("heart").getAsInt() || millis < 0);
            shown.addProperty("endDate", now(millis));
            goals.add(shown);
        }
        campaign.add("campaignGoals", goals);
        return campaign;
    }

    private synchronized Object campaigns(ApiServer.Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement stored : page(campaigns, request)) {
            items.add(campaign(stored.getAsJsonObject()));
        }
        JsonObject data = object("items", items);
        data.addProperty("count", campaigns.size());
        return object("data", data);
    }

    private synchronized Object campaignSupporters(ApiServer.Request request) {
        List<JsonElement> list = new ArrayList<>();
        JsonElement stored = supporters.get(request.query.get("campaign_id"));
        if (stored != null) {
            stored.getAsJsonArray().forEach(list::add);
        }
        list.sort((a, b) -> b.getAsJsonObject().get("heart").getAsInt() - a.getAsJsonObject().get("heart").getAsInt());
        JsonArray top = new JsonArray();
        list.stream().limit(Integer.parseInt(request.query.get("limit"))).forEach(top::add);
        return data("items", top);
    }

    private static Object subscription(ApiServer.Request request) {
        JsonObject subscription = new JsonObject();
        synchronized (FandomRoutes.class) {
            subscription.addProperty("actualStatus", ACTIVE_SUBSCRIPTIONS.contains(request.token) ? "active" : "inactive");
        }
        return object("subscription", subscription);
    }

    private synchronized JsonArray followedBy(String token) {
        return followed.computeIfAbsent(token, t -> t.isEmpty() ? new JsonArray() : FEED.getAsJsonArray("followed").deepCopy());
    }

    private synchronized Object followed(ApiServer.Request request) {
        return object("artist_follower", followedBy(request.token));
    }

    private synchronized Object follow(ApiServer.Request request, boolean follow) {
        JsonArray list = followedBy(request.token);
        int daraId = id(request, "dara_id");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get("dara_id").getAsInt() == daraId) {
                list.remove(i);
            }
        }
        if (follow && !request.token.isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("dara_id", daraId);
            item.addProperty("follow_at", now(0));
            list.add(item);
        }
        return object("artist_follower", list);
    }

    private synchronized Object voteArtist(ApiServer.Request request) {
        if (request.token.isEmpty()) {
            return new JsonObject();
        }
        String daraId = String.valueOf(id(request, "dara_id"));
        scores.addProperty(daraId, scores.get(daraId).getAsInt() + id(request, "heart"));
        JsonObject result = new JsonObject();
        result.addProperty("dara_id", Integer.parseInt(daraId));
        result.add("score", scores.get(daraId));
        return object("result", result);
    }

    private synchronized Object voteCampaign(ApiServer.Request request) {
        int campaignId = id(request, "campaign_id");
        int heart = id(request, "heart");
        for (JsonElement stored : campaigns) {
            JsonObject campaign = stored.getAsJsonObject();
            if (campaign.get("id").getAsInt() == campaignId && !request.token.isEmpty()) {
                campaign.addProperty("heart", campaign.get("heart").getAsInt() + heart);
                if (!supporters.has(String.valueOf(campaignId))) {
                    supporters.add(String.valueOf(campaignId), new JsonArray());
                }
                JsonArray list = supporters.getAsJsonArray(String.valueOf(campaignId));
                JsonObject supporter = new JsonObject();
                supporter.addProperty("name", "fan-" + request.token);
                supporter.addProperty("heart", 0);
                for (JsonElement given : list) {
                    if (given.getAsJsonObject().get("name").equals(supporter.get("name"))) {
                        supporter = given.getAsJsonObject();
                    }
                }
                if (supporter.get("heart").getAsInt() == 0) {
                    list.add(supporter);
                }
                supporter.addProperty("heart", supporter.get("heart").getAsInt() + heart);
                return object("data", campaign(campaign));
            }
        }
        return new JsonObject();
    }
}
