/*
 * Builds the CSV one page at a time. onCreate shows a blocking dialog and calls fetchPage once.
 * Each reply with status "1" appends its rows to the shared csv builder and the rows counter, then
 * either raises count and queues the next page or writes the file after the last page. Pages are
 * requested strictly one after another, because each next request is queued only from the previous
 * reply.
 */
package in.prirador.aimim_app.Reports.ColorReport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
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

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Saves the voter list of one assembly and colour (the "ac_id" and "color" extras, as
 * ColorVoterDetailsActivity shows it) as a CSV file in the app's downloads folder: every page is
 * loaded in turn, then the file is written and its path and row count are shown.
 */
public class CheckprintActivity extends AppCompatActivity {
    TextView textView_file, textView_count;
    SharedPreferences sharedPreferences;
    Intent intentGetString;
    ProgressDialog progressDialog;
    /**
     * The header row is in place before any page arrives, and every data row appended below has
     * the same four columns.
     */
    StringBuilder csv = new StringBuilder("Name,Mobile,Part No,Remark\n");
    /**
     * Counts data rows only, not the header, across all pages; it is shown once the file is
     * written.
     */
    int rows = 0;
    /**
     * 1-based page number sent as "pageno".
     */
    public int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkprint);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
        intentGetString = getIntent();

        textView_file = findViewById(R.id.text_checkprint_file);
        textView_count = findViewById(R.id.text_checkprint_count);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        // Shown once here and dismissed only after the last page, a failed parse or a request
        // error; it stays up across all the page requests in between.
        progressDialog.show();
        fetchPage();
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
     * Loads page count; the reply asks for the next page until total_pages, then writes the file.
     */
    private void fetchPage() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_FETCH_COLOR_VOTER_DETAISL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("response", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A status other than "1" skips the paging step and writes the file
                            // with the rows gathered so far. For example, a refusal on page 3 of 5
                            // saves pages 1 and 2.
                            if (jsonObject.getString("status").equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // The name column joins first and last name with a space; each
                                    // cell is quoted by field so that commas inside values do not
                                    // split columns.
                                    csv.append(field(object.getString("FM_NAME_EN") + " " + object.getString("LASTNAME_EN"))).append(',')
                                            .append(field(object.getString("MOBILE_NO"))).append(',')
                                            .append(field(object.getString("PART_NO"))).append(',')
                                            .append(field(object.getString("remark"))).append('\n');
                                    rows++;
                                }
                                // With total_pages "3", after page 1 count becomes 2 and page 2 is
                                // requested, and after page 3 the test 3 < 3 fails and the file is
                                // written. The return stops the file from being written before the
                                // last page.
                                if (count < Integer.parseInt(jsonObject.getString("total_pages"))) {
                                    count++;
                                    fetchPage();
                                    return;
                                }
                            }
                            // Reached after the last page or a non-"1" status.
                            progressDialog.dismiss();
                            writeFile();
                        } catch (Exception e) {
                            // A parse error or a missing key stops the paging, and no file is
                            // written; the rows collected so far stay only in memory.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error or timeout on any page ends the run without writing a file.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiKey", "YOUR_API_KEY");
                params.put("userid", UserInfo.getUserid());
                params.put("authToken", sharedPreferences.getString("authToken", ""));
                params.put("role", UserInfo.getRole());
                // count is read when Volley builds the body, so each chained request carries the
                // value just incremented.
                params.put("pageno", "" + count);
                // The "ac_id" extra is sent as "ac_no" and the "color" extra as "colorcode".
                params.put("ac_no", intentGetString.getStringExtra("ac_id"));
                params.put("colorcode", intentGetString.getStringExtra("color"));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Quotes one CSV cell: wraps the value in double quotes and doubles each inner quote, so
     * commas and newlines stay inside the cell. For example, a"b,c becomes "a""b,c".
     */
    private static String field(String value) {
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }

    private void writeFile() throws Exception {
        // The name comes from the extras, so ac_id 12 with color red gives voters_12_red.csv, and
        // a later run with the same extras overwrites that file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "voters_" + intentGetString.getStringExtra("ac_id") + "_" + intentGetString.getStringExtra("color") + ".csv");
        // Written as UTF-8 so that non-ASCII names keep their characters.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        writer.write(csv.toString());
        writer.close();
        textView_file.setText(file.getAbsolutePath());
        // rows is the total over all pages fetched, not just the last one.
        textView_count.setText("Voters saved: " + rows);
    }
}
