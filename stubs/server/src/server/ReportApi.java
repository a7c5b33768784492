// Stand-in server (not the real backend): the reports, each counted from the voters of the chosen assembly.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer.Req;

class ReportApi {
    /** Colour report keys and the colorcode each counts (the colour lists send the colorcode). */
    static final String[][] COLORS = {{"OUR", "Our"}, {"KNOWN", "Known"}, {"DOUBT", "Doubtful"}, {"OPPOSIT", "Opposit"}, {"UNKNOWN", "Unknown"}};
    /** Age bands: each holds lower <= AGE < upper; the last has no upper edge. */
    static final int[] EDGES = {18, 20, 25, 35, 45, 55, 65};

    static void register() {
        StandInServer.on("TextView/fetchData_Assemblies", ReportApi::assemblies);
        StandInServer.on("Reports/colorReport_assembly", ReportApi::colors);
        StandInServer.on("Reports/voters_as_per_color", r -> VoterApi.list(Data.ofAssembly(r.p("ac_no")),
                v -> v.optString("colorcode").equalsIgnoreCase(r.p("colorcode")), r.num("pageno", 1)));
        StandInServer.on("Reports/cast_assembly", ReportApi::castes);
        StandInServer.on("Reports/age_Report_Assembly", ReportApi::ages);
        StandInServer.on("Reports/phone_assembly", r -> Data.all(voters(Data.where(Data.ofAssembly(r.p("ac_no")),
                v -> !v.optString("MOBILE_NO").isEmpty())), "No voter with a phone number in this assembly."));
        StandInServer.on("Reports/surname_Report_Assembly", ReportApi::surnames);
        StandInServer.on("Reports/surname_Report_Assembly_Voters", ReportApi::surnameVoters);
    }

    static List<JSONObject> voters(List<JSONObject> from) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : from) rows.add(Data.voterJson(v));
        return rows;
    }

    /** The assemblies inside the user's area, or the one holding it. */
    static JSONObject assemblies(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : Data.areas.values())
            if (a.optInt("level") == 5 && Data.related(a.getString("id"), r.user))
                rows.add(new JSONObject().put("assemblyid", a.getString("id")).put("assembly_name", a.getString("name")));
        return Data.all(rows, "No assembly in your area.");
    }

    static JSONObject colors(Req r) throws JSONException {
        JSONObject counts = new JSONObject();
        for (String[] c : COLORS)
            counts.put(c[0], String.valueOf(Data.where(Data.ofAssembly(r.p("ac_no")), v -> v.optString("colorcode").equalsIgnoreCase(c[1])).size()));
        return Data.ok("Success").put("data", counts);
    }

    /** Voters per caste; voters with no caste make a row whose cast is null (the screen shows it as "Not Allocated"). */
    static JSONObject castes(Req r) throws JSONException {
        Map<String, Integer> counts = new TreeMap<>();
        for (JSONObject v : Data.ofAssembly(r.p("ac_no"))) counts.merge(v.optString("cast"), 1, Integer::sum);
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) rows.add(new JSONObject().put("cast", e.getKey().isEmpty() ? JSONObject.NULL : e.getKey()).put("total", String.valueOf(e.getValue())));
        return Data.all(rows, "No voter in this assembly.");
    }

    static JSONObject ages(Req r) throws JSONException {
        List<JSONObject> in = Data.ofAssembly(r.p("ac_no"));
        if (in.isEmpty()) return Data.fail("0", "No voter in this assembly.");
        JSONObject bands = new JSONObject();
        JSONArray data = new JSONArray();
        for (int i = 0; i < EDGES.length; i++) {
            int low = EDGES[i], high = i + 1 < EDGES.length ? EDGES[i + 1] : Integer.MAX_VALUE;
            String key = "range_" + low + "_to_" + (i + 1 < EDGES.length ? String.valueOf(high) : "all");
            String count = String.valueOf(Data.where(in, v -> v.optInt("AGE") >= low && v.optInt("AGE") < high).size());
            bands.put(key, count);
            data.put(new JSONObject().put("range", key).put("total", count));
        }
        return Data.ok("Success").put("data", data).put("data_upd", bands);
    }

    /** One row per surname; PART_NO, SECTION_NO, VillageId and BoothId are "" where its voters differ in them. */
    static JSONObject surnames(Req r) throws JSONException {
        Map<String, List<JSONObject>> groups = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (JSONObject v : voters(Data.ofAssembly(r.p("ac_no")))) groups.computeIfAbsent(v.getString("LASTNAME_EN"), k -> new ArrayList<>()).add(v);
        List<JSONObject> rows = new ArrayList<>();
        for (List<JSONObject> g : groups.values()) {
            JSONObject row = new JSONObject().put("LASTNAME_EN", g.get(0).getString("LASTNAME_EN")).put("AC_NO", r.p("ac_no")).put("total", String.valueOf(g.size()));
            for (String k : new String[]{"PART_NO", "SECTION_NO", "VillageId", "BoothId"}) {
                String first = g.get(0).getString(k);
                for (JSONObject v : g) if (!v.getString(k).equals(first)) first = "";
                row.put(k, first);
            }
            rows.add(row);
        }
        return Data.all(rows, "No voter in this assembly.");
    }

    /** The voters of a surname in the assembly; part_no and VillageId narrow it when they are not "". */
    static JSONObject surnameVoters(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : voters(Data.ofAssembly(r.p("ac_no"))))
            if (v.getString("LASTNAME_EN").equalsIgnoreCase(r.p("LASTNAME_EN")) && (r.p("part_no").isEmpty() || v.getString("PART_NO").equals(r.p("part_no")))
                    && (r.p("VillageId").isEmpty() || v.getString("VillageId").equals(r.p("VillageId"))))
                rows.add(v);
        return Data.page(rows, r.num("pageno", 1), false).put("total_members", String.valueOf(rows.size()));
    }
}
