/*
 * Follows an order from the registration form to its mails and its confirmation screen. A mock
 * mail library collects sent messages in Mailbox so the tests can read them back, and setError
 * makes a box fail. Sending happens off the main thread, so the tests waitFor toasts and a started
 * screen before checking. Other tests walk the form's refusals one field at a time, the email
 * rule, and where the confirmation screen leads.
 */
package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import javax.mail.Message;

import org.junit.Test;
import org.jvnet.mock_javamail.Mailbox;
import org.robolectric.shadows.ShadowToast;

import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;

public class OrderTest extends AppFlow {

    /**
     * Sets the text directly, as typing would leave it, without key events.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Continue must be refused, and the latest dialog must carry the given message.
     */
    private static void refused(RegistrationActivity registration, String message) {
        click(registration, R.id.continueTextView);
        dialog(message);
    }

    @Test
    public void aValidFormMailsTheOrderToTheShopAndTheCustomerAndOpensItsConfirmation() throws Exception {
        CartActivity cart = cartWith(region(R.id.englishTextView), 0, 1);
        // Date 1 is tomorrow, so slot 0 (9 AM) is open whatever the hour of the run.
        pick(cart, 1, 0);
        click(cart, R.id.continueTextView);
        RegistrationActivity registration = next(cart, RegistrationActivity.class);
        // The city field comes filled from the region picked on the region screen.
        assertEquals("Muscat", text(registration, R.id.cityEditText));
        type(registration, R.id.nameEditText, "Salim");
        type(registration, R.id.addressEditText, "Way 12, Ruwi");
        type(registration, R.id.emailEditText, "salim@mail.example");
        type(registration, R.id.phoneEditText, "99887766");
        type(registration, R.id.pincodeEditText, "112");
        click(registration, R.id.continueTextView);
        // Two toasts plus a started screen mark the end of the mail work. waitFor stops after
        // about 250 rounds of 20 ms, and the checks below fail if the work is still not done.
        waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null && ShadowToast.shownToastCount() == 2);

        Message shop = Mailbox.get("orders@shop.example").get(0);
        // The order id is the subject without its suffix: M followed by four digits.
        String orderId = shop.getSubject().replace(" Order Details", "");
        assertTrue(orderId, orderId.matches("M\\d{4}"));
        String body = (String) shop.getContent();
        assertTrue(body, body.startsWith("Order Id :" + orderId));
        // The customer fields follow in a fixed order, each on its own line. Each category is then
        // written with a dashed rule, a blank line and its ticked options.
        assertTrue(body, body.contains("Name : Salim\nAddress : Way 12, Ruwi\nDate : " + text(cart, R.id.dateTextView)
                + "\nTime : 9:AM-10:AM\nEmail : salim@mail.example\nMobile Number : 99887766\nCity : Muscat\nPincode : 112\n"));
        assertTrue(body, body.contains("Painting\n-----------------------------\n\nInterior Walls"));
        assertTrue(body, body.contains("Plumbing\n-----------------------------\n\nLeak Repair"));
        // The customer gets the same subject and body as the shop.
        Message customer = Mailbox.get("salim@mail.example").get(0);
        assertEquals(shop.getSubject(), customer.getSubject());
        assertEquals(body, customer.getContent());

        assertTrue(ShadowToast.showedToast("Message Sent"));
        // A sent order clears every tick but keeps the stored cart's 22 entries.
        assertEquals(0, Utils.getCount(app()));
        assertEquals(22, storedCart().size());
        OrderConfirmActivity confirmation = next(registration, OrderConfirmActivity.class);
        assertEquals(orderId, text(confirmation, R.id.orderIdTextView));
    }

    @Test
    public void aFailedOrderMailSaysSoKeepsTheCartAndOpensNoConfirmation() throws Exception {
        CartActivity cart = cartWith(region(R.id.englishTextView), 0);
        pick(cart, 1, 0);
        click(cart, R.id.continueTextView);
        RegistrationActivity registration = next(cart, RegistrationActivity.class);
        type(registration, R.id.nameEditText, "Salim");
        type(registration, R.id.addressEditText, "Way 12, Ruwi");
        type(registration, R.id.emailEditText, "salim@mail.example");
        type(registration, R.id.phoneEditText, "99887766");
        type(registration, R.id.pincodeEditText, "112");
        // The shop's mailbox now fails, so sending the order fails.
        Mailbox.get("orders@shop.example").setError(true);
        click(registration, R.id.continueTextView);
        waitFor(() -> ShadowToast.shownToastCount() == 2);

        assertTrue(ShadowToast.showedToast("Message Not Sent"));
        // The cart keeps its one tick, and no confirmation starts.
        assertEquals(1, Utils.getCount(app()));
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void eachEmptyOrWrongFieldGetsItsOwnMessageInTheCodesOrder() throws Exception {
        // Constant.CITY fills the city field when registration opens directly.
        Constant.CITY = "Nizwa";
        RegistrationActivity registration = start(RegistrationActivity.class,
                new Intent(app(), RegistrationActivity.class).putExtra("date", "14-Dec-2026").putExtra("time", "9:AM-10:AM"));
        assertEquals("Nizwa", text(registration, R.id.cityEditText));
        refused(registration, "Enter Your Name.");
        type(registration, R.id.nameEditText, "Salim");
        refused(registration, "Enter Your Address.");
        type(registration, R.id.addressEditText, "Firq");
        // An address without a dot-separated top level is refused with the same message as an
        // empty one.
        refused(registration, "Enter Valid Email Address.");
        type(registration, R.id.emailEditText, "salim@mail");
        refused(registration, "Enter Valid Email Address.");
        type(registration, R.id.emailEditText, "salim@mail.example");
        refused(registration, "Enter Your Mobile Number");
        type(registration, R.id.phoneEditText, "99887766");
        // The city field is emptied so its check, which comes after the phone check, can be
        // reached.
        type(registration, R.id.cityEditText, "");
        refused(registration, "Enter Your City.");
        type(registration, R.id.cityEditText, "Nizwa");
        refused(registration, "Enter Your Pincode.");
        assertNull(shadowOf(registration).getNextStartedActivity());
        // No refused form sends any mail.
        assertTrue(Mailbox.get("orders@shop.example").isEmpty());
    }

    @Test
    public void theEmailRuleWantsALocalPartADomainAndATopLevelOfTwoLettersOrMore() {
        assertTrue(Utils.emailValidator("salim.said@mail.example"));
        assertTrue(Utils.emailValidator("s_s-1+x@mail-1.co.om"));
        assertFalse(Utils.emailValidator("salim@mail"));
        // A one-letter top level, a space, or an empty local part is refused.
        assertFalse(Utils.emailValidator("salim@mail.c"));
        assertFalse(Utils.emailValidator("salim said@mail.example"));
        assertFalse(Utils.emailValidator("@mail.example"));
    }

    @Test
    public void backOrTheArrowOnTheConfirmationReturnsToTheRegionScreenAndClosesIt() {
        // The splash screen is started first, as on a real first start.
        start(SplashActivity.class, new Intent(app(), SplashActivity.class));
        Intent placed = new Intent(app(), OrderConfirmActivity.class).putExtra("orderId", "M1234");
        OrderConfirmActivity confirmation = start(OrderConfirmActivity.class, placed);
        assertEquals("M1234", text(confirmation, R.id.orderIdTextView));
        // Back finishes the confirmation and starts the region screen; the arrow below must do the
        // same.
        confirmation.onBackPressed();
        assertTrue(confirmation.isFinishing());
        next(confirmation, SelectLocationActivity.class);

        OrderConfirmActivity again = start(OrderConfirmActivity.class, placed);
        click(again, R.id.backImageView);
        assertTrue(again.isFinishing());
        next(again, SelectLocationActivity.class);
    }
}
