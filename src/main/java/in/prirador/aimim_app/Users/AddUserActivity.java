/*
 * Collects a new member's details, the post they are given and the area that post covers, and
 * posts them with Volley to the add-user endpoint. The post spinner offers levels from the
 * logged-in user's role downward and shows one area layout per level. The area spinners form a
 * chain: state, region, parliamentary constituency, district, assembly, village and booth. A pick
 * at one level stores its id in a *_selected field and fetches the next level's list, and
 * addNewUser sends all those ids. The place autocomplete fills the coordinates and the formatted
 * address, and marks them on the map. Every request carries the authToken from the
 * EXECUTIVE_DETAILS preferences, and each area fetch also sends the userid and role from UserInfo.
 */
package in.prirador.aimim_app.Users;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Users.DataFile.SelectACDataItem;
import in.prirador.aimim_app.Users.DataFile.SelectBoothDataItem;
import in.prirador.aimim_app.Users.DataFile.SelectDistrictDataItem;
import in.prirador.aimim_app.Users.DataFile.SelectPCDataItem;
import in.prirador.aimim_app.Users.DataFile.SelectRegionDataItem;
import in.prirador.aimim_app.Users.DataFile.SelectStateDataItem;
import in.prirador.aimim_app.Users.DataFile.SelectVillegeDataItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, map-ready and item-selected listener, so one onItemSelected
 * serves all eight spinners and tells them apart only by the spinner's view id.
 */
public class AddUserActivity extends AppCompatActivity implements View.OnClickListener , OnMapReadyCallback, AdapterView.OnItemSelectedListener {
    /**
     * These are the eight text fields that checkInputs requires to be non-empty; getParams in
     * addNewUser reads them again when the request body is built.
     */
    TextInputEditText editText_f_name_add_user,editText_uiid_no_add_user,editText_m_name_add_user,editText_l_name_add_user,editText_email_add_user,editText_mobile_no_add_user,editText_address_add_user,editText_post_name_role;
    RadioGroup radioGroup_gender_add_user;
    Button button_add_user;
    /**
     * There is one layout per area level, in the same order as post. onItemSelected shows the
     * first postIndex+1 of them and hides the rest.
     */
    LinearLayout linearLayout_state,linearLayout_region,linearLayout_pc,linearLayout_dis,linearLayout_ac,linearLayout_village,linearLayout_booth,linearLayout_panna;
    /**
     * The post spinner plus one spinner per area level. Each area spinner's adapter is replaced by
     * its level's fetch whenever a response with status "1" arrives.
     */
    Spinner spinner_select_post,spinner_assign_role_state,spinner_assign_role_region,spinner_assign_role_pc,spinner_district,spinner_ac,spinner_villege,spinner_booth;
    /**
     * Post levels from widest to narrowest. A label's index here is the postIndex chosen in
     * onItemSelected, and the label text itself is what addNewUser sends as role.
     */
    String [] post = {"State","Region","Parliamentary Constituency","District","Assembly Constituency","Village","Booth","Panna"};
    /**
     * This is evaluated when the activity instance is built, so UserInfo.getRole() must already
     * hold a whole number from 0 to 7, or construction throws. The slice starts at that role and
     * stops before the last entry. Role "2" gives Parliamentary Constituency, District, Assembly
     * Constituency, Village and Booth. Role "0" gives the first seven labels, and role "7" gives
     * an empty list.
     */
    String [] post_sub = Arrays.copyOfRange(post,Integer.parseInt(UserInfo.getRole()),post.length-1);
    // genderType stays "" until a gender is picked, so an add without one still sends its form.
    String postItem, genderType = "";
    /**
     * Both handles point at the same private EXECUTIVE_DETAILS file. sharedPreferences supplies
     * the authToken that every request in this class sends.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    /**
     * Item objects built from each fetch response. They are kept beside the flat string lists
     * below, which are the ones the spinners and onItemSelected use.
     */
    ArrayList<SelectStateDataItem> state = new ArrayList<>();
    ArrayList<SelectRegionDataItem> region = new ArrayList<>();
    ArrayList<SelectPCDataItem> pc = new ArrayList<>();
    ArrayList<SelectDistrictDataItem> district = new ArrayList<>();
    ArrayList<SelectACDataItem> ac = new ArrayList<>();
    ArrayList<SelectVillegeDataItem> villege = new ArrayList<>();
    ArrayList<SelectBoothDataItem> booth = new ArrayList<>();
    /**
     * Parallel lists per level. Each spinner shows the name list, so a spinner position i maps to
     * the id and level at index i. Each fetch clears and refills a level's lists in one pass,
     * which keeps those indices aligned.
     */
    ArrayList<String>  stateId = new ArrayList<>();
    ArrayList<String>  statesName = new ArrayList<>();
    ArrayList<String>  stateLevel = new ArrayList<>();
    ArrayList<String>  regionId = new ArrayList<>();
    ArrayList<String>  regionName = new ArrayList<>();
    ArrayList<String>  regionLevel = new ArrayList<>();
    ArrayList<String>  pcId = new ArrayList<>();
    ArrayList<String>  pcName = new ArrayList<>();
    ArrayList<String>  pcLevel = new ArrayList<>();
    ArrayList<String>  dsId = new ArrayList<>();
    ArrayList<String>  dsName = new ArrayList<>();
    ArrayList<String>  dsLevel = new ArrayList<>();
    ArrayList<String>  acId = new ArrayList<>();
    ArrayList<String>  acName = new ArrayList<>();
    ArrayList<String>  acLevel = new ArrayList<>();
    ArrayList<String>  villegeId = new ArrayList<>();
    ArrayList<String>  villegeName = new ArrayList<>();
    ArrayList<String>  villegeLevel = new ArrayList<>();
    ArrayList<String>  villegePartNo = new ArrayList<>();
    ArrayList<String>  villegeSecNo = new ArrayList<>();
    ArrayList<String>  boothId = new ArrayList<>();
    ArrayList<String>  boothName = new ArrayList<>();
    ArrayList<String>  boothLevel = new ArrayList<>();

    ArrayAdapter<String> adapterVillege,adapterBooth,adapterDS,adapterAC;
    PlacesAutocompleteTextView mAutocomplete;
    GoogleMap mMap;
    Place place;
    // completeAddress stays "" until a place is picked, so an add without one still sends its form.
    String  location,  completeAddress = "", cityName,  stateName, countryName, postal_code;
    /**
     * lat and lon start at 0.0 and are replaced whenever place details arrive from the
     * autocomplete. addNewUser sends them as text, so a form with no picked place sends "0.0" for
     * both.
     */
    double lat;
    double lon;
    TextView textView;
    /**
     * Position in the post spinner plus one, so the first offered post gives 1, whatever role the
     * slice starts from.
     */
    int role_position;
    /**
     * The request code that onActivityResult compares against before it reads a place result.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE=1;
    /**
     * Ids of the current pick at each level. Each starts as "" and is overwritten whenever its
     * spinner reports a selection; addNewUser sends whatever they hold at that moment.
     */
    public String state_id_selected="";
    public String region_id_selected="";
    public String pc_id_selected="";
    public String ds_id_selected="";
    public String ac_id_selected="";
    public String villege_id_selected="";
    public String booth_id_selected="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        // The up arrow comes back through onOptionsItemSelected as android.R.id.home, and that
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinner_select_post=findViewById(R.id.spinner_select_post_name);
        spinner_assign_role_state=findViewById(R.id.spinner_assign_role_state);
        spinner_assign_role_region=findViewById(R.id.spinner_assign_role_region);
        spinner_assign_role_pc=findViewById(R.id.spinner_assign_role_pc);
        spinner_district=findViewById(R.id.spinner_district);
        spinner_ac=findViewById(R.id.spinner_ac);
        spinner_villege=findViewById(R.id.spinner_villege);
        spinner_booth=findViewById(R.id.spinner_booth);

        radioGroup_gender_add_user=findViewById(R.id.radio_group_add_user);
        editText_f_name_add_user = findViewById(R.id.editext_fname_adduser);
        editText_m_name_add_user = findViewById(R.id.editext_mname_adduser);
        editText_l_name_add_user = findViewById(R.id.editext_lname_adduser);
        editText_email_add_user = findViewById(R.id.editext_email_adduser);
        editText_mobile_no_add_user = findViewById(R.id.editext_mobile_no_adduser);
        editText_address_add_user = findViewById(R.id.editext_address_adduser);
        editText_uiid_no_add_user = findViewById(R.id.edittext_uiid_no_adduser);
        editText_post_name_role = findViewById(R.id.editext_postname_adduser);
        linearLayout_state =findViewById(R.id.layout_state);
        linearLayout_region =findViewById(R.id.layout_region);
        linearLayout_pc =findViewById(R.id.layout_pc);
        linearLayout_dis =findViewById(R.id.layout_ds);
        linearLayout_ac =findViewById(R.id.layout_ac);
        linearLayout_village =findViewById(R.id.layout_village);
        linearLayout_booth =findViewById(R.id.layout_booth);
        linearLayout_panna =findViewById(R.id.layout_panna);
        button_add_user = findViewById(R.id.button_add_new_user);
        button_add_user.setOnClickListener(this);
        // Two handles on one private preferences file; the editor and the reader see the same
        // keys.
        editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS",MODE_PRIVATE);
        // The closed spinner uses the platform item layout and the open dropdown uses the app's
        // spinner_custome_layout rows. Both show the post_sub labels in order.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String> (getApplicationContext(), android.R.layout.simple_spinner_item, post_sub);
        adapter.setDropDownViewResource(R.layout.spinner_custome_layout);
        spinner_select_post.setAdapter(adapter);
        // The post spinner shares onItemSelected with the area spinners. Its id,
        // spinner_select_post_name, selects the visibility branch there.
        spinner_select_post.setOnItemSelectedListener(this);
        // The state request is queued before the area listeners below are set. Volley delivers
        // responses on the main thread, which is busy until onCreate returns, so the listeners are
        // already in place when the state adapter is set.
        fetchState();
        spinner_assign_role_state.setOnItemSelectedListener(this);
        spinner_assign_role_region.setOnItemSelectedListener(this);
        spinner_assign_role_pc.setOnItemSelectedListener(this);
        spinner_district.setOnItemSelectedListener(this);
        spinner_ac.setOnItemSelectedListener(this);
        spinner_villege.setOnItemSelectedListener(this);
        spinner_booth.setOnItemSelectedListener(this);
        // The prompt is the title some spinner modes show above their choices; it does not become
        // a selectable item.
        spinner_assign_role_state.setPrompt("Select State");
        radioGroup_gender_add_user.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // This stays "" until one of the two buttons is checked. The letter is sent as
                // "gender" exactly as set here.
                switch (checkedId){
                    case R.id.radio_male_adduser:
                        genderType = "M";
                        break;
                    case R.id.radio_female_adduser:
                        genderType ="F";
                        break;

                }
            }
        });
        // Picking a suggestion only names a place. The coordinates, address and map update happen
        // later, once the details lookup below answers.
        mAutocomplete = findViewById(R.id.autocomplete_locality_food_vendor);
        mAutocomplete.setOnPlaceSelectedListener(
                new OnPlaceSelectedListener() {
                    @Override
                    public void onPlaceSelected(final com.seatgeek.placesautocomplete.model.Place place) {
                        // getDetailsFor is asynchronous. On failure the error is only logged, so
                        // lat, lon and completeAddress keep the values from the previous
                        // successful pick.
                        mAutocomplete.getDetailsFor(place, new DetailsCallback() {
                            @Override
                            public void onSuccess(final PlaceDetails details) {
                                Log.d("test",mAutocomplete.getText().toString());
                                Log.d("aAA", "" + details.geometry.location.lat);
                                // The coordinates are copied before the component loop, so they
                                // change even when the details carry no address components.
                                lat = details.geometry.location.lat;
                                lon = details.geometry.location.lng;

                                Log.d("lat", lat+"-"+lon);

                                // completeAddress is only assigned inside this loop. If there are
                                // no components, it keeps its previous value, which is "" before
                                // any place has been picked.
                                for (AddressComponent component : details.address_components) {
                                    Log.d("add",details.formatted_address);
                                    Log.d("data", "" + component);
                                    completeAddress = details.formatted_address;
                                    // One component can carry several types, and each matching
                                    // type overwrites its field. If two components both list
                                    // LOCALITY, the later one's long_name is what remains in
                                    // cityName.
                                    for (AddressComponentType type : component.types) {
                                        // Only the types named here change a field; components
                                        // with other types are only logged above.
                                        switch (type) {
                                            case GEOCODE:
                                                Log.d("geocode", component.short_name);
                                                break;
                                            case SUBLOCALITY_LEVEL_1:
                                                location = component.long_name;
                                                Log.d("location", location);
                                                break;
                                            case LOCALITY:
                                                cityName = component.long_name;
                                                Log.d("city", cityName);
                                                break;
                                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                                stateName = component.long_name;
                                                Log.d("state", stateName);
                                                break;
                                            case COUNTRY:
                                                countryName = component.long_name;
                                                Log.d("country", countryName);
                                                break;
                                            case POSTAL_CODE:
                                                String postal_short = component.short_name;
                                                break;
                                        }
                                    }
                                    ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_set_business_location_vendor)).getMapAsync(AddUserActivity.this);

                                }
                                Log.d("data", "" + details.address_components);
                            }

                            @Override
                            public void onFailure(final Throwable failure) {
                                Log.d("test", "failure "+failure);
                            }
                        });
                    }
                });

        button_add_user.setOnClickListener(this);
        Log.d("SubArray",post_sub.toString());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Checks the eight text fields in screen order and stops at the first empty one: it sets that
     * field's error hint and returns false. With first and last name both empty, only the first
     * name shows an error until it is filled. Text made only of spaces passes, because it is
     * compared with "" exactly. Gender, place and area picks are not checked here.
     */
    private boolean checkInputs(){

        if (editText_f_name_add_user.getText().toString().equals("")){
            editText_f_name_add_user.setError("First name");
            return false;
        }

        else if (editText_m_name_add_user.getText().toString().equals("")){
            editText_m_name_add_user.setError("Middle name");
            return false;
        }
        else if (editText_l_name_add_user.getText().toString().equals("")){
            editText_l_name_add_user.setError("Last name");
            return false;
        }

        else if (editText_mobile_no_add_user.getText().toString().equals("")){
            editText_mobile_no_add_user.setError("Mobile no");
            return false;
        }
        else if (editText_email_add_user.getText().toString().equals("")){
            editText_email_add_user.setError("Email");
            return false;
        }
        else if (editText_address_add_user.getText().toString().equals("")){
            editText_address_add_user.setError("Address");
            return false;
        }
        else if (editText_uiid_no_add_user.getText().toString().equals("")){
            editText_uiid_no_add_user.setError("UIID No");
            return false;
        }

        else if (editText_post_name_role.getText().toString().equals("")){
            editText_post_name_role.setError("Post Role Name");
            return false;
        }
        return true;

    }

    @Override
    public void onClick(View view) {
        addNewUser();
    }
    //FUNCTION TO ADD NEW USER
    public void addNewUser(){
        if (checkInputs()){
            ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so the null test must
            // come before isConnected.
            if (networkInfo!=null && networkInfo.isConnected()){

                // Back and outside touches cannot dismiss it, so it stays up until one of the two
                // listeners below dismisses it.
                final ProgressDialog progressDialog=new ProgressDialog(AddUserActivity.this);
                progressDialog.setMessage("Loading data...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_ADD_USER, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing. A body that is not JSON, or has
                        // no status key, still clears the dialog; its JSONException is only
                        // printed.
                        progressDialog.dismiss();
                        Log.d("responseUSER", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status is compared as a string. "1" opens ShowUsersActivity and
                            // finishes this screen, so back does not return to the filled form.
                            // Any other value keeps the form and shows the server's message in a
                            // Snackbar.
                            if (jsonObject.getString("status").equals("1")) {
                                Intent intent=new Intent(getApplicationContext(),ShowUsersActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Log.d("jsonmsg","something went wrong");
                                final Snackbar mSnackbar = Snackbar.make(AddUserActivity.this.findViewById(android.R.id.content), "" + jsonObject.getString("message"), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                mSnackbar.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley calls this for timeouts, connection failures and error status
                        // codes. The dialog is dismissed and the error's own message is shown in a
                        // Snackbar.
                        progressDialog.dismiss();
                        Log.d("error", "" + volleyError.getMessage());
                        final Snackbar mSnackbar = Snackbar.make(AddUserActivity.this.findViewById(android.R.id.content), volleyError.getMessage(), Snackbar.LENGTH_LONG)
                                .setAction("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                        mSnackbar.show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        try {
                            Log.d("fname",editText_f_name_add_user.getText().toString());
                            Log.d("mname",editText_m_name_add_user.getText().toString());
                            Log.d("lname",editText_l_name_add_user.getText().toString());
                            Log.d("email",editText_email_add_user.getText().toString());
                            Log.d("mobile",editText_mobile_no_add_user.getText().toString());
                            Log.d("deviceid","122337564875");
                            Log.d("profilepic","");
                            Log.d("uiid",editText_uiid_no_add_user.getText().toString());
                            Log.d("lat",""+ lat);
                            Log.d("lng",""+ lon);
                            Log.d("refid", UserInfo.getUserid());
                            Log.d("role",""+postItem);
                            Log.d("google_addr",completeAddress);
                            Log.d("refname",UserInfo.getFname()+" "+UserInfo.getLname());
                            Log.d("stateid",state_id_selected);
                            Log.d("regionid",region_id_selected);
                            Log.d("parliamentid",pc_id_selected);
                            Log.d("districtid",ds_id_selected);
                            Log.d("assemblyid",ac_id_selected);
                            Log.d("villageid",villege_id_selected);
                            Log.d("boothid",booth_id_selected);
                            Log.d("gender",genderType);
                            Log.d("postname",editText_post_name_role.getText().toString());

                            params.put("apiKey", "YOUR_API_KEY");
                            // The token is read from EXECUTIVE_DETAILS at send time. getString
                            // returns the null default when that key has never been stored.
                            params.put("authToken", sharedPreferences.getString("authToken", null));
                            params.put("fname", "" + editText_f_name_add_user.getText().toString());
                            params.put("mname", "" + editText_m_name_add_user.getText().toString());
                            params.put("lname", "" + editText_l_name_add_user.getText().toString());
                            params.put("email", "" + editText_email_add_user.getText().toString());
                            params.put("mobile", "" + editText_mobile_no_add_user.getText().toString());
                            params.put("deviceid", "122337564875");
                            params.put("profilepic", "");
                            params.put("uiid", "" + editText_uiid_no_add_user.getText().toString());
                            // The numbers become text by concatenation, so a latitude of 17.385 is
                            // sent as "17.385" and an unset one as "0.0".
                            params.put("lat", "" + lat);
                            params.put("lng", "" + lon);
                            // refid and refname come from UserInfo, that is from the logged-in
                            // user rather than from the form. refname joins first and last name
                            // with one space.
                            params.put("refid", UserInfo.getUserid());
                            // role is the post label picked in the post spinner, such as
                            // "District", not its index. If postItem has never been set, the
                            // concatenation sends the text "null".
                            params.put("role", ""+postItem);
                            // completeAddress stays "" until a place has been picked through the
                            // autocomplete field.
                            params.put("google_addr", completeAddress);
                            params.put("refname",UserInfo.getFname()+" "+UserInfo.getLname());
                            // All seven area ids are sent, whatever post was chosen, including
                            // levels whose layouts were hidden.
                            params.put("stateid", state_id_selected);
                            params.put("regionid", region_id_selected);
                            params.put("parliamentid", pc_id_selected);
                            params.put("districtid", ds_id_selected);
                            params.put("assemblyid", ac_id_selected);
                            params.put("villageid", villege_id_selected);
                            params.put("boothid",booth_id_selected);
                            params.put("gender",genderType);
                            params.put("postname",editText_post_name_role.getText().toString());
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        return params;
                    }
                };
                // A 9000 ms timeout with zero retries. A slow server therefore ends in the error
                // listener after about 9 seconds, and the add is never sent a second time.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

            } else {
                Snackbar.make(findViewById(android.R.id.content), "No internet connection", Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        }
    }
    //--------------------------------------------------------------------------------FETCH STATE START------------------------------------------------------------------------------------------//
    private void fetchState() {
        try {
            final ProgressDialog progressDialog=new ProgressDialog(AddUserActivity.this);
            progressDialog.setMessage("Loading data...");
            // The dialog is shown here and dismissed in both listeners: first thing on success,
            // and on error.
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_STATE, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        progressDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responsestate", response);
                        // The lists are cleared only when status is "1". Any other status leaves
                        // the state lists and spinner as they were and is only logged.
                        if (jsonObject.getString("status").equals("1")) {
                            state.clear();
                            stateId.clear();
                            statesName.clear();
                            stateLevel.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each entry adds to all four state lists in the same pass, so index i
                            // points at one state in each of them.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                SelectStateDataItem selectStateDataItem = new SelectStateDataItem();
                                selectStateDataItem.setSstate_id(item.getString("stateid"));
                                selectStateDataItem.setSstate_name(item.getString("name"));
                                selectStateDataItem.setSstate_level(item.getString("access_level"));
                                state.add(selectStateDataItem);
                                statesName.add(item.getString("name"));
                                stateId.add(item.getString("stateid"));
                                stateLevel.add(item.getString("access_level"));
                            }
                            // A non-empty list gives the spinner a selection at position 0. When
                            // the spinner reports it, onItemSelected stores that stateid and
                            // fetches its regions.
                            spinner_assign_role_state.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, statesName));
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
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("role", UserInfo.getRole());
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("role", UserInfo.getRole());
                        params.put("userid", UserInfo.getUserid());
                        params.put("role", UserInfo.getRole());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//---------------------------------------------------------------------------------FETCH STATE END ----------------------------------------------------//

    //---------------------------------------------------------------------------------FETCH REGION START FUNCTION------------------------------------------//
    private void fetchRegion(final String state_id) {
        try {
            final ProgressDialog progressDialog=new ProgressDialog(AddUserActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REGION, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseDesg", response);
                        // A status other than "1" leaves the region lists and spinner holding the
                        // previous state's regions.
                        if (jsonObject.getString("status").equals("1")) {
                            region.clear();
                            regionId.clear();
                            regionName.clear();
                            regionLevel.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // The regionid, name and access_level of each entry fill the three
                            // region lists in step.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                SelectRegionDataItem selectRegionDataItem = new SelectRegionDataItem();
                                selectRegionDataItem.setRegion_id(item.getString("regionid"));
                                selectRegionDataItem.setRegion_name(item.getString("name"));
                                selectRegionDataItem.setRegion_level(item.getString("access_level"));
                                region.add(selectRegionDataItem);
                                regionName.add(item.getString("name"));
                                regionId.add(item.getString("regionid"));
                                regionLevel.add(item.getString("access_level"));
                            }
                            // Replacing the adapter gives the region spinner a new selection, and
                            // onItemSelected passes it on to fetchPC.
                            spinner_assign_role_region.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, regionName));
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
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("stateid", state_id);
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("stateid", state_id);
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("role", UserInfo.getRole());
                        params.put("userid", UserInfo.getUserid());
                        params.put("role", UserInfo.getRole());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//---------------------------------------------------------------------------------FETCH REGION END-----------------------------------------------------//

    //---------------------------------------------------------------------------------FETCH PC START FUNCTION---------------------------------------//
    private void fetchPC(final String region_id) {
        try {
            final ProgressDialog progressDialog=new ProgressDialog(AddUserActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_PC, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseDesg", response);
                        // The lists are refilled only on status "1"; otherwise the previous
                        // region's constituencies remain.
                        if (jsonObject.getString("status").equals("1")) {
                            pc.clear();
                            pcId.clear();
                            pcName.clear();

                            pcLevel.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                SelectPCDataItem selectPCDataItem = new SelectPCDataItem();
                                selectPCDataItem.setPc_id(item.getString("parliamentid"));
                                selectPCDataItem.setPc_name(item.getString("name"));
                                selectPCDataItem.setPc_level(item.getString("access_level"));
                                pc.add(selectPCDataItem);
                                pcName.add(item.getString("name"));
                                pcId.add(item.getString("parliamentid"));
                                pcLevel.add(item.getString("access_level"));

                            }
                            Log.d("spinner","no");
                            // The constituency spinner's pick leads on to fetchDistrict with the
                            // parliamentid at the same index.
                            spinner_assign_role_pc.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, pcName));
                            Log.d("spinner","yes");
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
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("regionid", region_id);
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("regionid", region_id);
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("role", UserInfo.getRole());
                        params.put("userid", UserInfo.getUserid());
                        params.put("role", UserInfo.getRole());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//---------------------------------------------------------------------------------FETCH PC END-----------------------------------------------------//
    //---------------------------------------------------------------------------------FETCH DISTRICT START FUNCTION---------------------------------------//
    private void fetchDistrict(final String pc_id) {
        try {
            final ProgressDialog progressDialog=new ProgressDialog(AddUserActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_DS, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseds", response);
                        // As in the levels above, the lists are only replaced on status "1"; any
                        // other status keeps the previous constituency's districts.
                        if (jsonObject.getString("status").equals("1")) {
                            district.clear();
                            dsId.clear();
                            dsName.clear();
                            dsLevel.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                SelectDistrictDataItem selectDistrictDataItem = new SelectDistrictDataItem();
                                selectDistrictDataItem.setDis_id(item.getString("districtid"));
                                selectDistrictDataItem.setDis_name(item.getString("name"));
                                selectDistrictDataItem.setDis_level(item.getString("access_level"));
                                district.add(selectDistrictDataItem);
                                dsName.add(item.getString("name"));
                                dsId.add(item.getString("districtid"));
                                dsLevel.add(item.getString("access_level"));

                            }
                            Log.d("spinner","no");
                            // The district spinner's pick leads on to fetchAC with the districtid
                            // at the same index.
                            spinner_district.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, dsName));
                            Log.d("spinner","yes");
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
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("parliamentid", pc_id);
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("parliamentid", pc_id);
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("role", UserInfo.getRole());
                        params.put("userid", UserInfo.getUserid());
                        params.put("role", UserInfo.getRole());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//---------------------------------------------------------------------------------FETCH District END-----------------------------------------------------//

    //---------------------------------------------------------------------------------FETCH AC START------------------------------//
    private void fetchAC(final String ds_id) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            final ProgressDialog progressDialog=new ProgressDialog(AddUserActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_AC, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseAc", response);
                        // A response without a message key throws here, before the lists are
                        // cleared or the status is read, so such a response changes nothing.
                        Log.d("message", jsonObject.getString("message"));
                        // Here the lists are cleared before status is checked, so after either
                        // branch they hold only this district's data, or nothing.
                        ac.clear();
                        acId.clear();
                        acLevel.clear();
                        acName.clear();
                        if (jsonObject.getString("status").equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                SelectACDataItem selectACDataItem = new SelectACDataItem();
                                selectACDataItem.setAc_id(item.getString("assemblyid"));
                                selectACDataItem.setAc_name(item.getString("name"));
                                selectACDataItem.setAc_level(item.getString("access_level"));
                                ac.add(selectACDataItem);
                                // Each entry's assemblyid, name and access_level fill the three
                                // assembly lists in step.
                                acId.add(item.getString("assemblyid"));
                                acName.add(item.getString("name"));
                                acLevel.add(item.getString("access_level"));
                            }
                            // The assembly spinner's pick stores ac_id_selected and leads on to
                            // fetchVillege.
                            spinner_ac.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, acName));
                        } else {
                            Log.d("no", "no data found");
                            // The spinner is handed the emptied list and the old assembly is dropped.
                            spinner_ac.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, acName));
                            ac_id_selected="";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Somethis is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    Log.d("districtid", ds_id);
                    params.put("apiKey", "YOUR_API_KEY");
                    params.put("authToken", sharedPreferences.getString("authToken", null));
                    params.put("districtid", ds_id);
                    Log.d("userid", UserInfo.getUserid());
                    Log.d("role", UserInfo.getRole());
                    params.put("userid", UserInfo.getUserid());
                    params.put("role", UserInfo.getRole());
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } else {
            final Snackbar mSnackbar = Snackbar.make(AddUserActivity.this.findViewById(android.R.id.content), "Somethis is wrong, Please try after some time", Snackbar.LENGTH_LONG)
                    .setAction("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            mSnackbar.show();

        }
    }
//---------------------------------------------------------------------------------FETCH AC END-----------------------------------------------------//

    //---------------------------------------------------------------------------------FETCH VILLEGE START------------------------------//
    private void fetchVillege(final String ac_id) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            final ProgressDialog progressDialog=new ProgressDialog(AddUserActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_VILLEGE, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseVG", response);
                        // As in fetchAC, a response without a message key throws before the lists
                        // are cleared.
                        Log.d("message", jsonObject.getString("message"));
                        // The lists are cleared before the status check, so a failed status leaves
                        // an empty village list.
                        villege.clear();
                        villegeName.clear();
                        villegeId.clear();
                        villegeLevel.clear();
                        if (jsonObject.getString("status").equals("1")) {
                            // Village entries use the VillageId and VillageEng keys. Only the id
                            // and name lists are filled, and the spinner positions index them.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                SelectVillegeDataItem selectVillegeDataItem = new SelectVillegeDataItem();
                                selectVillegeDataItem.setVillege_id(item.getString("VillageId"));
                                selectVillegeDataItem.setVillege_name(item.getString("VillageEng"));
                                villege.add(selectVillegeDataItem);
                                villegeId.add(item.getString("VillageId"));
                                villegeName.add(item.getString("VillageEng"));
                            }
                            spinner_villege.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, villegeName));
                        } else {
                            Log.d("no", "no data found");
                            // The spinner is handed the emptied list and the old village is dropped.
                            spinner_villege.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, villegeName));
                            villege_id_selected="";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Somethis is wrong, Please try after some time", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    Log.d("ac_no", ac_id);
                    Log.d("userid", UserInfo.getUserid());
                    Log.d("role", UserInfo.getRole());
                    params.put("apiKey", "YOUR_API_KEY");
                    params.put("authToken", sharedPreferences.getString("authToken", null));
                    // The assembly id travels under the key ac_no, not assemblyid as it does in
                    // addNewUser.
                    params.put("ac_no", ac_id);
                    params.put("userid", UserInfo.getUserid());
                    params.put("role", UserInfo.getRole());
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } else {
            final Snackbar mSnackbar = Snackbar.make(AddUserActivity.this.findViewById(android.R.id.content), "Somethis is wrong, Please try after some time", Snackbar.LENGTH_LONG)
                    .setAction("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            mSnackbar.show();

        }
    }
//---------------------------------------------------------------------------------FETCH VILLEGE END-----------------------------------------------------//

    //---------------------------------------------------------------------------------FETCH Booth START------------------------------//
    private void fetchBooth(final String vg_id, final String ac_no) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            final ProgressDialog progressDialog=new ProgressDialog(AddUserActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_BOOTH, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responsebooth", response);
                        // A response without a message key throws here, before the booth lists are
                        // cleared.
                        Log.d("message", jsonObject.getString("message"));
                        // The lists are cleared before the status check, so the non-"1" branch
                        // below hands the spinner an empty list.
                        booth.clear();
                        boothId.clear();
                        boothLevel.clear();
                        boothName.clear();
                        if (jsonObject.getString("status").equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each entry's BoothId becomes the id and its BoothEng the name shown
                            // in the spinner, index for index.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                SelectBoothDataItem selectBoothDataItem = new SelectBoothDataItem();
                                selectBoothDataItem.setBooth_id(item.getString("BoothId"));
                                selectBoothDataItem.setBooth_level(item.getString("BoothEng"));
                                booth.add(selectBoothDataItem);
                                boothId.add(item.getString("BoothId"));
                                boothName.add(item.getString("BoothEng"));
                            }
                            // The booth spinner's pick only stores booth_id_selected; booth is the
                            // last level fetched.
                            spinner_booth.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, boothName));
                        } else {
                            // A status other than "1" is treated as "no booth for this village",
                            // and the user is asked to pick another village. The spinner is handed
                            // the emptied list and the old village's booth is dropped.
                            Log.d("no", "no data found");
                            spinner_booth.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, boothName));
                            booth_id_selected="";
                            final Snackbar mSnackbar = Snackbar.make(AddUserActivity.this.findViewById(android.R.id.content),"No booth available, please try in other village", Snackbar.LENGTH_LONG)
                                    .setAction("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                            mSnackbar.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    Log.d("VillageId", vg_id);
                    Log.d("ac_no", ac_no);
                    params.put("apiKey", "YOUR_API_KEY");
                    params.put("authToken", sharedPreferences.getString("authToken", null));
                    params.put("VillageId", vg_id);
                    params.put("ac_no", ac_no);
                    Log.d("userid", UserInfo.getUserid());
                    Log.d("role", UserInfo.getRole());
                    params.put("userid", UserInfo.getUserid());
                    params.put("role", UserInfo.getRole());
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } else {
            final Snackbar mSnackbar = Snackbar.make(AddUserActivity.this.findViewById(android.R.id.content), "Somethis is wrong, Please try after some time", Snackbar.LENGTH_LONG)
                    .setAction("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            mSnackbar.show();

        }
    }
//---------------------------------------------------------------------------------Fetch Booth END-----------------------------------------------------//

    //----------------------------------------------------------------------------set location bussiness----------------------------------------------//
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Mark the selected place and move the camera there
        LatLng pickedPlace = new LatLng(lat, lon);
        mMap.addMarker(new MarkerOptions().position(pickedPlace).title("Your Location"));
        // Zoom level 13 is applied on every call, replacing any zoom the user set on the map.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 13));

    }
//----------------------------------------------------------- end location bussimess-----------------------------------------//

    // -----------------------------------------------------------------------------------Place Picker Start---------------------------------//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        try {
            if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {

                    place = PlaceAutocomplete.getPlace(getApplicationContext(), Data);
                    Log.d("Place: ", place.getName().toString());
                    String x;
                    x = place.getWebsiteUri().toString();

                }

                else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                    Status status_gps = PlaceAutocomplete.getStatus(getApplicationContext(), Data);
                    Log.d("tag", status_gps.getStatusMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int viewId = ((Spinner) adapterView).getId();
        int postIndex;
        if (viewId == R.id.spinner_assign_role_state) {
            Log.d("state_level",stateLevel.get(i)+"-"+stateId.get(i));
            // The fetch is handed the id directly, so storing state_id_selected after it changes
            // nothing in the request.
            fetchRegion(stateId.get(i));
            state_id_selected=stateId.get(i);
        } else if (viewId == R.id.spinner_assign_role_region) {
            Log.d("region_level",regionLevel.get(i)+"-"+regionId.get(i));
            fetchPC(regionId.get(i));
            region_id_selected=regionId.get(i);
        } else if (viewId == R.id.spinner_assign_role_pc) {
            Log.d("pc_level",pcLevel.get(i)+"-"+pcId.get(i));
            fetchDistrict(pcId.get(i));
            pc_id_selected=pcId.get(i);
        } else if (viewId == R.id.spinner_district) {
            Log.d("ds_level",dsLevel.get(i)+"-"+dsId.get(i));
            // Picking a district queues fetchAC, which clears the assembly lists whatever the
            // answer and resets ac_id_selected when nothing comes back.
            fetchAC(dsId.get(i));
            ds_id_selected=dsId.get(i);
        } else if (viewId == R.id.spinner_ac) {
            Log.d("ac_level",acLevel.get(i)+"-"+acId.get(i));
            fetchVillege(acId.get(i));
            ac_id_selected=acId.get(i);
        } else if (viewId == R.id.spinner_villege) {
            Log.d("vg_level","-"+villegeId.get(i));
            // The assembly id comes from ac_id_selected, that is from the last assembly pick, not
            // from anything on this spinner.
            fetchBooth(villegeId.get(i),ac_id_selected);
            villege_id_selected=villegeId.get(i);
        } else if (viewId == R.id.spinner_booth) {
            Log.d("booth_level","-"+boothId.get(i));
            // Booth is the deepest level, so this pick only stores its id and fetches nothing
            // further.
            booth_id_selected=boothId.get(i);
        }
        // This is a separate if, not an else-if. The post spinner's id matches none of the area
        // ids above, so only this block runs for it.
        if (viewId == R.id.spinner_select_post_name) {
            // The label shown at position i, for example "Village", is kept in postItem and later
            // sent as role.
            postItem = adapterView.getItemAtPosition(i).toString();
            Log.d("postname",postItem);
            // With role "3" the spinner's first item is "District", so picking it gives
            // role_position 1, not 4.
            role_position=i+1;
            Log.d("role",""+role_position);
            // Maps the label back to its index in post, from "State" 0 to "Panna" 7. An unknown
            // label gives -1, which matches no case below and leaves visibility unchanged.
            switch (postItem)
            {
                case "State" :
                    postIndex=0;
                    break;
                case "Region" :
                    postIndex=1;
                    break;
                case "Parliamentary Constituency" :
                    postIndex=2;
                    break;
                case "District" :
                    postIndex=3;
                    break;
                case "Assembly Constituency" :
                    postIndex=4;
                    break;
                case "Village" :
                    postIndex=5;
                    break;
                case "Booth" :
                    postIndex=6;
                    break;
                case "Panna" :
                    postIndex=7;
                    break;
                default:
                    postIndex=-1;
            }
            // Each case shows the layouts from state down to the chosen level and hides the deeper
            // ones. For example "District" (3) shows state, region, parliamentary constituency and
            // district, and hides assembly, village, booth and panna.
            switch(postIndex)
            {
                case 0:
                    linearLayout_state.setVisibility(View.VISIBLE);
                    linearLayout_region.setVisibility(View.GONE);
                    linearLayout_pc.setVisibility(View.GONE);
                    linearLayout_dis.setVisibility(View.GONE);
                    linearLayout_ac.setVisibility(View.GONE);
                    linearLayout_village.setVisibility(View.GONE);
                    linearLayout_booth.setVisibility(View.GONE);
                    linearLayout_panna.setVisibility(View.GONE);
                    break;
                case 1:
                    linearLayout_state.setVisibility(View.VISIBLE);
                    linearLayout_region.setVisibility(View.VISIBLE);
                    linearLayout_pc.setVisibility(View.GONE);
                    linearLayout_dis.setVisibility(View.GONE);
                    linearLayout_ac.setVisibility(View.GONE);
                    linearLayout_village.setVisibility(View.GONE);
                    linearLayout_booth.setVisibility(View.GONE);
                    linearLayout_panna.setVisibility(View.GONE);
                    break;
                case 2:
                    linearLayout_state.setVisibility(View.VISIBLE);
                    linearLayout_region.setVisibility(View.VISIBLE);
                    linearLayout_pc.setVisibility(View.VISIBLE);
                    linearLayout_dis.setVisibility(View.GONE);
                    linearLayout_ac.setVisibility(View.GONE);
                    linearLayout_village.setVisibility(View.GONE);
                    linearLayout_booth.setVisibility(View.GONE);
                    linearLayout_panna.setVisibility(View.GONE);
                    break;
                case 3:
                    linearLayout_state.setVisibility(View.VISIBLE);
                    linearLayout_region.setVisibility(View.VISIBLE);
                    linearLayout_pc.setVisibility(View.VISIBLE);
                    linearLayout_dis.setVisibility(View.VISIBLE);
                    linearLayout_ac.setVisibility(View.GONE);
                    linearLayout_village.setVisibility(View.GONE);
                    linearLayout_booth.setVisibility(View.GONE);
                    linearLayout_panna.setVisibility(View.GONE);
                    break;
                case 4:
                    linearLayout_state.setVisibility(View.VISIBLE);
                    linearLayout_region.setVisibility(View.VISIBLE);
                    linearLayout_pc.setVisibility(View.VISIBLE);
                    linearLayout_dis.setVisibility(View.VISIBLE);
                    linearLayout_ac.setVisibility(View.VISIBLE);
                    linearLayout_village.setVisibility(View.GONE);
                    linearLayout_booth.setVisibility(View.GONE);
                    linearLayout_panna.setVisibility(View.GONE);
                    break;
                case 5:
                    linearLayout_state.setVisibility(View.VISIBLE);
                    linearLayout_region.setVisibility(View.VISIBLE);
                    linearLayout_pc.setVisibility(View.VISIBLE);
                    linearLayout_dis.setVisibility(View.VISIBLE);
                    linearLayout_ac.setVisibility(View.VISIBLE);
                    linearLayout_village.setVisibility(View.VISIBLE);
                    linearLayout_booth.setVisibility(View.GONE);
                    linearLayout_panna.setVisibility(View.GONE);
                    break;
                case 6:
                    linearLayout_state.setVisibility(View.VISIBLE);
                    linearLayout_region.setVisibility(View.VISIBLE);
                    linearLayout_pc.setVisibility(View.VISIBLE);
                    linearLayout_dis.setVisibility(View.VISIBLE);
                    linearLayout_ac.setVisibility(View.VISIBLE);
                    linearLayout_village.setVisibility(View.VISIBLE);
                    linearLayout_booth.setVisibility(View.VISIBLE);
                    linearLayout_panna.setVisibility(View.GONE);
                    break;
                case 7:
                    linearLayout_state.setVisibility(View.VISIBLE);
                    linearLayout_region.setVisibility(View.VISIBLE);
                    linearLayout_pc.setVisibility(View.VISIBLE);
                    linearLayout_dis.setVisibility(View.VISIBLE);
                    linearLayout_ac.setVisibility(View.VISIBLE);
                    linearLayout_village.setVisibility(View.VISIBLE);
                    linearLayout_booth.setVisibility(View.VISIBLE);
                    linearLayout_panna.setVisibility(View.VISIBLE);
                    // The panna layout is already visible when this dialog opens. Answering no
                    // hides it again; answering yes leaves it shown.
                    new AlertDialog.Builder(this)
                            .setTitle("Add Panna")
                            .setMessage("You want to add Panna Head ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    linearLayout_panna.setVisibility(View.GONE);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
