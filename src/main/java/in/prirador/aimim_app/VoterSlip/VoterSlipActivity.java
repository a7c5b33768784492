/*
 * Shows one voter's slip and lets the user share it as an image. onCreate binds the paired text
 * views, then showVoterDetails posts the intent extras and a stored auth token to the
 * voter-details endpoint and fills those views from the JSON reply on the response callback. The
 * share button drives takeScreenshot, which renders the whole window to a JPEG in external
 * storage, shows it in imageView_slip, records its path in sharePath and passes it to share, which
 * sends it through a FileProvider URI. The views must be bound before the request is queued,
 * because the callback writes straight into these fields.
 */
package in.prirador.aimim_app.VoterSlip;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Voters.VoterDetailsInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VoterSlipActivity extends AppCompatActivity {
    /**
     * Views with the _m suffix receive the V1 name and the non-English booth address from the
     * reply. The unsuffixed views receive the EN name and English booth address, and both sets get
     * the same values for the other fields.
     */
    ImageView imageView_slip, imageView_party_logo_slip, imageView_ac_head_slip;
    Intent intentGetString;
    TextView name, gender_age, booth_name, booth_no, house_no, address;
    TextView name_m, gender_age_m, booth_name_m, booth_no_m, house_no_m, address_m;
    TextView textView_ac_head_name_slip, textView_ac_slogan_slip, textView_ac_election_board_slip, textView_id_no, textView_ac_no;
    TextView textView_id_no_m, textView_ac_no_m;
    Button save, share;

    /**
     * Holds "no" until takeScreenshot writes an image, then holds that image's file path.
     */
    private String sharePath = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_slip);

        // The preferences must be loaded before showVoterDetails runs, because getParams reads
        // authToken from them when the request is sent.
        this.editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
        this.sharedPreferences = this.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

        // Kept as a field so getParams can read the ac_no, voterid, SECTION_NO and PART_NO extras
        // later, when the request body is built.
        this.intentGetString = this.getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The navigation icon, together with setDisplayHomeAsUpEnabled, raises android.R.id.home,
        // which onOptionsItemSelected handles.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        save = findViewById(R.id.save_button);
        share = findViewById(R.id.share);

        imageView_slip = findViewById(R.id.image_view_slip);
        textView_id_no_m = findViewById(R.id.id_no_voter_slip_m);
        textView_ac_no_m = findViewById(R.id.ac_no_voter_slip_m);
        gender_age_m = findViewById(R.id.age_gender_voter_slip_m);
        name_m = findViewById(R.id.voter_name_voter_slip_m);
        address_m = findViewById(R.id.address_voter_slip_m);
        booth_name_m = findViewById(R.id.booth_name_voter_slip_m);
        booth_no_m = findViewById(R.id.booth_no_voter_slip_m);
        house_no_m = findViewById(R.id.house_no_voter_slip_m);

        imageView_party_logo_slip = findViewById(R.id.party_logo_slip);
        imageView_ac_head_slip = findViewById(R.id.ac_head_profile_slip);
        textView_ac_head_name_slip = findViewById(R.id.ac_head_name_slip);
        textView_ac_election_board_slip = findViewById(R.id.election_board_slip);
        textView_ac_slogan_slip = findViewById(R.id.election_slogan_slip);
        textView_id_no = findViewById(R.id.id_no_voter_slip);
        textView_ac_no = findViewById(R.id.ac_no_voter_slip);
        gender_age = findViewById(R.id.age_gender_voter_slip);
        name = findViewById(R.id.voter_name_voter_slip);
        address = findViewById(R.id.address_voter_slip);
        booth_name = findViewById(R.id.booth_name_voter_slip);
        booth_no = findViewById(R.id.booth_no_voter_slip);
        house_no = findViewById(R.id.house_no_voter_slip);

        // Called only after every findViewById above, so the response listener never writes to an
        // unbound view.
        showVoterDetails();

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("share", "click");
                takeScreenshot();
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's back arrow closes this screen instead of navigating up the activity
            // stack.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Shows a blocking progress dialog, queues one POST request and fills the slip only when the
     * reply's status is "1". Any exception while building or queueing the request is only printed,
     * and in that case the dialog stays on screen.
     */
    private void showVoterDetails() {
        try {

            final ProgressDialog progressDialog;
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // Made non-cancelable, so the dialog closes only through the success or error listener
            // below, and each of them dismisses it first.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_GET_VOTER_DETAILS, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        progressDialog.dismiss();

                        Log.d("response", response);

                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseVoter", response);

                        // The status is compared as a string. A reply with status "0" only logs,
                        // and the views keep their layout text.
                        if (jsonObject.getString("status").equals("1")) {
                            JSONObject com_data = jsonObject.getJSONObject("data");

                            // Every getString runs before any TextView is set, so a missing key
                            // throws, is caught below, and leaves the slip showing its layout
                            // values.
                            final VoterDetailsInfo voterDetails = VoterDetailsInfo.fromReply(jsonObject);

                            // The first-and-middle name and the last name are joined with one
                            // space, for example "A B" and "C" become "A B C".
                            name.setText(com_data.getString("FM_NAME_EN") + " " + com_data.getString("LASTNAME_EN"));
                            name_m.setText(com_data.getString("FM_NAME_V1") + " " + com_data.getString("LASTNAME_V1"));

                            textView_ac_no.setText(voterDetails.voter_details_const_no);
                            textView_ac_no_m.setText(voterDetails.voter_details_const_no);

                            // Each booth view shows the booth name, a platform line break, then
                            // the booth address. The _m view uses getVoter_booth_add and the plain
                            // view uses getVoter_booth_add_eng.
                            booth_name_m.setText(voterDetails.getVoter_details_booth_name() + System.getProperty("line.separator") + voterDetails.getVoter_booth_add());
                            booth_name.setText(voterDetails.getVoter_details_booth_name() + System.getProperty("line.separator") + voterDetails.getVoter_booth_add_eng());

                            // Shown as booth number slash section number, for example booth 12,
                            // section 3 gives "12/3".
                            booth_no_m.setText(voterDetails.getVoter_details_booth_no() + "/" + voterDetails.getVoter_section_no());
                            booth_no.setText(voterDetails.getVoter_details_booth_no() + "/" + voterDetails.getVoter_section_no());
                            address_m.setText(voterDetails.getVoter_details_address());
                            address.setText(voterDetails.getVoter_details_address());
                            gender_age_m.setText(voterDetails.getVoter_details_gender() + " / " + voterDetails.getVoter_details_age());
                            house_no_m.setText(voterDetails.getVoter_details_house_no());
                            house_no.setText(voterDetails.getVoter_details_house_no());
                            gender_age.setText(voterDetails.getVoter_details_gender() + " / " + voterDetails.getVoter_details_age());
                            textView_id_no_m.setText(voterDetails.getVoter_details_card_no());
                            textView_id_no.setText(voterDetails.getVoter_details_card_no());


                        } else {
                            Log.d("no", "no data found");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers network failures and timeouts, including the single 9-second attempt
                    // set by the retry policy below.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();

                    try {
                        Log.d("ac_no", intentGetString.getStringExtra("ac_no"));
                        Log.d("voterid", intentGetString.getStringExtra("voterid"));
                        Log.d("SECTION_NO", intentGetString.getStringExtra("SECTION_NO"));
                        Log.d("PART_NO", intentGetString.getStringExtra("PART_NO"));

                        params.put("apiKey", "API_KEY_PLACEHOLDER");
                        params.put("ac_no", intentGetString.getStringExtra("ac_no"));
                        params.put("randid", intentGetString.getStringExtra("voterid"));
                        params.put("SECTION_NO", intentGetString.getStringExtra("SECTION_NO"));
                        params.put("PART_NO", intentGetString.getStringExtra("PART_NO"));
                        params.put("authToken", sharedPreferences.getString("authToken", null));

                        Log.d("voterid", intentGetString.getStringExtra("voterid"));

                        // These two puts replace the earlier apiKey and authToken entries in the
                        // HashMap with equal values. The map therefore ends with seven keys, with
                        // voter_id carrying the same voterid extra as randid.
                        params.put("apiKey", "API_KEY_PLACEHOLDER");
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("voter_id", intentGetString.getStringExtra("voterid"));


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    return params;
                }
            };

            // A 9000 ms timeout with 0 retries means one attempt, after which onErrorResponse
            // fires.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The app-wide queue from MySingleton runs the request off the main thread and
            // delivers both listeners back on it.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Saves a capture of the current window, shows that capture in the slip image view and then
     * shares it. Every failure, from file I/O to a FileProvider mismatch or an out-of-memory
     * error, ends in the Throwable catch and is only printed.
     */
    private void takeScreenshot() {

        Date now = new Date();
        // The "hh" pattern is a 12-hour field, so hour 14 is written as "02".
        CharSequence fileName = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {

            // The file name is the formatted date, with no spaces or colons.
            String mediaPath = Environment.getExternalStorageDirectory().toString() + "/" + fileName + ".jpeg";

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The cached drawing is copied before caching is switched off, so the copy still
            // exists after the cache is turned off.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            // write bitmap to a file
            File imagePath = new File(mediaPath);
            FileOutputStream fos;
            fos = new FileOutputStream(imagePath);
            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // file is read back below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            String filePath = imagePath.getPath();
            // The slip image view now shows the decoded screenshot in place of its previous
            // content.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath.getAbsolutePath());
            imageView_slip.setImageBitmap(bmp);
            sharePath = filePath;
            // sharePath was set to the written file's path on the line above, so this check passes
            // whenever execution reaches it.
            if (!sharePath.equals("no"))
                share(sharePath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void share(String filePath) {
        Log.d("ffff", filePath);
        // The authority must match a provider declared by the app whose path configuration covers
        // this file. Otherwise getUriForFile throws, and takeScreenshot's catch absorbs it.
        Uri photoURI = FileProvider.getUriForFile(this,
                "in.prirador.aimim_app.provider",
                new File(filePath));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // Starts the send intent directly, without a chooser. If no app can handle it, the thrown
        // exception reaches takeScreenshot's catch.
        startActivity(shareIntent);
    }

}
