/*
 * Renders one row per village with its English name and a checkbox, and turns a checkbox change
 * into a request that makes that village the user's default. The activity builds it with its own
 * page list and later swaps in filtered copies through setfilter, which redraws every row.
 * setDefault posts the village id with the stored auth token and user id. On status "1" it shows a
 * toast and opens MainActivity.
 */
package in.prirador.aimim_app.ShowAssignVillage;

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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.Village.VillegeDataItem;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShowVillageAdapter extends RecyclerView.Adapter<ShowVillageAdapter.AssignedVillegeListHolder> {
    /**
     * Rows shown; shared with the caller at construction and replaced by a private copy on each
     * setfilter call.
     */
    private List<VillegeDataItem> villegeDataItemList;
    /**
     * Used for preferences, the progress dialog, toasts, the request queue and starting
     * MainActivity; the activity passes itself here.
     */
    private Context context;
    SharedPreferences.Editor editor;
    /**
     * Set in setDefault before the request is queued, because getParams reads the auth token from
     * it.
     */
    SharedPreferences sharedPreferences;

    public ShowVillageAdapter(List<VillegeDataItem> villegeDataItemList, Context context) {
        this.villegeDataItemList = villegeDataItemList;
        this.context = context;
    }

    @Override
    public ShowVillageAdapter.AssignedVillegeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_set_default_village,parent,false);
        return new ShowVillageAdapter.AssignedVillegeListHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowVillageAdapter.AssignedVillegeListHolder holder, int position) {
        final VillegeDataItem villegeDataItem = villegeDataItemList.get(position);

        // Only the English name is bound; the holder's second text view is not filled here.
        holder.textView_villege_name.setText(villegeDataItem.getVillege_name());

        // Fires on both checking and unchecking, so either change sends setDefault for this row's
        // village id.
        holder.checkbox_setdefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setDefault(villegeDataItem.getVillege_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return villegeDataItemList.size();
    }

    @Override
    public long getItemId(int i ){return i;}

    /**
     * Each position reports its own view type, so RecyclerView only rebinds a recycled holder to
     * the same position index.
     */
    @Override
    public int getItemViewType(int i ){return i;}

    public class AssignedVillegeListHolder extends RecyclerView.ViewHolder{
        TextView textView_villege_name, textView_villege_name_marathi;
        AppCompatCheckBox checkbox_setdefault;

        public AssignedVillegeListHolder(View itemView){
            super(itemView);
            textView_villege_name=itemView.findViewById(R.id.villege_name_default);
            textView_villege_name_marathi = itemView.findViewById(R.id.villege_name_marathi_default);
            checkbox_setdefault= itemView.findViewById(R.id.checkbox_set_Default);
        }
    }

    /**
     * Copies the given list into a new one, so later changes to the caller's list do not reach
     * this adapter until the next call; notifyDataSetChanged then redraws all rows.
     */
    public void setfilter(List<VillegeDataItem> filterlist){
        villegeDataItemList=new ArrayList<>();
        villegeDataItemList.addAll(filterlist);
        notifyDataSetChanged();
    }

    /**
     * Posts villegeID to the set-default URL. On status "1" it shows a toast and starts
     * MainActivity, on other statuses it only logs, and on network errors it shows a toast.
     */
    public void setDefault(final String villegeID){
        try
        {
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);

            final ProgressDialog progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_SET_DEFAULT_VILLAGE, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("responseAssign",response);
                        // Only the status field of the reply is read.
                        if (jsonObject.getString("status").equals("1")) {
                            Toast.makeText(context, "Default Village Set", Toast.LENGTH_SHORT).show();
                            Intent intent_main=new Intent(context, MainActivity.class);
                            // A new MainActivity is started on top, and the current screen is not
                            // finished here.
                            context.startActivity(intent_main);

                        } else {
                            Log.d("no", "no data found");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    try {
                        Log.d("userid",UserInfo.getUserid());
                        Log.d("villageid",villegeID);

                        params.put("apiKey", "YOUR_API_KEY");
                        // The token saved under EXECUTIVE_DETAILS goes with the user id and
                        // village id in the POST form.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                        params.put("userid", UserInfo.getUserid());
                        params.put("villageid", villegeID);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            // A 9000 ms timeout with 0 retries, so one set-default call is not resent
            // automatically.
            int socketTimeOut = 9000;
            RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(retryPolicy);
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);


        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


}
