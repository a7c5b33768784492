/*
 * Shows one user's profile header and their posts, fetched together in a single POST request when
 * the screen is created. onCreate finds the views, sets up the list and then calls fetchPostUser.
 * That method sends the stored authToken and the "userid" extra from the launching intent, and
 * shows a dialog that can't be cancelled until a Volley callback runs. On status "1", the response
 * fills the name, email, mobile, role label and profile picture, then rebuilds the shared post
 * list and attaches a new FetchUserPostAdapter over it. A network failure shows a toast, while a
 * bad or empty reply only writes to the log.
 */
package in.prirador.aimim_app.AcivityForum.UserPosts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.florent37.materialimageloading.MaterialImageLoading;
import com.squareup.picasso.Picasso;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchUserPostActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView textView_user_name, textView_email, textView_mobile, textView_post;
    ImageView imageView_profile;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * The launching intent, read later inside getParams when Volley builds the request body, so it
     * must carry a "userid" string extra.
     */
    Intent getIntentExtra;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView_fetch_post_user;
    /**
     * Created once in onCreate and reused: each successful reply clears and refills it, and the
     * adapter is built over this same list.
     */
    private List<FetchUserPostDataItem> fetchUserPostDataItemList;
    private RecyclerView.Adapter adapter_fetch_post;
    /**
     * Null until the first fetch; a new dialog is made on each fetch, and onDestroy checks for
     * null before dismissing it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_user_post);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        // Safe to dereference here because setSupportActionBar on the line above installs the
        // toolbar as the action bar; this shows the back arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Same preferences file that holds the authToken sent with each request; if the key is
        // absent, null goes into the params.
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
        editor = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
        getIntentExtra = getIntent();

        textView_user_name = findViewById(R.id.text_user_post_name);
        textView_email = findViewById(R.id.text_user_post_email);
        textView_mobile = findViewById(R.id.text_user_post_mobile);
        textView_post = findViewById(R.id.text_user_post_post);
        imageView_profile = findViewById(R.id.image_user_post_profile);

        recyclerView_fetch_post_user = findViewById(R.id.recyclerview_fetch_user_post);
        recyclerView_fetch_post_user.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_fetch_post_user.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView_fetch_post_user.setHasFixedSize(true);
        recyclerView_fetch_post_user.setLayoutManager(new LinearLayoutManager(this));
        // Must exist before fetchPostUser runs, because the response listener clears and appends
        // to it.
        fetchUserPostDataItemList = new ArrayList<>();

        // Runs on every creation of this activity, including a recreation after rotation, so the
        // data is fetched again each time.
        fetchPostUser();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's back arrow; finishing the activity returns to
        // whatever screen launched it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // A reply still pending would otherwise leave the loading dialog's window behind.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Builds and queues the request, then returns at once; the UI is filled in later by the
     * listener on the main thread, or the error listener shows a toast.
     */
    private void fetchPostUser() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // The dialog cannot be cancelled, so only the two Volley callbacks, or onDestroy if the
            // screen closes first, can close it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.FETCH_USER_POST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before any parsing, so a malformed reply that throws
                                // below still closes the dialog.
                                progressDialog.dismiss();

                                Log.d("response", response);
                                // A reply that isn't a JSON object throws here; the catch only
                                // prints the stack trace, so the screen stays empty with no
                                // message.
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);
                                // Any status other than "1" skips all UI updates, leaving the
                                // header and list as they were.
                                if (jsonObject.getString("status").equals("1")) {
                                    // Cleared first so a repeated successful reply replaces the
                                    // posts instead of appending duplicates.
                                    fetchUserPostDataItemList.clear();
                                    // If "user_details" or any of its keys is missing, getString
                                    // or getJSONObject throws, and the posts below are never
                                    // parsed.
                                    JSONObject userDetails = jsonObject.getJSONObject("user_details");

                                    toolbar.setTitle(userDetails.getString("fname") + " " + userDetails.getString("lname") + " Post");

                                    textView_user_name.setText(userDetails.getString("fname") + " " + userDetails.getString("lname"));
                                    textView_email.setText(userDetails.getString("email"));
                                    textView_mobile.setText(userDetails.getString("mobile"));
                                    // Maps role codes "1" to "8" to labels, so "4" shows "District
                                    // Head". Any other code matches no case and leaves the
                                    // layout's own text.
                                    switch (userDetails.getString("role")) {
                                        case "1":
                                            textView_post.setText("State Head");
                                            break;
                                        case "2":
                                            textView_post.setText("Region Head");
                                            break;
                                        case "3":
                                            textView_post.setText("PC Head");
                                            break;
                                        case "4":
                                            textView_post.setText("District Head");
                                            break;
                                        case "5":
                                            textView_post.setText("AC Head");
                                            break;
                                        case "6":
                                            textView_post.setText("Village Head");
                                            break;
                                        case "7":
                                            textView_post.setText("Booth Head");
                                            break;
                                        case "8":
                                            textView_post.setText("Panna Head");
                                            break;
                                    }

                                    // Fits and center-crops the profilepic URL into the view,
                                    // showing no_image while loading and on failure. Only on
                                    // success does it fade the image in over 1000 ms.
                                    Picasso.with(getApplicationContext()).load(userDetails.getString("profilepic"))
                                            .fit()
                                            .placeholder(R.drawable.no_image)
                                            .error(R.drawable.no_image)
                                            .centerCrop()
                                            .into(imageView_profile, new com.squareup.picasso.Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    MaterialImageLoading.animate(imageView_profile)
                                                            .setDuration(1000)
                                                            .start();
                                                }

                                                @Override
                                                public void onError() {

                                                }
                                            });

                                    // A post missing any of the keys read below throws mid-loop,
                                    // leaving the earlier posts in the list with no new adapter
                                    // set for this reply.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject post = (JSONObject) jsonArray.get(i);
                                        final FetchUserPostDataItem fetchUserPostDataItem = new FetchUserPostDataItem();
                                        fetchUserPostDataItem.setUser_postid_fetch_post(post.getString("postid"));
                                        fetchUserPostDataItem.setUser_title_fetch_post(post.getString("title"));
                                        fetchUserPostDataItem.setUser_desc_fetch_post(post.getString("description"));
                                        fetchUserPostDataItem.setUser_link_fetch_post(post.getString("link"));
                                        fetchUserPostDataItem.setUser_addedon_fetch_post(post.getString("addedon"));
                                        fetchUserPostDataItem.setUser_img_fetch_post(post.getString("img"));
                                        fetchUserPostDataItem.setUser_likes_fetch_post(post.getString("likes"));
                                        fetchUserPostDataItem.setUser_dislike_fetch_post(post.getString("dislikes"));
                                        fetchUserPostDataItem.setUser_addedon_fetch_post(post.getString("addedon"));
                                        fetchUserPostDataItem.setUser_refname_fetch_post(post.getString("refname"));
                                        fetchUserPostDataItemList.add(fetchUserPostDataItem);
                                    }
                                    // A fresh adapter is made per reply over the shared list,
                                    // using the application context rather than the activity.
                                    adapter_fetch_post = new FetchUserPostAdapter(fetchUserPostDataItemList, getApplicationContext());
                                    recyclerView_fetch_post_user.setAdapter(adapter_fetch_post);
                                    adapter_fetch_post.notifyDataSetChanged();
                                } else {
                                    // The dialog is already closed at this point, so the user sees
                                    // an unchanged screen with no feedback.
                                    Log.d("no", "no data found");
                                }


                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reached on timeout, no connection or an HTTP error status, which also closes
                    // the dialog.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it encodes the POST body, so the values are read at
                    // send time, not when the request is built.
                    Map<String, String> params = new HashMap<>();
                    try {
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("userid", getIntentExtra.getStringExtra("userid"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;

                }


            };
            // 9 s timeout, no retries
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Hands the request to the app-wide queue; with the 9000 ms policy above, a slow
            // server goes straight to onErrorResponse without a second attempt.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

}
