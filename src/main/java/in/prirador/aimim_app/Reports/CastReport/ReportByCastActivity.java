/*
 * Shows the cast report for one assembly at a time. On creation it posts a request for the user's
 * assemblies, fills parallel id and name lists from the reply and gives the names to a spinner.
 * Each spinner selection posts a second request with that assembly's id and refills the cast list
 * shown in a RecyclerView through CastReportAdapter. Both requests send the user id and the
 * authToken stored in the EXECUTIVE_DETAILS preferences, and each shows a progress dialog until
 * its reply or error arrives. A report status other than "1" shows the no-data layout instead.
 */
package in.prirador.aimim_app.Reports.CastReport;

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

public class ReportByCastActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    Spinner spinner_ac;
    LinearLayout linearLayout_voter;
    private RecyclerView recyclerView_casteReport;
    private RecyclerView.Adapter adapter_casteReport;
    /**
     * Rows of the current report, created once in onCreate and cleared and refilled by showReport;
     * every adapter built here reads this same list.
     */
    private List<CastReportDataItem> castReportDataItemList;
    /**
     * acId and acName are filled side by side from the same reply, so index i in both is one
     * assembly and a spinner position indexes either.
     */
    ArrayList<String> acId = new ArrayList<>();
    ArrayList<String> acName = new ArrayList<>();
    ArrayList<String> acLevel = new ArrayList<>();

    /**
     * The same assemblies as SelectACDataItem objects, cleared and filled alongside acId and
     * acName.
     */
    ArrayList<SelectACDataItem> ac = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_by_cast);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Cast Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These preferences supply the authToken sent in both requests.
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        spinner_ac = (Spinner)findViewById(R.id.spinner_report_select_assembly_cast);

        linearLayout_voter = (LinearLayout)findViewById(R.id.layout_no_data);

        recyclerView_casteReport = (RecyclerView) findViewById(R.id.recycler_view_cast_report);
        recyclerView_casteReport.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView_casteReport.setLayoutManager(layoutManager);
        recyclerView_casteReport.addItemDecoration(new DividerItemDecoration(getApplicationContext(),LinearLayoutManager.VERTICAL));
        recyclerView_casteReport.setNestedScrollingEnabled(false);

        castReportDataItemList = new ArrayList<>();

        // This only queues the request; its reply is delivered after onCreate returns, so the
        // listener set on the next line is in place before the spinner gets any items.
        colorreportAC();

        spinner_ac.setOnItemSelectedListener(this);
    }

    ////////////////////////////////////////////////backhandler ///////////////////////////////////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen and consumes the event; other items go to the
        // base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    ///////////////////////////////////////////////Assembly////////////////////////////////////////////
    public void colorreportAC() {

        try{
            // Not cancellable by the user; it is closed only by the reply or error callback.
            final ProgressDialog progressdialog_d = new ProgressDialog(this);
            progressdialog_d.setMessage("Loading data...");
            progressdialog_d.show();
            progressdialog_d.setCancelable(false);
            progressdialog_d.setCanceledOnTouchOutside(false);
            progressdialog_d.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REPORT_AC,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before parsing, so the dialog closes even when the
                                // reply is not valid JSON and the catch below is taken.
                                progressdialog_d.dismiss();
                                JSONObject jsonObject_response = new JSONObject(response);
                                Log.d("responseAc", response);
                                Log.d("message", jsonObject_response.getString("message"));
                                // Cleared so a repeat call replaces the assemblies rather than
                                // adding duplicates.
                                ac.clear();
                                acId.clear();
                                acName.clear();
                                // status is compared as text, so a reply must carry the string "1"
                                // for the list to be filled.
                                if(jsonObject_response.getString("status").equals("1")){
                                    JSONArray jsonArray = jsonObject_response.getJSONArray("data");
                                    for(int i = 0 ; i < jsonArray.length() ; i++){
                                        JSONObject obje = (JSONObject) jsonArray.get(i);

                                        SelectACDataItem item = new SelectACDataItem();
                                        item.setAc_id(obje.getString("assemblyid"));
                                        item.setAc_name(obje.getString("assembly_name"));

                                        ac.add(item);
                                        // Appended in the same step as the name, which keeps
                                        // spinner position i pointing at the id of the name shown
                                        // at i.
                                        acId.add(obje.getString("assemblyid"));
                                        acName.add(obje.getString("assembly_name"));

                                    }
                                    // Once the spinner has items it reports its selected position
                                    // through onItemSelected, which loads the first assembly's
                                    // report without a tap.
                                    spinner_ac.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, acName));
                                }
                                else{
                                    // With no assemblies the spinner stays empty and no report is
                                    // requested.
                                    Log.d("no","no data found");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error or timeout the spinner keeps no items, so no
                            // report can be chosen until the screen is opened again.
                            progressdialog_d.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // If building a value throws, the trace is printed and the params put before
                    // it are still sent.
                    final Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("role", UserInfo.getRole());

                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("role", UserInfo.getRole());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            // A 9000 ms timeout with zero retries, so a slow reply goes straight to the error
            // listener; the backoff multiplier has nothing to scale.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued through MySingleton; the method returns at once and the listeners run later.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        }catch (final Exception e) { e.printStackTrace(); }

    }

    ////////////////////////////////////////////// spinner/////////////////////////////////////////////////
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the assembly spinner is handled; a selection from any other view using this
        // listener does nothing.
        switch(parent.getId()){

            case R.id.spinner_report_select_assembly_cast:
                // position indexes acId, which was filled in the same order as acName, the
                // spinner's items.
                Log.d("ac_level",acId.get(position));

               showReport(acId.get(position));
                break;

        }
    }

    /**
     * Nothing is done, so the last report stays on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * ac_no is final because the getParams override below reads it after this method has returned.
     */
    public void showReport(final String ac_no) {

        try{
            // Each call makes its own dialog, so a second selection before the first reply shows a
            // second dialog, and each reply dismisses only its own.
            final ProgressDialog progressdialog_d = new ProgressDialog(this);
            progressdialog_d.setMessage("Loading data...");
            progressdialog_d.show();
            progressdialog_d.setCancelable(false);
            progressdialog_d.setCanceledOnTouchOutside(false);
            progressdialog_d.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_REPORTS_BY_AC_CAST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed first so a parse failure in the lines below still
                                // closes the dialog.
                                progressdialog_d.dismiss();
                                JSONObject jsonObject_response = new JSONObject(response);
                                Log.d("responseAcReport", response);
                                Log.d("message", jsonObject_response.getString("message"));

                                if(jsonObject_response.getString("status").equals("1")){
                                    linearLayout_voter.setVisibility(View.GONE);
                                    // drop the rows of the previously selected assembly
                                    castReportDataItemList.clear();
                                    JSONArray jsonArray = jsonObject_response.getJSONArray("data");
                                    for(int i = 0 ; i < jsonArray.length() ; i++){
                                        JSONObject obje = (JSONObject) jsonArray.get(i);

                                        CastReportDataItem item = new CastReportDataItem();
                                        item.setCast_name(obje.getString("cast"));
                                        item.setCast_count(obje.getString("total"));

                                        castReportDataItemList.add(item);

                                    }
                                    // A fresh adapter is built over the same list on each
                                    // successful load and replaces the previous one on the
                                    // RecyclerView.
                                    adapter_casteReport = new CastReportAdapter(castReportDataItemList,getApplicationContext());
                                    recyclerView_casteReport.setAdapter(adapter_casteReport);
                                    adapter_casteReport.notifyDataSetChanged();
                                }
                                else{
                                    // The previous assembly's rows are dropped and the no-data
                                    // layout is made visible.
                                    linearLayout_voter.setVisibility(View.VISIBLE);
                                    castReportDataItemList.clear();
                                    // The adapter is still null if no report has loaded yet, e.g.
                                    // when the first assembly selected returns a status other than
                                    // "1".
                                    if (adapter_casteReport != null) {
                                        adapter_casteReport.notifyDataSetChanged();
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // After a network error the previous rows and the no-data layout stay
                            // as they were.
                            progressdialog_d.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Only the assembly id, user id and authToken are sent here, with no role.
                    final Map<String, String> params = new HashMap<>();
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

            // Same timeout and no-retry rule as the assembly request.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued like the assembly request; the dialog shown above stays until one of its
            // listeners runs.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        }catch (final Exception e) { e.printStackTrace(); }

    }
}
