/*
 * Collects a customer's contact details, turns the saved cart into a plain-text order and emails
 * it twice over SMTP. onCreate reads the date and time extras, binds the views and prefills the
 * city from Constant.CITY. The continue button checks each field in turn and, when all pass, calls
 * sendEmail. sendEmail builds one message from the form and every checked cart item, then starts
 * SendMail to the fixed shop inbox and SendCustomerMail to the address the user typed. Only a
 * successful shop mail leads on: it rewrites the stored cart with every item unchecked and opens
 * OrderConfirmActivity with the generated order id.
 */
package tj.com.haloul;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;
import tj.com.haloul.object.MainCardObject;
import tj.com.haloul.object.SubMainObject;
import tj.com.haloul.service.Config;

public class RegistrationActivity extends AppCompatActivity {
    private ImageView backImageView, cartImageView;
    private TextView titleTextView, continueTextView;
    /**
     * Filled from the launching Intent and used only in the email text; they stay empty when no
     * extras Bundle exists, but a Bundle lacking a key makes getStringExtra return null, which
     * prints as "null".
     */
    private String date = "", time = "";
    /**
     * Written only by saveCartDetails, which rebuilds the whole list each time it runs.
     */
    private ArrayList<MainCardObject> mainCardObjectArrayList;
    private String[] menutitles;
    private String[] detailsList;
    private EditText nameEditText, addressEditText, emailEditText, dateEditText, timeEditText, phoneEditText, cityEditText, pincodeEditText;
    /**
     * Set by sendEmail before either mail task starts and read by newActivity, so the id on the
     * confirmation screen matches the mail subject.
     */
    String orderId = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        try {
            // Any failure while reading the extras is swallowed, leaving date and time at their
            // empty defaults.
            if (getIntent().getExtras() != null) {
                date = getIntent().getStringExtra("date");
                time = getIntent().getStringExtra("time");
            }
        } catch (Exception e) {
        }
        // Must run before clickListener, because the listeners are attached to the views looked up
        // here.
        initialization();
        clickListener();
    }

    private void initialization() {
        titleTextView = findViewById(R.id.titleTextView);
        continueTextView = findViewById(R.id.continueTextView);
        titleTextView.setText(getResources().getString(R.string.REGISTER));
        backImageView = findViewById(R.id.backImageView);
        cartImageView = findViewById(R.id.cartImageView);
        cartImageView.setVisibility(View.GONE);
        nameEditText = findViewById(R.id.nameEditText);
        addressEditText = findViewById(R.id.addressEditText);
        emailEditText = findViewById(R.id.emailEditText);
        phoneEditText = findViewById(R.id.phoneEditText);
        cityEditText = findViewById(R.id.cityEditText);
        // Constant.CITY holds the region picked on the location screen; it is only a prefill, and
        // the user may still edit it.
        cityEditText.setText(Constant.CITY);
        pincodeEditText = findViewById(R.id.pincodeEditText);
    }

    private void clickListener() {
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        continueTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                validation();
                // Fields are checked top to bottom and only the first failure is shown;
                // serviceMail runs only when name, address, email, phone, city and pincode are
                // non-empty and the email passes Utils.emailValidator. An empty email and a
                // malformed one show the same message.
                if (nameEditText.getText().length() > 0) {
                    if (addressEditText.getText().length() > 0) {
                        if (emailEditText.getText().length() > 0) {
                            if (Utils.emailValidator(emailEditText.getText().toString())) {
                                if (phoneEditText.getText().length() > 0) {
                                    if (cityEditText.getText().length() > 0) {
                                        if (pincodeEditText.getText().length() > 0) {
                                            serviceMail();
                                        } else {
                                            Utils.showAlertDialog(getContext(), "Enter Your Pincode.");
                                        }
                                    } else {
                                        Utils.showAlertDialog(getContext(), "Enter Your City.");
                                    }
                                } else {
                                    Utils.showAlertDialog(getContext(), "Enter Your Mobile Number");
                                }
                            } else {
                                Utils.showAlertDialog(getContext(), "Enter Valid Email Address.");
                            }
                        } else {
                            Utils.showAlertDialog(getContext(), "Enter Valid Email Address.");
                        }
                    } else {
                        Utils.showAlertDialog(getContext(), "Enter Your Address.");
                    }
                } else {
                    Utils.showAlertDialog(getContext(), "Enter Your Name.");
                }
            }
        });
    }

    private void validation() {
    }

    private void serviceMail() {
        sendEmail();
    }

    /**
     * Builds the order text from the form and the stored cart, then starts both mail tasks; it
     * runs only after every field passed the checks in the click listener.
     */
    private void sendEmail() {
        // Math.random() lies in [0, 1), so the product lies in [0, 9000), the cast gives 0 to
        // 8999, and adding 1000 yields a four-digit number from 1000 to 9999.
        int n = (int) (Math.random() * 9000.0) + 1000;
        String add=cityEditText.getText().toString();
        // The city field is known to be non-empty here, so substring(0,1) always has a character;
        // city "Muscat" with n = 4821 gives order id "M4821".
        orderId=add.substring(0,1)+n;
        String msg = "Order Id :"+orderId+"\n \n \n" + "Name : " +nameEditText.getText().toString()+"\n" + "Address : " +addressEditText.getText().toString()+"\n"
                + "Date : "+date + "\n"+"Time : "+time
                + "\n" + "Email : " + emailEditText.getText().toString()+"\n" + "Mobile Number : "+phoneEditText.getText().toString()+"\n"+ "City : "+cityEditText.getText().toString()
                + "\n" + "Pincode : " + pincodeEditText.getText().toString()+ "\n" + "For more details : "+"Pls call us at +0000000000";
        // The heading is always present; a category is appended below it only when it has at least
        // one checked item.
        String order = "Service List";
        ArrayList<MainCardObject> mainCardObjects = Utils.getCartDetails(getContext());
        // For each category the inner loop gathers the text of its checked sub-items, each on its
        // own line; for example, a category with items A (checked) and B (unchecked) adds its
        // title, a dashed rule and then "A".
        for (int i = 0; i < mainCardObjects.size(); i++) {
            Boolean fagvalue = false;
            String suItems = "";
            for (int j = 0; j < mainCardObjects.get(i).getSubData().size(); j++) {
                if (mainCardObjects.get(i).getSubData().get(j).isCheckValue()) {
                    fagvalue = true;
                    suItems += "\n" + mainCardObjects.get(i).getSubData().get(j).getSubMainText();
                }
            }
            // Categories with no checked item are left out entirely, so an empty cart leaves only
            // the heading.
            if (fagvalue) {
                order += "\n \n" + mainCardObjects.get(i).getMainCategoryText() + "\n"
                        + "-----------------------------\n" + suItems;
            }
        }
        // The shop copy always goes to this fixed inbox, and both copies share a subject that
        // starts with the order id.
        String email = "orders@shop.example";
        String subject = orderId+" Order Details";
        String message = msg+"\n \n" + order;
        SendMail sm = new SendMail(this, email, subject, message);
        // AsyncTask.execute runs tasks one after another on a single background thread, so the
        // customer mail is sent after the shop mail's doInBackground returns; each onPreExecute
        // still runs at once on this thread.
        sm.execute();


        //second email
        SendCustomerMail customerMail = new SendCustomerMail(this, emailEditText.getText().toString(), subject, message);
        // The customer copy carries the same subject and body; its result only shows a toast and
        // never affects the cart reset or navigation.
        customerMail.execute();
    }

    /**
     * Sends the shop copy in the background; being a non-static inner class lets its onPostExecute
     * call saveCartDetails on the enclosing activity.
     */
    public class SendMail extends AsyncTask<Void, Void, Void> {
        //Variables
        private Context context;
        /**
         * Obtained through Session.getDefaultInstance, which hands back one process-wide default
         * session rather than a fresh one per task.
         */
        private Session session;

        //Information to send email
        private String email;
        private String subject;
        private String message;

        //Progressdialog to show while sending email
        private ProgressDialog progressDialog;

        //Why sending failed, if it did
        private MessagingException error;

        //Class Constructor
        public SendMail(Context context, String email, String subject, String message) {
            //Initializing variables
            this.context = context;
            this.email = email;
            this.subject = subject;
            this.message = message;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The fourth argument makes the dialog non-indeterminate and the fifth makes it
            // non-cancelable, so the user cannot dismiss it until onPostExecute runs.
            progressDialog = ProgressDialog.show(context, "Sending message", "Please wait...", false, false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground returns, whether or not sending failed.
            progressDialog.dismiss();
            Toast.makeText(context, error == null ? "Message Sent" : "Message Not Sent", Toast.LENGTH_LONG).show();
            // Only a successful shop mail resets the cart and moves on; on failure the cart and
            // this screen stay as they are, so the user can tap continue again.
            if (error == null) {
                saveCartDetails();
            }
        }

        /**
         * Sends over SMTP with implicit SSL on port 465 and login authentication as Config.EMAIL;
         * the sender address is the same account.
         */
        @Override
        protected Void doInBackground(Void... params) {
            //Creating properties
            Properties props = new Properties();
            //Configuring properties for gmail
            //If you are not using gmail you may need to change the values
            props.put("mail.smtp.host", "smtp.gmail.com");
            props.put("mail.smtp.socketFactory.port", "465");
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.port", "465");

            //Creating a new session
            session = Session.getDefaultInstance(props,
                    new javax.mail.Authenticator() {
                        //Authenticating the password
                        @Override
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication(Config.EMAIL, "YOUR_MAIL_PASSWORD");
                        }
                    });

            // A MessagingException, including an AddressException from a malformed recipient, is
            // kept in error for onPostExecute; unchecked exceptions are not caught here.
            try {
                //message object
                MimeMessage mm = new MimeMessage(session);
                //Setting sender address
                mm.setFrom(new InternetAddress(Config.EMAIL));
                //Adding receiver
                mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
                //Adding subject
                mm.setSubject(subject);
                //Adding message
                mm.setText(message);
                //Sending email
                Transport.send(mm);
            } catch (MessagingException e) {
                error = e;
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Returns the activity itself, which serves as the context for dialogs, toasts, preferences
     * and intents.
     */
    private Context getContext() {
        return this;
    }

    // save the cart details
    private void saveCartDetails() {
        // Rebuilds the cart from string resources: one category per entry of
        // main_category_cart_list, each filled with that category's items.
        menutitles = getResources().getStringArray(R.array.main_category_cart_list);
        mainCardObjectArrayList = new ArrayList<>();
        for (int i = 0; i < menutitles.length; i++) {
            MainCardObject mainCardObject = new MainCardObject();
            // Each index picks its item array, and several indices share one array (bedroom at 6,
            // 11 and 16, for example); an index above 21 keeps the array loaded for the previous
            // index.
            if (i == 0) {
                detailsList = getResources().getStringArray(R.array.painting);
            } else if (i == 1) {
                detailsList = getResources().getStringArray(R.array.plumbing);
            } else if (i == 2) {
                detailsList = getResources().getStringArray(R.array.carpenter);
            } else if (i == 3) {
                detailsList = getResources().getStringArray(R.array.electrical_repair);
            } else if (i == 4) {
                detailsList = getResources().getStringArray(R.array.home_appliance);
            } else if (i == 5) {
                detailsList = getResources().getStringArray(R.array.electronic);
            } else if (i == 6) {
                detailsList = getResources().getStringArray(R.array.bedroom);
            } else if (i == 7) {
                detailsList = getResources().getStringArray(R.array.bathroom);
            } else if (i == 8) {
                detailsList = getResources().getStringArray(R.array.kithchen);
            } else if (i == 9) {
                detailsList = getResources().getStringArray(R.array.general_area);
            } else if (i == 10) {
                detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
            } else if (i == 11) {
                detailsList = getResources().getStringArray(R.array.bedroom);
            } else if (i == 12) {
                detailsList = getResources().getStringArray(R.array.bathroom);
            } else if (i == 13) {
                detailsList = getResources().getStringArray(R.array.kithchen);
            } else if (i == 14) {
                detailsList = getResources().getStringArray(R.array.general_area);
            } else if (i == 15) {
                detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
            } else if (i == 16) {
                detailsList = getResources().getStringArray(R.array.bedroom);
            } else if (i == 17) {
                detailsList = getResources().getStringArray(R.array.bathroom);
            } else if (i == 18) {
                detailsList = getResources().getStringArray(R.array.kithchen);
            } else if (i == 19) {
                detailsList = getResources().getStringArray(R.array.general_area);
            } else if (i == 20) {
                detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
            } else if (i == 21) {
                detailsList = getResources().getStringArray(R.array.pest_control);
            }
            mainCardObject.setMainCategoryText(menutitles[i]);
            ArrayList<SubMainObject> subMainArrayObject = new ArrayList<>();
            for (int j = 0; j < detailsList.length; j++) {
                SubMainObject subMainObject = new SubMainObject();
                subMainObject.setSubMainText(detailsList[j]);
                // Every rebuilt item has an empty price and is unchecked, which empties the cart
                // that sendEmail just read.
                subMainObject.setSubMainPrice("");
                subMainObject.setCheckValue(false);
                subMainArrayObject.add(subMainObject);
            }
            mainCardObject.setSubData(subMainArrayObject);
            mainCardObjectArrayList.add(mainCardObject);
        }
        // The list is stored as Gson JSON under PREF_CART_DETAILS, the same data
        // Utils.getCartDetails returns; commit writes synchronously before newActivity runs, so
        // the next screen already sees the reset cart.
        SharedPreferences userDetailSharedPreferences = getContext().getSharedPreferences(Constant.SHARED_PREFERENCES_USER_DETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = userDetailSharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mainCardObjectArrayList);
        editor1.putString(Constant.PREF_CART_DETAILS, json);
        editor1.commit();
        newActivity();
    }

    // open the order confirmation screen
    private void newActivity() {
        // This activity is not finished, so pressing back from the confirmation screen returns
        // here.
        Intent mIntent = new Intent(getContext(), OrderConfirmActivity.class);
        mIntent.putExtra("orderId", orderId);
        startActivity(mIntent);
    }


    //class for second email


    public class SendCustomerMail extends AsyncTask<Void, Void, Void> {
        //Variables
        private Context context;
        /**
         * Mirrors SendMail but addresses the email the user typed; unlike SendMail, its
         * onPostExecute only reports the result.
         */
        private Session session;

        //Information to send email
        private String email;
        private String subject;
        private String message;

        //Progressdialog to show while sending email
        private ProgressDialog progressDialog;

        //Why sending failed, if it did
        private MessagingException error;

        //Class Constructor
        public SendCustomerMail(Context context, String email, String subject, String message) {
            //Initializing variables
            this.context = context;
            this.email = email;
            this.subject = subject;
            this.message = message;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs when execute is called, right after SendMail's dialog opened, so two dialogs
            // can be stacked; each task dismisses only its own.
            progressDialog = ProgressDialog.show(context, "Sending message", "Please wait...", false, false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // No navigation or cart change depends on this outcome.
            Toast.makeText(context, error == null ? "Message Sent" : "Message Not Sent", Toast.LENGTH_LONG).show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            //Creating properties
            Properties props = new Properties();
            //Configuring properties for gmail
            //If you are not using gmail you may need to change the values
            props.put("mail.smtp.host", "smtp.gmail.com");
            props.put("mail.smtp.socketFactory.port", "465");
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.port", "465");

            //Creating a new session
            session = Session.getDefaultInstance(props,
                    new javax.mail.Authenticator() {
                        //Authenticating the password
                        @Override
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication(Config.EMAIL, "YOUR_MAIL_PASSWORD");
                        }
                    });

            // A typed address that InternetAddress rejects raises an AddressException, a
            // MessagingException, so it lands in error and the toast reports "Message Not Sent".
            try {
                //message object
                MimeMessage mm = new MimeMessage(session);
                //Setting sender address
                mm.setFrom(new InternetAddress(Config.EMAIL));
                //Adding receiver
                mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
                //Adding subject
                mm.setSubject(subject);
                //Adding message
                mm.setText(message);
                //Sending email
                Transport.send(mm);
            } catch (MessagingException e) {
                error = e;
                e.printStackTrace();
            }
            return null;
        }
    }
}
