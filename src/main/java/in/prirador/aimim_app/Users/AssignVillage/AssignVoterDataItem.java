package in.prirador.aimim_app.Users.AssignVillage;

/**
 * One village row as read from the list response, plus the id of the user it would be assigned to
 * and whether its box is ticked (assign_status "1"). All values are kept as strings.
 */
public class AssignVoterDataItem {

    public String village_name;
    /**
     * village_name holds "VillageEng", which the search matches on. village_name_m holds
     * "Village".
     */
    public String village_name_m;
    public String village_Id;
    public String assign_status;
    /**
     * Holds the row's AC_NO, which is sent as "ac_no" when assigning.
     */
    public String assign_village_ac_n;
    public String assign_user_id;



    public String getAssign_user_id() {
        return assign_user_id;
    }

    public void setAssign_user_id(String assign_user_id) {
        this.assign_user_id = assign_user_id;
    }

    public String getVillage_Id() {
        return village_Id;
    }

    public String getAssign_village_ac_n() {
        return assign_village_ac_n;
    }

    public void setAssign_village_ac_n(String assign_village_ac_n) {
        this.assign_village_ac_n = assign_village_ac_n;
    }

    public void setVillage_Id(String village_Id) {
        this.village_Id = village_Id;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getVillage_name_m() { return village_name_m; }

    public void setVillage_name_m(String village_name_m) {
        this.village_name_m = village_name_m;
    }

    public String getAssign_status() {
        return assign_status;
    }

    public void setAssign_status(String assign_status) {
        this.assign_status = assign_status;
    }



}
