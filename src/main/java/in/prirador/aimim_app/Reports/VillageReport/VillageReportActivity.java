/*
 * Shows a paged list of villages for an assembly the user picks from a spinner. onCreate finds the
 * views and calls colorreportAC, which posts the user's id, role and auth token and fills the
 * spinner with assembly names, keeping their ids in a parallel list. A spinner choice resets count
 * and calls showVillegeList, whose response replaces the rows, sets the totals and shows or hides
 * the paging arrows. onClick moves count by one and reloads the same assembly. count, finalCount
 * and ac_selected_no are the shared paging state, and the next arrow relies on finalCount from an
 * earlier successful load.
 */
package in.prirador.aimim_app.Reports.VillageReport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import in.prirador.aimim_app.TextViewData.Village.VillegeDataItem;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Users.DataFile.SelectACDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VillageReportActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private SearchView searchView;
    SearchView searchView_village;
    TextView cardView_next_page_count, textView_villege_count;
    private RecyclerView recyclerView_villegeList;
    private RecyclerView.Adapter adapter_villegeList;
    /**
     * Rows of the page on screen; cleared and refilled on each successful load and handed to a new
     * VillageReportAdapter.
     */
    private List<VillegeDataItem> villegeDataItemList;
    Spinner spinner_ac;
    /**
     * Zero-based page number sent as pageno. Each assembly choice resets it to 0, and each arrow
     * tap moves it by one.
     */
    public int count = 0;
    /**
     * acId and acName are filled in the same loop, so spinner position i always maps to
     * acId.get(i).
     */
    ArrayList<String> acId = new ArrayList<>();
    ArrayList<String> acName = new ArrayList<>();
    /**
     * finalCount holds the total_pages text from the last successful village load and bounds the
     * next arrow.
     */
    public String finalCount, pagesVolly, currentPage;
    ImageView imageView_next, imageView_prevois;
    ArrayList<String> acLevel = new ArrayList<>();
    /**
     * Holds the same assemblies as acId and acName, one SelectACDataItem per entry.
     */
    ArrayList<SelectACDataItem> ac = new ArrayList<>();
    /**
     * Assembly id of the current spinner choice, reused by both paging arrows.
     */
    String ac_selected_no;
    LinearLayout linearLayout_villege;
    SharedPreferences sharedPreferences;
    Intent intentGetString;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Village Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // Both fields point at the same preferences file, and both requests read authToken
            // from it.
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            spinner_ac = (Spinner) findViewById(R.id.spinner_report_select_assembly_village);
            linearLayout_villege = (LinearLayout) findViewById(R.id.layout_no_data);
            intentGetString = getIntent();

            textView_villege_count = (TextView) findViewById(R.id.villege_count_report);
            imageView_next = (ImageView) findViewById(R.id.image_next_page);
            imageView_prevois = (ImageView) findViewById(R.id.image_previous_page);
            cardView_next_page_count = (TextView) findViewById(R.id.card_next_page_villege);

            searchView_village = (SearchView) findViewById(R.id.search_villege);

            recyclerView_villegeList = (RecyclerView) findViewById(R.id.recycler_view_village_report);
            recyclerView_villegeList.setLayoutManager(new LinearLayoutManager(this));
            // The vertical orientation draws a divider between rows.
            recyclerView_villegeList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
            recyclerView_villegeList.setHasFixedSize(true);
            recyclerView_villegeList.setLayoutManager(new LinearLayoutManager(this));
            villegeDataItemList = new ArrayList<>();

            // Only queues the request. Volley runs the response later on the main thread, so the
            // listeners set below are in place before the spinner gets its entries.
            colorreportAC();

            spinner_ac.setOnItemSelectedListener(this);
            imageView_prevois.setOnClickListener(this);
            imageView_next.setOnClickListener(this);

        }catch(Exception e){
            // A failure while finding or wiring views is only printed, and the screen stays as far
            // as it got.
            e.printStackTrace();
        }

    }

    /**
     * Fetches the assemblies open to the signed-in user and loads their names into spinner_ac.
     */
    public void colorreportAC() {

        try {
            final ProgressDialog progressDialog = new ProgressDialog(VillageReportActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // A non-cancelable dialog blocks the screen until the response or error listener
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest request = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REPORT_AC, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // Dismissed before parsing, so a malformed response that throws below
                        // cannot leave the dialog showing.
                        progressDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseAc", response);
                        Log.d("message", jsonObject.getString("message"));
                        // The lists are emptied before the status check, so a status other than
                        // "1" leaves them empty while the spinner keeps any earlier adapter.
                        ac.clear();
                        acId.clear();
                        acName.clear();
                        if (jsonObject.getString("status").equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject getItem = (JSONObject) jsonArray.get(i);
                                SelectACDataItem selectACDataItem = new SelectACDataItem();
                                selectACDataItem.setAc_id(getItem.getString("assemblyid"));
                                selectACDataItem.setAc_name(getItem.getString("assembly_name"));
                                ac.add(selectACDataItem);

                                acId.add(getItem.getString("assemblyid"));
                                acName.add(getItem.getString("assembly_name"));

                            }
                            // Giving the spinner its entries leads to the selection callback,
                            // which loads the villages of the chosen assembly.
                            spinner_ac.setAdapter(new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, acName));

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
                    Map<String, String> map = new HashMap<>();
                    try {
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("role", UserInfo.getRole());
                        map.put("apiKey", "API_KEY_PLACEHOLDER");
                        map.put("userid", UserInfo.getUserid());
                        // Returns null when no authToken has been stored, and that null goes into
                        // the map.
                        map.put("authToken", sharedPreferences.getString("authToken", null));
                        map.put("role", UserInfo.getRole());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If building the map throws, the exception is printed and whatever entries
                    // were already put are still sent.
                    return map;
                }
            };

            // A 9000 ms timeout with zero retries: the request is tried once, and a timeout goes
            // to the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Only the assembly spinner is handled. Events from any other view fall through the
        // switch.
        switch (parent.getId()) {

            case R.id.spinner_report_select_assembly_village:
                // The position is used directly as an index into acId, which matches the adapter
                // order of acName.
                Log.d("ac_level",acId.get(position));
                // A newly chosen assembly starts from its first page. ac_selected_no is stored
                // after the request is queued, and the paging arrows reuse it.
                count = 0;
                showVillegeList(acId.get(position));
                ac_selected_no = acId.get(position);
                break;

        }

    }

    /**
     * Requests page count of the villages in assembly ac_no and rebuilds the list and paging
     * controls from the reply.
     */
    private void showVillegeList(final String ac_no) {

        try {
            final ProgressDialog progressDialog = new ProgressDialog(VillageReportActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest request = new StringRequest(Request.Method.POST, StaticURL.URL_GET_TEXTVIEW_VILLEGE, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        progressDialog.dismiss();
                        Log.d("response", response);
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("response", response);
                        // status is compared as a string. Any other value shows the no-data layout,
                        // drops the previous rows and leaves the counts and arrows as they were.
                        if (jsonObject.getString("status").equals("1")) {
                            linearLayout_villege.setVisibility(View.GONE);
                            // Kept as text and parsed on each comparison below and in onClick.
                            finalCount = jsonObject.getString("total_pages");
                            textView_villege_count.setText("Total Village: " + jsonObject.getString("total_rows"));
                            // The label shows the total number of pages, not the current page.
                            cardView_next_page_count.setText("Page " + jsonObject.getString("total_pages"));
                            villegeDataItemList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject getItem = (JSONObject) jsonArray.get(i);
                                VillegeDataItem villegeDataItem = new VillegeDataItem();
                                villegeDataItem.setVillege_ac_no(getItem.getString("AC_NO"));
                                villegeDataItem.setVillege_name(getItem.getString("VillageEng"));
                                villegeDataItem.setVillege_name_marathi(getItem.getString("Village"));
                                villegeDataItem.setVillege_id(getItem.getString("VillageId"));
                                villegeDataItemList.add(villegeDataItem);
                            }
                            // A new adapter is built over the same list on every load, so any
                            // earlier adapter and its holders are dropped.
                            adapter_villegeList = new VillageReportAdapter(villegeDataItemList, getApplicationContext());
                            recyclerView_villegeList.setAdapter(adapter_villegeList);
                            adapter_villegeList.notifyDataSetChanged();

                            // The previous arrow shows from the second page (count 1) on. At 0 it
                            // is hidden.
                            if(count>0){
                                imageView_prevois.setVisibility(View.VISIBLE);
                            } else {
                                imageView_prevois.setVisibility(View.GONE);
                            }

                            // With total_pages "3", count runs 0, 1, 2, 3 and the next arrow hides
                            // only at 3. A non-numeric total_pages throws here, after the rows are
                            // shown, and leaves both arrows as they were.
                            if(count== Integer.parseInt(finalCount)){
                                imageView_next.setVisibility(View.GONE);
                            } else {
                                imageView_next.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Log.d("no", "no data found");
                            linearLayout_villege.setVisibility(View.VISIBLE);
                            villegeDataItemList.clear();
                            // The adapter stays null until the first successful load, so there may
                            // be nothing to notify yet.
                            if (adapter_villegeList != null) {
                                adapter_villegeList.notifyDataSetChanged();
                            }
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
                    Map<String, String> map = new HashMap<>();
                    try {
                        Log.d("ac_no", ac_no);
                        map.put("apiKey", "API_KEY_PLACEHOLDER");
                        map.put("ac_no", ac_no);
                        map.put("authToken", sharedPreferences.getString("authToken", null));
                        // Volley calls getParams when it builds the body, so pageno carries count
                        // as it stands at send time. A tap that changes count before then changes
                        // the page sent.
                        map.put("pageno", "" + count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return map;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_next_page:


                // finalCount must already hold a number from a successful load, or parseInt throws
                // here. With finalCount "3" and count 2, count becomes 3 and page 3 is requested.
                if (count < Integer.parseInt(finalCount)) {
                    ++count;
                    Log.d("nextPage", "" + count);
                    showVillegeList(ac_selected_no);
                }
                break;

            case R.id.image_previous_page:


                // Stops at page 0. With count 1, count becomes 0 and the first page is reloaded.
                if (count > 0) {
                    --count;
                    Log.d("previousPage", "" + count);
                    showVillegeList(ac_selected_no);
                }
                break;


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow closes the screen, the same as the back button.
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
}
