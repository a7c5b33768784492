/*
 * Holds one event's fields as Strings, filled through setters from one JSON item. Only title,
 * address, city, state, start time, end time and duration can be read back; id, message, added-on
 * date, pincode and image are stored without getters.
 */
package in.prirador.aimim_app.NewApp.EventManager;

/**
 * One event of the event list; "eventdate" is kept as the end time.
 */
public class EventDataItem {
    /**
     * Every value, the times and day count included, is a String and stays null until set, so any
     * date handling or arithmetic must parse it first.
     */
    private String event_id, event_title, event_message, event_addedon, event_address, event_city, event_pincode, event_state, event_start_time, event_end_time, event_duration_days, event_img;

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_title() {
        return event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public void setEvent_message(String event_message) {
        this.event_message = event_message;
    }

    public void setEvent_addedon(String event_addedon) {
        this.event_addedon = event_addedon;
    }

    public String getEvent_address() {
        return event_address;
    }

    public void setEvent_address(String event_address) {
        this.event_address = event_address;
    }

    public String getEvent_city() {
        return event_city;
    }

    public void setEvent_city(String event_city) {
        this.event_city = event_city;
    }

    public void setEvent_pincode(String event_pincode) {
        this.event_pincode = event_pincode;
    }

    public String getEvent_state() {
        return event_state;
    }

    public void setEvent_state(String event_state) {
        this.event_state = event_state;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(String event_start_time) {
        this.event_start_time = event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(String event_end_time) {
        this.event_end_time = event_end_time;
    }

    /**
     * The day count arrives as text; a caller that does arithmetic with it must parse it and cope
     * with a non-numeric or null value.
     */
    public String getEvent_duration_days() {
        return event_duration_days;
    }

    public void setEvent_duration_days(String event_duration_days) {
        this.event_duration_days = event_duration_days;
    }

    public void setEvent_img(String event_img) {
        this.event_img = event_img;
    }
}
