/*
 * Shows voters fetched from the server one page at a time, choosing the query by the "search_by"
 * extra of the starting intent: voter id, family name, booth or age range. In "cast" mode it only
 * sets up the screen and sends no request. Each of the four loaders posts the saved auth token,
 * its search value and the page number held in count. On a status "1" reply it refills the shared
 * voterDataItemList in place, updates the totals and the page label, and shows or hides the
 * previous and next arrows. The arrows change count by one and call the same loader again, so
 * count must stay in step with the page last shown. In family-name mode the search box filters
 * only the rows of the current page locally, without a request.
 */
package in.prirador.aimim_app.Voters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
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

/**
 * The activity is also its own click listener, but only for the two page arrows; the voter-id
 * label and the dialog button get separate anonymous listeners in onCreate.
 */
public class AllVoterListActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView_voterList;
    private VoterAdapter adapter_voterList;
    /**
     * Rows of the page last loaded. Every successful reply clears and refills this one object and
     * never replaces it, so the adapter and the local filter keep working on the same list.
     */
    private List<VoterDataItem> voterDataItemList;
    /**
     * Empty-data layout. It is shown when a reply's status is not "1" and hidden again by the next
     * successful reply.
     */
    LinearLayout linearLayout_voter;
    TextView textView_voter_count, cardView_next_page_count_voter, textView_search_by_voter_id;
    /**
     * Page arrows. Their visibility is recomputed from count and total_pages after each successful
     * reply.
     */
    ImageView imageView_next_voter, imageView_prevois_voter;
    /**
     * One-based page number sent as page_no by every loader. It is reset to 1 before each new
     * voter-id search, moved by one by the arrows, and compared with total_pages to decide which
     * arrows show.
     */
    public int count = 1;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    /**
     * finalCountvoter holds total_pages as text from the last successful reply and stays null
     * until one arrives; onClick parses it to bound count. currentPage is only used in the page
     * label.
     */
    public String pagesVolly, finalCountvoter, currentPage;
    /**
     * Read again on every arrow click, so the extras chosen at launch pick the loader for every
     * later page.
     */
    Intent intentGetString;
    Button search_button;
    EditText editText_search_text;
    SearchView searchView_voter;
    /**
     * Voter id of the last search, kept so the arrows can reload other pages of that same search.
     */
    String search_voterid;
    /**
     * Built once in onCreate and shown again each time the voter-id label is tapped, so text typed
     * earlier is still in its field.
     */
    Dialog dialog_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_voter_list);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        myToolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(myToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // All the setup below sits in one try block, so an exception at any step skips every later
        // step, including the listeners attached further down.
        try {
            // Both handles open the same private preferences file; the loaders read the authToken
            // from it when each request is sent.
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

            linearLayout_voter = findViewById(R.id.layout_no_data);
            intentGetString = getIntent();
            textView_search_by_voter_id = findViewById(R.id.text_search_vy_voter_id);

            dialog_search = new Dialog(AllVoterListActivity.this);
            View view = LayoutInflater.from(AllVoterListActivity.this).inflate(R.layout.search_dialog, null);
            // The transparent window background means only the inflated layout's own drawing shows
            // around the dialog content.
            dialog_search.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog_search.setContentView(view);
            editText_search_text = view.findViewById(R.id.edittext_search_view);
            search_button = view.findViewById(R.id.search_button);

            searchView_voter = findViewById(R.id.search_voter_list);
            textView_voter_count = findViewById(R.id.voter_count);
            imageView_next_voter = findViewById(R.id.image_next_page_voter);
            imageView_prevois_voter = findViewById(R.id.image_previous_page_voter);
            cardView_next_page_count_voter = findViewById(R.id.card_next_page_voter);

            recyclerView_voterList = findViewById(R.id.recycler_view_voter);
            // Fixed size lets the RecyclerView skip re-measuring itself each time the adapter
            // content changes.
            recyclerView_voterList.setHasFixedSize(true);
            recyclerView_voterList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_voterList.setNestedScrollingEnabled(false);

            voterDataItemList = new ArrayList<>();
            // The adapter gets the same list object that the loaders clear and refill. Typing in
            // the search box leaves it holding a filtered copy, so the family and voter-id replies
            // hand it the refilled list again through setfilter.
            adapter_voterList = new VoterAdapter(voterDataItemList, this);

            recyclerView_voterList.canScrollVertically(1);

            // Both arrows route to this activity's onClick, which tells them apart by view id.
            imageView_prevois_voter.setOnClickListener(this);
            imageView_next_voter.setOnClickListener(this);

            Log.d("searchby", "===>" + intentGetString.getStringExtra("search_by"));

            // Picks the first action and which search control appears. A missing "search_by" extra
            // makes the switch on a null String throw NullPointerException, which the outer catch
            // absorbs, so the listeners below are not attached.
            switch (intentGetString.getStringExtra("search_by")) {
                // Loads nothing yet; the dialog asks for an id first, and the label stays visible
                // so the dialog can be reopened.
                case "voterid":
                    dialog_search.show();
                    searchView_voter.setVisibility(View.GONE);
                    textView_search_by_voter_id.setVisibility(View.VISIBLE);
                    break;
                case "familyname":
                    showVoterList(intentGetString.getStringExtra("searchvalue"));
                    textView_search_by_voter_id.setVisibility(View.GONE);
                    searchView_voter.setVisibility(View.VISIBLE);
                    break;
                case "cast":
                    searchView_voter.setVisibility(View.GONE);
                    textView_search_by_voter_id.setVisibility(View.GONE);
                    break;
                // Booth and age modes hide both search controls, so onQueryTextChange cannot run
                // in these modes.
                case "booth":
                    searchView_voter.setVisibility(View.GONE);
                    textView_search_by_voter_id.setVisibility(View.GONE);
                    showVoterListByBooth(intentGetString.getStringExtra("boothname"));
                    break;
                case "age":
                    searchView_voter.setVisibility(View.GONE);
                    textView_search_by_voter_id.setVisibility(View.GONE);
                    showVoterListByAge(intentGetString.getStringExtra("min"), intentGetString.getStringExtra("max"));
                    break;
            }

            // Reopens the single dialog built above rather than creating a new one.
            textView_search_by_voter_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_search.show();
                }
            });

            search_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An empty field only shows a toast and leaves the dialog open. Any other
                        // text, including spaces, is sent as it is.
                        if (editText_search_text.getText().toString().equals("")) {
                            Toast.makeText(AllVoterListActivity.this, "Please enter Voter Id", Toast.LENGTH_SHORT).show();
                        } else {

                            String voterid = editText_search_text.getText().toString();
                            Log.d("position2", "==>" + voterid);
                            // The dialog is dismissed before the request starts, so the progress
                            // dialog does not stack on top of it.
                            dialog_search.dismiss();
                            search_voterid = voterid;
                            // Back to page 1, because the new id starts a new result set and the
                            // old page number may not exist in it.
                            count = 1;
                            showVoterListVoterId(search_voterid);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Attached in every mode, but the search view is only visible in family-name mode.
            searchView_voter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Collapses the expanded search view once a query is submitted.
                    if (!searchView_voter.isIconified()) {
                        searchView_voter.setIconified(true);
                    }
                    // Submitting runs the server-side voter-id search, not the family search. The
                    // arrows still pick their loader from the "search_by" extra, not from this
                    // call.
                    search_voterid = query;
                    count = 1;
                    showVoterListVoterId(search_voterid);
                    // Returning false leaves SearchView to carry out its own default submit
                    // handling after this listener.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters voterDataItemList, which holds only the current page, so matches on
                    // other pages never appear. A later loader reply hands the full refilled page
                    // back to the adapter.
                    List<VoterDataItem> voterDataItems = filter(voterDataItemList,newText);
                    adapter_voterList.setfilter(voterDataItems);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        // The toolbar up arrow closes this activity directly instead of navigating to a declared
        // parent.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads page count of the family-name search. A non-cancelable progress dialog blocks the
     * screen until the success or the error listener dismisses it. The reply is parsed into
     * voterDataItemList and given to the adapter, and the arrows are set by comparing count with
     * total_pages.
     */
    private void showVoterList(String searchvalue) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // Not cancelable, so the user cannot press back to dismiss it and tap an arrow while
            // this page is still loading.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest request;
            request = new StringRequest(Request.Method.POST, StaticURL.URL_VOTER_BY_FAMILY_NAME, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        // Dismissed before parsing, so a malformed reply that throws below still
                        // removes the dialog.
                        progressDialog.dismiss();
                        Log.d("response", response);
                        JSONObject jsonObject = new JSONObject(response);

                        Log.d("responseVoter", response);
                        // Status is compared as the string "1". Any other value shows the
                        // empty-data layout but leaves the previous rows, the labels and the
                        // arrows as they were.
                        if (jsonObject.getString("status").equals("1")) {
                            linearLayout_voter.setVisibility(View.GONE);
                            // getString returns a numeric total as text; it is parsed back with
                            // Integer.parseInt below and in onClick.
                            finalCountvoter = jsonObject.getString("total_pages");
                            currentPage = jsonObject.getString("curr_pageno");
                            textView_voter_count.setText("Total voters " + jsonObject.getString("total_rows"));

                            // The label shows the server's curr_pageno, while the arrow logic
                            // below uses the local count.
                            cardView_next_page_count_voter.setText("Page " + currentPage + " / " + jsonObject.getString("total_pages"));

                            // Cleared in place rather than replaced, so the adapter's reference
                            // stays valid.
                            voterDataItemList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element of data must be an object with every key read
                                // below. A missing key makes getString throw, and the catch below
                                // then leaves the list holding only the rows added so far.
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                VoterDataItem voterDataItem = new VoterDataItem();

                                voterDataItem.setVoter_id(object.getString("voter_id"));
                                voterDataItem.setVoter_fname(object.getString("FM_NAME_EN"));
                                voterDataItem.setVoter_fname_m(object.getString("FM_NAME_V1"));
                                voterDataItem.setVoter_mname_m(object.getString("LASTNAME_V1"));
                                voterDataItem.setVoter_lname(object.getString("LASTNAME_EN"));
                                voterDataItem.setVoter_gender(object.getString("GENDER"));
                                voterDataItem.setVoter_mobile(object.getString("MOBILE_NO"));
                                voterDataItem.setPart_no_voter(object.getString("PART_NO"));
                                voterDataItem.setSection_no_voter(object.getString("SECTION_NO"));
                                voterDataItem.setAc_no_voter(object.getString("AC_NO"));
                                voterDataItem.setSr_no(object.getString("SLNOINPART"));
                                voterDataItem.setVoter_card_no(object.getString("EPIC_NO"));
                                voterDataItem.setVoter_age(object.getString("AGE"));
                                voterDataItemList.add(voterDataItem);
                            }

                            // The same adapter is set again on every reply, then given this page.
                            recyclerView_voterList.setAdapter(adapter_voterList);
                            adapter_voterList.setfilter(voterDataItemList);

                            // Example: with count 1 the previous arrow is hidden; with count 2 it
                            // is shown.
                            if (count > 1) {
                                imageView_prevois_voter.setVisibility(View.VISIBLE);
                            } else {
                                imageView_prevois_voter.setVisibility(View.GONE);
                            }

                            // Example with total_pages "3": count 3 hides the next arrow, and
                            // count 1 or 2 shows it. With total_pages "1", both arrows are hidden
                            // on the first page.
                            if (count == Integer.parseInt(finalCountvoter)) {
                                imageView_next_voter.setVisibility(View.GONE);
                            } else {
                                imageView_next_voter.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Log.d("no", "no data found");
                            linearLayout_voter.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only dismisses the dialog and shows a toast. The list, the labels, the
                    // arrows and count are left as they were.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {


                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    try {

                        // Falls back to null if no authToken was ever saved under that key.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("family_name", searchvalue);
                        // page_no is sent as decimal text; for example, count 2 becomes "2".
                        params.put("page_no", count + "");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // 9-second timeout and zero retries, so a POST is never sent twice. The multiplier
            // has no effect when there are no retries.
            request.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Only queues the request. Volley runs the listeners later on the main thread, after
            // this method has returned.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Booth loader. It handles the reply in the same way as showVoterList, but it posts the booth
     * name under the key search_value.
     */
    private void showVoterListByBooth(String searchvalue) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest request;
            request = new StringRequest(Request.Method.POST, StaticURL.URL_SEARCH_VOTER_BY_BOOTH, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        progressDialog.dismiss();
                        Log.d("response", response);
                        JSONObject jsonObject = new JSONObject(response);

                        Log.d("responseVoterBooth", response);
                        if (jsonObject.getString("status").equals("1")) {
                            linearLayout_voter.setVisibility(View.GONE);
                            finalCountvoter = jsonObject.getString("total_pages");
                            currentPage = jsonObject.getString("curr_pageno");
                            textView_voter_count.setText("Total voters " + jsonObject.getString("total_rows"));

                            cardView_next_page_count_voter.setText("Page " + currentPage + " / " + jsonObject.getString("total_pages"));

                            voterDataItemList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                VoterDataItem voterDataItem = new VoterDataItem();

                                voterDataItem.setVoter_id(object.getString("voter_id"));
                                voterDataItem.setVoter_fname(object.getString("FM_NAME_EN"));
                                voterDataItem.setVoter_fname_m(object.getString("FM_NAME_V1"));
                                voterDataItem.setVoter_mname_m(object.getString("LASTNAME_V1"));
                                voterDataItem.setVoter_lname(object.getString("LASTNAME_EN"));
                                voterDataItem.setVoter_gender(object.getString("GENDER"));
                                voterDataItem.setVoter_mobile(object.getString("MOBILE_NO"));
                                voterDataItem.setPart_no_voter(object.getString("PART_NO"));
                                voterDataItem.setSection_no_voter(object.getString("SECTION_NO"));
                                voterDataItem.setAc_no_voter(object.getString("AC_NO"));
                                voterDataItem.setSr_no(object.getString("SLNOINPART"));
                                voterDataItem.setVoter_card_no(object.getString("EPIC_NO"));
                                voterDataItem.setVoter_age(object.getString("AGE"));
                                voterDataItemList.add(voterDataItem);
                            }

                            // The search box is hidden in booth mode, so the adapter never holds a
                            // filtered copy here. Re-setting the adapter and notifying it of the
                            // refilled shared list is enough.
                            recyclerView_voterList.setAdapter(adapter_voterList);
                            adapter_voterList.notifyDataSetChanged();

                            if (count > 1) {
                                imageView_prevois_voter.setVisibility(View.VISIBLE);
                            } else {
                                imageView_prevois_voter.setVisibility(View.GONE);
                            }

                            if (count == Integer.parseInt(finalCountvoter)) {
                                imageView_next_voter.setVisibility(View.GONE);
                            } else {
                                imageView_next_voter.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Log.d("no", "no data found");
                            linearLayout_voter.setVisibility(View.VISIBLE);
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
                    Map<String, String> params = new HashMap<String, String>();

                    try {

                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("search_value", searchvalue);
                        params.put("page_no", count + "");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Age-range loader. min and max are posted exactly as the intent extras held them, with no
     * check on their order or format.
     */
    private void showVoterListByAge(String min, String max) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest request;
            request = new StringRequest(Request.Method.POST, StaticURL.URL_VOTER_BY_AGE, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        progressDialog.dismiss();
                        Log.d("response", response);
                        JSONObject jsonObject = new JSONObject(response);

                        Log.d("responseVoterAge", response);
                        if (jsonObject.getString("status").equals("1")) {
                            linearLayout_voter.setVisibility(View.GONE);
                            finalCountvoter = jsonObject.getString("total_pages");
                            currentPage = jsonObject.getString("curr_pageno");
                            textView_voter_count.setText("Total voters " + jsonObject.getString("total_rows"));

                            cardView_next_page_count_voter.setText("Page " + currentPage + " / " + jsonObject.getString("total_pages"));

                            voterDataItemList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                VoterDataItem voterDataItem = new VoterDataItem();

                                voterDataItem.setVoter_id(object.getString("voter_id"));
                                voterDataItem.setVoter_fname(object.getString("FM_NAME_EN"));
                                voterDataItem.setVoter_fname_m(object.getString("FM_NAME_V1"));
                                voterDataItem.setVoter_mname_m(object.getString("LASTNAME_V1"));
                                voterDataItem.setVoter_lname(object.getString("LASTNAME_EN"));
                                voterDataItem.setVoter_gender(object.getString("GENDER"));
                                voterDataItem.setVoter_mobile(object.getString("MOBILE_NO"));
                                voterDataItem.setPart_no_voter(object.getString("PART_NO"));
                                voterDataItem.setSection_no_voter(object.getString("SECTION_NO"));
                                voterDataItem.setAc_no_voter(object.getString("AC_NO"));
                                voterDataItem.setSr_no(object.getString("SLNOINPART"));
                                voterDataItem.setVoter_card_no(object.getString("EPIC_NO"));
                                voterDataItem.setVoter_age(object.getString("AGE"));
                                voterDataItemList.add(voterDataItem);
                            }

                            // As in booth mode, the search box is hidden, so notifying the adapter
                            // of the refilled shared list is enough.
                            recyclerView_voterList.setAdapter(adapter_voterList);
                            adapter_voterList.notifyDataSetChanged();

                            if (count > 1) {
                                imageView_prevois_voter.setVisibility(View.VISIBLE);
                            } else {
                                imageView_prevois_voter.setVisibility(View.GONE);
                            }

                            if (count == Integer.parseInt(finalCountvoter)) {
                                imageView_next_voter.setVisibility(View.GONE);
                            } else {
                                imageView_next_voter.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Log.d("no", "no data found");
                            linearLayout_voter.setVisibility(View.VISIBLE);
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
                    Map<String, String> params = new HashMap<String, String>();

                    try {

                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("min", min);
                        params.put("max", max);
                        params.put("page_no", count + "");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Voter-id loader, used by both the dialog button and the search box submit. It posts the id
     * as EPIC_NO and pages with count like the other loaders.
     */
    private void showVoterListVoterId(String voter_id) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest request;
            request = new StringRequest(Request.Method.POST, StaticURL.URL_SERACH_BY_VOTER_ID, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        progressDialog.dismiss();
                        Log.d("response", response);
                        JSONObject jsonObject = new JSONObject(response);

                        Log.d("responseVoterId", response);
                        // A voter-id reply uses the same paged shape, so total_pages and
                        // curr_pageno drive the arrows here too.
                        if (jsonObject.getString("status").equals("1")) {
                            linearLayout_voter.setVisibility(View.GONE);
                            finalCountvoter = jsonObject.getString("total_pages");
                            currentPage = jsonObject.getString("curr_pageno");
                            textView_voter_count.setText("Total voters " + jsonObject.getString("total_rows"));

                            cardView_next_page_count_voter.setText("Page " + currentPage + " / " + jsonObject.getString("total_pages"));

                            voterDataItemList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                VoterDataItem voterDataItem = new VoterDataItem();

                                voterDataItem.setVoter_id(object.getString("voter_id"));
                                voterDataItem.setVoter_fname(object.getString("FM_NAME_EN"));
                                voterDataItem.setVoter_fname_m(object.getString("FM_NAME_V1"));
                                voterDataItem.setVoter_mname_m(object.getString("LASTNAME_V1"));
                                voterDataItem.setVoter_lname(object.getString("LASTNAME_EN"));
                                voterDataItem.setVoter_gender(object.getString("GENDER"));
                                voterDataItem.setVoter_mobile(object.getString("MOBILE_NO"));
                                voterDataItem.setPart_no_voter(object.getString("PART_NO"));
                                voterDataItem.setSection_no_voter(object.getString("SECTION_NO"));
                                voterDataItem.setAc_no_voter(object.getString("AC_NO"));
                                voterDataItem.setSr_no(object.getString("SLNOINPART"));
                                voterDataItem.setVoter_card_no(object.getString("EPIC_NO"));
                                voterDataItem.setVoter_age(object.getString("AGE"));
                                voterDataItemList.add(voterDataItem);
                            }

                            recyclerView_voterList.setAdapter(adapter_voterList);
                            adapter_voterList.setfilter(voterDataItemList);

                            if (count > 1) {
                                imageView_prevois_voter.setVisibility(View.VISIBLE);
                            } else {
                                imageView_prevois_voter.setVisibility(View.GONE);
                            }

                            if (count == Integer.parseInt(finalCountvoter)) {
                                imageView_next_voter.setVisibility(View.GONE);
                            } else {
                                imageView_next_voter.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Log.d("no", "no data found");
                            linearLayout_voter.setVisibility(View.VISIBLE);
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
                    Map<String, String> params = new HashMap<String, String>();

                    try {

                        Log.d("EPIC_NO", voter_id);
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("EPIC_NO", voter_id);
                        // Both the dialog and the search box reset count to 1 just before calling
                        // this, so a new id always asks for the first page.
                        params.put("page_no", count + "");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_next_page_voter:

                // Example with total_pages "4": count 3 becomes 4 and page 4 is requested, while
                // at count 4 nothing is sent. The value is parsed on every click, so a successful
                // reply must already have set finalCountvoter.
                if (count < Integer.parseInt(finalCountvoter)) {
                    count++;
                    Log.d("nextPage", count + "");
                    // Chooses the loader again from the launch extra, so the page changes but the
                    // search stays the same.
                    switch (intentGetString.getStringExtra("search_by")) {
                        case "voterid":
                            showVoterListVoterId(search_voterid);
                            break;
                        case "familyname":
                            showVoterList(intentGetString.getStringExtra("searchvalue"));
                            break;
                        case "booth":
                            showVoterListByBooth(intentGetString.getStringExtra("boothname"));
                            break;
                        case "age":
                            showVoterListByAge(intentGetString.getStringExtra("min"), intentGetString.getStringExtra("max"));
                            break;
                    }
                }
                break;
            case R.id.image_previous_page_voter:
                // Never goes below page 1; a click at count 1 is ignored.
                if (count > 1) {
                    count--;
                    Log.d("previousPage", count + "");
                    switch (intentGetString.getStringExtra("search_by")) {
                        case "voterid":
                            showVoterListVoterId(search_voterid);
                            break;
                        case "familyname":
                            showVoterList(intentGetString.getStringExtra("searchvalue"));
                            break;
                        case "booth":
                            showVoterListByBooth(intentGetString.getStringExtra("boothname"));
                            break;
                        case "age":
                            showVoterListByAge(intentGetString.getStringExtra("min"), intentGetString.getStringExtra("max"));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Keeps the rows whose first name or last name contains the query case-insensitively, or whose
     * mobile contains it as a plain substring. An empty query keeps every row, because
     * contains("") is true. Example: "AB" is lowercased to "ab" and keeps a row whose first name
     * lowercases to "abcd"; "98" keeps a row whose mobile contains "98".
     */
    private List<VoterDataItem> filter (List<VoterDataItem> models, String query)
    {
        query = query.toLowerCase();

        final List <VoterDataItem> filteredModelList = new ArrayList<>();

        for (VoterDataItem model : models)
        {
            final String fname = model.getVoter_fname().toLowerCase();
            final String lname = model.getVoter_lname().toLowerCase();
            // The mobile is not lowercased, because only the query and the names need case folding
            // for digits to match.
            final String voter_mobile = model.getVoter_mobile();
            if (fname.contains(query) || lname.contains(query) || voter_mobile.contains(query))
            {
                // Adds the same objects rather than copies, so the filtered list shares its rows
                // with voterDataItemList.
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
}
