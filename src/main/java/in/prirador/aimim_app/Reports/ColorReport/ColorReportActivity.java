/*
 * Shows voter counts per colour category for an assembly and opens a voter list for a tapped
 * category. On creation it posts the user id, role and stored auth token to the assembly endpoint
 * and fills the spinner with the returned assembly names. Each spinner selection posts the chosen
 * assembly id to the report endpoint and writes five counts into the coloured text views. The id
 * of the last selection is kept and handed, with a colour label, to ColorVoterDetailsActivity when
 * one of the five category rows is tapped.
 */
package in.prirador.aimim_app.Reports.ColorReport;

import android.app.ProgressDialog;
import android.content.Intent;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own spinner listener and click listener, so onItemSelected and onClick branch on the
 * view id to tell the sources apart.
 */
public class ColorReportActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Lists assembly names whose order matches acId, so a spinner position is also an index into
     * acId.
     */
    Spinner spinner_ac;

    TextView textView_green, textView_orange, textView_blue, textView_red, textView_gray;

    LinearLayout linearLayout_our,linearLayout_known,linearLayout_unknown,linearLayout_opposit,linearLayout_doubtful;

    /**
     * acId and acName are filled together in one loop and always have the same length and order;
     * position 2 in the spinner names acName.get(2) and maps to acId.get(2).
     */
    ArrayList<String> acId = new ArrayList<>();
    ArrayList<String> acName = new ArrayList<>();
    ArrayList<String> acLevel = new ArrayList<>();

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    ArrayList<SelectACDataItem> ac = new ArrayList<>();

    /**
     * Stays null until the spinner reports its first selection, so a row tapped before then starts
     * the details screen with a null ac_id extra.
     */
    String ac_id_selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_report);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both handles point at the same private preferences file; only sharedPreferences is read
        // here, for the authToken sent with each request.
        editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        spinner_ac = (Spinner) findViewById(R.id.spinner_report_select_assembly);
        textView_green = (TextView) findViewById(R.id.textview_green_voter_report);
        textView_orange = (TextView) findViewById(R.id.textview_orange_voter_report);
        textView_blue = (TextView) findViewById(R.id.textview_blue_voter_report);
        textView_red = (TextView) findViewById(R.id.textview_red_voter_report);
        textView_gray = (TextView) findViewById(R.id.textview_gray_voter_report);

        linearLayout_our = (LinearLayout) findViewById(R.id.layout_our);
        linearLayout_known = (LinearLayout) findViewById(R.id.layout_known);
        linearLayout_unknown = (LinearLayout) findViewById(R.id.layout_unknown);
        linearLayout_opposit = (LinearLayout) findViewById(R.id.layout_opposit);
        linearLayout_doubtful = (LinearLayout) findViewById(R.id.layout_doubtful);


        // Starts the asynchronous assembly fetch; the spinner stays empty until the response
        // arrives on the main thread.
        colorreportAC();
        // Once the response sets the adapter, the spinner reports its first item as selected, and
        // that callback loads the first report with no tap needed.
        spinner_ac.setOnItemSelectedListener(this);

        linearLayout_our.setOnClickListener(this);
        linearLayout_known.setOnClickListener(this);
        linearLayout_unknown.setOnClickListener(this);
        linearLayout_opposit.setOnClickListener(this);
        linearLayout_doubtful.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home because home-as-up is enabled in
        // onCreate, and it simply closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts the user's credentials and fills the spinner with the assemblies returned; the request
     * times out after 9000 ms and is not retried, so one slow or failed call ends in the error
     * toast.
     */
    public void colorreportAC() {

        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            // The dialog cannot be cancelled by the user, so it stays until the success or error
            // callback dismisses it.
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            // getParams supplies the form body of this POST; Volley calls it when the request is
            // sent, not when it is built.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REPORT_AC, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Dismissed before parsing so the dialog closes even when the body is not
                        // valid JSON and the catch below swallows the exception.
                        progressDialog.dismiss();

                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseAc",response);
                        Log.d("message",jsonObject.getString("message"));

                        // Clearing before the status check keeps a repeated call from appending
                        // duplicate assemblies to the lists.
                        ac.clear();
                        acId.clear();
                        acName.clear();

                        // The status field is compared as the string "1"; any other value leaves
                        // the spinner's adapter as it was and only logs.
                        if (jsonObject.getString("status").equals("1")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                                SelectACDataItem selectACDataItem = new SelectACDataItem();

                                selectACDataItem.setAc_id(jsonObject1.getString("assemblyid"));
                                selectACDataItem.setAc_name(jsonObject1.getString("assembly_name"));

                                ac.add(selectACDataItem);
                                acId.add(jsonObject1.getString("assemblyid"));
                                acName.add(jsonObject1.getString("assembly_name"));

                            }

                            // The adapter is built over acName itself, so the spinner's positions
                            // follow the list order built in the loop above.
                            ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, acName);
                            spinner_ac.setAdapter(arrayAdapter);

                        } else {
                            Log.d("no", "no data found");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    // Network errors and timeouts land here; the message is generic and the
                    // spinner is left unchanged.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();

                    try {

                        Log.d("userid",UserInfo.getUserid());
                        Log.d("role",UserInfo.getRole());

                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        // Passes null when no token is stored under "authToken".
                        params.put("authToken", sharedPreferences.getString("authToken",null));
                        params.put("role", UserInfo.getRole());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

//Set the Retry Policy
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the assembly spinner is wired to this listener, so other ids fall through without
        // action.
        switch (parent.getId()){
            case R.id.spinner_report_select_assembly:
                Log.d("ac_level",acId.get(position));

                // Sends the assembly id for the chosen position; the report request runs
                // asynchronously and the five counts change only when it answers.
                showReport(acId.get(position));
                // Stored for onClick so the category rows open the voters of the assembly shown in
                // the report.
                ac_id_selected = acId.get(position);

                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Posts the given assembly number and writes the five category counts into their text views;
     * ac_no is final so the anonymous getParams can read it when Volley sends the request.
     */
    public void showReport(final String ac_no) {

        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_COLOR_REPORTS_BY_AC, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // As in the assembly fetch, the dialog is closed first so a parse failure
                        // does not leave it on screen.
                        progressDialog.dismiss();

                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseAcReport",response);
                        Log.d("message",jsonObject.getString("message"));

                        // The counts come back as named fields of a data object; a missing key
                        // throws and leaves every view after it showing its earlier value.
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        // Key to view mapping: OUR to green, KNOWN to orange, DOUBT to blue,
                        // OPPOSIT to red, UNKNOWN to gray.
                        textView_green.setText(dataObject.getString("OUR"));
                        textView_orange.setText(dataObject.getString("KNOWN"));
                        textView_blue.setText(dataObject.getString("DOUBT"));
                        textView_red.setText(dataObject.getString("OPPOSIT"));
                        textView_gray.setText(dataObject.getString("UNKNOWN"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();

                    try {

                        Log.d("userid",UserInfo.getUserid());
                        Log.d("ac_no",ac_no);

                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        params.put("authToken", sharedPreferences.getString("authToken",null));
                        // The server receives the assembly under the name ac_no, while onClick
                        // passes the same value on as the ac_id extra.
                        params.put("ac_no",ac_no);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

//Set the Retry Policy
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        // Each of the five rows opens the same details screen and differs only in the colour label
        // sent with it.
        switch (v.getId()){

            case R.id.layout_our:
                Intent intent = new Intent(getApplicationContext(), ColorVoterDetailsActivity.class);
                // Uses the last spinner selection, not a value read from the row, so the list
                // matches whichever assembly the report is showing.
                intent.putExtra("ac_id",ac_id_selected);
                // The labels sent are Our, Known, Unknown, Opposit and Doubtful, spelled
                // differently from the JSON keys read in showReport.
                intent.putExtra("color","Our");
                startActivity(intent);

                break;

            case R.id.layout_known:
                Intent intent1 = new Intent(getApplicationContext(), ColorVoterDetailsActivity.class);
                intent1.putExtra("ac_id",ac_id_selected);
                intent1.putExtra("color","Known");
                startActivity(intent1);

                break;

            case R.id.layout_unknown:
                Intent intent2 = new Intent(getApplicationContext(), ColorVoterDetailsActivity.class);
                intent2.putExtra("ac_id",ac_id_selected);
                intent2.putExtra("color","Unknown");
                startActivity(intent2);

                break;

            case R.id.layout_opposit:
                Intent intent3 = new Intent(getApplicationContext(), ColorVoterDetailsActivity.class);
                intent3.putExtra("ac_id",ac_id_selected);
                intent3.putExtra("color","Opposit");
                startActivity(intent3);

                break;

            case R.id.layout_doubtful:
                Intent intent4 = new Intent(getApplicationContext(), ColorVoterDetailsActivity.class);
                intent4.putExtra("ac_id",ac_id_selected);
                intent4.putExtra("color","Doubtful");
                startActivity(intent4);

                break;
        }

    }
}
