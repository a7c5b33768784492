/*
 * Shows booth cards in a RecyclerView and offers two follow-ups for each booth. A card's "check
 * more" link opens AllVoterListActivity with search_by "booth" and the booth's search value.
 * checkCountPeople posts a constituency number and booth id to the server and pops up the male,
 * female and total counts it returns. The constructor keeps the caller's list by reference until
 * setfilter swaps in a copy of another list and redraws every row.
 */
package in.prirador.aimim_app.TextViewData.Booth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import in.prirador.aimim_app.Voters.AllVoterListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BoothAdapter extends RecyclerView.Adapter<BoothAdapter.BoothViewHolder> {
    private List<BoothDataItem> boothDataItemList;
    private Context context;
    /**
     * Set in checkCountPeople, not in the constructor, so they are null until its first call;
     * getParams reads authToken through sharedPreferences.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public BoothAdapter(List<BoothDataItem> boothDataItemList, Context context) {
        this.boothDataItemList = boothDataItemList;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public BoothViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_booth, parent, false);
        return new BoothViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BoothViewHolder holder, int position) {
        final BoothDataItem boothDataItem = boothDataItemList.get(position);
        holder.textView_booth_name.setText(boothDataItem.getBooth_name());
        holder.textView_booth_address.setText(boothDataItem.getBooth_address());
        holder.textView_booth_address_eg.setText(boothDataItem.getBooth_address_eng());
        // The value is concatenated, not formatted, so a null village shows as "Village: null".
        holder.textView_booth_village.setText("Village: " + boothDataItem.getBooth_village());
        // booth__ac_no is what fills the booth_no view.
        holder.textView_booth_no.setText(boothDataItem.getBooth__ac_no());

        holder.textView_check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, AllVoterListActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK lets this start from a non-Activity context. CLEAR_TOP removes any
                // activities above an existing AllVoterListActivity in the task.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("search_by", "booth");
                // The search value, not booth_name, goes into the "boothname" extra, so the voter
                // search is keyed on it.
                in.putExtra("boothname", boothDataItem.getBooth_searchvalue());
                context.startActivity(in);
            }
        });

    }

    @Override
    public int getItemCount() {
        return boothDataItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives 1 for a present item and 0 for a null entry. onCreateViewHolder ignores viewType,
        // so both types inflate layout_booth.
        return boothDataItemList.get(position) != null ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, each id is the row's position, so ids follow positions rather than
        // items.
        return position;

    }

    public class BoothViewHolder extends RecyclerView.ViewHolder {
        TextView textView_booth_name, textView_booth_village, textView_booth_address, textView_booth_address_eg, textView_booth_total_people, textView_booth_total_male, textView_booth_total_female, textView_check_more, textView_booth_no;
        public BoothViewHolder(View view) {
            super(view);
            textView_booth_name = (TextView) view.findViewById(R.id.booth_name);
            textView_booth_village = (TextView) view.findViewById(R.id.booth_village);
            textView_booth_address = (TextView) view.findViewById(R.id.booth_address);
            textView_booth_total_people = (TextView) view.findViewById(R.id.booth_all_people);
            textView_booth_total_male = (TextView) view.findViewById(R.id.booth_male);
            textView_booth_total_female = (TextView) view.findViewById(R.id.booth_female);
            textView_booth_address_eg = (TextView) view.findViewById(R.id.booth_address_eg);
            textView_check_more = (TextView) view.findViewById(R.id.text_check_more_booth);
            textView_booth_no = (TextView) view.findViewById(R.id.booth_no);
        }
    }

    /**
     * Copies listitem into a fresh ArrayList, so later changes to listitem, or to the list given
     * to the constructor, no longer reach the adapter. notifyDataSetChanged then rebinds every
     * row, and an empty listitem leaves an empty list.
     */
    public void setfilter(List<BoothDataItem> listitem) {
        boothDataItemList = new ArrayList<>();
        boothDataItemList.addAll(listitem);
        notifyDataSetChanged();
    }

    /**
     * ProgressDialog and AlertDialog need a window to attach to, so this method needs the
     * adapter's context to be an Activity. The method posts ac_no, boothid, userid and the stored
     * authToken, then shows the counts from the reply's "totals" object in a dialog.
     */
    public void checkCountPeople(final String ac_no, final String boothid) {
        try {
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE); //0 for private mode
            // A local, final dialog per call lets the callbacks below close it, and overlapping
            // calls each close their own.
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading data...");
            progress.show();
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StaticURL.URL_CHECK_BOOTH_PEOPLE,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Closed before parsing, so the dialog goes away even when the
                                // reply cannot be read.
                                progress.dismiss();
                                Log.d("response", response);

                                JSONObject obj = new JSONObject(response);

                                Log.d("response", response);
                                if (obj.getString("status").equals("1")) {


                                    // Needs "totals" with total_male, total_female and total. A
                                    // missing key throws, and the error toast shows instead.
                                    JSONObject totals = obj.getJSONObject("totals");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("Total People Available In Booth");
                                    // Each line is followed by two separators, giving a blank line
                                    // between entries. For example, totals
                                    // {"total_male":"120","total_female":"95","total":"215"} shows
                                    // "Male:  120", a blank line, "Female:  95", a blank line,
                                    // then "Total:  215".
                                    builder.setMessage("Male:  " + totals.getString("total_male") + System.getProperty("line.separator") +
                                            System.getProperty("line.separator") + "Female:  " + totals.getString("total_female") + System.getProperty("line.separator") +
                                            System.getProperty("line.separator") + "Total:  " + totals.getString("total"));

                                    builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // cancel closes the counts dialog; nothing else
                                            // happens on Close.
                                            dialog.cancel();
                                        }
                                    });
                                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    // The counts dialog appears only when status is 1.
                                    builder.create().show();
                                } else {
                                    // A status other than 1 only logs; the progress dialog is
                                    // already closed, so the user sees no message.
                                    Log.d("no", "no data found");


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Reached when the reply is not JSON or lacks "status" or "totals"
                                // keys, after the progress dialog has already been closed.
                                Toast.makeText(context,
                                        "Something is wrong, Please try after some time", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures and the 9-second timeout end here: the dialog
                            // closes and the same toast shows.
                            progress.dismiss();
                            Toast.makeText(context,
                                    "Something is wrong, Please try after some time", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("ac_no", ac_no);
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("BoothId", boothid);
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("ac_no", ac_no);
                        // Reads the field set at the start of checkCountPeople; the value is null
                        // if no authToken was ever stored.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("userid", UserInfo.getUserid());
                        params.put("BoothId", boothid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            // A 9000 ms timeout with 0 retries gives a single attempt before the error listener
            // runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
