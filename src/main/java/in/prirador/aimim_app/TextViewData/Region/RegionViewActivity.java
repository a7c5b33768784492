/*
 * Shows the regions of one state, fetched from the server, as a two-column grid. onCreate sets up
 * the toolbar, the preferences and the views, then calls showRegionList. That method shows a
 * progress dialog and posts the state id from the starting Intent, with an API key and any stored
 * auth token. A reply with status 1 is parsed into RegionDataItems in the held list, and a new
 * RegionAdapter is set over it. Any other status or a parse failure shows the no-data layout, a
 * network error shows a toast, and onDestroy cancels a pending request and closes the dialog.
 */
package in.prirador.aimim_app.TextViewData.Region;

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

public class RegionViewActivity extends AppCompatActivity {


    // SharedPreferences details
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    // variable to show data
    private RecyclerView recyclerView_regionList;
    private List<RegionDataItem> regionDataItemList;
    /**
     * Typed as the base Adapter and created only when a reply with status 1 arrives, so until then
     * the RecyclerView has no adapter.
     */
    private RecyclerView.Adapter adapter_regionList;
    LinearLayout linearLayout_region;
    TextView textView_total_region, textView_state_name_title;
    /**
     * The Intent that started this screen; getParams reads its "stateid" extra when the request
     * builds its body.
     */
    Intent intentGetString;
    // The dialog and request of the last load, kept so that onDestroy can close and drop them.
    ProgressDialog loading;
    StringRequest stringRequest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_view);


        // Toolbar with back navigation
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Any exception in setup is printed and the screen stays as far as it got; if it is thrown
        // before showRegionList, no request is sent.
        try {
            // SharedPreferences for storing data
            editor = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            // Both refer to the "EXECUTIVE_DETAILS" file, and getParams reads authToken from it,
            // so it must be set before showRegionList queues the request.
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);

            // Initializing elements

            linearLayout_region = (LinearLayout) findViewById(R.id.layout_no_data);
            textView_total_region = (TextView) findViewById(R.id.textview_total_region);

            // get data from previous activity
            intentGetString = getIntent();

            recyclerView_regionList = (RecyclerView) findViewById(R.id.recycler_view_region);
            recyclerView_regionList.setHasFixedSize(true);
            recyclerView_regionList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_regionList.setNestedScrollingEnabled(false);
            //for grid view
            GridLayoutManager glm = new GridLayoutManager(getApplicationContext(), 2);
            // This two-column grid replaces the linear manager set above, so regions show two to a
            // row.
            recyclerView_regionList.setLayoutManager(glm);


            // The list must exist before the request is queued, because the response listener
            // appends to it.
            regionDataItemList = new ArrayList<>();
            showRegionList();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen and returns to whatever is below it in
                // the task.
                RegionViewActivity.this.finish();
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
        if (loading != null) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    // show region list
    private void showRegionList() {
        try {
            // Each call makes a new dialog and a new request and writes them over the fields that
            // onDestroy uses.
            loading = new ProgressDialog(this);
            loading.setMessage("Loading data...");
            loading.show();
            // Not cancelable, so the dialog stays until one of the two listeners, or onDestroy,
            // dismisses it.
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
            loading.setIndeterminate(false);
            stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_TEXTVIEW_REGION,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The dialog is dismissed before parsing, so it closes even when
                                // the reply cannot be parsed.
                                loading.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);
                                // Expects {"status":"1","data":[{"regionid":..,"name":..}]}.
                                // Status is compared as a string, and any other value shows the
                                // no-data layout. A missing key throws, is printed, and shows the
                                // no-data layout too.
                                if (jsonObject.getString("status").equals("1")) {
                                    // The layout is hidden before the loop, and if a later line
                                    // throws, the catch shows it again. With an empty data array
                                    // it stays hidden and an adapter over no items is set.
                                    linearLayout_region.setVisibility(View.GONE);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = null;
                                        // An element that is not a JSON object throws
                                        // ClassCastException. The catch then shows the no-data
                                        // layout, and the items added so far stay in the list with
                                        // no adapter to show them.
                                        jsonObject1 = (JSONObject) jsonArray.get(i);
                                        RegionDataItem regionDataItem = new RegionDataItem();
                                        regionDataItem.setRegion_id_region(jsonObject1.getString("regionid"));
                                        regionDataItem.setRegion_name_region(jsonObject1.getString("name"));
                                        // Items are appended and never replace earlier ones, so
                                        // the list grows with each reply handled.
                                        regionDataItemList.add(regionDataItem);
                                    }
                                    // The application context is passed here, so RegionAdapter's
                                    // click starts PCViewActivity from a non-activity context with
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    adapter_regionList = new RegionAdapter(regionDataItemList, getApplicationContext());
                                    recyclerView_regionList.setAdapter(adapter_regionList);
                                    adapter_regionList.notifyDataSetChanged();

                                } else {
                                    Log.d("no", "no data found");
                                    linearLayout_region.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                linearLayout_region.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error path only closes the dialog and shows a toast; the no-data
                            // layout keeps whatever visibility it had.
                            loading.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> params = new HashMap<>();
                    try{
                        // The state id comes from the "stateid" extra that StateAdapter puts on
                        // the Intent. If any line here throws, the exception is printed and the
                        // params put so far are still returned and sent.
                        Log.d("stateid", intentGetString.getStringExtra("stateid"));
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("stateid", intentGetString.getStringExtra("stateid"));
                        // a missing token is not sent
                        String authToken = sharedPreferences.getString("authToken", null);
                        if (authToken != null) {
                            params.put("authToken", authToken);
                        }

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Each attempt gets 9000 ms and there are 0 retries, so a server silent for 9 seconds
            // causes one timeout, which reaches the error listener. The backoff multiplier has no
            // effect when there are no retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request is queued through MySingleton with the application context, so the queue
            // is not tied to this screen; the cancel in onDestroy is what stops a late reply.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
