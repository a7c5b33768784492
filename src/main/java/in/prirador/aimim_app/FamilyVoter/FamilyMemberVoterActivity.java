/*
 * Shows the family members that match a last name and house number taken from the launching
 * Intent. onCreate prepares the views and the shared list, then showFamilyVoterList posts one POST
 * request through the app's request queue with the auth token stored in the "EXECUTIVE_DETAILS"
 * preferences. The response callback refills the list and hands it to a new FamilyVoterAdapter, or
 * shows the no-data layout when status is not "1". The callback reads linearLayout_voter,
 * intentGetString and the list, so onCreate must set them before the request is sent.
 */
package in.prirador.aimim_app.FamilyVoter;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.android.volley.RetryPolicy;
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

/**
 * Screen that lists a family's voters; the back arrow in the toolbar closes it.
 */
public class FamilyMemberVoterActivity extends AppCompatActivity{
    private RecyclerView recyclerView_familyvoterList;
    /**
     * Shared with each FamilyVoterAdapter this screen creates, so the adapter reads the same list
     * object that the response callback fills.
     */
    private List<FamilyVoterDataItem> familyVoterDataItemList;
    private RecyclerView.Adapter adapter_familyvoterList ;
    Intent intentGetString;
    LinearLayout linearLayout_voter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Sent to the server as page_no; it starts at 1 and nothing in this class changes it.
     */
    public int count = 1;
    /**
     * Sets up the toolbar before the try block, so a layout without R.id.toolbar fails outside the
     * catch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_voter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The catch prints the stack trace and leaves the screen open, possibly with no request
        // sent.
        try{
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS",MODE_PRIVATE);
            linearLayout_voter = findViewById(R.id.layout_no_data);
            // Kept so the request and the callback can read the search keys and booth name later.
            intentGetString = getIntent();

            recyclerView_familyvoterList = (RecyclerView) findViewById(R.id.recycler_view_family_list);
            recyclerView_familyvoterList.setHasFixedSize(true);
            recyclerView_familyvoterList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_familyvoterList.setNestedScrollingEnabled(false);

            //initializing voterlist
            familyVoterDataItemList = new ArrayList<>();
            // Runs last because the response callback writes into the list and views set up above.
            showFamilyVoterList();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

/*
Handles click events on back button
 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true for the home item marks the event handled; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

/*
This function sends the family search data (last name, house number, page) as request to api and gets response in JsonObject
 */

    private void showFamilyVoterList() {
        // Any exception while building or queueing the request is only printed, so the dialog may
        // stay on screen with nothing loading.
        try{
            // Shown until a response or error arrives; it is not cancelable, so the user waits out
            // the request.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            // StringRequest hands the raw body to the listener as text; the body is parsed into
            // JSON below.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_SEARCH_FAMILY,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before parsing, so a malformed body or a missing key
                                // cannot leave the dialog open.
                                progressDialog.dismiss();
                                Log.d("response",response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response",response);
                                // Only the string "1" counts as success; a missing "status" key
                                // throws, and the catch hides the failure without showing the
                                // no-data layout.
                                if(jsonObject.getString("status").equals("1")){
                                    linearLayout_voter.setVisibility(View.GONE);
                                    // Cleared so a repeated response replaces the rows instead of
                                    // appending to them.
                                    familyVoterDataItemList.clear();

                                    // Each entry must have every key read below; one missing key
                                    // throws, which stops the loop and skips the adapter update,
                                    // leaving a partly filled list.
                                    JSONArray array = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject o = (JSONObject) array.get(i);
                                        FamilyVoterDataItem familyVoterDataItem = new FamilyVoterDataItem();
                                        familyVoterDataItem.setFamily_voter_id(o.getString("voter_id"));
                                        familyVoterDataItem.setFamily_voter_fname(o.getString("FM_NAME_EN"));
                                        familyVoterDataItem.setFamily_voter_lname(o.getString("LASTNAME_EN"));
                                        familyVoterDataItem.setFamily_voter_fname_m(o.getString("FM_NAME_V1"));
                                        familyVoterDataItem.setFamily_voter_lname_m(o.getString("LASTNAME_V1"));
                                        familyVoterDataItem.setFamily_voter_gender(o.getString("GENDER"));
                                        familyVoterDataItem.setFamily_voter_mobile(o.getString("MOBILE_NO"));
                                        familyVoterDataItem.setHouse_no(o.getString("C_HOUSE_NO"));
                                        familyVoterDataItem.setFamily_card_no(o.getString("EPIC_NO"));
                                        familyVoterDataItem.setFamily_sr_no(o.getString("SLNOINPART"));
                                        familyVoterDataItem.setFamily_part_no_voter(o.getString("PART_NO"));
                                        familyVoterDataItem.setFamily_section_no_voter(o.getString("SECTION_NO"));
                                        familyVoterDataItem.setFamily_ac_no_voter(o.getString("AC_NO"));
                                        // The booth name comes from the launching Intent, not from
                                        // the server, so every row gets the same value.
                                        familyVoterDataItem.setFamily_booth_name(intentGetString.getStringExtra("boothname"));

                                        //adding the voters info to voter list
                                        familyVoterDataItemList.add(familyVoterDataItem);
                                    }

                                    //creating adapter object and setting it to recyclerview
                                    adapter_familyvoterList = new FamilyVoterAdapter(familyVoterDataItemList,getApplicationContext());
                                    // A new adapter is attached each time; the rows are built from
                                    // the list as it stands at this point.
                                    recyclerView_familyvoterList.setAdapter(adapter_familyvoterList);
                                    adapter_familyvoterList.notifyDataSetChanged();
                                }else{
                                    // Failure status hides nothing and does not clear the list, so
                                    // rows from an earlier load would stay visible under the
                                    // no-data layout.
                                    Log.d("no","no data found");
                                    linearLayout_voter.setVisibility(View.VISIBLE);

                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error or timeout only a toast is shown; the list and
                            // the no-data layout keep their current state.
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),"Something is wrong, Please try after some time",Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                // Volley calls this when it encodes the POST body, after the request is queued.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        Log.d("LASTNAME_EN",intentGetString.getStringExtra("LASTNAME_EN"));
                        Log.d("C_HOUSE_NO",intentGetString.getStringExtra("house_no"));
                        Log.d("page_no",""+count);
                        // If any step below throws, the catch returns the map with only the
                        // entries added so far.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("LASTNAME_EN", intentGetString.getStringExtra("LASTNAME_EN"));
                        params.put("C_HOUSE_NO", intentGetString.getStringExtra("house_no"));
                        // Built by string concatenation, so for example count 1 is sent as "1".
                        params.put("page_no",""+count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            int socketTimeout = 9000;
            // Waits 9000 ms per try; the retry count of 0 means a single attempt, so one timeout
            // leads straight to the error listener.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            // Queued on the shared queue with the application context.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




}
