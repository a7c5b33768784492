/*
 * Home dashboard that fetches the signed-in user's profile from the server, fills the static
 * UserInfo store with it, and routes taps on its cards and buttons to other screens. onCreate
 * requests runtime permissions, binds every tappable view to the single onClick handler, and
 * starts getUserDetails, which posts the stored userid and authToken with Volley. The response
 * sets the name and role label and shows or hides the search bar, default-village card and reports
 * card by role. The text-view card reads the role and ids that this fetch puts into UserInfo.
 * Logout and a server status of "9" clear the same "EXECUTIVE_DETAILS" preferences and restart at
 * HowItWorksActivity with an empty back stack.
 */
package in.prirador.aimim_app.Main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import in.prirador.aimim_app.AcivityForum.ActivityForumActivity;
import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.MapView.ShowAllMapsActivity;
import in.prirador.aimim_app.NewApp.BoothManagement.BoothMannagementActivity;
import in.prirador.aimim_app.NewApp.CreateNotification.CreateNotificationActivity;
import in.prirador.aimim_app.NewApp.EventManager.EventManagerActivity;
import in.prirador.aimim_app.NewApp.SearchBuCast.GetACastctivity;
import in.prirador.aimim_app.NewApp.SearchByAge.SearchByAgeGroupActivity;
import in.prirador.aimim_app.NewApp.SearchByFamily.SearchByFamilyActivity;
import in.prirador.aimim_app.Profile.ProfileActivity;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Reports.ReportsActivity;
import in.prirador.aimim_app.ShowAssignVillage.ShowAssignedVillageActivity;
import in.prirador.aimim_app.Slider.HowItWorksActivity;
import in.prirador.aimim_app.TextViewData.AC.ACViewActivity;
import in.prirador.aimim_app.TextViewData.Booth.BoothViewActivity;
import in.prirador.aimim_app.TextViewData.District.DistrictViewActivity;
import in.prirador.aimim_app.TextViewData.PC.PCViewActivity;
import in.prirador.aimim_app.TextViewData.TextViewDetailsActivity;
import in.prirador.aimim_app.TextViewData.Region.RegionViewActivity;
import in.prirador.aimim_app.TextViewData.Village.VillageViewActivity;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Users.ShowUsersActivity;
import in.prirador.aimim_app.Voters.AllVoterListActivity;
import in.prirador.aimim_app.Voters.SearchHome.VoterHomeSearchActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one switch on view ids in onClick handles every card,
 * the logout icon, the profile button and the search button.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Dashboard tiles whose visibility depends on the role: cardView_set_default and
     * cardView_reports are shown or hidden in getUserDetails once the role is known.
     */
    CardView cardView_textview, cardView_mapview, cardView_users, cardView_reports,cardView_activityForum,cardView_set_default;
    CardView cardView_search_family, cardView_search_cast, cardView_search_age, cardView_search_epic, cardView_booth_management,
            cardView_events, cardView_notifications, cardView_dashboard;
    ImageView imageView_logout,imageView_profile;
    TextView textView_user_name_home,textView_post_name_home;
    LinearLayout linearLayout_search_voter_home;
    Button button_search_voter;
    /**
     * Both fields point at the "EXECUTIVE_DETAILS" file. sharedPreferences reads the stored
     * session for request parameters and the profile picture, and editor clears it on logout or
     * when the server returns status "9".
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Kept as a field and assigned inside onClick's role switch, then passed to startActivity
     * after that switch.
     */
    Intent intentText;
    FloatingActionButton floatingActionButton;
    SearchView searchView_voter_home;
    /**
     * Latest text in the voter search box, updated on every keystroke. It stays null until the
     * user types, and the search button sends it as the "query" extra.
     */
    String search_text;
    /**
     * Builds the dashboard, asks for any missing permissions, starts the profile fetch and wires
     * every listener. The fetch's callbacks only run after the request completes, so the views
     * assigned after the getUserDetails call are in place when the response updates them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The editor and the reader are opened on the same private preferences file, so values
        // committed through editor are what sharedPreferences later returns.
        editor=getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
        sharedPreferences=getSharedPreferences("EXECUTIVE_DETAILS",Context.MODE_PRIVATE);
        // INTERNET and ACCESS_WIFI_STATE are normal permissions granted at install, so only the
        // location and storage entries can make hasPermissions return false on Android 6.0 and
        // later.
        String[] PERMISSIONS = {
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,

        };
        // Requests the whole array with request code 1 whenever any entry is not yet granted.
        if(!hasPermissions(getApplicationContext(), PERMISSIONS)){
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }

        cardView_textview=findViewById(R.id.card_view_textview);
        cardView_mapview=findViewById(R.id.card_view_mapview);
        cardView_users=findViewById(R.id.card_view_users);
        cardView_reports=findViewById(R.id.card_view_reports);
        cardView_activityForum=findViewById(R.id.card_view_activityForum);
        cardView_set_default=findViewById(R.id.card_view_set_default_village);
        cardView_search_family=findViewById(R.id.card_view_search_family);
        cardView_search_cast=findViewById(R.id.card_view_search_cast);
        cardView_search_age=findViewById(R.id.card_view_search_age);
        cardView_search_epic=findViewById(R.id.card_view_search_epic);
        cardView_booth_management=findViewById(R.id.card_view_booth_management);
        cardView_events=findViewById(R.id.card_view_events);
        cardView_notifications=findViewById(R.id.card_view_notifications);
        cardView_dashboard=findViewById(R.id.card_view_dashboard);


        imageView_logout=findViewById(R.id.image_logout);
        imageView_profile=findViewById(R.id.profile_image);
        floatingActionButton=findViewById(R.id.fab_profile);
        // The request is queued here, and its response handler fills the text views and layout
        // that are looked up on the next lines.
        getUserDetails();
        textView_post_name_home=findViewById(R.id.post_name_home_textview);
        textView_user_name_home=findViewById(R.id.user_name_home_textview);
        searchView_voter_home=findViewById(R.id.searchView_voter_home);
        linearLayout_search_voter_home=findViewById(R.id.linearLayout_search_voter_home);
        button_search_voter=findViewById(R.id.button_search_voter);

        // Every clickable view shares this activity as its listener, so a new tile needs both a
        // setOnClickListener call here and a matching case in onClick.
        cardView_textview.setOnClickListener(this);
        cardView_mapview.setOnClickListener(this);
        cardView_users.setOnClickListener(this);
        cardView_activityForum.setOnClickListener(this);
        cardView_reports.setOnClickListener(this);
        imageView_logout.setOnClickListener(this);
        floatingActionButton.setOnClickListener(this);
        cardView_set_default.setOnClickListener(this);
        button_search_voter.setOnClickListener(this);
        cardView_search_family.setOnClickListener(this);
        cardView_search_cast.setOnClickListener(this);
        cardView_search_age.setOnClickListener(this);
        cardView_search_epic.setOnClickListener(this);
        cardView_booth_management.setOnClickListener(this);
        cardView_events.setOnClickListener(this);
        cardView_notifications.setOnClickListener(this);
        cardView_dashboard.setOnClickListener(this);
        // Opens the search view expanded, so the text field shows right away instead of a search
        // icon.
        searchView_voter_home.setIconified(false);
        searchView_voter_home.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("SEARCH",query);
                search_text=query;
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("SEARCH",newText);
                search_text=newText;

                return true;
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch(view.getId()){


            // Example: a user with role "4" and districtid "12" from the last fetch opens
            // ACViewActivity with extra "dsid" set to "12". Role "6" sends both the assembly id as
            // "ac_no" and the village id as "VillageId".
            case R.id.card_view_textview:
                // The role string picks the first level below the user's own and passes the
                // matching id. Role "1" goes to regions with its stateid, "2" to PCs with its
                // regionid, and so on down to "6", which goes to booths. Role "7" builds no intent
                // here, so nothing opens.
                switch (UserInfo.getRole()){
                    case "1" :    // for state head
                        intentText = new Intent(getApplicationContext(), RegionViewActivity.class);
                        intentText.putExtra("stateid", UserInfo.getState_id_userData());
                        break;
                    case "2" : // for region head
                        intentText =new Intent(getApplicationContext(), PCViewActivity.class);
                        intentText.putExtra("regionid",UserInfo.getRegion_id_userdata());
                        break;
                    case "3" : // for pc head
                        intentText =new Intent(getApplicationContext(), DistrictViewActivity.class);
                        intentText.putExtra("pcid",UserInfo.getPc_id_userdata());
                        break;
                    case "4" : // for district head
                        Log.d("dsid",UserInfo.getDs_id_userdata());
                        intentText =new Intent(getApplicationContext(), ACViewActivity.class);
                        intentText.putExtra("dsid",UserInfo.getDs_id_userdata());
                        break;
                    case "5" : // for ac head
                        intentText =new Intent(getApplicationContext(), VillageViewActivity.class);
                        intentText.putExtra("acid",UserInfo.getAc_id_userdata());
                        break;
                    case "6" :  // for village head
                        intentText =new Intent(getApplicationContext(), BoothViewActivity.class);
                        intentText.putExtra("ac_no",UserInfo.getAc_id_userdata());
                        intentText.putExtra("VillageId",UserInfo.getVg_id_userdata());
                        break;
                    case "7" : // for booth head
                        break;
                }
                // startActivity runs only when intentText holds an intent.
                if (intentText != null) startActivity(intentText);
                break;
            case R.id.button_search_voter:
                // Passes whatever is in the search box at tap time, or null if nothing has been
                // typed, as the "query" extra.
                startActivity(new Intent(getApplicationContext(), VoterHomeSearchActivity.class).putExtra("query", search_text));
                break;
            case R.id.card_view_mapview:
                startActivity(new Intent(getApplicationContext(), ShowAllMapsActivity.class));
                break;
            case R.id.card_view_users:
                startActivity(new Intent(getApplicationContext(), ShowUsersActivity.class));
                break;
            case R.id.card_view_reports:
                startActivity(new Intent(getApplicationContext(), ReportsActivity.class));
                break;
            case R.id.card_view_activityForum:
                startActivity(new Intent(getApplicationContext(), ActivityForumActivity.class));
                break;
            case R.id.card_view_search_family:
                startActivity(new Intent(getApplicationContext(), SearchByFamilyActivity.class));
                break;
            case R.id.card_view_search_cast:
                startActivity(new Intent(getApplicationContext(), GetACastctivity.class));
                break;
            case R.id.card_view_search_age:
                startActivity(new Intent(getApplicationContext(), SearchByAgeGroupActivity.class));
                break;
            case R.id.card_view_search_epic:
                // Reuses the voter list screen in EPIC mode by passing "voterid" as the search_by
                // extra.
                startActivity(new Intent(getApplicationContext(), AllVoterListActivity.class).putExtra("search_by", "voterid"));
                break;
            case R.id.card_view_booth_management:
                startActivity(new Intent(getApplicationContext(), BoothMannagementActivity.class));
                break;
            case R.id.card_view_events:
                startActivity(new Intent(getApplicationContext(), EventManagerActivity.class));
                break;
            case R.id.card_view_notifications:
                startActivity(new Intent(getApplicationContext(), CreateNotificationActivity.class));
                break;
            case R.id.card_view_dashboard:
                startActivity(new Intent(getApplicationContext(), TextViewDetailsActivity.class));
                break;
            case R.id.card_view_set_default_village:
                startActivity(new Intent(getApplicationContext(), ShowAssignedVillageActivity.class));
                break;
            case R.id.fab_profile:
                startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
                break;
            // Logout goes ahead only while a network connection is reported as active. Otherwise
            // the session is left in place and a Snackbar says there is no connection.
            case R.id.image_logout:
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Nulls the same session keys that the status "9" branch in getUserDetails
                    // clears, and sets userLogin to false.
                    editor.putString("userid",null);
                    editor.putString("role",null);
                    editor.putString("email",null);
                    editor.putString("mobile",null);
                    editor.putString("deviceid",null);
                    editor.putString("authToken",null);
                    editor.putBoolean("userLogin",false);
                    // commit writes synchronously, so the cleared session is on disk before the
                    // next screen starts and reads it.
                    editor.commit();
                    Intent mIntent = new Intent(MainActivity.this, HowItWorksActivity.class);
                    // NEW_TASK with CLEAR_TASK drops this activity and everything under it from
                    // the task, so Back from HowItWorksActivity cannot return to the dashboard.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                    finish();

                }else {
                    Snackbar.make(findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_LONG)
                            .setAction("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                }
                break;

        }

    }


    /**
     * Loads the signed-in user's profile when a network is available, and shows a "No internet
     * connection" Snackbar and sends nothing when it is not. One POST to URL_GET_USER_DETAILS
     * carries the stored session. A blocking, non-cancelable progress dialog stays up until the
     * success or error listener dismisses it.
     */
    public void getUserDetails(){
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // The dialog cannot be cancelled by the back key or outside touches, so the screen
            // stays blocked until a listener dismisses it.
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading data...");
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setIndeterminate(false);
            pDialog.show();
            StringRequest stringRequestlogin = new StringRequest(Request.Method.POST, StaticURL.URL_GET_USER_DETAILS, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so the dialog closes on every parse outcome,
                    // including a JSONException.
                    pDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Status "1" carries data, status "9" means the session is no longer
                        // accepted, and any other value shows "something went wrong". A response
                        // without a "status" key throws JSONException, which is only printed, so
                        // nothing is shown.
                        if (jsonObject.getString("status").equals("1")) {
                            // Each element of "data" overwrites the same static UserInfo fields,
                            // so with several elements the last one is what remains.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                // Each getString throws JSONException when its key is absent. The
                                // loop then stops at that key, keeping the fields already set from
                                // this element and leaving later fields at their earlier values.
                                JSONObject json_data = (JSONObject) jsonArray.get(i);
                                UserInfo.setUserid(json_data.getString("userid"));
                                UserInfo.setFname(json_data.getString("fname"));
                                UserInfo.setLname(json_data.getString("lname"));
                                UserInfo.setMname(json_data.getString("mname"));
                                UserInfo.setEmail(json_data.getString("email"));
                                UserInfo.setMobile(json_data.getString("mobile"));
                                UserInfo.setDeviceid(json_data.getString("deviceid"));
                                UserInfo.setProfilepic(json_data.getString("profilepic"));
                                UserInfo.setRefid(json_data.getString("refid"));
                                UserInfo.setRefname(json_data.getString("refname"));
                                // The role string set here is what both the switch below and
                                // onClick's text-view card switch on.
                                UserInfo.setRole(json_data.getString("role"));
                                UserInfo.setRole_ref_id(json_data.getString("role_ref_id"));
                                UserInfo.setDesg_id(json_data.getString("desg_id"));
                                UserInfo.setAddress(json_data.getString("google_addr"));
                                UserInfo.setUiid_no(json_data.getString("uiid"));
                                UserInfo.setPassword(json_data.getString("password"));
                                UserInfo.setAcct_status(json_data.getString("acc_status"));
                                // Written before the area ids are read, so a missing id key still
                                // leaves the name shown.
                                textView_user_name_home.setText(UserInfo.getFname()+" "+UserInfo.getMname()+" "+UserInfo.getLname());
                                // These area ids are the extras onClick passes to the region, PC,
                                // district, AC, village and booth screens.
                                UserInfo.setState_id_userData(json_data.getString("stateid"));
                                UserInfo.setRegion_id_userdata(json_data.getString("regionid"));
                                UserInfo.setPc_id_userdata(json_data.getString("parliamentid"));
                                UserInfo.setDs_id_userdata(json_data.getString("districtid"));
                                UserInfo.setAc_id_userdata(json_data.getString("assemblyid"));
                                UserInfo.setVg_id_userdata(json_data.getString("villageid"));
                                UserInfo.setBooth_id_userdata(json_data.getString("boothid"));

                                // Roles "1" to "4" hide the voter search bar and default-village
                                // card and show reports. Role "5" also shows search. Roles "6" and
                                // "7" show search and the default-village card and hide reports.
                                // Any other role leaves the label and visibility as laid out in
                                // XML.
                                switch (UserInfo.getRole()) {
                                    case "1":
                                        textView_post_name_home.setText("State Head");
                                        linearLayout_search_voter_home.setVisibility(View.GONE);
                                        cardView_set_default.setVisibility(View.GONE);
                                        cardView_reports.setVisibility(View.VISIBLE);
                                        break;
                                    case "2":
                                        textView_post_name_home.setText("Region Head");
                                        linearLayout_search_voter_home.setVisibility(View.GONE);
                                        cardView_set_default.setVisibility(View.GONE);
                                        cardView_reports.setVisibility(View.VISIBLE);
                                        break;
                                    case "3":
                                        textView_post_name_home.setText("PC Head");
                                        linearLayout_search_voter_home.setVisibility(View.GONE);
                                        cardView_set_default.setVisibility(View.GONE);
                                        cardView_reports.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        textView_post_name_home.setText("District Head");
                                        linearLayout_search_voter_home.setVisibility(View.GONE);
                                        cardView_set_default.setVisibility(View.GONE);
                                        cardView_reports.setVisibility(View.VISIBLE);
                                        break;
                                    case "5":
                                        textView_post_name_home.setText("AC Head");
                                        linearLayout_search_voter_home.setVisibility(View.VISIBLE);
                                        cardView_set_default.setVisibility(View.GONE);
                                        cardView_reports.setVisibility(View.VISIBLE);
                                        break;
                                    case "6":
                                        textView_post_name_home.setText("Village Head");
                                        linearLayout_search_voter_home.setVisibility(View.VISIBLE);
                                        cardView_set_default.setVisibility(View.VISIBLE);
                                        cardView_reports.setVisibility(View.GONE);
                                        break;
                                    case "7":
                                        textView_post_name_home.setText("Booth Head");
                                        linearLayout_search_voter_home.setVisibility(View.VISIBLE);
                                        cardView_set_default.setVisibility(View.VISIBLE);
                                        cardView_reports.setVisibility(View.GONE);
                                        break;

                                }
                                // The picture URL is taken from the stored "profilepic"
                                // preference, not from the "profilepic" field just parsed. The
                                // no_image drawable shows while loading and when loading fails.
                                try {



                                    /**
                                     * Loading Image From Picasso
                                     */

                                    Picasso.with(getApplicationContext())
                                            .load(sharedPreferences.getString("profilepic",null))
                                            .placeholder(R.drawable.no_image)
                                            .error(R.drawable.no_image)
                                            .into(imageView_profile);



                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else if (jsonObject.getString("status").equals("9")) {
                            // Same session reset as the logout branch in onClick, but it runs
                            // without a connectivity check because a server reply has just
                            // arrived.
                            editor.putString("userid",null);
                            editor.putString("role",null);
                            editor.putString("email",null);
                            editor.putString("mobile",null);
                            editor.putString("deviceid",null);
                            editor.putString("authToken",null);
                            editor.putBoolean("userLogin",false);
                            editor.commit();
                            Intent mIntent = new Intent(MainActivity.this, HowItWorksActivity.class);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mIntent);
                            // finish ends this activity, and the task flags above also clear any
                            // screens under it.
                            finish();
                        } else {
                            // Covers every status other than "1" and "9".
                            Log.d("jsonmsg", "something went wrong");
                            Snackbar.make(findViewById(android.R.id.content), "something went wrong", Snackbar.LENGTH_LONG)
                                    .setAction("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }, new Response.ErrorListener() {
            // Runs on timeouts and network or HTTP failures.
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog closes first, so a failure while building the message below cannot
                // leave it on screen.
                pDialog.dismiss();
                // error.getMessage() can be null for some Volley errors, and the catch keeps a
                // failure in logging or showing it inside this listener.
                try {
                    Log.d("error", error.getMessage());
                    Snackbar.make(findViewById(android.R.id.content), error.getMessage(), Snackbar.LENGTH_LONG)
                            .setAction("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            // Builds the form body of the POST from the stored session.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                try {
                    // This call throws NullPointerException when no userid is stored. The catch
                    // then returns the map before any key is added, so the request is sent with an
                    // empty body.
                    Log.d("userid",sharedPreferences.getString("userid",null));
                    // authToken and userid come from the preferences written at login, and apiKey
                    // is a fixed string.
                    parameters.put("authToken",  sharedPreferences.getString("authToken", null));
                    parameters.put("userid", sharedPreferences.getString("userid", null));
                    parameters.put("apiKey", "YOUR_API_KEY");
                    parameters.put("authToken", sharedPreferences.getString("authToken", null));

                } catch (NullPointerException e) {

                    e.printStackTrace();
                }
               return parameters;
            }
        };

        // Waits 9000 ms with zero retries, so a slow server goes to the error listener after one
        // attempt. The backoff multiplier has no effect without retries.
        stringRequestlogin.setRetryPolicy(new DefaultRetryPolicy(9000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queues the request on the shared Volley queue that MySingleton provides for the
        // application context.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequestlogin);
    }else{
        // The RETRY action's handler is empty, so tapping it only dismisses the Snackbar and no
        // fetch is started.
        Snackbar.make(findViewById(android.R.id.content),
                "No internet connection", Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();}}
    /**
     * Replaces the default back action with a confirmation dialog. "Yes" finishes the activity and
     * then ends the whole process with System.exit(0), and "No" only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Returns false at the first permission not granted and true otherwise. It also returns true
     * below Android 6.0, where permissions are granted at install, and when context or permissions
     * is null. An empty array yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
