/*
 * Holds one village's id, name, part number and section number, all as strings, so the numbers
 * keep whatever text they arrive with; each setter stores its argument unchecked, null included.
 */
package in.prirador.aimim_app.Users.DataFile;

/**
 * A village of the add-user and phone report spinners.
 */
public class SelectVillegeDataItem {
    private String villege_id, villege_name, villege_partno, villege_secno;

    public void setVillege_id(String villege_id) {
        this.villege_id = villege_id;
    }

    public void setVillege_name(String villege_name) {
        this.villege_name = villege_name;
    }

    public void setVillege_partno(String villege_partno) {
        this.villege_partno = villege_partno;
    }

    public void setVillege_secno(String villege_secno) {
        this.villege_secno = villege_secno;
    }
}
