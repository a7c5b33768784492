/*
 * Lets a user start sign-in by entering a mobile number, which is checked and then posted to the
 * send-OTP endpoint through Volley. onCreate wires two clicks: one opens SignUpActivity, the other
 * validates the number and calls sendOTP. When the server answers with status "1", the number is
 * saved under "mobile" in the EXECUTIVE_DETAILS preferences and VerifyOTPActivity replaces this
 * screen. Any other status, or a network error, is reported in a Snackbar instead. The editor
 * field is filled only inside that success callback.
 */
package in.prirador.aimim_app.NewApp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.VerifyOTP.VerifyOTPActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity {
    TextInputEditText editText_email_signin, editText_mobile_signin, editText_password_signin;
    Button textView_signin_login;
    TextView textView_signup_open, textView_text_dilaog_continue;
    Dialog dialog_success;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        try {

            textView_signin_login = findViewById(R.id.button_login);
            // The dialog is built once here with its content view set, so its continue TextView
            // can be looked up below; touches outside it cannot close it.
            dialog_success = new Dialog(this);
            dialog_success.setContentView(R.layout.layout_success);
            dialog_success.setCanceledOnTouchOutside(false);


            textView_signup_open = findViewById(R.id.text_signup_from_login);
            // Looked up on the dialog rather than the activity, because this view lives in the
            // dialog's layout, not in activity_sign_in.
            textView_text_dilaog_continue = dialog_success.findViewById(R.id.text_dilaog_continue);
            editText_mobile_signin = findViewById(R.id.textview_number_signin);


            textView_signup_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
                    startActivity(intent);
                }
            });

            textView_signin_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Empty input is caught here and sendOTP never runs; non-empty input still
                        // goes through checkInputs inside sendOTP, which demands exactly ten
                        // characters.
                        if (editText_mobile_signin.getText().toString().equals("")) {
                            editText_mobile_signin.setError("Invalid Input!");
                        } else {
                            sendOTP();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts only text of exactly ten characters; for example "98765" has length 5, so the error
     * is set and false is returned, and sendOTP shows no dialog and sends nothing. Only the length
     * is tested.
     */
    private boolean checkInputs() {
        if (editText_mobile_signin.getText().toString().length() != 10) {
            editText_mobile_signin.setError("Invalid Input!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing unless checkInputs passes; otherwise shows a non-cancelable progress dialog,
     * queues a POST whose only form field is mobile, and leaves the dialog open until one of the
     * two Volley callbacks dismisses it.
     */
    private void sendOTP() throws Exception {
        if (checkInputs()) {
            final ProgressDialog progressDialog;
            progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            StringRequest postRequest = new StringRequest(Request.Method.POST, StaticURL.URL_SEND_OTP,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before parsing so the dialog closes even when the body
                                // is not JSON or lacks status; such a failure lands in the catch
                                // and only prints a stack trace, so the user sees no message.
                                progressDialog.dismiss();
                                Log.d("responseSEndOtp", response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("status", jsonObject.getString("status"));

                                // Status is compared as a string; getString turns a numeric 1 in
                                // the JSON into "1", so both forms match.
                                if (jsonObject.getString("status").equals("1")) {
                                    // The number is read again from the field at response time and
                                    // stored before VerifyOTPActivity starts; finish() then takes
                                    // this screen off the back stack so Back does not return to
                                    // it.
                                    editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
                                    editor.putString("mobile", editText_mobile_signin.getText().toString());
                                    editor.commit();
                                    editor.apply();
                                    Intent intent = new Intent(getApplicationContext(), VerifyOTPActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    // Any status other than 1 shows the server's message followed
                                    // by a sign-up prompt; if message is missing, getString throws
                                    // into the catch and nothing is shown.
                                    Snackbar mySnackbar = Snackbar.make(SignInActivity.this.findViewById(android.R.id.content),
                                            jsonObject.getString("message") + " SignUp Please", Snackbar.LENGTH_LONG);
                                    mySnackbar.setAction("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    mySnackbar.show();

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
                            // Any Volley failure, including the 9 second timeout with no retry,
                            // closes the dialog and shows a generic message; nothing is stored.
                            progressDialog.dismiss();
                            Snackbar mySnackbar = Snackbar.make(SignInActivity.this.findViewById(android.R.id.content),
                                    "Something Went Wrong", Snackbar.LENGTH_LONG);
                            mySnackbar.setAction("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            mySnackbar.show();
                        }
                    }
            ) {
                // Volley calls this when it builds the POST body and sends the map as form fields;
                // only mobile goes into it, and the lat and lng log lines add nothing to the
                // request.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("lat", "12345");
                        Log.d("lng", "12345");
                        Log.d("mobile", editText_mobile_signin.getText().toString());

                        params.put("mobile", editText_mobile_signin.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // 9 second timeout, no retries
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Handed to the queue from MySingleton; sendOTP returns at once, and the outcome
            // arrives later in the listeners above.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(postRequest);
        }
    }


}
