/*
 * Checks a one-time code against the server and, on success, saves the returned session before
 * moving to the main screen. onCreate binds the views and the verify button, which refuses an
 * empty field and otherwise calls verifyOTP. verifyOTP shows a blocking progress dialog and posts
 * the stored mobile number with the typed code through the shared Volley queue. The reply handler
 * either writes the session through editor and leaves for MainActivity, or shows the server's
 * message; the error handler only shows a generic notice.
 */
package in.prirador.aimim_app.VerifyOTP;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Takes the OTP sent to the number stored under "mobile" by the sign-in or sign-up screen. A
 * right OTP stores the session in "EXECUTIVE_DETAILS" and opens MainActivity.
 */
public class VerifyOTPActivity extends AppCompatActivity {
    TextInputEditText editText_otp;
    Button button_verify_otp;
    SharedPreferences sharedPreferences;
    /**
     * Both point at the same preferences file. getParams reads the mobile number through
     * sharedPreferences, while the session fields from a good reply are written through editor.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        // Any exception while binding views or preferences is printed and swallowed, so the
        // activity stays open without a listener on the button.
        try {
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();

            editText_otp = findViewById(R.id.editext_otp_verify);
            button_verify_otp = findViewById(R.id.button_verify_otp);

            button_verify_otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact empty string is refused here; whitespace or a code of the
                    // wrong length still goes to the server, which decides whether it is valid.
                    if (editText_otp.getText().toString().equals("")) {
                        editText_otp.setError("Invalid Input!");
                    } else {
                        verifyOTP();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void verifyOTP() {
        // Back and outside touches cannot cancel the dialog, so the user waits until the reply or
        // the error listener dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, StaticURL.URL_VERIFY_OTP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is dismissed before parsing, so a malformed reply that
                            // throws below still clears it.
                            progressDialog.dismiss();
                            Log.d("responseVerifyOtp", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // Any status other than the string "1" shows the server's message; a
                            // reply without status or message throws and is only printed.
                            if (jsonObject.getString("status").equals("1")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // userLogin and seven strings from data are staged and then
                                // written together by commit, synchronously, before MainActivity
                                // starts, so the next screen reads the new session. If any key is
                                // missing from data, getString throws before commit and nothing is
                                // written.
                                editor.putBoolean("userLogin", true);
                                editor.putString("userid", data.getString("userid"));
                                editor.putString("authToken", data.getString("authToken"));
                                editor.putString("role", data.getString("role"));
                                editor.putString("email", data.getString("email"));
                                // This overwrites the mobile value that getParams sent with the
                                // value returned by the server.
                                editor.putString("mobile", data.getString("mobile"));
                                editor.putString("deviceid", data.getString("deviceid"));
                                editor.putString("profilepic", data.getString("profilepic"));
                                editor.commit();
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                                // finish removes this screen, so pressing back from MainActivity
                                // does not return to code entry.
                                finish();
                            } else {
                                Snackbar.make(VerifyOTPActivity.this.findViewById(android.R.id.content),
                                        jsonObject.getString("message"), Snackbar.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // By this point the dialog is already gone, so a parse failure leaves
                            // the screen idle with no visible message.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Snackbar.make(VerifyOTPActivity.this.findViewById(android.R.id.content),
                                "Something Went Wrong", Snackbar.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", sharedPreferences.getString("mobile", ""));
                params.put("otp", editText_otp.getText().toString());
                return params;
            }
        };
        // Uses a 9000 ms timeout with zero retries. The code is posted once, and a reply slower
        // than 9 seconds goes to the error listener instead.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                9000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the queue from MySingleton, built with the application context.
        // Volley delivers both listeners on the main thread, which is why they can touch views
        // directly.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(postRequest);
    }
}
