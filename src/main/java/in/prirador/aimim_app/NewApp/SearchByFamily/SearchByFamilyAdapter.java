/*
 * Renders family surname items as rows showing the English and Marathi forms, and a tap on a row
 * opens the voter list. The activity supplies the initial list through the constructor and later
 * replaces it through setfilter. Each row's click opens AllVoterListActivity with search_by
 * "familyname" and the item's search value as "searchvalue".
 */
package in.prirador.aimim_app.NewApp.SearchByFamily;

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

public class SearchByFamilyAdapter extends RecyclerView.Adapter<SearchByFamilyAdapter.SearchFamilyHolder>  {
    private List<SearchByFamilyDataItem> familyVoterDataItemList;
    private Context context;

    public SearchByFamilyAdapter(List<SearchByFamilyDataItem> familyVoterDataItemList, Context context) {
        this.familyVoterDataItemList = familyVoterDataItemList;
        this.context =  context;
        // Stable ids are turned on, but getItemId returns the position. After a filter, id 0
        // therefore refers to whichever item is now first.
        setHasStableIds(true);
    }

    @Override
    public SearchFamilyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_by_family, parent, false);
        return new SearchFamilyHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchFamilyHolder searchFamilyHolder, int position) {
        final SearchByFamilyDataItem familyVoterDataItem = familyVoterDataItemList.get(position);
        searchFamilyHolder.textView_surname_english.setText(familyVoterDataItem.getFamily_surname_english());
        searchFamilyHolder.textView_surname_marathi.setText(familyVoterDataItem.getFamily_surname_marathi());
        // A new listener is set on each bind and captures that position's item, so a recycled row
        // opens the item it currently shows.
        searchFamilyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AllVoterListActivity.class);
                // CLEAR_TOP removes activities above an existing AllVoterListActivity in the task.
                // NEW_TASK lets the start succeed from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("search_by","familyname");
                Log.d("searchvalue",""+familyVoterDataItem.getFamily_search_value());
                intent.putExtra("searchvalue",familyVoterDataItem.getFamily_search_value());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Copies the given list into a new one and redraws every row. Later changes to the caller's
     * list have no effect here until the next call.
     */
    public void setfilter(List<SearchByFamilyDataItem> filterByFamilyList) {
        familyVoterDataItemList = new ArrayList<>();
        familyVoterDataItemList.addAll(filterByFamilyList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return familyVoterDataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class SearchFamilyHolder extends RecyclerView.ViewHolder {
        TextView textView_surname_english, textView_surname_marathi;
        public SearchFamilyHolder(View itemView) {
            super(itemView);
            textView_surname_english = itemView.findViewById(R.id.text_family_english);
            textView_surname_marathi = itemView.findViewById(R.id.text_family_marathi);
        }
    }
}
