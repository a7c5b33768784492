/*
 * Declares an empty class with no fields or methods.
 */
package in.prirador.aimim_app.ShowAssignVillage;

public class ShowVillageDataItem {
}
