/*
 * Shows a phone number report for one assembly chosen from a spinner. onCreate builds the views
 * and calls colorreportAC, whose POST response fills the parallel lists ac, acId and acName and
 * gives the assembly spinner its items. Picking an assembly reaches onItemSelected, which passes
 * the matching acId entry to showReport. That response refills phoneDataItemList and shows it
 * through a new PhoneNoAdapter, or reveals the no-data layout. Each request sends the authToken
 * saved in the EXECUTIVE_DETAILS preferences, makes one attempt with a nine-second timeout, and
 * covers the screen with a non-cancelable progress dialog until it ends; fetchVillege fills the
 * village spinner the same way for an assembly id.
 */
package in.prirador.aimim_app.Reports.PhoneNoReport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.google.android.material.snackbar.Snackbar;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Users.DataFile.SelectACDataItem;
import in.prirador.aimim_app.Users.DataFile.SelectVillegeDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This activity listens to both spinners, but only selections on the assembly spinner lead to a
 * request.
 */
public class PhoneNoReportActivity extends AppCompatActivity  implements AdapterView.OnItemSelectedListener{

    /**
     * acId and acName get one entry per response row, in the same order, so a spinner position
     * indexes both. acName is the list the assembly spinner displays.
     */
    ArrayList<String> acId = new ArrayList<>();
    ArrayList<String> acName = new ArrayList<>();
    ArrayList<String> acLevel = new ArrayList<>();
    Spinner spinner_ac;

    /**
     * Holds the same rows as objects, added alongside acId and acName.
     */
    ArrayList<SelectACDataItem> ac = new ArrayList<>();
    ArrayList<SelectVillegeDataItem> villege = new ArrayList<>();

    /**
     * fetchVillege adds one value to each of these per row. villegeName is the list the village
     * spinner displays.
     */
    ArrayList<String> villegeId = new ArrayList<>();
    ArrayList<String> villegeName = new ArrayList<>();
    ArrayList<String> villegeLevel = new ArrayList<>();
    ArrayList<String> villegePartNo = new ArrayList<>();
    ArrayList<String> villegeSecNo = new ArrayList<>();

    Spinner spinner_village;
    LinearLayout linearLayout_voter;

    /**
     * Stays null until the first successful report, which is why the failure paths check it before
     * notifying.
     */
    private RecyclerView recyclerView_phoneReport;
    private RecyclerView.Adapter adapter_phoneReport;

    /**
     * Created once in onCreate and handed by reference to every PhoneNoAdapter. Clearing or
     * refilling it therefore changes what any of those adapters shows.
     */
    private List<PhoneDataItem> phoneDataItemList;

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_no_report);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // With home-as-up enabled below, a tap on this arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Phone Number Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Both refer to the same EXECUTIVE_DETAILS file. sharedPreferences supplies the authToken
        // for every request.
        editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        spinner_ac = (Spinner)findViewById(R.id.spinner_report_select_assembly_phone);
        spinner_village = (Spinner)findViewById(R.id.spinner_report_select_village_phone);

        // Made visible only when a report response carries a status other than "1".
        linearLayout_voter = (LinearLayout) findViewById(R.id.layout_no_data);

        recyclerView_phoneReport = (RecyclerView)findViewById(R.id.recycler_view_phone_report);
        // Tells RecyclerView that content changes do not resize the view itself, so refreshing the
        // rows does not relayout its parent.
        recyclerView_phoneReport.setHasFixedSize(true);
        recyclerView_phoneReport.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_phoneReport.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recyclerView_phoneReport.setNestedScrollingEnabled(false);
        // This list must exist before any showReport response arrives, because that response
        // clears and fills it.
        phoneDataItemList = new ArrayList<>();


        // The request is asynchronous, so its response is handled after onCreate returns, when the
        // listeners below are already attached.
        colorreportAC();

        // Both spinners share one listener. onItemSelected tells them apart by view id.
        spinner_ac.setOnItemSelectedListener(this);
        spinner_village.setOnItemSelectedListener(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's up arrow is handled here. Every other item falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the assemblies for the signed-in user into the assembly spinner. It relies on
     * spinner_ac and sharedPreferences having been set in onCreate.
     */
    public void colorreportAC() {

        try{
            final ProgressDialog progressDialog = new ProgressDialog(PhoneNoReportActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // With cancel off for both back and outside touches, only the response or error
            // listener closes the dialog.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REPORT_AC,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {


                            try {
                                // The dialog is dismissed before parsing, so a malformed response,
                                // which is caught below, still closes it.
                                progressDialog.dismiss();
                                JSONObject jObj = new JSONObject(response);
                                Log.d("responseAc", response);
                                // A response without a "message" key throws here, before the lists
                                // are cleared, so the spinner keeps its previous items.
                                Log.d("message", jObj.getString("message"));

                                // The lists are cleared together so that ac, acId and acName grow
                                // in step during this load.
                                ac.clear();
                                acId.clear();
                                acName.clear();

                                // Status is compared as a string. Any value but "1" leaves the
                                // lists cleared and gives the spinner no new adapter.
                                if (jObj.getString("status").equals("1")) {


                                    JSONArray jArray = jObj.getJSONArray("data");
                                    for (int j = 0; j < jArray.length(); j++) {
                                        final JSONObject json = (JSONObject) jArray
                                                .get(j);

                                        SelectACDataItem selectACDataItem = new SelectACDataItem();
                                        selectACDataItem.setAc_id(json.getString("assemblyid"));
                                        selectACDataItem.setAc_name(json.getString("assembly_name"));

                                        ac.add(selectACDataItem);

                                        // These use the same keys as the object above, so
                                        // acId.get(j) and acName.get(j) describe ac.get(j).
                                        acId.add(json.getString("assemblyid"));
                                        acName.add(json.getString("assembly_name"));

                                    }


                                    // Built on acName, so spinner position p shows acName.get(p),
                                    // and onItemSelected maps p to acId.get(p).
                                    ArrayAdapter<String> spinnerAcArrayAdapter = new ArrayAdapter<String>(PhoneNoReportActivity.this.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, acName){

                                    };
                                    spinner_ac.setAdapter(spinnerAcArrayAdapter);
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
                    // Closing the dialog on errors as well keeps the screen from staying blocked
                    // after a failed request.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    try {

                        Log.d("userid", UserInfo.getUserid());
                        Log.d("role", UserInfo.getRole());

                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        // This is null when no value was saved under "authToken".
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("role",UserInfo.getRole());
                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                    return params;
                }
            };

            // A 9000 ms timeout with zero retries means exactly one attempt, so the backoff
            // multiplier never comes into play.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The request goes on the shared queue, and the listeners above run once it completes.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the villages of assembly ac_id into the village spinner. It sends the request only
     * when a network is connected; otherwise it shows a snackbar and queues nothing.
     */
    private void fetchVillege(final String ac_id) {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, so the null check has
        // to come before isConnected.
        if (networkInfo != null && networkInfo.isConnected()) {

            final ProgressDialog progressDialog = new ProgressDialog(PhoneNoReportActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_VILLEGE,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // As with the assembly request, dismissing first means a parse
                                // failure still closes the dialog.
                                progressDialog.dismiss();
                                JSONObject jObj = new JSONObject(response);
                                Log.d("responseVG", response);
                                Log.d("message", jObj.getString("message"));

                                villege.clear();
                                villegeId.clear();
                                villegeLevel.clear();

                                // Any status other than "1" shows a snackbar instead of giving the
                                // spinner new items.
                                if (jObj.getString("status").equals("1")) {

                                    JSONArray jArray = jObj.getJSONArray("data");
                                    for (int j = 0; j < jArray.length(); j++) {
                                        final JSONObject json = (JSONObject) jArray
                                                .get(j);

                                        // Each row yields one SelectVillegeDataItem and one entry
                                        // in each of the four lists below, all read from the same
                                        // keys.
                                        SelectVillegeDataItem selectVillegeDataItem = new SelectVillegeDataItem();
                                        selectVillegeDataItem.setVillege_id(json.getString("villageid"));
                                        selectVillegeDataItem.setVillege_name(json.getString("VillageEng"));
                                        selectVillegeDataItem.setVillege_partno(json.getString("PART_NO"));
                                        selectVillegeDataItem.setVillege_secno(json.getString("SECTION_NO"));

                                        villege.add(selectVillegeDataItem);

                                        villegeId.add(json.getString("villageid"));
                                        villegeName.add(json.getString("VillageEng"));
                                        villegePartNo.add(json.getString("PART_NO"));
                                        villegeSecNo.add(json.getString("SECTION_NO"));

                                    }


                                    // The village spinner displays villegeName.
                                    ArrayAdapter<String> spinnerVillageArrayAdapter = new ArrayAdapter<String>(PhoneNoReportActivity.this.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, villegeName) {
                                    };
                                    spinner_village.setAdapter(spinnerVillageArrayAdapter);
                                } else {
                                    Log.d("no", "no data found");

                                    // The action has an empty label and a click handler that does
                                    // nothing, so the snackbar only informs.
                                    Snackbar snackbar = Snackbar
                                            .make(findViewById(android.R.id.content), "No village available, please try in other assembly", Snackbar.LENGTH_LONG)
                                            .setAction("", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                }
                                            });

                                    snackbar.show();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {


                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Somethis is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    // ac_id is final so that this anonymous request can still read it when Volley
                    // builds the body.
                    Log.d("ac_no", ac_id);

                    // Unlike the other two requests, this getParams has no try block, so an
                    // exception here propagates out to Volley.
                    params.put("apiKey", "YOUR_API_KEY");
                    params.put("authToken", sharedPreferences.getString("authToken", null));

                    params.put("ac_no", ac_id);
                    Log.d("userid", UserInfo.getUserid());
                    Log.d("role", UserInfo.getRole());

                    params.put("userid", UserInfo.getUserid());
                    params.put("role",UserInfo.getRole());
                    return params;
                }
            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } else {

            // Reached when no network is connected. No request is queued.
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), "Somethis is wrong, Please try after some time", Snackbar.LENGTH_LONG)
                    .setAction("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

            snackbar.show();
        }
    }




    /**
     * Called for both spinners. Only assembly picks load a report; village picks do nothing here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Spinner click listener
        Spinner spinner = (Spinner) adapterView;

        // network call to fetch the report of the selected assembly
        if(spinner.getId() == R.id.spinner_report_select_assembly_phone) {

            // position comes from spinner_ac, whose items are acName. For example, picking the
            // third assembly gives position 2, and acId.get(2) is sent as ac_no.
            Log.d("ac_level", acId.get(position));

            showReport(acId.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Loads the phone rows for assembly ac_no and shows them. Each successful call replaces the
     * previous assembly's rows and builds a new adapter over the shared list.
     */
    public void showReport(final String ac_no){

        try {
            // A new dialog is created on every call. It stays up until this request's response or
            // error.
            final ProgressDialog progressDialog = new ProgressDialog(PhoneNoReportActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_REPORTS_BY_PHONE_NO,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                progressDialog.dismiss();
                                JSONObject jObj = new JSONObject(response);
                                Log.d("responsePhone", response);
                                Log.d("message", jObj.getString("message"));

                                // drop the rows of the previously selected assembly
                                phoneDataItemList.clear();

                                // Status "1" hides the no-data layout before any rows are read.
                                if(jObj.getString("status").equals("1")){

                                    linearLayout_voter.setVisibility(View.GONE);

                                    JSONArray jArray = jObj.getJSONArray("data");
                                    for (int i = 0;i<jArray.length();i++){
                                        final JSONObject json = (JSONObject) jArray
                                                .get(i);

                                        PhoneDataItem phoneDataItem = new PhoneDataItem();


                                        // For example, "A" and "B" become "A B". Any missing key
                                        // in a row throws and ends the loop. Rows added before it
                                        // stay in the list; no new adapter is set for them, and
                                        // the catch tells the old adapter, which wraps the list.
                                        phoneDataItem.setName_eng_phone(json.getString("FM_NAME_EN") + " " + json.getString("LASTNAME_EN"));
                                        phoneDataItem.setBooth_name_m(json.getString("Address"));
                                        phoneDataItem.setMobile_no_phone(json.getString("MOBILE_NO"));
                                        // Age and gender share one text: AGE 34 and GENDER F give
                                        // "34 / F".
                                        phoneDataItem.setAge_phone(json.getString("AGE") + " / " + json.getString("GENDER"));
                                        // The adapter shows the part number in its booth-number
                                        // view.
                                        phoneDataItem.setPart_no_phone(json.getString("PART_NO"));


                                        phoneDataItemList.add(phoneDataItem);
                                    }

                                    // A fresh adapter is built on every success. It wraps
                                    // phoneDataItemList itself, so it shows the rows parsed above.
                                    adapter_phoneReport = new PhoneNoAdapter(phoneDataItemList, PhoneNoReportActivity.this.getApplicationContext());
                                    recyclerView_phoneReport.setAdapter(adapter_phoneReport);
                                    adapter_phoneReport.notifyDataSetChanged();


                                } else {

                                    // On any other status the list is already empty from the clear
                                    // above. Notifying the old adapter, if one exists, removes the
                                    // previous assembly's rows from the screen while the no-data
                                    // layout shows.
                                    linearLayout_voter.setVisibility(View.VISIBLE);
                                    if (adapter_phoneReport != null) {
                                        adapter_phoneReport.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                                if (adapter_phoneReport != null) {
                                    adapter_phoneReport.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {


                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a failed request the list and adapter stay as they were, so the previous
                    // assembly's rows remain on screen.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Unlike the assembly request, this body carries no role.
                    Map<String, String> params = new HashMap<String, String>();

                    try {

                        Log.d("userid", UserInfo.getUserid());
                        Log.d("ac_no", ac_no);

                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("ac_no", ac_no);
                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                    return params;
                }
            };
            // Same single nine-second attempt as the other requests.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
