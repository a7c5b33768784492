/*
 * Takes a new password and its confirmation. The click handler checks that the first is not empty
 * and that both match, and only then does resetPassword post the password with the stored auth
 * token and user id through the shared Volley queue. The screen stays open whatever the outcome,
 * with a Snackbar giving either the server's text or a fixed error.
 */
package in.prirador.aimim_app.Profile;

import android.app.ProgressDialog;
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
 * Takes a new password twice and posts it for the signed-in user; the reply's message is shown.
 */
public class ResetPasswordActivity extends AppCompatActivity {
    TextInputEditText editText_password, editText_confirm_password;
    Button button_reset_password;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both the auth token and the user id sent with the request are read from this file inside
        // getParams.
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        editText_password = findViewById(R.id.editext_password_reset);
        editText_confirm_password = findViewById(R.id.editext_confirm_password_reset);
        button_reset_password = findViewById(R.id.button_reset_password);

        button_reset_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs first, so two empty fields put the error on the password
                // field, not a mismatch error on the confirmation.
                if (editText_password.getText().toString().equals("")) {
                    editText_password.setError("Password");
                } else if (!editText_confirm_password.getText().toString().equals(editText_password.getText().toString())) {
                    editText_confirm_password.setError("Passwords do not match");
                } else {
                    resetPassword();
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

    private void resetPassword() {
        // Local and final so that either listener can dismiss it; it cannot be cancelled, so the
        // user waits for a reply or the timeout.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_RESET_PASSWORD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so a reply that fails to parse, caught
                            // below, still frees the screen.
                            progressDialog.dismiss();
                            Log.d("responseReset", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply's status is not checked here, so success and refusal alike
                            // come through "message"; if that key is missing, getString throws and
                            // nothing is shown.
                            Snackbar.make(ResetPasswordActivity.this.findViewById(android.R.id.content),
                                    jsonObject.getString("message"), Snackbar.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Snackbar.make(ResetPasswordActivity.this.findViewById(android.R.id.content),
                                "Something Went Wrong", Snackbar.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("apiKey", "YOUR_API_KEY");
                params.put("authToken", sharedPreferences.getString("authToken", ""));
                // With no stored user id or token, empty strings are sent for them.
                params.put("userid", sharedPreferences.getString("userid", ""));
                // The field's current text at send time; the confirmation value is used only for
                // the local check and is not sent.
                params.put("password", editText_password.getText().toString());
                return params;
            }
        };
        // 9-second timeout and zero retries, so each accepted click sends one POST.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
