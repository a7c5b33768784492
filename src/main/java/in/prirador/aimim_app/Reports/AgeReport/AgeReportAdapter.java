/*
 * Binds a list of AgeReportDataItem objects to rows inflated from layout_age, writing each item's
 * range and total into the row's two text views. The adapter keeps the caller's list itself, not a
 * copy, so delete also removes the item from that list before telling the RecyclerView which rows
 * moved.
 */
package in.prirador.aimim_app.Reports.AgeReport;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;

import java.util.List;

public class AgeReportAdapter extends RecyclerView.Adapter<AgeReportAdapter.AgeReportHolder>{

    private List<AgeReportDataItem> ageReportDataItemList;
    private Context context;

    public AgeReportAdapter(List<AgeReportDataItem> ageReportDataItems, Context context) {
        this.ageReportDataItemList = ageReportDataItems;
        this.context = context;
        // Ids come from getItemId, which returns the position, so after a delete every later row's
        // id drops by one.
        setHasStableIds(true);
    }

    @Override
    public AgeReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_age, parent, false);
        return new AgeReportHolder(view);
    }

    @Override
    public void onBindViewHolder(AgeReportAdapter.AgeReportHolder holder, int position) {
        AgeReportDataItem ageReportDataItem = ageReportDataItemList.get(position);
        holder.textView_age_range.setText(ageReportDataItem.getAge_range());
        holder.textView_age_count.setText(ageReportDataItem.getAge_total());

        Log.d("age",ageReportDataItem.getAge_range());
    }

    /**
     * Removes a row and rebinds it and every row after it. For example, with 7 rows, delete(2)
     * leaves 6, and the range changed starts at 2 with a count of 4. A position outside the list
     * throws IndexOutOfBoundsException.
     */
    public void delete(int position) { //removes the row
        ageReportDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,ageReportDataItemList.size() - position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused for the same
        // position, and onCreateViewHolder runs at least once for every position shown.
        return position;
    }

    @Override
    public int getItemCount() {
        return ageReportDataItemList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding only has to set their text.
     */
    public class AgeReportHolder extends RecyclerView.ViewHolder {
        TextView textView_age_range,textView_age_count;
        public AgeReportHolder(View itemView) {
            super(itemView);
            textView_age_range=(TextView)itemView.findViewById(R.id.age_range);
            textView_age_count=(TextView)itemView.findViewById(R.id.age_count);

        }
    }
}
