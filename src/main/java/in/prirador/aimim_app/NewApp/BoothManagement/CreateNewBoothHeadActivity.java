/*
 * Collects seven text fields for a new booth head, checks that none is empty, then posts them with
 * the stored auth token through the shared Volley queue. A button click runs checkInputs and, only
 * if it passes, createBoothHead. getParams reads the fields again when Volley builds the body, not
 * at the moment of the click. A status "1" reply opens BoothMannagementActivity and finishes this
 * screen; any other status shows the server's "message" in a Snackbar and keeps the form for
 * another try.
 */
package in.prirador.aimim_app.NewApp.BoothManagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Form for a new booth head under the signed-in user, with what the booth-head list shows. On
 * success it goes back to BoothMannagementActivity.
 */
public class CreateNewBoothHeadActivity extends AppCompatActivity {
    /**
     * Each field maps to one POST parameter in getParams, with the area field sent as
     * "worker_area".
     */
    TextInputEditText editText_fname, editText_mname, editText_lname, editText_email, editText_mobile, editText_designation, editText_area;
    Button button_create;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_booth_head);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The auth token sent with the form is read from this file inside getParams.
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        editText_fname = findViewById(R.id.editext_fname_booth_head);
        editText_mname = findViewById(R.id.editext_mname_booth_head);
        editText_lname = findViewById(R.id.editext_lname_booth_head);
        editText_email = findViewById(R.id.editext_email_booth_head);
        editText_mobile = findViewById(R.id.editext_mobile_booth_head);
        editText_designation = findViewById(R.id.editext_designation_booth_head);
        editText_area = findViewById(R.id.editext_area_booth_head);
        button_create = findViewById(R.id.button_create_booth_head);

        button_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while any field is empty; the error text appears on that field
                // instead.
                if (checkInputs()) {
                    createBoothHead();
                }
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
     * Flags the first empty field.
     */
    private boolean checkInputs() {
        // Checked in this order, and the loop stops at the first empty field. For example, with
        // first name filled and middle name empty, only middle name shows the error and the later
        // fields are not checked. Only exactly empty text fails, so a field holding a single space
        // passes.
        TextInputEditText[] fields = {editText_fname, editText_mname, editText_lname, editText_email, editText_mobile, editText_designation, editText_area};
        for (TextInputEditText field : fields) {
            if (field.getText().toString().equals("")) {
                field.setError("Invalid Input!");
                return false;
            }
        }
        return true;
    }

    private void createBoothHead() {
        // Local and final so that both listeners can dismiss it; it cannot be cancelled, so the
        // user waits for a reply or the 9-second timeout.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_ADD_NEW_BOOTHHEAD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so a reply that fails to parse, caught
                            // below, still frees the screen.
                            progressDialog.dismiss();
                            Log.d("responseBoothHead", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("1")) {
                                // Opens the booth-head list afresh and finishes this form, so
                                // pressing back from the list does not return to the submitted
                                // form.
                                Intent intent = new Intent(getApplicationContext(), BoothMannagementActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // If the reply lacks "message", getString throws and the catch
                                // only prints the trace, so no Snackbar appears.
                                Snackbar.make(CreateNewBoothHeadActivity.this.findViewById(android.R.id.content),
                                        jsonObject.getString("message"), Snackbar.LENGTH_LONG).show();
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
                        Snackbar.make(CreateNewBoothHeadActivity.this.findViewById(android.R.id.content),
                                "Something Went Wrong", Snackbar.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built when Volley sends the request, from the fields' text at that moment.
                Map<String, String> params = new HashMap<>();
                params.put("authToken", sharedPreferences.getString("authToken", ""));
                params.put("fname", editText_fname.getText().toString());
                params.put("mname", editText_mname.getText().toString());
                params.put("lname", editText_lname.getText().toString());
                params.put("email", editText_email.getText().toString());
                params.put("mobile", editText_mobile.getText().toString());
                params.put("designation", editText_designation.getText().toString());
                params.put("worker_area", editText_area.getText().toString());
                return params;
            }
        };
        // 9-second timeout with no retry, so each click that passes the check posts the form
        // exactly once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
