/*
 * Loads the assembly constituencies of one district and shows them in a two-column grid of
 * ACAdapter rows. onCreate takes the district id from the "dsid" intent extra. showACList then
 * posts it, with the auth token from the EXECUTIVE_DETAILS preferences, in a single Volley request
 * under a progress dialog the user cannot dismiss. The response callback either fills
 * acDataItemList and attaches a new adapter, or shows the no-data layout. A network error or
 * timeout shows a toast instead. The request and the dialog are kept in fields so onDestroy can
 * cancel and close them.
 */
package in.prirador.aimim_app.TextViewData.AC;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class ACViewActivity extends AppCompatActivity {
    private RecyclerView recyclerView_ACList;
    private RecyclerView.Adapter adapter_ACList;
    private List<ACDataItem> acDataItemList;
    TextView textView_ac_total_count;
    Intent intentGetString;
    LinearLayout linearLayout_ac;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    // The dialog and request of the last load, kept so that onDestroy can close and drop them.
    ProgressDialog progress;
    StringRequest stringRequest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        try {


            // Both fields point at the same EXECUTIVE_DETAILS preferences file; getParams later
            // reads authToken from it.
            editor = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE); //0 for private mode

            linearLayout_ac = (LinearLayout) findViewById(R.id.layout_no_data);
            intentGetString = getIntent();
            // If the intent has no "dsid" extra, Log.d throws on the null message. The catch below
            // takes it, and no load starts.
            Log.d("dsid",intentGetString.getStringExtra("dsid"));
            textView_ac_total_count = (TextView) findViewById(R.id.textview_ac_counts_total);

            //// recycler view adapter
            recyclerView_ACList = (RecyclerView) findViewById(R.id.recycler_view_ac);
            recyclerView_ACList.setHasFixedSize(true);
            recyclerView_ACList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_ACList.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            // This grid replaces the LinearLayoutManager set just above, because a RecyclerView
            // keeps only the last manager set, so rows show two per line.
            recyclerView_ACList.setLayoutManager(gridLayoutManager);

            // The list must exist before showACList, because the response callback appends to it
            // later.
            acDataItemList = new ArrayList<>();
            showACList();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With display-home-as-up enabled, the toolbar's back arrow arrives as
                // android.R.id.home, and finishing returns to the previous screen.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // A request still pending is dropped with the screen and its dialog closed, so no late
        // reply touches a closed screen.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }

    private void showACList() {
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Loading data...");
            progress.show();
            // The user cannot dismiss the dialog, so only the response or error callback, or
            // onDestroy, closes it.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.setIndeterminate(false);
            stringRequest = new StringRequest(Request.Method.POST,
                    StaticURL.URL_GET_TEXTVIEW_AC,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissing first closes the dialog even when the parsing below
                                // throws.
                                progress.dismiss();
                                Log.d("response", response);

                                JSONObject obj = new JSONObject(response);

                                Log.d("response", response);
                                // JSONObject.getString also turns a numeric 1 into "1". A missing
                                // "status" throws and lands in the catch, which shows the no-data
                                // layout.
                                if (obj.getString("status").equals("1")) {

                                    linearLayout_ac.setVisibility(View.GONE);

                                    JSONArray dataArray = obj.getJSONArray("data");

                                    // Rows are appended, not swapped in. The list is empty here
                                    // because onCreate creates it just before the only call to
                                    // showACList.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // The cast expects each element to be an object; any other
                                        // element type throws, and the catch shows the no-data
                                        // layout.
                                        JSONObject acValue = (JSONObject) dataArray.get(i);
                                        ACDataItem acDataItem = new ACDataItem();
                                        // Every element needs "assemblyid" and "name". A missing
                                        // key throws, the loop stops, no adapter is set, and the
                                        // no-data layout shows.
                                        acDataItem.setAc_id(acValue.getString("assemblyid"));
                                        acDataItem.setAc_name(acValue.getString("name"));
                                        acDataItemList.add(acDataItem);
                                    }

                                    // The adapter is built only after the whole array parsed, so a
                                    // partly parsed response never reaches the screen.
                                    adapter_ACList = new ACAdapter(acDataItemList, getApplicationContext());
                                    recyclerView_ACList.setAdapter(adapter_ACList);
                                    adapter_ACList.notifyDataSetChanged();

                                } else {
                                    Log.d("no", "no data found");
                                    // Any status other than 1 leaves the list empty and sets no
                                    // adapter.
                                    linearLayout_ac.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                linearLayout_ac.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // An error, including the 9-second timeout, only closes the dialog and
                            // shows a toast; the no-data layout keeps its current visibility.
                            progress.dismiss();
                            Toast.makeText(getApplicationContext(),
                                    "Something is wrong, Please try after some time", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // An exception while filling params is printed, and the map built so far is
                    // still returned.
                    try {
                        Log.d("districtid", intentGetString.getStringExtra("dsid"));
                        params.put("apiKey", "YOUR_API_KEY");
                        // districtid is the same "dsid" extra that onCreate logged. authToken is
                        // null when nothing was stored under that key.
                        params.put("districtid", intentGetString.getStringExtra("dsid"));
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            // A 9000 ms timeout with 0 retries means one attempt, and after 9 seconds without a
            // reply Volley calls the error listener.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request is queued, and its callbacks run later on the main thread, after
            // showACList has returned.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
