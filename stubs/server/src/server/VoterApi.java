// Stand-in server (not the real backend): voter search, voter lists, voter details and family members.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;

import server.StandInServer.Req;

class VoterApi {

    static void register() {
        StandInServer.on("TextView/searchVoter_random", VoterApi::search);
        StandInServer.on("mobile-api-fetch-distinct-family-name", r -> distinct(r, "LASTNAME_EN", "LASTNAME_V1"));
        StandInServer.on("mobile-api-voter-distinct-cast", r -> distinct(r, "cast", null));
        StandInServer.on("mobile-api-search-voter-by-family-name",
                r -> list(Data.scoped(r.user), v -> v.optString("LASTNAME_EN").equalsIgnoreCase(r.p("family_name")), r.num("page_no", 1)));
        StandInServer.on("mobile-api-fetch-voters-by-age",
                r -> list(Data.scoped(r.user), v -> v.optInt("AGE") >= r.num("min", 0) && v.optInt("AGE") <= r.num("max", 0), r.num("page_no", 1)));
        StandInServer.on("mobile-api-search-voter-by-booth",
                r -> list(Data.voters, v -> v.optString("BoothId").equals(r.p("search_value")), r.num("page_no", 1)));
        StandInServer.on("mobile-api-search-voter-by-voter-id",
                r -> list(Data.voters, v -> v.optString("EPIC_NO").equalsIgnoreCase(r.p("EPIC_NO").trim()), r.num("page_no", 1)));
        StandInServer.on("mobile-api-search-voter-other-family-members", VoterApi::household);
        StandInServer.on("mobile-api-voter-details", VoterApi::details);
    }

    /** The voters that match, one page (pages from 1). */
    static JSONObject list(List<JSONObject> from, Predicate<JSONObject> match, int page) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : Data.where(from, match)) rows.add(Data.voterJson(v));
        return Data.page(rows, page, false);
    }

    /** The whole household (same surname and house number) on one page: the family screen has no page arrows. */
    static JSONObject household(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : Data.where(Data.voters, v -> v.optString("LASTNAME_EN").equalsIgnoreCase(r.p("LASTNAME_EN"))
                && v.optString("C_HOUSE_NO").equals(r.p("C_HOUSE_NO")))) rows.add(Data.voterJson(v));
        return Data.all(rows, "No data found");
    }

    /** Home search: voters of assembly ac_no inside the user's area whose name (either script) or mobile holds the query. */
    static JSONObject search(Req r) throws JSONException {
        String q = r.p("query").trim().toLowerCase();
        return list(Data.scoped(r.user), v -> Data.up(v.optString("BoothId"), 5).equals(r.p("ac_no"))
                && (v.optString("FM_NAME_EN") + " " + v.optString("LASTNAME_EN") + " " + v.optString("FM_NAME_V1") + " "
                + v.optString("LASTNAME_V1") + " " + v.optString("MOBILE_NO")).toLowerCase().contains(q), r.num("pageno", 1));
    }

    /** The distinct non-empty values of a voter key inside the user's area, sorted, each with its search_value. */
    static JSONObject distinct(Req r, String key, String localKey) throws JSONException {
        TreeMap<String, JSONObject> seen = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (JSONObject v : Data.scoped(r.user)) {
            String value = v.optString(key);
            if (value.isEmpty() || seen.containsKey(value)) continue;
            JSONObject row = new JSONObject().put(key, value).put("search_value", value);
            if (localKey != null) row.put(localKey, v.optString(localKey));
            seen.put(value, row);
        }
        return Data.page(new ArrayList<>(seen.values()), r.num("page_no", 1), false);
    }

    /** One voter (by randid or voter_id) as an object, with its booth's name and addresses in addr_data. */
    static JSONObject details(Req r) throws JSONException {
        JSONObject v = Data.find(Data.voters, "randid", r.p("randid").isEmpty() ? r.p("voter_id") : r.p("randid"));
        if (v == null) return Data.fail("0", "Voter not found");
        JSONObject b = Data.boothJson(Data.area(v.optString("BoothId")));
        return Data.ok("Success").put("data", Data.voterJson(v)).put("addr_data", new JSONObject()
                .put("BOOTH_NAME", b.getString("BoothEng")).put("Address", b.getString("Address")).put("AddressEng", b.getString("AddressEng")));
    }
}
