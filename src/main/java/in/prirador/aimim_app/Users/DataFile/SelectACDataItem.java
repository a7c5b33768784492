package in.prirador.aimim_app.Users.DataFile;

/**
 * An assembly of the add-user and report spinners.
 */
public class SelectACDataItem {
    private String ac_id, ac_name, ac_level;

    public void setAc_id(String ac_id) {
        this.ac_id = ac_id;
    }

    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    public void setAc_level(String ac_level) {
        this.ac_level = ac_level;
    }
}
