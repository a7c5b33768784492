/*
 * Binds cast report rows to a RecyclerView, inflating layout_cast_report for each row and filling
 * its name and count. The adapter keeps the list passed to its constructor rather than a copy, so
 * the caller's later changes show after a notify call.
 */
package in.prirador.aimim_app.Reports.CastReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;

import java.util.List;

public class CastReportAdapter extends RecyclerView.Adapter<CastReportAdapter.CastReportHolder>{

    private List<CastReportDataItem> castReportDataItemList;
    private Context context;

    public CastReportAdapter(List<CastReportDataItem> castReportDataItemList, Context context) {
        this.castReportDataItemList = castReportDataItemList;
        this.context = context;
        // Stable ids are the row positions (see getItemId), so an id names a position, not a
        // particular row.
        this.setHasStableIds(true);
    }

    @Override
    public CastReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cast_report,parent,false);
        return new CastReportAdapter.CastReportHolder(v);
    }

    @Override
    public void onBindViewHolder(CastReportAdapter.CastReportHolder holder, int position) {
        CastReportDataItem itm = castReportDataItemList.get(position);

        // Rows with an empty or missing count, or a missing name or a name of the text "null", show
        // "Not Allocated" in place of a name.
        if(itm.getCast_count() == null || itm.getCast_count().equals("") || itm.getCast_name() == null || itm.getCast_name().equals("null")){
            holder.textView_caste_name.setText("Not Allocated");
        }
        else{
            holder.textView_caste_name.setText(itm.getCast_name());
        }

        // The count is shown as given, even on rows whose name falls back to "Not Allocated".
        holder.textView_cast_count.setText(itm.getCast_count());
    }

    public void delete(int position) {
        castReportDataItemList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one move up a place, and since ids and view types equal positions
        // they must be redrawn; e.g. with 5 rows, deleting position 1 leaves 4 and refreshes 3
        // rows starting at 1.
        notifyItemRangeChanged(position, castReportDataItemList.size() - position);
    }

    @Override
    public int getItemCount() {
        return castReportDataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused at the same
        // position it was made for.
        return position;
    }

    public class CastReportHolder extends RecyclerView.ViewHolder {

        TextView  textView_caste_name, textView_cast_count;

        public CastReportHolder(View itemView) {
            super(itemView);

            textView_caste_name = (TextView) itemView.findViewById(R.id.cast_name);
            textView_cast_count = (TextView) itemView.findViewById(R.id.cast_count);
        }
    }
}
