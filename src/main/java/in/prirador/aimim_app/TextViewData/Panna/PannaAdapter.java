/*
 * Shows a list of PannaDataItem rows, each with a user name and a post name, and on a tap opens
 * AllVoterListActivity with that row's id in the "panna_id" extra. The list is held by reference,
 * so the caller and delete work on the same list object. Positions serve as both view types and
 * stable item ids.
 */
package in.prirador.aimim_app.TextViewData.Panna;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Voters.AllVoterListActivity;

import java.util.List;

public class PannaAdapter extends RecyclerView.Adapter<PannaAdapter.PannaListHolder> {
    private List<PannaDataItem> pannaDataItemList;
    private Context context;


    public PannaAdapter(List<PannaDataItem> pannaDataItemList, Context context) {
        this.pannaDataItemList = pannaDataItemList;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for a row at that same
        // position.
        return position;
    }

    @Override
    public PannaAdapter.PannaListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View pannaView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_panna, parent, false);
        return new PannaListHolder(pannaView);

    }

    @Override
    public void onBindViewHolder(final PannaListHolder holder, int position) {

        final PannaDataItem pannaDataItem = pannaDataItemList.get(position);

        // A null name or post shows as empty text.
        holder.textView_panna_name.setText(pannaDataItem.getPanna_user_name());
        holder.textView_panna_post.setText(pannaDataItem.getPanna_post_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("panna_id", pannaDataItem.getPanna_id());
                // The context may not be an activity, and starting an activity from a non-activity
                // context requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes activities above an
                // existing AllVoterListActivity.
                Intent intent = new Intent(context, AllVoterListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The value is the item's string id, which is null if it was never set.
                intent.putExtra("panna_id", pannaDataItem.getPanna_id());
                context.startActivity(intent);

            }
        });

    }

    /**
     * Removes the row from the shared list, then notifies the removal and the range from position
     * to the new size. Example: with 4 items, delete(3) leaves 3 and notifies removal at 3 with a
     * range starting at 3 and count 3. An out-of-range position throws before any notify call.
     */
    public void delete(int position) {
        pannaDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, pannaDataItemList.size());

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which matches setHasStableIds(true) in the constructor.
        return position;
    }

    @Override
    public int getItemCount() {
        return pannaDataItemList.size();
    }


    public class PannaListHolder extends RecyclerView.ViewHolder {

        TextView textView_panna_name, textView_panna_post, textView_panna_email, textView_booth_mobile;
        ImageView imageView_panna_gender;


        /**
         * Only the name and post views are looked up here, so the other declared views stay null
         * until they are found.
         */
        public PannaListHolder(View itemView) {
            super(itemView);

            textView_panna_name = (TextView) itemView.findViewById(R.id.panna_name);
            textView_panna_post = (TextView) itemView.findViewById(R.id.panna_post_name);


        }
    }
}
