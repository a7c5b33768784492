/*
 * Holds one PC row as six public string fields with a getter and setter for each, with no checks
 * or conversion. PCViewActivity sets only the id and the name, so the other four fields stay null.
 */
package in.prirador.aimim_app.TextViewData.PC;

public class PCDataItem {


    /**
     * Read on a tap and sent as the "pcid" extra.
     */
    public String parliment_id_pc;
    public String state_id_pc;
    public String region_id_pc;
    /**
     * Bound to the row's name view by PCAdapter.
     */
    public String parliment_name_pc;
    public String parliment_name_marathi;
    public String parliment_status_pc;

    /**
     * Every field starts null until it is set; a setter stores null as given.
     */
    public PCDataItem() {
    }


    public String getParliment_name_marathi() {
        return parliment_name_marathi;
    }

    public void setParliment_name_marathi(String parliment_name_marathi) {
        this.parliment_name_marathi = parliment_name_marathi;
    }

    public String getParliment_id_pc() {
        return parliment_id_pc;
    }

    public void setParliment_id_pc(String parliment_id_pc) {
        this.parliment_id_pc = parliment_id_pc;
    }

    public String getState_id_pc() {
        return state_id_pc;
    }

    public void setState_id_pc(String state_id_pc) {
        this.state_id_pc = state_id_pc;
    }

    public String getRegion_id_pc() {
        return region_id_pc;
    }

    public void setRegion_id_pc(String region_id_pc) {
        this.region_id_pc = region_id_pc;
    }

    public String getParliment_name_pc() {
        return parliment_name_pc;
    }

    public void setParliment_name_pc(String parliment_name_pc) {
        this.parliment_name_pc = parliment_name_pc;
    }

    public String getParliment_status_pc() {
        return parliment_status_pc;
    }

    public void setParliment_status_pc(String parliment_status_pc) {
        this.parliment_status_pc = parliment_status_pc;
    }
}
