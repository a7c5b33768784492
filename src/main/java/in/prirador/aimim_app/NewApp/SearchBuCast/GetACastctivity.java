/*
 * Shows one page of cast entries fetched from the server by POST, lets the user step between
 * pages, and narrows the loaded page by the text typed. onCreate wires the views and the adapter,
 * then calls showCastList, which sends authToken and the page number held in count. The response
 * handler refills castDataItemList, records the total page count and shows or hides the previous
 * and next arrows. onClick moves count within 1 to the total and fetches again, and each text
 * change runs filter over the loaded list and passes the result to the adapter. count and
 * finalCountvoter are shared by the click handler, the request parameters and the response
 * handler.
 */
package in.prirador.aimim_app.NewApp.SearchBuCast;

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

public class GetACastctivity extends AppCompatActivity implements View.OnClickListener
{
    SharedPreferences sharedPreferences;
    private RecyclerView recyclerView_castList;

    /**
     * The entries of the page now loaded; the response handler clears and refills it, and the
     * search filter reads from it.
     */
    private List<GetCastDataItem> castDataItemList;

    private GetCastAdapter adapter_castList;

    ImageView imageView_next_voter,imageView_prevois_voter;
    TextView cardView_next_page_count_voter;
    /**
     * finalCountvoter holds total_pages from the last successful response as a string and is
     * parsed at each comparison.
     */
    public String pagesVolly ,currentPage,finalCountvoter;
    /**
     * 1-based page number that the next request asks for; it is sent as page_no and compared with
     * finalCountvoter to choose which arrows show.
     */
    public int count = 1;
    LinearLayout linearLayout_voter;

    SearchView searchView_cast;
    SharedPreferences.Editor editor;
    Intent intentGetString;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_acastctivity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An exception anywhere in setup skips every step after it and is only printed.
        try
        {

            // Both handles point at the same "EXECUTIVE_DETAILS" preferences in private mode;
            // authToken is read from here for every request.
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);


            linearLayout_voter = findViewById(R.id.layout_no_data);

            searchView_cast = findViewById(R.id.search_by_cast);

            imageView_next_voter = findViewById(R.id.image_next_page_voter);
            imageView_prevois_voter = findViewById(R.id.image_previous_page_voter);
            cardView_next_page_count_voter  = findViewById(R.id.card_next_page_voter);

            intentGetString = getIntent();


            recyclerView_castList = findViewById(R.id.recyclerview_search_by_cast);
            recyclerView_castList.setHasFixedSize(true);
            recyclerView_castList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_castList.setNestedScrollingEnabled(false);

            castDataItemList = new ArrayList<>();
            // The adapter starts with this list, but its setfilter replaces that reference with a
            // copy, so later edits here reach the screen only through another setfilter call.
            adapter_castList = new GetCastAdapter(castDataItemList,this);

            recyclerView_castList.addItemDecoration(new DividerItemDecoration(recyclerView_castList.getContext(), DividerItemDecoration.VERTICAL));

            // The first fetch asks for page 1, since count starts at 1; the adapter is attached
            // only once a response arrives.
            showCastList();

            // Opens the search field expanded instead of as an icon.
            searchView_cast.setIconified(false);



            imageView_prevois_voter.setOnClickListener(this);
            imageView_next_voter.setOnClickListener(this);

            searchView_cast.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {
                @Override
                public boolean onQueryTextSubmit(String textQuery)
                {
                    // Submitting collapses the search view, and returning false leaves the default
                    // submit handling to SearchView.
                    if(!searchView_cast.isIconified())
                    {
                        searchView_cast.setIconified(true);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s)
                {
                    // Matches only against castDataItemList, which holds just the current
                    // page, so names on other pages are not found.
                    List<GetCastDataItem> filteredModelList = filter(castDataItemList, s);
                    adapter_castList.setfilter(filteredModelList);

                    // Returning true marks the text change as handled here.
                    return true;
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow finishes this activity.
            case android.R.id.home:

                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCastList()
    {
        try
        {
            // The dialog cannot be dismissed by back or by an outside touch, so it blocks input
            // until one of the two listeners dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_CAST,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            try
                            {
                                progressDialog.dismiss();
                                Log.d("response", response);
                                JSONObject jsonObjectPage = new JSONObject(response);
                                Log.d("response", response);
                                // status is compared as the string "1"; any other value shows the
                                // no-data layout and leaves the list and arrows as they were.
                                if (jsonObjectPage.getString("status").equals("1"))
                                {
                                    linearLayout_voter.setVisibility(View.GONE);

                                    finalCountvoter = jsonObjectPage.getString("total_pages");
                                    currentPage = jsonObjectPage.getString("curr_pageno");

                                    // Clearing first makes each page show only its own rows
                                    // instead of adding them to the previous page.
                                    castDataItemList.clear();

                                    JSONArray jsonArray = jsonObjectPage.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        // Each element must be an object with "cast" and
                                        // "search_value"; a missing key throws, which jumps to the
                                        // catch with the list only partly refilled and the adapter
                                        // not updated.
                                        JSONObject jsonObjectData = (JSONObject) jsonArray.get(i);
                                        GetCastDataItem getCastDataItem = new GetCastDataItem();

                                        getCastDataItem.setCast_name(jsonObjectData.getString("cast"));
                                        getCastDataItem.setCast_searchvalue(jsonObjectData.getString("search_value"));

                                        castDataItemList.add(getCastDataItem);
                                    }
                                    // The adapter is attached again on every successful response,
                                    // and setfilter then hands it a copy of the new page.
                                    recyclerView_castList.setAdapter(adapter_castList);
                                    adapter_castList.setfilter(castDataItemList);

                                    // Example with total_pages "3": at count 1 only next shows, at
                                    // count 2 both arrows show, and at count 3 only previous
                                    // shows.
                                    if (count > 1)
                                    {
                                        Log.d("check", "yes");
                                        imageView_prevois_voter.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        Log.d("check", "no");
                                        imageView_prevois_voter.setVisibility(View.GONE);
                                    }
                                    // A total_pages that is not a number makes parseInt throw; the
                                    // catch then leaves the next arrow unchanged.
                                    if (count == Integer.parseInt(finalCountvoter))
                                    {
                                        Log.d("check", "yes1");
                                        imageView_next_voter.setVisibility(View.GONE);
                                    } else
                                    {
                                        Log.d("check", "yes2");
                                        imageView_next_voter.setVisibility(View.VISIBLE);
                                    }

                                } else
                                {
                                    Log.d("no", "no data found");
                                    linearLayout_voter.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // The error path dismisses the dialog as well, so a failed request does not
                    // leave the screen blocked.
                    progressDialog.dismiss();
                    // Show toast for connection error
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {

                    // Volley calls getParams when it builds the body, so the value of count at
                    // that moment is the page sent.
                    Map<String, String> params = new HashMap<String, String>();

                    try {
                        Log.d("page_no", "" + count);

                        // Pass the auth token and page number to the server
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("page_no", "" + count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            // A 9-second timeout with zero retries means a slow or failed request goes once to the
            // error listener; the backoff multiplier has no effect without retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Hands the request to the queue from MySingleton; the listeners above run when it
            // completes.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {

            case R.id.image_next_page_voter:
                // Next only moves while count is below the total, and previous only while it is
                // above 1. With a total of 3, pressing next at count 3 does nothing and sends no
                // request.
                if(count < Integer.parseInt(finalCountvoter)){
                    count++;
                    Log.d("nextPage",""+count);
                    showCastList();
                }
                break;

            case R.id.image_previous_page_voter:
                if(count > 1){
                    count--;
                    Log.d("previousPage",""+count);
                    showCastList();
                }
                break;
        }
    }

    /**
     * Keeps the models whose cast name contains the query, ignoring case: the query "Pat" becomes
     * "pat" and matches "Patil", whose lowercase form is "patil".
     */
    private List<GetCastDataItem> filter(List<GetCastDataItem> models, String query)
    {
        query = query.toLowerCase();

        final List<GetCastDataItem> filteredModelList = new ArrayList<>();
        for (GetCastDataItem model : models) {
            final String text = model.getCast_name().toLowerCase();
            if (text.contains(query))
            {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
}
