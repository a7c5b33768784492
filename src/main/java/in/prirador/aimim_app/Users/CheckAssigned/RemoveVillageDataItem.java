/*
 * Holds one allotted village as seven public String fields, each with a getter and a setter. The
 * activity fills refid (from the randid key), userid, ac, villageId and the English village name.
 * The adapter shows the name and sends userid and villageId when a row is unchecked. The search
 * filter lowercases the name, so it must be non-null for filtering to work.
 */
package in.prirador.aimim_app.Users.CheckAssigned;

public class RemoveVillageDataItem {

    public String randid_remove;
    public String userid_remove;
    public String ac_remove;
    public String villageId_rem0ve;

    public String refid_remove;
    public String ref_name_remove;
    public String village_name_remove;

    public String getRandid_remove() {
        return randid_remove;
    }

    public void setRandid_remove(String randid_remove) {
        this.randid_remove = randid_remove;
    }

    public String getUserid_remove() {
        return userid_remove;
    }

    public void setUserid_remove(String userid_remove) {
        this.userid_remove = userid_remove;
    }

    public String getAc_remove() {
        return ac_remove;
    }

    public void setAc_remove(String ac_remove) {
        this.ac_remove = ac_remove;
    }

    public String getVillageId_rem0ve() {
        return villageId_rem0ve;
    }

    public void setVillageId_rem0ve(String villageId_rem0ve) {
        this.villageId_rem0ve = villageId_rem0ve;
    }

    public String getRefid_remove() {
        return refid_remove;
    }

    public void setRefid_remove(String refid_remove) {
        this.refid_remove = refid_remove;
    }

    public String getRef_name_remove() {
        return ref_name_remove;
    }

    public void setRef_name_remove(String ref_name_remove) {
        this.ref_name_remove = ref_name_remove;
    }

    public String getVillage_name_remove() {
        return village_name_remove;
    }

    public void setVillage_name_remove(String village_name_remove) {
        this.village_name_remove = village_name_remove;
    }
}
