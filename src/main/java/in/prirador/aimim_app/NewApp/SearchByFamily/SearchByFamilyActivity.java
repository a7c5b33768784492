/*
 * Fetches a paged list of family surnames from the server, shows them in a list with a local
 * surname filter, and lets a tapped surname open the voter list. onCreate builds the adapter over
 * familyVoterDataItemList and requests page 1. showFamilyVoterList POSTs the authToken from the
 * "EXECUTIVE_DETAILS" preferences and the page number held in count. Its response replaces the
 * list, passes a copy to the adapter, and shows or hides the previous and next arrows based on
 * count and total_pages. The arrows change count by one and fetch again, while the search box
 * filters only the page already loaded.
 */
package in.prirador.aimim_app.NewApp.SearchByFamily;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByFamilyActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView_familyvoterList;
    /**
     * Holds only the current page. It is cleared and refilled on each successful response, and
     * filter reads from it, while the adapter receives copies through setfilter.
     */
    private List<SearchByFamilyDataItem> familyVoterDataItemList; //recycler view item list
    private SearchByFamilyAdapter adapter_familyvoterList;
    ImageView imageView_prevois_voter, imageView_next_voter;
    SearchView searchView_family_surname;
    /**
     * One-based page number sent as page_no. getParams reads it when the request is built, so it
     * must be changed before showFamilyVoterList is called.
     */
    public  int count = 1;
    TextView cardView_next_page_count_voter;
    LinearLayout linearLayout_voter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * finalCountvoter and currentPage store total_pages and curr_pageno as strings from the latest
     * successful response. finalCountvoter stays null until the first such response arrives.
     */
    public String finalCountvoter, currentPage, pagesVolly;
    Intent intentGetString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_family);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources()
                .getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {

            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            // The editor and the reader point to the same preferences file. In this class only
            // authToken is read from it.
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            linearLayout_voter = findViewById(R.id.layout_no_data);
            searchView_family_surname= findViewById(R.id.search_by_family_surename);
            imageView_next_voter = findViewById(R.id.image_next_page_voter);
            imageView_prevois_voter = findViewById(R.id.image_previous_page_voter);
            cardView_next_page_count_voter = findViewById(R.id.card_next_page_voter);

            intentGetString = getIntent();
            recyclerView_familyvoterList =findViewById(R.id.recyclerview_search_by_family);
            recyclerView_familyvoterList.setHasFixedSize(true);
            recyclerView_familyvoterList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_familyvoterList.setNestedScrollingEnabled(false);
            familyVoterDataItemList = new ArrayList<>();
            // The adapter is created here but attached to the RecyclerView only when the first
            // successful response arrives.
            adapter_familyvoterList = new SearchByFamilyAdapter(familyVoterDataItemList, this);
            recyclerView_familyvoterList.addItemDecoration(new DividerItemDecoration(recyclerView_familyvoterList.getContext(), DividerItemDecoration.VERTICAL));

            // Requests page 1, because count starts at 1.
            showFamilyVoterList();

            // Expands the search box at once instead of showing it as an icon.
            searchView_family_surname.setIconified(false);

            imageView_prevois_voter.setOnClickListener(this);
            imageView_next_voter.setOnClickListener(this);

            searchView_family_surname.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting collapses the box. Returning false leaves the default submit
                    // handling in place.
                    if (!searchView_family_surname.isIconified()) {
                        searchView_family_surname.setIconified(true);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every keystroke filters the full loaded page, not the previous result, so
                    // deleting characters widens the matches again.
                    List<SearchByFamilyDataItem> filteredList = filter(familyVoterDataItemList, newText);
                    adapter_familyvoterList.setfilter(filteredList);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one POST for the page in count, behind a blocking progress dialog. On status "1" it
     * rebuilds the list and the arrows; on any other status it shows the no-data layout and leaves
     * the list as it was.
     */
    private void showFamilyVoterList() {
        try {
            // The dialog cannot be cancelled or touched away. Only the response or error listener
            // dismisses it, so the user cannot click while a page loads.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_SEARCH_BY_FAMILY,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The dialog is dismissed first, so it closes even if the parsing
                                // below throws.
                                progressDialog.dismiss();
                                Log.d("response", response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);
                                String status = jsonObject.getString("status");
                                // Any status other than "1" skips the list update, and the
                                // previous page's rows and arrows stay visible under the no-data
                                // layout.
                                if (status.equals("1")) {
                                    linearLayout_voter.setVisibility(View.GONE);
                                    finalCountvoter = jsonObject.getString("total_pages");
                                    currentPage = jsonObject.getString("curr_pageno");

                                    // Clearing before the loop makes each response replace the
                                    // page instead of appending to it.
                                    familyVoterDataItemList.clear();

                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    final int numberOfItemsInResp = jsonArray.length();
                                    // Each JSON element yields one item, reading LASTNAME_EN,
                                    // LASTNAME_V1 and search_value. A missing key throws and skips
                                    // the rest of the update.
                                    for (int i = 0; i < numberOfItemsInResp; i++) {
                                        JSONObject jsonObject_familyVoter = (JSONObject) jsonArray.get(i);
                                        SearchByFamilyDataItem familyVoterDataItem = new SearchByFamilyDataItem();
                                        familyVoterDataItem.setFamily_surname_english(jsonObject_familyVoter.getString("LASTNAME_EN"));
                                        familyVoterDataItem.setFamily_surname_marathi(jsonObject_familyVoter.getString("LASTNAME_V1"));
                                        familyVoterDataItem.setFamily_search_value(jsonObject_familyVoter.getString("search_value"));
                                        familyVoterDataItemList.add(familyVoterDataItem);
                                    }
                                    // Attaching the adapter again on every response is harmless,
                                    // and it is what shows the list the first time.
                                    recyclerView_familyvoterList.setAdapter(adapter_familyvoterList);
                                    // Hands the adapter a copy, so the clear on the next response
                                    // does not empty the rows shown while that request loads.
                                    adapter_familyvoterList.setfilter(familyVoterDataItemList);
                                    // With count 1 the previous arrow is hidden, and with count 2
                                    // or more it is shown.
                                    if (count > 1) {
                                        Log.d("check", "yes");
                                        imageView_prevois_voter.setVisibility(View.VISIBLE);
                                    } else {
                                        Log.d("check", "no");
                                        imageView_prevois_voter.setVisibility(View.GONE);
                                    }
                                    // The next arrow is hidden only on the last page. With
                                    // total_pages "5" and count 5 it hides, and with count 4 it
                                    // shows.
                                    if (count == Integer.parseInt(finalCountvoter)) {
                                        Log.d("check", "yes1");
                                        imageView_next_voter.setVisibility(View.GONE);
                                    } else {
                                        Log.d("check", "yes2");
                                        imageView_next_voter.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    Log.d("no","no data found");
                                    linearLayout_voter.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a timeout or HTTP failure the list is left as it was, but count
                            // keeps the value onClick already set.
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("page_no", "" + count);
                        // If no authToken is stored, the value put here is null.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("page_no", "" + count);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // A 9000 ms timeout with 0 retries means one attempt only, and any failure goes to the
            // error listener.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding request to request queue
            MySingleton.getInstance(getApplicationContext()).
                    addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Next works only while count is below total_pages, and previous only while count is above
        // 1. With 4 total pages and count 4, tapping next does nothing.
        switch (view.getId()) {
            case R.id.image_next_page_voter:
                if (count < Integer.parseInt(finalCountvoter)) {
                    count++;
                    Log.d("nextPage", "" + count);
                    showFamilyVoterList();
                }
                break;
            case R.id.image_previous_page_voter:
                if (count > 1) {
                    count--;
                    Log.d("previousPage", "" + count);
                    showFamilyVoterList();
                }
                break;
        }
    }

    /**
     * Keeps items whose English surname contains the query as a substring, ignoring case and
     * preserving order. The Marathi surname is not searched. The query "HA" matches "Shah" and
     * "Khan".
     */
    private List<SearchByFamilyDataItem> filter(List<SearchByFamilyDataItem> familyVoterDataItemList, String newText) {
        String lowerCase = newText.toLowerCase();
        List<SearchByFamilyDataItem> filteredList = new ArrayList<>();
        for (SearchByFamilyDataItem itemData : familyVoterDataItemList) {
            if (itemData.getFamily_surname_english().toLowerCase().contains(lowerCase)) {
                filteredList.add(itemData);
            }
        }
        return filteredList;
    }
}
