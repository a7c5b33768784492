/*
 * Lists the surnames found in one assembly chosen from a spinner. onCreate calls colorreportAC,
 * which fetches the assemblies for the current user id and role and fills the spinner. Each
 * spinner selection calls showReport with the matching id from acId. showReport replaces
 * surnameDataItemList with that assembly's surnames. The search box then narrows that list locally
 * through filter and passes the result to SurnameAdapter. acId, acName and ac are filled by the
 * same loop, so one spinner position indexes all three lists.
 */
package in.prirador.aimim_app.Reports.SurnameReport;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Users.DataFile.SelectACDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurnameReportActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    Spinner spinner_ac;
    LinearLayout linearLayout_voter;
    /**
     * Filled in step from one reply, so index i in acId, acName and ac always describes the same
     * assembly. acName feeds the spinner, and acId supplies the id for a chosen position.
     */
    ArrayList<String> acId = new ArrayList<>();
    ArrayList<String> acName = new ArrayList<>();
    ArrayList<String> acLevel = new ArrayList<>();
    SearchView searchView_surname_list;
    ArrayList<SelectACDataItem> ac = new ArrayList<>();
    private SurnameAdapter adapter_surnameReport;
    /**
     * Holds the surnames of the selected assembly. It is replaced on each selection, and every
     * search filter reads from it.
     */
    private List<SurnameDataItem> surnameDataItemList;
    private RecyclerView recyclerView_surnameReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Surname Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        spinner_ac = findViewById(R.id.spinner_report_select_assembly_surname);
        searchView_surname_list = findViewById(R.id.search_voter_surname_list);
        linearLayout_voter = findViewById(R.id.layout_no_data);
        recyclerView_surnameReport = findViewById(R.id.recycler_view_surname_report);
        recyclerView_surnameReport.setHasFixedSize(true);
        recyclerView_surnameReport.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_surnameReport.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView_surnameReport.setNestedScrollingEnabled(false);
        surnameDataItemList = new ArrayList<>();
        // The adapter wraps the same list object that showReport refills. It is attached to the
        // RecyclerView only once rows arrive.
        adapter_surnameReport = new SurnameAdapter(surnameDataItemList, this);

        colorreportAC();
        // The listener is set right after the fetch is queued. The reply is delivered later, so
        // the listener is already in place when the spinner first gets its items.
        spinner_ac.setOnItemSelectedListener(this);
        // The search box opens expanded. Submitting collapses it, and each text change refilters
        // the loaded surnames.
        searchView_surname_list.setIconified(false);

        searchView_surname_list.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (!searchView_surname_list.isIconified()) {
                    searchView_surname_list.setIconified(true);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Always filters the full list for the selected assembly, so shortening the query
                // widens the match again.
                List<SurnameDataItem> list = filter(surnameDataItemList, s);
                adapter_surnameReport.setfilter(list);
                return true;
            }
        });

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

    /**
     * Fetches the assemblies for the user's id and role, then rebuilds the spinner from them.
     * Showing the first surname report depends on this call succeeding.
     */
    public void colorreportAC() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REPORT_AC,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The dialog is dismissed before parsing, so a malformed reply
                                // that throws further down still clears it.
                                progressDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAc", response);
                                Log.d("message", jsonObject.getString("message"));
                                // These lists are cleared before the status check, so a reply
                                // without status "1" leaves acId and acName empty.
                                ac.clear();
                                acId.clear();
                                acName.clear();
                                if (jsonObject.getString("status").equals("1")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectAC = (JSONObject) jsonArray.get(i);
                                        SelectACDataItem obj = new SelectACDataItem();
                                        obj.setAc_id(jsonObjectAC.getString("assemblyid"));
                                        obj.setAc_name(jsonObjectAC.getString("assembly_name"));

                                        ac.add(obj);
                                        // acId and acName get the same two fields as the
                                        // SelectACDataItem, which keeps the positions lined up.
                                        acId.add(jsonObjectAC.getString("assemblyid"));
                                        acName.add(jsonObjectAC.getString("assembly_name"));
                                    }
                                    // A new adapter over acName replaces any earlier one. On first
                                    // load the spinner then selects its first entry, and that
                                    // selection triggers the first surname report.
                                    ArrayAdapter<String> aaAcName = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, acName);
                                    spinner_ac.setAdapter(aaAcName);
                                } else {
                                    Log.d("no", "no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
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

                        // role is sent only with this request. The surname request sends ac_no in
                        // its place.
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("role", UserInfo.getRole());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Uses a 9000 ms timeout and zero retries, so one slow reply goes straight to the
            // error listener and shows the toast.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Checks the view id so only the assembly spinner triggers a report. position indexes acId
        // because the spinner's adapter was built from acName in the same order. For example,
        // choosing the third name sends acId.get(2).
        switch (parent.getId()) {
            case R.id.spinner_report_select_assembly_surname:
                Log.d("ac_level", acId.get(position));
                showReport(acId.get(position));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Posts one request for the surnames of assembly ac_no. No page number is sent, and every row
     * in the reply's data array is loaded. Like the other fetch, it shows a blocking dialog that
     * each listener dismisses before doing anything else.
     */
    public void showReport(final String ac_no) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_REPORT_SURNAME,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The dialog is dismissed before parsing, so a reply that fails to
                                // parse still releases the screen.
                                progressDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAcReport", response);
                                Log.d("message", jsonObject.getString("message"));
                                // On any other status the no-data layout shows and the previous
                                // assembly's rows are dropped.
                                if (jsonObject.getString("status").equals("1")) {
                                    linearLayout_voter.setVisibility(View.GONE);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    surnameDataItemList.clear();
                                    // Each row keeps the English surname, which search matches,
                                    // plus the part, section, village, booth and assembly ids as
                                    // strings. A missing key throws, and the loop stops with only
                                    // the earlier rows added.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectReport = (JSONObject) jsonArray.get(i);
                                        SurnameDataItem obj = new SurnameDataItem();
                                        obj.setSurname_name(jsonObjectReport.getString("LASTNAME_EN"));
                                        obj.setPart_no(jsonObjectReport.getString("PART_NO"));
                                        obj.setSurname_sn(jsonObjectReport.getString("SECTION_NO"));
                                        obj.setSurname_vgId(jsonObjectReport.getString("VillageId"));
                                        obj.setSurname_boothid(jsonObjectReport.getString("BoothId"));
                                        obj.setSurname_ac_no(jsonObjectReport.getString("AC_NO"));
                                        surnameDataItemList.add(obj);
                                        recyclerView_surnameReport.setAdapter(adapter_surnameReport);
                                    }
                                    // Once searched, the adapter holds a copy, so it is handed this assembly's rows (filtered by the box).
                                    adapter_surnameReport.setfilter(filter(surnameDataItemList, searchView_surname_list.getQuery().toString()));
                                } else {
                                    linearLayout_voter.setVisibility(View.VISIBLE);
                                    surnameDataItemList.clear();
                                    // Handing over the emptied list makes the adapter show no
                                    // rows, even while it is showing a filtered copy from an
                                    // earlier search.
                                    adapter_surnameReport.setfilter(surnameDataItemList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            // The list keeps whatever the previous assembly loaded, because only a
                            // reply that arrives clears it.
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }

                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("ac_no", ac_no);
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("userid", UserInfo.getUserid());
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        // The id comes from acId at the chosen spinner position, captured when
                        // this request was created.
                        params.put("ac_no", ac_no);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Timeout of 9000 ms with zero retries, so each spinner change makes exactly one
            // attempt.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list of the items whose surname contains the lower-cased query, and leaves the
     * source list unchanged. An empty query keeps every item. Example: "Al-Khan" becomes "alkhan",
     * and the query "Kh" becomes "kh", so that item is kept.
     */
    private List<SurnameDataItem> filter(List<SurnameDataItem> dataModelList, String query) {
        query = query.toLowerCase();
        final List<SurnameDataItem> filteredModelList = new ArrayList<>();
        for (SurnameDataItem model : dataModelList) {
            // Hyphens and dots are ignored when matching
            final String text = model.getSurname_name().toLowerCase().replaceAll("[-.]+", "");
            Log.d("textQuery", text);
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

}
