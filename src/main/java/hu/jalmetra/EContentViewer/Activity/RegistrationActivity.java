/*
 * Registration screen. register requires a non-empty nickname, email and password through
 * LoginActivity.fieldValues, then calls Conn.register off the main thread and shows a success or
 * failure toast.
 */
package hu.jalmetra.EContentViewer.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import hu.jalmetra.EContentViewer.R;
import hu.jalmetra.EContentViewer.db.Conn;

public class RegistrationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
    }

    public void register(View view) {
        String[] values = LoginActivity.fieldValues(this, R.id.etNickname, R.id.etEmail, R.id.etPassword);
        if (values == null) return;
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return Conn.register(values[0], values[1], values[2]);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                Toast.makeText(RegistrationActivity.this, success ? R.string.registration_success
                        : R.string.registration_failed, Toast.LENGTH_SHORT).show();
                // On failure the screen stays open with the entered values, so the user can try
                // again.
                if (success) finish();
            }
        }.execute();
    }
}
