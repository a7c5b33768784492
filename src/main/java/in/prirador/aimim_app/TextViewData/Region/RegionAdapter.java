/*
 * Turns a list of regions into grid rows and opens the PC screen for the tapped region, passing
 * its id under the key "regionid". The adapter reads the same list object the activity fills, so
 * the activity's additions and delete's removals act on the rows it shows. delete keeps the list
 * and the view in step by removing first and then reporting the change.
 */
package in.prirador.aimim_app.TextViewData.Region;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.PC.PCViewActivity;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionListHolder>{
    private List<RegionDataItem> regionDataItemList;
    private Context context;


    /**
     * Keeps a reference to the caller's list, not a copy, and turns on stable ids, which getItemId
     * takes from the position.
     */
    public RegionAdapter(List<RegionDataItem> regionDataItemList, Context context) {
        this.regionDataItemList = regionDataItemList;
        this.context = context;
        // for displaying item view always on same position call below function
        setHasStableIds(true);
    }
    @NonNull
    @Override
    public RegionListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_region, parent, false);
        return new RegionListHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RegionListHolder holder, int position) {
        final RegionDataItem regionDataItem = regionDataItemList.get(position);
        holder.textView_region_name.setText(regionDataItem.getRegion_name_region());

        holder.textView_region_name.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // pass region id to the next activity
                Log.d("regionid",regionDataItem.getRegion_id_region());

                Intent intent = new Intent(context, PCViewActivity.class);

                // RegionViewActivity passes the application context, which is not an activity, so
                // starting an activity from it needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP closes any
                // activities above a PCViewActivity already in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("regionid",regionDataItem.getRegion_id_region());
                context.startActivity(intent);
            }
        });

    }

    public void  delete(int position) //removes the row
    {
        regionDataItemList.remove(position);
        // The item is removed before the notifications go out. The rows from position on are
        // rebound because their ids and view types are their positions, and each has shifted by
        // one. Example: delete(1) on 5 rows leaves 4 and rebinds from position 1 with a count of
        // 4.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, regionDataItemList.size());
    }
    // for displaying item view always on same position call below functions
    @Override
    public int getItemCount() {
        return regionDataItemList.size();
    }
    @Override
    public long getItemId(int position) {
        // The id is the position, so an id stays with its row only while no row above it is
        // removed or moved.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder made for one position is reused only
        // at that same position.
        return position;
    }


    public class RegionListHolder extends RecyclerView.ViewHolder
    {
        TextView textView_region_name;
        TextView textView_region_name_marathi;

        public RegionListHolder(@NonNull View itemView) {
            super(itemView);
            textView_region_name = (TextView)itemView.findViewById(R.id.textview_region_name);
            textView_region_name_marathi  = (TextView)itemView.findViewById(R.id.textview_region_name_marathi);
        }

    }
}
