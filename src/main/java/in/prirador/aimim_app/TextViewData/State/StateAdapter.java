/*
 * Turns the list of states into rows and opens RegionViewActivity for the tapped one. The adapter
 * holds the activity's list by reference, so the rows and delete act on the same list the activity
 * fills. Each row's click passes the state id as "stateid", which RegionViewActivity sends to the
 * server, and the state name as "name".
 */
package in.prirador.aimim_app.TextViewData.State;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.Region.RegionViewActivity;

import java.util.List;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateListHolder>{
    private List<StateDataItem> stateDataItemList;
    private Context context;


    public StateAdapter(List<StateDataItem> stateDataItemList, Context context) {
        this.stateDataItemList = stateDataItemList;
        this.context = context;
        // for displaying item view always on same position call below function
        setHasStableIds(true);
    }
    @NonNull
    @Override
    public StateListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_state, parent, false);
        return new StateListHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull StateListHolder holder, int position) {
        final StateDataItem stateDataItem = stateDataItemList.get(position);
        holder.textView_state_name.setText(stateDataItem.getState_name_state());
        // StateViewActivity's parser never sets the Marathi name, so for its items this passes
        // null and the view shows no text.
        holder.textView_state_name_marathi.setText(stateDataItem.getState_marathi_name());
        Log.d("stateid",stateDataItem.getState_id_state());
        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Log.d("state_id",stateDataItem.getState_id_state());

                Intent intent = new Intent(context, RegionViewActivity.class);

                // StateViewActivity passes the application context, so starting an activity needs
                // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP closes the activities above a
                // RegionViewActivity already in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                intent.putExtra("stateid",stateDataItem.getState_id_state());
                intent.putExtra("name",stateDataItem.getState_name_state());

                context.startActivity(intent);
            }
        });

    }

    public void  delete(int position) //removes the row
    {
        stateDataItemList.remove(position);
        // The item is removed before the notifications go out. Rows from position on are rebound
        // because their ids and view types are positions. Example: delete(2) on 6 states leaves 5
        // and rebinds from position 2 with a count of 5.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, stateDataItemList.size());
    }
    // for displaying item view always on same position call below functions
    @Override
    public int getItemCount() {
        return stateDataItemList.size();
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id stays with its row only while no row is removed or moved.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only at the position it was made for.
        return position;
    }


    public class StateListHolder extends RecyclerView.ViewHolder
    {
        TextView textView_state_name;
        TextView textView_state_name_marathi;

        public StateListHolder(@NonNull View itemView) {
            super(itemView);
            textView_state_name = (TextView)itemView.findViewById(R.id.text_view_state_name_layout);
            textView_state_name_marathi  = (TextView)itemView.findViewById(R.id.text_view_state_name_marathi_layout);
        }

    }
}
