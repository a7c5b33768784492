/*
 * Loads the forum's posts into a list. onCreate builds the RecyclerView and its adapter over one
 * ArrayList, then fetchPost posts the stored auth token through the app-wide Volley queue. On a
 * reply with status "1", it clears and refills that same list object and calls
 * notifyDataSetChanged so the rows show the change. The loading dialog lives in a field so that
 * onDestroy can close it if no reply has come back yet.
 */
package in.prirador.aimim_app.AcivityForum;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.AcivityForum.FetchPost.FetchActivityPostAdapter;
import in.prirador.aimim_app.AcivityForum.FetchPost.FetchActvityForumDataItem;
import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The forum feed. The rows' like and dislike controls call back onClickCalledProduct and
 * onClickCalledDislike on this activity, which hand them to the adapter; a like, dislike or
 * comment then starts this screen again, which reloads the feed.
 */
public class ActivityForumActivity extends AppCompatActivity {
    /**
     * Preferences file "EXECUTIVE_DETAILS"; only its "authToken" entry is read here, and only when
     * the fetch request builds its parameters.
     */
    SharedPreferences sharedPreferences;
    private RecyclerView recyclerView_fetch_post;
    /**
     * The same object handed to the adapter's constructor; fetchPost clears and refills it in
     * place rather than assigning a new list.
     */
    private List<FetchActvityForumDataItem> fetchActvityForumDataItemList;
    private FetchActivityPostAdapter adapter_fetch_post;
    /**
     * Set by fetchPost, and a new dialog replaces the old one on each call; it is null until the
     * first call, which is why onDestroy checks it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The token is read later, inside getParams, so the value sent is whatever is stored when
        // Volley builds the request body.
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        recyclerView_fetch_post = findViewById(R.id.recyclerview_fetch_post);
        recyclerView_fetch_post.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_fetch_post.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        fetchActvityForumDataItemList = new ArrayList<>();
        // The adapter gets this activity, not the application context: the rows cast their
        // context to ActivityForumActivity and open dialogs on it.
        adapter_fetch_post = new FetchActivityPostAdapter(fetchActvityForumDataItemList, this);
        recyclerView_fetch_post.setAdapter(adapter_fetch_post);

        // Runs once per creation of the screen; the list starts empty and fills only when the
        // reply arrives.
        fetchPost();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow, turned on by setDisplayHomeAsUpEnabled, arrives as
            // android.R.id.home and just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A reply still pending would otherwise leave the loading dialog's window behind.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Called by a row's like control; the post id is passed unchanged to the adapter's likePost.
     */
    public void onClickCalledProduct(String postid) {
        adapter_fetch_post.likePost(postid);
    }

    /**
     * Called by a row's dislike control; the post id is passed unchanged to the adapter's
     * dislikePost.
     */
    public void onClickCalledDislike(String postid) {
        adapter_fetch_post.dislikePost(postid);
    }

    private void fetchPost() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_POST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before parsing, so a malformed reply, which is caught
                                // below, does not leave the non-cancelable dialog covering the
                                // screen.
                                progressDialog.dismiss();
                                Log.d("response", response);
                                JSONObject jsonObject = new JSONObject(response);
                                // Any status other than "1" leaves the list as it was and only
                                // writes a log line; the user sees no message in that case.
                                if (jsonObject.getString("status").equals("1")) {
                                    // Cleared before the loop so that a repeated fetch does not
                                    // add the same posts twice.
                                    fetchActvityForumDataItemList.clear();
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject post = jsonArray.getJSONObject(i);
                                        FetchActvityForumDataItem item = new FetchActvityForumDataItem();
                                        // getString throws if a post lacks any of these keys; the
                                        // catch below then stops the loop, and the posts added
                                        // before that one are not redrawn, because
                                        // notifyDataSetChanged is skipped.
                                        item.setPostid_fetch_post(post.getString("postid"));
                                        item.setTitle_fetch_post(post.getString("title"));
                                        item.setDesc_fetch_post(post.getString("description"));
                                        item.setLink_fetch_post(post.getString("link"));
                                        item.setAddedon_fetch_post(post.getString("addedon"));
                                        item.setImg_fetch_post(post.getString("img"));
                                        item.setLikes_fetch_post(post.getString("likes"));
                                        item.setDislike_fetch_post(post.getString("dislikes"));
                                        item.setRefname_fetch_post(post.getString("refname"));
                                        item.setUserid_fetch_post(post.getString("userid"));
                                        fetchActvityForumDataItemList.add(item);
                                    }
                                    // One full redraw after the whole list is rebuilt, rather than
                                    // one notification per row.
                                    adapter_fetch_post.notifyDataSetChanged();
                                } else {
                                    Log.d("no", "no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // With no stored token an empty string is sent, and the server's status then
                    // decides what is shown.
                    params.put("authToken", sharedPreferences.getString("authToken", ""));
                    return params;
                }
            };
            // 9-second timeout and zero retries: the POST is sent once, and the error listener
            // runs if no reply comes within 9 s. The backoff multiplier has no effect with zero
            // retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
