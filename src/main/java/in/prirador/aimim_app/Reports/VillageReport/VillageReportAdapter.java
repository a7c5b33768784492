/*
 * Binds each village item to R.layout.layout_villege, showing its two name fields, and opens
 * BoothViewActivity for a tapped row with its English name, assembly number and village id as
 * extras. The activity hands over its own row list, so getItemCount reads whatever that list
 * holds. setfilter instead swaps in a fresh copy of a given list and redraws.
 */
package in.prirador.aimim_app.Reports.VillageReport;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.Booth.BoothViewActivity;
import in.prirador.aimim_app.TextViewData.Village.VillegeDataItem;

import java.util.ArrayList;
import java.util.List;

public class VillageReportAdapter extends RecyclerView.Adapter<VillageReportAdapter.RVillegeListHolder> {

    /**
     * Held by reference, not copied, until setfilter replaces it.
     */
    private List<VillegeDataItem> villegeDataItemList;
    private Context context;

    public VillageReportAdapter(List<VillegeDataItem> villegeDataItemList, Context context) {
        this.villegeDataItemList = villegeDataItemList;
        this.context = context;
    }

    @Override
    public VillageReportAdapter.RVillegeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_villege, parent, false);

        return new RVillegeListHolder(view);
    }

    @Override
    public void onBindViewHolder(VillageReportAdapter.RVillegeListHolder holder, int position) {
        final VillegeDataItem villegeDataItem = villegeDataItemList.get(position);
        holder.textView_villege_name.setText(villegeDataItem.getVillege_name());
        holder.textView_villege_name_marathi.setText(villegeDataItem.getVillege_name_marathi());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("villegeeng",villegeDataItem.getVillege_name());
                Intent intent = new Intent(context, BoothViewActivity.class);
                // If BoothViewActivity is already in the task, the activities above it are closed
                // and it comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Required because the activity passes its application context, and starting an
                // activity from a non-activity context needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("villegeeng", villegeDataItem.getVillege_name());
                intent.putExtra("ac_no", villegeDataItem.getVillege_ac_no());
                intent.putExtra("VillageId", villegeDataItem.getVillege_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView never reuses a
        // holder across positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return villegeDataItemList.size();
    }

    public class RVillegeListHolder extends RecyclerView.ViewHolder {
        TextView textView_villege_name, textView_villege_name_marathi;


        public RVillegeListHolder(View itemView) {
            super(itemView);
            textView_villege_name = (TextView) itemView.findViewById(R.id.villege_name);
            textView_villege_name_marathi = (TextView) itemView.findViewById(R.id.villege_name_marathi);
        }

    }

    /**
     * Copies the given items into a new list, so later changes to the caller's list no longer
     * reach this adapter, then redraws all rows.
     */
    public void setfilter(List<VillegeDataItem> listItems){
        villegeDataItemList = new ArrayList<>();
        villegeDataItemList.addAll(listItems);
        notifyDataSetChanged();
    }

}
