/*
 * Holds one parliament constituency's id, name and level as strings; each setter stores its
 * argument unchanged, so null or empty values pass through.
 */
package in.prirador.aimim_app.Users.DataFile;

/**
 * A parliament constituency of the add-user spinners.
 */
public class SelectPCDataItem {
    private String pc_id, pc_name, pc_level;

    public void setPc_id(String pc_id) {
        this.pc_id = pc_id;
    }

    public void setPc_name(String pc_name) {
        this.pc_name = pc_name;
    }

    public void setPc_level(String pc_level) {
        this.pc_level = pc_level;
    }
}
