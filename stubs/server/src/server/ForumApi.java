// Stand-in server (not the real backend): forum posts, likes, comments, a poster's posts, events and notifications.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Req;

class ForumApi {

    static void register() {
        StandInServer.on("mobile-api-fetch-all-posts", r -> posts(Data.posts));
        StandInServer.on("mobile-api-like-this-post", r -> vote(Data.find(Data.posts, "postid", r.p("postid")), "likes", "dislikes", r.user));
        StandInServer.on("mobile-api-dislike-this-post", r -> vote(Data.find(Data.posts, "postid", r.p("postid")), "dislikes", "likes", r.user));
        StandInServer.open("fetch-post-comment", ForumApi::comments);
        StandInServer.on("mobile-api-comment-this-post", ForumApi::comment);
        StandInServer.on("like-comment", r -> vote(Data.find(Data.comments, "commentid", r.p("commentid")), "likes", "dislikes", r.user));
        StandInServer.on("dislike-comment", r -> vote(Data.find(Data.comments, "commentid", r.p("commentid")), "dislikes", "likes", r.user));
        StandInServer.on("fetch-user-posts", ForumApi::userPosts);
        StandInServer.on("mobile-api-fetch-all-events", ForumApi::events);
        StandInServer.on("mobile-api-fetch-my-notification", ForumApi::notifications);
    }

    /** Posts, newest first, with their like, dislike and comment counts and the poster's name. */
    static JSONObject posts(List<JSONObject> from) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : from) {
            JSONObject poster = Data.user(p.optString("userid"));
            JSONObject o = new JSONObject();
            for (String k : new String[]{"postid", "userid", "title", "description", "link", "addedon"}) o.put(k, p.optString(k));
            rows.add(0, o.put("img", Data.url(p.optString("img"))).put("likes", String.valueOf(p.getJSONArray("likes").length()))
                    .put("dislikes", String.valueOf(p.getJSONArray("dislikes").length()))
                    .put("comments", String.valueOf(Data.where(Data.comments, c -> c.optString("postid").equals(p.optString("postid"))).size()))
                    .put("refname", poster == null ? "" : Data.fullName(poster)));
        }
        return Data.ok("Success").put("data", Data.array(rows));
    }

    /** Records the user's like (or dislike) on a post or comment, taking back the opposite one. */
    static JSONObject vote(JSONObject target, String add, String remove, JSONObject user) throws JSONException {
        if (target == null) return Data.fail("0", "Not found.");
        String me = user.getString("userid");
        JSONArray kept = new JSONArray(), added = target.getJSONArray(add);
        JSONArray other = target.getJSONArray(remove);
        for (int i = 0; i < other.length(); i++) if (!other.getString(i).equals(me)) kept.put(other.getString(i));
        target.put(remove, kept);
        for (int i = 0; i < added.length(); i++) if (added.getString(i).equals(me)) return Data.ok("Already recorded.");
        added.put(me);
        return Data.ok("Recorded.");
    }

    static JSONObject comments(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Data.where(Data.comments, c -> c.optString("postid").equals(r.p("postid")))) {
            JSONObject o = new JSONObject();
            for (String k : new String[]{"commentid", "postid", "comment", "refname", "addedon"}) o.put(k, c.optString(k));
            rows.add(o.put("status", "1").put("reported", "0").put("likes", String.valueOf(c.getJSONArray("likes").length()))
                    .put("dislikes", String.valueOf(c.getJSONArray("dislikes").length())));
        }
        return Data.all(rows, "No comments yet.");
    }

    /** Stores a comment from the signed-in user. */
    static JSONObject comment(Req r) throws JSONException {
        if (Data.find(Data.posts, "postid", r.p("postid")) == null) return Data.fail("0", "Post not found.");
        Data.comments.add(new JSONObject().put("commentid", Data.nextId(Data.comments, "commentid")).put("postid", r.p("postid"))
                .put("userid", r.user.getString("userid")).put("refname", Data.fullName(r.user)).put("comment", r.p("comment"))
                .put("from_lat", r.p("from_lat")).put("from_lng", r.p("from_lng")).put("addedon", Data.now())
                .put("likes", new JSONArray()).put("dislikes", new JSONArray()));
        return Data.ok("Comment added.");
    }

    static JSONObject userPosts(Req r) throws JSONException {
        JSONObject u = Data.user(r.p("userid"));
        if (u == null) return Data.fail("0", "User not found.");
        JSONObject details = new JSONObject();
        for (String k : new String[]{"userid", "fname", "lname", "email", "mobile", "role"}) details.put(k, u.optString(k));
        details.put("profilepic", Data.avatar(u, "userid", "profile"));
        return posts(Data.where(Data.posts, p -> p.optString("userid").equals(u.optString("userid")))).put("user_details", details);
    }

    static JSONObject events(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : Data.events) rows.add(new JSONObject(e.toString()).put("img", Data.url(e.optString("img"))));
        return Data.page(rows, r.num("page_no", 1), false);
    }

    /** The notifications for the signed-in user, and those sent to everyone (userid ""). */
    static JSONObject notifications(Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : Data.where(Data.notifications, n -> n.optString("userid").isEmpty() || n.optString("userid").equals(r.user.optString("userid"))))
            rows.add(0, new JSONObject(n.toString()).put("img", Data.url(n.optString("img"))));
        return Data.all(rows, "No notification yet.");
    }
}
