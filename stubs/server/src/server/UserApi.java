// Stand-in server (not the real backend): users, adding a user with its area pickers, and villages assigned to users.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer.Req;

class UserApi {
    /** The post labels the add-user screen sends, in role-code order "1" to "8". */
    static final List<String> POSTS = Arrays.asList("State", "Region", "Parliamentary Constituency", "District",
            "Assembly Constituency", "Village", "Booth", "Panna");

    static void register() {
        StandInServer.on("Account/fetchAll_users", UserApi::users);
        StandInServer.on("Account/createUser", UserApi::create);
        StandInServer.on("Account/fetchAll_States", r -> AreaApi.areas(r, "", 1, "stateid"));
        StandInServer.on("Account/fetchAll_Regions", r -> AreaApi.areas(r, r.p("stateid"), 2, "regionid"));
        StandInServer.on("Account/fetchAll_Parliaments", r -> AreaApi.areas(r, r.p("regionid"), 3, "parliamentid"));
        StandInServer.on("Account/fetchAll_Districts", r -> AreaApi.areas(r, r.p("parliamentid"), 4, "districtid"));
        StandInServer.on("Account/fetchAll_Assembly", r -> AreaApi.areas(r, r.p("districtid"), 5, "assemblyid"));
        StandInServer.on("Account/fetchAll_Villages", UserApi::villages);
        StandInServer.on("Account/fetchAll_Booths", UserApi::booths);
        StandInServer.on("TextView/addVillageToUser", UserApi::assign);
        StandInServer.on("TextView/removeVillageFromUser", UserApi::unassign);
        StandInServer.on("TextView/fetchData_userVillages", UserApi::userVillages);
        StandInServer.on("TextView/setData_userDefaultVillage", UserApi::setDefault);
    }

    /** The users under the signed-in one, with their counters and assigned villages. */
    static JSONObject users(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : Data.under(r.user)) {
            JSONObject o = new JSONObject();
            for (String k : new String[]{"userid", "fname", "mname", "lname", "mobile", "email", "google_addr", "uiid", "role"}) o.put(k, u.optString(k));
            JSONArray villages = new JSONArray();
            for (JSONObject a : Data.where(Data.assignments, a -> a.optString("userid").equals(u.optString("userid"))))
                villages.put(new JSONObject().put("randid", a.getString("randid")).put("userid", a.getString("userid"))
                        .put("ac_no", Data.up(a.getString("villageid"), 5)).put("villageid", a.getString("villageid")).put("VillageEng", Data.name(a.getString("villageid"))));
            rows.add(o.put("profilepic", Data.avatar(u, "userid", "profile")).put("count_sms", u.optString("count_sms", "0"))
                    .put("count_calls", u.optString("count_calls", "0")).put("count_wa", u.optString("count_wa", "0"))
                    .put("sub_users", String.valueOf(Data.under(u).size()))
                    .put("visit_counts", String.valueOf(Data.where(Data.scoped(u), v -> v.optString("visited").equals("1")).size()))
                    .put("alloted_villages", villages));
        }
        return Data.all(rows, "No user found under you.");
    }

    /** Stores a new user; the post arrives as its label ("District", or "District Head") and is kept as its role code. */
    static JSONObject create(Req r) throws JSONException {
        int post = POSTS.indexOf(r.p("role").replace(" Head", "")) + 1;
        if (post == 0) return Data.fail("0", "Please select a post.");
        if (Data.userByMobile(r.p("mobile")) != null) return Data.fail("0", "This mobile number is already registered.");
        JSONObject u = new JSONObject().put("userid", Data.nextId(Data.users, "userid")).put("role", String.valueOf(post)).put("acc_status", "Active");
        for (String k : new String[]{"fname", "mname", "lname", "email", "mobile", "uiid", "deviceid", "profilepic", "lat", "lng", "refid", "refname",
                "google_addr", "stateid", "regionid", "parliamentid", "districtid", "assemblyid", "villageid", "boothid", "gender", "postname"})
            u.put(k, r.p(k));
        Data.users.add(u);
        return Data.ok("User added successfully.");
    }

    static JSONObject villages(Req r) throws JSONException {
        List<JSONObject> rows = Data.areaRows(r.user, r.p("ac_no"), 6, "VillageId");
        for (JSONObject row : rows) {
            String id = row.getString("VillageId");
            List<JSONObject> in = Data.where(Data.voters, v -> Data.up(v.optString("BoothId"), 6).equals(id));
            row.put("villageid", id).put("VillageEng", row.getString("name"))
                    .put("PART_NO", in.isEmpty() ? "" : Data.area(in.get(0).optString("BoothId")).optString("part_no"))
                    .put("SECTION_NO", in.isEmpty() ? "" : in.get(0).optString("SECTION_NO"));
        }
        return Data.all(rows, "No village available in this assembly.");
    }

    static JSONObject booths(Req r) throws JSONException {
        List<JSONObject> rows = Data.areaRows(r.user, r.p("VillageId"), 7, "BoothId");
        for (JSONObject row : rows) row.put("BoothEng", row.getString("name"));
        return Data.all(rows, "No booth available in this village.");
    }

    static JSONObject assign(Req r) throws JSONException {
        String userid = r.p("userid"), village = r.p("villageid");
        if (Data.user(userid) == null || Data.level(village) != 6) return Data.fail("0", "Unknown user or village.");
        if (!Data.where(Data.assignments, a -> a.optString("userid").equals(userid) && a.optString("villageid").equals(village)).isEmpty())
            return Data.fail("0", "This village is already assigned to the user.");
        Data.assignments.add(new JSONObject().put("randid", Data.nextId(Data.assignments, "randid")).put("userid", userid)
                .put("villageid", village).put("ac_no", r.p("ac_no")).put("refid", r.user.getString("userid")).put("refname", r.p("refname")));
        return Data.ok("Village assigned.");
    }

    static JSONObject unassign(Req r) throws JSONException {
        List<JSONObject> gone = Data.where(Data.assignments, a -> a.optString("userid").equals(r.p("userid")) && a.optString("villageid").equals(r.p("villageid")));
        if (gone.isEmpty()) return Data.fail("0", "This village is not assigned to the user.");
        Data.assignments.removeAll(gone);
        return Data.ok("Village removed.");
    }

    /** The villages assigned to the signed-in user, a page at a time; pages from 0, as the screen counts them. */
    static JSONObject userVillages(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : Data.where(Data.assignments, a -> a.optString("userid").equals(r.user.optString("userid")))) {
            String id = a.getString("villageid");
            rows.add(new JSONObject().put("randid", a.getString("randid")).put("villageid", id).put("ac_no", Data.up(id, 5))
                    .put("VillageEng", Data.name(id)).put("Village", Data.area(id).optString("name_v1")));
        }
        return rows.isEmpty() ? Data.fail("0", "No village is assigned to you.") : Data.page(rows, r.num("pageno", 0), true);
    }

    static JSONObject setDefault(Req r) throws JSONException {
        r.user.put("default_village", r.p("villageid"));
        return Data.ok("Default village set.");
    }
}
