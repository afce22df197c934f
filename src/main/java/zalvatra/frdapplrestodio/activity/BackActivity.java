/*
 * Base for the app's secondary screens. Fonts come through the Calligraphy context wrapper.
 * setScreen plays the slide transition, sets the layout and makes the imageView1 image finish the
 * screen.
 */
package zalvatra.frdapplrestodio.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import zalvatra.frdapplrestodio.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BackActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void setScreen(int layout) {
        overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_to_left);
        setContentView(layout);
        // Each layout passed here needs an imageView1. Otherwise findViewById returns null and
        // this line throws a NullPointerException.
        findViewById(R.id.imageView1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
