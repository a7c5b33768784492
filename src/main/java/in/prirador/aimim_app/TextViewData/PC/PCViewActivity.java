/*
 * Loads a list of PC items for the region id passed in the "regionid" extra and shows it in a
 * two-column grid of PCAdapter rows. onCreate wires up the views and calls showPCList, which shows
 * a progress dialog and queues one POST request through MySingleton. The response handler parses
 * the JSON into pcDataItemList and then builds and attaches the adapter. The dialog and request
 * are kept in fields so onDestroy can cancel and close them. Errors in setup are printed, and the
 * screen is left without a load.
 */
package in.prirador.aimim_app.TextViewData.PC;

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

public class PCViewActivity extends AppCompatActivity {


    LinearLayout linearLayout_pc;
    private RecyclerView recyclerView_pcList;
    private List<PCDataItem> pcDataItemList;
    private RecyclerView.Adapter adapter_pcList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Intent intentGetString;
    TextView textView_total_pc;
    // The dialog and request of the last load, kept so that onDestroy can close and drop them.
    ProgressDialog progressDialog;
    StringRequest request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcview);


        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow together with setDisplayHomeAsUpEnabled sends taps to
        // onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            editor = this.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            // getParams reads the stored token from this "EXECUTIVE_DETAILS" store.
            this.sharedPreferences = this.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            textView_total_pc = (TextView) findViewById(R.id.textview_total_pc);
            linearLayout_pc = (LinearLayout) findViewById(R.id.layout_no_data);
            intentGetString = getIntent();
            Log.d("regionid", intentGetString.getStringExtra("regionid"));
            recyclerView_pcList = (RecyclerView) findViewById(R.id.recycler_view_pc);
            recyclerView_pcList.setHasFixedSize(true);
            // The GridLayoutManager set two lines below replaces this linear manager, so rows are
            // laid out in two columns.
            recyclerView_pcList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_pcList.setNestedScrollingEnabled(false);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            recyclerView_pcList.setLayoutManager(mGridLayoutManager);

            // The list has to exist before showPCList runs, because the response handler appends
            // to it.
            pcDataItemList = new ArrayList<>();

            showPCList();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            case android.R.id.home:

                // finish closes the screen, and onDestroy then cancels any request still pending.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }


    }

    @Override
    protected void onDestroy() {
        // A request still pending is dropped with the screen and its dialog closed, so no late
        // reply touches a closed screen.
        if (request != null) {
            request.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void showPCList() {
        try {
            // Not cancelable, so the dialog stays until a response or error arrives, or the screen
            // closes; both handlers and onDestroy dismiss it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            // Volley calls both listeners on the main thread, so they can touch views directly.
            request = new StringRequest(Request.Method.POST, StaticURL.URL_GET_TEXTVIEW_PC, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        progressDialog.dismiss();
                        JSONObject object = new JSONObject(response);
                        Log.d("response", response);
                        // Only status "1" fills the list; any other status shows the no-data
                        // layout. A body that isn't JSON or lacks "status" or a key is logged and
                        // shows the no-data layout too.
                        if (object.getString("status").equals("1")) {
                            linearLayout_pc.setVisibility(View.GONE);

                            // The expected shape is
                            // {"status":"1","data":[{"parliamentid":...,"name":...}]}, and any
                            // other keys in an element are ignored. A missing key throws
                            // JSONException, which is caught below; items parsed before that point
                            // stay in the list, but no adapter is attached.
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                PCDataItem pcDataItem = new PCDataItem();
                                pcDataItem.setParliment_id_pc(jsonObject.getString("parliamentid"));
                                pcDataItem.setParliment_name_pc(jsonObject.getString("name"));


                                // Items are appended rather than replaced; onCreate triggers a
                                // single load, so the list starts empty.
                                pcDataItemList.add(pcDataItem);
                            }
                            // The adapter is built only after every item is parsed, and it gets
                            // the application context, which is why PCAdapter adds
                            // FLAG_ACTIVITY_NEW_TASK. An empty data array attaches an adapter with
                            // zero rows, and the no-data layout stays hidden.
                            adapter_pcList = new PCAdapter(pcDataItemList, getApplicationContext());


                            recyclerView_pcList.setAdapter(adapter_pcList);

                            adapter_pcList.notifyDataSetChanged();
                        } else {
                            Log.d("no", "no data found");

                            linearLayout_pc.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        linearLayout_pc.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network failure or timeout, the dialog closes and a toast appears,
                    // while the no-data layout keeps whatever visibility it had.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Builds the form body: apiKey, regionid, and authToken when one is stored. An
                    // exception is printed and whatever map was built so far is sent.
                    Map<String, String> map = new HashMap<>();
                    try {
                        Log.d("regionid", intentGetString.getStringExtra("regionid"));
                        map.put("apiKey", "YOUR_API_KEY");
                        map.put("regionid", intentGetString.getStringExtra("regionid"));
                        // the token is sent only when one is stored
                        String authToken = sharedPreferences.getString("authToken", null);
                        if (authToken != null) {
                            map.put("authToken", authToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return map;
                }
            };
            // A 9000 ms timeout with 0 retries means one attempt; after 9 seconds without a reply
            // the error listener runs. The backoff multiplier has no effect when there are no
            // retries.
            request.setRetryPolicy(
                    new DefaultRetryPolicy(
                            9000,
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )
            );
            // MySingleton's queue sends the request, and the handle kept in request lets onDestroy
            // cancel it.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
