/*
 * Holds one cast entry: the name shown in the list and a separate search value, filled from the
 * "cast" and "search_value" JSON fields and passed on when a row is opened.
 */
package in.prirador.aimim_app.NewApp.SearchBuCast;

public class GetCastDataItem
{
    public String cast_name;
    public String cast_searchvalue;

    public String getCast_name() {
        return cast_name;
    }

    public void setCast_name(String cast_name) {
        this.cast_name = cast_name;
    }

    public String getCast_searchvalue() {
        return cast_searchvalue;
    }

    public void setCast_searchvalue(String cast_searchvalue) {
        this.cast_searchvalue = cast_searchvalue;
    }
}
