/*
 * Loads the districts linked to the "pcid" extra of the launching intent and shows them two per
 * row through DistrictAdapter. onCreate reads the intent and sets up the grid, then calls
 * showDistrictList once. That method posts the id, a fixed apiKey and the auth token, then builds
 * the adapter from the reply's data array. A blocking dialog stays up until the reply or error
 * arrives, and onDestroy cancels the request and closes the dialog.
 */
package in.prirador.aimim_app.TextViewData.District;

import android.app.ProgressDialog;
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

public class DistrictViewActivity extends AppCompatActivity {

    /**
     * The launching intent, read for "pcid" both in onCreate and again when the request body is
     * built.
     */
    Intent intentGetString;

    LinearLayout linearLayout_district;
    TextView textView_district_total_count;

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    private RecyclerView recyclerView_DSList;
    /**
     * Created only by a successful reply, so the list has no adapter until then.
     */
    private RecyclerView.Adapter adapter_DSList;
    private List<DistrictDataItem> districtDataItemList;
    // The dialog and request of the last load, kept so that onDestroy can close and drop them.
    ProgressDialog progressDialog;
    StringRequest stringRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
        // sharedPreferences is the store the authToken is read from.
        editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
        linearLayout_district= (LinearLayout)findViewById(R.id.layout_no_data);

        intentGetString = getIntent();
        // "pcid" is expected in the launching intent, and the same extra is sent as parliamentid.
        Log.d("pcid",intentGetString.getStringExtra("pcid"));

        textView_district_total_count= (TextView)findViewById(R.id.text_view_district_total_count);

        recyclerView_DSList= (RecyclerView)findViewById(R.id.recycler_view_ds);
        recyclerView_DSList.setHasFixedSize(true);
        recyclerView_DSList.setLayoutManager(new LinearLayoutManager((this)));
         recyclerView_DSList.setNestedScrollingEnabled(false);

        // Replaces the LinearLayoutManager set above, so the grid with two columns is the one in
        // effect.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView_DSList.setLayoutManager(layoutManager);
        districtDataItemList= new ArrayList<>();

         // The only call to showDistrictList, so the list loads once for each activity instance.
         showDistrictList();
        }catch (Exception e) {
        e.printStackTrace();
    }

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

    @Override
    protected void onDestroy() {
        // A request still pending is dropped with the screen and its dialog closed, so no late
        // reply touches a closed screen.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Posts to the district URL and handles the reply on the main thread.
     */
    private  void showDistrictList(){

        try {
            //        Progress Dialog
            progressDialog = new ProgressDialog(this);
            // A new dialog for this load, kept in the field so onDestroy can close it.
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // It cannot be cancelled, so only the listeners or onDestroy dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

//        Send PC ID to fetch list and show
            stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_TEXTVIEW_DISTRICT,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before parsing, so the dialog closes even when the
                                // JSON fails to parse.
                                progressDialog.dismiss();
                                Log.d("response",response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response",response);

//                    show the list on status 1
                                if (jsonObject.getString("status").equals("1")) {
                                    // status must be the string "1" for the list to show; any
                                    // other value falls to the no-data branch.
                                    linearLayout_district.setVisibility(View.GONE);

                                    final JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                                        DistrictDataItem districtDataItem = new DistrictDataItem();
                                        // Only districtid and name are read. Every other field of
                                        // the item stays null.
                                        districtDataItem.setDistrict_id(jsonObject1.getString("districtid"));
                                        districtDataItem.setDistrict_name(jsonObject1.getString("name"));
                                        // Appends without clearing first. This runs once per
                                        // activity, because showDistrictList is called only from
                                        // onCreate.
                                        districtDataItemList.add(districtDataItem);

                                    }

                                    // Built with the application context, which is why the adapter
                                    // adds FLAG_ACTIVITY_NEW_TASK when it starts the next screen.
                                    adapter_DSList = new DistrictAdapter(districtDataItemList, getApplicationContext());
                                    recyclerView_DSList.setAdapter(adapter_DSList);
                                    adapter_DSList.notifyDataSetChanged();
                                }
//                                 If no data found
                                else {
                                    // Status other than "1": only the no-data layout is shown.
                                    Log.d("no","no data found");
                                    linearLayout_district.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // Unlike the booth screen, a parse error here also shows the
                                // no-data layout.
                                e.printStackTrace();
                                linearLayout_district.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors and the timeout give only a toast. The no-data layout is not
                    // shown.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Something is wrong, Please try after some time",Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the POST body. The intent extra and the
                    // token are read at send time.
                    Map<String, String> params = new HashMap<String, String>();
                    try{
                        Log.d("parliamentid",intentGetString.getStringExtra("pcid"));

                        // A fixed apiKey value goes with every request.
                        params.put("apiKey","API_KEY_PLACEHOLDER");
                        params.put("parliamentid",intentGetString.getStringExtra("pcid"));
                        // The value is null when no authToken is stored in EXECUTIVE_DETAILS.
                        params.put("authToken", sharedPreferences.getString("authToken", null));


                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            // Sets a 9 second timeout with zero retries, so there is a single attempt before the
            // error listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The request is added to the queue held by MySingleton, which runs it.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
