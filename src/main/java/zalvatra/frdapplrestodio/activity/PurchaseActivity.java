/*
 * Screen for buying the full version. The buy button asks MarketBilling for the "full" product. On
 * success it stores the full version in preferences, starts MainActivity and finishes; on failure
 * it shows a toast.
 */
package zalvatra.frdapplrestodio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import market.MarketBilling;
import zalvatra.frdapplrestodio.R;

public class PurchaseActivity extends BackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_purchase);
        findViewById(R.id.buy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy:
                if (MarketBilling.purchase("full")) {
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the MainActivity started next already reads "full".
                    getSharedPreferences("app_version", MODE_PRIVATE).edit().putString("version", "full").apply();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // Every other id, such as the imageView1 that setScreen registered, goes to
                // BackActivity.onClick, which finishes the screen.
                super.onClick(v);
        }
    }
}
