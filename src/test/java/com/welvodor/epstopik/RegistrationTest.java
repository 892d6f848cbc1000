/*
 * These tests run the registration screens and licence checks against local HTTP servers. setUp
 * fixes ANDROID_ID and makes AsyncTasks run inline on the calling thread. It starts LicenceServer
 * on a free port and points the app at it through the "epstopik.licence.url" system property.
 * tearDown stops every server and clears that property. serve() answers with a fixed SOAP body,
 * and reply() taps a button against a chosen port and returns the dialog message. Several tests
 * finish by asserting that the "EnterRegCode" preferences are empty and that CheckPaidStatus still
 * reports unpaid.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.telephony.gsm.SmsMessage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.LicenceServer;

/** Registration screens, the SMS receiver and the licence rules, on an unregistered install. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * These keys are handed to Encrypt and ANOencrypt to build codes and stored values the app
     * must refuse.
     */
    private static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER", SMS_KEY = "SMS_DECRYPT_KEY_PLACEHOLDER";
    /**
     * The value getPaidState returns for an unpaid install.
     */
    private static final String NOT_PAID = "Status_Not_OK";
    private final Application app = RuntimeEnvironment.getApplication();
    private LicenceServer server;
    /**
     * The server most recently started by serve(); only one runs at a time.
     */
    private HttpServer answering;
    private String otherCode; // the plain code of another device ("5" + its ANDROID_ID + app_code)

    @Before
    public void setUp() throws Exception {
        // A fixed ANDROID_ID makes the shown device code predictable: "5" followed by this id,
        // "5a1b2c3d4e5f60718".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        otherCode = "5f0e1d2c3b4a59687" + app.getString(R.string.app_code);
        // The static tap counter for tv_ebz_team is zeroed so the reveal test counts from zero.
        InformationForm.counterBtn = 0;
        // Server calls finish inside performClick because every AsyncTask runs on the calling
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system pick a free port, which the URL then uses.
        server = LicenceServer.start(0);
        System.setProperty("epstopik.licence.url", "http://127.0.0.1:" + server.port() + "/service.asmx");
    }

    @After
    public void tearDown() {
        server.stop();
        if (answering != null) {
            answering.stop(0);
        }
        // Clearing the property keeps a later test from reaching a server that is already stopped.
        System.clearProperty("epstopik.licence.url");
    }

    @Test
    public void infoShowsTheUnregisteredStateAndItsButtonsOpenTheirScreens() throws Exception {
        Activity info = Start.open(new Intent(app, InformationForm.class));
        List<String> texts = Start.texts(info.getWindow().getDecorView());
        assertTrue(texts.contains(app.getString(R.string.uni_app_name_2)));
        assertTrue(texts.contains(app.getString(R.string.uni_app_price)));
        assertTrue(texts.contains(app.getString(R.string.uni_app_desc)));
        assertTrue(texts.contains("5a1b2c3d4e5f60718"));
        assertTrue(texts.contains("(Unicode) Dear customer, please register this app."));
        assertEquals(R.drawable.now, image(info, R.id.iv_status_1));
        assertEquals(R.drawable.not_ok, image(info, R.id.iv_tick_1));
        // Until the install is paid, the full-version button is disabled and drawn in the
        // step_disabled colour.
        assertFalse(info.findViewById(R.id.ib_fullversion).isEnabled());
        assertEquals(app.getColor(R.color.step_disabled), color(info, R.id.ib_fullversion));
        assertEquals(app.getColor(R.color.step_register), color(info, R.id.ib_registra));

        assertTrue(Start.tap(info.getWindow().getDecorView(), "Register")); // a touch on the word reaches the button
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(InternetRegistrationForm.class.getName(), form.getComponent().getClassName());
        assertEquals("Internet", form.getStringExtra("SMSorInternet"));
        assertEquals(EnterRegCode.class.getName(), started(info, R.id.btn_enter_code).getComponent().getClassName());
        assertEquals(AboutUs.class.getName(), started(info, R.id.btn_about_us).getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                started(info, R.id.btn_more_apps).getDataString());
        // The contact button opens a dialog, and tapping its call text starts a dial intent.
        info.findViewById(R.id.btn_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.tap(Start.top(info), app.getString(R.string.uni_call_2)));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09000000002", dial.getDataString());

        // Three taps leave the hidden check row at height 0; the fourth tap makes it visible.
        for (int i = 0; i < 3; i++) {
            info.findViewById(R.id.tv_ebz_team).performClick();
        }
        assertEquals(0, info.findViewById(R.id.myLinear_btn_check2).getLayoutParams().height);
        info.findViewById(R.id.tv_ebz_team).performClick();
        assertNotEquals(0, info.findViewById(R.id.myLinear_btn_check2).getLayoutParams().height);
    }

    @Test
    public void infoShowsEachServerReplyAndNoReplyMakesItPaid() throws Exception {
        Activity info = Start.open(new Intent(app, InformationForm.class));
        String notFound = app.getString(R.string.uni_not_found), notLine = app.getString(R.string.uni_not_line);
        String invalid = "Invalid Code! Or Connection Problem!";
        // the licence stand-in: it knows no registration, payment or code
        assertEquals(notFound, reply(info, R.id.ib_payment, server.port()));
        assertEquals(notFound, reply(info, R.id.ib_fullversion, server.port()));
        assertEquals(notFound, reply(info, R.id.btn_check2, server.port()));
        // other servers' answers
        int fault = serve("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>down</faultstring></soap:Fault>");
        assertEquals(notLine, reply(info, R.id.ib_payment, fault));
        assertEquals(notLine, reply(info, R.id.btn_check2, fault));
        assertEquals(notLine, reply(info, R.id.ib_fullversion, serve(result("<a>1</a>"))));
        // A bare "0" result gives the generic error text.
        assertEquals("There Was An Error!", reply(info, R.id.btn_check2, serve(result("0"))));
        // The last digit after SUCCESS decides the message: "0" is found but not registered, "1"
        // is found and paid.
        assertEquals(app.getString(R.string.found_not_reg), reply(info, R.id.ib_payment, serve(result("5xSUCCESS0"))));
        assertEquals(app.getString(R.string.uni_found_paid), reply(info, R.id.ib_payment, serve(result("5xSUCCESS1"))));
        // codes for another device, or not encrypted
        assertEquals(invalid, reply(info, R.id.ib_fullversion, serve(result("5f0e1d2c3b4a59687SUCCESS" + app.getString(R.string.app_code)))));
        assertEquals(invalid, reply(info, R.id.btn_check2, serve(result(new EncryptDecrypt().Encrypt(otherCode, KEY)))));
        // no server
        int gone = serve("");
        // The port stays allocated but nothing listens on it any more, so the connection fails.
        answering.stop(0);
        assertEquals(notLine, reply(info, R.id.ib_payment, gone));
        assertEquals(notLine, reply(info, R.id.btn_check2, gone));

        // Even the replies that report a payment store no registration id and leave the state
        // unpaid.
        assertFalse(prefs().contains("USED_REG_ID"));
        assertEquals(NOT_PAID, new CheckPaidStatus().getPaidState(app));
    }

    @Test
    public void registrationFormChecksItsFieldsThenSendsByInternetOrBySms() throws Exception {
        Activity form = Start.open(new Intent(app, InternetRegistrationForm.class).putExtra("SMSorInternet", "Internet"));
        // With radio3 picked and every field empty, one submit shows four toasts, the last asking
        // for the agent code, and opens no dialog.
        form.findViewById(R.id.radio3).performClick();
        form.findViewById(R.id.button1).performClick();
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Enter Agent Code!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        fill(form, "Mya", "09123456", "mya@mail.example");
        ((EditText) form.findViewById(R.id.editText_agentCode)).setText("A7");
        form.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The licence server refuses the filled form, and nothing is written to the preferences.
        assertEquals("Registration not accepted", message());
        assertTrue(prefs().getAll().isEmpty());

        InformationForm info = (InformationForm) Start.open(new Intent(app, InformationForm.class));
        // RequestPermission asks for SEND_SMS. Granting it and passing the result back under the
        // MY_PERMISSIONS_REQUEST_LOCATION code starts the SMS form.
        info.RequestPermission();
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        info.onRequestPermissionsResult(InformationForm.MY_PERMISSIONS_REQUEST_LOCATION,
                new String[] {Manifest.permission.SEND_SMS}, new int[] {PackageManager.PERMISSION_GRANTED});
        Activity smsForm = Start.open(shadowOf(app).getNextStartedActivity());
        fill(smsForm, "Mya", "09123456", "mya@mail.example");
        smsForm.findViewById(R.id.button1).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        // The SMS form sends nothing itself; it starts a SENDTO intent whose body joins name,
        // phone, email, device code and general_app_code with "|".
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:09000000000", sms.getDataString());
        assertEquals("Mya|09123456|mya@mail.example|5a1b2c3d4e5f60718|" + app.getString(R.string.general_app_code),
                sms.getStringExtra("sms_body"));
    }

    @Test
    public void enterRegCodeRefusesEmptyWrongAndForeignCodesAndStoresNothing() throws Exception {
        Activity enter = Start.open(new Intent(app, EnterRegCode.class));
        // The codes are an empty one, a plain wrong number and a well-formed code for another
        // device.
        String[] codes = {"", "12345", new EncryptDecrypt().Encrypt(otherCode, KEY)};
        for (String typed : codes) {
            ((EditText) enter.findViewById(R.id.et_reg_code)).setText(typed);
            enter.findViewById(R.id.btn_reg_code_ok).performClick();
            // Only the empty entry gets the prompt; both other entries count as invalid.
            assertEquals(typed.isEmpty() ? "Please enter the registration code." : "Invalid code! Please check it and try again.",
                    ((TextView) enter.findViewById(R.id.tv_reg_code_result)).getText().toString());
        }
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(NOT_PAID, new CheckPaidStatus().getPaidState(app));
    }

    @Test
    public void otherSmsAreIgnoredAndLeaveItUnpaid() throws Exception {
        EncryptDecrypt ed = new EncryptDecrypt();
        // The same other-device payload arrives once encrypted and once in plain text. Neither
        // produces a notification, a stored value or a paid state.
        receiveSms("+959000000001", ed.Encrypt("CODE|" + otherCode, SMS_KEY));
        receiveSms("+959000000001", "CODE|" + otherCode);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(NOT_PAID, new CheckPaidStatus().getPaidState(app));
    }

    @Test
    public void introShowsTheEnglishNotesOrThePrefixedText() throws Exception {
        Activity intro = Start.open(new Intent(app, Intro_Activity.class).putExtra("Eng_Or_MM", "Explanatory Notes"));
        TextViewEx text = intro.findViewById(R.id.textview_dear_cus);
        assertEquals(app.getString(R.string.dear_customer2), text.getText().toString());
        // With the "Myanmar: " prefix, the intro shows the Unicode Myanmar text instead of the
        // English notes.
        intro = Start.open(new Intent(app, Intro_Activity.class).putExtra("Eng_Or_MM", "Myanmar: Explanatory Notes"));
        text = intro.findViewById(R.id.textview_dear_cus);
        assertEquals(app.getString(R.string.uni_dear_customer), text.getText().toString());
    }

    @Test
    public void noEmptyUnreadableOrForeignStoredValueCountsAsPaid() throws Exception {
        assertEquals(NOT_PAID, new CheckPaidStatus().getPaidState(app));
        EncryptDecrypt ed = new EncryptDecrypt();
        // androidId is the encrypted label the app stores as USED_REG_NAME. The pairs try empty
        // values, garbage, that label with empty, garbage or other-device ids, and the other
        // identifier labels with "x".
        String androidId = ed.ANOencrypt("AndroidID", app);
        String[][] stored = {
            {"", ""}, {"garbage", "garbage"}, {androidId, ""}, {androidId, "garbage"},
            {androidId, ed.ANOencrypt(otherCode, app)}, {ed.ANOencrypt("CardSerialNo", app), "x"},
            {ed.ANOencrypt("IMEI", app), "x"}, {ed.ANOencrypt("Bluetooth", app), "x"}, {ed.ANOencrypt("WiFi", app), "x"},
        };
        for (String[] values : stored) {
            // Each round overwrites both keys, and the message names the pair that failed.
            prefs().edit().putString("USED_REG_NAME", values[0]).putString("USED_REG_ID", values[1]).commit();
            assertEquals(values[0] + " / " + values[1], NOT_PAID, new CheckPaidStatus().getPaidState(app));
        }
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this file holds the stored registration values.
        return app.getSharedPreferences("EnterRegCode", 0);
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int color(Activity activity, int id) {
        // getCurrent picks the drawable for the view's present state, which must be a
        // ColorDrawable for the cast to hold.
        return ((ColorDrawable) activity.findViewById(id).getBackground().getCurrent()).getColor();
    }

    private Intent started(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void fill(Activity form, String name, String phone, String email) {
        ((EditText) form.findViewById(R.id.editText_name)).setText(name);
        ((EditText) form.findViewById(R.id.editText_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.editText_email)).setText(email);
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Reads the message text of the latest dialog, which the calls above have just shown.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String result(String text) {
        // Wraps the text as the element the app reads; serve() then places it in a SOAP Body.
        return "<R><Result>" + text + "</Result></R>";
    }

    /** Starts a server on this machine that answers every call with this SOAP body; its port. */
    private int serve(String body) throws Exception {
        // Stopping the previous server keeps only one running and frees its port.
        if (answering != null) {
            answering.stop(0);
        }
        // Binding to loopback on port 0 gets a free local port; a backlog of 0 means the system
        // default.
        answering = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] xml = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        answering.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "text/xml");
            // The Content-Length is the UTF-8 byte count, which can differ from the string's
            // length.
            ex.sendResponseHeaders(200, xml.length);
            ex.getResponseBody().write(xml);
            ex.close();
        });
        answering.start();
        return answering.getAddress().getPort();
    }

    /** Taps the button with the app pointed at the server on this port; the message shown. */
    private static String reply(Activity activity, int button, int port) {
        // The URL is reset on every call, so each tap goes to the given port.
        System.setProperty("epstopik.licence.url", "http://127.0.0.1:" + port + "/service.asmx");
        activity.findViewById(button).performClick();
        // Idling runs the posted UI work, including the dialog, before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        return message();
    }

    /** An incoming SMS as the system broadcasts it: one GSM deliver PDU. */
    private void receiveSms(String from, String body) throws Exception {
        // Builds a deliver PDU from the sender and body with no service centre.
        SmsMessage.SubmitPdu pdu = SmsMessage.getDeliverPdu(null, from, body, System.currentTimeMillis());
        byte[] bytes = new byte[pdu.encodedMessage.length + 1]; // leading 0: no service centre address
        // Copying from index 1 leaves the first byte as the 0 that marks no service centre.
        System.arraycopy(pdu.encodedMessage, 0, bytes, 1, pdu.encodedMessage.length);
        // The broadcast carries the "pdus" array and the "3gpp" format, like the system's SMS
        // broadcast, and the idle delivers it to the receiver.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {bytes}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
