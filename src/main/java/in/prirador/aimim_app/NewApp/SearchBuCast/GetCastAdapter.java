/*
 * Shows cast names in rows built from the family-search layout, using only the first text view and
 * hiding the second. Tapping a row starts AllVoterListActivity through the stored context, passing
 * "cast" as search_by and the row's search value. setfilter replaces the row list with a copy and
 * redraws every row.
 */
package in.prirador.aimim_app.NewApp.SearchBuCast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Voters.AllVoterListActivity;

import java.util.ArrayList;
import java.util.List;

public class GetCastAdapter extends RecyclerView.Adapter<GetCastAdapter.GetCastyHolder>
{

    /**
     * Rows read from this list: it is the caller's list until the first setfilter call replaces it
     * with a copy.
     */
    private List<GetCastDataItem> getCastDataItemList;
    /**
     * Used to start the voter list activity when a row is tapped.
     */
    private Context context;


    public class GetCastyHolder extends RecyclerView.ViewHolder
    {
        TextView textView_surname_english;
        TextView textView_surname_marathi;

        public GetCastyHolder(View view)
        {
            super(view);
            textView_surname_english = view.findViewById(R.id.text_family_english);
            textView_surname_marathi = view.findViewById(R.id.text_family_marathi);
        }
    }

    public GetCastAdapter(List<GetCastDataItem> getCastDataItemList, Context context)
    {
        this.getCastDataItemList = getCastDataItemList;
        this.context = context;
        // Must run before any observer is registered, which is why it is called in the
        // constructor.
        this.setHasStableIds(true);

    }

    @Override
    public GetCastyHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_by_family, parent, false);
        return new GetCastyHolder(view);
    }

    //Shows the cast name and opens the voter list for that cast on click
    @Override
    public void onBindViewHolder(GetCastyHolder holder, final int position)
    {
        final GetCastDataItem getCastDataItem = getCastDataItemList.get(position);
        holder.textView_surname_english.setText(getCastDataItem.getCast_name());
        // The second text view of the shared layout is hidden because a cast row has only one
        // name.
        holder.textView_surname_marathi.setVisibility(View.GONE);


        // A new listener is set on every bind and captures the item for this position, so a reused
        // row opens the cast it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, AllVoterListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK lets startActivity work from a context that is not an Activity;
                // CLEAR_TOP removes any activities above an existing AllVoterListActivity in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("search_by","cast");
                Log.d("searchvalue",""+getCastDataItem.getCast_searchvalue());
                // The server's search_value, not the name on screen, is sent as the lookup value.
                intent.putExtra("searchvalue",getCastDataItem.getCast_searchvalue());

                context.startActivity(intent);
            }
        });

    }
    public void setfilter(List<GetCastDataItem> modellist)

    {
        // Copying keeps later changes to the caller's list off the screen until setfilter is
        // called again.
        getCastDataItemList = new ArrayList<>();
        getCastDataItemList.addAll(modellist);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount()
    {
        return getCastDataItemList.size();
    }

    @Override
    public long getItemId(int position)
    {
        // Ids follow position, so a row's id changes when filtering moves it to another position.
        return position;
    }
}
