/*
 * First tab. It reads a licence number and, when the number is not blank, opens
 * NegativeGradeActivity with three extras: a formatted licence line, the raw number and the
 * service address.
 */
package zalvatra.frdapplrestodio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import zalvatra.frdapplrestodio.R;
import zalvatra.frdapplrestodio.activity.NegativeGradeActivity;

public class Tab1Fragment extends Fragment implements View.OnClickListener {
    private EditText txt_sh_govahiname;

    public static Tab1Fragment newInstance() {
        return new Tab1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);
        // The field is kept because onClick reads it later, and it is set again on each
        // onCreateView for the current view.
        txt_sh_govahiname = view.findViewById(R.id.sh_govahiname);
        view.findViewById(R.id.inquiry).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before the check, so input of only spaces counts as empty. For
        // example, " " gives the enter_number toast and starts nothing.
        String sh_govahiname = txt_sh_govahiname.getText().toString().trim();
        if (sh_govahiname.isEmpty()) {
            Toast.makeText(getActivity(), R.string.enter_number, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(getActivity(), NegativeGradeActivity.class);
        // The key "gavahiname" carries licence_line filled with the number, while "sh_govahiname"
        // carries the number alone.
        intent.putExtra("gavahiname", getString(R.string.licence_line, sh_govahiname));
        intent.putExtra("sh_govahiname", sh_govahiname);
        intent.putExtra("html", getString(R.string.service_address));
        startActivity(intent);
    }
}
