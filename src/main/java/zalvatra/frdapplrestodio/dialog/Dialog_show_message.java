/*
 * DialogFragment that shows a title and message in a plain AlertDialog. setError must be called
 * before the dialog is shown.
 */
package zalvatra.frdapplrestodio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class Dialog_show_message extends DialogFragment {
    private String title;
    private String message;

    /**
     * The values are held only in fields, so a fragment that the system re-creates starts with
     * both null.
     */
    public void setError(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).create();
    }
}
