/*
 * Holds one entry under a category: its text, its price kept as a string, and a checked flag, each
 * with a getter and setter that store values without validation.
 */
package tj.com.haloul.object;

public class SubMainObject {

    /**
     * Defaults to false until setCheckValue is called.
     */
    boolean checkValue;

    public String getSubMainPrice() {
        return subMainPrice;
    }

    public void setSubMainPrice(String subMainPrice) {
        this.subMainPrice = subMainPrice;
    }

    /**
     * Stored as text, so no parsing or number format is applied here; null until set.
     */
    String subMainPrice;

    public String getSubMainText() {
        return subMainText;
    }

    public void setSubMainText(String subMainText) {
        this.subMainText = subMainText;
    }

    String subMainText;

    public boolean isCheckValue() {
        return checkValue;
    }

    public void setCheckValue(boolean checkValue) {
        this.checkValue = checkValue;
    }
}
