/*
 * Shows one page of events at a time from a POST endpoint, with previous and next arrows for
 * paging. onCreate wires the list, its single adapter and the arrow clicks, then asks for the
 * first page. onClick moves count by one page and calls fetchEvents again. On status "1",
 * fetchEvents refills the shared item list, records the total and current page, and shows or hides
 * each arrow. A failed request puts count back to the page on screen. A private helper also
 * filters family items by surname.
 */
package in.prirador.aimim_app.NewApp.EventManager;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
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
import in.prirador.aimim_app.NewApp.SearchByFamily.SearchByFamilyDataItem;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventManagerActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout linearLayout_voter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView cardView_next_page_count_voter;
    ImageView imageView_next_voter, imageView_prevois_voter;

    private List<EventDataItem> eventDataItemList;
    private RecyclerView recyclerView_eventList;
    private EventManagerAdapter adapter_eventList;
    Intent intentGetString;
    /**
     * count is compared with total_pages to decide which arrows to show. It changes in onClick
     * before the request is sent, and goes back to the shown page if the request fails.
     */
    public int count = 1;
    /**
     * These hold strings from the latest successful reply: total_pages goes into finalCountvoter
     * and curr_pageno into currentPage, and both stay null until that reply.
     */
    public String pagesVolly, currentPage, finalCountvoter;
    /** The dialog of the latest page request, dismissed in onDestroy if its reply has not come. */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_manager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

            //check for permissions
            String[] permission = {Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Missing permissions are requested under code 1, and the first page is fetched
            // straight away without waiting for the answer.
            if (!hasPermissions(getApplicationContext(), permission)) {
                ActivityCompat.requestPermissions(this, permission, 1);
            } else {
                Log.d("permission", "ok");
            }

            linearLayout_voter = findViewById(R.id.layout_no_data);
            imageView_next_voter = findViewById(R.id.image_next_page_voter);
            imageView_prevois_voter = findViewById(R.id.image_previous_page_voter);
            cardView_next_page_count_voter = findViewById(R.id.card_next_page_voter);

            intentGetString = getIntent();

            //setting adapater for RecyclerView
            recyclerView_eventList = findViewById(R.id.recyclerview_events);
            recyclerView_eventList.setHasFixedSize(true);
            recyclerView_eventList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_eventList.setNestedScrollingEnabled(false);
            eventDataItemList = new ArrayList<>();
            // The adapter is built once over eventDataItemList. onResponse refills that same
            // list, so notifyDataSetChanged is enough to refresh the rows.
            adapter_eventList = new EventManagerAdapter(eventDataItemList, EventManagerActivity.this);
            // Draws a divider line between rows of the vertical list.
            recyclerView_eventList.addItemDecoration(new DividerItemDecoration(recyclerView_eventList.getContext(), DividerItemDecoration.VERTICAL));

            // Both arrows share onClick, which tells them apart by view id.
            imageView_prevois_voter.setOnClickListener(this);
            imageView_next_voter.setOnClickListener(this);

            // The first request goes out with count still at 1.
            fetchEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the auth token and count as page_no, and shows a dialog that cannot be cancelled until
     * the reply or error arrives. Each call makes its own dialog, which its listeners capture, so
     * a reply closes its own request's dialog even after a later call has replaced the field.
     */
    private void fetchEvents() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(EventManagerActivity.this);
            // The field tracks only the newest dialog so that onDestroy can close it.
            this.progressDialog = progressDialog;
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_EVENTS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();
                                Log.d("responseEvents", response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);

                                // A status other than "1" is only logged, and the rows, the arrows
                                // and the page fields stay as they were.
                                if (jsonObject.getString("status").equals("1")) {
                                    linearLayout_voter.setVisibility(View.GONE);
                                    // Both values arrive as strings: total_pages is parsed below
                                    // and in onClick, and curr_pageno is parsed only in the error
                                    // listener.
                                    finalCountvoter = jsonObject.getString("total_pages");
                                    currentPage = jsonObject.getString("curr_pageno");
                                    eventDataItemList.clear();

                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject json = (JSONObject) jsonArray.get(i);
                                        EventDataItem eventDataItem = new EventDataItem();

                                        eventDataItem.setEvent_id(json.getString("id"));
                                        eventDataItem.setEvent_title(json.getString("title"));
                                        eventDataItem.setEvent_message(json.getString("message"));
                                        eventDataItem.setEvent_addedon(json.getString("addedon"));
                                        eventDataItem.setEvent_address(json.getString("address"));
                                        eventDataItem.setEvent_city(json.getString("city"));
                                        eventDataItem.setEvent_pincode(json.getString("pincode"));
                                        eventDataItem.setEvent_state(json.getString("state"));
                                        eventDataItem.setEvent_start_time(json.getString("start_time"));
                                        eventDataItem.setEvent_end_time(json.getString("eventdate"));
                                        eventDataItem.setEvent_duration_days(json.getString("duration"));
                                        eventDataItem.setEvent_img(json.getString("img"));
                                        eventDataItemList.add(eventDataItem);
                                    }

                                    // The adapter is attached on the first successful reply; later
                                    // replies set the same instance again.
                                    recyclerView_eventList.setAdapter(adapter_eventList);
                                    adapter_eventList.notifyDataSetChanged();

                                    // set previous icon visibility for scrolled view
                                    if (count > 1) {
                                        Log.d("check", "yes");
                                        imageView_prevois_voter.setVisibility(View.VISIBLE);
                                    } else {
                                        Log.d("check", "no");
                                        imageView_prevois_voter.setVisibility(View.GONE);
                                    }
                                    //set next image visibility for scrolled view
                                    if (count == Integer.parseInt(finalCountvoter)) {
                                        Log.d("check", "yes1");
                                        imageView_next_voter.setVisibility(View.GONE);
                                    } else {
                                        Log.d("check", "yes2");
                                        imageView_next_voter.setVisibility(View.VISIBLE);
                                    }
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
                            // count was already changed by onClick; it goes back to the page still
                            // shown, so the next request starts from there.
                            progressDialog.dismiss();
                            // Before any successful reply currentPage is null, so count is left
                            // alone. Example: page 2 is shown and next sets count to 3; if that
                            // request fails, count returns to 2.
                            if (currentPage != null) count = Integer.parseInt(currentPage);
                            Toast.makeText(EventManagerActivity.this.getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when the request is sent, so page_no carries count as
                    // onClick has already changed it.
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("page_no", "" + count);

                        // No default is given, so with no saved token the value put here is null.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("page_no", "" + count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Uses a 9000 ms timeout with no retries, so a slow page fails once and the error
            // listener restores count.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //menu action overide
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A reply still pending would otherwise leave the loading dialog's window behind.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Returns true below Android 6.0 or when context or permissions is null; otherwise it returns
     * false as soon as one listed permission is not granted.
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

    @Override
    public void onClick(View view) {
        // Each arrow changes count by one within 1 to total_pages and then fetches that page; a
        // click at either limit does nothing.
        switch (view.getId()) {
            case R.id.image_next_page_voter:
                // finalCountvoter comes from a successful reply and is parsed on each click: "4"
                // lets count go from 3 to 4 but not from 4 to 5.
                if (count < Integer.parseInt(finalCountvoter)) {
                    count = count + 1;
                    Log.d("nextPage", "" + count);
                    fetchEvents();
                }
                break;
            case R.id.image_previous_page_voter:
                // Stops at 1, the first page.
                if (count > 1) {
                    count = count - 1;
                    Log.d("previousPage", "" + count);
                    fetchEvents();
                }
                break;
        }

    }

    //search filter

    private List<SearchByFamilyDataItem> filter(List<SearchByFamilyDataItem> familyList, String searchQuery) {
        // Does a case-insensitive substring match on the English surname and keeps the input
        // order. Query "AB" matches surname "Abc" once both are lowercased. An empty query keeps
        // every item, since every string contains the empty string.
        searchQuery = searchQuery.toLowerCase();
        final List<SearchByFamilyDataItem> filteredList = new ArrayList<>();
        for (SearchByFamilyDataItem model : familyList) {
            final String text = model.getFamily_surname_english().toLowerCase();
            if (text.contains(searchQuery)) {
                filteredList.add(model);
            }
        }

        return filteredList;
    }
}
