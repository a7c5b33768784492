/*
 * Shows a list of PCDataItem rows, one name per row, and on a tap opens DistrictViewActivity with
 * that row's id in the "pcid" extra. The list is held by reference, so the caller and delete work
 * on the same list object. Positions serve as both view types and item ids.
 */
package in.prirador.aimim_app.TextViewData.PC;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.District.DistrictViewActivity;

import java.util.List;

public class PCAdapter extends RecyclerView.Adapter<PCAdapter.PCListHolder> {
    private List<PCDataItem> pcDataItemList;
    private Context context;


    public PCAdapter(List<PCDataItem> pcDataItemList, Context context) {
        this.pcDataItemList = pcDataItemList;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for a row at
        // that same position.
        return position;
    }

    @Override
    public PCAdapter.PCListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View pcView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_pc, parent, false);
        return new PCListHolder(pcView);

    }

    @Override
    public void onBindViewHolder(final PCListHolder holder, int position) {

        final PCDataItem pcDataItem = pcDataItemList.get(position);

        // The name is the only field bound here; a null name shows as empty text.
        holder.textView_pc_name.setText(pcDataItem.getParliment_name_pc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("pcid", pcDataItem.getParliment_id_pc());
                // The context can be the application context (PCViewActivity passes one), and
                // starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                // CLEAR_TOP removes any activities above an existing DistrictViewActivity in the
                // task.
                Intent intent = new Intent(context, DistrictViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // DistrictViewActivity receives the id as a string under the key "pcid".
                intent.putExtra("pcid", pcDataItem.getParliment_id_pc());
                context.startActivity(intent);

            }
        });

    }

    /**
     * Removes the row from the shared list, then reports the removed row and the range from
     * position to the new end as changed. Example: with 5 items, delete(1) leaves 4 and notifies
     * removal at 1 and a range starting at 1 with count 4. An out-of-range position throws
     * IndexOutOfBoundsException before any notify call.
     */
    public void delete(int position) {
        pcDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, pcDataItemList.size());

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which matches setHasStableIds(true) in the constructor.
        return position;
    }

    @Override
    public int getItemCount() {
        return pcDataItemList.size();
    }


    public class PCListHolder extends RecyclerView.ViewHolder {

        TextView textView_pc_name, textView_pc_name_marathi;


        public PCListHolder(View itemView) {
            super(itemView);

            textView_pc_name = (TextView) itemView.findViewById(R.id.textview_pc_name);
            textView_pc_name_marathi = (TextView) itemView.findViewById(R.id.textview_pc_name_marathi);


        }
    }
}
