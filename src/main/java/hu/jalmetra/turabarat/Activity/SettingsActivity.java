/*
 * Adds account handling to the shared settings screen: it shows login or profile-and-stamp
 * controls from the stored user data, opens LoginActivity for a result, clears the user on logout,
 * and uploads all stored stamp entries in the background behind a blocking spinner followed by a
 * result dialog. Button visibility is recomputed through handleUserButtons after creation, after
 * logout and after a successful login.
 */
package hu.jalmetra.turabarat.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tinymission.rss.SpinnerDialog;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.StampEntry;
import hu.jalmetra.EContentViewer.Bean.User;
import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.db.Conn;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;
import hu.jalmetra.EContentViewer.dialog.BaseDialog;
import hu.jalmetra.turabarat.R;

import java.util.List;

public class SettingsActivity extends hu.jalmetra.EContentViewer.Activity.SettingsActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View headerLogo = findViewById(R.id.header_logo);
        if ( headerLogo!= null)
            headerLogo.setVisibility(View.GONE);

        // Runs after super.onCreate so the buttons exist and the layout reflects the stored user
        // on every creation.
        handleUserButtons();
    }

    /**
     * Shows either the login button or the profile and stamp controls, based on whether user data
     * is stored. The logout button shows only for a logged-in user.
     */
    protected void handleUserButtons() {
        Button btnLogin = findViewById(R.id.btnLogin);
        Button btnLogout = findViewById(R.id.btnLogout);
        TextView txtProfile = findViewById(R.id.txtProfile);
        TextView txtStampInfo = findViewById(R.id.txtStampInfo);
        Button btnSendStamp = findViewById(R.id.btnSendStampData);
        User currentUser = Prefs.getUserData(this);
        boolean isLoggedIn = currentUser != null;
        if (isLoggedIn) {
            btnLogin.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);
            txtProfile.setVisibility(View.VISIBLE);
            txtProfile.setText(getString(R.string.profile_details, currentUser.getNickname(), currentUser.getEmail()));
            txtStampInfo.setVisibility(View.VISIBLE);
            btnSendStamp.setVisibility(View.VISIBLE);
        }
        else {
            btnLogin.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.GONE);
            txtProfile.setVisibility(View.GONE);
            txtStampInfo.setVisibility(View.GONE);
            btnSendStamp.setVisibility(View.GONE);
        }
    }

    public void login(View view) {
        Intent login = new Intent(this, LoginActivity.class);
        // Request code 10 is the one onActivityResult matches to refresh the buttons after login.
        startActivityForResult(login, 10);
    }

    public void logout(View view) {
        // Stores null as the user data and redraws the buttons from that state.
        Prefs.saveUserData(this, null);
        handleUserButtons();
    }

    public void sendStampData(View view) {
        // The upload task is handed to doWithCheckNetDialog rather than executed directly here.
        ApplicationContext.doWithCheckNetDialog(this, new AsyncTask<Void, Void, Boolean>() {
            SpinnerDialog sd;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                sd = new SpinnerDialog(SettingsActivity.this);
                // Not cancelable, so the user cannot leave the spinner before onPostExecute
                // dismisses it.
                sd.setCancelable(false);
                sd.show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Reads the user and every stamp entry on the background thread and returns
                // whether Conn.sendStampEntries reported success.
                User user = Prefs.getUserData(SettingsActivity.this);
                List<StampEntry> stampEntries = StampEntryDAO.getInstance(SettingsActivity.this).selectAll();
                return Conn.sendStampEntries(user, stampEntries);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                sd.dismiss();
                String question;
                if (success == true )
                    question = getString(R.string.send_stamp_success);
                else
                    question = getString(R.string.send_stamp_failed);
                String positive = getString(R.string.btn_ok);
                // A dialog with only an OK label; its negative and send callbacks do nothing, so
                // it just reports the outcome.
                BaseDialog dialog = new BaseDialog(SettingsActivity.this, null, positive, null) {
                    @Override
                    public void onNegativeButtonClicked() {}
                    @Override
                    public void onSend() {}
                };
                dialog.setQuestion(question);
                dialog.show();
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return before the request code is checked; only a login result with
        // RESULT_OK refreshes the buttons.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case 10:
                switch (resultCode) {
                    case RESULT_OK:
                        handleUserButtons();
                }
        }
    }
}
