/*
 * Second tab. It inflates fragment_tab2 unchanged, and it has no state, arguments or listeners, so
 * newInstance amounts to the constructor.
 */
package zalvatra.frdapplrestodio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalvatra.frdapplrestodio.R;

public class Tab2Fragment extends Fragment {
    public static Tab2Fragment newInstance() {
        return new Tab2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves adding the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_tab2, container, false);
    }
}
