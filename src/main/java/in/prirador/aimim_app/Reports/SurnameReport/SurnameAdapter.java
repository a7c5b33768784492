/*
 * Lists surnames as RecyclerView rows, one SurnameDataItem each, showing the surname text. A tap
 * on a row opens SurnameDetailsActivity with the item's ac_no, part number, surname and village id
 * as extras. checkCountPeople posts the same kind of key to the surname details URL through the
 * shared Volley queue, then shows the returned total in a dialog. The Context passed to the
 * constructor is used for every intent, preference read, dialog and request queue. setfilter and
 * delete change the backing list and tell the RecyclerView which rows to rebind.
 */
package in.prirador.aimim_app.Reports.SurnameReport;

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

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurnameAdapter extends RecyclerView.Adapter<SurnameAdapter.SurnameReportHolder> {

    private List<SurnameDataItem> surnameDataItemList;
    public Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * setHasStableIds has to run before an observer is attached, so it is called here. Ids are
     * then the positions returned by getItemId.
     */
    public SurnameAdapter(List<SurnameDataItem> surnameDataItemList, Context context) {
        this.surnameDataItemList = surnameDataItemList;
        this.context=context;

        setHasStableIds(true);
    }

    @Override
    public SurnameReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_surname, parent, false);
        return new SurnameReportHolder(view);
    }

    @Override
    public void onBindViewHolder(SurnameReportHolder holder, int position) {
        final SurnameDataItem surnameDataItem = surnameDataItemList.get(position);
        holder.textView_surname.setText(surnameDataItem.getSurname_name());



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SurnameDetailsActivity.class);
                // setFlags replaces any earlier flags with CLEAR_TOP, and addFlags then adds
                // NEW_TASK. NEW_TASK is what allows startActivity from a Context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ac_no",surnameDataItem.getSurname_ac_no());
                // The part number is sent under the key "pr_no", so the receiving screen must read
                // that key.
                intent.putExtra("pr_no",surnameDataItem.getPart_no());
                intent.putExtra("name",surnameDataItem.getSurname_name());
                intent.putExtra("vg_id",surnameDataItem.getSurname_vgId());
                intent.putExtra("name",surnameDataItem.getSurname_name());
                context.startActivity(intent);
            }
        });

    }




    @Override
    public int getItemCount() {
        return surnameDataItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Non-null entries give type 1 and null entries give type 0. Both use the same layout in
        // onCreateViewHolder.
        boolean isItem = surnameDataItemList.get(position) != null;
        return isItem ? 1 : 0;
    }

    public void setfilter(List<SurnameDataItem> newList) {
        // The adapter now holds a fresh copy of newList, detached from the caller's list.
        // notifyDataSetChanged then rebinds every row.
        surnameDataItemList = new ArrayList<>();
        surnameDataItemList.addAll(newList);
        notifyDataSetChanged();
    }

    public void delete(int position) { //removes the row
        // After removal, the range starts at the removed slot and covers the rows that moved up.
        // For 6 items with row 2 deleted, the new size is 5, so rows 2 to 4 are rebound.
        surnameDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, surnameDataItemList.size() - position);
    }

    /**
     * Builds a POST request and queues it, then returns at once. The result arrives later on the
     * listeners below. acNo, prNo, surname and vgid are read inside getParams when Volley builds
     * the body, not when this method is called.
     */
    public void checkCountPeople(String acNo, String prNo, String surname, String vgid){

        try {
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            // The preferences object must be assigned before the request is queued, because
            // getParams reads authToken from it on Volley's schedule. If the token was never
            // stored, null is put into the map.
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest request = new StringRequest(Request.Method.POST, StaticURL.URL_GET_SURNAME_DETAILS, new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {

                            Log.d("response",response);
                            JSONObject jsonObject= new JSONObject(response);
                            Log.d("response",response);
                            // Only the string "1" counts as success. Any other status only logs. A
                            // body that is not JSON, or lacks "status" or "data", is caught below
                            // and shows nothing to the user.
                            if(jsonObject.getString("status").equals("1")){

                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // A dialog is built and shown for each element of "data". The
                                // title uses that element's LASTNAME_EN, while the message uses
                                // the top-level total_members, so an array of 3 entries shows 3
                                // dialogs that carry the same count.
                                for(int i=0; i<jsonArray.length(); i++){
                                    JSONObject object= (JSONObject) jsonArray.get(i);

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("For Surname: "+object.getString("LASTNAME_EN"));
                                    // With total_members "42" the message reads "Total count:  42"
                                    // with two spaces, followed by the platform line separator.
                                    builder.setMessage("Total count: "+ " " + jsonObject.getString("total_members") + System.getProperty("line.separator"));
                                    builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }

                                    });
                                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });
                                    builder.create().show();

                                }

                            }else {
                                Log.d("no","no data found");
                            }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Runs only for Volley failures such as a timeout, a network error or an error
                    // HTTP status. Parse errors in onResponse never reach this toast.
                    Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // Any exception in this block, for example from logging a null argument, is
                    // caught, so the returned map may hold only the entries put before the
                    // failure.
                    try {

                        Log.d("ac_no", acNo);
                        Log.d("userid", UserInfo.getUserid());
                        Log.d("part_no", prNo);
                        Log.d("LASTNAME_EN", surname);
                        Log.d("VillageId", vgid);
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("ac_no", acNo);
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("userid", UserInfo.getUserid());
                        params.put("part_no", prNo);
                        params.put("LASTNAME_EN", surname);
                        params.put("VillageId", vgid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return params;
                }

            };

            // There is a single attempt with a 9000 ms timeout and zero retries. A reply slower
            // than 9 s goes straight to onErrorResponse, and the backoff multiplier has no effect.
            request.setRetryPolicy(new DefaultRetryPolicy(9000 /*initial timeout in millisecond*/,
                    0 /*max number of retries if timed out*/,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT /*back off multiplier*/));

            // Requests go through the app-wide queue from MySingleton, which sends them and
            // delivers the callbacks.
            MySingleton.getInstance(context).addToRequestQueue(request);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row index, so it follows the position rather than the item when rows
        // are deleted or filtered.
        return position;
    }

    public class SurnameReportHolder extends RecyclerView.ViewHolder  {

        TextView textView_surname,textView_count;

        public SurnameReportHolder(View itemView) {
            super(itemView);
            textView_surname = (TextView) itemView.findViewById(R.id.surname_name);
            // Finds the two TextViews once per holder, so binding does not repeat the lookups.
            // Only textView_surname is filled in onBindViewHolder.
            textView_count = (TextView) itemView.findViewById(R.id.surname_details);
        }
    }
}
