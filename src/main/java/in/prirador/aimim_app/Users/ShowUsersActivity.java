/*
 * Shows the users fetched from the server in a list. onCreate sets up the toolbar, two buttons
 * that open AddUserActivity and RemoveVillageActivity, and the RecyclerView, then calls
 * showUserList once. showUserList posts the apiKey, the stored authToken, and UserInfo's role and
 * userid to URL_FETCH_USER through the shared Volley queue in MySingleton, behind a blocking
 * progress dialog. When the response status is "1", it fills userListDataItemList and attaches
 * ShowUserListAdapter; any other status shows the empty-list layout, and failures show a toast.
 */
package in.prirador.aimim_app.Users;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Users.CheckAssigned.RemoveVillageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowUsersActivity extends AppCompatActivity {

    private RecyclerView recyclerView_userList;
    private RecyclerView.Adapter adapter_userList;
    /**
     * The activity creates this list and hands the same object to the adapter, so items removed by
     * the adapter's delete() disappear from it too.
     */
    private List<UserListDataItem> userListDataItemList;
    FloatingActionButton fab_add_user, fab_remove_village;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    LinearLayout linearLayout_no_user_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_users);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        // Both handles point at the "EXECUTIVE_DETAILS" file. getParams reads authToken from this
        // one when the request body is built.
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        linearLayout_no_user_list = (LinearLayout) findViewById( R.id.layout_no_user_list);
        //Get the fab id
        fab_add_user = (FloatingActionButton) findViewById( R.id.add_user_fab );

        //Add a click event on the fab
        fab_add_user.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Create an intent to go to the add user activity
                Intent add_user_intent = new Intent( getApplicationContext(), AddUserActivity.class );

                //start the new activity
                startActivity( add_user_intent );
            }
        } );
        fab_remove_village = (FloatingActionButton) findViewById( R.id.remove_village_fab );
        fab_remove_village.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity( new Intent( getApplicationContext(), RemoveVillageActivity.class ) );
            }
        } );

        recyclerView_userList = (RecyclerView) findViewById( R.id.recyclerview_user_list );
        // A fixed size is valid because the RecyclerView's own bounds come from the layout, not
        // from the number of users.
        recyclerView_userList.setHasFixedSize( true );
        recyclerView_userList.setLayoutManager( new LinearLayoutManager( this ) );
        recyclerView_userList.setNestedScrollingEnabled( false );


        // This must exist before showUserList runs, because the response callback appends to it.
        userListDataItemList = new ArrayList<UserListDataItem>();
        showUserList();

    }

    private void showUserList() {
        try {
            // The dialog cannot be cancelled, so the screen stays blocked until one of the two
            // callbacks dismisses it, after the response or after the 9 s timeout below.
            final ProgressDialog progressDialog = new ProgressDialog( this );

            progressDialog.setMessage( "Loading data..." );
            progressDialog.show();
            progressDialog.setCancelable( false );
            progressDialog.setCanceledOnTouchOutside( false );
            progressDialog.setIndeterminate( false );

            StringRequest stringRequest = new StringRequest( Request.Method.POST,
                    StaticURL.URL_FETCH_USER,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();
                                JSONObject j = new JSONObject( response );
                                Log.d( "response", response );
                                // Android's JSONObject.getString converts a numeric 1 to "1", so a
                                // number and a string status both pass. A missing "status" key
                                // throws and ends in the toast, and the empty layout is never
                                // shown.
                                if ((j.getString( "status" ).equals( "1" ))) {
                                    linearLayout_no_user_list.setVisibility( View.GONE );
                                    JSONArray user_list = j.getJSONArray( "data" );
                                    // A missing key makes getString throw. The catch below then
                                    // skips the rest of the loop and shows the error toast, and rows
                                    // already added stay in the list with no adapter set.
                                    for (int i = 0; i < user_list.length(); i++) {
                                        JSONObject user_obj = (JSONObject) user_list.get( i );
                                        UserListDataItem userListData = new UserListDataItem();
                                        userListData.setReg_id_( user_obj.getString( "userid" ) );
                                        // The three name parts are joined with single spaces, so
                                        // an empty middle name gives a double space: "A", "", "B"
                                        // becomes "A  B".
                                        userListData.setFname_( user_obj.getString( "fname" )+" "+user_obj.getString( "mname" )+" "+user_obj.getString( "lname" )  );
                                        userListData.setMobile_no( user_obj.getString( "mobile" ) );
                                        userListData.setEmail_id( user_obj.getString( "email" ) );
                                        userListData.setAddress( user_obj.getString( "google_addr" ) );
                                        userListData.setAadhar_no( user_obj.getString( "uiid" ) );
                                        userListData.setProfile_pic( user_obj.getString( "profilepic" ) );
                                        userListData.setRole( user_obj.getString( "role" ) );
                                        userListDataItemList.add(userListData);
                                    }
                                    // The adapter gets the application context, which is why its
                                    // click handler must add FLAG_ACTIVITY_NEW_TASK.
                                    adapter_userList = new ShowUserListAdapter( userListDataItemList,getApplicationContext());
                                    recyclerView_userList.setAdapter( adapter_userList );
                                    adapter_userList.notifyDataSetChanged();
                                } else {
                                    // Any status other than "1" lands here, including a failed
                                    // login token, and shows the empty-list layout.
                                    Log.d( "no", "no data found" );
                                    linearLayout_no_user_list.setVisibility( View.VISIBLE );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText( getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT ).show();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText( getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT ).show();
                        }
                    } ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        params.put( "apiKey", "YOUR_API_KEY" );
                        // The token is null when nothing was ever stored under "authToken".
                        params.put( "authToken", sharedPreferences.getString( "authToken", null ) );
                        Log.d( "role", UserInfo.getRole());
                        params.put( "role", UserInfo.getRole());
                        params.put( "userid", UserInfo.getUserid() );
                        return params;
                    } catch (Exception e) {
                        e.printStackTrace();

                        return params;
                    }

                }

            };
            // In milliseconds. With zero retries, a server slower than 9 s goes straight to the
            // error listener's toast, and the POST is never resent.
            int socketTimeout = 9000;
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ); //0 means no retry

            stringRequest.setRetryPolicy( policy );

            // Volley delivers both callbacks on the main thread, so they can update views and
            // dismiss the dialog directly.
            MySingleton.getInstance( getApplicationContext() ).addToRequestQueue( stringRequest );
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's back arrow simply finishes this screen, returning to whatever activity
            // started it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
