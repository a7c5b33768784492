// Stand-in server (not the real backend): the area drill-down from state to booth, and booth heads.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Req;

class AreaApi {

    static void register() {
        StandInServer.on("TextView/fetchData_state", r -> areas(r, "", 1, "stateid"));
        StandInServer.on("TextView/fetchData_region", r -> areas(r, r.p("stateid"), 2, "regionid"));
        StandInServer.on("TextView/fetchData_parliament", r -> areas(r, r.p("regionid"), 3, "parliamentid"));
        StandInServer.on("TextView/fetchData_district", r -> areas(r, r.p("parliamentid"), 4, "districtid"));
        StandInServer.on("TextView/fetchData_assembly", r -> areas(r, r.p("districtid"), 5, "assemblyid"));
        StandInServer.on("TextView/fetchData_villages", AreaApi::villages);
        StandInServer.on("mobile-api-voter-distinct-booth", AreaApi::booths);
        StandInServer.on("mobile-api-fetch-booths-heads-under-me", AreaApi::boothHeads);
        StandInServer.on("mobile-api-create-new-booth-head-under-me", AreaApi::createBoothHead);
    }

    static JSONObject areas(Req r, String parent, int level, String idKey) throws JSONException {
        return Data.all(Data.areaRows(r.user, parent, level, idKey), "No data found");
    }

    /** The villages of assembly ac_no; pages from 0, as the village screens count them. */
    static JSONObject villages(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : Data.areaRows(r.user, r.p("ac_no"), 6, "VillageId")) {
            JSONObject v = Data.area(a.getString("VillageId"));
            rows.add(a.put("AC_NO", r.p("ac_no")).put("VillageEng", v.getString("name")).put("Village", v.optString("name_v1")));
        }
        return Data.page(rows, r.num("pageno", 0), true);
    }

    /** The booths of the user's default village where one is set, else those inside the user's area; pages from 1. */
    static JSONObject booths(Req r) throws JSONException {
        String village = r.user.optString("default_village");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : Data.areas.values())
            if (a.optInt("level") == 7 && (village.isEmpty() ? Data.related(a.getString("id"), r.user) : a.optString("parent").equals(village)))
                rows.add(Data.boothJson(a));
        return Data.page(rows, r.num("page_no", 1), false);
    }

    static JSONObject boothHeads(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject h : Data.where(Data.boothHeads, h -> h.optString("refid").equals(r.user.optString("userid")))) {
            JSONObject o = new JSONObject();
            for (String k : new String[]{"id", "fname", "mname", "lname", "email", "mobile", "designation", "ac_no", "worker_area", "status"})
                o.put(k, h.optString(k));
            rows.add(o.put("profilepic", Data.avatar(h, "id", "boothheads")));
        }
        return Data.all(rows, "No booth head found under you.");
    }

    /** Stores a booth head under the signed-in user, in that user's assembly. */
    static JSONObject createBoothHead(Req r) throws JSONException {
        JSONObject h = new JSONObject().put("id", Data.nextId(Data.boothHeads, "id")).put("refid", r.user.getString("userid"))
                .put("ac_no", r.user.optString("assemblyid")).put("status", "Active").put("addedon", Data.now());
        for (String k : new String[]{"fname", "mname", "lname", "email", "mobile", "designation", "worker_area"}) h.put(k, r.p(k));
        Data.boothHeads.add(h);
        return Data.ok("Booth head created.");
    }
}
