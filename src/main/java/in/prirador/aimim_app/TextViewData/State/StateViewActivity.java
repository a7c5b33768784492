/*
 * Fetches the list of states from the server and shows it as a vertical list whose rows lead to
 * the region screen. onCreate sets up the toolbar, the preferences and the views, then calls
 * showStateList. That method shows a progress dialog and posts an API key and any stored auth
 * token. A reply with status 1 is parsed into StateDataItems in the held list, and a new
 * StateAdapter is set over it. Any other status or a parse failure shows the no-data layout, a
 * network error shows a toast, and onDestroy cancels a pending request and closes the dialog.
 */
package in.prirador.aimim_app.TextViewData.State;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

public class StateViewActivity extends AppCompatActivity {

    // SharedPreferences details
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    // variable to show data
    private RecyclerView recyclerView_stateList;
    private List<StateDataItem> stateDataItemList;
    /**
     * Created only once a reply with status 1 is parsed; until then the RecyclerView has no
     * adapter.
     */
    private RecyclerView.Adapter adapter_stateList;
    LinearLayout linearLayout_state;
    // The dialog and request of the last load, kept so that onDestroy can close and drop them.
    ProgressDialog loading;
    StringRequest stringRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_view);


        // Toolbar with back navigation
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // SharedPreferences for storing data
        editor = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
        // This setup is not inside a try, so a failure here is thrown out of onCreate. getParams
        // reads authToken from this file, so it is set before the request is queued.
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);


        // Initializing elements
        linearLayout_state = (LinearLayout)findViewById(R.id.layout_no_data);

        recyclerView_stateList = (RecyclerView) findViewById(R.id.recycler_view_state);
        recyclerView_stateList.setHasFixedSize(true);
        // The states show in one column, top to bottom; no grid manager is set here.
        recyclerView_stateList.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_stateList.setNestedScrollingEnabled(false);


        // Created before showStateList, because the response listener appends to it.
        stateDataItemList = new ArrayList<>();
        showStateList();

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen.
                StateViewActivity.this.finish();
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

    // show state list
    private void showStateList() {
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
            stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_TEXTVIEW_STATE,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The dialog is dismissed before parsing, so it closes even when
                                // the reply fails to parse.
                                loading.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);
                                // Expects {"status":"1","data":[{"stateid":..,"name":..}]}. Status
                                // is compared as a string, and any other value shows the no-data
                                // layout. A missing key throws, is printed, and shows the no-data
                                // layout too.
                                if (jsonObject.getString("status").equals("1")) {
                                    // The layout is hidden before the loop, and a later throw
                                    // shows it again through the catch. An empty data array leaves
                                    // it hidden with an adapter over no items.
                                    linearLayout_state.setVisibility(View.GONE);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = null;
                                        // An element that is not a JSON object throws
                                        // ClassCastException. The catch shows the no-data layout,
                                        // and the items already added stay in the list with no
                                        // adapter set.
                                        jsonObject1 = (JSONObject)jsonArray.get(i);
                                        StateDataItem stateDataItem = new StateDataItem();
                                        stateDataItem.setState_id_state(jsonObject1.getString("stateid"));
                                        stateDataItem.setState_name_state(jsonObject1.getString("name"));
                                        // Example:
                                        // {"status":"1","data":[{"stateid":"7","name":"X"}]} adds
                                        // one item with id "7" and name "X", and tapping its row
                                        // later sends "7" as stateid.
                                        stateDataItemList.add(stateDataItem);
                                    }
                                    // The application context is passed here, so StateAdapter's
                                    // click starts RegionViewActivity with FLAG_ACTIVITY_NEW_TASK.
                                    adapter_stateList = new StateAdapter(stateDataItemList, getApplicationContext());
                                    recyclerView_stateList.setAdapter(adapter_stateList);
                                    adapter_stateList.notifyDataSetChanged();

                                } else {
                                    Log.d("no", "no data found");
                                    linearLayout_state.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                linearLayout_state.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error path only closes the dialog and shows a toast; the no-data
                            // layout is left as it was.
                            loading.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> params = new HashMap<>();
                    try{
                        // No state or other filter is sent, so the list shown is whatever the
                        // server returns. If a line here throws, the exception is logged and the
                        // params gathered so far are sent.
                        params.put("apiKey", "YOUR_API_KEY");
                        // a missing token is not sent
                        String authToken = sharedPreferences.getString("authToken", null);
                        if (authToken != null) {
                            params.put("authToken", authToken);
                        }
                    }
                    catch (Exception e){
                        Log.d("DATA_STATE_ERROR","DATA_STATE_ERROR");
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // One attempt of 9000 ms and no retries; a timeout goes to the error listener, and the
            // backoff multiplier is not used when there are no retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request is queued through MySingleton with the application context; the cancel
            // in onDestroy is what keeps a late reply from reaching this screen.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        }catch (Exception e){
            e.printStackTrace();
        }

    }



}
