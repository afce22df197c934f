/*
 * Shows the negative-points screen for a licence: the "gavahiname" extra is shown as text, then,
 * if a network connection exists, asyncTaskThree is started with the window's root view and the
 * "sh_govahiname" and "html" extras. With no connection, a dialog that cannot be cancelled reports
 * the error instead and no task runs.
 */
package zalvatra.frdapplrestodio.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalvatra.frdapplrestodio.R;
import zalvatra.frdapplrestodio.dialog.Dialog_show_message;
import zalvatra.frdapplrestodio.tasks.asyncTaskThree;
import zalvatra.frdapplrestodio.utils.NetworkUtil;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NegativeGradeActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txt_sh_govahiname;
    private ImageView img_back;
    private asyncTaskThree task;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public void bindView() {
        // Must run before img_back gets its listener in onCreate, or that call would hit null.
        img_back = findViewById(R.id.imageView1);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entry animation for this screen before its content appears.
        overridePendingTransition(R.anim.slide_left_to_right,
                R.anim.slide_right_to_left);
        setContentView(R.layout.activity_nomre_manfi);
        bindView();
        img_back.setOnClickListener(this);
        TextView intro = findViewById(R.id.textView5);
        // If the extra is missing, setText(null) leaves the text view empty.
        String gavahiname = getIntent().getStringExtra("gavahiname");
        intro.setText(gavahiname);
        if (NetworkUtil.getConnectivityStatus(this) == NetworkUtil.TYPE_NOT_CONNECTED) {
            Dialog_show_message dialog = new Dialog_show_message();
            dialog.setError("خطا در اتصال به اینترنت", "کاربر گرامی به نظر میرسد دستگاه شما به به اینترنت متصل نیست." + "لطفا دسترسی به اینترنت را بررسی کنید و مجدد تلاش نمایید.");
            // The back key and outside taps cannot dismiss the error dialog.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "Dialog_show_message");
        } else {

                    task = new asyncTaskThree(NegativeGradeActivity.this, getWindow().getDecorView(), getIntent().getStringExtra("sh_govahiname"), getIntent().getStringExtra("html"));
                    task.execute();


        }
    }

    @Override
    public void onClick(View v) {
            // Only the back image is registered, so only imageView1 needs handling; it closes the
            // screen.
            switch (v.getId()) {
                case R.id.imageView1:
                    finish();
                    break;
            }
        }
    }
