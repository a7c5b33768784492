/*
 * Loads one voter's record from the server, fills the detail card, and then lets the user open
 * that voter's family list or voter slip. onCreate sets up the toolbar with a back arrow, binds
 * the text views and the two buttons, and starts showVoterDetails. That method posts the intent's
 * extras and the stored authToken. On a "1" status it builds voterDetails from the reply, writes
 * the texts, and only then attaches the button listeners, which read voterDetails when tapped.
 * Until a good reply arrives, the card stays empty and neither button does anything.
 */
package in.prirador.aimim_app.Voters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.FamilyVoter.FamilyMemberVoterActivity;
import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.VoterSlip.VoterSlipActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows one voter, loaded by the "voterid" extra, and opens that voter's family members and
 * voter slip. Voter rows of the family and surname lists also pass "ac_no", "section_no" and
 * "part_no"; the other lists pass only "voterid".
 */
public class VoterDetailsActivity extends AppCompatActivity {
    TextView name, name_m, card_no, ac_no, part_no, gender_age, mobile, house_no, address, booth_name;
    Button button_family, button_slip;
    Intent intentGetString;
    SharedPreferences sharedPreferences;
    /**
     * Assigned only after a successful reply. Both click listeners read it at tap time, which is
     * why they are attached after this assignment and not in onCreate.
     */
    VoterDetailsInfo voterDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null because setSupportActionBar ran just above. The up arrow
        // this enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This is the same preferences file the OTP screen writes; only authToken is read from it,
        // inside getParams.
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
        intentGetString = getIntent();

        name = findViewById(R.id.text_voter_details_name);
        name_m = findViewById(R.id.text_voter_details_name_m);
        card_no = findViewById(R.id.text_voter_details_card_no);
        ac_no = findViewById(R.id.text_voter_details_ac_no);
        part_no = findViewById(R.id.text_voter_details_part_no);
        gender_age = findViewById(R.id.text_voter_details_gender_age);
        mobile = findViewById(R.id.text_voter_details_mobile);
        house_no = findViewById(R.id.text_voter_details_house_no);
        address = findViewById(R.id.text_voter_details_address);
        booth_name = findViewById(R.id.text_voter_details_booth);
        button_family = findViewById(R.id.button_family_voter_details);
        button_slip = findViewById(R.id.button_slip_voter_details);

        // The request starts as soon as the views are bound; nothing is shown on the card until
        // the reply is parsed.
        showVoterDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here. finish returns to whichever screen started
        // this one, and every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same request and reply as VoterSlipActivity's. The two buttons get their listeners once the
     * voter has loaded, and hand on the loaded values.
     */
    private void showVoterDetails() {
        try {
            // This dialog uses the default style. The cancel flags are set after show and still
            // apply, because the dialog checks them when back is pressed or the user touches
            // outside it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_VOTER_DETAILS, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The dialog is dismissed before parsing, so a reply that fails to parse
                        // cannot leave it on screen.
                        progressDialog.dismiss();
                        Log.d("responseVoter", response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("1")) {
                            // Every getter used below returns what fromReply extracted from the
                            // whole reply object; which JSON keys feed each value is decided
                            // there.
                            voterDetails = VoterDetailsInfo.fromReply(jsonObject);

                            // The first and last names are joined with one space. If either getter
                            // returns null, string concatenation shows the word "null" in the
                            // text.
                            name.setText(voterDetails.getVoter_details_first_name() + " " + voterDetails.getVoter_details_last_name());
                            name_m.setText(voterDetails.getVoter_details_first_name_m() + " " + voterDetails.getVoter_details_last_name_m());
                            card_no.setText("Card No.: " + voterDetails.getVoter_details_card_no());
                            ac_no.setText("AC No.: " + voterDetails.getVoter_details_const_no());
                            // The booth number is shown as the part. For example, booth 12,
                            // section 3 and serial 45 give "Part / Section: 12/3  Sr.No: 45".
                            part_no.setText("Part / Section: " + voterDetails.getVoter_details_booth_no() + "/" + voterDetails.getVoter_section_no() + "  Sr.No: " + voterDetails.getVoter_details_sr_no());
                            gender_age.setText(voterDetails.getVoter_details_gender() + " / " + voterDetails.getVoter_details_age());
                            mobile.setText("Mobile No: " + voterDetails.getVoter_details_mobile_no());
                            house_no.setText("House No: " + voterDetails.getVoter_details_house_no());
                            address.setText(voterDetails.getVoter_details_address());
                            // The booth name and the English booth address go on two lines,
                            // separated by the system line separator, which is "\n" on Android.
                            booth_name.setText(voterDetails.getVoter_details_booth_name() + System.getProperty("line.separator") + voterDetails.getVoter_booth_add_eng());

                            // Listeners are attached only on this success path, so taps made
                            // before a good reply, or after a failed one, do nothing.
                            button_family.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getApplicationContext(), FamilyMemberVoterActivity.class);
                                    // The family screen gets the surname, house number and booth
                                    // name, not the voter id.
                                    intent.putExtra("LASTNAME_EN", voterDetails.getVoter_details_last_name());
                                    intent.putExtra("house_no", voterDetails.getVoter_details_house_no());
                                    intent.putExtra("boothname", voterDetails.getVoter_details_booth_name());
                                    startActivity(intent);
                                }
                            });
                            button_slip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getApplicationContext(), VoterSlipActivity.class);
                                    // The slip screen receives upper-case SECTION_NO and PART_NO
                                    // keys, while this screen reads lower-case section_no and
                                    // part_no from its own intent.
                                    intent.putExtra("ac_no", voterDetails.getVoter_details_const_no());
                                    intent.putExtra("voterid", voterDetails.getVoter_details_voter_id());
                                    intent.putExtra("SECTION_NO", voterDetails.getVoter_section_no());
                                    intent.putExtra("PART_NO", voterDetails.getVoter_details_booth_no());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Any other status leaves the card blank and the buttons without
                            // listeners; only a debug log line records it.
                            Log.d("no", "no data found");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // On a network failure or timeout, a short toast appears and the screen stays
                    // empty with both buttons unwired.
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // The extras are read at send time. A caller that passes only voterid gets
                    // empty strings for ac_no, SECTION_NO and PART_NO, and the same voterid is
                    // sent under both randid and voter_id.
                    Bundle extras = intentGetString.getExtras();
                    params.put("apiKey", "API_KEY_PLACEHOLDER");
                    params.put("ac_no", extras.getString("ac_no", ""));
                    params.put("randid", extras.getString("voterid", ""));
                    params.put("SECTION_NO", extras.getString("section_no", ""));
                    params.put("PART_NO", extras.getString("part_no", ""));
                    params.put("authToken", sharedPreferences.getString("authToken", ""));
                    params.put("voter_id", extras.getString("voterid", ""));
                    return params;
                }
            };
            // Like the OTP screen, the request makes one attempt with a 9-second timeout and no
            // retry.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
