/*
 * Holds one state's id, name and level as strings in sstate_-prefixed fields; each setter stores
 * its argument as given, without checks or conversion.
 */
package in.prirador.aimim_app.Users.DataFile;

/**
 * A state of the add-user spinners.
 */
public class SelectStateDataItem {
    private String sstate_id, sstate_name, sstate_level;

    public void setSstate_id(String sstate_id) {
        this.sstate_id = sstate_id;
    }

    public void setSstate_name(String sstate_name) {
        this.sstate_name = sstate_name;
    }

    public void setSstate_level(String sstate_level) {
        this.sstate_level = sstate_level;
    }
}
