/*
 * Shows one page at a time of the voters who share a surname, filtered by assembly, part and
 * village, with all of these taken from the launching intent's extras. onCreate sets up the list,
 * the search box and the paging arrows, then calls showReport for the first page. Each arrow tap
 * moves count by one and calls showReport again. On a successful reply, showReport refills the
 * shared surnameDataItemList and updates the page label and the arrows. The search box never goes
 * to the network: filter narrows the rows already loaded and hands them to the adapter.
 */
package in.prirador.aimim_app.Reports.SurnameReport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

public class SurnameDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every page fetch reads the "ac_no", "pr_no", "name" and "vg_id" extras from this intent
     * again, so all pages use the same filters.
     */
    Intent intentGetSting;
    SharedPreferences.Editor editor;
    /**
     * Only the "authToken" value is read from this store, when each request's parameters are
     * built.
     */
    SharedPreferences sharedPreferences;
    /**
     * One-based page number kept on the client. This is what goes out as "pageno", while the label
     * shows the server's "curr_pageno"; a fetch that fails sets it back to that page.
     */
    public int count = 1;
    SearchView searchView_surname_family;
    ImageView imageView_prevois_booth, imageView_next_booth;
    TextView textView_count_surname, textView_surname, cardView_next_page_count_booth, textView_booth_count;
    LinearLayout linearLayout_voter;
    Spinner spinner_ac;
    /**
     * These hold the strings from the last successful reply: total_pages, which bounds the next
     * arrow, and curr_pageno, which count falls back to when a fetch fails. Both stay null until
     * the first page arrives.
     */
    public String finalCountBooth, currentPage;
    private SuirnameDetailsAdapter adapter_surnameReport;
    /**
     * Holds the rows of the page now loaded. Each successful fetch clears and refills it, and
     * every search filter reads from it.
     */
    private List<SNDetailsDataItem> surnameDataItemList;
    private RecyclerView recyclerView_surnameReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Surname Report Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intentGetSting = getIntent();

        editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        searchView_surname_family = findViewById(R.id.search_view_surname_family);
        textView_count_surname = findViewById(R.id.text_surname_count);
        textView_surname = findViewById(R.id.text_surname);
        linearLayout_voter = findViewById(R.id.layout_no_data);
        imageView_next_booth = findViewById(R.id.image_next_page_sn);
        imageView_prevois_booth = findViewById(R.id.image_previous_page_sn);
        cardView_next_page_count_booth = findViewById(R.id.card_next_page_sn);
        recyclerView_surnameReport = findViewById(R.id.recycler_view_surname_report_details);
        recyclerView_surnameReport.setHasFixedSize(true);
        recyclerView_surnameReport.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_surnameReport.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView_surnameReport.setNestedScrollingEnabled(false);
        surnameDataItemList = new ArrayList<>();
        // The adapter wraps the same list object that showReport refills. It is attached to the
        // RecyclerView only once rows arrive.
        adapter_surnameReport = new SuirnameDetailsAdapter(surnameDataItemList, this);
        // Loads the first page, because count starts at 1. The "pr_no" extra is sent as part_no
        // and "name" as the LASTNAME_EN filter.
        showReport(intentGetSting.getStringExtra("ac_no"), intentGetSting.getStringExtra("pr_no"), intentGetSting.getStringExtra("name"), intentGetSting.getStringExtra("vg_id"));
        imageView_prevois_booth.setOnClickListener(this);
        imageView_next_booth.setOnClickListener(this);
        // The search box opens expanded. Submitting collapses it, and each text change refilters
        // the current page.
        searchView_surname_family.setIconified(false);

        searchView_surname_family.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the SearchView free to run its default submit handling
                // after it collapses.
                if (!searchView_surname_family.isIconified()) {
                    searchView_surname_family.setIconified(true);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the full current page, not the last filtered result, so deleting
                // characters widens the match again.
                List<SNDetailsDataItem> list = filter(surnameDataItemList, s);
                adapter_surnameReport.setfilter(list);
                return true;
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Posts one page request for the given filters. The page number is not a parameter: getParams
     * reads the count field, so whatever count holds when the body is built is what gets sent.
     * Results arrive later through the two listeners, and both dismiss the dialog first.
     */
    public void showReport(final String ac_no, final String part_no, final String last_name, final String vgId) {
        try {
            // The dialog can't be cancelled by back or by an outside touch. It stays up until one
            // of the listeners dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_SURNAME_DETAILS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The dialog is dismissed before parsing, so a malformed reply
                                // that throws further down still clears it.
                                progressDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAcReport", response);
                                Log.d("message", jsonObject.getString("message"));
                                // Any status other than "1" shows the no-data layout and keeps the
                                // earlier rows in the list, with count back on the page shown.
                                if (jsonObject.getString("status").equals("1")) {
                                    linearLayout_voter.setVisibility(View.GONE);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    currentPage = jsonObject.getString("curr_pageno");
                                    finalCountBooth = jsonObject.getString("total_pages");
                                    currentPage = jsonObject.getString("curr_pageno");

                                    // A total of "0" still labels the screen "Page 1". Otherwise
                                    // the label reads, for example, "Page 2 / 5", built from the
                                    // server's numbers.
                                    if (jsonObject.getString("total_pages").equals("0")) {
                                        cardView_next_page_count_booth.setText("Page 1");
                                    } else {
                                        cardView_next_page_count_booth.setText("Page " + currentPage + " / " + jsonObject.getString("total_pages"));
                                    }

                                    textView_count_surname.setText(jsonObject.getString("total_members"));
                                    // The heading shows the surname from the intent, not a value
                                    // from the reply.
                                    textView_surname.setText(intentGetSting.getStringExtra("name"));
                                    surnameDataItemList.clear();
                                    // Each row becomes one item. The English first and last names
                                    // are joined with a space, and that joined name is what search
                                    // matches. The V1 names are joined the same way, and the
                                    // serial, part, section, village, booth and assembly ids are
                                    // copied as strings. A missing key throws, and the loop stops
                                    // with only the earlier rows added.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectReport = (JSONObject) jsonArray.get(i);
                                        SNDetailsDataItem obj = new SNDetailsDataItem();
                                        obj.setSurname_id(jsonObjectReport.getString("randid"));
                                        obj.setSurname_lname(jsonObjectReport.getString("LASTNAME_EN"));
                                        obj.setSurname_fname(jsonObjectReport.getString("FM_NAME_EN") + " " + jsonObjectReport.getString("LASTNAME_EN"));
                                        obj.setSurname_name_m(jsonObjectReport.getString("FM_NAME_V1") + " " + jsonObjectReport.getString("LASTNAME_V1"));
                                        obj.setSr_no_surname(jsonObjectReport.getString("SLNOINPART"));
                                        obj.setSurname_part_no(jsonObjectReport.getString("PART_NO"));
                                        obj.setSurname_sn(jsonObjectReport.getString("SECTION_NO"));
                                        obj.setSurname_vgId(jsonObjectReport.getString("VillageId"));
                                        obj.setSurname_boothid(jsonObjectReport.getString("BoothId"));
                                        obj.setSurname_ac_no(jsonObjectReport.getString("AC_NO"));
                                        surnameDataItemList.add(obj);
                                        recyclerView_surnameReport.setAdapter(adapter_surnameReport);
                                    }
                                    // Once searched, the adapter holds a copy, so it is handed this page (filtered by the box).
                                    adapter_surnameReport.setfilter(filter(surnameDataItemList, searchView_surname_family.getQuery().toString()));
                                    // Show the paging arrows only where another page exists
                                    if (count > 1) {
                                        imageView_prevois_booth.setVisibility(View.VISIBLE);
                                    } else {
                                        imageView_prevois_booth.setVisibility(View.GONE);
                                    }
                                    // This compares the client count with the server total. On
                                    // page 3 of 3 the next arrow hides, and on page 1 of 1 both
                                    // arrows hide. A total of "0" never equals count, so the next
                                    // arrow stays visible, but onClick's bound check stops it from
                                    // moving. A non-numeric total throws here, after the rows are
                                    // already shown.
                                    if (count == Integer.parseInt(finalCountBooth)) {
                                        imageView_next_booth.setVisibility(View.GONE);
                                    } else {
                                        imageView_next_booth.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    linearLayout_voter.setVisibility(View.VISIBLE);
                                    // Before any successful reply currentPage is still null, so
                                    // count keeps the value it already sent.
                                    if (currentPage != null) count = Integer.parseInt(currentPage);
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
                            // Example: tapping next on page 2 raises count to 3. If that fetch
                            // fails, count returns to 2, so the next tap asks for page 3 again.
                            if (currentPage != null) count = Integer.parseInt(currentPage);
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("ac_no", ac_no);
                        Log.d("part_no", part_no);
                        Log.d("LASTNAME_EN", last_name);
                        Log.d("VillageId", vgId);
                        Log.d("pageno", "" + count);

                        // Every request carries the user id and the authToken from
                        // EXECUTIVE_DETAILS. If no token is stored, the value put is null.
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("ac_no", ac_no);
                        params.put("part_no", part_no);
                        params.put("LASTNAME_EN", last_name);
                        params.put("VillageId", vgId);
                        // Sent as the decimal text of count, for example "3".
                        params.put("pageno", "" + count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Uses a 9000 ms timeout and zero retries, so a slow reply fails once and goes
            // straight to the error listener.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding the request returns at once, and the listeners run when the reply or the
            // error comes back.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_next_page_sn:
                // finalCountBooth comes from the last successful reply. count is raised before the
                // call, so getParams sends the page the arrow points to.
                if (count < Integer.parseInt(finalCountBooth)) {
                    count++;
                    Log.d("nextPage", "" + count);
                    showReport(intentGetSting.getStringExtra("ac_no"), intentGetSting.getStringExtra("pr_no"), intentGetSting.getStringExtra("name"), intentGetSting.getStringExtra("vg_id"));

                }
                break;
            case R.id.image_previous_page_sn:
                // Stops at page 1, also when taps come faster than the replies.
                if (count > 1) {
                    count--;
                    Log.d("previousPage", "" + count);
                    showReport(intentGetSting.getStringExtra("ac_no"), intentGetSting.getStringExtra("pr_no"), intentGetSting.getStringExtra("name"), intentGetSting.getStringExtra("vg_id"));
                }
                break;
        }
    }

    /**
     * Returns a new list of the items whose display name contains the lower-cased query, and
     * leaves the source list unchanged. An empty query matches every item, so clearing the box
     * brings back the whole page. Example: "Mohd. Ali" becomes "mohd ali", which the query "d a"
     * matches.
     */
    private List<SNDetailsDataItem> filter(List<SNDetailsDataItem> dataModelList, String query) {
        query = query.toLowerCase();
        final List<SNDetailsDataItem> filteredModelList = new ArrayList<>();
        for (SNDetailsDataItem model : dataModelList) {
            // Hyphens and dots are ignored when matching
            final String text = model.getSurname_fname().toLowerCase().replaceAll("[-.]+", "");
            Log.d("textQuery", text);
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

}
