/*
 * Shows the user's assigned villages one server page at a time and lets the user filter the loaded
 * page by name. onCreate sets up the toolbar, list and search box, then calls showVillegeList.
 * That method posts the page number in count and, on a reply with status "1", refills
 * villegeDataItemList, stores total_pages in finalCount and hands the search-filtered page to
 * ShowVillageAdapter. The previous and next arrows change count in onClick and fetch again, so
 * count and finalCount are shared between the click handler and the request callbacks. Typing in
 * the search box filters only the page already loaded and does not query the server.
 */
package in.prirador.aimim_app.ShowAssignVillage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.Village.VillegeDataItem;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowAssignedVillageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Panel shown when the server reports no data and hidden when a page arrives.
     */
    LinearLayout linearLayout_villege;
    Intent intentGetString;
    public String pagesVolly;
    public String currentPage;
    /**
     * Page number sent as pageno, starting at 0 for the first request and changed only by the
     * arrows in onClick.
     */
    public  int count=0;
    /**
     * Last page number from the server's total_pages, kept as text and parsed when next is
     * pressed.
     */
    public String finalCount = "0";
    TextView textView_villege_count;
    ImageView imageView_prevois,imageView_next;
    TextView cardView_next_page_count;
    private SearchView searchView;
    SearchView searchView_village;
    /**
     * Read inside getParams for the authToken, so it must be set before showVillegeList queues its
     * first request, as onCreate does.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Backing list for the current page; it is cleared and refilled on each successful reply and
     * is the source every search filters from.
     */
    private List<VillegeDataItem> villegeDataItemList;
    private ShowVillageAdapter adapter_villegeList;
    private RecyclerView recyclerView_villegeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_assigned_village);

        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Any failure while finding views or setting up the list is only printed, which can leave
        // the screen partly set up.
        try {
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);


            linearLayout_villege=findViewById(R.id.layout_no_data);
            intentGetString = getIntent();

            textView_villege_count=findViewById(R.id.villege_count_default);
            imageView_next=findViewById(R.id.image_next_page_default);
            imageView_prevois= findViewById(R.id.image_previous_page_default);
            cardView_next_page_count=findViewById(R.id.card_next_page_villege_default);

            searchView_village=findViewById(R.id.search_villege_default);
            recyclerView_villegeList = (RecyclerView)findViewById(R.id.recycler_view_villege_default);
            // The RecyclerView is only used here as the view whose system UI flags are changed for
            // the status bar.
            whiteNotificationBar(recyclerView_villegeList);


            recyclerView_villegeList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_villegeList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
            recyclerView_villegeList.setHasFixedSize(true);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView_villegeList.setLayoutManager(layoutManager);

            // The adapter starts out sharing this list object; it is attached to the RecyclerView
            // only once a reply brings at least one record.
            villegeDataItemList=new ArrayList<>();
            adapter_villegeList = new ShowVillageAdapter(villegeDataItemList, this);

            // Starts the first request with count 0 before the arrows get their listeners.
            showVillegeList();
            imageView_prevois.setOnClickListener(this);
            imageView_next.setOnClickListener(this);

            // Opens the search field at start instead of showing only the search icon.
            searchView_village.setIconified(false);
            searchView_village.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting collapses the field back to an icon; returning false leaves the
                    // default submit handling to SearchView.
                    if (!searchView_village.isIconified()) {
                        searchView_village.setIconified(true);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Each keystroke rebuilds the shown rows from the full current page, so
                    // deleting letters brings back rows hidden earlier.
                    List<VillegeDataItem> filteredModelList=filter(villegeDataItemList,newText);
                    adapter_villegeList.setfilter(filteredModelList);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one POST for the page in count and updates the list, total and arrows from the JSON
     * reply. The non-cancelable progress dialog covers the screen, so the arrows cannot be pressed
     * until the reply or an error dismisses it.
     */
    private void showVillegeList(){
        try {
            final ProgressDialog progressDialog=new ProgressDialog(ShowAssignedVillageActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_SHOW_ASSIGNED_VILLAGE, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Dismissed first so the dialog closes even when parsing below throws.
                        progressDialog.dismiss();
                        Log.d("response",response);
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("response",response);
                        // Expects a JSON object with status, total_rows, total_pages and a data
                        // array; a missing key throws into the catch below, which only prints the
                        // error.
                        if (jsonObject.getString("status").equals("1")) {
                            linearLayout_villege.setVisibility(View.GONE);
                            textView_villege_count.setText("Total: " + jsonObject.getString("total_rows"));
                            finalCount = jsonObject.getString("total_pages");
                            // Each reply replaces the page rather than appending, so the list only
                            // ever holds one page.
                            villegeDataItemList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each record maps ac_no, VillageEng, Village and villageid onto
                                // one item; filter searches only the VillageEng value.
                                JSONObject singleRecord = (JSONObject) jsonArray.get(i);
                                VillegeDataItem item_villege=new VillegeDataItem();
                                item_villege.setVillege_ac_no(singleRecord.getString("ac_no"));
                                item_villege.setVillege_name(singleRecord.getString("VillageEng"));
                                item_villege.setVillege_name_marathi(singleRecord.getString("Village"));
                                item_villege.setVillege_id(singleRecord.getString("villageid"));
                                villegeDataItemList.add(item_villege);
                                recyclerView_villegeList.setAdapter(adapter_villegeList);
                            }
                            // Once searched, the adapter holds a copy, so it is handed this page (filtered by the box).
                            adapter_villegeList.setfilter(filter(villegeDataItemList, searchView_village.getQuery().toString()));
                            // The previous arrow shows from the second page (count 1) on; on the
                            // first page it is hidden.
                            if (count > 0) {
                                imageView_prevois.setVisibility(View.VISIBLE);
                            }
                            else {
                                imageView_prevois.setVisibility(View.GONE);
                            }
                        } else {
                            // On any other status the no-data panel shows, while the total,
                            // finalCount and list keep their previous values.
                            Log.d("no", "no data found");
                            linearLayout_villege.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error or timeout, count has already been moved by onClick, so
                    // the page number can differ from the page still on screen.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the request body, so count is read at send
                    // time.
                    Map<String, String> params = new HashMap<>();
                    try {

                        Log.d("userid", UserInfo.getUserid());

                        params.put("apiKey", "YOUR_API_KEY");
                        // The token saved under EXECUTIVE_DETAILS is sent with every page request.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("userid", UserInfo.getUserid());
                        // Page number as text; for example count 2 is sent as "2".
                        params.put("pageno", count + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            // A 9000 ms timeout with 0 retries means a slow reply goes straight to the error toast
            // and is not resent.
            int socketTimeOut = 9000;
            RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(retryPolicy);
            // Queued on the app-wide queue from MySingleton, obtained with the application
            // context.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.image_next_page_default :
                // finalCount holds the last page's number; it stays "0" until a reply with data
                // sets it, so next does nothing before then. count stays in the range 0 to
                // finalCount.
                if (count < Integer.parseInt(finalCount))
                {
                    ++count;
                    Log.d("nextPage",""+count);
                    showVillegeList();
                }
                break;

            case R.id.image_previous_page_default:
                // Previous stops at page 0, so count does not go below zero.
                if (count > 0)
                {
                    --count;
                    Log.d("previousPage",""+count);
                    showVillegeList();
                }
                break;
        }
    }

    /**
     * Returns a new list of the items whose English name contains the query, ignoring case; for
     * example query "Pur" becomes "pur" and matches "Rampur". An empty query matches every item,
     * since every string contains the empty string. The input list is left unchanged.
     */
    private List<VillegeDataItem> filter(List<VillegeDataItem> pl,String query){
         query=query.toLowerCase();
        final List<VillegeDataItem> modelList=new ArrayList<>();
        for(VillegeDataItem model : pl){
            final String text = model.getVillege_name().toLowerCase();
            if (text.contains(query)){
                modelList.add(model);
            }

        }
        return modelList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id=item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and just closes this screen.
        if(id== android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }


    /**
     * On Android 6.0 (API 23) and later, asks for dark status-bar icons and paints the status bar
     * colorPrimary; earlier versions keep their default bar.
     */
    private void whiteNotificationBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags;
            flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
