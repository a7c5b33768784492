/*
 * Shows one page at a time of the voters the server returns for the AC id and colour code passed
 * in the launching Intent, with a search box that filters the loaded page. onCreate wires the
 * views and makes the first fetch through colorReportVoter with count at 1. The previous and next
 * buttons change the shared count field and fetch again, and getParams reads count when Volley
 * builds the request body. A successful reply refills voterDataItemList in place, updates the
 * counters and buttons, and gives the adapter a filtered copy based on the current search text.
 */
package in.prirador.aimim_app.Reports.ColorReport;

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
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Voters.VoterDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state lives in these fields and is changed only on the main thread, by click handlers and
 * by Volley's reply listeners.
 */
public class ColorVoterDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView_voterListColor;
    /**
     * Created once in onCreate and passed to the adapter. Each successful reply clears and refills
     * this same list, and filter reads from it, so search only covers the page currently loaded.
     */
    private List<VoterDataItem> voterDataItemList;
    private ColorVoterAdapter adapter_voterListColor;
    SharedPreferences sharedPreferences;
    LinearLayout linearLayout_voter,linearLayout_download;
    SharedPreferences.Editor editor;
    TextView textView_voter_count,cardView_next_page_count_voter;
    ImageView imageView_next_voter,imageView_prevois_voter;
    /**
     * finalCountvoter holds total_pages and currentPage holds curr_pageno from the last status "1"
     * reply. Both are null until such a reply arrives, and the failure paths use currentPage to
     * put count back.
     */
    public String pagesVolly,finalCountvoter,currentPage;
    /**
     * 1-based page number sent as "pageno" on every fetch. onClick moves it before the request is
     * made; a fetch that fails sets it back to the page on screen.
     */
    public int count=1;
    SearchView searchView_voter;
    /**
     * Carries the "ac_id" and "color" extras, which getParams and the download click read each
     * time they run.
     */
    Intent intentGetString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_voter_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The editor and the reader point at the same "EXECUTIVE_DETAILS" file; getParams takes
        // the auth token from it.
        editor=getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        sharedPreferences=getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        linearLayout_voter=findViewById(R.id.layout_no_data);
        intentGetString=getIntent();

        searchView_voter=findViewById(R.id.search_voter_list_colot);

        linearLayout_download=findViewById(R.id.layout_download_voter);

        textView_voter_count=findViewById(R.id.voter_count_color);
        imageView_next_voter=findViewById(R.id.image_next_page_voter_color);
        imageView_prevois_voter=findViewById(R.id.image_previous_page_voter_color);
        cardView_next_page_count_voter=findViewById(R.id.card_next_page_voter_color);

        recyclerView_voterListColor=findViewById(R.id.recycler_view_voter_color);
        recyclerView_voterListColor.setHasFixedSize(true);
        recyclerView_voterListColor.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_voterListColor.setNestedScrollingEnabled(false);
        recyclerView_voterListColor.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        voterDataItemList = new ArrayList<>();
        // The adapter is built with the shared list but is only attached to the RecyclerView once
        // a reply has parsed at least one row.
        adapter_voterListColor = new ColorVoterAdapter(voterDataItemList,this);

        recyclerView_voterListColor.canScrollVertically(1);
        imageView_prevois_voter.setOnClickListener(this);
        imageView_next_voter.setOnClickListener(this);

        // The first fetch goes out with count 1. Volley delivers replies on the main thread, so
        // the reply cannot arrive before onCreate returns and the search listener below is set.
        colorReportVoter();
        searchView_voter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // close search view on submit button is clicked
                if (!searchView_voter.isIconified())
                searchView_voter.setIconified(true);

                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // filter recycler view when query text changes

                final List<VoterDataItem> filteredModelList = filter(voterDataItemList, newText);

                // An empty query matches every row, because contains("") is always true, so
                // clearing the box brings back the whole page.
                adapter_voterListColor.setfilter(filteredModelList);
                // Returning true marks the text change as handled here.
                return true;
            }

        });

        linearLayout_download.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call makes its own dialog and its own POST for page count, so a previous or next tap
     * always produces a fresh request.
     */
    public void colorReportVoter() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // Back presses and outside taps cannot dismiss the dialog; only the reply listener or
            // the error listener closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest1 = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_COLOR_VOTER_DETAISL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissing before parsing means the dialog also closes when the
                                // JSON below throws.
                                progressDialog.dismiss();
                                Log.d("response",response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response",response);
                                // Only status "1" counts as data. Any other status shows the
                                // no-data layout and keeps the previous rows, counters and buttons
                                // as they were, with count back on the page shown.
                                if (jsonObject.getString("status").equals("1")) {

                                    linearLayout_voter.setVisibility(View.GONE);

                                    // onClick's next bound and the next-button check further down
                                    // both parse this string as an int.
                                    finalCountvoter=jsonObject.getString("total_pages");
                                    currentPage = jsonObject.getString("curr_pageno");
                                    textView_voter_count.setText("Total voters "+jsonObject.getString("total_rows"));
                                    // For example, curr_pageno "2" and total_pages "5" show "Page
                                    // 2 / 5".
                                    cardView_next_page_count_voter.setText("Page "+currentPage+" / "+jsonObject.getString("total_pages"));

                                    // The list is cleared in place instead of being replaced,
                                    // because the adapter and filter keep this reference.
                                    voterDataItemList.clear();
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Each field is read with getString. A row missing any of
                                    // these keys throws to the catch at the end of onResponse, and
                                    // the remaining steps for this reply are skipped.
                                    for (int i=0;i<jsonArray.length();i++){

                                        JSONObject object = jsonArray.getJSONObject(i);

                                        VoterDataItem voterDataItem = new VoterDataItem();

                                        voterDataItem.setVoter_id(object.getString("randid"));
                                        voterDataItem.setVoter_fname(object.getString("FM_NAME_EN"));
                                        voterDataItem.setVoter_fname_m(object.getString("FM_NAME_V1"));
                                        voterDataItem.setVoter_mname_m(object.getString("LASTNAME_V1"));
                                        voterDataItem.setVoter_lname(object.getString("LASTNAME_EN"));
                                        voterDataItem.setVoter_gender(object.getString("GENDER"));
                                        voterDataItem.setVoter_mobile(object.getString("MOBILE_NO"));
                                        voterDataItem.setPart_no_voter(object.getString("PART_NO"));
                                        voterDataItem.setSection_no_voter(object.getString("SECTION_NO"));
                                        voterDataItem.setAc_no_voter(object.getString("AC_NO"));
                                        voterDataItem.setRemark(object.getString("remark"));

                                        voterDataItemList.add(voterDataItem);
                                        // This attaches the adapter on each row, so a reply with
                                        // an empty data array does not attach it.
                                        recyclerView_voterListColor.setAdapter(adapter_voterListColor);

                                    }
                                    // Once searched, the adapter holds a copy, so it is handed this page (filtered by the box).
                                    adapter_voterListColor.setfilter(filter(voterDataItemList, searchView_voter.getQuery().toString()));

                                    // The previous button appears only past page 1.
                                    if(count>1){
                                        // count already holds the page just requested, so for
                                        // example page 2 shows the previous button.
                                        imageView_prevois_voter.setVisibility(View.VISIBLE);
                                    }else{
                                        imageView_prevois_voter.setVisibility(View.GONE);
                                    }

                                    // If count 5 equals total_pages "5", next is hidden. If
                                    // total_pages is "0" with count 1, next stays visible, but
                                    // onClick's bound (1 < 0 is false) sends no request.
                                    if(count==Integer.parseInt(finalCountvoter)){
                                        imageView_next_voter.setVisibility(View.GONE);
                                    }else{
                                        imageView_next_voter.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Log.d("no","no data found");
                                    linearLayout_voter.setVisibility(View.VISIBLE);
                                    // This undoes onClick's step. For example, on page 3 a next
                                    // tap sets count to 4, and this reply resets it to 3 from
                                    // currentPage. Before any successful reply, currentPage is
                                    // null and count is left unchanged.
                                    if(currentPage!=null) count=Integer.parseInt(currentPage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // Timeouts and HTTP errors get the same rollback as a non-"1" status.
                    if(currentPage!=null) count=Integer.parseInt(currentPage);
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();
                    // If an exception is thrown while the map is being filled, it is caught, and
                    // the request goes out with only the entries put before it.
                    try {
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("ac_no",intentGetString.getStringExtra("ac_id"));
                        Log.d("pageno",""+count);
                        Log.d("colorcode",intentGetString.getStringExtra("color"));
                        params.put("apiKey","YOUR_API_KEY");
                        params.put("userid",UserInfo.getUserid());
                        // When no token was ever saved under "authToken", the default null is what
                        // goes into the map.
                        params.put("authToken",sharedPreferences.getString("authToken",null));
                        params.put("role",UserInfo.getRole());
                        // count is read when Volley builds the body, so it reflects the last step
                        // onClick made.
                        params.put("pageno",""+count);
                        params.put("ac_no",intentGetString.getStringExtra("ac_id"));
                        params.put("colorcode",intentGetString.getStringExtra("color"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // A 9000 ms timeout with 0 retries gives one attempt; a timeout reaches
            // onErrorResponse.
            stringRequest1.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Requests go through the app-wide queue from MySingleton, not through a queue owned
            // by this activity.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest1);
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_next_page_voter_color:
                // With total_pages "5" and count 5, no request is made. finalCountvoter is set
                // only by a status "1" reply.
                if(count<Integer.parseInt(finalCountvoter)) {
                    count++;
                    Log.d("nextPage",""+count);
                    colorReportVoter();
                }
                break;
            case R.id.image_previous_page_voter_color:
                // Stops at page 1, also when taps come faster than the replies.
                if(count>1){
                    count--;
                    Log.d("previousPage",""+count);
                    colorReportVoter();
                }
                break;

            case R.id.layout_download_voter:
                // The AC id and colour code are passed on unchanged, so the print screen works on
                // the same selection.
                startActivity(new Intent(getApplicationContext(),CheckprintActivity.class).putExtra("ac_id",intentGetString.getStringExtra("ac_id")).putExtra("color",intentGetString.getStringExtra("color")));
                break;
        }
    }

    /**
     * Returns a new list of the rows whose first name, last name or mobile contains the query, and
     * leaves models unchanged. Names are compared in lower case on both sides, for example query
     * "Ab" becomes "ab" and matches "Abdul". The mobile is compared as it is, so "98" matches any
     * number containing 98.
     */
    private List<VoterDataItem> filter(List<VoterDataItem> models, String query) {
        query = query.toLowerCase();

        final List<VoterDataItem> filteredModelList = new ArrayList<>();
        for (VoterDataItem model : models) {
            final String text1 = model.getVoter_fname().toLowerCase();
            final String text2 = model.getVoter_lname().toLowerCase();
            final String text3 = model.getVoter_mobile();
            if (text1.contains(query) || text2.contains(query) || text3.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


}
