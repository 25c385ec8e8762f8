/*
 * Static helpers for alert dialogs, date strings, order ids, email format checks, and a cart kept
 * as JSON in SharedPreferences. Cart state lives in the static mainCardObjects, which
 * getCartDetails fills from the preference file. saveCartDetails loads the list if it is absent,
 * sets one subcategory's check flag, and writes the whole list back through saveList. getCount
 * reloads from storage and counts checked entries. Since the list is static, every caller shares
 * it, and a category must be put in Constant.MAIN_CATEGORY_OBJECT before saveCartDetails runs.
 */
package tj.com.haloul.custome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tj.com.haloul.object.MainCardObject;
import tj.com.haloul.object.SubMainObject;

public class Utils {

    /**
     * Builds and shows a cancelable dialog titled "Message" with one OK button that dismisses it.
     * Any exception while building or showing is caught and dropped, so a failure simply shows
     * nothing.
     */
    public static void showAlertDialog(Context context, String message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // set message and title
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setTitle("Message");
            alertDialogBuilder
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // close the dialog
                            dialog.cancel();

                        }
                    })

            ;
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();

        } catch (Exception e) {

        }
    }

    public static String getCurrentDate(Context context) {

        Calendar c = Calendar.getInstance();
        int yy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH);
        int dd = c.get(Calendar.DAY_OF_MONTH);


        // Fields are not zero-padded, and the month index is shifted by one since Calendar months
        // start at 0. Month index 0 and day 5 give "Y-1-5" for year Y.
        return yy + "-" + (mm + 1) + "-" + dd;
    }

    public static String getEndDate(Context context) {

        Calendar c = Calendar.getInstance();
        int yy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH);


        // yy + 6 is integer addition done before the string concatenation, so the result is six
        // years ahead on the first day of the current month. For year Y and month index 2 it is
        // "(Y+6)-3-1".
        return yy + 6 + "-" + (mm + 1) + "-" + 1;
    }

    public static String orderId(Context context) {

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // Gives 14 digits at one-second resolution, so two calls within the same second return the
        // same string.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        return df.format(c.getTime());
    }


    //Email Validator
    public static boolean emailValidator(String mailAddress) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(mailAddress);
        return matcher.matches();
    }

    /**
     * Shared in-memory cart that saveCartDetails edits and saveList serializes; getCount
     * overwrites it from storage.
     */
    public static ArrayList<MainCardObject> mainCardObjects;
    public static ArrayList<MainCardObject> mainTempCardObjects;


    //GetCartDetails
    public static ArrayList<MainCardObject> getCartDetails(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences(Constant.SHARED_PREFERENCES_USER_DETAILS, context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Without a stored cart this is null, and Gson returns null for null input, which is why
        // callers null-check the result.
        String json = sharedPreferences.getString(Constant.PREF_CART_DETAILS, null);
        // The TypeToken keeps the generic element type, so elements are read back as
        // MainCardObject rather than generic maps.
        Type type = new TypeToken<ArrayList<MainCardObject>>() {
        }.getType();
        return gson.fromJson(json, type);
    }



    public static void saveCartDetails(String suCategory, boolean ckeckStatus, Context context) {

        // Maps two-digit codes to fixed positions in mainCardObjects. The codes "0x" map to 6-10,
        // "1x" to 11-15 and "2x" to 16-20, so the saved cart (at least 21 entries) is loaded first
        // when it is not in memory yet. With no cart saved there is no entry to tick.
        if (mainCardObjects == null) {
            mainCardObjects = getCartDetails(context);
        }
        if (mainCardObjects == null) {
            return;
        }
        if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("00")) {
            // Each matched code is replaced in the global by the category's text, so later calls
            // compare against that text rather than the code.
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(6).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("01")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(7).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("02")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(8).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("03")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(9).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("04")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(10).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("10")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(11).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("11")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(12).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("12")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(13).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("13")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(14).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("14")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(15).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("20")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(16).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("21")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(17).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("22")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(18).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("23")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(19).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("24")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(20).getMainCategoryText();
        }


        // Finds the category whose text equals the global (ignoring case), then the subitem named
        // suCategory. The subitem is replaced by a new object with an empty price and the given
        // check flag, and the whole cart is saved once per match. The break only leaves the inner
        // loop, so other categories with the same text are still searched.
        for (int i = 0; i < mainCardObjects.size(); i++) {
            if (mainCardObjects.get(i).getMainCategoryText().equalsIgnoreCase(Constant.MAIN_CATEGORY_OBJECT)) {
                if (mainCardObjects.get(i).getSubData().size() > 0) {
                    for (int j = 0; j < mainCardObjects.get(i).getSubData().size(); j++) {
                        if (mainCardObjects.get(i).getSubData().get(j).getSubMainText().equalsIgnoreCase(suCategory)) {
                            if (ckeckStatus) {
                                SubMainObject subMainObject = new SubMainObject();
                                subMainObject.setSubMainText(suCategory);
                                subMainObject.setSubMainPrice("");
                                subMainObject.setCheckValue(true);
                                mainCardObjects.get(i).getSubData().set(j, subMainObject);
                                saveList(context);
                                break;
                            } else {
                                SubMainObject subMainObject = new SubMainObject();
                                subMainObject.setSubMainText(suCategory);
                                subMainObject.setSubMainPrice("");
                                subMainObject.setCheckValue(false);
                                mainCardObjects.get(i).getSubData().set(j, subMainObject);
                                saveList(context);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Serializes the entire static list, not a delta, into the cart key. commit writes
     * synchronously before returning.
     */
    private static void saveList(Context context) {
        SharedPreferences cartPrefs;
        cartPrefs = context.getSharedPreferences(Constant.SHARED_PREFERENCES_USER_DETAILS, context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = cartPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mainCardObjects);
        prefsEditor.putString(Constant.PREF_CART_DETAILS, json);
        prefsEditor.commit();
    }

    public static int getCount(Context context) {
        int Count = 0;
        // Reloads from preferences, replacing any unsaved in-memory state, and counts the checked
        // subcategories across all categories; with no cart saved the count is 0.
        mainCardObjects = getCartDetails(context);
        if (mainCardObjects == null) {
            return Count;
        }

        // Two categories with two checked subitems and one checked subitem give a count of 3;
        // unchecked entries add nothing.
        for (int i = 0; i < mainCardObjects.size(); i++) {
            for (int j = 0; j < mainCardObjects.get(i).getSubData().size(); j++) {
                if (mainCardObjects.get(i).getSubData().get(j).isCheckValue()) {
                    Count++;
                }

            }
        }
        return Count;
    }
}
