/*
 * Holds one surname group for SurnameAdapter as public string fields with getters and setters. The
 * adapter shows surname_name, and on a tap it sends surname_ac_no, part_no, surname_vgId and
 * surname_name to the details screen.
 */
package in.prirador.aimim_app.Reports.SurnameReport;

public class SurnameDataItem {
    /**
     * Every value is kept as a String, counts and ids included, and is null until set. No
     * conversion or validation happens here, so the screens that use it get the text exactly as
     * stored.
     */
    public String surname,surname_name,surname_count, part_no,surname_ac_no,surname_sn, surname_vgId,surname_boothid;

    public String getSurname_ac_no() {
        return surname_ac_no;
    }

    public void setSurname_ac_no(String surname_ac_no) {
        this.surname_ac_no = surname_ac_no;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPart_no() {
        return part_no;
    }

    public void setPart_no(String part_no) {
        this.part_no = part_no;
    }

    public String getSurname_sn() {
        return surname_sn;
    }

    public void setSurname_sn(String surname_sn) {
        this.surname_sn = surname_sn;
    }

    public String getSurname_vgId() {
        return surname_vgId;
    }

    public void setSurname_vgId(String surname_vgId) {
        this.surname_vgId = surname_vgId;
    }

    public String getSurname_boothid() {
        return surname_boothid;
    }

    public void setSurname_boothid(String surname_boothid) {
        this.surname_boothid = surname_boothid;
    }

    public String getSurname_name() {
        return surname_name;
    }

    public void setSurname_name(String surname_name) {
        this.surname_name = surname_name;
    }

    public String getSurname_count() {
        return surname_count;
    }

    public void setSurname_count(String surname_count) {
        this.surname_count = surname_count;
    }
}
