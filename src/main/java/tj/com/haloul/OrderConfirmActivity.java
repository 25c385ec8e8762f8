/*
 * Shows the placed order's id, read from the "orderId" extra, under a fixed title with the cart
 * icon hidden. The system Back key and the back icon both go through onBackPressed. It opens
 * SelectLocationActivity and then calls finishAffinity, which closes this activity and those below
 * it in the task that share its affinity.
 */
package tj.com.haloul;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class OrderConfirmActivity extends AppCompatActivity {
    private ImageView backImageView,cartImageView;
    private  TextView titleTextView,orderIdTextView;
    String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        initialization();
        clickListener();
    }

    private void initialization() {
        titleTextView  = findViewById(R.id.titleTextView);
        orderIdTextView  = findViewById(R.id.orderIdTextView);
        titleTextView.setText(getResources().getString(R.string.YOUR_ORDER));
        backImageView  = findViewById(R.id.backImageView);
        cartImageView  = findViewById(R.id.cartImageView);
        cartImageView.setVisibility(View.GONE);
        try {
            if (getIntent().getExtras() != null) {
                orderIdTextView.setText(getIntent().getStringExtra("orderId"));
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The new activity is started before finishAffinity runs, so the task is left with
        // SelectLocationActivity instead of the screens that led here.
        Intent mIntent = new Intent(getApplicationContext(),SelectLocationActivity.class);
        startActivity(mIntent);
        finishAffinity();
    }

    private void clickListener() {
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegating keeps the icon and the hardware Back key on the same path.
                onBackPressed();
            }
        });
    }

    private Context getContext() {
        return this;
    }
}
