package tj.com.haloul.custome;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view the cart builds its rows from.
 */
public class CustomeTextViewRegular extends TextView {

    /**
     * With only this constructor, layouts cannot inflate it from XML.
     */
    public CustomeTextViewRegular(Context context) {
        super(context);
    }
}
