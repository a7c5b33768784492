/*
 * Holds one family surname row from the server: the English surname from LASTNAME_EN, the Marathi
 * form from LASTNAME_V1, and search_value. search_value is forwarded as the "searchvalue" extra
 * when the row is tapped. The fields are public and are also reachable through getters and
 * setters.
 */
package in.prirador.aimim_app.NewApp.SearchByFamily;

public class SearchByFamilyDataItem {
    public String family_surname_english;
    public String family_surname_marathi;
    public String family_search_value;

    public String getFamily_search_value() {
        return family_search_value;
    }

    public void setFamily_search_value(String family_search_value) {
        this.family_search_value = family_search_value;
    }

    public String getFamily_surname_english() {
        return family_surname_english;
    }

    public void setFamily_surname_english(String family_surname_english) {
        this.family_surname_english = family_surname_english;
    }

    public String getFamily_surname_marathi() {
        return family_surname_marathi;
    }

    public void setFamily_surname_marathi(String family_surname_marathi) {
        this.family_surname_marathi = family_surname_marathi;
    }
}
