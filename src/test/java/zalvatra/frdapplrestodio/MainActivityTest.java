/*
 * Robolectric tests that drive MainActivity by clicks: the tabs, the drawer rows, the purchase
 * flow and the licence inquiry against a local HTTP service on port 8090. Each test gets its own
 * service and a fully set-up MainActivity from the field initialisers. stopService shuts the
 * service down afterwards. click, tap and inquire perform a click, run the main looper and return
 * any started intent, which open checks and launches. result waits for the background answer.
 */
package zalvatra.frdapplrestodio;

import static android.content.Context.MODE_PRIVATE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;

import market.MarketBilling;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import service.NegativePointsServer;
import zalvatra.frdapplrestodio.activity.IntroductionActivity;
import zalvatra.frdapplrestodio.activity.MainActivity;
import zalvatra.frdapplrestodio.activity.NegativeGradeActivity;
import zalvatra.frdapplrestodio.activity.PurchaseActivity;
import zalvatra.frdapplrestodio.activity.TakhalofatNerkhActivity;
import zalvatra.frdapplrestodio.fragment.Tab1Fragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance per test, so the service starts once per test. Port 8090 must be
     * free at that moment, which is why stopService releases it.
     */
    private final HttpServer service = NegativePointsServer.start(8090, Paths.get("stubs/records.txt"));
    /**
     * setup runs create, start and resume, so the first tab is already shown when a test begins.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity main = controller.get();

    /**
     * The constructor is declared only to pass on the IOException that the service field's
     * initialiser can throw.
     */
    public MainActivityTest() throws Exception {
    }

    @After
    public void stopService() {
        // A delay of 0 closes the server without waiting for open exchanges, which frees the port
        // for the next test.
        service.stop(0);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted, such as fragment transactions, before the test
        // inspects anything.
        shadowOf(getMainLooper()).idle();
    }

    private Intent tap(int position) {
        RecyclerView list = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Scrolling and idling first lays out the row, because findViewHolderForAdapterPosition
        // gives null for a row that has no view.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // Gives null when the click started nothing. Tests use this for items that only show a
        // toast.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the intent targets the expected screen before building it. A null intent
        // fails here with a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent inquire(String number) {
        ((EditText) main.findViewById(R.id.sh_govahiname)).setText(number);
        // The click runs Tab1Fragment's blank check, so blank input makes this method return null.
        main.findViewById(R.id.inquiry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String result(Activity screen) throws InterruptedException {
        TextView result = screen.findViewById(R.id.result);
        // Polls up to 200 times, 25 ms apart, for about five seconds in all. Each pass idles the
        // looper so the task's onPostExecute can fill the view. If the text is still empty after
        // that, "" is returned.
        for (int i = 0; i < 200 && result.length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        return result.getText().toString().trim();
    }

    @Test
    public void startsOnTabOneAndKeepsItWhenRecreated() {
        assertTrue(shown() instanceof Tab1Fragment);
        // recreate rebuilds the activity from saved state, and main must point at the new instance
        // for shown() to look at it.
        main = controller.recreate().get();
        assertTrue(shown() instanceof Tab1Fragment);
    }

    @Test
    public void tabsSwapTheFragmentAndReselectingKeepsIt() {
        click(main, R.id.tab_two);
        assertEquals(5, ((ListView) shown().getView()).getCount());
        click(main, R.id.tab_three);
        Fragment help = shown();
        assertEquals(main.getString(R.string.help), ((TextView) help.getView()).getText().toString());
        click(main, R.id.tab_three);
        // Reselecting tab three must keep the very same fragment object, so the check uses
        // identity (==).
        assertTrue(shown() == help);
        click(main, R.id.tab_one);
        assertTrue(shown() instanceof Tab1Fragment);
    }

    @Test
    public void menuImageOpensThenClosesTheDrawer() {
        DrawerLayout drawer = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_layout);
        // The first click must open the drawer at the end edge and the second must close it.
        for (boolean open : new boolean[] {true, false}) {
            click(main, R.id.imageView1);
            // Running a second of delayed work lets the drawer animation end, and computeScroll
            // then settles its position.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawer.computeScroll();
            shadowOf(getMainLooper()).idle();
            assertEquals(open, drawer.isDrawerOpen(Gravity.END));
        }
    }

    @Test
    public void finesItemListsEveryRowAndItsBackImageClosesIt() {
        // Drawer row 1 opens the fines screen. Its list must follow the takhalofat array in both
        // length and order; for example, position 4 holds the fifth string.
        TakhalofatNerkhActivity fines = open(TakhalofatNerkhActivity.class, tap(1));
        ListView list = fines.findViewById(android.R.id.list);
        String[] rows = fines.getResources().getStringArray(R.array.takhalofat);
        assertEquals(rows.length, list.getCount());
        assertEquals(rows[4], list.getItemAtPosition(4));
        click(fines, R.id.imageView1);
        assertTrue(fines.isFinishing());
    }

    @Test
    public void channelItemOpensTelegramOrSaysToInstallIt() {
        Intent channel = tap(2);
        assertEquals("org.telegram.messenger", channel.getPackage());
        assertEquals("http://telegram.me/example_channel", channel.getDataString());
        // With checkActivities(true), Robolectric throws for intents that no activity resolves.
        // The second tap therefore starts nothing, and the app shows its install toast instead.
        shadowOf(main.getApplication()).checkActivities(true);
        assertNull(tap(2));
        assertTrue(getTextOfLatestToast().contains("تلگرام"));
    }

    @Test
    public void upgradeItemOpensPurchaseWhichStoresFullOnlyWhenPaid() {
        PurchaseActivity purchase = open(PurchaseActivity.class, tap(3));
        assertTrue(main.isFinishing());
        click(purchase, R.id.buy);
        assertEquals(main.getString(R.string.purchase_failed), getTextOfLatestToast());
        assertFalse(purchase.getSharedPreferences("app_version", MODE_PRIVATE).contains("version"));
        // The billing flag is static, so the finally block resets it even if the click fails,
        // keeping later tests unpaid.
        MarketBilling.setPaid(true);
        try {
            click(purchase, R.id.buy);
        } finally {
            MarketBilling.setPaid(false);
        }
        assertEquals("full", purchase.getSharedPreferences("app_version", MODE_PRIVATE).getString("version", null));
        // After a paid purchase, PurchaseActivity must have started MainActivity and be finishing.
        open(MainActivity.class, shadowOf(purchase).getNextStartedActivity());
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void upgradeItemOnTheFullVersionOnlySaysSo() {
        // commit writes the preference synchronously before the tap reads it.
        main.getSharedPreferences("app_version", MODE_PRIVATE).edit().putString("version", "full").commit();
        assertNull(tap(3));
        assertFalse(main.isFinishing());
        assertTrue(getTextOfLatestToast().contains("نسخه اصلی"));
    }

    @Test
    public void helpItemClosesMainAndShowsTheHelp() {
        IntroductionActivity intro = open(IntroductionActivity.class, tap(4));
        assertTrue(main.isFinishing());
        assertEquals(intro.getString(R.string.help), ((TextView) intro.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void appsAndRateItemsOpenTheMarket() {
        // Rows 5 and 6 both go to the market: row 5 opens a collection URI and row 6 sends an
        // ACTION_EDIT intent to the market's package.
        assertEquals("bazaar://collection?slug=by_author&aid=example_author", tap(5).getDataString());
        Intent rate = tap(6);
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("com.farsitel.bazaar", rate.getPackage());
        assertTrue(getTextOfLatestToast().contains("5 ستاره"));
    }

    @Test
    public void aboutItemShowsTheVersionAndClosesOnItsButton() {
        tap(7);
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.getContentView().getText().toString().startsWith(main.getString(R.string.version)));
        about.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void exitItemClosesTheApp() {
        tap(8);
        assertTrue(main.isFinishing());
    }

    @Test
    public void knownNumberShowsItsPointsAndTheBackImageCloses() throws Exception {
        NegativeGradeActivity screen = open(NegativeGradeActivity.class, inquire("1234567890"));
        assertEquals(main.getString(R.string.licence_line, "1234567890"), ((TextView) screen.findViewById(R.id.textView5)).getText().toString());
        // For a number recorded with 12, the service sends <p>نمره منفی: <b>12</b></p>.
        // Html.fromHtml drops the tags, and result trims the paragraph's trailing newlines.
        assertEquals("نمره منفی: 12", result(screen));
        click(screen, R.id.imageView1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownNumberShowsTheNotFoundAnswer() throws Exception {
        // "1111" is expected to be missing from the records, so the service sends its not-found
        // page.
        assertTrue(result(open(NegativeGradeActivity.class, inquire("1111"))).contains("یافت نشد"));
    }

    @Test
    public void serviceThatDoesNotAnswerGivesTheErrorText() throws Exception {
        // Stopping the service first makes the connection fail, so the task gets null and shows
        // no_answer.
        service.stop(0);
        assertEquals(main.getString(R.string.no_answer), result(open(NegativeGradeActivity.class, inquire("1234567890"))));
    }

    @Test
    public void emptyNumberGivesAToastAndOpensNothing() {
        assertNull(inquire(" "));
        assertEquals(main.getString(R.string.enter_number), getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheErrorDialogThatCannotBeDismissedAndAsksNothing() {
        // NetworkUtil.getConnectivityStatus reads a null active network as TYPE_NOT_CONNECTED.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        NegativeGradeActivity screen = open(NegativeGradeActivity.class, inquire("1234567890"));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialog_show_message");
        assertFalse(dialog.isCancelable());
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }
}
