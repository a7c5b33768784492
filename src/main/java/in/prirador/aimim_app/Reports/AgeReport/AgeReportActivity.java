/*
 * Shows voter counts by age band for one assembly. onCreate posts a request for the user's
 * assemblies to URL_FETCH_REPORT_AC, and its response fills the parallel lists ac, acId and acName
 * and gives the spinner an adapter over acName. When the spinner reports a selection, the position
 * is looked up in acId and ageshowReport posts that id to URL_FETCH_REPORT_AGE. Its "data_upd"
 * object fills seven range and count text-view pairs, or else the no-data panel is shown. Both
 * requests send the user id and role from UserInfo and the stored authToken, each behind a
 * progress dialog the user cannot dismiss.
 */
package in.prirador.aimim_app.Reports.AgeReport;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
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

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Users.DataFile.SelectACDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgeReportActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    /**
     * No-data panel: hidden when an age report comes back with status "1", shown for any other
     * status.
     */
    LinearLayout linearLayout_voter;

    private RecyclerView recyclerView_ageReport;
    private RecyclerView.Adapter adapter_ageReport;
    private List<AgeReportDataItem> ageReportDataItemList;

    /**
     * Seven range and count pairs, one per age band from 18 to 20 up to 65 and over; ageshowReport
     * rewrites the range labels on every successful report.
     */
    TextView textView_age_range1,textView_age_count1,textView_age_range2,textView_age_count2,textView_age_range3,

            textView_age_count3,textView_age_range4,textView_age_count4,textView_age_range5,textView_age_count5,textView_age_range6
    ,textView_age_count6,textView_age_range7,textView_age_count7;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    //assembly spinner
    Spinner spinner_ac;

    /**
     * acId and acName are filled in the same loop, so index i in both names the same assembly. A
     * spinner position taken from acName is used directly as an index into acId.
     */
    ArrayList<String> acId = new ArrayList<>();
    ArrayList<String> acName =new ArrayList<>();
    ArrayList<String> acLevel =new ArrayList<>();
    /**
     * Holds the same assemblies as SelectACDataItem objects, in the same order as acId and acName.
     */
    ArrayList<SelectACDataItem> ac = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_report);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Age List Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editor=getSharedPreferences("EXECUTIVE_DETAILS",MODE_PRIVATE).edit();
        sharedPreferences=getSharedPreferences("EXECUTIVE_DETAILS",MODE_PRIVATE);

        spinner_ac=(Spinner)findViewById(R.id.spinner_report_select_assembly_age);
        linearLayout_voter=(LinearLayout)findViewById(R.id.layout_no_data);
        //textview
        textView_age_range1=(TextView)findViewById(R.id.age_range1);
        textView_age_count1=(TextView)findViewById(R.id.age_count1);

        textView_age_range2=(TextView)findViewById(R.id.age_range2);
        textView_age_count2=(TextView)findViewById(R.id.age_count2);

        textView_age_range3=(TextView)findViewById(R.id.age_range3);
        textView_age_count3=(TextView)findViewById(R.id.age_count3);

        textView_age_range4=(TextView)findViewById(R.id.age_range4);
        textView_age_count4=(TextView)findViewById(R.id.age_count4);

        textView_age_range5=(TextView)findViewById(R.id.age_range5);
        textView_age_count5=(TextView)findViewById(R.id.age_count5);

        textView_age_range6=(TextView)findViewById(R.id.age_range6);
        textView_age_count6=(TextView)findViewById(R.id.age_count6);

        textView_age_range7=(TextView)findViewById(R.id.age_range7);
        textView_age_count7=(TextView)findViewById(R.id.age_count7);

        //for recycler view
        recyclerView_ageReport = (RecyclerView) findViewById(R.id.recycler_view_age_report);
        recyclerView_ageReport.setHasFixedSize(true);
        recyclerView_ageReport.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_ageReport.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView_ageReport.setNestedScrollingEnabled(false);

        ageReportDataItemList = new ArrayList<>();
        // Starts the assembly-list request. The age report is asked for only later, once the
        // spinner has items and reports a selection.
        colorreportAge();

        // Set after the request is queued, which still works because Volley delivers the response
        // on the main thread after onCreate returns. The filled spinner then reports its first
        // item as selected, which loads the first assembly's report without a tap.
        spinner_ac.setOnItemSelectedListener(this);





    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches the assemblies the user may report on and fills the spinner. It is the only place
     * acId and acName are filled, so it must succeed before any age report can be asked for.
     */
    public void colorreportAge() {
        try {

            final ProgressDialog pd = new ProgressDialog(this);

            pd.setMessage("Loading data...");
            pd.show();
            // Back presses and outside touches cannot cancel it, so the dialog stays until the
            // response or error listener dismisses it.
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setIndeterminate(false);


            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REPORT_AC,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before parsing, so a malformed body that throws below
                                // still removes the dialog.
                                pd.dismiss();


                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseACAge", response);
                                Log.d("message", jsonObject.getString("message"));

                                // Cleared before refilling so a second call replaces the lists
                                // instead of appending duplicates. If status is not "1" they stay
                                // empty.
                                ac.clear();
                                acId.clear();
                                acName.clear();




                                // Android's JSONObject.getString turns a numeric 1 into "1", so
                                // either a string or a number passes. A missing "status" key
                                // throws and is caught below.
                                if (jsonObject.getString("status").equals("1")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    // Each entry needs "assemblyid" and "assembly_name". If entry
                                    // 3 of 5 lacks one, getString throws, entries 0 to 2 stay in
                                    // the lists, and the spinner keeps its old adapter because
                                    // setAdapter is never reached.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject individual = jsonArray.getJSONObject(i);

                                        SelectACDataItem selectACDataItem = new SelectACDataItem();
                                        selectACDataItem.setAc_id(individual.getString("assemblyid"));
                                        selectACDataItem.setAc_name(individual.getString("assembly_name"));

                                        ac.add(selectACDataItem);
                                        acId.add(individual.getString("assemblyid"));
                                        acName.add(individual.getString("assembly_name"));
                                    }

                                    // The adapter shows acName, so spinner position p is the same
                                    // assembly as acId.get(p).
                                    ArrayAdapter<String> ad = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, acName);
                                    spinner_ac.setAdapter(ad);

                                } else {
                                    // With no assemblies the spinner gets no new adapter, so no
                                    // selection fires and no age report is requested.
                                    Log.d("no", "no data found");
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Runs on a network failure, on an HTTP error status, or when the
                            // timeout set below runs out. The dialog is dismissed and only a toast
                            // is shown.
                            pd.dismiss();

                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();


                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the POST body, so UserInfo and the stored
                    // token are read at send time, not when the request object is made.
                    Map<String, String> params = new HashMap<String, String>();

                    try {
                        Log.d("userid",  UserInfo.getUserid());
                        Log.d("role",  UserInfo.getRole());
                        params.put("apiKey","YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        // getString returns null here when no token has been stored in
                        // EXECUTIVE_DETAILS.
                        params.put("authToken", sharedPreferences.getString("authToken",null));
                        params.put("role",  UserInfo.getRole());
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    return params;
                }
            };
            // This makes one attempt with a 9000 ms timeout. With a retry count of 0 the backoff
            // multiplier never applies, and a server that does not answer within 9 seconds reaches
            // the error listener.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Nothing is sent until the request is added to the queue from MySingleton. The
            // listeners run later, on the main thread.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The activity is the listener, so the view id picks the spinner; only the assembly
        // spinner is handled.
        switch (parent.getId()){
            case R.id.spinner_report_select_assembly_age:
                // Runs for the automatic first selection as well as for each change the user
                // makes, and each call sends a new age report request.
                Log.d("ac_level", acId.get(position));
                ageshowReport(acId.get(position));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Requests the age report for one assembly id and writes the seven band counts into the text
     * views. Each call opens its own progress dialog and sends its own request.
     */
    public void ageshowReport(String ac_no) {
        try {

            final ProgressDialog pd = new ProgressDialog(this);

            pd.setMessage("Loading data...");
            pd.show();
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setIndeterminate(false);


            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REPORT_AGE,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                pd.dismiss();

                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAgeReport", response);
                                Log.d("message", jsonObject.getString("message"));




                                // A status of "1" hides the no-data panel. Any other status shows
                                // it and puts "-" back in place of the last report's counts.
                                if (jsonObject.getString("status").equals("1")) {
                                    // Hidden before the counts are parsed, so if parsing throws
                                    // below, the panel stays hidden.
                                    linearLayout_voter.setVisibility(View.GONE);

                                    // fails the response when "data" is missing
                                    jsonObject.getJSONArray("data");
                                    // The counts come from the "data_upd" object, read with
                                    // getString so numbers become text. If a band key is missing,
                                    // getString throws. For example, with range_35_to_45 absent,
                                    // bands 1 to 3 show the new counts and bands 4 to 7 keep what
                                    // they showed before.
                                    JSONObject individual = jsonObject.getJSONObject("data_upd");

                                        //set value in text view

                                        textView_age_count1.setText(individual.getString("range_18_to_20"));
                                        textView_age_range1.setText("Age 18_to_20");

                                        textView_age_count2.setText(individual.getString("range_20_to_25"));
                                        textView_age_range2.setText("Age 20_to_25");

                                    textView_age_count3.setText(individual.getString("range_25_to_35"));
                                    textView_age_range3.setText("Age 25_to_35");

                                    textView_age_count4.setText(individual.getString("range_35_to_45"));
                                    textView_age_range4.setText("Age 35_to_45");

                                    textView_age_count5.setText(individual.getString("range_45_to_55"));
                                    textView_age_range5.setText("Age 45_to_55");

                                    textView_age_count6.setText(individual.getString("range_55_to_65"));
                                    textView_age_range6.setText("Age 55_to_65");

                                    textView_age_count7.setText(individual.getString("range_65_to_all"));
                                    textView_age_range7.setText("Age 65_to_all");

                                }
                                else  {
                                    linearLayout_voter.setVisibility(View.VISIBLE);
                                    textView_age_count1.setText("-");
                                    textView_age_count2.setText("-");
                                    textView_age_count3.setText("-");
                                    textView_age_count4.setText("-");
                                    textView_age_count5.setText("-");
                                    textView_age_count6.setText("-");
                                    textView_age_count7.setText("-");
                                }

                            } catch (Exception e) {
                                // A parse failure is only logged, and the panel and counts keep
                                // whatever was set before the exception.
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.dismiss();

                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();


                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    try {
                        Log.d("userid",  UserInfo.getUserid());
                        Log.d("ac_no", ac_no);
                        Log.d("role",  UserInfo.getRole());
                        params.put("apiKey","YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        params.put("authToken", sharedPreferences.getString("authToken",null));
                        params.put("role",  UserInfo.getRole());
                        // ac_no is the assembly id chosen in the spinner. The inner class may read
                        // the method parameter because it is never reassigned.
                        params.put("ac_no", ac_no);
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    return params;
                }
            };
            // This is the same single 9-second attempt as the assembly request, with no retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
