/*
 * Collects registration details, posts them to the signup endpoint, and on success chains a second
 * POST to the send-OTP endpoint before opening VerifyOTPActivity. Control runs from the sign-up
 * click to checkInputs, then to signUp, whose success callback calls sendOTP, whose success
 * callback starts the verification screen and finishes this one. Both success paths write
 * signup=true and the mobile number to the EXECUTIVE_DETAILS preferences through the shared editor
 * field. Each request shows its own non-cancelable progress dialog. A status other than "1", or a
 * network error, is reported in a Snackbar.
 */
package in.prirador.aimim_app.NewApp;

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

public class SignUpActivity extends AppCompatActivity {
    Button button_signup;
    TextView textView_show_password, textView_signup_login, textView_signin_open;
    String token;
    TextInputEditText editText_fname_signup, editText_lname_signup, editText_email_signup,
            editText_mobile_signup, editText_city_signup, editText_mname_signup;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        button_signup = findViewById(R.id.button_signup);
        button_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                startActivity(intent);
            }
        });

        try {
            editText_fname_signup = findViewById(R.id.editext_fname_signup);
            editText_lname_signup = findViewById(R.id.editext_lname_signup);
            editText_email_signup = findViewById(R.id.editext_email_signup);
            editText_mobile_signup = findViewById(R.id.editext_mobile_signup);
            editText_city_signup = findViewById(R.id.editext_city_signup);
            editText_mname_signup = findViewById(R.id.editext_mname_signup);
            textView_signin_open = findViewById(R.id.text_login_signup);


            // Replaces the listener set earlier on this same button, since a View holds one click
            // listener; once this line runs, a click validates and submits instead of opening
            // SignInActivity.
            button_signup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Exceptions from signUp are only printed, so a failure while building the
                        // request leaves the screen unchanged and shows no message.
                        signUp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Opens SignInActivity without finishing this screen, so Back returns here.
            textView_signin_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks fields in a fixed order (first, middle and last name, email, mobile, city) and stops
     * at the first failure, marking only that field. For example, an empty middle name with
     * everything else filled flags just the middle name and returns false. Names, email and city
     * need only be non-empty; mobile must be exactly ten characters.
     */
    private boolean checkInputs() {
        if (editText_fname_signup.getText().toString().equals("")) {
            editText_fname_signup.setError("Invalid Input!");


        } else if (editText_mname_signup.getText().toString().equals("")) {
            editText_mname_signup.setError("Invalid Input!");

        } else if (editText_lname_signup.getText().toString().equals("")) {
            editText_lname_signup.setError("Invalid Input!");

        } else if (editText_email_signup.getText().toString().equals("")) {
            editText_email_signup.setError("Invalid Input!");

        } else if (editText_mobile_signup.getText().toString().length() != 10) {
            editText_mobile_signup.setError("Invalid Input!");

        } else if (editText_city_signup.getText().toString().equals("")) {
            editText_city_signup.setError("Invalid Input!");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Runs only when checkInputs passes. It posts the form and, on status 1, saves the flags and
     * immediately calls sendOTP, so a successful sign-up makes two requests in sequence, each with
     * its own progress dialog.
     */
    private void signUp() throws Exception {
        if (checkInputs()) {
            final ProgressDialog progressDialog;
            progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            Log.d("url", StaticURL.URL_SIGNUP);
            StringRequest postRequest = new StringRequest(Request.Method.POST, StaticURL.URL_SIGNUP,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Closed first so the spinner goes away even if parsing throws
                                // below.
                                progressDialog.dismiss();
                                Log.d("responseSignUp", response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("status", jsonObject.getString("status"));

                                // Only status 1 continues to the OTP step; any other value shows
                                // the server's message with a login prompt and keeps the user on
                                // this form.
                                if (jsonObject.getString("status").equals("1")) {
                                    // The same keys are written again in sendOTP's success path,
                                    // so these values are stored twice before the verification
                                    // screen opens.
                                    editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
                                    editor.putBoolean("signup", true);
                                    editor.putString("mobile", editText_mobile_signup.getText().toString());
                                    editor.commit();
                                    editor.apply();
                                    // Called from inside this callback after the first dialog is
                                    // dismissed; an exception from it falls into the catch below
                                    // and is only printed.
                                    sendOTP();


                                } else {
                                    Snackbar mySnackbar = Snackbar.make(SignUpActivity.this.findViewById(android.R.id.content),
                                            jsonObject.getString("message") + " Login Please", Snackbar.LENGTH_LONG);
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
                            // Network errors, including the 9 second timeout with no retry, close
                            // the dialog and show a generic message; nothing is stored and sendOTP
                            // is not called.
                            progressDialog.dismiss();
                            Snackbar mySnackbar = Snackbar.make(SignUpActivity.this.findViewById(android.R.id.content),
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
                // Builds the form body that Volley posts. lat and lng are fixed literal strings,
                // and locality, state, country, pincode and placeid are always "na", so only the
                // six text fields vary with user input. If a read throws, the returned map holds
                // whatever was put before the failure.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("lat", "12345");
                        Log.d("lng", "12345");
                        Log.d("fname", editText_fname_signup.getText().toString());
                        Log.d("mname", editText_mname_signup.getText().toString());
                        Log.d("lname", editText_lname_signup.getText().toString());
                        Log.d("email", editText_email_signup.getText().toString());
                        Log.d("mobile", editText_mobile_signup.getText().toString());
                        Log.d("city", editText_city_signup.getText().toString());

                        params.put("lat", "12345");
                        params.put("lng", "12345");
                        params.put("fname", editText_fname_signup.getText().toString());
                        params.put("mname", editText_mname_signup.getText().toString());
                        params.put("lname", editText_lname_signup.getText().toString());
                        params.put("email", editText_email_signup.getText().toString());
                        params.put("mobile", editText_mobile_signup.getText().toString());
                        params.put("city", editText_city_signup.getText().toString());
                        params.put("locality", "na");
                        params.put("state", "na");
                        params.put("country", "na");
                        params.put("pincode", "na");
                        params.put("placeid", "na");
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
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(postRequest);

        }
    }

    /**
     * Posts the mobile number with the same fixed lat and lng to the send-OTP endpoint. It is
     * called only from signUp's success callback, so the number has already passed checkInputs'
     * ten-character rule.
     */
    private void sendOTP() throws Exception {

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
                            // Dismissed before parsing so the dialog closes even when the body is
                            // malformed.
                            progressDialog.dismiss();
                            Log.d("responseSEndOtp", response);
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("status", jsonObject.getString("status"));

                            // On status 1 the number is saved again, VerifyOTPActivity starts, and
                            // finish() takes this screen off the back stack.
                            if (jsonObject.getString("status").equals("1")) {
                                editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
                                editor.putBoolean("signup", true);
                                editor.putString("mobile", editText_mobile_signup.getText().toString());
                                editor.commit();
                                editor.apply();
                                Intent intent = new Intent(getApplicationContext(), VerifyOTPActivity.class);
                                startActivity(intent);
                                finish();

                            } else {
                                // A non-1 status shows the server message with a sign-up prompt;
                                // the user stays here, and submitting again would repeat the
                                // signup request as well as this one.
                                Snackbar mySnackbar = Snackbar.make(SignUpActivity.this.findViewById(android.R.id.content),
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
                        // A failure here happens after the signup request already returned status
                        // 1, yet the user sees only the generic message.
                        progressDialog.dismiss();
                        Snackbar mySnackbar = Snackbar.make(SignUpActivity.this.findViewById(android.R.id.content),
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
            // Unlike the sign-in send-OTP request, this body also carries lat and lng alongside
            // mobile.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                try {
                    Log.d("lat", "12345");
                    Log.d("lng", "12345");
                    Log.d("mobile", editText_mobile_signup.getText().toString());

                    params.put("lat", "12345");
                    params.put("lng", "12345");
                    params.put("mobile", editText_mobile_signup.getText().toString());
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
        // Queued on MySingleton's queue; the method returns immediately, and the outcome arrives
        // in the listeners above.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(postRequest);

    }

}
