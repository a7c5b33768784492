/*
 * Shows assembly-constituency rows, each a name and an id, in a RecyclerView. Tapping a row opens
 * VillageViewActivity with that row's id as the "acid" extra. The constructor keeps the caller's
 * list by reference, not as a copy, so delete and any outside change act on the same list the
 * screen draws from.
 */
package in.prirador.aimim_app.TextViewData.AC;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.Village.VillageViewActivity;

import java.util.List;

public class ACAdapter extends RecyclerView.Adapter<ACAdapter.ACListHolder> {
    private List<ACDataItem> acDataItemList;
    private Context context;


    public ACAdapter(List<ACDataItem> acDataItemList, Context context) {
        this.acDataItemList = acDataItemList;
        this.context = context;
        // With stable ids on, getItemId below returns the row's position, so each id follows a
        // position rather than an item.
        setHasStableIds(true);
    }

    @Override
    public ACListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ac, parent, false);
        return new ACListHolder(view);
    }

    @Override
    public void onBindViewHolder(ACListHolder holder, int position) {
        final ACDataItem acDataItem = acDataItemList.get(position);
        holder.textView_AC_name.setText(acDataItem.getAc_name());
        // ac_id is a String, so setText shows it as text; an int here would be read as a resource
        // id instead.
        holder.textView_AC_id.setText(acDataItem.getAc_id());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("acid",acDataItem.getAc_id());
                Intent in = new Intent(context, VillageViewActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // ACViewActivity passes the application context, and starting an activity from a
                // non-Activity context needs NEW_TASK. CLEAR_TOP removes any activities above an
                // existing VillageViewActivity in that task.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("acid",acDataItem.getAc_id());
                context.startActivity(in);
            }
        });



    }

    @Override
    public int getItemCount() {
        return acDataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder built for one position is reused only
        // for that same position.
        return position;
    }


    public class ACListHolder extends RecyclerView.ViewHolder {
        TextView textView_AC_name,textView_AC_id;
        public ACListHolder(View view) {
            super(view);
            textView_AC_name = (TextView) view.findViewById(R.id.textview_ac_name);
            textView_AC_id = (TextView) view.findViewById(R.id.textview_ac_id);

        }
    }

    /**
     * Removes the item from the shared list, then notifies the RecyclerView so it animates the
     * removal and rebinds rows from position on, whose positions have each shifted down by one.
     */
    public void delete(int position) { //removes the row
        acDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,acDataItemList.size());
    }

}
