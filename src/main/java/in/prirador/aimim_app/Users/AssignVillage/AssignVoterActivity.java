/*
 * Loads one page of villages for the constituency number held in UserInfo, lets the user page
 * through them and filter the page by English name, and passes the rows to AssignVoterAdapter,
 * whose checkboxes assign or unassign each village for the user id from the starting intent.
 * onCreate wires the views and starts the first load. showVillegeList posts the page number held
 * in count, rebuilds assignVoterDataItemList from the reply and hands the adapter a filtered copy.
 * onClick moves count and reloads, and the search listener refilters the same list, so count,
 * finalCount and assignVoterDataItemList are the state these paths share.
 */
package in.prirador.aimim_app.Users.AssignVillage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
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

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignVoterActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView_villegeListAssign;
    private SearchView searchView;
    SearchView searchView_village;
    LinearLayout linearLayout_villege;
    private AssignVoterAdapter adapter_villegeList;
    private List<AssignVoterDataItem> assignVoterDataItemList;
    /**
     * Zero-based page number sent as pageno; onClick keeps it between 0 and total_pages, and
     * showVillegeList reads it when the request body is built, so set it before calling that
     * method.
     */
    public int count = 0;
    ImageView imageView_next, imageView_prevois;
    TextView textView_villege_count, cardView_next_page_count;

    public String pagesVolly;
    SharedPreferences.Editor editor;
    /**
     * finalCount holds the total_pages string from the latest reply with status 1 and stays null
     * until such a reply arrives; the arrow logic and onClick parse it as an int.
     */
    public String finalCount, currentPage;
    SharedPreferences sharedPreferences;
    /**
     * Starting intent; its user_id extra is copied into every row as the user the village is
     * assigned to or removed from.
     */
    Intent intentGetString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_voter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // Both the editor and the reader open the EXECUTIVE_DETAILS preferences, where the
            // authToken sent with each page request is stored.
            editor = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
            linearLayout_villege = findViewById(R.id.layout_no_data);
            intentGetString = getIntent();
            textView_villege_count = findViewById(R.id.villege_count);
            recyclerView_villegeListAssign = findViewById(R.id.recyclerView_villegeListAssign);
            imageView_prevois = findViewById(R.id.imageView_prevois);
            imageView_next = findViewById(R.id.imageView_next);
            cardView_next_page_count = findViewById(R.id.cardView_next_page_count);
            // Both fields refer to the one search widget, so the listener below may use either
            // name.
            searchView = searchView_village = findViewById(R.id.searchView_village);
            whiteNotificationBar(recyclerView_villegeListAssign);

            recyclerView_villegeListAssign.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_villegeListAssign.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
            // Fixed size lets the RecyclerView skip re-measuring itself when rows change, since
            // its bounds come from the layout, not from its contents.
            recyclerView_villegeListAssign.setHasFixedSize(true);

            recyclerView_villegeListAssign.setLayoutManager(new LinearLayoutManager(this));
            assignVoterDataItemList = new ArrayList<>();
            // The adapter is built on the still-empty list and is only attached to the
            // RecyclerView once a reply brings rows.
            adapter_villegeList = new AssignVoterAdapter(assignVoterDataItemList, this);
            // First load uses count 0; the reply arrives later on the main thread, so the click
            // and search listeners set below are in place before it is handled.
            showVillegeList();
            imageView_prevois.setOnClickListener(this);
            imageView_next.setOnClickListener(this);

            // Expanding the search box at start makes its text field usable without first tapping
            // the icon.
            searchView_village.setIconified(false);

            searchView_village.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    // Submitting collapses the box; returning false leaves the default submit
                    // handling to SearchView, since filtering already happens on each keystroke
                    // below.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Filters the activity's full current page, not the adapter's copy, so
                    // deleting characters brings rows back; an empty query keeps every row because
                    // every string contains the empty string.
                    List<AssignVoterDataItem> filterList = filter(assignVoterDataItemList, query);
                    adapter_villegeList.setfilter(filterList);
                    return true;
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Reads the village list from the server
    private void showVillegeList() {
        try {

            // The dialog cannot be cancelled by the user, so the screen stays blocked until the
            // response or error listener dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);


            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_TEXTVIEW_VILLEGE,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();

                                Log.d("response", response);
                                JSONObject json = new JSONObject(response);
                                Log.d("response", response);
                                // Only status "1" counts as success; any other status shows the
                                // no-data layout and leaves the previous page's rows, labels and
                                // arrows as they were.
                                if (json.getString("status").equals("1")) {

                                    linearLayout_villege.setVisibility(View.GONE);
                                    finalCount = json.getString("total_pages");
                                    textView_villege_count.setText("Total: " + json.getString("total_rows"));
                                    // The page label shows total_pages, not the number of the page
                                    // being viewed.
                                    cardView_next_page_count.setText("Page " + json.getString("total_pages"));

                                    // Each page replaces the previous one entirely; every row's
                                    // fields are copied as strings from the JSON keys below.
                                    assignVoterDataItemList.clear();
                                    JSONArray villages = json.getJSONArray("data");

                                    for (int i = 0; i < villages.length(); i++) {

                                        final JSONObject village = (JSONObject) villages.get(i);

                                        AssignVoterDataItem assignVoterDataItem = new AssignVoterDataItem();

                                        assignVoterDataItem.setAssign_village_ac_n(village.getString("AC_NO"));
                                        assignVoterDataItem.setVillage_name(village.getString("VillageEng"));
                                        assignVoterDataItem.setVillage_name_m(village.getString("Village"));
                                        assignVoterDataItem.setVillage_Id(village.getString("VillageId"));
                                        assignVoterDataItem.setAssign_user_id(intentGetString.getStringExtra("user_id"));


                                        assignVoterDataItemList.add(assignVoterDataItem);
                                        // The adapter is first attached here, so a data array with
                                        // no rows leaves the RecyclerView without an adapter until
                                        // a page with rows arrives.
                                        recyclerView_villegeListAssign.setAdapter(adapter_villegeList);

                                    }
                                    // Once searched, the adapter holds a copy, so it is handed this page (filtered by the box).
                                    adapter_villegeList.setfilter(filter(assignVoterDataItemList, searchView_village.getQuery().toString()));

                                    // Arrows follow count against total_pages: with total_pages 3,
                                    // count 0 hides back and shows next, and count 3 shows back
                                    // and hides next, so pageno runs 0 through 3.
                                    if (count > 0) {
                                        imageView_prevois.setVisibility(View.VISIBLE);
                                    } else {
                                        imageView_prevois.setVisibility(View.GONE);
                                    }

                                    // parseInt throws on a non-numeric total_pages; the catch
                                    // below then leaves the next arrow as it was.
                                    if (count == Integer.parseInt(finalCount)) {

                                        imageView_next.setVisibility(View.GONE);

                                    } else {
                                        imageView_next.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    Log.d("no", "no data found");
                                    linearLayout_villege.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error or timeout only the dialog is dismissed and a
                            // toast shown; the list, labels and arrows stay as the last successful
                            // reply left them.
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {

                        Log.d("ac_no", UserInfo.getAc_id_userdata());


                        // Form fields of the POST are the fixed apiKey, the constituency number
                        // from UserInfo, the stored authToken and count as pageno.
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("ac_no", UserInfo.getAc_id_userdata());
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("pageno", count + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // 9000 ms timeout with zero retries, so a slow or failed request goes straight to the
            // error listener without being resent.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_next:
                // Next and back move count by one within 0 to total_pages and reload; finalCount
                // must already hold a number, as it is parsed on each next click.
                if (count < Integer.parseInt(finalCount)) {
                    ++count;
                    showVillegeList();
                }
                break;
            case R.id.imageView_prevois:
                if (count > 0) {
                    --count;
                    showVillegeList();
                }
                break;
        }
    }


    // Case-insensitive search on the English village name
    private List<AssignVoterDataItem> filter(List<AssignVoterDataItem> list, String query) {
        // Lower-cases both sides with the default locale and keeps rows whose English name
        // contains the query anywhere, e.g. query "Pur" keeps "Rampur" and "Purana"; the result is
        // a new list and the input is unchanged.
        query = query.toLowerCase();

        final List<AssignVoterDataItem> filteredModel = new ArrayList<>();

        for (AssignVoterDataItem model : list) {
            final String title = model.getVillage_name().toLowerCase();
            if (title.contains(query)) {
                filteredModel.add(model);
            }
        }
        return filteredModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar's up arrow closes this screen rather than navigating to a declared parent
        // activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void whiteNotificationBar(View view) {
        // The light status bar flag needs API 23 (M); on older versions the status bar keeps its
        // default look and colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reading the current flags first keeps any already set when the light-bar flag is
            // added; the flag switches the status-bar icons to dark on the colorPrimary bar set
            // next.
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
    }

}
