/*
 * Binds each village item to a row showing its name and a checkbox that starts checked, and turns
 * unchecking into a server request to drop that village from its user. The activity builds the
 * adapter over its own list and later replaces the contents through setfilter. removeVillage posts
 * userid and villageid. On a "1" status it restarts RemoveVillageActivity, so the list is rebuilt
 * by a fresh fetch.
 */
package in.prirador.aimim_app.Users.CheckAssigned;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RemoveVillageAdapter extends RecyclerView.Adapter<RemoveVillageAdapter.RemoveVoterHolder> {
    private Context context;

    /**
     * Starts as the activity's own list object. setfilter swaps in a new ArrayList, after which
     * additions to the activity's list no longer reach this adapter.
     */
    private List<RemoveVillageDataItem> removeVillageDataItemList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public RemoveVillageAdapter(List<RemoveVillageDataItem> removeVillageDataItemList, Context ctx) {
        this.removeVillageDataItemList = removeVillageDataItemList;
        context = ctx;
        setHasStableIds(true);

    }

    @NonNull
    @Override
    public RemoveVoterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses layout_ac whatever the viewType.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_ac, parent, false);
        return new RemoveVoterHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RemoveVoterHolder holder, int position) {
        final RemoveVillageDataItem removeVillageDataItem = removeVillageDataItemList.get(position);
        holder.textView_village_name_assign.setText(removeVillageDataItem.getVillage_name_remove());
        // Every bound row starts checked. This runs before the new listener is attached, so a
        // recycled holder's old listener, if any, sees a true state and sends nothing.
        holder.checkBox_village.setChecked(true);
        holder.checkBox_village.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking a village removes its assignment
                if (!b) {
                    // Only an uncheck sends the request. Checking the box again does nothing, and
                    // the row stays until the activity reloads.
                    removeVillage(removeVillageDataItem.getUserid_remove(),
                            removeVillageDataItem.getVillageId_rem0ve());
                }
            }
        });
    }

    /**
     * Removes by adapter position from the adapter's current list, which is the filtered copy
     * after setfilter. It then has RecyclerView re-bind rows from that position on, since their
     * ids and view types both equal position and so shift.
     */
    public void delete(int position) { //removes the row
        removeVillageDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, removeVillageDataItemList.size());
    }

    /**
     * Copies the given list so later changes to the caller's list do not alter this adapter, then
     * redraws all rows.
     */
    public void setfilter(List<RemoveVillageDataItem> RemoveVillageDataItem) {
        removeVillageDataItemList = new ArrayList<>();
        removeVillageDataItemList.addAll(RemoveVillageDataItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return removeVillageDataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids enabled, the id is just the row index, so an item gets a new id when
        // rows above it are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    public class RemoveVoterHolder extends RecyclerView.ViewHolder {
        TextView textView_village_name_assign;
        TextView textView_village_name_m_assign;
        AppCompatCheckBox checkBox_village;

        public RemoveVoterHolder(View itemView) {
            super(itemView);
            textView_village_name_assign = itemView.findViewById(R.id.textView_village_name_assign);
            textView_village_name_m_assign = itemView.findViewById(R.id.textView_village_name_m_assign);
            checkBox_village = itemView.findViewById(R.id.checkBox_village);
        }
    }

    /**
     * POSTs userid and villageid with the stored auth token. On status "1" it shows a toast and
     * starts RemoveVillageActivity again in place of this one (clear top), which refetches the
     * list. Any other status is only logged.
     */
    public void removeVillage(final String userid, final String vgId) {

        try {
            // Preferences are read on each call, so the authToken stored at that moment is sent.
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_REMOVE_ASSIGN_VILLAGE,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign", response);
                                String status_variable = jsonObject.getString("status");
                                if (status_variable.equals("1")) {


                                    Toast.makeText(context, "Village Not Assigned", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(context, RemoveVillageActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // NEW_TASK lets the start work from any Context passed to the
                                    // constructor, not only an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);


                                } else {
                                    // On a non-"1" status the box stays unchecked and nothing
                                    // reloads.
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
                            // Only a toast is shown. The row keeps its unchecked box until it is
                            // bound again, which checks it once more.
                            Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        Log.d("userid", userid);
                        Log.d("villageid", vgId);

                        params.put("apiKey", "API_KEY_PLACEHOLDER");
                        // authToken is sent as null if the preferences do not hold it.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("userid", userid);
                        params.put("villageid", vgId);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;

                }
            };

            // One attempt with a 9000 ms timeout, the same policy as the activity's fetch.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
