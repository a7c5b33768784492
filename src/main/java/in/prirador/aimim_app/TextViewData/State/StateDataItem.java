/*
 * Holds one state as strings, each with a public field, a getter and a setter; unset values read
 * back as null.
 */
package in.prirador.aimim_app.TextViewData.State;

public class StateDataItem {



    public String getState_marathi_name() {
        return state_marathi_name;
    }
    public void setState_marathi_name(String state_marathi_name) {
        this.state_marathi_name = state_marathi_name;
    }
    public String state_marathi_name;



    public String getState_id_state() {
        return state_id_state;
    }
    public void setState_id_state(String state_id_state) {
        this.state_id_state = state_id_state;
    }

    public String getState_name_state() {
        return state_name_state;
    }
    public void setState_name_state(String state_name_state) {
        this.state_name_state = state_name_state;
    }

    public String getState_status_state() {
        return state_status_state;
    }

    public void setState_status_state(String  state_status_state) {
        this.state_status_state = state_status_state;
    }

    /**
     * StateViewActivity's parser fills only the id and the name. The status and Marathi name stay
     * null there, so StateAdapter binds null for the Marathi name.
     */
    public String state_id_state;
    public String state_name_state;
    public String state_status_state;



}
