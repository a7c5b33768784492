/*
 * Lists the villages allotted to the current user, fetched in one POST, and lets a search box
 * narrow the list. onCreate sets up the toolbar, status bar and RecyclerView, builds the adapter
 * over an empty list, then queues the fetch. The Volley response later fills that same list, one
 * item per entry in each user's alloted_villages array, and attaches the adapter. Typing in the
 * search view filters the full list by village name and hands the result to the adapter, which
 * keeps its own copy. Removing a village happens in the adapter, which restarts this activity to
 * reload.
 */
package in.prirador.aimim_app.Users.CheckAssigned;

import android.app.ProgressDialog;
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

public class RemoveVillageActivity extends AppCompatActivity {
    Intent intentGetString;
    SharedPreferences sharedPreferences;
    TextView textView_villege_count;
    TextView cardView_next_page_count;
    LinearLayout linearLayout_villege;
    public String pagesVolly;
    public String currentPage;
    ImageView imageView_next;
    ImageView imageView_prevois;
    public String finalCount;
    SearchView searchView_village;
    public int count = 0;
    SharedPreferences.Editor editor;
    private RecyclerView recyclerView_villegeListAssign;
    /**
     * Full, unfiltered list filled by showUserList. The adapter starts with this same list object,
     * but after its first setfilter call it works on a copy, so each filter pass still starts from
     * every fetched village.
     */
    private List<RemoveVillageDataItem> removeVillageDataItemList;
    private RemoveVillageAdapter adapter_villegeList;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_village);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            linearLayout_villege = findViewById(R.id.layout_no_data);
            recyclerView_villegeListAssign = findViewById(R.id.recyclerView_villegeListAssign);
            // Both fields point to the same SearchView; the query listener below uses the
            // searchView name.
            searchView = searchView_village = findViewById(R.id.searchView_village);
            intentGetString = getIntent();


            // The RecyclerView is passed only as a view on which to set system UI flags for the
            // window.
            whiteNotificationBar(recyclerView_villegeListAssign);
            recyclerView_villegeListAssign.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_villegeListAssign.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
            recyclerView_villegeListAssign.setHasFixedSize(true);
            recyclerView_villegeListAssign.setLayoutManager(new LinearLayoutManager(this));
            removeVillageDataItemList = new ArrayList<>();
            // The adapter is built before the fetch is queued so the response callback can attach
            // it. It gets this activity as context, which it uses for dialogs, toasts and
            // restarting this screen.
            adapter_villegeList = new RemoveVillageAdapter(removeVillageDataItemList, RemoveVillageActivity.this);

            // Returns at once; the list fills later on the main thread when the response arrives.
            showUserList();

            searchView_village.setIconified(false);
            searchView_village.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting collapses the search view if it is open; returning false leaves
                    // the default submit handling in place.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Each keystroke filters from the full list, not from the last result, so
                    // deleting characters widens the result again.
                    final List<RemoveVillageDataItem> filteredModelList = filter(removeVillageDataItemList, s);
                    adapter_villegeList.setfilter(filteredModelList);
                    return true;
                }
            });
        } catch (Exception e) {
            // A failure during setup is only printed; the screen keeps whatever views were already
            // configured.
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, POSTs apiKey, authToken, role and userid
     * to the fetch URL, and turns the nested JSON reply into list items. The dialog is dismissed
     * in both the success and the error callback.
     */
    private void showUserList() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_USER,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();
                                // Expected shape: an object with a status and a data array whose
                                // entries each hold an alloted_villages array. A missing key or a
                                // non-JSON reply throws and is caught below, which stops parsing
                                // at that point.
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);
                                String status_variable = jsonObject.getString("status");
                                // Status is compared as the string "1"; any other value shows the
                                // no-data layout. A "1" with an empty data array hides that layout
                                // and leaves the list empty.
                                if (status_variable.equals("1")) {
                                    linearLayout_villege.setVisibility(View.GONE);

                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Villages from every user entry are flattened into one list.
                                    // Example: two entries with 3 and 2 allotted villages give 5
                                    // rows, in response order.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject_json_obj = (JSONObject) jsonArray.get(i);
                                        JSONArray jsonArray_alloted_villages = jsonObject_json_obj.getJSONArray("alloted_villages");
                                        for (int g = 0; g < jsonArray_alloted_villages.length(); g++) {
                                            JSONObject jsonObject_villages = (JSONObject) jsonArray_alloted_villages.get(g);
                                            RemoveVillageDataItem villageDataItem_voter = new RemoveVillageDataItem();
                                            // The randid key is stored through setRefid_remove.
                                            // userid and villageid are the values the adapter
                                            // later sends when a row is unchecked.
                                            villageDataItem_voter.setRefid_remove(jsonObject_villages.getString("randid"));
                                            villageDataItem_voter.setUserid_remove(jsonObject_villages.getString("userid"));
                                            villageDataItem_voter.setAc_remove(jsonObject_villages.getString("ac_no"));
                                            villageDataItem_voter.setVillageId_rem0ve(jsonObject_villages.getString("villageid"));
                                            villageDataItem_voter.setVillage_name_remove(jsonObject_villages.getString("VillageEng"));
                                            removeVillageDataItemList.add(villageDataItem_voter);
                                            // The adapter holds this same list object, so each
                                            // added item shows up once the adapter is set. The
                                            // adapter is only attached when at least one village
                                            // is parsed.
                                            recyclerView_villegeListAssign.setAdapter(adapter_villegeList);
                                        }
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
                            progressDialog.dismiss();
                            // On a timeout, network or HTTP error only a toast is shown. The list
                            // stays empty and the no-data layout keeps the visibility set in the
                            // layout.
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        params.put("apiKey", "API_KEY_PLACEHOLDER");
                        // authToken comes from the EXECUTIVE_DETAILS preferences, while role and
                        // userid come from UserInfo. If a put throws, the exception is printed and
                        // the map built so far is still sent.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        Log.d("role", UserInfo.getRole());
                        params.put("role", UserInfo.getRole());
                        params.put("userid", UserInfo.getUserid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            // The 9000 ms timeout with 0 retries means one attempt only.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request goes on the queue obtained through MySingleton with the application
            // context.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring match on the village name, keeping list order. Example: query
     * "PUR" becomes "pur" and keeps "Rampur" and "Purna". An empty query keeps every item, because
     * every string contains "".
     */
    private List<RemoveVillageDataItem> filter(List<RemoveVillageDataItem> models, String query) {
        query = query.toLowerCase();

        final List<RemoveVillageDataItem> filteredModelList = new ArrayList<>();
        for (RemoveVillageDataItem model : models) {
            final String text = model.getVillage_name_remove().toLowerCase();

            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    private void whiteNotificationBar(View view) {
        // Only on API 23 and above: sets the light-status-bar flag so status icons draw dark, then
        // paints the bar colorPrimary. Older versions keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }


}
