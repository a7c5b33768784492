/*
 * Binds each village row to its two names and a checkbox, and turns each tick or untick into a
 * POST that assigns the village to, or removes it from, the row's user. The activity passes a list
 * of AssignVoterDataItem objects and later replaces it through setfilter; the rows stay the same
 * objects the activity holds, so an assign_status written here survives refiltering within a page.
 * assignVillage and removeVillage each queue a request and return at once, reporting the outcome
 * only through a toast or a log line.
 */
package in.prirador.aimim_app.Users.AssignVillage;

import android.app.ProgressDialog;
import android.content.Context;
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
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AssignVoterAdapter extends RecyclerView.Adapter<AssignVoterAdapter.AssignVoterHolder> {

    /**
     * Backing list; the constructor keeps the caller's list object, while setfilter swaps in a
     * fresh ArrayList holding the same item objects.
     */
    private List<AssignVoterDataItem> assignVoterDataItemList;
    private Context context;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    public AssignVoterAdapter(List<AssignVoterDataItem> assignVoterDataItemList, Context context) {
        this.assignVoterDataItemList = assignVoterDataItemList;
        this.context = context;

        // With stable ids on, getItemId below supplies each row's id, which is its position.
        setHasStableIds(true);

    }

    @NonNull
    @Override
    public AssignVoterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout_ac row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ac, parent, false);
        return new AssignVoterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignVoterHolder holder, int position) {

        // Reads from the current backing list, so after setfilter a position refers to the
        // filtered copy.
        final AssignVoterDataItem assignVoterDataItem = assignVoterDataItemList.get(position);
        holder.textView_village_name_assign.setText(assignVoterDataItem.getVillage_name());
        holder.textView_village_name_m_assign.setText(assignVoterDataItem.getVillage_name_m());

        // A new listener is set on every bind so a reused holder acts for the item it now shows,
        // not the one bound before. The box shows the item's own state, set with no listener so
        // nothing is sent.
        holder.checkBox_village.setOnCheckedChangeListener(null);
        holder.checkBox_village.setChecked("1".equals(assignVoterDataItem.getAssign_status()));
        holder.checkBox_village.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item's status follows the box at once, before any server reply, so rebinding
                // shows the last tick even while the request is pending.
                assignVoterDataItem.setAssign_status(isChecked ? "1" : "0");
                if(isChecked){

                    // Ticking sends the row's constituency number, user id, village id and both
                    // village names.
                    assignVillage(assignVoterDataItem.getAssign_village_ac_n(),assignVoterDataItem.getAssign_user_id(),assignVoterDataItem.getVillage_Id(),assignVoterDataItem.getVillage_name(),assignVoterDataItem.getVillage_name_m());

                }else{

                    removeVillage(assignVoterDataItem.getAssign_user_id(),assignVoterDataItem.getVillage_Id());
                }


            }
        });



    }
    /**
     * Removes the row from the current backing list without any server request;
     * notifyItemRangeChanged rebinds the rows after the gap, whose positions, and so ids, have
     * shifted.
     */
    public void delete(int position) { //removes the row
        assignVoterDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, assignVoterDataItemList.size());
    }

    /**
     * Copies references into a new list so later clear and add calls on the activity's list do not
     * change what the adapter shows; notifyDataSetChanged then rebinds every row.
     */
    public void setfilter(List<AssignVoterDataItem> assignVoterDataItem){
        assignVoterDataItemList=new ArrayList<>();
        assignVoterDataItemList.addAll(assignVoterDataItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return assignVoterDataItemList.size();
    }

    public class AssignVoterHolder extends RecyclerView.ViewHolder {


        TextView textView_village_name_assign;
        TextView textView_village_name_m_assign;

        AppCompatCheckBox checkBox_village;

        public AssignVoterHolder(@NonNull View itemView) {
           super(itemView);
            textView_village_name_assign = itemView.findViewById(R.id.textView_village_name_assign);
            textView_village_name_m_assign = itemView.findViewById(R.id.textView_village_name_m_assign);
            checkBox_village = itemView.findViewById(R.id.checkBox_village);

        }

    }


    /**
     * Posts an assignment of one village to URL_ASSIGN_VILLAGE; status "1" shows a toast, any
     * other status is only logged, and network errors show the generic toast.
     */
    public void assignVillage(final String ac_no, final String userid,final String vgId, final String vg_name, final String vg_name_m){
        try {

            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            // Preferences are fetched through the context on each call; the authToken itself is
            // read when Volley builds the request body.
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);

            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_ASSIGN_VILLAGE,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                JSONObject json = new JSONObject(response);
                                Log.d("responseAssign",response);
                                if (json.getString("status").equals("1")) {


                                    Toast.makeText(context, "Village Assigned", Toast.LENGTH_SHORT).show();
                                } else {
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
                            Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();


                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {

                        Log.d("ac_no",ac_no);
                        Log.d("userid",userid);
                        Log.d("refid",UserInfo.getUserid());
                        Log.d("refname",UserInfo.getFname()+" "+UserInfo.getLname());
                        Log.d("villageid",vgId);
                        Log.d("VillageEng",vg_name);
                        Log.d("Village",vg_name_m);

                        //passing parameters to server
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("ac_no",ac_no);
                        params.put("userid",userid);
                        // refid and refname come from UserInfo rather than from the row: its user
                        // id, and first and last name joined by a space.
                        params.put("refid",UserInfo.getUserid());
                        params.put("refname",UserInfo.getFname()+" "+UserInfo.getLname());
                        params.put("villageid",vgId);
                        params.put("VillageEng",vg_name);
                        params.put("Village",vg_name_m);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Same 9000 ms, no-retry policy as the page load, so a timed-out assign is not resent
            // and the box stays ticked.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the removal of one village from one user; only the user id and village id are sent,
     * and status "1" shows the Village Not Assigned toast while other statuses are only logged.
     */
    public void removeVillage(final String userid, final String villegeId){
        try {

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

                                JSONObject json = new JSONObject(response);
                                Log.d("responseAssign",response);
                                if (json.getString("status").equals("1")) {

                                    Toast.makeText(context, "Village Not Assigned", Toast.LENGTH_SHORT).show();
                                } else {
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
                            Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();


                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {

                        Log.d("userid",userid);
                        Log.d("villageid",villegeId);

                        //passing parameters to server
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("userid",userid);
                        params.put("villageid",villegeId);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // No retries here either, so a failed removal leaves the box unticked with no second
            // attempt.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after delete or setfilter a position keeps its id even when it
        // now holds a different village.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, and RecyclerView reuses a holder only for the same
        // type, so a holder is only recycled into the position it was made for and
        // onCreateViewHolder runs for each new position that comes on screen.
        return position;
    }
}
