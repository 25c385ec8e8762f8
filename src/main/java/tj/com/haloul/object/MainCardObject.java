/*
 * Holds one category heading and the list of entries beneath it, as a plain mutable bean whose
 * package-private fields are read and written through getters and setters with no checks.
 */
package tj.com.haloul.object;

import java.util.ArrayList;

public class MainCardObject {

    String mainCategoryText;
    /**
     * Null until setSubData is called; the setter keeps the caller's list reference, so later
     * changes to that list show here.
     */
    ArrayList<SubMainObject> subData;

    public ArrayList<SubMainObject> getSubData() {
        return subData;
    }

    public void setSubData(ArrayList<SubMainObject> subData) {
        this.subData = subData;
    }

    public String getMainCategoryText() {
        return mainCategoryText;
    }

    public void setMainCategoryText(String mainCategoryText) {
        this.mainCategoryText = mainCategoryText;
    }
}
