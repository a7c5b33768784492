/*
 * Binds a list of event records to rows of a RecyclerView, each row inflated from one layout
 * holding five text views and an image view. Each holder looks up its views once when it is
 * created, and onBindViewHolder then fills the text from the record at that position. setfilter
 * swaps in a copy of a new list and redraws every row. The image view is looked up but not filled
 * here.
 */
package in.prirador.aimim_app.NewApp.EventManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;

import java.util.ArrayList;
import java.util.List;

public class EventManagerAdapter extends RecyclerView.Adapter<EventManagerAdapter.EventHolder>
{

    /**
     * Rows read from this list: it is the caller's list until the first setfilter call, which
     * replaces it with a private copy.
     */
    private List<EventDataItem> eventDataItemList;
    private Context context;


    /**
     * Caches the row's view lookups so that binding does not search the view tree each time a row
     * is reused.
     */
    public class EventHolder extends RecyclerView.ViewHolder
    {
        TextView textView_event_title, textView_event_place, textView_event_time, textView_event_date,textView_event_duration;
        ImageView imageView;


        public EventHolder(View view)
        {
            super(view);
            textView_event_title = view.findViewById(R.id.text_event_title);
            textView_event_place = view.findViewById(R.id.text_event_place);
            textView_event_time = view.findViewById(R.id.text_event_time);
            textView_event_date = view.findViewById(R.id.text_event_date);
            textView_event_duration = view.findViewById(R.id.text_event_duration);

            imageView = view.findViewById(R.id.image_event);
        }
    }

    public EventManagerAdapter(List<EventDataItem> eventDataItemList, Context context)
    {
        this.eventDataItemList = eventDataItemList;
        this.context = context;
        // setHasStableIds must run before any observer is registered, so it is called here, before
        // the adapter can be attached.
        this.setHasStableIds(true);

    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fetch_events, parent, false);
        return new EventManagerAdapter.EventHolder(view);
    }


    @Override
    public void onBindViewHolder(EventHolder holder, final int position)
    {
        final EventDataItem eventDataItem = eventDataItemList.get(position);
        holder.textView_event_title.setText(eventDataItem.getEvent_title());
        // Joins three fields with ", ": address "MG Road", city "Pune" and state "MH" give "MG
        // Road, Pune, MH".
        holder.textView_event_place.setText(eventDataItem.getEvent_address()+", "+eventDataItem.getEvent_city()+", "+eventDataItem.getEvent_state());
        holder.textView_event_date.setText(eventDataItem.getEvent_end_time());
        holder.textView_event_time.setText(eventDataItem.getEvent_start_time());
        holder.textView_event_duration.setText("Event is for "+eventDataItem.getEvent_duration_days()+"Days");
    }

    public void setfilter(List<EventDataItem> modellist)

    {
        // Copying into a fresh list keeps later changes to modellist off the screen, and
        // notifyDataSetChanged rebinds every visible row because no single changed item is known.
        eventDataItemList = new ArrayList<>();
        eventDataItemList.addAll(modellist);
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position)
    {
        // The adapter has stable ids, so each row needs its own: its position.
        return position;
    }

    @Override
    public int getItemCount()
    {
        // The count comes from whichever list was installed last, by the constructor or by
        // setfilter.
        return eventDataItemList.size();
    }
}
