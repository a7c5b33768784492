/*
 * Binds a list of TalukaDataItem rows into a RecyclerView, one inflated layout_taluka row per item
 * showing its English and Marathi names. The adapter keeps the list object it is given, so the
 * caller and the adapter share it, and delete removes from that same list. Tapping a row opens
 * VillageViewActivity with the item's taluka_id as an extra.
 */
package in.prirador.aimim_app.TextViewData.Taluka;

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
import in.prirador.aimim_app.TextViewData.Village.VillageViewActivity;

import java.util.List;

public class TalukaAdapter extends RecyclerView.Adapter<TalukaAdapter.TalukaListHolder> {

    private List<TalukaDataItem> talukaDataItemList;
    private Context context;

    public TalukaAdapter(List<TalukaDataItem> talukaDataItemList, Context context) {
        this.talukaDataItemList = talukaDataItemList;
        this.context = context;
        // Stable ids are turned on, and getItemId supplies the row position as the id.
        setHasStableIds(true);
    }


    @NonNull
    @Override
    public TalukaListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_taluka, parent, false);

        return new TalukaListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TalukaListHolder holder, int position) {

        final  TalukaDataItem talukaDataItem = talukaDataItemList.get(position);

        holder.textView_taluka_name.setText(talukaDataItem.getTaluka_name());
        holder.textView_taluka_name_marathi.setText(talukaDataItem.getTaluka_name_marathi());


        // A new listener is set on every bind, so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("taluka_id", talukaDataItem.getTaluka_id());
                Intent intent = new Intent(context, VillageViewActivity.class);
                // NEW_TASK lets startActivity run from a context that is not an Activity;
                // CLEAR_TOP closes any activities above an existing VillageViewActivity in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("taluka_id", talukaDataItem.getTaluka_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Removes the item at position from the shared list, which throws IndexOutOfBoundsException
     * for a position outside 0..size-1, then tells RecyclerView to animate the removal.
     */
    public void delete(int position) {
        // Removing the current item from the list
        talukaDataItemList.remove(position);

        // Notifying the adapter that data has been removed
        // from a particular position.
        notifyItemRemoved(position);
        // Rows after the removed one have shifted down by one, so they are rebound to refresh
        // their positions and click targets.
        notifyItemRangeChanged(position, talukaDataItemList.size());
    }

    @Override
    public int getItemCount() {
        return talukaDataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    public class TalukaListHolder extends RecyclerView.ViewHolder {

        TextView textView_taluka_name, textView_taluka_name_marathi;

        public TalukaListHolder(@NonNull View itemView){
            super(itemView);
            textView_taluka_name = itemView.findViewById(R.id.textview_taluka_name);
            textView_taluka_name_marathi = itemView.findViewById(R.id.textview_taluka_name_marathi);
        }
    }
}
