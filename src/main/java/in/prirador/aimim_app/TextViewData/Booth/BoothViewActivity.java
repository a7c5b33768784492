/*
 * Shows one server page of booths at a time, with arrows to change page and a search box that
 * filters the loaded page. onCreate builds the views and the adapter and starts the first load.
 * showBoothList posts the auth token and the page held in count. Its reply handler refills
 * boothDataItemList, writes the total and page labels, and shows or hides the arrows. onClick
 * moves count and loads again. finalCountBooth comes only from a reply, so the next arrow relies
 * on an earlier load having finished.
 */
package in.prirador.aimim_app.TextViewData.Booth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class BoothViewActivity extends AppCompatActivity implements View.OnClickListener {

    Intent intentGetString;
    SearchView searchView_booth;
    TextView textView_booth_count,cardView_next_page_count_booth;
    ImageView imageView_next_booth,imageView_prevois_booth;
    LinearLayout linearLayout_booth;
    /**
     * Page number sent as page_no, starting at 1. It is compared with finalCountBooth to decide
     * which arrows show and whether a click may load another page.
     */
    public int count= 1;
    /**
     * Both arrive as strings in the reply. currentPage only feeds the page label, while
     * finalCountBooth is parsed as an int by the arrow checks.
     */
    public String currentPage;
    public String finalCountBooth;
    public String pagesVolly;
    /**
     * sharedPreferences is the store the authToken for each request is read from.
     */
    SharedPreferences.Editor editor; SharedPreferences sharedPreferences;

    private RecyclerView recyclerView_boothList;
    private BoothAdapter adapter_boothList;
    /**
     * Holds only the rows of the page last loaded, because every successful reply clears it first.
     * Search filters this list, so it never reaches rows on other pages.
     */
    private List<BoothDataItem> boothDataItemList;
    // The dialog and request of the last load, kept so that onDestroy can close and drop them.
    ProgressDialog progressDialog;
    StringRequest stringRequest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

            linearLayout_booth= (LinearLayout)findViewById(R.id.layout_no_data);

            intentGetString= getIntent();
            searchView_booth= (SearchView)findViewById(R.id.search_view_booth);
            textView_booth_count= (TextView)findViewById(R.id.booth_count);
            imageView_next_booth= (ImageView)findViewById(R.id.image_next_page_booth);
            imageView_prevois_booth= (ImageView)findViewById(R.id.image_previous_page_booth);
            cardView_next_page_count_booth= (TextView)findViewById(R.id.card_next_page_booth);

            recyclerView_boothList= (RecyclerView)findViewById(R.id.recycler_view_booth);
            recyclerView_boothList.setHasFixedSize(true);
            recyclerView_boothList.setLayoutManager(new LinearLayoutManager((this)));
            recyclerView_boothList.addItemDecoration(new DividerItemDecoration(getApplicationContext(),DividerItemDecoration.VERTICAL));
            recyclerView_boothList.setNestedScrollingEnabled(false);

            boothDataItemList= new ArrayList<>();
            // The adapter is built around this same list instance, which the reply handler clears
            // and refills in place.
            adapter_boothList = new BoothAdapter(boothDataItemList,BoothViewActivity.this);
            // First load, for page 1, because count starts at 1.
            showBoothList();

            imageView_prevois_booth.setOnClickListener(this);
            imageView_next_booth.setOnClickListener(this);

//            Search view for booth list
            searchView_booth.setIconified(false);
//        Search TextView
            searchView_booth.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                // On submit the box only collapses. Returning false leaves the rest of the submit
                // handling to SearchView.
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (!searchView_booth.isIconified()) {
                        searchView_booth.setIconified(true);
                    }
                    return false;
                }

                // Runs on every keystroke and filters the current page in memory, with no request
                // sent. Returning true marks the change as handled.
                @Override
                public boolean onQueryTextChange(String newText) {
                    List<BoothDataItem> filteredModelList = filter(boothDataItemList, newText);
                    adapter_boothList.setfilter(filteredModelList);
                    return true;
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of moving to a parent screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts to the booth URL and handles the reply on the main thread. Each call makes a new
     * dialog and request and stores them in the fields, so onDestroy reaches only the latest pair.
     */
    private  void showBoothList(){

        try{

            //        Progress Dialog
            progressDialog= new ProgressDialog(this);
            // The dialog is shown before the request is queued, so it covers the screen for the
            // whole wait.
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // The dialog cannot be cancelled, so the screen stays blocked until one of the two
            // listeners, or onDestroy, dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

//        Fetch the current page of the booth list and show it
            stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_TEXTVIEW_BOOTH,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before parsing, so the dialog closes even when the
                                // JSON below fails to parse.
                                progressDialog.dismiss();
                                Log.d("response",response);
                                // status is compared as the string "1". A missing key throws
                                // JSONException, which the catch below only prints, leaving the
                                // screen as it was.
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response",response);

//                    show the list on status 1
                                if (jsonObject.getString("status").equals("1")) {
                                        linearLayout_booth.setVisibility(View.GONE);

                                        // Both values are kept as strings. finalCountBooth is
                                        // parsed later by the arrow checks here and in onClick.
                                        finalCountBooth=jsonObject.getString("total_pages");
                                        currentPage=jsonObject.getString("curr_pageno");


                                    textView_booth_count.setText("Total : "+jsonObject.getString("total_rows"));

                                        // When total_pages is "0" the label reads "Page 1" rather
                                        // than "Page 1 / 0". For total_pages "5" and curr_pageno
                                        // "2" it reads "Page 2 / 5".
                                        if(jsonObject.getString("total_pages").equals("0")){
                                            cardView_next_page_count_booth.setText("Page " + 1);
                                        }
                                        else{
                                            cardView_next_page_count_booth.setText("Page "+currentPage+" / "+ jsonObject.getString("total_pages"));
                                        }



                                    // Cleared before the refill, so rows from the previous page
                                    // never mix with the new ones.
                                    boothDataItemList.clear();
                                    final JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                                        BoothDataItem boothDataItem = new BoothDataItem();
                                        // The Booth key fills both the name and the address. The
                                        // English address comes from BoothEng.
                                        boothDataItem.setBooth_name(jsonObject1.getString("Booth"));
                                        boothDataItem.setBooth__ac_no(jsonObject1.getString("AC_NAME"));
                                        boothDataItem.setBooth_address_eng(jsonObject1.getString("BoothEng"));
                                        boothDataItem.setBooth_address(jsonObject1.getString("Booth"));
                                        boothDataItem.setBooth_pincode(jsonObject1.getString("PINCODE"));
                                        // Combines both village keys. For VillageEng "A" and
                                        // Village "B" the text is "A (B )".
                                        boothDataItem.setBooth_village(jsonObject1.getString("VillageEng")+ " ("+ jsonObject1.getString("Village")+" )");
                                        boothDataItem.setBooth_disctict(jsonObject1.getString("DistrictName"));
                                        boothDataItem.setBooth_searchvalue(jsonObject1.getString("search_value"));

                                        boothDataItemList.add(boothDataItem);
                                        // The adapter is attached inside the loop. It is therefore
                                        // attached only when the page has at least one row, and
                                        // set again for each further row.
                                        recyclerView_boothList.setAdapter(adapter_boothList);
                                    }
                                    // Once searched, the adapter holds a copy, so it is handed this page (filtered by the box).
                                    adapter_boothList.setfilter(filter(boothDataItemList, searchView_booth.getQuery().toString()));

                                    // The previous arrow is shown only past page 1.
                                    if(count>1) {
                                        imageView_prevois_booth.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        imageView_prevois_booth.setVisibility(View.GONE);
                                    }
                                    //                                hide next button
                                    if(count==Integer.parseInt(finalCountBooth)){
                                        // Hidden when count equals the total. For count 5 and
                                        // total_pages "5" it hides. For total_pages "0", count 1
                                        // does not match, so the arrow stays visible, but onClick
                                        // will not load because 1 < 0 is false.
                                        imageView_next_booth.setVisibility(View.GONE);
                                    }else{
                                        imageView_next_booth.setVisibility(View.VISIBLE);
                                    }
                                }
//                                 If no data found
                                else {
                                    // Only the no-data layout is shown here. The rows, labels and
                                    // arrows from the previous reply stay as they were.
                                    Log.d("no","no data found");
                                        linearLayout_booth.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception e) {
                                // Parse errors are only printed, after the dialog is already gone.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers network errors and the timeout set below. The list and labels are
                    // left unchanged.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Something is wrong, Please try after some time",Toast.LENGTH_SHORT).show();

                }
            }) {
                // Volley calls this when it builds the POST body, so count is read at send time.
                // Any exception leaves the map partly filled but still sent.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try{
                        Log.d("page_no",""+count);

                        // authToken is read from EXECUTIVE_DETAILS, and the value is null when
                        // nothing is stored there.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("page_no",""+count);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            // Sets a 9 second timeout with zero retries, so there is a single attempt and the
            // backoff multiplier never applies.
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
     * Each arrow moves count by one, never below page 1, and fetches the new page.
     */
    @Override
    public void onClick(View view) {
        // The page label and arrows are not changed here. They update only when the reply arrives.
        switch (view.getId()){
            case R.id.image_next_page_booth:
                // Example: with finalCountBooth "3", clicking next on page 3 does nothing.
                if(count<Integer.parseInt(finalCountBooth)) {
                    count=count+1;
                    Log.d("nextPage",""+count);
                    showBoothList();
                }
                break;
            case R.id.image_previous_page_booth:
                // The break sits inside the if. With count at 1 the case still ends without a
                // request, because it is the last case.
                if(count>1) {count=count-1;
                    Log.d("previousPage",""+count);
                    showBoothList();
                    break;}
        }
    }

    //    Search results
    private List<BoothDataItem> filter(List<BoothDataItem> listItem, String text) {
        // Only the query is lowercased. Hyphens and dots are stripped from the names, not from the
        // query.
        text = text.toLowerCase();
        //new array list that will hold the filtered data
        List<BoothDataItem> changedInput = new ArrayList<>();
        // Example: the name "A-12.B" becomes "a12b". The query "12b" matches it, but "12.b" does
        // not. An empty query matches every row, since contains("") is true.
        for (BoothDataItem modelData : listItem) {
            // A fresh list is returned, and listItem itself is not changed.
            String replace = modelData.getBooth_name().toLowerCase().replaceAll("[-.]+", "");
            Log.d("textQuery",replace);
            if (replace.contains(text)) {
                changedInput.add(modelData);
            }
        }
        return changedInput;
    }

}
