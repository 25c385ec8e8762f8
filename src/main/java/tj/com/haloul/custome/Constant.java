/*
 * Holds app-wide static strings: run-time-mutable state fields plus fixed SharedPreferences file
 * and key names.
 */
package tj.com.haloul.custome;

public class Constant {

    public static String MAIN_CATEGORY_OBJECT = "main_category_object";

    public static String CITY = "";

    public static String LANG = "";

    //Preference Key
    public static final String SHARED_PREFERENCES_USER_DETAILS = "User Shared Preference Detail";
    public static final String PREF_CART_DETAILS = "user_cart_details";


}
