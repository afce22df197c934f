/*
 * Runs the app's main screen: a bottom bar whose three tabs each swap a new fragment into one
 * container, and a navigation drawer with a header whose eight items open other screens, store or
 * channel links, or a dialog. onCreate wires the bottom bar first, then builds the header, then
 * the drawer, because the drawer is given the header. Both are kept in fields so the image button
 * can toggle the drawer and onSaveInstanceState can store their state. Fonts come from the
 * Calligraphy wrapper set in attachBaseContext, and purchase state is read from private
 * preferences each time the upgrade item is clicked.
 */
package zalvatra.frdapplrestodio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.ncapdevi.fragnav.FragNavController;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import zalvatra.frdapplrestodio.R;
import zalvatra.frdapplrestodio.fragment.Tab1Fragment;
import zalvatra.frdapplrestodio.fragment.Tab2Fragment;
import zalvatra.frdapplrestodio.fragment.Tab3Fragment;
import zalvatra.frdapplrestodio.utils.Market;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements FragNavController.TransactionListener, FragNavController.RootFragmentListener{

    private static final int PROFILE_SETTING = 1;
    //save our header or result
    private AccountHeader headerResult = null;
    /**
     * Assigned in onCreate; read later by the image toggle and by onSaveInstanceState.
     */
    private Drawer result = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any layout is inflated, lets Calligraphy apply
        // its fonts to every view this activity creates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Pushe.initialize(this, true);
        BottomBar bottomBar = findViewById(R.id.bottomBar);
        // Each selected tab builds a fresh fragment through commitFragment, so a tab's previous
        // fragment and its view state are discarded on every switch.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // A tab id not listed here leaves the container unchanged.
                switch (tabId) {
                    case R.id.tab_three:
                        commitFragment(Tab3Fragment.newInstance());
                        break;
                    case R.id.tab_two:
                        commitFragment(Tab2Fragment.newInstance());
                        break;
                    case R.id.tab_one:
                        commitFragment(Tab1Fragment.newInstance());
                        break;
                }
            }
        });
        // Reselecting the current tab does nothing, so its fragment is not replaced or reset.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {
            }
        });
        bottomBar.setDefaultTab(R.id.tab_one);
        // Must run before the drawer is built, since withAccountHeader reads headerResult;
        // reordering would hand the drawer a null header.
        buildHeader(false, savedInstanceState);
        // Gravity.END makes the drawer slide in from the end edge; withSavedInstance restores its
        // state after recreation.
        result = new DrawerBuilder()
                .withDrawerGravity(Gravity.END)
                .withActivity(this)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Positions 1 to 8 are matched in the order the eight items are added
                        // below, so adding, removing or reordering items means renumbering these
                        // cases.
                        switch (position) {
                            case 3:
                                // Only the stored value "full" counts as purchased; a missing key
                                // falls back to "limited", so a fresh install always goes to the
                                // purchase screen.
                                SharedPreferences prefs = getSharedPreferences(
                                        "app_version", Context.MODE_PRIVATE);
                                String version = prefs.getString("version", "limited");
                                if (version.equals("full")) {
                                    Toast.makeText(
                                            MainActivity.this,
                                            "شما در حال حاضر نسخه اصلی برنامه را در اختیار دارید.",
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    Intent frm_pay = new Intent(
                                            MainActivity.this,
                                            PurchaseActivity.class);
                                    startActivity(frm_pay);
                                    // Finishing here drops the main screen from the task, so
                                    // leaving the purchase screen does not return to it.
                                    finish();
                                }
                                break;
                            case 4:
                                // finish() only marks the activity to close; the intro screen
                                // below is still started.
                                finish();
                                Intent frm_intro = new Intent(
                                        MainActivity.this,
                                        IntroductionActivity.class);
                                startActivity(frm_intro);
                                break;
                            case 1:
                                Intent frm_nerkh = new Intent(
                                        MainActivity.this,
                                        TakhalofatNerkhActivity.class);
                                startActivity(frm_nerkh);
                                break;
                            case 5:
                                myAppList();
                                break;
                            case 6:
                                rate();
                                break;
                            case 7:
                                about();
                                break;
                            case 2:
                                // If no installed app can handle the link for that package,
                                // startActivity throws and the catch shows an install prompt
                                // instead.
                                try {
                                    Intent channel = new Intent(Intent.ACTION_VIEW);
                                    channel.setData(Uri.parse("http://telegram.me/example_channel"));
                                    channel.setPackage("org.telegram.messenger");
                                    startActivity(channel);
                                }
                                catch (Exception e) {
                                    Toast.makeText(MainActivity.this, " برنامه تلگرام را روی دستگاه خود نصب کنید.",
                                            Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 8:
                                // commitFragment never adds to the back stack, so back press here
                                // finishes the activity.
                                onBackPressed();
                                break;
                        }

                        return true;
                    }
                })
                .withAccountHeader(headerResult) //set the AccountHeader we created earlier for the header
                .addDrawerItems(
                        new SecondaryDrawerItem().withTextColorRes(R.color.black).withName("جدول نرخ تخلفات").withIcon(R.drawable.ic_table),
                        new SecondaryDrawerItem().withTextColorRes(R.color.black).withName("کانال اطلاع رسانی").withIcon(R.drawable.ic_channel),
                        new SecondaryDrawerItem().withTextColorRes(R.color.black).withName("ارتقا برنامه").withIcon(R.drawable.ic_shop),
                        new SecondaryDrawerItem().withTextColorRes(R.color.black).withName("راهنمای برنامه").withIcon(R.drawable.ic_help).withIdentifier(10),
                        new SecondaryDrawerItem().withTextColorRes(R.color.black).withName("لیست برنامه های ما").withIcon(R.drawable.ic_app_list).withIdentifier(10),
                        new SecondaryDrawerItem().withTextColorRes(R.color.black).withName("امتیاز دادن به برنامه").withIcon(R.drawable.ic_rate),
                        new SecondaryDrawerItem().withTextColorRes(R.color.black).withName("درباره").withIcon(R.drawable.ic_about),
                        new SecondaryDrawerItem().withTextColorRes(R.color.black).withName("خروج از برنامه").withIcon(R.drawable.ic_exit)
                ) // add the items we want to use with our Drawer
                .withOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
                    @Override
                    public boolean onNavigationClickListener(View clickedView) {
                        //this method is only called if the Arrow icon is shown. The hamburger is automatically managed by the MaterialDrawer
                        finish();
                        return true;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .build();
        ImageView img = findViewById(R.id.imageView1);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer: closes it when open, otherwise opens it.
                if (result != null && result.isDrawerOpen()) {
                    result.closeDrawer();
                } else {
                    result.openDrawer();
                }
            }
        });
    }

    //build the header
    private void buildHeader(boolean compact, Bundle savedInstanceState) {
        // withSavedInstance restores the header's state from the same bundle that
        // onSaveInstanceState fills.
        headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.header)
                .withSavedInstance(savedInstanceState)
                .build();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer state and then the header state are written into the same bundle. Both are
        // read back through withSavedInstance in onCreate.
        //add the values which need to be saved from the drawer to the bundle
        outState = headerResult.saveInstanceState(result.saveInstanceState(outState));
        super.onSaveInstanceState(outState);
    }

    public void about() {
        // The dialog body is the version string resource followed by a rights notice on a second
        // line.
        String about = getResources().getString(R.string.version)
                + "\n" + "تمامی حقوق محفوظ است و  هرگونه کپی برداری پیگرد قانونی دارد.";
        new MaterialDialog.Builder(this).typeface(
                "IRANSansMobile_Medium.ttf", "IRANSansMobile_Light.ttf")
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .btnStackedGravity(GravityEnum.END).itemsGravity(GravityEnum.END)
                .buttonsGravity(GravityEnum.END)
                .titleColorRes(R.color.primary_dark)
                .positiveColorRes(R.color.primary_dark)
                .title(getResources().getString(R.string.app_name)).content(about)
                .positiveText("بستن")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The only button just closes the dialog; nothing else happens on close.
                        dialog.dismiss();
                    }
                }).show();
    }

    public void rate() {
        // The toast appears before the store lookup, so it shows even when no store intent is
        // started.
        Toast.makeText(getApplicationContext(), "با 5 ستاره دلگرمم کنید.",
                Toast.LENGTH_LONG).show();
        try {
            // Market.market selects the store; any value other than these two cases skips the
            // intent, leaving only the toast.
            switch (Market.market) {
                case "bazaar": {
                    // Limited to the store's own package, so the intent fails if that app is
                    // absent.
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(Uri.parse("bazaar://details?id=zalvatra.frdapplrestodio"));
                    intent.setPackage("com.farsitel.bazaar");
                    startActivity(intent);
                }
                break;
                case "myket": {
                    // No package is set, so any app registered for this scheme may handle it.
                    String url = "myket://comment?id=zalvatra.frdapplrestodio";
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                break;
            }
        } catch (Exception e) {
        }
    }

    public void myAppList() {

        try {
            // Same store selection as rate(): unknown values do nothing and failures are ignored
            // below.
            switch (Market.market) {
                case "bazaar": {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("bazaar://collection?slug=by_author&aid=example_author"));
                    intent.setPackage("com.farsitel.bazaar");
                    startActivity(intent);
                }
                break;
                case "myket": {
                    // An http address, so a browser can open it when the store app is missing.
                    String url = "http://myket.ir/DeveloperApps.aspx?Packagename=zalvatra.frdapplrestodio";
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                break;

            }
        } catch (Exception e) {
        }

    }

    @Override
    public Fragment getRootFragment(int index) {
        // No FragNavController is built in this class; tabs are switched through commitFragment,
        // so these callbacks return nothing or do nothing.
        return null;
    }



    @Override
    public void onTabTransaction(Fragment fragment, int index) {

    }

    @Override
    public void onFragmentTransaction(Fragment fragment) {


    }


    private void commitFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in fragment_container before adding the new one.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // commit schedules the transaction; the fragment is attached on a later pass of the main
        // thread, not immediately.
        fragmentTransaction.commit();
    }

}
