/*
 * Plain data holder for one village: eleven String fields with getters and setters and no checks.
 * VillageViewActivity fills the ac_no, id and both names from each JSON row and filters on the
 * English name, and VillegeAdapter shows the names and passes ac_no and id on when a row is
 * tapped.
 */
package in.prirador.aimim_app.TextViewData.Village;

public class VillegeDataItem {

    /**
     * The fields are public and start as null; the response handler in VillageViewActivity sets
     * only ac_no, id, name and name_marathi.
     */
    public  String villege_ac_no;
    public  String villege_id;
    public  String villege_state_id;
    public  String villege_region_id;
    public  String villege_pc_ic;
    public  String villege_district_id;
    public  String villege_ac_id;
    public  String villege_taluka_id;
    /**
     * Set from the VillageEng key; it must be non-null for the search filter, which lowercases it.
     */
    public  String villege_name;
    public  String villege_status;
    /**
     * Set from the Village key and shown in the row's Marathi-name text view.
     */
    public  String villege_name_marathi;

    /**
     * Set from VillageId and sent to BoothViewActivity as the VillageId extra.
     */
    public String getVillege_id() {
        return villege_id;
    }

    public void setVillege_id(String villege_id) {
        this.villege_id = villege_id;
    }

    public String getVillege_state_id() {
        return villege_state_id;
    }

    public void setVillege_state_id(String villege_state_id) {
        this.villege_state_id = villege_state_id;
    }

    public String getVillege_region_id() {
        return villege_region_id;
    }

    public void setVillege_region_id(String villege_region_id) {
        this.villege_region_id = villege_region_id;
    }

    public String getVillege_pc_ic() {
        return villege_pc_ic;
    }

    public void setVillege_pc_ic(String villege_pc_ic) {
        this.villege_pc_ic = villege_pc_ic;
    }

    public String getVillege_district_id() {
        return villege_district_id;
    }

    public void setVillege_district_id(String villege_district_id) {
        this.villege_district_id = villege_district_id;
    }

    public String getVillege_ac_id() {
        return villege_ac_id;
    }

    public void setVillege_ac_id(String villege_ac_id) {
        this.villege_ac_id = villege_ac_id;
    }

    public String getVillege_taluka_id() {
        return villege_taluka_id;
    }

    public void setVillege_taluka_id(String villege_taluka_id) {
        this.villege_taluka_id = villege_taluka_id;
    }

    public String getVillege_name() {
        return villege_name;
    }

    public void setVillege_name(String villege_name) {
        this.villege_name = villege_name;
    }

    public String getVillege_status() {
        return villege_status;
    }

    public void setVillege_status(String villege_status) {
        this.villege_status = villege_status;
    }

    public String getVillege_name_marathi() {
        return villege_name_marathi;
    }

    public void setVillege_name_marathi(String villege_name_marathi) {
        this.villege_name_marathi = villege_name_marathi;
    }

    /**
     * Set from AC_NO and sent as the ac_no extra.
     */
    public String getVillege_ac_no() {
        return villege_ac_no;
    }

    public void setVillege_ac_no(String villege_ac_no) {
        this.villege_ac_no = villege_ac_no;
    }


}
