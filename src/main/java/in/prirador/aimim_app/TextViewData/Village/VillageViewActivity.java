/*
 * Shows one page at a time of villages for the "acid" extra, fetched by a Volley POST. onCreate
 * sets up the views and calls showVillegeList, whose response clears villegeDataItemList, refills
 * it with the page's rows and hands the adapter a copy filtered by the search box. count is the
 * page number sent as pageno: the arrows move it and reload, and each response shows or hides them
 * by comparing count with total_pages. Typing in the search box filters that one page by English
 * name without a new request.
 */
package in.prirador.aimim_app.TextViewData.Village;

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

public class VillageViewActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView_villegeList;
    /**
     * Starts out holding villegeDataItemList itself; after the first setfilter it holds its own
     * copy.
     */
    private VillegeAdapter adapter_villegeList;
    /**
     * The unfiltered rows of the current page; every search filters from this list.
     */
    private List<VillegeDataItem> villegeDataItemList;
    Intent intentGetString;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    LinearLayout linearLayout_villege;

    ImageView imageView_prevois, imageView_next;
    TextView textView_villege_count, cardView_next_page_count;
    /**
     * finalCount holds total_pages as text and is null until the first reply with status 1.
     */
    public String finalCount, pagesVolly, currentPage;
    /**
     * Page number sent as pageno; 0 is the first page, and onClick keeps it at 0 or above.
     */
    public int count = 0;

    SearchView searchView_village;
    // The dialog and request of the last load, kept so that onDestroy can close and drop them.
    ProgressDialog progressDialog;
    StringRequest stringRequest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp); //set any drawable to icon
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        // This second call replaces the colour set on the line before, so the title uses
        // subheading.
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try{

            // Shared Preferences code starts from here
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            // Shared Preferences code ends here

            linearLayout_villege = findViewById(R.id.layout_no_data);

            intentGetString = getIntent();
            // The acid extra is read again in getParams, where it becomes the ac_no parameter.
            Log.d("acid", intentGetString.getStringExtra("acid"));

            textView_villege_count = findViewById(R.id.villege_count);
            imageView_next = findViewById(R.id.image_next_page);
            imageView_prevois = findViewById(R.id.image_previous_page);
            cardView_next_page_count = findViewById(R.id.card_next_page_villege);
            searchView_village = findViewById(R.id.search_villege);
            
            recyclerView_villegeList = findViewById(R.id.recycler_view_villege);
            whiteNotificationBar(recyclerView_villegeList);
            recyclerView_villegeList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_villegeList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

            recyclerView_villegeList.setHasFixedSize(true);
            recyclerView_villegeList.setLayoutManager(new LinearLayoutManager(this));
            villegeDataItemList = new ArrayList<>();
            // The adapter is built around the same list object, so rows added to
            // villegeDataItemList show up until setfilter gives it a copy.
            adapter_villegeList = new VillegeAdapter(villegeDataItemList, this);
            // The first load uses count 0.
            showVillegeList();

            // Both arrows are handled by this activity's onClick, which tells them apart by view
            // id.
            imageView_prevois.setOnClickListener(this);
            imageView_next.setOnClickListener(this);


            // below code for search view starts from here
            searchView_village.setIconified(false);

            searchView_village.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting collapses the search view; returning false lets SearchView run
                    // its default submit handling as well.
                    if(!searchView_village.isIconified()) {
                        searchView_village.setIconified(true);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Filters from the full page list on each keystroke, so deleting characters
                    // brings rows back.
                    List<VillegeDataItem> filteredList = filter(villegeDataItemList, s);
                    adapter_villegeList.setfilter(filteredList);
                    return true;
                }
            });

            // below code for search view ends here

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * POSTs the current page request and, on status "1", replaces the list with that page's rows.
     * The progress dialog cannot be cancelled and is dismissed in both the success and error
     * listeners, or in onDestroy.
     */
    private void showVillegeList() {

        try {
            // A new dialog is made for each load and stored in the field, so onDestroy closes the
            // latest one.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_TEXTVIEW_VILLEGE,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed first, so a reply that fails to parse still closes the
                                // dialog.
                                progressDialog.dismiss();
                                Log.d("response", response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);

                                // getString turns a numeric status into text, so both 1 and "1"
                                // count as success.
                                if (jsonObject.getString("status").equals("1")) {

                                    linearLayout_villege.setVisibility(View.GONE);

                                    finalCount = jsonObject.getString("total_pages");
                                    textView_villege_count.setText("Total: "+jsonObject.getString("total_rows"));
                                    // The card shows total_pages, not the current page.
                                    cardView_next_page_count.setText("Page "+jsonObject.getString("total_pages"));

                                    // Cleared before the loop so the list holds only this page's
                                    // rows.
                                    villegeDataItemList.clear();

                                    JSONArray jsonArrayVillage = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArrayVillage.length(); i++) {

                                        // An element that is not an object, or a missing key,
                                        // throws; the catch below then leaves the list with the
                                        // rows added so far and skips the adapter update and the
                                        // arrows.
                                        JSONObject objectVillage = (JSONObject) jsonArrayVillage.get(i);
                                        VillegeDataItem dataItem = new VillegeDataItem();
                                        dataItem.setVillege_ac_no(objectVillage.getString("AC_NO"));
                                        dataItem.setVillege_name(objectVillage.getString("VillageEng"));
                                        dataItem.setVillege_name_marathi(objectVillage.getString("Village"));
                                        dataItem.setVillege_id(objectVillage.getString("VillageId"));

                                        villegeDataItemList.add(dataItem);

                                        // Attaches the adapter on each pass; when data is empty
                                        // this never runs for this reply.
                                        recyclerView_villegeList.setAdapter(adapter_villegeList);
                                    }
                                    // Once searched, the adapter holds a copy, so it is handed this page (filtered by the box).
                                    adapter_villegeList.setfilter(filter(villegeDataItemList, searchView_village.getQuery().toString()));

                                    // The previous arrow shows from the second page (count 1) on. The next arrow
                                    // hides once count equals total_pages. For example, with
                                    // total_pages "5" the next arrow shows for counts 0 to 4.
                                    if (count > 0) {
                                        imageView_prevois.setVisibility(View.VISIBLE);
                                    } else {
                                        imageView_prevois.setVisibility(View.GONE);
                                    }
                                    // parseInt throws for a non-numeric total_pages; the catch
                                    // below then leaves the next arrow as it was.
                                    if (count == Integer.parseInt(finalCount)) {
                                        imageView_next.setVisibility(View.GONE);
                                    } else {
                                        imageView_next.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    // Only the no-data layout changes; the list, the counts and
                                    // the arrows keep their previous state.
                                    Log.d("no", "no data found");
                                    linearLayout_villege.setVisibility(View.VISIBLE);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // count keeps the value onClick already moved it to, while the list
                            // still shows the earlier page.
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params =  new HashMap<>();
                    try {

                        Log.d("ac_no", intentGetString.getStringExtra("acid"));

                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("ac_no", intentGetString.getStringExtra("acid"));
                        // getString returns null when no authToken is stored.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        // Sent as decimal text; for example, count 2 becomes "2".
                        params.put("pageno", ""+count);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            // 9000 ms timeout with 0 retries: one try, after which a timeout reaches the error
            // listener.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        }catch (Exception e){
            e.printStackTrace();
        }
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_next_page:
                // Next moves forward only while count is below total_pages; with total_pages "5"
                // it can go from 4 to 5 but not beyond.
                if (count < Integer.parseInt(finalCount)) {
                    count++;
                    Log.d("nextPage", "" + count);
                    showVillegeList();
                }
                break;
            case R.id.image_previous_page:
                // Previous stops at 0, the first page.
                if (count > 0) {
                    count--;
                    Log.d("previousPage", "" + count);
                    showVillegeList();
                }
                break;
        }
    }


    /**
     * Returns a new list of the items whose lowercased English name contains the lowercased query;
     * the Marathi name is not searched and the input list is left unchanged. For example, query
     * "PUR" matches "Rampur". An empty query keeps every item, and an item with a null name
     * throws.
     */
    private List<VillegeDataItem> filter(List<VillegeDataItem> Items, String query) {
        query = query.toLowerCase();


        final List<VillegeDataItem> filteredItemList = new ArrayList<>();
        for (VillegeDataItem Item: Items) {

            final String vill_name = Item.getVillege_name().toLowerCase();
            if (vill_name.contains(query)) {
                filteredItemList.add(Item);
            }
        }
        return filteredItemList;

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
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * On API 23 and above, sets the light status bar flag on the given view, which switches the
     * status bar icons to dark, and colours the bar colorPrimary; older versions are left
     * unchanged.
     */
    private void whiteNotificationBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
