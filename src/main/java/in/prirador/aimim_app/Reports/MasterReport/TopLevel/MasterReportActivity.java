/*
 * Loads the user list once when the screen opens and shows each user with their contact details,
 * role and activity counts. onCreate sets up the views and calls showUserList, which POSTs the
 * saved auth token with the user id and role from UserInfo. A status "1" reply is turned into
 * UserListDataItem rows and shown through a new MasterReportAdapter. A non-"1" status or a parse
 * failure shows the no-data layout, and a network failure only shows a toast. The screen has no
 * paging, search or reload.
 */
package in.prirador.aimim_app.Reports.MasterReport.TopLevel;

import android.app.ProgressDialog;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Users.UserListDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MasterReportActivity extends AppCompatActivity {

    private List<UserListDataItem> userListDataItemList;
    /**
     * Stays null until a reply parses fully, which is when it is created and attached.
     */
    private RecyclerView.Adapter adapter_userList;
    private RecyclerView recyclerView_userList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    LinearLayout linearLayout_no_user_list;
    FloatingActionButton fab_add_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_report);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editor=getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        sharedPreferences=getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        linearLayout_no_user_list = findViewById(R.id.layout_no_user_list);

        recyclerView_userList = (RecyclerView)findViewById(R.id.recyclerview_user_list_master);
        recyclerView_userList.setHasFixedSize(true);
        recyclerView_userList.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_userList.setNestedScrollingEnabled(false);

        // showUserList appends and never clears, so the list has to start empty. This holds
        // because showUserList is called only here.
        userListDataItemList = new ArrayList<>();
        showUserList();

    }

    private void showUserList() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // Back presses and outside taps cannot dismiss the dialog; only the reply listener or
            // the error listener closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest1 = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_USER,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissing before parsing means the dialog also closes when the
                                // JSON below throws.
                                progressDialog.dismiss();
                                JSONObject object=new JSONObject(response);
                                Log.d("response", response);
                                // Only the string "1" counts as success. Any other status leaves
                                // the recycler empty and shows the no-data layout.
                                if (object.getString("status").equals("1")) {

                                    linearLayout_no_user_list.setVisibility(View.GONE);

                                    JSONArray jsonArray = object.getJSONArray("data");
                                    for (int i=0;i<jsonArray.length();i++){

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        UserListDataItem userListDataItem = new UserListDataItem();

                                        userListDataItem.setReg_id_(jsonObject.getString("userid"));
                                        // The three name parts are joined with single spaces, so
                                        // an empty mname leaves two spaces between the first and
                                        // last name.
                                        userListDataItem.setFname_(jsonObject.getString("fname")+" "+jsonObject.getString("mname")+" "+jsonObject.getString("lname"));
                                        userListDataItem.setMobile_no(jsonObject.getString("mobile"));
                                        userListDataItem.setEmail_id(jsonObject.getString("email"));
                                        userListDataItem.setAddress(jsonObject.getString("google_addr"));
                                        // The "uiid" value is stored as aadhar_no, and the adapter
                                        // shows it after the label "PAN No.".
                                        userListDataItem.setAadhar_no(jsonObject.getString("uiid"));
                                        userListDataItem.setProfile_pic(jsonObject.getString("profilepic"));
                                        userListDataItem.setRole(jsonObject.getString("role"));
                                        userListDataItem.setUser_sms(jsonObject.getString("count_sms"));
                                        userListDataItem.setUser_call(jsonObject.getString("count_calls"));
                                        userListDataItem.setUser_wa(jsonObject.getString("count_wa"));
                                        userListDataItem.setUser_subMember(jsonObject.getString("sub_users"));
                                        userListDataItem.setUser_visited(jsonObject.getString("visit_counts"));

                                        // Rows are appended to the same list the adapter will
                                        // receive, so the adapter shows exactly what was parsed.
                                        userListDataItemList.add(userListDataItem);
                                    }

                                    // The adapter is attached only after the whole array has
                                    // parsed. If any row fails to parse, the catch runs first, the
                                    // screen gets no adapter at all and shows the no-data layout.
                                    adapter_userList = new MasterReportAdapter(userListDataItemList,getApplicationContext());
                                    recyclerView_userList.setAdapter(adapter_userList);
                                    // The adapter is new and already holds every row, so this
                                    // refresh re-reads the complete list.
                                    adapter_userList.notifyDataSetChanged();
                                } else {
                                    Log.d("no","no data found");
                                    linearLayout_no_user_list.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A malformed reply shows the no-data layout, just as a non-"1"
                                // status does.
                                linearLayout_no_user_list.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // On timeouts and HTTP errors the no-data layout stays as it was and the list
                    // stays empty; only a toast reports the failure.
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        params.put("apiKey","YOUR_API_KEY");
                        // When no token was ever saved under "authToken", the default null is what
                        // goes into the map.
                        params.put("authToken",sharedPreferences.getString("authToken",null));
                        Log.d("role",UserInfo.getRole());
                        // If reading the role or user id throws, the catch below sends the request
                        // with only the entries put so far.
                        params.put("role", UserInfo.getRole());
                        params.put("userid", UserInfo.getUserid());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // A 9000 ms timeout with 0 retries gives one attempt; a timeout reaches
            // onErrorResponse.
            stringRequest1.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest1);
        }

        catch (Exception e) {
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

}
