/*
 * Shows a list of notifications fetched from the server with a POST that carries the saved auth
 * token. onCreate sets up the toolbar, asks for missing permissions and prepares a single-column
 * RecyclerView, then calls getSavedCards. Its reply either fills viewNotiDataItemList and sets a
 * new ViewNotificationAdapter over it, or shows the empty-state layout. The list, the dialog and
 * the empty-state layout are fields shared between onCreate and the request listeners.
 */
package in.prirador.aimim_app.NewApp.CreateNotification;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateNotificationActivity extends AppCompatActivity {
    LinearLayout linearLayout_no_card_saved;
    SharedPreferences sharedPreferences;
    FloatingActionButton fab_save_card;
    /**
     * The one view drawn with the highlighted border by toggleBackgroundItem; null until that
     * method first runs.
     */
    private View lastSelectedItem;
    private RecyclerView recyclerViewNotifications;
    private RecyclerView.Adapter adapterNotifications;
    private List<ViewNotiDataItem> viewNotiDataItemList;
    ProgressDialog progressDialog;
    /**
     * Moves the highlight: the previously selected view, if any, goes back to the gray border, and
     * the given view gets the highlighted border and becomes the tracked one. On the first call
     * only the new view changes.
     */
    private void toggleBackgroundItem(View view) {
        if (lastSelectedItem != null)
            lastSelectedItem.setBackground(getResources().getDrawable(R.drawable.gray_border));
        view.setBackground(getResources().getDrawable(R.drawable.border));
        lastSelectedItem = view;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_notification);
        // Any exception during setup is logged and skips the remaining steps, so a failure before
        // getSavedCards leaves the screen without a request.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // getSavedCards reads the auth token from this preferences file when the request is
            // sent.
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

            //request runtime permissions
            String[] permission = {android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
            // Missing permissions are requested under code 1, and the list loads straight away
            // without waiting for the user's answer.
            if (!hasPermissions(getApplicationContext(), permission)) {
                ActivityCompat.requestPermissions(this, permission, 1);
            } else {
                Log.d("permission", "ok");
            }
            linearLayout_no_card_saved = findViewById(R.id.layout_no_card_saved);

            //adapter for recycler view
            recyclerViewNotifications = findViewById(R.id.recyclerview_view_notification);
            recyclerViewNotifications.setHasFixedSize(true);
            // A span count of 1 gives a single-column grid, one notification per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            recyclerViewNotifications.setLayoutManager(gridLayoutManager);

            // Created before getSavedCards so the response listener always has a list to clear and
            // fill.
            viewNotiDataItemList = new ArrayList<>();
            getSavedCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //menu action overide

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home and closes the screen; other items
        // go to the superclass.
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
     * Returns true below Android 6.0, where permissions are granted at install, and also when
     * context or permissions is null. Otherwise it returns false at the first permission not
     * granted: INTERNET granted and CAMERA denied gives false.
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
    /**
     * POSTs the auth token and rebuilds the list from the response's "data" array. The progress
     * dialog cannot be cancelled, so both the success and error listeners must dismiss it, and
     * onDestroy does if the screen closes first.
     */
    private void getSavedCards(){
        progressDialog = new ProgressDialog(CreateNotificationActivity.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_NOTI,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            Log.d("responseGetNoti", response);
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("status", jsonObject.getString("status"));
                            // Only status "1" fills the list; any other status shows the
                            // empty-state layout and leaves any earlier rows in place.
                            if (jsonObject.getString("status").equals("1")) {
                                linearLayout_no_card_saved.setVisibility(View.GONE);
                                // Cleared before filling so rows from an earlier reply are not
                                // kept alongside the new ones.
                                viewNotiDataItemList.clear();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each item must carry id, title, img, message and addedon. A
                                    // missing key throws, and the catch below then shows the
                                    // empty-state layout with no new adapter set.
                                    JSONObject json = (JSONObject) jsonArray.get(i);
                                    ViewNotiDataItem dataItem = new ViewNotiDataItem();
                                    dataItem.setNoti_id_C2C(json.getString("id"));
                                    dataItem.setNoti_title_C2C(json.getString("title"));
                                    dataItem.setNoti_image_C2C(json.getString("img"));
                                    dataItem.setNoti_details_C2C(json.getString("message"));
                                    dataItem.setNoti_added_C2C(json.getString("addedon"));
                                    viewNotiDataItemList.add(dataItem);
                                }
                                // A new adapter is built over the refilled list on each success,
                                // and it is given the application context for image loading.
                                adapterNotifications = new ViewNotificationAdapter(viewNotiDataItemList, getApplicationContext());
                                adapterNotifications.notifyDataSetChanged();
                                recyclerViewNotifications.setAdapter(adapterNotifications);
                            } else {
                                linearLayout_no_card_saved.setVisibility(View.VISIBLE);
                                Log.d("no", "no data found");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed, such as one that is not JSON, is
                            // shown the same way as an empty result.
                            linearLayout_no_card_saved.setVisibility(View.VISIBLE);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors only close the dialog; the empty-state layout keeps
                        // whatever visibility it already had.
                        progressDialog.dismiss();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                try {
                    // If no token has been saved, the literal "NA" is sent in its place.
                    params.put("authToken", sharedPreferences.getString("authToken", "NA"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return params;
            }
        };
        // Uses a 9000 ms initial timeout with up to two retries after the first attempt, backed
        // off by Volley's default multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued through MySingleton. Volley delivers replies on the main thread, which lets the
        // listeners change views directly.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
