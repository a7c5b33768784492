/*
 * Shows the booth management screen and, when asked, the booth-head list returned for the stored
 * auth token. Tapping the booth-head card runs view_booth_head, which shows a blocking dialog and
 * POSTs the stored authToken. The JSON reply is parsed into BoothHeadDataItem objects in the list
 * shared with BoothHeadAdapter, and then the adapter is attached and notified. The other two
 * entries open BoothViewActivity or CreateNewBoothHeadActivity and close this screen.
 */
package in.prirador.aimim_app.NewApp.BoothManagement;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import in.prirador.aimim_app.TextViewData.Booth.BoothViewActivity;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoothMannagementActivity extends AppCompatActivity {
    CardView cardView_view_booth, cardView_view_booth_head;
    TextView textView_booth_message, textView_create_new_booth;
    SharedPreferences sharedPreferences;

    /**
     * The same instance is handed to the adapter, so the response handler clears and refills it in
     * place and then notifies the adapter.
     */
    private List<BoothHeadDataItem> boothHeadDataItemList;
    private BoothHeadAdapter adapter_boothHeadList;
    private RecyclerView recyclerView_boothHeadList;
    // The dialog and request of the last load, kept so that onDestroy can close and drop them.
    ProgressDialog progressDialog;
    StringRequest stringRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_mannagement);
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // This preferences file supplies the authToken that getParams reads later.
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);

            cardView_view_booth = (CardView) findViewById(R.id.card_view_booth);
            textView_booth_message = (TextView) findViewById(R.id.text_booth_message);
            textView_create_new_booth = (TextView) findViewById(R.id.text_booth_new);
            cardView_view_booth_head = (CardView) findViewById(R.id.card_booth_head);

            recyclerView_boothHeadList = (RecyclerView) findViewById(R.id.recyclerview_fetch_booth_under_me);
            // Declares that item changes do not alter the RecyclerView's own size, so it can skip
            // re-measuring itself on updates.
            recyclerView_boothHeadList.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView_boothHeadList.setLayoutManager(layoutManager);
            // Turns off nested scrolling, so the list does not pass its scrolls to a
            // nested-scrolling parent.
            recyclerView_boothHeadList.setNestedScrollingEnabled(false);
            boothHeadDataItemList = new ArrayList<>();
            // The adapter is built here but is only attached to the RecyclerView after the first
            // successful load.
            adapter_boothHeadList = new BoothHeadAdapter(boothHeadDataItemList, this);
            recyclerView_boothHeadList.addItemDecoration(new DividerItemDecoration(recyclerView_boothHeadList.getContext(), DividerItemDecoration.VERTICAL));

            cardView_view_booth_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap starts a fresh load and replaces the dialog and request fields, so
                    // onDestroy reaches only the latest ones.
                    view_booth_head();
                }
            });

            cardView_view_booth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), BoothViewActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing back in the
                    // opened screen does not return here.
                    finish();
                }
            });

            textView_create_new_booth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), CreateNewBoothHeadActivity.class);
                    startActivity(intent);
                    // The create screen likewise replaces this one rather than stacking on it.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home because the home button was
            // enabled in onCreate, and it simply closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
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

    private void view_booth_head() {
        try {
            // The user cannot cancel the dialog, so both the success and the error listener must
            // dismiss it or the screen stays blocked (onDestroy closes it with the screen).
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            // A POST to the booth-head URL, whose body is the map built by getParams below.
            stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_BOOTHHEAD_UDER_ME,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                progressDialog.dismiss();

                                Log.d("response", response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);
                                // getString throws if "status" is missing or the body is not a
                                // JSON object, which sends control to the catch. Only the string
                                // "1" counts as success, and a numeric 1 also matches because
                                // getString converts it to text.
                                if (jsonObject.getString("status").equals("1")) {

                                    textView_create_new_booth.setVisibility(View.VISIBLE);
                                    textView_booth_message.setVisibility(View.GONE);
                                    // Clearing first makes a second tap replace the rows rather
                                    // than add to them.
                                    boothHeadDataItemList.clear();
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                        BoothHeadDataItem item = new BoothHeadDataItem();
                                        // Every key is required: a missing one makes getString
                                        // throw out of the loop into the catch, skipping
                                        // setAdapter; the catch still tells the adapter that the
                                        // list changed. Name parts are joined with
                                        // single spaces, so "A", "", "B" gives "A  B" with two
                                        // spaces.
                                        item.setBooth_head_name(jsonObject1.getString("fname") + " " + jsonObject1.getString("mname") + " " + jsonObject1.getString("lname"));
                                        item.setBooth_head_email(jsonObject1.getString("email"));
                                        item.setBooth_head_mobile(jsonObject1.getString("mobile"));
                                        item.setBooth_head_desig(jsonObject1.getString("designation"));
                                        item.setBooht_head_ac(jsonObject1.getString("ac_no"));
                                        item.setBooth_head_area(jsonObject1.getString("worker_area"));
                                        item.setBooth_head_img(jsonObject1.getString("profilepic"));
                                        item.setBooth_head_status(jsonObject1.getString("status"));
                                        boothHeadDataItemList.add(item);
                                    }

                                    // The first success attaches the adapter. Later calls set the
                                    // same adapter again, and notifyDataSetChanged redraws the
                                    // rows from the refilled list.
                                    recyclerView_boothHeadList.setAdapter(adapter_boothHeadList);
                                    adapter_boothHeadList.notifyDataSetChanged();

                                } else {
                                    Log.d("no", "no data found");
                                    // With no data the create link is hidden and the server's
                                    // "message" value is shown instead, while any rows from an
                                    // earlier load stay in the list.
                                    textView_create_new_booth.setVisibility(View.GONE);
                                    textView_booth_message.setVisibility(View.VISIBLE);
                                    textView_booth_message.setText(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                adapter_boothHeadList.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any network failure or timeout lands here: the dialog closes and a
                            // toast appears, with no retry, and the list stays as it was.
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        // The null default means an absent key gives null rather than an empty
                        // token.
                        String authToken = sharedPreferences.getString("authToken", null);
                        // the token is sent only when one is stored
                        if (authToken != null) {
                            params.put("authToken", authToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // A 9000 ms timeout with zero retries means one attempt, and with no retry the backoff
            // multiplier has no effect.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued on the request queue held by MySingleton; Volley delivers the reply to the
            // listeners above on the main thread.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);


        } catch (Exception e) {
            // A failure while building the dialog or request is only logged, and a dialog that was
            // already shown stays open until onDestroy.
            e.printStackTrace();
        }

    }

}
