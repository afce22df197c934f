/*
 * Shows activity_introduction with BackActivity's slide transition, and its imageView1 closes the
 * screen.
 */
package zalvatra.frdapplrestodio.activity;

import android.os.Bundle;

import zalvatra.frdapplrestodio.R;

public class IntroductionActivity extends BackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_introduction);
    }
}
